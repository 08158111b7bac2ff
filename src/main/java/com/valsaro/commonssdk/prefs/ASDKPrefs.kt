package com.valsaro.commonssdk.prefs

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64

import androidx.annotation.Keep
import androidx.annotation.RequiresApi

import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

/**
 * Wrapper for shared preferences
 *
 */
@Keep
open class ASDKPrefs(private val prefFileName: String) {

    /**
     * One editor serves every write; each method commits straight away, so no edits are left
     * pending between calls.
     */
    open lateinit var editor: SharedPreferences.Editor
    open var sharedPreferences: SharedPreferences =
        AsdkContextProvider.context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)

    init {
        // MODE_PRIVATE limits the file to this app's user id. Set again through the setter, so a
        // subclass that overrides the property holds the file's prefs too.
        sharedPreferences = AsdkContextProvider.context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE)
        sharedPreferences?.let {
            editor = it.edit()
        }
    }

    /**
     * Clear the preference file
     */
    open fun clear() {
        editor.clear()
        // commit() writes synchronously, so the file is empty on disk when this returns.
        editor.commit()
    }

    /**
     * Does the preference exist?
     * @param key preference key
     * @return boolean exist
     */
    open fun contains(key: String): Boolean {
        return sharedPreferences.contains(key)
    }

    @RequiresApi
    /**
     * Debugging hook; currently does nothing.
     */
    open fun dump() {
    }

    @RequiresApi
    /**
     * Debugging hook; currently does nothing.
     *
     * @return String empty dump data
     */
    open fun dumpAsString(): String {
        return ""
    }

    /**
     * Get the keys of all stored preferences
     * @return set of keys
     */
    open fun keys(): Set<Any> {
        // Keys are returned exactly as stored, including any prefixes added by subclasses.
        val map =sharedPreferences.all
        return map.keys
    }

    /**
     * Read an byte array from Shared Preferences
     * @param key they key used to reference the record
     * @return contents of bytes stored
     */
    open fun read(key: String): ByteArray? {
        // Byte arrays are stored as Base64 strings; a missing key returns null, not an empty
        // array.
        val stringValue = sharedPreferences.getString(key, null)
        return stringValue?.let{
            // NO_WRAP must match write(); a stored value that is not valid Base64 makes decode
            // throw IllegalArgumentException.
            Base64.decode(stringValue, Base64.NO_WRAP)
        }
    }
    /**
     * Get a boolean preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return boolean value found
     */
    open fun readBoolean(key: String, defaultValue: Boolean = false): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    /**
     * Float.MIN_VALUE is the smallest positive float (about 1.4E-45), not the most negative, so
     * the default is a tiny positive number.
     */
    open fun readFloat(key: String, defaultValue: Float = Float.MIN_VALUE): Float {
        return sharedPreferences.getFloat(key, defaultValue)
    }
    /**
     * Get an integer preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return integer value
     */
    open fun readInt(key: String, defaultValue: Int = Int.MIN_VALUE): Int {
        // Int.MIN_VALUE lets callers tell a missing key from a stored zero.
        return sharedPreferences.getInt(key, defaultValue)
    }

    /**
     * Get a long preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return long value found
     */
    open fun readLong(key: String, defaultValue: Long = Long.MIN_VALUE): Long {
        return sharedPreferences.getLong(key, defaultValue)
    }

    /**
     * Get a string preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return string value found
     */
    open fun readString(key: String, defaultValue: String? = null): String? {
        return sharedPreferences.getString(key, defaultValue)
    }


    /**
     * Remove preferences
     * @param keys preference keys
     */
    open fun remove(vararg keys: String) {
        // All removals go into one commit, so they are applied together.
        for (key in keys) {
            editor.remove(key)
        }
        editor.commit()
    }

    /**
     * Write an byte array to Shared Preferences
     * @param key the key that will be used to reference the record
     * @param value the contents of the bytes
     */
    open fun write(key: String, value: ByteArray): Boolean {
        // NO_WRAP leaves out line breaks, so the string has to be decoded with the same flag in
        // read().
        val strToWrite = Base64.encodeToString(value, Base64.NO_WRAP)
        return editor.putString(key, strToWrite).commit()
    }

    /**
     * Write a boolean preference
     * @param key preference key
     * @param boolVal boolean value
     * @return boolean true=success
     */
    open fun writeBoolean(key: String, boolVal: Boolean): Boolean {
        // commit() blocks until the write finishes and returns false if it fails.
        return editor.putBoolean(key, boolVal).commit()
    }

    open fun writeFloat(key: String, floatVal: Float): Boolean {
        return editor.putFloat(key, floatVal).commit()
    }

    /**
     * Write an integer preference
     * @param key preference key
     * @param intVal integer value
     * @return boolean true=success
     */
    open fun writeInt(key: String, intVal: Int): Boolean {
        return editor.putInt(key, intVal).commit()
    }

    /**
     * Write a long preference
     * @param key preference key
     * @param longVal long value
     * @return boolean true=success
     */
    open fun writeLong(key: String, longVal: Long): Boolean {
        return editor.putLong(key, longVal).commit()
    }

    /**
     * Write a string preference
     * @param key preference key
     * @param value string value
     * @return boolean true=success
     */
    open fun writeString(key: String, value: String?): Boolean {
        return editor.putString(key, value).commit()
    }
}
