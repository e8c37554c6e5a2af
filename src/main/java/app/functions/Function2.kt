/*
 * Function type taking two contravariant arguments, invoked to produce R.
 */
package app.functions

public interface Function2<in P1, in P2, R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2): R
}
