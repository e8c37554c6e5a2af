// Stand-in for the Sud mini-game SDK entry class (tech.renlefen.mgp.core.SudMGP, not served): only the version the settings screen shows.
package tech.renlefen.mgp.core;

public class SudMGP {
    public static String getVersion() {
        return "stand-in";
    }
}
