/*
 * Stand-in for the maker's SDK configuration (plain: no backend). The backend's params are read
 * from the JSON object file named by the system property "bfy.params" on each init; without
 * the property or the file there are no params and every getter gives its default.
 */
package com.bafenyi.zh.bafenyilib.config;

import android.app.Application;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The app's settings and the backend's params. */
public class BFYConfig {
    private static Application app;
    private static String appVersionCode;
    private static JsonObject params = new JsonObject();

    /** Keeps the application (the Context of the SDK's preferences). */
    public static void setApp(Application application) {
        app = application;
    }

    /** The application given to setApp. */
    public static Application getApp() {
        return app;
    }

    /** Keeps the app's version code and reads the params file. */
    public static void init(String appName, String packageName, String appKey, String apiKey,
                            String versionName, String versionCode, String channel,
                            Application application) {
        init(appName, packageName, appKey, apiKey, versionName, versionCode, channel, "", application);
    }

    /** The same with the device's OAID. */
    public static void init(String appName, String packageName, String appKey, String apiKey,
                            String versionName, String versionCode, String channel, String oaid,
                            Application application) {
        app = application;
        appVersionCode = versionCode;
        params = readParams();
    }

    /** The param's value as text (objects and arrays as their JSON), or def when absent. */
    public static String getOtherParamsForKey(String key, String def) {
        JsonElement value = params.get(key);
        if (value == null || value.isJsonNull()) {
            return def;
        }
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The param "adServer", or "". */
    public static String getAdServer() {
        return getOtherParamsForKey("adServer", "");
    }

    /** The param "updateVersion" (newest version code), or the app's own version code. */
    public static String getUpdateVersion() {
        return getOtherParamsForKey("updateVersion", appVersionCode);
    }

    /** The version code given to init, as text. */
    public static String getAppVersionCode() {
        return appVersionCode;
    }

    /** The param "tenseCity" (true or false), false when absent. */
    public static boolean getTenseCity() {
        return Boolean.parseBoolean(getOtherParamsForKey("tenseCity", "false"));
    }

    private static JsonObject readParams() {
        String path = System.getProperty("bfy.params");
        if (path == null || !new File(path).isFile()) {
            return new JsonObject();
        }
        try {
            String text = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
            return JsonParser.parseString(text).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
