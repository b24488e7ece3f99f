package au.com.solrotix.nowapps;

import java.util.ArrayList;

/**
 * Parsed JSON array; JsonObject.parse fills it with JsonObjects, JsonArrays and plain values.
 */
public class JsonArray<T> extends ArrayList<T> {
}
