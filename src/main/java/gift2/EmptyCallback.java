package gift2;

/**
 * A callback with nothing to handle; the list fragments hold one as a placeholder listener.
 */
public class EmptyCallback {
}
