/*
 * Reads the switching eSIM record from the preferences store, decrypts it and emits it as a
 * ReserveEsimInfo, or emits null when nothing usable is stored. Each key is read through its own
 * CachedSwitchEntityFlow, which unwraps the stored DataStoreEntity, and only the first value of
 * each is taken. The cipher text is read before the init vector so an empty record ends the
 * function early.
 */
package com.valsaro.prospectexperience.data.repository

import android.util.Base64
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber
import java.io.IOException

internal suspend fun FlowCollector<ReserveEsimInfo?>.emitCachedSwitchESimInfo(
    repository: ESimRepositoryImpl,
) {
    val appLocalStorage = repository.appLocalStorage
    val cachedSwitchESimInfo = CachedSwitchEntityFlow(
        source = appLocalStorage.dataStore.data.catch { exception ->
            // Read failures of the store fall back to empty preferences
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        },
        key = stringPreferencesKey("network_pass_esim_info_switching"),
        storage = appLocalStorage,
    ).firstOrNull()?.entityData

    // A missing key and an entity that failed to deserialize both arrive here as null, so the
    // caller gets a single null and no decryption is attempted.
    if (cachedSwitchESimInfo.isNullOrEmpty()) {
        emit(null)
        return
    }

    val cachedVector = CachedSwitchEntityFlow(
        source = appLocalStorage.dataStore.data.catch { exception ->
            if (exception is IOException) emit(emptyPreferences()) else throw exception
        },
        key = stringPreferencesKey("network_pass_esim_info_init_vector_switching"),
        storage = appLocalStorage,
    ).firstOrNull()?.entityData.orEmpty() // Fetch cached vector if available, else default to an empty string

    val generateInitVector = try {
        Base64.decode(cachedVector, Base64.DEFAULT) // Decode using default settings
    } catch (e: IllegalArgumentException) {
        Timber.d("decodeToString() error")
        ByteArray(0) // Fallback to empty byte array
    }

    // Decryption uses whatever vector was decoded, including an empty array when the vector key is
    // absent or not valid Base64; exceptions from decrypt or decodeFromString are not caught here.
    val decryptData =
        repository.aesTool.decrypt(cachedSwitchESimInfo, generateInitVector)
    emit(
        repository.json.decodeFromString<ReserveEsimInfo>(
            decryptData,
        ),
    )
}
