/*
 * Function type over six contravariant parameter types and result R.
 */
package app.functions

public interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, R> : Function<R>
