// Stand-in for the game SDK's reflection helper (jx.ReflectHelper, inside the Sud mini-game SDK, not served): sets a declared field; a missing field is skipped.
package jx;

import java.lang.reflect.Field;

public class ReflectHelper {

    public static class FieldHelper {

        public static void setField(Class<?> type, Object target, String name, Object value) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                field.set(target, value);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        }
    }
}
