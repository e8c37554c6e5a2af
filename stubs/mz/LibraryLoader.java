// Stand-in for the game SDK's native library loader (mz.LibraryLoader, inside the Sud mini-game SDK, not served): the Unity engine's .so files are not here, so nothing is loaded.
package mz;

import java.io.File;

public class LibraryLoader {

    public static void loadPreferred(ClassLoader classLoader, File dir) {
    }

    public static void loadWithFallback(ClassLoader classLoader, File dir) {
    }

    public static void loadLegacy(ClassLoader classLoader, File dir) {
    }
}
