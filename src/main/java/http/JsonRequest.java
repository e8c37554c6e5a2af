/*
 * Turns the data element of an API response into T with one shared Gson, using a type built once
 * in the constructor from the raw class plus optional type arguments. parse replaces missing or
 * JSON-null success data, or a null Gson result, with an empty value chosen by rawType. parseExtra
 * separately decodes failure data into extraDataClass.
 */
package http;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 把返回里的 data 解析成 T。JsonRequest(Foo.class) 解析成 Foo；
 * JsonRequest(BasePageBean.class, Foo.class) 解析成 BasePageBean&lt;Foo&gt;。
 * 失败返回时，设置了 extraDataClass 的会把 data 解析成它，放进 ApiException.getData()。
 */
public class JsonRequest<T> {

    private static final Gson GSON = new Gson();

    private final Class<? super T> rawType;
    private final Type type;
    private Class<?> extraDataClass;

    public JsonRequest(Class<? super T> rawType, Type... typeArguments) {
        this.rawType = rawType;
        // Null or empty type arguments keep the plain class as the Gson type, so no parameterized
        // type is built.
        this.type = typeArguments == null || typeArguments.length == 0
                ? rawType : TypeToken.getParameterized(rawType, typeArguments).getType();
    }

    public Type getType() {
        return type;
    }

    public void setExtraDataClass(Class<?> extraDataClass) {
        this.extraDataClass = extraDataClass;
    }

    public Class<?> getExtraDataClass() {
        return extraDataClass;
    }

    /** 成功时的 data；data 为空时给出空值（RxJava 不能发送 null） */
    @SuppressWarnings("unchecked")
    public T parse(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return (T) emptyValue();
        }
        if (rawType == String.class) {
            // A primitive gives its text, so 5 becomes "5"; an object or array gives its JSON
            // text, so {"a":1} becomes "{\"a\":1}" instead of failing in Gson.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        T value = GSON.fromJson(data, type);
        return value != null ? value : (T) emptyValue();
    }

    /** 失败时的 data，没有设置 extraDataClass 时为 null */
    public Object parseExtra(JsonElement data) {
        if (extraDataClass == null || data == null || data.isJsonNull()) {
            return null;
        }
        try {
            return GSON.fromJson(data, extraDataClass);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Object emptyValue() {
        if (rawType == String.class) {
            return "";
        }
        if (rawType == Boolean.class || rawType == boolean.class) {
            return Boolean.FALSE;
        }
        if (rawType == Object.class) {
            return new Object();
        }
        // Lists and Collection get a mutable ArrayList; other collection types, such as Set, fall
        // through to the last case.
        if (List.class.isAssignableFrom(rawType) || rawType == Collection.class) {
            return new ArrayList<>();
        }
        if (Map.class.isAssignableFrom(rawType)) {
            return new HashMap<>();
        }
        if (Number.class.isAssignableFrom(rawType) || rawType.isPrimitive()) {
            // Decoding "0" gives the type's zero, so Integer yields 0 and Double yields 0.0.
            return GSON.fromJson("0", rawType);
        }
        // Any other type is decoded from an empty JSON object, giving a bean with default field
        // values.
        return GSON.fromJson("{}", type);
    }
}
