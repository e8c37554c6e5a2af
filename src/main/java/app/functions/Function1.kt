/*
 * Function type taking one contravariant argument P1, invoked to produce R.
 */
package app.functions

public interface Function1<in P1, R> : Function<R> {
    public operator fun invoke(p1: P1): R
}
