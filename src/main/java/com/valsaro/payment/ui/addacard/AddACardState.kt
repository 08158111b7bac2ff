/*
 * Holds the immutable state of a form for adding or editing a payment card. The state covers what
 * the user has typed, a nullable error message for each field, flags that show or hide fields,
 * bottom sheets and alerts, the display labels, and the choices for an update. The enum describes
 * what an update of a stored card sends. A new state comes from copy() on the previous one.
 * Because a data class compares by value, two states with equal fields are equal.
 */
package com.valsaro.payment.ui.addacard

import com.valsaro.payment.reusables.TextFieldState
import com.valsaro.feature.commerce.reusables.validateAddressName
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.feature.commerceinterface.models.Geocoder
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Every property has a default, so AddACardState() is an empty form: strings are empty, errors are
 * null, saving to the wallet is on, set-as-default is off, cardType is OTHERS and paymentFlow is
 * Init. A null error means the field has no message. geocoderList and verifyAddresses being null
 * is a separate case from an empty list. The addressState default is evaluated on each
 * construction that omits it, giving a new TextFieldState that validates with validateAddressName.
 * copy() reuses the current instance unless another one is passed. updatePayload stays null until
 * a CVV or ALL update is chosen.
 */
data class AddACardState(
    val isLoading: Boolean = false,
    val cardNumber: String = "",
    val encryptedCardNumber: String = "",
    val nonEncryptedCardNumber: String = "",
    val isUpgradePaymentFlow: Boolean = false,
    val bin: String = "",
    val expiryDate: String = "",
    val cvv: String = "",
    val zipCode: String = "",
    val nickName: String = "",
    val savePaymentMethodToWallet: Boolean = true,
    val setAsDefaultPaymentMethod: Boolean = false,
    val expirationDate: String = "",
    val isShowCVVHelpBottomSheet: Boolean = false,
    val cardType: CardType = CardType.OTHERS,
    val firstName: String = "",
    val lastName: String = "",
    val nameOnCard: String = "",
    val apartment: String = "",
    val address: String = "",
    val city: String = "",
    val state: String = "",
    val paymentAddress: String = "",
    val useAsPaymentAddress: Boolean = true,
    val paymentAdded: Boolean = false,
    val issuerCardCategory: String = "",

    val firstNameError: String? = null,
    val lastNameError: String? = null,
    val nameOnCardError: String? = null,
    val cardNumberError: String? = null,
    val nickNameError: String? = null,
    val expirationDateError: String? = null,
    val cvvError: String? = null,
    val cityError: String? = null,
    val apartmentError: String? = null,
    val zipcodeError: String? = null,
    val stateError: String? = null,

    val shouldShowZipCode: Boolean = false,
    val shouldShowNickName: Boolean = true,
    val shouldShowSaveToMyWallet: Boolean = true,
    val shouldShowSetAsDefault: Boolean = true,
    val shouldShowUseThisPaymentAddress: Boolean = false,
    val shouldEncryptCvv: Boolean = true,
    val suggestedAddressExpanded: Boolean = false,
    val geocoderList: ImmutableList<Geocoder>? = null,
    val isDropdownExpanded: Boolean = false,
    val verifyAddresses: ImmutableList<*>? = null,
    val isVerifyAddressBottomSheetOpen: Boolean = false,
    val paymentFlow: PaymentFlow = PaymentFlow.Init,
    val isCardNumberEdited: Boolean = false,
    val shouldShowNameOnCard: Boolean = false,
    val shouldShowFirstLastName: Boolean = false,
    val stateCodes: ImmutableList<String> = persistentListOf(),
    val stateNames: ImmutableList<String> = persistentListOf(),
    val addressState: TextFieldState = TextFieldState(validator = ::validateAddressName),

    val addACardTitleLabel:String ="",

    val continueButtonLabel:String ="",

    val deleteButtonLabel:String ="",

    val zipCodeLabel:String ="",

    val nickNameLabel:String ="",

    val firstNameLabel:String ="",

    val lastNameLabel:String ="",

    val nameOnCardLabel:String ="",

    val saveWalletLabel:String ="",

    val saveAccountLabel:String ="",

    val setAsDefaultLabel:String ="",

    val useThisAsAddressLabel:String ="",

    val addressLabel:String ="",

    val apartmentLabel:String ="",

    val cityLabel:String ="",

    val stateLabel:String ="",

    val appBarTitle:String ="",

    val errorLabel:String ="",

    val shouldShowInformationBar: Boolean = false,

    val information:String ="",

    val isEditCard: Boolean = false,

    val encryptedSecureMessage:String ="",

    val isShowAccountHelpBottomSheet:Boolean = false,

    val isDeleteCardErrorAlert:Boolean = false,

    val deleteCardErrorAlertTitle:String ="",

    val deleteCardErrorAlertText:String ="",

    val deleteCardErrorAlertPosBtnText:String ="",

    val deleteCardErrorAlertNegBtnText:String ="",

    val isShowAlertNegativeButton:Boolean = false,

    val isServerError:Boolean = false,

    val isDeletePaymentFeatureFlag:Boolean = false,

    val isSavedCardMove: Boolean = false,

    val isUpdateFlow: Boolean = false,

    val updateVisible: Boolean = false,

    val updatePayload: UpdatePayload? = null,
)

/**
 * What an update of a stored card sends: only the CVV of a masked card, or every field.
 */
enum class UpdatePayload { CVV, ALL }
