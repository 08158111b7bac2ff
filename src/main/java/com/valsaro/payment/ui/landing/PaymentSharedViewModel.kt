/*
 * Runs the shared state behind a bill-payment landing screen and its chooser, amount and
 * add-method screens. Once the login level is confirmed, or after a silent login succeeds, it
 * reads the wallet size from CMS config, applies feature flags, then loads bill details and then
 * stored payment methods, in that order. Bill loading works out the due labels, the amounts and
 * the preselected amount option; wallet loading builds the display list and picks a preselected
 * method. UI events arrive through onEvent, which changes the state, checks amounts and payment
 * choices, and starts add-card or add-bank flows by writing into the shared PaymentFlowManager
 * before it navigates. Payment errors become an alert whose positive button routes the user
 * according to the stored error type.
 */
package com.valsaro.payment.ui.landing

import androidx.compose.material3.SnackbarDuration
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.ErrorResponse
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.feature.commerceinterface.repository.ICommerceRepository
import com.valsaro.payment.R
import com.valsaro.payment.analytics.PaymentAnalyticsManager
import com.valsaro.payment.navGraph.PaymentNavigationBase
import com.valsaro.paymentinterface.models.BankAccount
import com.valsaro.paymentinterface.models.BillInfo
import com.valsaro.paymentinterface.models.PaymentErrors
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.models.toCardType
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.AmountSelectionType
import com.valsaro.paymentinterface.util.CardType
import com.valsaro.paymentinterface.util.DecimalFormatter
import com.valsaro.paymentinterface.util.PaymentFlowManager
import com.valsaro.paymentinterface.util.formatDisplayDate
import com.valsaro.paymentinterface.util.isDateBeforeToday
import com.valsaro.paymentinterface.util.toCreditCardType
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Provider

/**
 * Several dependencies are internal rather than private, so code in the same module can reach
 * them. The payment repository comes through a Provider, and each load calls get() on it.
 */
