package com.valsaro.payment.ui.addacard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.google.gson.Gson
import com.valsaro.core.model.models.redemption.prize.StateModel
import com.valsaro.core.model.util.CoreUtility
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerceinterface.models.Geocoder
import com.valsaro.payment.R
import com.valsaro.paymentinterface.models.DeleteStoredPaymentRequest
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.PaymentMethodParams
import com.valsaro.paymentinterface.models.UpdatePaymentMethodRequest
import com.valsaro.paymentinterface.models.ValidatePaymentMethodResponse
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.PaymentFlowManager
import com.valsaro.paymentinterface.util.addressPattern
import com.valsaro.paymentinterface.util.isValidCvv
import com.valsaro.paymentinterface.util.isValidFreeText
import com.valsaro.paymentinterface.util.isValidName
import com.valsaro.paymentinterface.util.detectCardType
import com.valsaro.paymentinterface.models.toCardType
import com.valsaro.paymentinterface.util.validateExpiryDate
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Add or edit a card. Events go through AddACardEventHandler's onEvent; the state changes only
 * through reduce.
 */
@HiltViewModel
class AddACardViewModel @Inject constructor(
    val navigator: NavigationManager,
    val languageService: LanguageService,
    val paymentFlowManager: PaymentFlowManager,
    val paymentRepository: IPaymentRepository,
    val validateCardUseCase: ValidateCardUseCase,
    val updateStoredPaymentUseCase: UpdateStoredPaymentUseCase,
    val analytics: AddACardAnalyticsManager,
    val coreUtility: CoreUtility,
) : ViewModel() {

    companion object {
        fun cardTypeOf(cardNumber: String): CardType = cardNumber.detectCardType()
    }

    private val state = MutableStateFlow(initialState())

    val uiState: StateFlow<AddACardState> = state

    fun text(id: Int) = languageService.getFormattedString(id)

    fun reduce(reducer: AddACardState.() -> AddACardState) = state.update(reducer)

    private fun initialState(): AddACardState {
        val config = paymentFlowManager.captureConfig
        val form = paymentFlowManager.formInfo
        val card = paymentFlowManager.instrument.creditCard
        val isEditCard = config.paymentSDKMode is PaymentFlow.EditStoredPayment
        val isEditInSession = config.paymentSDKMode is PaymentFlow.EditInSessionCard
        // Only an AAL card takes the postal address; the others take the zip code in the card's own fields.
        val isAddressFlow = config.paymentSDKMode is PaymentFlow.AAL || config.paymentSDKMode is PaymentFlow.EditAAL
        // The address form's state spinner lists the same states as the review order's.
        val states = Gson().fromJson(coreUtility.getJsonDataFromAsset("state_list.json"), Array<StateModel>::class.java)
        return AddACardState(
            cardNumber = if (isEditCard) "************" + card?.last4CardNumber.orEmpty() else if (isEditInSession) "************" + form.lastFourDigits else "",
            encryptedCardNumber = form.encryptedCardNumber, bin = form.bin,
            cardType = if (isEditCard) card?.type?.toCardType() ?: CardType.OTHERS else form.cardType,
            expiryDate = if (isEditCard) card?.expirationMonthYear.orEmpty().let { if (it.length == 4) it.take(2) + "/" + it.drop(2) else it } else form.expiryDate,
            expirationDate = if (isEditCard) card?.expirationMonthYear.orEmpty() else form.expiryDate.replace("/", ""),
            zipCode = if (isEditCard) card?.billingAddress?.zip.orEmpty() else form.zipCode,
            nameOnCard = if (isEditCard) card?.cardHolderName.orEmpty() else form.cardHolderName,
            firstName = form.firstName, lastName = form.lastName, address = form.address, apartment = form.apartment,
            city = form.city, state = form.state, stateCodes = states.map { it.code }.toImmutableList(), stateNames = states.map { it.name }.toImmutableList(), isUpgradePaymentFlow = form.isUpgradePaymentFlow, nickName = if (isEditCard) card?.nickName.orEmpty() else form.nickName,
            setAsDefaultPaymentMethod = config.isDefaultCard, shouldEncryptCvv = config.shouldEncryptCvv,
            shouldShowNickName = config.shouldShowNickName, shouldShowSaveToMyWallet = config.shouldShowSaveToMyWallet && !isEditCard,
            shouldShowSetAsDefault = config.shouldShowSetAsDefault, shouldShowZipCode = config.shouldShowZipCode && !isAddressFlow,
            shouldShowNameOnCard = !config.shouldShowFirstLastName, shouldShowFirstLastName = config.shouldShowFirstLastName,
            shouldShowUseThisPaymentAddress = config.shouldShowUseThisPaymentAddress,
            isSavedCardMove = !isAddressFlow, paymentFlow = config.paymentSDKMode, isEditCard = isEditCard,
            isDeletePaymentFeatureFlag = paymentFlowManager.featureFlags.isDeletePaymentFeatureFlag,
            addACardTitleLabel = text(R.string.eia_add_a_card), appBarTitle = text(R.string.eia_add_a_card),
            continueButtonLabel = text(R.string.add_a_bank_continue), deleteButtonLabel = text(R.string.add_a_bank_delete),
            zipCodeLabel = text(R.string.eia_billing_postCode_title), nickNameLabel = text(R.string.add_a_bank_nickname),
            firstNameLabel = text(R.string.add_a_bank_first_name), lastNameLabel = text(R.string.add_a_bank_last_name),
            nameOnCardLabel = text(R.string.eia_card_holder_name_title), saveWalletLabel = text(R.string.add_a_bank_save_to_wallet),
            saveAccountLabel = text(R.string.add_a_bank_save_to_wallet), setAsDefaultLabel = text(R.string.add_a_bank_set_default),
            addressLabel = text(R.string.eia_billing_street_address_title), apartmentLabel = text(R.string.add_a_card_apartment),
            cityLabel = text(R.string.eia_city_title), stateLabel = text(R.string.eia_state_title),
            encryptedSecureMessage = text(R.string.lazy_eia_privacy_title),
        )
    }

    private fun required(value: String) = if (value.isValidName()) null else text(R.string.add_a_bank_required)

    fun AddACardState.updateFirstNameError(value: String) = copy(firstNameError = required(value))
    fun AddACardState.updateLastNameError(value: String) = copy(lastNameError = required(value))
    fun AddACardState.updateNameOnCardError(value: String) = copy(nameOnCardError = required(value))
    fun AddACardState.updateCVVError(value: String) = copy(cvvError = if (isCvvValid(value)) null else text(R.string.add_a_card_invalid_cvv))
    fun AddACardState.updateZipCodeError(value: String) =
        copy(zipcodeError = if (value.length == 5 && value.all { it.isDigit() }) null else text(R.string.eia_invalid_postcode_error_text))
    fun AddACardState.updateNickNameError(value: String) = copy(nickNameError = if (value.isValidFreeText()) null else text(R.string.add_a_card_invalid_nickname))
    fun AddACardState.updateAddressError(value: String) = copy(addressState = addressState.copy(errorMsg = if (addressPattern.matcher(value).matches()) null else text(R.string.add_a_bank_required)))
    fun AddACardState.updateCityError(value: String) = copy(cityError = if (value.isBlank()) text(R.string.add_a_bank_required) else null)
    fun AddACardState.updateStateError(value: String) = copy(stateError = if (value.isBlank()) text(R.string.add_a_bank_required) else null)
    fun AddACardState.updateAptAddressError(value: String) =
        copy(apartmentError = if (value.isEmpty() || addressPattern.matcher(value).matches()) null else text(R.string.add_a_bank_required))
    fun AddACardState.updateSaveMyWalletCheckBox(isSelected: Boolean) = copy(savePaymentMethodToWallet = isSelected)
    fun AddACardState.updateSaveDefaultCheckBox(isSelected: Boolean) = copy(setAsDefaultPaymentMethod = isSelected)
    fun AddACardState.updateNickName(value: String) = copy(nickName = value)
    fun AddACardState.updateZipCode(value: String) = copy(zipCode = value)
    fun AddACardState.updateFirstName(value: String) = copy(firstName = value)
    fun AddACardState.updateLastName(value: String) = copy(lastName = value)
    fun AddACardState.updateNameOnCard(value: String) = copy(nameOnCard = value)
    fun AddACardState.updateAptAddress(value: String) = copy(apartment = value)
    fun AddACardState.updateAddress(value: String) = copy(address = value)
    fun AddACardState.updateCity(value: String) = copy(city = value)
    fun AddACardState.updateState(value: String) = copy(state = value)
    fun AddACardState.updateExpirationDate(expiryDate: String, expirationDate: String) = copy(expiryDate = expiryDate, expirationDate = expirationDate)
    fun AddACardState.updateUseAsPaymentAddress(event: AddACardEvent.UseAsPaymentAddress) = copy(useAsPaymentAddress = event.isSelected)
    fun AddACardState.updateCVVHelpBottomSheet(event: AddACardEvent.ShowCVVHelpBottomSheet) = copy(isShowCVVHelpBottomSheet = event.isShowCVVHelpBottomSheet)
    fun AddACardState.updateAddressFields(geocoder: Geocoder) = copy(address = geocoder.address, city = geocoder.meta.city, state = geocoder.meta.state)
    fun AddACardState.verifyAddress() = copy(isVerifyAddressBottomSheetOpen = true)
    fun AddACardState.hideAlert() = copy(isDeleteCardErrorAlert = false)

    fun isCvvValid(cvv: String) = cvv.isValidCvv()

    fun isFormValid() = uiState.value.run {
        listOf(firstNameError, lastNameError, nameOnCardError, cardNumberError, expirationDateError, cvvError, zipcodeError, nickNameError).all { it == null }
    }

    // A stored card shows masked ("*") and keeps its number, so only a typed number is checked.
    fun updateCardNumber(cardNumber: String, cardType: CardType) = reduce {
        val isValid = cardNumber.contains("*") || (cardNumber.all { it.isDigit() } && cardNumber.length in (if (cardType == CardType.AMERICAN_EXPRESS) 15..15 else 13..19))
        copy(cardType = cardType, cardNumberError = if (isValid) null else text(R.string.add_a_card_invalid_number))
    }

    fun updateCardNumberInput(cardNumber: String, isCardNumberEdited: Boolean) = reduce {
        copy(cardNumber = cardNumber, cardType = cardTypeOf(cardNumber), isCardNumberEdited = isCardNumberEdited)
    }

    fun updateCvv(cvv: String) = reduce { copy(cvv = cvv) }

    fun updateExpiry(expiryDate: String) = reduce {
        copy(expirationDateError = if (expiryDate.length != 5) text(R.string.add_a_card_invalid_expiry) else validateExpiryDate(languageService, expiryDate).second)
    }

    fun updateAddressSuggestions(address: String?, showSuggestions: Boolean) {
        if (!showSuggestions || address.isNullOrBlank()) {
            reduce { copy(isDropdownExpanded = false) }
            return
        }
        viewModelScope.launch {
            val geocoders = (paymentRepository.fetchPaymentById(address) as? NetworkResult.Success)?.response?.data?.geocoders.orEmpty()
            reduce { copy(geocoderList = geocoders.toImmutableList(), isDropdownExpanded = geocoders.isNotEmpty()) }
        }
    }

    fun showAlert(title: String, message: String, isForEditCard: Boolean, isPositive: Boolean) = reduce {
        copy(
            isDeleteCardErrorAlert = true, deleteCardErrorAlertTitle = title, deleteCardErrorAlertText = message,
            deleteCardErrorAlertPosBtnText = text(R.string.add_a_bank_delete), deleteCardErrorAlertNegBtnText = text(R.string.add_a_bank_cancel),
            isShowAlertNegativeButton = isForEditCard, isServerError = isPositive,
        )
    }
}

