// Stand-in for libpag's PAGFile (com.tencent.tav:libpag is served, but its PAGFile decodes through libpag's native
// library, which can't run on the JVM): a loaded file keeps its bytes; nothing is decoded. The compiled stand-in
// replaces the AAR's class in target/classes.
package org.libpag;

public class PAGFile extends PAGComposition {

    private final byte[] bytes;

    private PAGFile(byte[] bytes) {
        this.bytes = bytes;
    }

    public static PAGFile Load(byte[] bytes) {
        return bytes == null ? null : new PAGFile(bytes);
    }
}
