/*
 * Saves the reserved eSIM list into DataStore preferences in encrypted form. The list is
 * serialized with the repository's JSON instance and encrypted by its AES helper. It is then
 * written as a DataStoreEntity that expires ten minutes later, and the init vector is stored under
 * a second key with the same lifetime. The two writes are separate edits, so a failed first write
 * does not stop the second.
 */
package com.valsaro.prospectexperience.data.repository

import android.util.Base64
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataStoreEntity
import com.meldalio.tworld.twcoreinterface.data.LifeTime
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
import kotlinx.serialization.encodeToString
import timber.log.Timber
import java.io.IOException

/**
 * Example: cached [A(eligibleId=e1)] with eligibleId e2 stores [A, new]; with e1 it stores only
 * [A], and the new response is not saved.
 */
internal suspend fun saveNpReserveEsimInfo(
    cachedEsims: List<ReserveEsimInfo>?,
    reserveeSimResponse: ReserveeSimResponse,
    eligibleId: String,
    eSimRepositoryImpl: ESimRepositoryImpl,
) {
    // Cached entries first, then the new reservation, which has no order yet.
    val npReserveEsimInfo = mutableListOf<ReserveEsimInfo>()
    cachedEsims?.let { npReserveEsimInfo.addAll(it) }
    npReserveEsimInfo.add(
        ReserveEsimInfo(
            orderId = null,
            eligibleId = eligibleId,
            iccid = reserveeSimResponse.iccid,
            matchingId = reserveeSimResponse.matchingId,
            smdpAddress = reserveeSimResponse.smdpAddress,
            imsi = reserveeSimResponse.imsi
        )
    )

    // An entry for this eligibleId is already cached: store the cached list unchanged.
    val storeData = if (cachedEsims?.any { it.eligibleId == eligibleId } == true) {
        // cachedEsims is non-null here because the safe-call check returned true.
        eSimRepositoryImpl.json.encodeToString(cachedEsims)
    } else {
        // Also reached when the cache is null or empty, which stores a one-element list.
        eSimRepositoryImpl.json.encodeToString(npReserveEsimInfo)
    }

    // Both encryptedString and initVector from this single result are persisted below.
    val encryptDataResult = eSimRepositoryImpl.aesTool.encrypt(storeData)

    val appLocalStorage = eSimRepositoryImpl.appLocalStorage
    val encryptedEntity = appLocalStorage.json.encodeToString(
        DataStoreEntity(encryptDataResult.encryptedString, AppLocalStorage.computeExpiry(LifeTime.tenMinutes()))
    )
    try {
        // IOException is logged and swallowed, so the caller gets no failure signal.
        appLocalStorage.dataStore.edit { it[stringPreferencesKey(NETWORK_PASS_RESERVE_ESIM_DATA_NP_KEY)] = encryptedEntity }
    } catch (e: IOException) {
        Timber.e("CommerceLocalStorage save data failed $e")
    }

    val initVectorStorage = eSimRepositoryImpl.appLocalStorage
    val initVectorEntity = initVectorStorage.json.encodeToString(
        DataStoreEntity(
            String(Base64.encode(encryptDataResult.initVector, Base64.DEFAULT)),
            AppLocalStorage.computeExpiry(LifeTime.tenMinutes())
        )
    )
    try {
        initVectorStorage.dataStore.edit {
            it[stringPreferencesKey(NETWORK_PASS_RESERVE_ESIM_DATA_INIT_VECTOR_NP_KEY)] = initVectorEntity
        }
    } catch (e: IOException) {
        Timber.e("CommerceLocalStorage save data failed $e")
    }
}
