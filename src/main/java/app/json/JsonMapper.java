/*
 * Delegates every call to the single Gson instance created with the mapper.
 */
package app.json;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Converts the app's models to and from the JSON it keeps in preferences and extras.
 */
public class JsonMapper {

    private final Gson gson = new Gson();

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src, Type typeOfSrc) {
        return gson.toJson(src, typeOfSrc);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    /**
     * The Type overloads keep generic arguments, such as a list's element type, that a Class
     * cannot carry.
     */
    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }
}
