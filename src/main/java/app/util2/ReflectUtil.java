/*
 * Reflectively finds a field declared on an object's class or any superclass below Object, and
 * reads its value even when it is private.
 */
package app.util2;

import java.lang.reflect.Field;

/**
 * 反射工具类
 *
 */
public class ReflectUtil {

    /**
     * 查找对象中的字段，包括私有字段
     *
     * @param object    对象
     * @param fieldName 字段名称
     * @return Field
     */
    public static Field findField(Object object, String fieldName) {
        // Walks upward from the runtime class and returns the first declared field with that name,
        // so a subclass field hides a superclass one; each miss prints a stack trace.
        for (Class<?> clazz = object.getClass(); clazz != Object.class; clazz = clazz.getSuperclass()) {
            try {
                return clazz.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        // Reached only when no class up to Object declares the field.
        return null;
    }

    /**
     * 获取对象中某个字段的值，包括私有字段
     */
    public static Object getFieldValue(Object object, String fieldName)
            throws SecurityException, NoSuchFieldException,
            IllegalArgumentException, IllegalAccessException {
        Object obj = null;
        Field field = findField(object, fieldName);
        // A field that cannot be found yields null rather than an exception.
        if (field != null) {
            if (field.isAccessible()) {
                obj = field.get(object);
            } else {
                // 对于private私有成员的访问
                field.setAccessible(true);
                obj = field.get(object);
                field.setAccessible(false);
            }
        }
        return obj;
    }
}
