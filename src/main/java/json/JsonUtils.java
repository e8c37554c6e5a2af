/*
 * Holds one shared Gson configured from field annotations and funnels every parse into the
 * Type-based fromJson overload. The Class, raw-type-with-arguments, fromJsonGeneric, parseList and
 * parseObject entries all end there, so null or empty input and any JsonSyntaxException give null
 * rather than an exception. The three serialize methods and the two getters use the same instance,
 * so all callers share one naming and exclusion setup.
 */
package json;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/** Gson 封装；解析失败返回 null */
public class JsonUtils {

    /** 键名取 @JsonKey / @JsonField 的值；@JsonField(serialize = false) 的字段不写入 JSON */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(f -> {
                // Key precedence is @JsonKey first, then a non-empty @JsonField value, then the
                // Java field name unchanged; an empty @JsonField value falls back to the field
                // name.
                JsonKey key = f.getAnnotation(JsonKey.class);
                if (key != null) return key.value();
                JsonField field = f.getAnnotation(JsonField.class);
                if (field != null && !field.value().isEmpty()) return field.value();
                return FieldNamingPolicy.IDENTITY.translateName(f);
            })
            .addSerializationExclusionStrategy(new ExclusionStrategy() {
                @Override
                public boolean shouldSkipField(FieldAttributes f) {
                    // This applies only when writing, so a field with serialize = false is still
                    // filled when parsing.
                    JsonField field = f.getAnnotation(JsonField.class);
                    return field != null && !field.serialize();
                }

                @Override
                public boolean shouldSkipClass(Class<?> clazz) {
                    return false;
                }
            })
            .create();

    public static Gson getGson() {
        return GSON;
    }

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    public static String toJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    public static String objToJsonString(Object obj) {
        return GSON.toJson(obj);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return fromJson(json, (Type) cls);
    }

    public static <T> T fromJson(String json, Type type) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, type);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    /** 泛型容器，例如 fromJson(json, List.class, Item.class) 得到 List&lt;Item&gt; */
    public static <T> T fromJson(String json, Class<?> rawType, Type... typeArguments) {
        // Without the type arguments Gson would fill a raw List with its own map objects instead
        // of instances of the element class.
        return fromJson(json, TypeToken.getParameterized(rawType, typeArguments).getType());
    }

    /**
     * This alias returns Object, so the caller must cast the result.
     */
    public static Object fromJsonGeneric(String json, Class<?> rawType, Type... typeArguments) {
        return fromJson(json, rawType, typeArguments);
    }

    public static Object parseList(String json, Class<?> rawType, Type... typeArguments) {
        return fromJson(json, rawType, typeArguments);
    }

    public static Object parseObject(String json, Class<?> cls) {
        return fromJson(json, (Type) cls);
    }
}
