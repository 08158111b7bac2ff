/*
 * Keeps one application Context in a companion property. onCreate stores the provider's context
 * when the system creates it, and initializeContextIfNeeded stores one only if none is set yet.
 * The data methods do nothing and return null or zero.
 */
package com.valsaro.exceptionhandlersdk.utils

import android.annotation.SuppressLint
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import androidx.annotation.Keep

/**
 * Context provider class to initialize App Context
 * */
@Keep
class AsdkContextProvider : ContentProvider() {

    companion object {
        @JvmStatic
        @Keep
        fun initializeContextIfNeeded(aContext: Context) {
            // The isInitialized check stops a read of the unset lateinit property, and later calls
            // keep the first value.
            if (!this::context.isInitialized) {
                context = aContext.applicationContext
            }
        }

        @SuppressLint("StaticFieldLeak")
        @get:JvmName("getContextValue")
        lateinit var context: Context

        /**
         * This throws if it is called before onCreate or initializeContextIfNeeded has set
         * context.
         */
        fun getContext(): Context = context
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? = null

    override fun onCreate(): Boolean {
        // This replaces any value that initializeContextIfNeeded set earlier.
        context?.let {
            Companion.context = it
        }
        return false
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int = 0

    override fun getType(uri: Uri): String? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
}
