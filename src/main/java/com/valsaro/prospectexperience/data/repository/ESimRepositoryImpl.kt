package com.valsaro.prospectexperience.data.repository

import android.content.Context
import android.util.Base64
import androidx.activity.ComponentActivity
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.network.ESimAvailableState
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.network.GiffenSDK
import com.valsaro.prospectexperience.data.utils.security.AESTool
import com.valsaro.prospectexperience.domain.model.esim.ReserveEsimInfo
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

/**
 * Serves the eSIM reserved for an eligibility (kept in local storage, else reserved through
 * GiffenSDK and kept) and forwards compatibility checks and installation to GiffenSDK.
 */
class ESimRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val json: Json,
    internal val aesTool: AESTool,
    internal val appLocalStorage: AppLocalStorage,
) : ESimRepository {

    // Reads the encrypted reserved eSIMs and their init vector from local storage and emits the decoded list
    private fun getCachedNpESimInfo() = flow {
        // first() takes only the current snapshot; it is null when the key is absent, unreadable
        // or malformed.
        val encryptedInfo = ESimRepositoryImplGetCachedNpESimInfoGetData2(
            appLocalStorage.dataStore.data,
            stringPreferencesKey(NETWORK_PASS_RESERVE_ESIM_DATA_NP_KEY),
            appLocalStorage,
        ).first()?.entityData
        val secretKey = ESimRepositoryImplGetCachedNpESimInfoGetData4(
            appLocalStorage.dataStore.data,
            stringPreferencesKey(NETWORK_PASS_RESERVE_ESIM_DATA_INIT_VECTOR_NP_KEY),
            appLocalStorage,
        ).first()?.entityData
        emit(
            if (encryptedInfo != null && secretKey != null) {
                // Decryption and JSON errors are not caught here, so they reach the collector.
                json.decodeFromString<List<ReserveEsimInfo>>(aesTool.decrypt(encryptedInfo, Base64.decode(secretKey, Base64.DEFAULT)))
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
     * Emits once: the reserved eSIM of the first stored entry whose eligibleId equals the argument;
     * with none stored, a new reservation from GiffenSDK, stored with the others before it is emitted.
     */
    override fun observeESimDownload(
        iccid: String,
    ): Flow<DataResult<ReserveeSimResponse>> =
        ReserveNpEsimResultFlow(ReserveNpEsimFlow(getCachedNpESimInfo(), iccid), this, iccid)
            .flowOn(Dispatchers.IO)

    /**
     * getIccidStatus runs when this is called, before the flow is collected; a null status
     * becomes "".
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
        activity: ComponentActivity,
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
