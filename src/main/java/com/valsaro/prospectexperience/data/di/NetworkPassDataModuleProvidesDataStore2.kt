/*
 * Supplies the preferences DataStore file named NETWORKPASS_DATA_CACHE, with its location resolved
 * from the given context by preferencesDataStoreFile.
 */
package com.valsaro.prospectexperience.data.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStoreFile
import java.io.File

internal class NetworkPassDataModuleProvidesDataStore2(private val context: Context) : Function0<File> {
    override fun invoke(): File = context.preferencesDataStoreFile("NETWORKPASS_DATA_CACHE")
}
