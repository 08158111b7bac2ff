/*
 * Stores debug settings as JSON text in a preferences-backed storage, each under a string
 * preference key built from the caller's key. Every typed save encodes its value with the
 * storage's json instance and writes it. Every typed get reads the first emission of the storage's
 * flow for that key and returns its entityData. All calls except saveInt switch to the IO
 * dispatcher.
 */
package com.valsaro.debug.data.repository

import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.debug.data.local.DebugLocalStorage
import com.valsaro.debug.domain.repository.DebugLocalRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.encodeToString

/**
 * Implementation of repository for storing debug app settings.
 *
 * @property debugLocalStorage is instance of [DebugLocalStorage] class.
 */
class DebugLocalRepositoryImpl(private val debugLocalStorage: DebugLocalStorage) :
    DebugLocalRepository {

    /**
     * Unlike the other saves, this one does not switch to the IO dispatcher, so the write runs on
     * the caller's dispatcher.
     */
    override suspend fun saveInt(value: Int, key: String) {
        saveValue(key, value)
    }

    override suspend fun saveString(key: String, value: String) {
        withContext(Dispatchers.IO) {
            saveValue(key, value)
        }
    }

    override suspend fun saveBoolean(key: String, value: Boolean) {
        withContext(Dispatchers.IO) {
            saveValue(key, value)
        }
    }

    override suspend fun clearAll() {
        withContext(Dispatchers.IO) {
            debugLocalStorage.deleteDataWhichNameStartsLike("network_pass_debug")
        }
    }

    override suspend fun getInt(key: String): Int? {
        return getValue<Int>(key)
    }

    override suspend fun getString(key: String): String? {
        return getValue<String>(key)
    }

    override suspend fun getBoolean(key: String): Boolean? {
        return getValue<Boolean>(key)
    }

    private suspend inline fun <reified T> saveValue(key: String, value: T) {
        // Strings are JSON-encoded too, so "abc" is stored with its quotes as "\"abc\"".
        debugLocalStorage.saveData(stringPreferencesKey(key), debugLocalStorage.json.encodeToString(value))
    }

    // Reads the first stored entry for the key; null when it is missing or cannot be decoded.
    private suspend inline fun <reified T> getValue(key: String): T? {
        return withContext(Dispatchers.IO) {
            // first() takes one emission and stops collecting, so later changes to the key are not
            // observed.
            debugLocalStorage.getData<T>(stringPreferencesKey(key)).first().entityData
        }
    }
}