@HiltViewModel
class PaymentSharedViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    internal val analyticsManager: PaymentAnalyticsManager,
    internal val paymentRepository: Provider<IPaymentRepository>,
    internal val commerceRepository: ICommerceRepository,
    val navigationManager: NavigationManager,
    internal val paymentFlowManager: PaymentFlowManager,
    private val languageService: LanguageService,
    internal val authServiceProvider: AuthServiceProvider,
    private val snackBarDelegate: SnackBarDelegate,
    private val iCmsRepository: ICmsRepository,
    internal val paymentUseCase: PaymentUseCase,
    internal val decimalFormatter: DecimalFormatter,
    private val getAllFeaturesUseCase: GetAllFeaturesUseCase
) : BaseViewModel<PaymentSharedEvent, PaymentSharedState>(analyticsHelper) {

    /**
     * Holds the Rx subscription from the silent login, so onCleared can dispose it and its
     * callbacks stop running once the view model is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * The pay-bill caption is set first, before any network work, so the button shows the
     * add_amount text followed by a colon while loading runs.
     */
    init {
        updateState { state -> state.copy(payBill = languageService.getFormattedString(R.string.add_amount) + ":") }
        val authLevel = authServiceProvider.getAuthLevel()

        // Only the LOA1, LOA2 and LOA3 codes count as logged in. Any other value starts a silent
        // login. If that login fails, only isLoading is cleared: no bill or wallet load starts and
        // no alert is shown.
        if (authLevel == AuthorizationLevels.LOA1.code || authLevel == AuthorizationLevels.LOA2.code || authLevel == AuthorizationLevels.LOA3.code) {
            initPaymentConfig()
        } else {
            // Not logged in at a sufficient level yet: request a login first
            authServiceProvider.authenticateSilently()
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // Runs on an io-scheduler thread. initPaymentConfig launches its own coroutine
                    // in viewModelScope, so the loading work does not stay on this thread.
                    initPaymentConfig()
                }, {
                    updateState { state ->
                        state.copy(isLoading = false)
                    }
                }).also { disposables.add(it) }
        }
    }

    /**
     * Bill loading sets isLoading, fetches the payment config and turns the response into labels,
     * amounts and the preselected amount option. Later steps read state.value straight after
     * updateState calls, so they rely on those updates being visible at once. isLoading is cleared
     * at the end on both the success and failure paths.
     */
    private suspend fun loadBillDetails() {
        updateState { state -> state.copy(isLoading = true) }
        // Gets a repository from the Provider for this call only. It is not held in a field.
        val repository = paymentRepository.get()
        // Any result other than Success, whatever its subtype, goes to the failure branch and its
        // maintenance alert.
        when (val result = repository.fetchPaymentConfig()) {
            is NetworkResult.Success -> {
                // A Success with null data skips all derivation, and only the final isLoading
                // reset runs.
                val billDetails = result.response.data
                if (billDetails != null) {
                    updateState { state ->
                        state.copy(
                            //Bill Details
                            billInfo = billDetails.billInfo ?: BillInfo(),
                            restorationQuote = billDetails.restorationQuote,
                            involuntarySuspended = billDetails.involuntarySuspended)
                    }

                    // The arrangement card is turned on when the account is eligible or has a
                    // positive amount more than 30 days past due. Nothing here turns the flag back
                    // off.
                    val eligible = billDetails.paymentArrangement
                    if (eligible != null) {
                        if (eligible.eligible || eligible.pastDueAmountGreaterThan30days > 0.0) {
                            updateState { state -> state.copy(isPaymentArrangementCard = true) }
                        }
                    }

                    //In-Voluntary Suspension
                    if (billDetails.involuntarySuspended) {
                        // The status was written to state by withFeatureFlags in
                        // getPaymentFeatureFlags before this load ran. WEB goes to root and opens
                        // otpUrl; OFF and OUTAGE go to root and show the unknown-error snackbar;
                        // any other status stays in the app. In every case the method carries on
                        // deriving state after navigating.
                        when (state.value.suspendedFeatureFlagStatus) {
                            FeatureStatus.WEB -> {
                                navigationManager.navigateToRoot()
                                navigateToWeb()
                            }

                            FeatureStatus.OFF, FeatureStatus.OUTAGE -> {
                                navigationManager.navigateToRoot()
                                showSnackBar(
                                    languageService.getFormattedString(R.string.unknown_error)
                                ) { }
                            }

                            else -> {}
                        }
                    }

                    //Available Total Amount
                    val restorationQuote = billDetails.restorationQuote
                    // Restoration totals are shown only for a suspended account whose quote has a
                    // positive per-line restoration fee. Formatting uses Locale.US with two
                    // decimals, so 45.5 becomes "45.50" with a dot whatever the device locale.
                    if (state.value.involuntarySuspended && restorationQuote != null && restorationQuote.restorationFeeForEachLine > 0.0) {
                        updateState { state ->
                            state.copy(
                                totalAmountToRestore = String.format(Locale.US, "%.2f", restorationQuote.totalDue),
                                minAmountToRestoreService = String.format(Locale.US, "%.2f", restorationQuote.minAmountToRestoreService),
                                isShowInfoIcon = true
                            )
                        }
                    }

                    // Log BillDetails screen impression event
                    viewModelScope.launch(Dispatchers.IO) {
                        // Impression logging runs in its own IO coroutine, so it does not hold up
                        // the state derivation that follows.
                        logScreenImpression()
                    }

                    //Get Current Due Amount
                    val billInfo = state.value.billInfo
                    // For a suspended account with a quote, the pair is (totalDue,
                    // minAmountToRestoreService). Otherwise it is (currentDueAmount,
                    // pastDueAmount). Null members of the pair become 0.0 just below.
                    val amounts = if (state.value.involuntarySuspended && state.value.restorationQuote != null) {
                        val quote = state.value.restorationQuote
                        quote?.totalDue to quote?.minAmountToRestoreService
                    } else {
                        billInfo.currentDueAmount to billInfo.pastDueAmount
                    }

                    val billDueDate = billInfo.billDueDate
                    val currentDue = amounts.first ?: 0.0
                    val pastDueAmt = amounts.second ?: 0.0

                    // A zero due amount clears the label. The second branch matches every other
                    // number, including a negative credit. A NaN amount matches neither branch and
                    // leaves the label and amounts as they were.
                    when {
                        currentDue == 0.0 -> updateState { state ->
                            state.copy(currentDueLabel = "")
                        }
                        currentDue == pastDueAmt || currentDue > 0.0 || currentDue < 0.0 -> {
                            // isDateBeforeToday is compared with true, so a null result counts as
                            // not overdue. For example, due 80 and past due 80 with yesterday's
                            // due date picks was_smth_due_smth; the same amounts with tomorrow's
                            // date pick smth_due_smth.
                            val txtValue = if (isDateBeforeToday(billDueDate) == true && currentDue == pastDueAmt) {
                                languageService.getFormattedString(R.string.was_smth_due_smth)
                            } else {
                                languageService.getFormattedString(R.string.smth_due_smth)
                            }

                            updateState { state ->
                                state.copy(
                                    currentDueLabel = txtValue,
                                    currentDueAmount = String.format(Locale.US, "%.2f", currentDue),
                                    pastDueAmount = String.format(Locale.US, "%.2f", pastDueAmt),
                                    billDueDate = billDueDate
                                )
                            }
                        }
                    }

                    //Card Labels and preselected amount
                    val restorationInfo = state.value.restorationQuote
                    // isRestoreAmountDue needs a quote whose total equals its restore minimum and
                    // a due date in the past. isPastDueAmountDue needs no quote, equal current and
                    // past-due amounts, and a due date in the past. A null date result makes both
                    // false.
                    val isRestoreAmountDue = restorationInfo != null &&
                            restorationInfo.totalDue == restorationInfo.minAmountToRestoreService &&
                            isDateBeforeToday(billInfo.billDueDate) == true
                    val isPastDueAmountDue = restorationInfo == null &&
                            billInfo.currentDueAmount == billInfo.pastDueAmount &&
                            isDateBeforeToday(billInfo.billDueDate) == true
                    val hasCurrentDue = billInfo.currentDueAmount > 0.0
                    // Past due counts when pastDueAmount is positive and either the two amounts
                    // differ or they are equal with a due date not yet passed. For example,
                    // current 120 and past 40 gives true; current 50 and past 0 gives false.
                    val hasPastDue = billInfo.pastDueAmount > 0.0 &&
                            (isDateBeforeToday(billInfo.billDueDate) == false && billInfo.currentDueAmount == billInfo.pastDueAmount ||
                                    billInfo.currentDueAmount != billInfo.pastDueAmount)

                    // The suspended, all-due case also sets isTotalAmountCardOnly as a side effect
                    // of picking the label. Nothing in this method sets it back to false.
                    val totalAmountCardLabel = if (state.value.involuntarySuspended && (isRestoreAmountDue || isPastDueAmountDue)) {
                        updateState { state -> state.copy(isTotalAmountCardOnly = true) }
                        languageService.getFormattedString(2132023999)
                    } else if (state.value.involuntarySuspended) {
                        languageService.getFormattedString(2132023998)
                    } else {
                        languageService.getFormattedString(2132024000)
                    }

                    // Branch order decides the result. Suspended accounts get TOTALAMOUNT or
                    // PASTDUE; others get PASTDUE first, then TOTALAMOUNT, then OTHERS. For
                    // example, not suspended with current 120 and past 40 gives PASTDUE; current
                    // 50 and past 0 gives TOTALAMOUNT; both zero gives OTHERS.
                    val amountSelectionType = when {
                        state.value.involuntarySuspended && (isRestoreAmountDue || isPastDueAmountDue) -> AmountSelectionType.TOTALAMOUNT
                        state.value.involuntarySuspended && !isRestoreAmountDue && !isPastDueAmountDue -> AmountSelectionType.PASTDUE
                        !state.value.involuntarySuspended && hasPastDue -> AmountSelectionType.PASTDUE
                        !state.value.involuntarySuspended && hasCurrentDue -> AmountSelectionType.TOTALAMOUNT
                        else -> AmountSelectionType.OTHERS
                    }

                    // The past-due card label depends only on whether the account is suspended.
                    val pastDueCardLabel = if (state.value.involuntarySuspended) {
                        languageService.getFormattedString(2132023999)
                    } else {
                        languageService.getFormattedString(2132023995)
                    }

                    // The preselected option and both card labels are written in one update, so
                    // the UI never shows a new selection with old labels.
                    updateState { state ->
                        state.copy(
                            amountSelectedIndex = amountSelectionType,
                            totalAmount = totalAmountCardLabel,
                            pastDue = pastDueCardLabel
                        )
                    }

                    if (amountSelectionType != AmountSelectionType.OTHERS) {
                        updatePayBillButtonValue(state.value.selectedAmount)
                    }
                    // formatCurrency shows selectedAmount in US dollars. For example, "12.5" shows
                    // as "$12.50", and text that does not parse shows as "$0.00".
                    updatePayBillButtonValue(state.value.selectedAmount)

                    //AutoPay Tidbit
                    val isAutoPayEnabled = state.value.autoPayEnrolled == true && state.value.isAutoPayActive == true
                    val isAutoPayPending = state.value.autoPayEnrolled == true && state.value.isAutoPayActive == false
                    var autoPayLabel: String? = null
                    if (isAutoPayEnabled) {
                        autoPayLabel = languageService.getFormattedString(2132023938)
                    } else if (isAutoPayPending) {
                        val autoPayDate = state.value.autoPayDate
                        if (autoPayDate != null) {
                            autoPayLabel = languageService.getFormattedString(2132023937, formatDisplayDate(autoPayDate)).toString()
                        }
                    }
                    updateState { state -> state.copy(autoPayLabel = autoPayLabel.orEmpty()) }
                }
            }
            else -> {
                // Loading is cleared first so a failed fetch shows the alert. navigateBack gives
                // the "try again" button, and SERVER_ERROR sends a positive click to root.
                updateState { state -> state.copy(isLoading = false) }
                if (!state.value.isLoading) {
                    showErrorAlert(
                        languageService.getFormattedString(R.string.android_maintenance_title_1), languageService.getFormattedString(R.string.android_maintenance_msg), false, false, PaymentErrorType.SERVER_ERROR, true
                    )
                }
            }
        }

        // Clears isLoading on every path, which the wallet loader checks before it shows its own
        // failure alert.
        updateState { state ->
            state.copy(isLoading = false)
        }
    }

    /**
     * Wallet loading sets walletIsLoading, fetches stored payments, applies
     * StoredPaymentDataUpdate, preselects a usable method, builds the display list and sets the
     * empty or full flags. After an edit or delete, it instead rebuilds the list with the
     * in-session card first and restores the previous selection by alias.
     */
    private suspend fun loadStoredPaymentMethods() {
        updateState { state -> state.copy(walletIsLoading = true) }
        val repository = paymentRepository.get()

        when (val result = repository.fetchStoredPayments()) {
            is NetworkResult.Success -> {
                updateState { state -> state.copy(walletIsLoading = false, walletCallSuccess = true) }
                val storedPaymentData = result.response.data

                // Null data skips the list work. The eligibility check and the edit-or-delete step
                // below still run, using whatever the state already holds.
                storedPaymentData?.let { paymentData ->

                    updateState { StoredPaymentDataUpdate(paymentData)(it) }

                    //Preselected wallet item
                    if (!paymentFlowManager.formInfo.isEditDeleteSuccess) {
                        val instruments = paymentData.paymentInstrumentList
                        val defaultInstruments = instruments.filter { it.defaultPaymentMethodIndicator == true }
                        val selectableInstruments = if (defaultInstruments.isEmpty()) {
                            instruments.filter { PaymentUseCase.isPaymentMethodUsable(it, state) }
                        } else {
                            instruments.filter { PaymentUseCase.isPaymentMethodUsable(it, state) }
                        }

                        // With no usable instrument, paymentInstruments,
                        // selectablePaymentInstruments and selectedMethod keep their earlier
                        // values.
                        if (selectableInstruments.isNotEmpty()) {
                            updateState { state ->
                                state.copy(
                                    paymentInstruments = instruments,
                                    selectablePaymentInstruments = selectableInstruments
                                )
                            }

                            // The first usable instrument becomes the selection. The when checks
                            // bank account, then credit card, then debit card, so an instrument
                            // that carries several is shown as the first one that is set.
                            val instrument = selectableInstruments.first()
                            val walletSelectedItem: PaymentMethodList? = when {
                                instrument.bankAccount != null -> {
                                    val bankAccount = instrument.bankAccount
                                    PaymentMethodList(
                                        cardName = "Bank",
                                        cardLogo = 2131234143,
                                        paymentInstrument = instrument,
                                        isCardEnabled = true,
                                        lastFourDigits = bankAccount?.bankAccountAlias?.takeLast(4) ?: "",
                                        nickName = bankAccount?.nickName ?: "",
                                        cardHolderName = bankAccount?.accountHolderNames?.first() ?: ""
                                    )
                                }
                                instrument.creditCard != null -> {
                                    val creditCard = instrument.creditCard
                                    PaymentMethodList(
                                        cardName = creditCard?.type?.name ?: "",
                                        expiryDate = "${creditCard?.expirationMonthYear?.substring(0, 2)}/${creditCard?.expirationMonthYear?.substring(2)}",
                                        cardLogo = PaymentUseCase.getCardIconResId(creditCard?.type),
                                        paymentInstrument = instrument,
                                        isCardEnabled = true,
                                        lastFourDigits = creditCard?.cardAlias?.takeLast(4) ?: "",
                                        cardType = creditCard?.type?.toCardType() ?: CardType.OTHERS,
                                        nickName = creditCard?.nickName ?: "",
                                        cardHolderName = creditCard?.cardHolderName ?: ""
                                    )
                                }
                                instrument.debitCard != null -> {
                                    val debitCard = instrument.debitCard
                                    PaymentMethodList(
                                        cardName = debitCard?.type?.name ?: "",
                                        expiryDate = "${debitCard?.expirationMonthYear?.substring(0, 2)}/${debitCard?.expirationMonthYear?.substring(2)}",
                                        cardLogo = 2131234747,
                                        paymentInstrument = instrument,
                                        isCardEnabled = true,
                                        lastFourDigits = debitCard?.cardAlias?.takeLast(4) ?: "",
                                        cardType = debitCard?.type?.toCardType() ?: CardType.OTHERS,
                                        nickName = debitCard?.nickName ?: "",
                                        cardHolderName = debitCard?.cardHolderName ?: ""
                                    )
                                }
                                else -> null
                            }

                            updateState { state -> state.copy(selectedMethod = walletSelectedItem) }
                        }
                    }

                    //Payment Methods List
                    val paymentList = ArrayList<PaymentMethodList>()
                    // Each instrument gives at most one entry, because of the continue statements,
                    // and the order is bank, then credit, then debit. An instrument with none of
                    // the three is left out of the list.
                    for (instrument in paymentData.paymentInstrumentList) {
                        if (instrument.bankAccount != null) {
                            val isBankAllowed = state.value.eligibleForBankPayment
                            // A bank entry is enabled only when its status is exactly "VALID" and
                            // bank payment is eligible.
                            val isEnabled = instrument.paymentMethodStatus == "VALID" && isBankAllowed
                            val inactiveLabel = languageService.getFormattedString(2132023793)
                            val bankAccount = instrument.bankAccount
                            paymentList.add(
                                PaymentMethodList(
                                    cardName = "Bank",
                                    cardLogo = 2131234143,
                                    paymentInstrument = instrument,
                                    isCardEnabled = isEnabled,
                                    paymentMethodStatus = instrument.paymentMethodStatus ?: "",
                                    lastFourDigits = bankAccount?.bankAccountAlias?.takeLast(4) ?: "",
                                    setAsDefaultPaymentMethod = instrument.defaultPaymentMethodIndicator ?: false,
                                    nickName = bankAccount?.nickName ?: "",
                                    invalidPaymentMethodLabel = if (!state.value.eligibleForBankPayment || isEnabled) "" else inactiveLabel,
                                    cardHolderName = bankAccount?.accountHolderNames?.first() ?: ""
                                )
                            )
                            continue
                        }
                        if (instrument.creditCard != null) {
                            val isCardAllowed = state.value.eligibleForCardPayment
                            val creditCard = instrument.creditCard
                            // A card also needs isCardExpired to be exactly false, so a null
                            // expiry flag leaves the card disabled.
                            val isEnabled = instrument.paymentMethodStatus == "VALID" && creditCard?.isCardExpired == false && isCardAllowed
                            val inactiveLabel = languageService.getFormattedString(2132023794)
                            paymentList.add(
                                PaymentMethodList(
                                    cardName = creditCard?.type?.name ?: "",
                                    expiryDate = "${creditCard?.expirationMonthYear?.substring(0, 2)}/${creditCard?.expirationMonthYear?.substring(2)}",
                                    cardLogo = PaymentUseCase.getCardIconResId(creditCard?.type),
                                    paymentInstrument = instrument,
                                    isCardEnabled = isEnabled,
                                    isCardExpired = creditCard?.isCardExpired == true,
                                    paymentMethodStatus = instrument.paymentMethodStatus ?: "",
                                    lastFourDigits = creditCard?.cardAlias?.takeLast(4) ?: "",
                                    cardType = creditCard?.type?.toCardType() ?: CardType.OTHERS,
                                    setAsDefaultPaymentMethod = instrument.defaultPaymentMethodIndicator ?: false,
                                    nickName = creditCard?.nickName ?: "",
                                    invalidPaymentMethodLabel = if (!state.value.eligibleForCardPayment || isEnabled) "" else inactiveLabel,
                                    cardHolderName = creditCard?.cardHolderName ?: ""
                                )
                            )
                            continue
                        }
                        if (instrument.debitCard != null) {
                            val isCardAllowed = state.value.eligibleForCardPayment
                            val debitCard = instrument.debitCard
                            val isEnabled = instrument.paymentMethodStatus == "VALID" && debitCard?.isCardExpired == false && isCardAllowed
                            val inactiveLabel = languageService.getFormattedString(2132023794)
                            paymentList.add(
                                PaymentMethodList(
                                    cardName = debitCard?.type?.name ?: "",
                                    expiryDate = "${debitCard?.expirationMonthYear?.substring(0, 2)}/${debitCard?.expirationMonthYear?.substring(2)}",
                                    cardLogo = 2131234747,
                                    paymentInstrument = instrument,
                                    isCardEnabled = isEnabled,
                                    isCardExpired = debitCard?.isCardExpired == true,
                                    paymentMethodStatus = instrument.paymentMethodStatus ?: "",
                                    lastFourDigits = debitCard?.cardAlias?.takeLast(4) ?: "",
                                    cardType = debitCard?.type?.toCardType() ?: CardType.OTHERS,
                                    setAsDefaultPaymentMethod = instrument.defaultPaymentMethodIndicator ?: false,
                                    nickName = debitCard?.nickName ?: "",
                                    invalidPaymentMethodLabel = if (!state.value.eligibleForCardPayment || isEnabled) "" else inactiveLabel,
                                    cardHolderName = debitCard?.cardHolderName ?: ""
                                )
                            )
                        }
                    }

                    updateState { state ->
                        state.copy(paymentMethodList = paymentList)
                    }

                    // An empty list sets walletIsEmpty. Otherwise the wallet is full when the
                    // stored count reaches maxWalletSize: with a size of 10, a count of 10 is
                    // full. Only the last branch clears both flags.
                    if (state.value.paymentMethodList.isEmpty()) {
                        updateState { state -> state.copy(walletIsEmpty = true) }
                    } else if (state.value.storedPaymentMethodsLength >= state.value.maxWalletSize) {
                        updateState { state -> state.copy(walletIsFull = true) }
                    } else {
                        updateState { state -> state.copy(walletIsEmpty = false, walletIsFull = false) }
                    }
                }

                // When neither banks nor cards are eligible, an alert with only a subtitle is
                // shown. It has SERVER_ERROR and navigateBack set, so its button reads try_again
                // and a positive click returns to root.
                if (!state.value.eligibleForBankPayment && !state.value.eligibleForCardPayment) {
                    viewModelScope.launch(Dispatchers.IO) {
                        logVisitTMobileStorePopupEvent()
                    }
                    showErrorAlert(
                        null, languageService.getFormattedString(R.string.pay_bill_setup_autopay), false, false, PaymentErrorType.SERVER_ERROR, true
                    )
                }

                if (paymentFlowManager.formInfo.isEditDeleteSuccess) {
                    // Works on a mutable copy, so the in-session card can be put in before it is
                    // written back to state.
                    val paymentMethodList = state.value.paymentMethodList.filterIsInstance<PaymentMethodList>().toMutableList()

                    // The in-session card always goes to index 0. It replaces a leading isNewCard
                    // entry rather than stacking on top of it, so at most one such entry sits in
                    // front.
                    state.value.inSessionCard?.let { inSessionCard ->
                        if (paymentMethodList.isNotEmpty() && paymentMethodList.first().isNewCard) {
                            paymentMethodList.removeAt(0)
                            paymentMethodList.add(0, inSessionCard)
                        } else
                            paymentMethodList.add(0, inSessionCard)
                    }

                    updateState { currentState ->
                        currentState.copy(
                            paymentMethodList = paymentMethodList
                        )
                    }
                    // Clearing the flag sends the next load through normal preselection, and stops
                    // fetchStoredPayments from reloading again.
                    paymentFlowManager.updateFormInfo(paymentFlowManager.formInfo.copy(isEditDeleteSuccess = false))

                    var selectedIndex = 0

                    // Finds the last entry whose bank, credit or debit alias matches the current
                    // selection, and falls back to 0. For example, with [in-session, bank, card
                    // with the matching alias], it finds 2.
                    paymentMethodList.forEachIndexed { index, item ->
                        val bankAccount = item.paymentInstrument.bankAccount
                        val selectedBankAccount = state.value.selectedMethod?.paymentInstrument?.bankAccount
                        if (bankAccount != null && selectedBankAccount != null
                            && bankAccount.bankAccountAlias == selectedBankAccount.bankAccountAlias) {
                            selectedIndex = index
                        }
                        val creditCard = item.paymentInstrument.creditCard
                        val selectedCreditCard = state.value.selectedMethod?.paymentInstrument?.creditCard
                        if (creditCard != null && selectedCreditCard != null
                            && creditCard.cardAlias == selectedCreditCard.cardAlias) {
                            selectedIndex = index
                        }
                        val debitCard = item.paymentInstrument.debitCard
                        val selectedDebitCard = state.value.selectedMethod?.paymentInstrument?.debitCard
                        if (debitCard != null && selectedDebitCard != null
                            && debitCard.cardAlias == selectedDebitCard.cardAlias) {
                            selectedIndex = index
                        }
                    }

                    // The entry at the found index is kept only if it is the in-session card or is
                    // still usable. Otherwise the selection becomes null, but the index is still
                    // stored.
                    val selectedMethodList: PaymentMethodList? = if (paymentMethodList.isNotEmpty()) {
                        val firstItem = paymentMethodList[selectedIndex]
                        if (firstItem.isInSessionCard || PaymentUseCase.isPaymentMethodUsable(firstItem.paymentInstrument, state)) {
                            firstItem
                        } else null
                    } else null

                    updateState { state ->
                        state.copy(
                            selectedMethod = selectedMethodList,
                            paymentSelectedIndex = selectedIndex
                        )
                    }

                    // Puts the SDK mode back to Init once the list has been rebuilt after the edit
                    // or delete.
                    paymentFlowManager.updateCaptureConfig(paymentFlowManager.captureConfig.copy(paymentSDKMode = PaymentFlow.Init))
                }
            }
            else -> {
                updateState { state -> state.copy(walletIsLoading = false, walletCallSuccess = false) }
                // isLoading is normally false by now, because getPaymentFeatureFlags runs
                // loadBillDetails, which clears it, before this method.
                if (!state.value.isLoading) {
                    showErrorAlert(
                        languageService.getFormattedString(R.string.android_maintenance_title_1), languageService.getFormattedString(R.string.android_maintenance_msg), false, false, PaymentErrorType.SERVER_ERROR, true
                    )
                }
            }
        }
    }

    //Check for Available Restoration Funds
    fun getRestorationTotalDue(): Float? {
        // Returns the restoration total as a Float only for a suspended account with a quote.
        // Other accounts get 0f.
        return when {
            state.value.involuntarySuspended && state.value.restorationQuote != null -> {
                state.value.restorationQuote?.totalDue?.toFloat()
            }
            else -> 0.0f
        }
    }

    //Check which Payment Method is Enabled
    fun hasSelectedPaymentMethod(list: List<PaymentMethodList>): Boolean {
        // True when any entry is enabled, whether or not one is selected.
        return list.any { it.isCardEnabled }
    }

    fun formatCurrency(amount: String): String {
        val value = amount.toDoubleOrNull() ?: 0.0
        // Text that does not parse counts as 0.0. For example, "1234.5" gives "$1,234.50" and
        // "abc" gives "$0.00".
        return NumberFormat.getCurrencyInstance(Locale.US).format(value)
    }

    //Display Common Error Message
    fun showErrorAlert(
        titleOfSheet: String?,
        subtitleOfSheet: String?,
        isNegButtonEnabled: Boolean = false,
        isPosButtonEnabled: Boolean = false,
        paymentErrorType: PaymentErrorType = PaymentErrorType.NO_ERROR,
        navigateBack: Boolean = false
    ) {
        // A null title or subtitle becomes an empty string. The positive text is try_again when
        // navigateBack is set, and ok otherwise. backgroundAlpha is 0 while the alert shows, and
        // either button click sets it back to 1.
        updateState { state ->
            state.copy(
                isPayBillErrorAlert = true,
                isShowAlertNegativeButton = isNegButtonEnabled,
                payBillErrorAlertPosBtnText = if (navigateBack) languageService.getFormattedString(R.string.try_again) else languageService.getFormattedString(R.string.ok),
                payBillErrorAlertTitle = titleOfSheet ?: "",
                payBillErrorAlertText = subtitleOfSheet ?: "",
                isNavigateBackOnServerError = navigateBack,
                paymentErrorType = paymentErrorType,
                backgroundAlpha = 0.0F
            )
        }
    }

    /**
     * A new card or bank from the add flow is put in first. A reload happens only after a
     * successful edit or delete.
     */
    fun fetchStoredPayments() {
        // The two coroutines are launched separately, with no order between them. Reloading
        // happens only when the flow manager reports a successful edit or delete.
        viewModelScope.launch { prefillPaymentMethod() }
        if (paymentFlowManager.formInfo.isEditDeleteSuccess) {
            viewModelScope.launch {
                loadStoredPaymentMethods()
            }
        }
    }

    /**
     * A null response or an unknown code falls to the generic maintenance alert. Hard declines
     * show both buttons and send a positive click to choose_payment; a soft decline opens the edit
     * flow. Duplicate and bank-rejected errors use NO_ERROR, so their positive click only closes
     * the alert and resets the amount.
     */
    fun handlePaymentError(errorResponse: ErrorResponse?) {
        val errorCode = errorResponse?.code

        when (errorCode) {
            PaymentErrors.HardDeclineD.value, PaymentErrors.HardDeclineT.value, PaymentErrors.HardDeclineN.value -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logPaymentFailedErrorPopupEvent()
                }
                showErrorAlert(
                    languageService.getFormattedString(R.string.payment_failed_title),
                    languageService.getFormattedString(R.string.payment_failed_msg),
                    isNegButtonEnabled = true,
                    isPosButtonEnabled = true,
                    paymentErrorType = PaymentErrorType.HARD_DECLINE)
            }
            PaymentErrors.DuplicatePayment.value -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logAlreadyMadePaymentPopupEvent()
                }
                showErrorAlert(
                    languageService.getFormattedString(R.string.payment_already_made_title),
                    languageService.getFormattedString(R.string.payment_already_made_msg))
            }
            PaymentErrors.BankRejected.value -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logOverpaymentPopupEvent()
                }
                showErrorAlert(
                    languageService.getFormattedString(R.string.overpayment_title),
                    languageService.getFormattedString(R.string.overpayment_msg))
            }
            PaymentErrors.SoftDecline.value -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logWrongPaymentDetailsErrorPopupEvent()
                }
                showErrorAlert(
                    languageService.getFormattedString(R.string.wrong_payment_details_title),
                    languageService.getFormattedString(R.string.wrong_payment_details_msg),
                    isNegButtonEnabled = true,
                    isPosButtonEnabled = false,
                    paymentErrorType = PaymentErrorType.SOFT_DECLINE)
            }
            else -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logUserAttemptsToPayErrorPopupEvent()
                }
                showErrorAlert(
                    languageService.getFormattedString(R.string.android_maintenance_title_1),
                    languageService.getFormattedString(R.string.android_maintenance_msg)
                )
            }
        }
    }


    /**
     * resetPaymentData runs before anything is written, because calling it afterwards would wipe
     * the new instrument and form info. With an item the flow is an edit, either in-session or
     * stored; without one it stays Init and isInSession is true. isEditFlow is passed on as
     * isDefaultCard.
     */
    fun startAddBankFlow(item: PaymentMethodList?, isEditFlow: Boolean) {
        var flow: PaymentFlow = PaymentFlow.Init
        paymentFlowManager.resetPaymentData()

        item?.let {
            paymentFlowManager.instrument = item.paymentInstrument
            flow = if (item.isInSessionCard) {
                PaymentFlow.EditInSessionCard
            } else {
                PaymentFlow.EditStoredPayment
            }

            paymentFlowManager.formInfo = item.toPaymentFormInfo()
        }

        paymentFlowManager.updateCaptureConfig(
            paymentFlowManager.captureConfig.copy(
                isPayByCard = false,
                isEditInfo = true,
                isInSession = !(flow is PaymentFlow.EditInSessionCard || flow is PaymentFlow.EditStoredPayment),
                isFromLanding = true,
                isEditCard = false,
                isFromAddBank = true,
                isAddBank = false,
                paymentSDKMode = flow,
                isDefaultCard = isEditFlow))

        // With no item, the add-bank screen starts from an empty BankAccount.
        paymentFlowManager.bankAccount = item?.paymentInstrument?.bankAccount ?: BankAccount()
        navigationManager.navigateToRoute("add_a_bank")
    }

    /**
     * Same setup as the bank flow, but with isPayByCard true. The instrument is stored only when
     * the item has one, and no bank account is set.
     */
    fun startAddCardFlow(item: PaymentMethodList?, isEditFlow: Boolean){
        var flow: PaymentFlow = PaymentFlow.Init

        paymentFlowManager.resetPaymentData()

        item?.let {
            flow = if (item.isInSessionCard) {
                PaymentFlow.EditInSessionCard
            } else {
                PaymentFlow.EditStoredPayment
            }

            paymentFlowManager.formInfo = item.toPaymentFormInfo()
        }

        item?.paymentInstrument?.let { paymentFlowManager.instrument = it }

        paymentFlowManager.updateCaptureConfig(paymentFlowManager.captureConfig.copy(
            isPayByCard = true,
            isEditInfo = true,
            isInSession = !(flow is PaymentFlow.EditInSessionCard || flow is PaymentFlow.EditStoredPayment),
            isFromLanding = true,
            isEditCard = false,
            isFromAddBank = true,
            isAddBank = false,
            paymentSDKMode = flow,
            isDefaultCard = isEditFlow))

        navigationManager.navigateToRoute("add_a_card")
    }

    //Navigate to Web
    fun navigateToWeb() {
        // An empty otpUrl shows the unknown-error snackbar instead of opening a link.
        val url = state.value.otpUrl

        if (url.isNotEmpty()) {
            navigationManager.handleUrl(url)
        } else {
            showSnackBar(languageService.getFormattedString(R.string.unknown_error)) { }
        }
    }

    fun initPaymentConfig() {
        // When the config or its maxWalletSize is missing, the current maxWalletSize is kept. The
        // feature-flag coroutine then loads the bill and the wallet.
        val paymentsConfig = iCmsRepository.getConfig()?.modules?.payments?.config

        updateState { state ->
            state.copy(maxWalletSize = paymentsConfig?.maxWalletSize ?: state.maxWalletSize)
        }

        viewModelScope.launch {
            getPaymentFeatureFlags()
        }
    }

    override fun onEvent(event: PaymentSharedEvent) {
        when {
            event is PaymentSharedEvent.OnPaymentMethodOptionSelected -> {
                // Tapping the already selected index keeps selectedMethod. Any other index clears
                // it until the continue handler picks the entry at the new index.
                updateState { state ->
                    state.copy(
                        selectedMethod = if (state.paymentSelectedIndex == event.index) {
                            state.selectedMethod
                        } else {
                            null
                        },
                        paymentSelectedIndex = event.index
                    )
                }
            }
            event is PaymentSharedEvent.OnSelectAmountOptionSelected -> {
                when (event.type) {
                    // Other amount opens the enter-amount sheet and leaves selectedAmount as it
                    // is, so the button shows the earlier amount until the sheet's continue action
                    // sets a new one.
                    AmountSelectionType.OTHERAMOUNT -> {
                        updateState { state ->
                            state.copy(
                                payBill = "",
                                amountSelectedIndex = event.type,
                                showEnterAmount = true
                            )
                        }

                        updatePayBillButtonValue(state.value.selectedAmount)
                    }
                    else -> {
                        updateState { state ->
                            state.copy(
                                payBill = "",
                                amountSelectedIndex = event.type,
                                selectedAmount = event.selectedAmount
                            )
                        }

                        updatePayBillButtonValue(state.value.selectedAmount)
                    }
                }
            }
            // Checks run in order: an unset amount with no method, then an unset amount, then an
            // amount type that is missing or empty, then a missing method, then payment. For
            // example, OTHERAMOUNT with an empty otherAmountValue gives
            // please_add_amount_to_proceed.
            event == PaymentSharedEvent.OnPayBillButtonClicked -> {
                when {
                    state.value.amountSelectedIndex == AmountSelectionType.OTHERS && !state.value.isLandingPaymentMethodSelected -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            logPayBillAmountAndMethodValidationErrorEvent()
                        }
                        showErrorAlert(
                            languageService.getFormattedString(R.string.transaction_failed),
                            languageService.getFormattedString(R.string.select_payment_method_to_pay_bill_mask)
                        )
                    }
                    state.value.amountSelectedIndex == AmountSelectionType.OTHERS -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            logPaymentAmountValidationErrorEvent()
                        }
                        showErrorAlert(
                            languageService.getFormattedString(R.string.transaction_failed),
                            languageService.getFormattedString(R.string.please_select_an_amount)
                        )
                    }
                    state.value.amountSelectedIndex != AmountSelectionType.TOTALAMOUNT && state.value.amountSelectedIndex != AmountSelectionType.PASTDUE &&
                            (state.value.amountSelectedIndex != AmountSelectionType.OTHERAMOUNT || state.value.otherAmountValue == "") -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            logPaymentAmountValidationErrorEvent()
                        }
                        showErrorAlert(
                            languageService.getFormattedString(R.string.transaction_failed),
                            languageService.getFormattedString(R.string.please_add_amount_to_proceed)
                        )
                    }
                    !state.value.isLandingPaymentMethodSelected -> {
                        viewModelScope.launch(Dispatchers.IO) {
                            logPaymentMethodValidationErrorEvent()
                        }
                        showErrorAlert(
                            languageService.getFormattedString(R.string.transaction_failed),
                            languageService.getFormattedString(R.string.select_payment_method_alert)
                        )
                    }
                    else -> {
                        val methodSelected = state.value.selectedMethod?.cardType?.toCreditCardType()?.name
                        viewModelScope.launch(Dispatchers.IO) {
                            logPayBillButtonInteraction(methodSelected)
                        }
                        val isNewCard = state.value.selectedMethod?.isNewCard
                        // Payment starts only when selectedMethod is not null. isNewCard is read
                        // before the coroutine launches.
                        state.value.selectedMethod?.let { viewModelScope.launch { processPayment(isNewCard, method = it) } }
                    }
                }
            }
            event is PaymentSharedEvent.OnNavigateToChooseAPaymentMethod -> {
                viewModelScope.launch(Dispatchers.IO) {
                    logAddPaymentMethodInteraction()
                }
                navigationManager.navigateToRoute("choose_payment")
            }
            event is PaymentSharedEvent.OnClickContinueButton -> {
                // With an empty list, continue does nothing. Otherwise the amount resets to OTHERS
                // and "0", and the landing takes the method at paymentSelectedIndex.
                if (state.value.paymentMethodList.isNotEmpty()) {
                    val isEditPaymentFeatureFlag = state.value.isEditPaymentFeatureFlag
                    viewModelScope.launch(Dispatchers.IO) {
                        logContinueButtonInteraction(isEditPaymentFeatureFlag)
                    }
                    updateState { state ->
                        state.copy(
                            isOpenBottomSheet = false,
                            amountSelectedIndex = AmountSelectionType.OTHERS,
                            selectedAmount = "0",
                            payBill = languageService.getFormattedString(R.string.add_amount) + ":",
                            // The method picked on the chooser becomes the landing's method.
                            selectedMethod = state.paymentMethodList.getOrNull(state.paymentSelectedIndex) as? PaymentMethodList
                                ?: state.selectedMethod,
                            isLandingPaymentMethodSelected = true)
                    }
                    navigationManager.navigateToRoot()
                }
            }
            event is PaymentSharedEvent.OnNavigateToAddACard -> {
                // When adding to a full wallet, the flow becomes PayByCard with isAddCard set and
                // isFromLanding cleared. The return skips the analytics event and
                // startAddCardFlow.
                if (!event.isEditFlow && state.value.storedPaymentMethodsLength >= state.value.maxWalletSize) {
                    var flow: PaymentFlow = PaymentFlow.PayByCard
                    paymentFlowManager.resetPaymentData()

                    event.paymentMethodList?.let {
                        flow = if (it.isInSessionCard) {
                            PaymentFlow.EditInSessionCard
                        } else {
                            PaymentFlow.EditStoredPayment
                        }

                        paymentFlowManager.formInfo = it.toPaymentFormInfo()
                    }

                    event.paymentMethodList?.paymentInstrument?.let {
                        paymentFlowManager.instrument = it
                    }

                    paymentFlowManager.updateCaptureConfig(
                        paymentFlowManager.captureConfig.copy(
                            isPayByCard = true,
                            isEditInfo = false,
                            isInSession = false,
                            isFromLanding = false,
                            isEditCard = false,
                            isFromAddBank = true,
                            isAddBank = false,
                            paymentSDKMode = flow,
                            isAddCard = true
                        )
                    )
                    navigationManager.navigateToRoute("add_a_card")
                    return
                }
                val isEditPaymentFeatureFlag = state.value.isEditPaymentFeatureFlag
                viewModelScope.launch(Dispatchers.IO) {
                    logAddACardButtonInteraction(isEditPaymentFeatureFlag)
                }

                // The normal path always passes false for isEditFlow, whatever the event carries.
                startAddCardFlow(event.paymentMethodList, false)
            }
            event is PaymentSharedEvent.OnNavigateToAddABank -> {
                // With the edit flag on and an item present, the bank edit flow starts and the
                // handler returns before the add-bank checks.
                if (state.value.isEditPaymentFeatureFlag) {
                    event.paymentMethodList?.let {
                        viewModelScope.launch(Dispatchers.IO) {
                            logEditBankInteraction()
                        }

                        startAddBankFlow(it, false)
                        return
                    }
                }

                if (state.value.isAddBankFeatureFlag) {
                    // The full-wallet bank path sets PayByBank and isFullWalletPayment. Fields not
                    // named in the copy keep the values captureConfig already holds.
                    if (!event.isEditFlow && state.value.storedPaymentMethodsLength >= state.value.maxWalletSize) {
                        var flow: PaymentFlow = PaymentFlow.PayByBank
                        paymentFlowManager.resetPaymentData()

                        event.paymentMethodList?.let {
                            paymentFlowManager.instrument = it.paymentInstrument
                        }

                        event.paymentMethodList?.let {
                            flow = if (it.isInSessionCard) {
                                PaymentFlow.EditInSessionCard
                            } else {
                                PaymentFlow.EditStoredPayment
                            }

                            paymentFlowManager.formInfo = it.toPaymentFormInfo()
                        }

                        paymentFlowManager.updateCaptureConfig(
                            paymentFlowManager.captureConfig.copy(
                                isEditInfo = false,
                                isInSession = false,
                                isFromLanding = false,
                                paymentSDKMode = flow,
                                isFullWalletPayment = true
                            )
                        )

                        paymentFlowManager.bankAccount = event.paymentMethodList?.paymentInstrument?.bankAccount ?: BankAccount()
                        navigationManager.navigateToRoute("add_a_bank")
                        return
                    }

                    startAddBankFlow(event.paymentMethodList, false)
                } else if (state.value.addBankUrl.isNotEmpty()) {
                    navigationManager.handleUrl(state.value.addBankUrl)
                }
            }
            event is PaymentSharedEvent.OtherAmountChanged -> {
                // Keep digits only, at most one decimal separator with two decimals
                val maxIntegerDigits = state.value.maxAllowedAmount.toString().length + 1
                val input = event.updatedText
                // A single non-digit character clears the field, and any run of zeros becomes "0".
                // Otherwise the loop keeps digits up to the limit, one separator only after a
                // digit, and at most two decimals. For example, "12.345" becomes "12.34", ".5"
                // becomes "5" and "1,000" becomes "1000" when the separator is a dot.
                val cleanedAmount = if (Regex("\\D").matches(input)) {
                    ""
                } else if (Regex("0+").matches(input)) {
                    "0"
                } else {
                    val builder = StringBuilder()
                    var hasDecimalSeparator = false
                    var decimalDigits = 0
                    var integerDigits = 0
                    for (char in input) {
                        if (Character.isDigit(char)) {
                            if (hasDecimalSeparator && decimalDigits < 2) {
                                builder.append(char)
                                decimalDigits++
                            } else if (!hasDecimalSeparator && integerDigits < maxIntegerDigits) {
                                builder.append(char)
                                integerDigits++
                            }
                        } else if (char == decimalFormatter.decimalSeparator && !hasDecimalSeparator && builder.isNotEmpty()) {
                            builder.append(char)
                            hasDecimalSeparator = true
                        }
                    }
                    builder.toString()
                }
                // Validation stores the cleaned text as well, so the field shows the filtered
                // value.
                otherAmountValidation(cleanedAmount)
            }
            event is PaymentSharedEvent.OnEnterAmountContinueButton -> {
                // Copies the typed amount into enteredAmount and selectedAmount and marks other
                // amount as the choice. The button is then refreshed from enteredAmount.
                updateState { state ->
                    state.copy(
                        showEnterAmount = false,
                        amountSelectedIndex = AmountSelectionType.OTHERAMOUNT,
                        payBill = "",
                        enteredAmount = state.otherAmountValue,
                        selectedAmount = state.otherAmountValue)
                }

                updatePayBillButtonValue(state.value.enteredAmount)
            }
            // The sheet toggles and the enter-amount toggle share one rule: open sets
            // backgroundAlpha to 0 and closed sets it to 1.
            event is PaymentSharedEvent.ShowBottomSheet -> {
                updateState { state ->
                    state.copy(isOpenBottomSheet = event.isOpen,
                        backgroundAlpha = if (!event.isOpen) 1F else 0.0F)
                }
            }
            event is PaymentSharedEvent.ShowEnterAmount -> {
                updateState { state ->
                    state.copy(
                        showEnterAmount = event.isShow,
                        backgroundAlpha = if (!event.isShow) 1F else 0.0F)
                }
            }
            event is PaymentSharedEvent.OnLandingPaymentMethodSelected -> {
                updateState { state -> state.copy(isLandingPaymentMethodSelected = event.isSelected) }
            }
            event is PaymentSharedEvent.ShowPayFullBottomSheet -> {
                updateState { state ->
                    state.copy(isOpenPayFullBottomSheet = event.isOpen,
                        backgroundAlpha = if (!event.isOpen) 1F else 0.0F)
                }
            }
            event is PaymentSharedEvent.ShowToRestoreServiceBottomSheet -> {
                updateState { state ->
                    state.copy(isOpenRestoreServiceBottomSheet = event.isOpen,
                        backgroundAlpha = if (!event.isOpen) 1F else 0.0F)
                }
            }
            // The negative button only closes the alert and resets the error type. The amount
            // selection stays as it was.
            event == PaymentSharedEvent.OnPayBillErrorAlertNegClick -> {
                updateState { state -> state.copy(
                    isPayBillErrorAlert = false,
                    backgroundAlpha = 1F,
                    paymentErrorType = PaymentErrorType.NO_ERROR)
                }
            }
            event is PaymentSharedEvent.OnPayBillErrorAlertPosClick -> {
                // The positive button also resets the amount to OTHERS and "0", then routes by the
                // error type carried in the event, not the one in state.
                updateState { state -> state.copy(
                    isPayBillErrorAlert = false,
                    backgroundAlpha = 1F,
                    amountSelectedIndex = AmountSelectionType.OTHERS,
                    selectedAmount = "0")
                }
                when (event.paymentErrorType) {
                    PaymentErrorType.SERVER_ERROR -> {
                        navigationManager.navigateToRoot()
                    }
                    PaymentErrorType.HARD_DECLINE -> {
                        navigationManager.navigateToRoute("choose_payment")
                    }
                    PaymentErrorType.SOFT_DECLINE -> {
                        // A soft decline reopens the selected method in edit mode, bank or card,
                        // when the edit flag is on. Otherwise it goes to choose_payment.
                        if (state.value.isEditPaymentFeatureFlag) {
                            if (state.value.selectedMethod?.paymentInstrument?.bankAccount != null) {
                                startAddBankFlow(state.value.selectedMethod,true)
                            } else {
                                startAddCardFlow(state.value.selectedMethod,true)
                            }
                        } else {
                            navigationManager.navigateToRoute("choose_payment")
                        }
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    fun showSnackBar(message: String, actionListener: () -> Unit) {
        // The current snackbar is always dismissed. A new indefinite one with a retry action is
        // shown only when the pending message contains the OTP route; otherwise nothing is shown.
        snackBarDelegate.dismissCurrentSnackBar()
        val pendingMessage = snackBarDelegate.pendingMessage

        if (pendingMessage?.contains(PaymentNavigationBase.otpCommand.route, false) == true) {
            snackBarDelegate.showSnackBar(message = message,
                snackBarType = 1,
                duration = SnackbarDuration.Indefinite,
                leftIconRes = R.drawable.ic_info,
                leftIconTintType = 1,
                actionLabel = languageService.getFormattedString(R.string.retry),
                onActionClick = actionListener)
        }
    }

    fun getPaymentMethodLabel(paymentMethodList: PaymentMethodList): String {
        // With the edit flag on, a disabled entry gets the expired label only when its status is
        // VALID and it has expired, and an empty string otherwise. Every other case returns the
        // inactive label.
        return if (state.value.isEditPaymentFeatureFlag && !paymentMethodList.isCardEnabled) {
            if (paymentMethodList.paymentMethodStatus == "VALID" && paymentMethodList.isCardExpired) {
                languageService.getFormattedString(R.string.expired_payment_method)
            } else {
                ""
            }
        } else {
            languageService.getFormattedString(R.string.inactive_payment_method)
        }
    }

    private fun updatePayBillButtonValue(amount: String) {
        updateState { state -> state.copy(buttonValue = formatCurrency(amount)) }
    }

    private fun otherAmountValidation(amount: String) {
        // Limits are read by printing them and parsing them again. If any value fails to parse,
        // including empty input, the amount is invalid and no message is shown.
        val minAmount = state.value.minAllowedAmount.toString()
        val maxAmount = state.value.maxAllowedAmount.toString()
        val currentDueAmount = state.value.billInfo.currentDueAmount
        val enteredAmount = amount.toDoubleOrNull()
        val minAmountValue = minAmount.toDoubleOrNull()
        val maxAmountValue = maxAmount.toDoubleOrNull()
        var errorMessage = ""
        var isValidAmount = true

        if (enteredAmount != null && minAmountValue != null && maxAmountValue != null) {
            // Below the minimum or above the maximum blocks continue. Above the current due, or
            // below the restore minimum for a suspended account, only shows a warning. For
            // example, with min 5, max 1000 and due 80: "3" is blocked, while "90" warns but stays
            // valid.
            if (enteredAmount < minAmountValue) {
                errorMessage = languageService.getFormattedString(2132023911, state.value.minAllowedAmount).toString()
                isValidAmount = false
            } else if (enteredAmount > maxAmountValue) {
                errorMessage = languageService.getFormattedString(2132023919, state.value.maxAllowedAmount).toString()
                isValidAmount = false
            } else if (enteredAmount > currentDueAmount) {
                errorMessage = languageService.getFormattedString(2132023912)
                isValidAmount = true
            } else if (state.value.involuntarySuspended && enteredAmount < state.value.minAmountToRestoreService.toDouble()) {
                errorMessage = languageService.getFormattedString(2132023913)
                isValidAmount = true
            }
        } else {
            isValidAmount = false
        }

        updateState { state ->
            state.copy(
                otherAmountValue = amount,
                otherAmountError = errorMessage,
                isContinueBtnEnable = isValidAmount
            )
        }
    }

    private suspend fun processPayment(isNewCard: Boolean?, method: PaymentMethodList) {
        // Only forwards to processPaymentFlow with the same arguments.
        processPaymentFlow(isNewCard, method)
    }

    private suspend fun getPaymentFeatureFlags() {
        // Takes only the first emission of the feature flags. They are applied before loading,
        // because bill derivation reads suspendedFeatureFlagStatus. The wallet loads after the
        // bill so that isLoading is already cleared.
        val features = getAllFeaturesUseCase().first()
        updateState { state -> state.withFeatureFlags(features) }
        loadBillDetails()
        loadStoredPaymentMethods()
    }

    override fun createInitialState(): PaymentSharedState {
        return PaymentSharedState()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops a pending silent login from calling initPaymentConfig after the
        // view model is cleared.
        disposables.dispose()
    }
}
