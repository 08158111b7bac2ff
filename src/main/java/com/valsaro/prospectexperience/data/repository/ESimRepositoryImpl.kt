package com.valsaro.prospectexperience.data.repository

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.datastore.preferences.core.stringPreferencesKey
import com.meldalio.tworld.twcoreinterface.data.AppLocalStorage
import com.valsaro.giffensdk.network.ESimInstallCallBack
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
        ).first()?.data
        val secretKey = ESimRepositoryImplGetCachedNpESimInfoGetData4(
            appLocalStorage.dataStore.data,
            stringPreferencesKey("np_esim_secret_key"),
            appLocalStorage,
        ).first()?.data
        emit(
            if (encryptedInfo != null && secretKey != null) {
                // Decryption and JSON errors are not caught here, so they reach the collector.
                json.decodeFromString<NpESimResponse>(aESTool.decrypt(encryptedInfo, secretKey))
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
     * Emits once: the first entry whose eligibleId equals the argument, or null; a null argument
     * matches entries with a null eligibleId.
     */
    override fun observeESimDownload(
        eligibleId: String?,
    ) =
        getCachedNpESimInfo()
            .flowOn(Dispatchers.IO)
            .map { npESimResponse -> npESimResponse?.esimDetails?.find { it.eligibleId == eligibleId } }
            .map {
                Timber.d("Loading eSIM details from cache for eligibleId: $eligibleId")
                it
            }
            .flowOn(Dispatchers.IO)


    /**
     * getIccidStatus runs when this is called, on the caller's thread rather than IO; a null
     * status becomes "".
     */
    override suspend fun fetchESimActivationCode(iccid: String?) =
        flowOf(GiffenSDK.getIccidStatus(iccid))
            .map { it.iccidStatus ?: "" }
            .flowOn(Dispatchers.IO)

  override fun observeESimState(): Flow<Int> =
        isESimCompatible()
            .map { it.ordinal }
            .flowOn(Dispatchers.IO)

  /**
   * isDualEsimCompatible runs in the collector's context and is skipped unless the state is
   * AVAILABLE.
   */
  override fun observeDualESimCompatible() = observeESimState()
        .map { eSimState -> eSimState == ESimAvailableState.AVAILABLE.ordinal && GiffenSDK.isDualEsimCompatible(context) }

  override fun installESim(
        activity: AppCompatActivity?,
        iccid: String?,
        activationCode: String?,
        installCallBack: ESimInstallCallBack,
    ) {
        GiffenSDK.installEsim(
            activity,
            iccid,
            activationCode,
            true,
            installCallBack
        )
    }
}
