package com.valsaro.prospectexperience.domain.usecase.networkpass

import com.valsaro.prospectexperience.data.repository.NetworkPassContentRepositoryImpl
import com.valsaro.prospectexperience.domain.repository.NetworkPassContentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The constructor takes the concrete NetworkPassContentRepositoryImpl, so callers and tests must
 * supply that class rather than any other NetworkPassContentRepository.
 */
class GetNetworkPassContentUseCase(repository: NetworkPassContentRepositoryImpl) {

    /**
     * The property is typed as the interface, so only NetworkPassContentRepository members are
     * reachable here.
     */
    val repository: NetworkPassContentRepository = repository

    /**
     * Each method returns a cold flow. The repository call runs again on every collect, emits
     * exactly one value and then completes. Any exception from the repository reaches the
     * collector. flowOn moves only the upstream repository call onto Dispatchers.IO, so collectors
     * keep their own context.
     */
    fun getNeedHelpInfo() = flow { emit(repository.getNeedHelpInfo()) }.flowOn(Dispatchers.IO)

    fun getTroubleShootContent() = flow {
        emit(repository.getTroubleShootContent())
    }.flowOn(Dispatchers.IO)

    /**
     * This emits repository.fetchCustomerInfo(), not repository.getAddressProfileScreenContent().
     * That call backs getProfileIndividualScreenContent() below.
     */
    fun getAddressProfileScreenContent() = flow {
        emit(repository.fetchCustomerInfo())
    }.flowOn(Dispatchers.IO)

    fun getAddressFormScreenContent() = flow {
        emit(repository.getAddressFormContent())
    }.flowOn(Dispatchers.IO)

    fun enableLocationError() = flow {
        emit(repository.getLocationAccessError())
    }.flowOn(Dispatchers.IO)

    fun getPixelDownloadScreenContent() = flow {
        emit(repository.getPixelDownloadScreenContent())
    }.flowOn(Dispatchers.IO)

    fun getSamsungDownloadScreenContent() = flow {
        emit(repository.getSamsungDownloadScreenContent())
    }.flowOn(Dispatchers.IO)

    fun getOutsideUSError() = flow {
        emit(repository.getOutsideUSError())
    }.flowOn(Dispatchers.IO)

    fun getNotATAndTError() = flow {
        emit(repository.getNotATAndTError())
    }.flowOn(Dispatchers.IO)

    fun getNPESimErrorsContent() = flow {
        emit(repository.getNPESimErrorsContent())
    }.flowOn(Dispatchers.IO)

    fun getFiveGCapableDeviceError() = flow {
        emit(repository.getFiveGCapableDeviceError())
    }.flowOn(Dispatchers.IO)

    fun getESimNotCapableError() = flow {
        emit(repository.getESimNotCapableError())
    }.flowOn(Dispatchers.IO)

    /**
     * This delegates to repository.getESimInstallFailureError().
     */
    fun getESimInstallError() = flow {
        emit(repository.getESimInstallFailureError())
    }.flowOn(Dispatchers.IO)

    fun getESimPendingError() = flow {
        emit(repository.getESimPendingError())
    }.flowOn(Dispatchers.IO)

    /**
     * This emits repository.getScanQRInstructions(), not an eSIM availability getter.
     */
    fun getESimAvailabilityInstructionContent() = flow {
        emit(repository.getScanQRInstructions())
    }.flowOn(Dispatchers.IO)

    fun getCustomerTypeContent() = flow {
        emit(repository.getCustomerTypeContent())
    }.flowOn(Dispatchers.IO)

    /**
     * This emits repository.getAddressProfileScreenContent() despite this method's name. Swapping
     * it with getAddressProfileScreenContent() would change which content each screen receives.
     */
    fun getProfileIndividualScreenContent() = flow {
        emit(repository.getAddressProfileScreenContent())
    }.flowOn(Dispatchers.IO)

    fun getBusinessAddressFormScreenContent() = flow {
        emit(repository.getBusinessAddressFormContent())
    }.flowOn(Dispatchers.IO)

    fun getFreeDataScreenContent() = flow {
        emit(repository.getFreeDataScreenContent())
    }.flowOn(Dispatchers.IO)

    fun getCheckEligibleContent() = flow {
        emit(repository.getCheckEligibleContent())
    }.flowOn(Dispatchers.IO)

    fun getHangTightContent() = flow {
        emit(repository.getHangTightContent())
    }.flowOn(Dispatchers.IO)

    fun getCompletedScreenContent() = flow {
        emit(repository.getCompletedScreenContent())
    }.flowOn(Dispatchers.IO)

    fun getGenericError() = flow {
        emit(repository.getGenericError())
    }.flowOn(Dispatchers.IO)

    fun getOnBoardingContent() = flow {
        emit(repository.getOnBoardingContent())
    }.flowOn(Dispatchers.IO)


    fun getATAndTError() = flow {
        emit(repository.getATAndTError())
    }.flowOn(Dispatchers.IO)

    fun getESimAvailabilityScreen() = flow {
        emit(repository.getESimAvailabilityScreen())
    }.flowOn(Dispatchers.IO)

    fun getESimUnAvailableError() = flow {
        emit(repository.getESimUnAvailableError())
    }.flowOn(Dispatchers.IO)

    fun getSimDownloadContent() = flow {
        emit(repository.getSimDownloadContent())
    }.flowOn(Dispatchers.IO)

    fun getYouLookFamiliarError() = flow {
        emit(repository.getYouLookFamiliarError())
    }.flowOn(Dispatchers.IO)

    fun getYourPhoneNotEligible() = flow {
        emit(repository.getYourPhoneNotEligible())
    }.flowOn(Dispatchers.IO)

    fun getNoCarrierError() = flow {
        emit(repository.getNoCarrierError())
    }.flowOn(Dispatchers.IO)

    fun getUserGenericError() = flow {
        emit(repository.getUserGenericError())
    }.flowOn(Dispatchers.IO)

    fun getWeHaveMetError() = flow {
        emit(repository.getWeHaveMetError())
    }.flowOn(Dispatchers.IO)

    fun getZipCodeError() = flow {
        emit(repository.getZipCodeError())
    }.flowOn(Dispatchers.IO)

    fun getSubmitMaxAttemptError() = flow {
        emit(repository.getSubmitMaxAttemptError())
    }.flowOn(Dispatchers.IO)

    fun getUnlockPhoneDeclarationContent() = flow {
        emit(repository.getUnlockPhoneDeclarationContent())
    }.flowOn(Dispatchers.IO)

    fun unLockMyPhoneBottomSheet() = flow {
        emit(repository.unLockMyPhoneBottomSheet())
    }.flowOn(Dispatchers.IO)
}
