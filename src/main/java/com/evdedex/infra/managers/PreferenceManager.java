package com.evdedex.infra.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdedex.infra.Infra;

import java.util.Set;

/**
 * Static access to the SDK's shared preferences, keyed by a name and a tag.
 */
public class PreferenceManager {

    /**
     * volatile plus double-checked locking lets other threads see a fully built instance without
     * taking the lock each time.
     */
    public static volatile PreferenceManager instance;
    /**
     * Static, but assigned only in the constructor. getInstance() must have run once before any
     * static getter or putter, or they dereference null.
     */
    public static volatile SharedPreferences preferences;

    public static PreferenceManager getInstance() {
        if (instance == null) {
            synchronized (PreferenceManager.class) {
                if (instance == null) {
                    instance = new PreferenceManager();
                }
            }
        }
        return instance;
    }

    public PreferenceManager() {
        // Needs Infra.instance set beforehand. Every new instance reassigns this shared field with
        // the same "lp_shared" file.
        preferences = Infra.instance.getApplicationContext().getSharedPreferences("lp_shared", Context.MODE_PRIVATE);
    }

    /**
     * Retrieving a saved boolean value from preferences.
     */
    public static boolean getBoolean(String name, String tag, boolean defValue) {
        return preferences.getBoolean(buildKey(name, tag), defValue);
    }

    /**
     * Saving a boolean value to preferences.
     */
    public static void putBoolean(String name, String tag, boolean value) {
        // apply() writes to disk in the background and returns at once. A read right after still
        // sees the new value.
        preferences.edit().putBoolean(buildKey(name, tag), value).apply();
    }

    /**
     * Retrieving a saved String value from preferences.
     */
    public static String getString(String name, String tag, String defValue) {
        return preferences.getString(buildKey(name, tag), defValue);
    }

    /**
     * Saving a String value to preferences.
     */
    public static void putString(String name, String tag, String value) {
        preferences.edit().putString(buildKey(name, tag), value).apply();
    }

    /**
     * Saving a String Set value to preferences.
     */
    public static void putStringSet(String name, String tag, Set<String> values) {
        preferences.edit().putStringSet(buildKey(name, tag), values).apply();
    }

    /**
     * Retrieving a saved int value from preferences.
     */
    public static int getInt(int defaultValue, String name, String tag) {
        // The int and long methods take the value first and the name and tag after, unlike the
        // boolean and String methods.
        return preferences.getInt(buildKey(name, tag), defaultValue);
    }

    /**
     * Saving a int value to preferences.
     */
    public static void putInt(int value, String name, String tag) {
        preferences.edit().putInt(buildKey(name, tag), value).apply();
    }

    /**
     * Retrieving a saved long value from preferences.
     */
    public static long getLong(long defaultValue, String name, String tag) {
        return preferences.getLong(buildKey(name, tag), defaultValue);
    }

    /**
     * Saving a long value to preferences.
     */
    public static void putLong(long value, String name, String tag) {
        preferences.edit().putLong(buildKey(name, tag), value).apply();
    }

    /**
     * Removing a value from preferences.
     */
    public static void remove(String name, String tag) {
        preferences.edit().remove(buildKey(name, tag)).apply();
    }

    /**
     * build the key in preferences
     */
    public static String buildKey(final String name, final String tag) {
        // Example: name "token" and tag "acct1" give "token$$acct1". A null name or tag becomes
        // the text "null". One key shared across value types makes a typed read of another type
        // fail.
        return String.valueOf(name + "$$" + tag);
    }

    public String getStringValue(String name, String tag, String defValue) {
        return getString(name, tag, defValue);
    }

    public void setStringValue(String name, String tag, String value) {
        putString(name, tag, value);
    }

    public void setBooleanValue(String name, String tag, boolean value) {
        putBoolean(name, tag, value);
    }
}
