package app.imageload;

import java.io.InputStream;

/**
 * Opens an InputStream for a path.
 */
public interface StreamParser {

    /**
     * Opens a stream for the given path.
     * @param path origin path.
     * @return stream.
     */
    InputStream parse(String path);

}
