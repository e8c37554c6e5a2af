// Stand-in for libpag's PAGComposition (com.tencent.tav:libpag is served and stays on the class path for its
// resources, but its classes load libpag's native library, which can't run on the JVM). Only the type PAGView's
// composition is given as; nothing is decoded. The compiled stand-in replaces the AAR's class in target/classes.
package org.libpag;

public class PAGComposition {
}
