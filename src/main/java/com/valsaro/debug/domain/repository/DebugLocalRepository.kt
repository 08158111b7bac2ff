/*
 * Suspending key-value store for Int, String and Boolean values, with nullable reads and a
 * clear-all.
 */
package com.valsaro.debug.domain.repository

interface DebugLocalRepository {

    /**
     * Here the value comes before the key.
     */
    suspend fun saveInt(value: Int, key: String)

    suspend fun saveString(key: String, value: String)

    suspend fun saveBoolean(key: String, value: Boolean)

    suspend fun clearAll()

    suspend fun getInt(key: String): Int?

    suspend fun getString(key: String): String?

    suspend fun getBoolean(key: String): Boolean?
}
