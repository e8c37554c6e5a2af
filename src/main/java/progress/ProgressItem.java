package progress;

/**
 * The resource whose loading progress is being reported.
 */
public class ProgressItem {
    public final String url;

    public ProgressItem(String url) {
        this.url = url;
    }
}