/**
 * A new card (or one added in this session) is validated; on success the form info holds it and
 * the screen closes, back to the payment landing or review order.
 */
internal suspend fun validateCardType(viewModel: AddACardViewModel) = with(viewModel) {
    reduce { copy(isLoading = true, errorLabel = "") }
    val result = validateCardUseCase.validateCard(uiState.value)
    if (result is NetworkResult.Success<*> || (result == null && paymentFlowManager.isEditInSessionCard())) {
        val response = ((result as? NetworkResult.Success<*>)?.response as? com.meldalio.tworld.twcoreinterface.data.BaseResponse<*>)?.data as? ValidatePaymentMethodResponse
        paymentFlowManager.updateFormInfo(paymentFlowManager.formInfo.copy(issuerCardCategory = response?.issuerCardCategory.orEmpty()))
        reduce { copy(isLoading = false, paymentAdded = true) }
        navigator.navigateBack()
    } else {
        reduce { copy(isLoading = false, isServerError = true, errorLabel = text(R.string.add_a_card_not_validated)) }
    }
}

internal suspend fun updatePaymentMethod(viewModel: AddACardViewModel) = with(viewModel) {
    val card = uiState.value
    reduce { copy(isLoading = true, errorLabel = "") }
    // An unedited stored card is not validated again: this only puts the CVV typed (encrypted as the
    // config asks) into the form info, which the update reads.
    validateCardUseCase.validateCard(card)
    val instrument = updateStoredPaymentUseCase.updateInstrument(
        PaymentMethodParams(card.nameOnCard, card.nickName, card.expiryDate.replace("/", ""), card.zipCode, card.setAsDefaultPaymentMethod)
    )
    if (paymentRepository.updatePaymentMethod(UpdatePaymentMethodRequest(paymentInstrumentList = listOf(instrument))) is NetworkResult.Success<*>) {
        paymentFlowManager.updateFormInfo(paymentFlowManager.formInfo.copy(isEditDeleteSuccess = true))
        reduce { copy(isLoading = false) }
        navigator.navigateBack()
    } else {
        reduce { copy(isLoading = false, isServerError = true, errorLabel = text(R.string.add_a_card_not_validated)) }
    }
}

