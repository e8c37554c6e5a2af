package helper;

/**
 * A tab page that reloads its content when its tab is selected again.
 */
public interface Refreshable {
    void refresh();
}
