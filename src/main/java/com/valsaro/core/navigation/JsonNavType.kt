package com.valsaro.core.navigation

import android.os.Bundle
import androidx.navigation.NavType

/**
 * True allows null argument values for this type.
 */
abstract class JsonNavType<T> : NavType<T>(true) {
    
    /** Get a value from the saved instance state. */
    @Suppress("UNCHECKED_CAST")
    override fun get(bundle: Bundle, key: String): T? {
        return bundle.getString(key)?.let { parseJson(it) } as T
    }
    
    /** Parse an untyped value. */
    @Suppress("UNCHECKED_CAST")
    override fun parseValue(value: String): T {
        return parseJson(value) as T
    }
    
    /** Save the value into saved instance state. */
    override fun put(bundle: Bundle, key: String, masterDataState: T) {
        // A null result writes no entry, so a later get for this key returns null.
        toJson2(masterDataState)?.let {
            bundle.putString(key, it)
        }
    }
    
    abstract fun parseJson(value: String): List<*>?
    
    abstract fun toJson2(value: T): String?
}