internal suspend fun deletePaymentMethod(viewModel: AddACardViewModel) = with(viewModel) {
    reduce { copy(isLoading = true) }
    val result = paymentRepository.deleteStoredPayment(DeleteStoredPaymentRequest(paymentInstrumentList = listOf(paymentFlowManager.instrument)))
    if (result is NetworkResult.Success<*>) {
        paymentFlowManager.updateCaptureConfig(paymentFlowManager.captureConfig.copy(paymentSDKMode = PaymentFlow.DeleteCard))
        paymentFlowManager.updateFormInfo(paymentFlowManager.formInfo.copy(isEditDeleteSuccess = true))
        navigator.navigateBack()
    } else {
        reduce { copy(isServerError = true, errorLabel = text(R.string.add_a_card_not_deleted)) }
    }
    reduce { copy(isLoading = false) }
}

internal fun logScreenImpression(paymentFlow: PaymentFlow, isEditCard: Boolean, viewModel: AddACardViewModel) =
    viewModel.analytics.trackEvent("Page View", AddACardAnalyticsManager.screenName(paymentFlow, isEditCard), "Screen Impression")

internal fun logButtonInteraction(paymentFlow: PaymentFlow, viewModel: AddACardViewModel) =
    viewModel.analytics.trackEvent("Button Click", "Continue", AddACardAnalyticsManager.screenName(paymentFlow, false))

internal fun logCVVHelpButtonInteraction(viewModel: AddACardViewModel, paymentFlow: PaymentFlow) =
    viewModel.analytics.trackEvent("Button Click", "CVV Help", AddACardAnalyticsManager.screenName(paymentFlow, false))

internal fun logSaveButtonInteraction(viewModel: AddACardViewModel) = viewModel.analytics.trackEditCardClick("Save", "Save")

internal fun logDeleteButtonInteraction(viewModel: AddACardViewModel) = viewModel.analytics.trackEditCardClick("Delete", "Delete")

internal fun logPopupDeleteButtonInteraction(viewModel: AddACardViewModel) =
    viewModel.analytics.trackPopupClick("Delete", "Delete", "Edit Card Information")

internal fun logPopupCancelButtonInteraction(viewModel: AddACardViewModel) =
    viewModel.analytics.trackPopupClick("Cancel", "Cancel", "Edit Card Information")

internal fun logDeleteCardPopupImpression(viewModel: AddACardViewModel) =
    viewModel.analytics.trackEvent("Popup", "Delete Card", "Edit Card Information")
