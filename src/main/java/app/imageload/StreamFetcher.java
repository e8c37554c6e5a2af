package app.imageload;

import java.io.IOException;
import java.io.InputStream;

/**
 * Fetch InputStream from a url.
 *
 */
public interface StreamFetcher {

    /**
     * May throw IOException, so callers must handle a failed fetch.
     */
    InputStream fetch(String url) throws IOException;
}
