/*
 * Decides which network pass home card to show, if any, and returns it together with any active
 * trial status. invoke loads the stored eligibility ID into a field, then checkStatus walks an
 * ordered set of checks built from the auth level, locally stored trial data, carrier eligibility
 * from CMS config and telephony, debug overrides and remote trial requests, and the first check
 * that matches decides the card. checkStatus may replace the eligibility ID field by fetching it
 * from the retry endpoint and may set the trial status field, so invoke reads both fields only
 * after it returns. Instabug user attributes are then set from local storage on every call.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.debug.shared.usecasae.GetDebugUseCase
import android.content.Context
import android.telephony.TelephonyManager
import com.instabug.library.Instabug
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.meldalio.tworld.twcoreinterface.data.DataResult
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.debug.shared.utils.CarrierDebug
import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.domain.model.TrailRequestBody
import com.valsaro.prospectexperience.domain.model.TrialInfoModel
import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository
import com.valsaro.prospectexperience.domain.repository.NetworkPassLocalRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * debug builds can use a stored debug msisdn instead of the one from the auth provider
 */
suspend fun getTMOTrialMsisdn(getDebugUseCase: GetDebugUseCase, provider: AuthServiceProvider): String? {
    // With the debug check on, a missing stored value becomes an empty string rather than null, so
    // callers treat the msisdn as present and the trial card check fails.
    if (getDebugUseCase.isDebugTrialMsisdnCheckEnabled()) {
        return getDebugUseCase.debugLocalRepository.getString("network_pass_debug_msisdn") ?: ""
    }
    return provider.accessToken
}

