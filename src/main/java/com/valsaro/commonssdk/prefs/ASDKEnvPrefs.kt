package com.valsaro.commonssdk.prefs

import androidx.annotation.Keep

import com.valsaro.commonssdk.models.RunTimeVariables

/**
 * Wrapper for shared preferences to append environment prefix
 *
 * Used to save and read variables for a particular environment prefix by appending "environmentName" to the various preference
 * lookup keys used to differentiate among shared preferences for multiple environments
 *
 * @param fileName for ASDKEncryptedSharedPreferences
 * @param forceEncrypted defaults to false (no encryption) can be requested to be encrypted
 */
@Keep
open class ASDKEnvPrefs (private val fileName: String, private val forceEncrypted: Boolean = false) :ASDKEncryptedSharedPreferences(fileName, forceEncrypted){

    // environment prefix; always read from RunTimeVariables
    var environment = "PROD"
        get() = RunTimeVariables.getInstance().getEnvironment()

    /**
     * Does the preference exist?
     * @param key preference key
     * @return boolean exist
     */
    override fun contains(key: String): Boolean {
        // The prefix is fetched from RunTimeVariables on every call, so switching environments
        // makes earlier values unreachable until it switches back.
        return super.contains("$environment$key")
    }

    /**
     * Get a boolean preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return boolean value found
     */
    override fun readBoolean(key: String, defaultValue: Boolean): Boolean {
        // Keys are joined with no separator; "PROD" with key "token" is stored as "PRODtoken".
        return super.readBoolean("$environment$key", defaultValue)
    }

    /**
     * Get an integer preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return integer value
     */
    override fun readInt(key: String, defaultValue: Int): Int {
        return super.readInt("$environment$key", defaultValue)
    }

    /**
     * Get a long preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return long value found
     */
    override fun readLong(key: String, defaultValue: Long): Long {
        return super.readLong("$environment$key", defaultValue)
    }

    /**
     * Get a string preference
     * @param key preference key
     * @param defaultValue what to return if the key was not found
     * @return string value found
     */
    override fun readString(key: String, defaultValue: String?): String? {
        // Reads and writes must both go through this class, or the environment prefix will not
        // match.
        return super.readString("$environment$key", defaultValue)
    }


    /**
     * Remove a preference
     * @param key preference key
     */
    override fun remove(key: String) {
        // Removes only the entry for the current environment; the same key under other
        // environments stays.
        super.remove("$environment$key")
    }

    /**
     * Write a boolean preference
     * @param key preference key
     * @param boolVal boolean value
     * @return boolean true=success
     */
    override fun writeBoolean(key: String, boolVal: Boolean): Boolean {
        // Writes land under whatever environment is current at call time, not at construction.
        return super.writeBoolean("$environment$key", boolVal)
    }

    /**
     * Write an integer preference
     * @param key preference key
     * @param intVal integer value
     * @return boolean true=success
     */
    override fun writeInt(key: String, intVal: Int): Boolean {
        return super.writeInt("$environment$key", intVal)
    }

    /**
     * Write a long preference
     * @param key preference key
     * @param longVal long value
     * @return boolean true=success
     */
    override fun writeLong(key: String, longVal: Long): Boolean {
        return super.writeLong("$environment$key", longVal)
    }

    /**
     * Write a string preference
     * @param key preference key
     * @param value string value
     * @return boolean true=success
     */
    override fun writeString(key: String, value: String?): Boolean {
        return super.writeString("$environment$key", value)
    }
}
