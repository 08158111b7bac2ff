package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

/**
 * Wrapper for shared preferences to append client prefix
 *
 * Used to save and read variables for a particular client by appending "clientName" to the various preference lookup keys
 * used to differentiate among shared preferences for other clients
 *
 * @param environmentClientPrefix client prefix being passed in
 * @param fileName file name passed to ASDKEncryptedSharedPreferences
 * @param forceEncryption defaults to false (no encryption) can be requested to be encrypted
 */
@Keep
open class ASDKEnvClientPrefs(private val environmentClientPrefix: String, fileName: String, forceEncryption: Boolean = false) :
    ASDKEncryptedSharedPreferences(fileName, forceEncryption) {

    /**
     * Does the preference exist?
     * @param key preference key
     * @return boolean exist
     */
    override fun contains(key: String): Boolean {
        // Keys are joined with no separator, so prefix "A" with key "BC" hits the same entry as
        // prefix "AB" with key "C".
        return super.contains("$environmentClientPrefix$key")
    }

    /**
     * Get a boolean preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return boolean value found
     */
    override fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        // Only overrides in this class add the prefix; other calls to the parent use the key
        // unchanged.
        return super.readBoolean("$environmentClientPrefix$key", defaultValue)
    }

    /**
     * Get an integer preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return integer value
     */
    override fun readInt(key: String, defaultValue: Int): Int {
        return super.readInt("$environmentClientPrefix$key", defaultValue)
    }

    /**
     * Get a long preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return long value found
     */
    override fun readLong(key: String, defaultValue: Long): Long {
        return super.readLong("$environmentClientPrefix$key", defaultValue)
    }

    /**
     * Get a string preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return string value found
     */
    override fun readString(key: String, defaultValue: String?): String?{
        // A stored null or a missing key both yield defaultValue once prefixed.
        return super.readString("$environmentClientPrefix$key", defaultValue)
    }

    /**
     * Remove a preference
     * @param key preference key
     */
    override fun remove(key: String) {
        // Removes only this client's copy; the same key under another prefix stays.
        super.remove("$environmentClientPrefix$key")
    }

    /**
     * Write a boolean preference
     * @param key preference key
     * @param boolVal boolean value
     * @return boolean true=success
     */
    override fun writeBoolean(key: String, boolVal: Boolean): Boolean {
        // Reads and writes must both pass through this class; a value written with the bare key is
        // not found here.
        return super.writeBoolean("$environmentClientPrefix$key", boolVal)
    }

    /**
     * Write an integer preference
     * @param key preference key
     * @param intVal integer value
     * @return boolean true=success
     */
    override fun writeInt(key: String, intVal: Int): Boolean {
        return super.writeInt("$environmentClientPrefix$key", intVal)
    }

    /**
     * Write a long preference
     * @param key preference key
     * @param longVal long value
     * @return boolean true=success
     */
    override fun writeLong(key: String, longVal: Long): Boolean {
        return super.writeLong("$environmentClientPrefix$key", longVal)
    }

    /**
     * Write a string preference
     * @param key preference key
     * @param value string value
     * @return boolean true=success
     */
    override fun writeString(key: String, value: String?): Boolean{
        // Example: prefix "clientX" with key "token" is stored as "clientXtoken".
        return super.writeString("$environmentClientPrefix$key", value)
    }
}
