/*
 * Runtime field annotation whose value JsonUtils uses as the field's JSON key, taking precedence
 * over @JsonField.
 */
package json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** 字段在 JSON 中的键名，JsonUtils 序列化与解析时使用 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface JsonKey {
    String value();
}
