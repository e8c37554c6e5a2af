/*
 * Function type taking three contravariant arguments, invoked to produce R.
 */
package app.functions

public interface Function3<in P1, in P2, in P3, R> : Function<R> {
    public operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
