/*
 * Probes at run time for the Android component implementation and for the Android main looper,
 * turning failures into a false or null result instead of letting them propagate.
 */
package app.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.greenrobot.eventbus.android.AndroidComponentsImpl;

public class ComponentsLoader {

    public static boolean isAvailable() {
        try {
            // keeps the ClassNotFoundException catch reachable for the compiler
            if (false) {
                throw new ClassNotFoundException();
            }
            // Reading the static field makes the implementation class load before true is
            // returned.
            int marker = AndroidComponentsImpl.d;
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static Components createInstance() {
        try {
            int marker = AndroidComponentsImpl.d;
            // Any throwable, including a failed cast or a constructor error, falls through to the
            // null return below.
            return (Components) AndroidComponentsImpl.class.getConstructor().newInstance();
        } catch (Throwable e) {
        }
        return null;
    }

    public static boolean isMainLooperAvailable() {
        try {
            // Going through reflection avoids a direct reference to Looper, so this returns false
            // instead of failing where the class or its method is absent.
            Class<?> looperClass = Class.forName("android.os.Looper");
            Method getMainLooper = looperClass.getDeclaredMethod("getMainLooper");
            return getMainLooper.invoke(null) != null;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
        }
        return false;
    }
}
