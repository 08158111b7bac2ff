/*
 * Wraps calls to a network pass content repository in one-shot cold Flows that screens and error
 * dialogs collect. Every method works the same way. When a collector starts, the flow block calls
 * a single repository method, emits its return value once and completes. flowOn(Dispatchers.IO)
 * runs that repository call on the IO dispatcher, while the collector keeps its own context. The
 * class holds no state besides the repository reference, so the methods may be called in any
 * order, and each collection repeats the repository call.
 */
package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The constructor accepts only the concrete implementation, so anything passed in must be that
 * class or a subclass of it; the property below then sees it only through the interface.
 */
class GetNetworkPassContentUseCase(repository: NetworkPassContentRepositoryImpl) {

    /**
     * This is a public property typed by the interface, so code outside the class can reach the
     * same repository instance the flows use.
     */
    val repository: NetworkPassContentRepository = repository

    /**
     * Nothing runs until a collector starts, and an exception thrown by the repository call
     * reaches the collector through the flow instead of being caught here.
     */
    fun getNeedHelpInfo() = flow { emit(repository.getNeedHelpInfo()) }.flowOn(Dispatchers.IO)

    fun getTroubleShootContent() = flow {
        emit(repository.getInstallationTroubleShootContent())
    }.flowOn(Dispatchers.IO)

    /**
     * This emits repository.fetchCustomerInfo(), not repository.getProfileDetailsAEMContent().
     * That call backs getProfileIndividualScreenContent() below.
     */
    fun getAddressProfileScreenContent() = flow {
        emit(repository.fetchCustomerInfo())
    }.flowOn(Dispatchers.IO)

    fun getAddressFormScreenContent() = flow {
        emit(repository.getAddressFormAEMContent())
    }.flowOn(Dispatchers.IO)

    /**
     * This shares its repository call with getOutsideUSError and getSubmitMaxAttemptError, so all
     * three emit content from one source, and a change to getGenericModal affects all of them.
     */
    fun enableLocationError() = flow {
        emit(repository.getGenericModal())
    }.flowOn(Dispatchers.IO)

    fun getPixelDownloadScreenContent() = flow {
        emit(repository.getESimPixelDownloadAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getSamsungDownloadScreenContent() = flow {
        emit(repository.getESimSamsungDownloadAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getOutsideUSError() = flow {
        emit(repository.getGenericModal())
    }.flowOn(Dispatchers.IO)

    fun getNotATAndTError() = flow {
        emit(repository.getLockedAtAndTModal())
    }.flowOn(Dispatchers.IO)

    fun getNPESimErrorsContent() = flow {
        // This emits whatever fetchLineStatus returns, and every new collection triggers a fresh
        // call.
        emit(repository.fetchLineStatus())
    }.flowOn(Dispatchers.IO)

    fun getFiveGCapableDeviceError() = flow {
        emit(repository.getYouLookFamiliarModal())
    }.flowOn(Dispatchers.IO)

    fun getESimNotCapableError() = flow {
        emit(repository.getNotESimPopupModal())
    }.flowOn(Dispatchers.IO)

    /**
     * This delegates to repository.getESimUnInstallModal().
     */
    fun getESimInstallError() = flow {
        emit(repository.getESimUnInstallModal())
    }.flowOn(Dispatchers.IO)

    fun getESimPendingError() = flow {
        emit(repository.getESimPendingModal())
    }.flowOn(Dispatchers.IO)

    /**
     * This emits repository.fetchCurrentOrder(), the availability instruction content.
     */
    fun getESimAvailabilityInstructionContent() = flow {
        emit(repository.fetchCurrentOrder())
    }.flowOn(Dispatchers.IO)

    fun getCustomerTypeContent() = flow {
        emit(repository.getAccountStartAEMContent())
    }.flowOn(Dispatchers.IO)

    /**
     * This emits repository.getProfileDetailsAEMContent(), which the individual profile screen
     * reads.
     */
    fun getProfileIndividualScreenContent() = flow {
        emit(repository.getProfileDetailsAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getBusinessAddressFormScreenContent() = flow {
        emit(repository.getBusinessAddressFormAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getFreeDataScreenContent() = flow {
        emit(repository.getFreeDataAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getCheckEligibleContent() = flow {
        emit(repository.getCheckEligibleAEMModel())
    }.flowOn(Dispatchers.IO)

    fun getHangTightContent() = flow {
        // This uses the Alt variant of the account submit content, while getSimDownloadContent
        // further down emits the plain getAccountSubmitAEMContent.
        emit(repository.getAccountSubmitAEMContentAlt())
    }.flowOn(Dispatchers.IO)

    fun getCompletedScreenContent() = flow {
        emit(repository.getCompletedAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getGenericError() = flow {
        emit(repository.getGenericNoticeModal())
    }.flowOn(Dispatchers.IO)

    fun getOnBoardingContent() = flow {
        emit(repository.getSplashAEMContent())
    }.flowOn(Dispatchers.IO)


    fun getATAndTError() = flow {
        // This emits the bottom-modal variant, which differs from getNotATAndTError, which emits
        // getLockedAtAndTModal.
        emit(repository.getLockedAtAndTBottomModal())
    }.flowOn(Dispatchers.IO)

    fun getESimAvailabilityScreen() = flow {
        emit(repository.getAvailableConfirmScreenAEMModel())
    }.flowOn(Dispatchers.IO)

    fun getESimUnAvailableError() = flow {
        emit(repository.getESimUnAvailableModal())
    }.flowOn(Dispatchers.IO)

    fun getSimDownloadContent() = flow {
        emit(repository.getAccountSubmitAEMContent())
    }.flowOn(Dispatchers.IO)

    fun getYouLookFamiliarError() = flow {
        emit(repository.getYouLookFamiliarPopupModal())
    }.flowOn(Dispatchers.IO)

    fun getYourPhoneNotEligible() = flow {
        emit(repository.getNotESimModal())
    }.flowOn(Dispatchers.IO)

    fun getNoCarrierError() = flow {
        emit(repository.getNoCarrierModal())
    }.flowOn(Dispatchers.IO)

    fun getUserGenericError() = flow {
        emit(repository.getGenericPopupModal())
    }.flowOn(Dispatchers.IO)

    fun getWeHaveMetError() = flow {
        emit(repository.getCurrentCustomerModal())
    }.flowOn(Dispatchers.IO)

    fun getZipCodeError() = flow {
        emit(repository.getGenericErrorModal())
    }.flowOn(Dispatchers.IO)

    fun getSubmitMaxAttemptError() = flow {
        emit(repository.getGenericModal())
    }.flowOn(Dispatchers.IO)

    fun getUnlockPhoneDeclarationContent() = flow {
        // This emits whatever fetchEligibility returns, and the call is made again on every
        // collection, like the content lookups above.
        emit(repository.fetchEligibility())
    }.flowOn(Dispatchers.IO)

    fun unLockMyPhoneBottomSheet() = flow {
        // The last wrapper follows the same single-emission pattern, and its upstream repository
        // call also runs on the IO dispatcher.
        emit(repository.getUnLockBottomSheetContent())
    }.flowOn(Dispatchers.IO)
}
