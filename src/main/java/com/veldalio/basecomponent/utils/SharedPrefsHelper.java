/*
 * Keeps one process-wide SharedPreferences file behind a lazily created singleton. get and put
 * choose the typed accessor from the runtime type of the default or the value, and store anything
 * else as its toString text. putObject and getObject keep two entries per key: the Gson JSON under
 * the key and the class name under the key plus ".class". They read back only when both entries
 * are present.
 */
package com.veldalio.basecomponent.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.veldalio.basecomponent.base.BaseApplication;

/**
 * SharedPreferences封装：基本类型按默认值的类型读写，对象以Gson JSON保存（同时保存类名，读取时据此还原）
 */
public class SharedPrefsHelper {

    private static final String PREFS_NAME = "shared_prefs_helper";
    private static final String CLASS_SUFFIX = ".class";
    /**
     * volatile lets the unlocked null check in getInstance see a fully built instance made on
     * another thread.
     */
    private static volatile SharedPrefsHelper instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private SharedPrefsHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        // Only the first call creates the instance; a context passed on a later call is ignored.
        if (instance == null) {
            instance = new SharedPrefsHelper(context);
        }
    }

    /**
     * Before init the application's context is used, so a call made before init still reaches
     * the same file.
     */
    public static SharedPrefsHelper getInstance() {
        if (instance == null) {
            // init is synchronized and checks again, so racing callers still share one instance.
            // BaseApplication.context must be set by then, because the constructor calls
            // getApplicationContext on it.
            init(BaseApplication.context);
        }
        return instance;
    }

    /**
     * The type of defaultValue decides how the value is read; a null default reads a String.
     */
    public Object get(String key, Object defaultValue) {
        // SharedPreferences throws ClassCastException when the stored type differs, so a key
        // written with put(key, 5) must be read with an Integer default.
        if (defaultValue instanceof Integer) {
            return preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return preferences.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return preferences.getFloat(key, (Float) defaultValue);
        } else {
            return preferences.getString(key, defaultValue == null ? null : defaultValue.toString());
        }
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // A Double, for example, is stored as text and reads back only with a String default.
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    /**
     * @return the stored object, or null when nothing is stored or it cannot be read back
     */
    public Object getObject(String key) {
        String json = preferences.getString(key, null);
        String className = preferences.getString(key + CLASS_SUFFIX, null);
        if (json == null || className == null) {
            return null;
        }
        try {
            // A class name that Class.forName cannot load, or JSON that Gson cannot parse, ends in
            // the catch below and returns null.
            return gson.fromJson(json, Class.forName(className));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void putObject(String key, Object object) {
        SharedPreferences.Editor editor = preferences.edit();
        if (object == null) {
            editor.remove(key).remove(key + CLASS_SUFFIX);
        } else {
            editor.putString(key, gson.toJson(object));
            editor.putString(key + CLASS_SUFFIX, object.getClass().getName());
        }
        editor.apply();
    }
}
