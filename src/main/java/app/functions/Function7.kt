/*
 * Function type over seven contravariant parameter types and result R.
 */
package app.functions

public interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, R> : Function<R>
