/*
 * Function type taking no arguments and returning R through invoke.
 */
package app.functions

public interface Function0<R> : Function<R> {
    public operator fun invoke(): R
}
