/*
 * Function type over nine contravariant parameter types and result R.
 */
package app.functions

public interface Function9<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, R> : Function<R>
