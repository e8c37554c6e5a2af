/*
 * Method annotation holding one string tag, defaulting to rxbus_default_tag, also nested in tags
 * arrays.
 */
package rxbus.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 为rxbus注册Tag，作为过滤条件。
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RxTag {

    String value() default "rxbus_default_tag";
}
