/*
 * Holds one process-wide on/off flag, false until setEnabled changes it, read through isEnabled.
 */
package app.notice.filter;

public class FeatureSwitch {

    public static boolean isAllowed = false;

    public static boolean isEnabled() {
        return isAllowed;
    }
    
    public static void setEnabled(boolean enabled){
        isAllowed = enabled;
    }
}
