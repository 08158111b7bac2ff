/*
 * Gathers the Network Pass flow's back-end calls and screen content behind one interface. Four
 * suspend calls send stats events or trial requests and wrap the answer in a NetworkResult around
 * a BaseResponse. Four more suspend fetches return screen content objects directly. The rest are
 * getters for screens, error modals, bottom sheets and popups. Several getters share a return
 * type, so only the method name decides which content a caller receives.
 */
package com.valsaro.prospectexperience.domain.repository

import com.valsaro.prospectexperience.domain.model.TrialStatusModel
import com.valsaro.prospectexperience.domain.model.TrialInfoModel
import com.valsaro.prospectexperience.domain.model.NetworkPassStatsModel
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.meldalio.tworld.twcoreinterface.data.BaseResponse
import com.valsaro.prospectexperience.domain.model.CheckEligibleAEMModel
import com.valsaro.prospectexperience.domain.model.StatsRequestBody
import com.valsaro.prospectexperience.domain.model.Term
import com.valsaro.prospectexperience.domain.model.TrailRequestBody
import com.valsaro.prospectexperience.domain.model.errorModal.CurrentCustomerModal
import com.valsaro.prospectexperience.domain.model.errorModal.ESimPendingModal
import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnAvailableModal
import com.valsaro.prospectexperience.domain.model.errorModal.ESimUnInstallModal
import com.valsaro.prospectexperience.domain.model.errorModal.GenericModal
import com.valsaro.prospectexperience.domain.model.errorModal.LockedAtAndTModal
import com.valsaro.prospectexperience.domain.model.errorModal.NoCarrierModal
import com.valsaro.prospectexperience.domain.model.errorModal.NotESimModal
import com.valsaro.prospectexperience.domain.model.errorModal.UnLockBottomSheetContent
import com.valsaro.prospectexperience.domain.model.errorModal.YouLookFamiliarModal
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountStartAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AccountSubmitAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableInstructionScreenAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NPESimError
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.UnlockCheckScreenAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AddressFormAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.AvailableConfirmScreenAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.BusinessAddressFormAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CommonErrorAEMModel
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.CompletedAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimPixelDownloadNetworkAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ESimSamsungDownloadNetworkAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.FreeDataAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.InstallationTroubleShootContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.NeedHelpInfo
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.ProfileDetailsAEMContent
import com.valsaro.prospectexperience.domain.model.networkpassport.aem.SplashAEMContent

/**
 * The plain getters return typed content directly without suspending.
 */
interface NetworkPassContentRepository {
    /**
     * Takes and returns exactly the same types as sendStatsEvent, so calling the wrong one of the
     * pair still compiles; the two differ only by name.
     */
    suspend fun sendStatsRetry(request: StatsRequestBody): NetworkResult<BaseResponse<NetworkPassStatsModel>>
    suspend fun sendStatsEvent(request: StatsRequestBody): NetworkResult<BaseResponse<NetworkPassStatsModel>>
    /**
     * Both trial calls take a TrailRequestBody, but this one yields TrialInfoModel while
     * submitTrialRequest yields TrialStatusModel, so callers must handle a different payload
     * depending on which they use.
     */
    suspend fun submitTrialRetry(request: TrailRequestBody): NetworkResult<BaseResponse<TrialInfoModel>>
    suspend fun submitTrialRequest(request: TrailRequestBody): NetworkResult<BaseResponse<TrialStatusModel>>
    /**
     * Unlike the four calls above, these suspend fetches return the content object with no
     * NetworkResult wrapper, so the signature gives callers no failure value to check.
     */
    suspend fun fetchCurrentOrder(): AvailableInstructionScreenAEMModel
    suspend fun fetchEligibility(): UnlockCheckScreenAEMContent
    suspend fun fetchLineStatus(): NPESimError
    suspend fun fetchCustomerInfo(): AddressProfileDetailsAEMContent
    fun getInstallationTroubleShootContent(): InstallationTroubleShootContent
    fun getSplashAEMContent(): SplashAEMContent
    fun getAddressFormAEMContent(): AddressFormAEMContent
    fun getBusinessAddressFormAEMContent(): BusinessAddressFormAEMContent
    fun getCheckEligibleAEMModel(): CheckEligibleAEMModel
    fun getAvailableConfirmScreenAEMModel(): AvailableConfirmScreenAEMModel
    fun getESimPendingModal(): ESimPendingModal
    fun getAccountStartAEMContent(): AccountStartAEMContent
    /**
     * Returns the same AccountSubmitAEMContent type as getAccountSubmitAEMContent; swapping the
     * two still compiles, so only the name tells them apart.
     */
    fun getAccountSubmitAEMContentAlt(): AccountSubmitAEMContent
    fun getAccountSubmitAEMContent(): AccountSubmitAEMContent
    fun getESimSamsungDownloadAEMContent(): ESimSamsungDownloadNetworkAEMContent
    fun getESimPixelDownloadAEMContent(): ESimPixelDownloadNetworkAEMContent
    fun getFreeDataAEMContent(): FreeDataAEMContent
    fun getProfileDetailsAEMContent(): ProfileDetailsAEMContent
    /**
     * LockedAtAndTModal is also returned by getLockedAtAndTSheetModal and
     * getLockedAtAndTBottomModal; each of the three names selects its own content, and the
     * compiler cannot catch a mix-up between them.
     */
    fun getLockedAtAndTModal(): LockedAtAndTModal
    fun getCompletedAEMContent(): CompletedAEMContent
    fun getCommonErrorAEMModel(): CommonErrorAEMModel
    fun getNeedHelpInfo(): NeedHelpInfo

    /**
     * GenericModal is also the return type of getGenericModal, getGenericNoticeModal and
     * getGenericPopupModal, so picking the wrong one of these four getters compiles without
     * complaint.
     */
    fun getGenericErrorModal(): GenericModal
    fun getTerm(): Term
    /**
     * getYouLookFamiliarPopupModal returns this same YouLookFamiliarModal type, so the name alone
     * selects which of the two a caller gets.
     */
    fun getYouLookFamiliarModal(): YouLookFamiliarModal
    fun getCurrentCustomerModal(): CurrentCustomerModal
    fun getLockedAtAndTSheetModal(): LockedAtAndTModal
    fun getNoCarrierModal(): NoCarrierModal
    /**
     * getNotESimPopupModal returns this same NotESimModal type; the two are told apart only by
     * name.
     */
    fun getNotESimModal(): NotESimModal
    fun getESimUnAvailableModal(): ESimUnAvailableModal
    fun getESimUnInstallModal(): ESimUnInstallModal

    fun getGenericModal(): GenericModal
    fun getLockedAtAndTBottomModal(): LockedAtAndTModal
    /**
     * Unlike the modal getters around it, this is the only member returning
     * UnLockBottomSheetContent, so its type alone identifies it.
     */
    fun getUnLockBottomSheetContent(): UnLockBottomSheetContent
    fun getGenericNoticeModal(): GenericModal
    fun getNotESimPopupModal(): NotESimModal
    fun getGenericPopupModal(): GenericModal
    fun getYouLookFamiliarPopupModal(): YouLookFamiliarModal
}
