package com.valsaro.payment.ui.addabank

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.R
import com.valsaro.paymentinterface.models.DeleteStoredPaymentRequest
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class AddABankViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    private val navigationManager: NavigationManager,
    private val languageService: LanguageService,
    private val paymentRepository: IPaymentRepository,
    private val paymentFlowManager: PaymentFlowManager,
    private val validateBankUseCase: ValidateBankUseCase,
) : BaseViewModel<AddABankEvent, AddABankState>(analyticsHelper) {

    private fun text(id: Int) = languageService.getFormattedString(id)

    override fun createInitialState(): AddABankState {
        val config = paymentFlowManager.captureConfig
        val bank = paymentFlowManager.bankAccount
        val isEditBank = config.paymentSDKMode is PaymentFlow.EditStoredPayment || config.paymentSDKMode is PaymentFlow.EditInSessionCard
        return AddABankState(
            isLoading = false, bin = paymentFlowManager.formInfo.bin,
            firstName = bank.accountHolderFirstName.orEmpty(), lastName = bank.accountHolderLastName.orEmpty(),
            nameOnBank = bank.accountHolderName.orEmpty(), routingNumber = bank.routingNumber.orEmpty(),
            accountNumber = bank.accountNumber.orEmpty(), nickName = bank.nickName.orEmpty(),
            savePaymentMethodToWallet = true, setAsDefaultPaymentMethod = config.isDefaultCard,
            shouldShowNameOnBank = !config.shouldShowFirstLastName, shouldShowFirstName = config.shouldShowFirstLastName,
            firstNameError = null, lastNameError = null, nameOnBankError = null, nickNameError = null,
            routingNumberError = null, accountNumberError = null,
            shouldShowNickName = config.shouldShowNickName, shouldShowSaveToMyWallet = config.shouldShowSaveToMyWallet && !isEditBank,
            shouldShowSetAsDefault = config.shouldShowSetAsDefault, paymentFlow = config.paymentSDKMode,
            continueButtonLabel = text(R.string.add_a_bank_continue), deleteButtonLabel = text(R.string.add_a_bank_delete),
            nickNameLabel = text(R.string.add_a_bank_nickname), firstNameLabel = text(R.string.add_a_bank_first_name),
            lastNameLabel = text(R.string.add_a_bank_last_name), nameOnBankLabel = text(R.string.add_a_bank_name_on_account),
            routingNumberLabel = text(R.string.add_a_bank_routing_number), accountNumberLabel = text(R.string.add_a_bank_account_number),
            saveWalletLabel = text(R.string.add_a_bank_save_to_wallet), saveAccountLabel = text(R.string.add_a_bank_save_to_wallet),
            setAsDefaultLabel = text(R.string.add_a_bank_set_default), appBarTitle = text(R.string.add_a_bank_title),
            errorLabel = "", shouldShowInformationBar = false, information = "",
            encryptedSecureMessage = text(R.string.add_a_bank_secure), isEditBank = isEditBank,
            isShowAccountHelpBottomSheet = false, isDeleteBankErrorAlert = false,
            deleteBankErrorAlertTitle = "", deleteBankErrorAlertText = "", deleteBankErrorAlertPosBtnText = "",
            deleteBankErrorAlertNegBtnText = "", isShowAlertNegativeButton = false, isServerError = false,
            isDeletePaymentFeatureFlag = paymentFlowManager.featureFlags.isDeletePaymentFeatureFlag,
        )
    }

    private fun requiredError(value: String) = if (value.isBlank()) text(R.string.add_a_bank_required) else null

    private fun routingNumberError(value: String) = if (value.length != 9 || !value.all { it.isDigit() }) text(R.string.add_a_bank_invalid_routing) else null

    // ValidateBankUseCase takes the first six digits as the bin, so a shorter number is refused here.
    private fun accountNumberError(value: String) = if (value.length !in 6..17 || !value.all { it.isDigit() }) text(R.string.add_a_bank_invalid_account) else null

    override fun onEvent(event: AddABankEvent) {
        when (event) {
            is AddABankEvent.OnFirstNameChanged -> updateState { it.copy(firstName = event.updatedText) }
            AddABankEvent.OnFirstNameFocusChanged -> updateState { it.copy(firstNameError = requiredError(it.firstName)) }
            is AddABankEvent.OnLastNameChanged -> updateState { it.copy(lastName = event.updatedText) }
            AddABankEvent.OnLastNameFocusChanged -> updateState { it.copy(lastNameError = requiredError(it.lastName)) }
            is AddABankEvent.NameOnBankChanged -> updateState { it.copy(nameOnBank = event.updatedText) }
            AddABankEvent.NameOnBankFocusChanged -> updateState { it.copy(nameOnBankError = requiredError(it.nameOnBank)) }
            is AddABankEvent.OnNickNameChanged -> updateState { it.copy(nickName = event.updatedText) }
            AddABankEvent.OnNickNameFocusChanged -> Unit
            is AddABankEvent.OnRoutingNumberChanged -> updateState { it.copy(routingNumber = event.routingNumber) }
            AddABankEvent.OnRoutingNumberFocusChanged -> updateState { it.copy(routingNumberError = routingNumberError(it.routingNumber)) }
            is AddABankEvent.OnAccountNumberChanged -> updateState { it.copy(accountNumber = event.accountNumber) }
            AddABankEvent.OnAccountNumberFocusChanged -> updateState { it.copy(accountNumberError = accountNumberError(it.accountNumber)) }
            is AddABankEvent.SaveDefaultSelected -> updateState { it.copy(setAsDefaultPaymentMethod = event.isSelected) }
            // Default and nickname only apply to a saved account, so unchecking save-to-wallet clears both.
            is AddABankEvent.SaveMyWalletSelected -> updateState {
                if (event.isSelected) it.copy(savePaymentMethodToWallet = true)
                else it.copy(savePaymentMethodToWallet = false, setAsDefaultPaymentMethod = false, nickName = "")
            }
            is AddABankEvent.ShowAccountHelpBottomSheet -> updateState { it.copy(isShowAccountHelpBottomSheet = event.isShowAccountHelpBottomSheet) }
            is AddABankEvent.OnBackClicked -> navigationManager.navigateBack()
            AddABankEvent.ShowDeleteBankCardAlert -> updateState {
                it.copy(
                    isDeleteBankErrorAlert = true, isServerError = false, isShowAlertNegativeButton = true,
                    deleteBankErrorAlertTitle = text(R.string.delete_alert_title), deleteBankErrorAlertText = text(R.string.delete_alert_message),
                    deleteBankErrorAlertPosBtnText = text(R.string.add_a_bank_delete), deleteBankErrorAlertNegBtnText = text(R.string.add_a_bank_cancel),
                )
            }
            AddABankEvent.OnEditBankErrorAlertNegCtaClick -> updateState { it.copy(isDeleteBankErrorAlert = false) }
            // The delete alert carries isServerError = false: its positive button deletes the account.
            is AddABankEvent.OnEditBankErrorAlertPosCtaClick -> {
                updateState { it.copy(isDeleteBankErrorAlert = false) }
                if (!event.positive) deleteBank()
            }
            AddABankEvent.OnContinueClicked -> continueClicked()
        }
    }

    private fun continueClicked() {
        updateState {
            it.copy(
                firstNameError = if (it.shouldShowFirstName) requiredError(it.firstName) else null,
                lastNameError = if (it.shouldShowFirstName) requiredError(it.lastName) else null,
                nameOnBankError = if (it.shouldShowNameOnBank) requiredError(it.nameOnBank) else null,
                routingNumberError = routingNumberError(it.routingNumber),
                accountNumberError = if (it.paymentFlow == PaymentFlow.EditStoredPayment) null else accountNumberError(it.accountNumber),
            )
        }
        val state = state.value
        if (listOf(state.firstNameError, state.lastNameError, state.nameOnBankError, state.routingNumberError, state.accountNumberError).any { it != null }) return
        viewModelScope.launch {
            updateState { it.copy(isLoading = true, errorLabel = "") }
            val result = validateBankUseCase.invoke(state)
            if (result is NetworkResult.Success) {
                paymentFlowManager.updateFormInfo(
                    paymentFlowManager.formInfo.copy(isNewCard = true, lastFourDigits = state.accountNumber.takeLast(4), accountNumber = state.accountNumber)
                )
                updateState { it.copy(isLoading = false) }
                navigationManager.navigateBack()
            } else {
                updateState { it.copy(isLoading = false, isServerError = true, errorLabel = text(R.string.add_a_bank_not_validated)) }
            }
        }
    }

    private fun deleteBank() {
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }
            val result = paymentRepository.deleteStoredPayment(DeleteStoredPaymentRequest(paymentInstrumentList = listOf(paymentFlowManager.instrument)))
            if (result is NetworkResult.Success<*>) {
                paymentFlowManager.updateCaptureConfig(paymentFlowManager.captureConfig.copy(paymentSDKMode = PaymentFlow.DeleteCard))
                paymentFlowManager.updateFormInfo(paymentFlowManager.formInfo.copy(isEditDeleteSuccess = true))
                navigationManager.navigateBack()
            } else {
                updateState { it.copy(isServerError = true, errorLabel = text(R.string.add_a_bank_not_deleted)) }
            }
            updateState { it.copy(isLoading = false) }
        }
    }
}
