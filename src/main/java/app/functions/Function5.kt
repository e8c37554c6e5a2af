/*
 * Function type over five contravariant parameter types and result R.
 */
package app.functions

public interface Function5<in P1, in P2, in P3, in P4, in P5, R> : Function<R>
