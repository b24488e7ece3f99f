/*
 * Loads the bundled properties asset once, on the first getInstance call, and serves values from
 * it.
 */
package au.com.solrotix.nowapps.models;

import au.com.solrotix.nowapps.App;

import java.io.IOException;
import java.io.InputStream;

/**
 * Settings shipped in assets/properties.properties.
 */
public class Properties {

    private final java.util.Properties _properties = new java.util.Properties();

    private static class SingletonHolder {
        public static final Properties INSTANCE = new Properties();
    }

    public static Properties getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Properties() {
        // App.context must be set by then; a missing asset fails at once with an
        // IllegalStateException.
        try (InputStream in = App.context.getAssets().open("properties.properties")) {
            _properties.load(in);
        } catch (IOException e) {
            throw new IllegalStateException("properties.properties is missing from the assets", e);
        }
    }

    public String getGoogleDFPPrefix() {
        // Null if the file has no such key.
        return _properties.getProperty("googleDFPPrefix");
    }
}
