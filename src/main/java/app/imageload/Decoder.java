package app.imageload;

import image.ImageRequest;

/**
 * Decodes an image request into a result object.
 */
public interface Decoder {

    /**
     * Decode the data of an image request.
     * @param iRequest the request.
     * @return decoded data.
     */
    Object decode(ImageRequest iRequest);

}