class GetTrialStatusUseCase @Inject constructor(
    @ApplicationContext private val context: Context,
    contentRepository: NetworkPassContentRepositoryImpl,
    private val localRepo: NetworkPassLocalRepository,
    private val authServiceProvider: AuthServiceProvider,
    private val cmsRepo: ICmsRepository,
    private val debugUseCase: GetDebugUseCase
) {

    private val contentRepository: NetworkPassContentRepository = contentRepository

    /**
     * Set at the start of each invoke and possibly replaced inside checkStatus; later checks read
     * this field, not local storage.
     */
    private var eligibilityId: String? = null
    /**
     * Only set when a trial request reports ACTIVE_TRIAL; invoke attaches the current eligibility
     * ID to it.
     */
    private var trialStatus: TrialStatusModel? = null

    suspend operator fun invoke(): DataResult<HomeWidgetData> {
        eligibilityId = localRepo.getEligibilityId()
        val authLevel = authServiceProvider.getAuthLevel()
        // Runs before the Instabug attributes are set, so they are read after any eligibility ID
        // fetched and saved during the check.
        val nPHomeCardState = checkStatus(authLevel)
        Instabug.setUserAttribute(
            "trialOrderId",
            localRepo.getTrialOrderId().orEmpty()
        )
        Instabug.setUserAttribute(
            "eligibilityID",
            localRepo.getEligibilityId().orEmpty()
        )
        Instabug.setUserAttribute("isNewTrialCustomer", localRepo.isNewTrialCustomer().toString())
        Instabug.setUserAttribute("trialError", localRepo.getTrialError().toString())

        // A null state means no card applies and becomes a GeneralError with an empty message.
        nPHomeCardState?.let {
            trialStatus?.also {
                it.eligibilityId = eligibilityId
            }
            return DataResult.Success(HomeWidgetData(nPHomeCardState, trialStatus), false)
        }

        return DataResult.Error.GeneralError(Throwable(""))
    }

    private suspend fun checkStatus(authLvl: String?): NPHomeCardState? {
        // Read once and reused by the trial card check, the eligibility ID fetch and the active
        // trial request.
        val getTmoTrialMsisdn = getTMOTrialMsisdn(debugUseCase, authServiceProvider)
        when {
            checkForTrialWidget(localRepo, authLvl, getTmoTrialMsisdn) -> {
                // No remote call is made when no eligibility ID is known; the new trial card is
                // shown directly.
                if (eligibilityId == null) {
                    return NPHomeCardState.NEW
                } else {
                    val submitTrialRequestStatus =
                        contentRepository.submitTrialRequest(
                            TrailRequestBody(
                                null,
                                eligibilityId
                            )
                        )
                    if (submitTrialRequestStatus is NetworkResult.Success && (submitTrialRequestStatus.response as? BaseResponse<*>)?.data != null) {
                        val trialStatusMobel =
                            ((submitTrialRequestStatus.response as? BaseResponse<*>)?.data as? TrialStatusModel)
                        // Only a RESIGNUP_ELIGIBLE status shows the new card; any other status, a
                        // failed call or missing data falls through to null, so no card is shown
                        // and later checks are not tried.
                        if (trialStatusMobel?.status == "RESIGNUP_ELIGIBLE") {
                            return NPHomeCardState.NEW
                        }
                    }
                }
                return null
            }

            checkForContinueWidget(localRepo, authLvl) -> return NPHomeCardState.CONTINUE
            // A stored trial error of CALL_TRIALCARE does not show the error card and falls
            // through to the active trial path below.
            localRepo.getTrialError() != null && localRepo.getTrialError() != "CALL_TRIALCARE" -> return NPHomeCardState.ERROR
        }

        // Reached only when no when branch returned; may fill the eligibility ID from the retry
        // endpoint.
        ifEligibilityIdNullFetchContactInfo(getTmoTrialMsisdn)

        if (getTmoTrialMsisdn != null && eligibilityId != null) {
            val submitTrialRequestStatus =
                contentRepository.submitTrialRequest(TrailRequestBody(null, eligibilityId))
            if (submitTrialRequestStatus is NetworkResult.Success && (submitTrialRequestStatus.response as? BaseResponse<*>)?.data != null) {
                val trialStatusMobel =
                    ((submitTrialRequestStatus.response as? BaseResponse<*>)?.data as? TrialStatusModel)
                // A null status compares false here, so trialStatus is left unchanged for any
                // status other than ACTIVE_TRIAL.
                if (trialStatusMobel?.status.equals("ACTIVE_TRIAL")) this.trialStatus =
                    trialStatusMobel
            }
            // ACTIVE is returned whenever an msisdn and eligibility ID exist, even if the trial
            // request failed.
            return NPHomeCardState.ACTIVE
        }
        return null
    }

    private suspend fun ifEligibilityIdNullFetchContactInfo(getTmoTrialMsisdn: String?) {
        if (eligibilityId == null && getTmoTrialMsisdn != null) {
            val submitTrialRetryStatus =
                contentRepository.submitTrialRetry(TrailRequestBody(getTmoTrialMsisdn))
            if (submitTrialRetryStatus is NetworkResult.Success) {
                val trialinofModel =
                    ((submitTrialRetryStatus.response as? BaseResponse<*>)?.data as? TrialInfoModel)
                // A success without a TrialInfoModel sets the field to null, and an empty string
                // is saved.
                eligibilityId = trialinofModel?.eligibilityId
                localRepo.saveEligibilityId(eligibilityId.orEmpty())
            }
        }
    }

    /**
     * Carrier eligibility is worked out before the other conditions, so the CMS config and
     * telephony lookups run even when the auth level already rules this card out.
     */
    private suspend fun checkForTrialWidget(
        localRepository: NetworkPassLocalRepository,
        authLevel: String?,
        getTmoTrialMsisdn: String?
    ): Boolean {
        // A debug setting can force the carrier check result
        val isCarrierEligible = when (debugUseCase.getSelectedByPassCarrier()) {
            CarrierDebug.YES.key -> true
            CarrierDebug.NO.key -> false
            else -> getCarrierCheck()
        }
        // This applies only at LOA0, with no trial error, no trial order id and no trial msisdn.
        return (authLevel == AuthorizationLevels.LOA0.code && isCarrierEligible
                && localRepository.getTrialError() == null
                && localRepository.getTrialOrderId() == null
                && getTmoTrialMsisdn == null)
    }

    /**
     * Unlike the trial card check, no carrier or msisdn condition applies here.
     */
    private suspend fun checkForContinueWidget(
        localRepository: NetworkPassLocalRepository,
        authLevel: String?
    ): Boolean {
        // isNewTrialCustomer must be exactly false; null does not qualify.
        return (authLevel == AuthorizationLevels.LOA0.code
                && localRepository.getTrialOrderId() != null && localRepository.isNewTrialCustomer() == false
                && localRepository.getTrialError() == null)
    }

    private suspend fun getCarrierCheck(): Boolean {
        // With no network pass config the carrier counts as eligible.
        val networkPassConfig =
            cmsRepo.getConfig()?.modules?.networkPass
                ?: return true

        val homeWidget = networkPassConfig.homeWidget
        // Only an explicit true for checkSimEligibility enables the carrier check; null or false
        // returns true.
        return if (homeWidget != null && homeWidget.checkSimEligibility == true) {
            val carriersExclusionList =
                homeWidget.carriersExclusionList
                    ?: emptyList()
            val telManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without a debug carrier the real operator name is checked: for an exclusion list of
            // ["X"], operator "X" or an empty name gives false, and operator "Y" gives true. A
            // selected debug carrier is checked against the list alone.
            if (debugUseCase.getSelectedDebugCarrier().isNullOrEmpty()) {
                Instabug.setUserAttribute("carrierName", telManager.networkOperatorName.toString())
                !telManager.networkOperatorName.isNullOrEmpty()
                        && !carriersExclusionList.contains(telManager.networkOperatorName)
            } else {
                !carriersExclusionList.contains(debugUseCase.getSelectedDebugCarrier())
            }
        } else {
            true
        }
    }


}
