/*
 * Single-method contract: decode builds a result from the given options and returns it typed as
 * Object.
 */
package image.decode;

import options.DecodeOptions;

public interface ImageDecoder {
    Object decode(DecodeOptions options);
}
