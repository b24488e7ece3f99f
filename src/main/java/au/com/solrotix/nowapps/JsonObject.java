/*
 * HashMap-backed JSON object with typed getters and an entity tag. parse converts an org.json tree
 * recursively into JsonObject and JsonArray instances, so nested values can be read with getObject
 * and getArray, and a JSON null is stored as a Java null. Numbers keep the boxed types org.json
 * produced, which is why getInt and getDouble each accept either an Integer or a Double.
 */
package au.com.solrotix.nowapps;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public class JsonObject extends HashMap<String, Object> {

    private String _entityTag;

    public String getEntityTag() {
        return _entityTag == null ? "" : _entityTag;
    }

    public void setEntityTag(String entityTag) {
        _entityTag = entityTag;
    }

    /**
     * Converts any stored value with toString, so numbers and booleans come back as text; a
     * missing key or a JSON null gives null.
     */
    public String getString (String key) {
        Object value = get(key);
        return value != null ? get(key).toString() : null;
    }

    /**
     * A Double is truncated toward zero, so 3.9 gives 3; a missing key or null value fails on
     * unboxing, and any other type fails the cast.
     */
    public int getInt (String key) {
        Object obj = get(key);
        if(obj instanceof Double) {
            return ((Double)obj).intValue();
        }
        return (Integer)get(key);
    }

    /**
     * An Integer is widened, so 7 reads as 7.0; a missing key or null value fails on unboxing.
     */
    public double getDouble (String key) {
        Object obj = get(key);
        if(obj instanceof Integer) {
            return ((Integer)obj).doubleValue();
        }
        return (Double)get(key);
    }

    public boolean getBoolean (String key) {
        return (Boolean)get(key);
    }

    public JsonObject getObject (String key) {
        return (JsonObject)get(key);
    }

    public JsonArray getArray (String key) {
        return (JsonArray)get(key);
    }

    /**
     * Unchecked cast: element types are not checked here, so a non-object element fails only when
     * it is read as a JsonObject.
     */
    public JsonArray<JsonObject> getArrayOfObjects (String key) {
        return (JsonArray<JsonObject>)get(key);
    }

    /**
     * Throws JSONException when the text is not a JSON object, for example when it is a top-level
     * array.
     */
    public static JsonObject parse(String json) throws JSONException {
        return (JsonObject) wrap(new JSONObject(json));
    }

    /**
     * Copies org.json's tree into JsonObjects and JsonArrays; JSON null becomes null.
     */
    private static Object wrap(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            JsonObject result = new JsonObject();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                result.put(key, wrap(object.get(key)));
            }
            return result;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            JsonArray<Object> result = new JsonArray<Object>();
            for (int i = 0; i < array.length(); i++) {
                result.add(wrap(array.get(i)));
            }
            return result;
        }
        // Strings, numbers and booleans are returned as org.json produced them.
        return value == JSONObject.NULL ? null : value;
    }

}
