package com.valsaro.prospectexperience.data.repository

import android.content.Context
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.network.ESimAvailableState
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.prospectexperience.data.model.NpESimResponse
import com.valsaro.prospectexperience.data.utils.security.AESTool
import com.valsaro.prospectexperience.domain.repository.ESimRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json
import timber.log.Timber

/**
 * Serves cached eSIM details from local storage and forwards compatibility checks and installation
 * to GiffenSDK.
 */
class ESimRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val json: Json,
    private val aESTool: AESTool,
    private val appLocalStorage: AppLocalStorage,
) : ESimRepository {

    // Reads the encrypted eSIM info and its key from local storage and emits the decoded response
    private fun getCachedNpESimInfo() = flow {
        // first() takes only the current snapshot; it is null when the key is absent, unreadable
        // or malformed.
        val encryptedInfo = ESimRepositoryImplGetCachedNpESimInfoGetData2(
            appLocalStorage.dataStore.data,
            stringPreferencesKey("np_esim_info"),
            appLocalStorage,
        ).first()?.entityData
        val secretKey = ESimRepositoryImplGetCachedNpESimInfoGetData4(
            appLocalStorage.dataStore.data,
            stringPreferencesKey("np_esim_secret_key"),
            appLocalStorage,
        ).first()?.entityData
        emit(
            if (encryptedInfo != null && secretKey != null) {
                // Decryption and JSON errors are not caught here, so they reach the collector.
                json.decodeFromString<NpESimResponse>(aESTool.decrypt(encryptedInfo, Base64.decode(secretKey, Base64.DEFAULT)))
            } else {
                // A missing payload or a missing key yields null instead of an error.
                null
            },
        )
    }

    private fun isESimCompatible() = flow {
        emit(GiffenSDK.isEsimCompatible(context))
    }

    /**
     * Emits once: the cached eSIM of the first entry whose eligibleId equals the argument, or an
     * error when none is cached.
     */
    override fun observeESimDownload(
        iccid: String,
    ): Flow<DataResult<ReserveeSimResponse>> =
        getCachedNpESimInfo()
            .map { npESimResponse -> npESimResponse?.esimDetails?.find { it.eligibleId == iccid } }
            .map {
                Timber.d("Loading eSIM details from cache for eligibleId: $iccid")
                if (it != null) {
                    DataResult.Success(ReserveeSimResponse(it.iccid, it.matchingId, it.smdpAddress, it.imsi))
                } else {
                    DataResult.Error.GeneralError(null)
                }
            }
            .flowOn(Dispatchers.IO)

    /**
     * getIccidStatus runs when this is called, on the caller's thread rather than IO; a null
     * status becomes "".
     */
    override suspend fun fetchESimActivationCode(iccid: String) =
        flowOf(GiffenSDK.getIccidStatus(iccid))
            .map { it.iccidStatus ?: "" }
            .flowOn(Dispatchers.IO)

  override fun observeESimState(): Flow<Boolean> =
        isESimCompatible()
            .map { it == ESimAvailableState.AVAILABLE }
            .flowOn(Dispatchers.IO)

  /**
   * isDualEsimCompatible runs in the collector's context and is skipped unless eSIM is available.
   */
  override fun isDualESimCompatible() = observeESimState()
        .map { available -> available && GiffenSDK.isDualEsimCompatible(context) }

  override fun installESim(
        activity: AppCompatActivity,
        code: String,
        iccid: String,
        callback: InstallCallBack,
    ) {
        GiffenSDK.installEsim(
            activity,
            iccid,
            code,
            true,
            callback
        )
    }
}
