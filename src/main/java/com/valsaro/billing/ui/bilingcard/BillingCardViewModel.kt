/*
 * Builds the state for a billing card screen: it loads billing data, picks one status message and
 * a button label from that data, and turns button taps into analytics calls, navigation or deep
 * links. The init block starts loading and registers on EventBus, and onCleared unregisters it.
 * Most helpers read the latest response and feature flags from state.value, so their results
 * depend on what has been loaded so far. buildBillingMessage walks a fixed priority chain of
 * cases, fills the one shared BillCardUserDetailsForLabel instance with formatted values and hands
 * it to BillCardUserMessageUseCases for the chosen message key. A deep link that needs a higher
 * auth level is held in pendingDeepLinkUrl and replayed when an EventBus login success event
 * arrives.
 */
package com.valsaro.billing.ui.bilingcard

import android.net.Uri
import androidx.compose.material3.SnackbarDuration
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.cmsinterface.domain.ICmsRepository
import com.meldalio.tworld.reusables.snackbar.SnackBarDelegate
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcore.utils.DateUtils
import com.meldalio.tworld.twcore.utils.LoginEvent
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.valsaro.billing.R
import com.valsaro.billing.alertlabel.BillCardAlertMessageEnums
import com.valsaro.billing.alertlabel.BillCardAlertMessageUseCases
import com.valsaro.billing.analytics.BillingAnalyticsManager
import com.valsaro.billing.common.BillingConstants
import com.valsaro.billing.custombillinglinks.BillingLinksUseCases
import com.valsaro.billing.userlabel.BillCardUserDetailsForLabel
import com.valsaro.billing.userlabel.BillCardUserMessageEnums
import com.valsaro.billing.userlabel.BillCardUserMessageUseCases
import com.valsaro.billinginterface.listners.BillingCardListners
import com.valsaro.billinginterface.models.Installment
import com.valsaro.billinginterface.models.PaymentArrangementEnums
import com.valsaro.billinginterface.repository.IBillingRepository
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetAllFeaturesUseCase
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.core.navigation.Route
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.ParseException
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import timber.log.Timber

/**
 * Drives the billing card through BaseViewModel's handleEvent/updateState/state contract, with
 * BillingCardEvent as input and BillingCardState as output. cmsRepository is nullable, so any call
 * that reads CMS config must go through a null-safe chain.
 */
@HiltViewModel
class BillingCardViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    internal val billingRepository: IBillingRepository,
    internal val navigationManager: NavigationManager,
    internal val authServiceProvider: AuthServiceProvider,
    internal val snackBarDelegate: SnackBarDelegate,
    internal val billingAnalyticsManager: BillingAnalyticsManager,
    internal val languageService: LanguageService,
    internal val cmsRepository: ICmsRepository?,
    internal val featureFlagByNameUseCase: GetFeatureFlagByNameUseCase,
    internal val getAllFeaturesUseCase: GetAllFeaturesUseCase,
    internal val userMessageUseCases: BillCardUserMessageUseCases,
    internal val alertMessageUseCases: BillCardAlertMessageUseCases,
    internal val billingLinksUseCases: BillingLinksUseCases,
) : BaseViewModel<BillingCardEvent, BillingCardState>(analyticsHelper) {
    /**
     * Holds a deep link that openUrl refused because the auth level was too low; onEventBusEvent
     * opens it after login success and clears it after either login success or login failure.
     */
    private var pendingDeepLinkUrl: String? = null

    /**
     * A single mutable instance is reused by every buildBillingMessage call, so fields set by an
     * earlier call keep their values unless a later branch overwrites them.
     */
    private val userDetailsForLabel = BillCardUserDetailsForLabel()

    init {
        // These two coroutines and the one started by loadBillingCard run independently of each
        // other, so no order between them is guaranteed.
        viewModelScope.launch { checkPaymentAcknowledgement() }
        viewModelScope.launch { listenToPaymentTimer() }
        loadBillingCard()
        // Registration here has to stay paired with the unregister in onCleared; otherwise
        // EventBus keeps a reference to the ViewModel after it is cleared. EventBus also requires
        // at least one @Subscribe method, which onEventBusEvent provides.
        EventBus.getDefault().register(this)

        // Set default button label so it's never empty while async calls complete
        updateState(updateButtonLabel(languageService.getFormattedString(R.string.make_payment)))
    }

    /**
     * Returns a state reducer for updateState rather than a new state, so callers can write
     * updateState(updateButtonLabel(text)).
     */
    private fun updateButtonLabel(label: String): BillingCardState.() -> BillingCardState = {
        copy(buttonLabel = label)
    }

    /**
     * Returns null when cmsRepository is absent or any link in the config chain is null; viewBill
     * and morePaymentOptions then open nothing.
     */
    internal fun getBillSummary(): String? {
        return cmsRepository?.getConfig()?.modules?.billing?.card?.bill?.summary
    }

    // Returns Pair(label: String?, disableCta: Boolean)
    fun getBillAlert(): Pair<String?, Boolean> {
        // The starting value is an empty string, not null, so a disabled flag or an empty alert
        // list yields ("", false). Only an alert whose name is null sets the label to null.
        var resultMessage: String? = ""
        var disableCta = false

        // Gate: alerts only shown when feature flag is ON
        val hasAlertsFlag = state.value.billingFlags?.flags?.any { flag ->
            flag.name == "billing_card_alerts_experience" && flag.status == FeatureStatus.ON
        } ?: false

        // Uses any(), so the alerts show if any flag with this name is ON.
        // isPaymentArrangementEnabled, by contrast, checks only the first flag with its name.
        if (hasAlertsFlag) {
            val alerts = state.value.billingResponse?.alerts

            if (!alerts.isNullOrEmpty()) {
                // Only the first alert in the list is considered; any later ones are ignored.
                val alertName = alerts[0].name
                resultMessage = alertName?.let { alertMessageUseCases.getAlertMessage(it) }
                // The CTA is disabled only for the bill-paid alert. For example, alerts
                // [BILL_PAID_ALERT, X] gives (message for BILL_PAID_ALERT, true).
                disableCta = alertName == BillCardAlertMessageEnums.BILL_PAID_ALERT.value
            }
        }

        // The first value is the alert text and the second tells the caller whether to disable the
        // call-to-action.
        return Pair(resultMessage, disableCta)
    }

    /**
     * Returns the auth level from the provider, falling back to an empty string when the provider
     * returns null. openUrl and checkAuthenticationStatus pass this value to isAuthLevelAllowed.
     */
    internal fun getAuthToken(): String {
        return authServiceProvider.getAuthLevel() ?: ""
    }

    /**
     * Besides returning the message, this call writes to state (the button label) and to
     * userDetailsForLabel, so calling it repeatedly re-applies those side effects.
     */
    fun buildBillingMessage(): AnnotatedString? {
        // With no response loaded yet, it returns null and leaves the button label untouched.
        val response = state.value.billingResponse ?: return null

        var message: AnnotatedString? = null
        // Resets the label to "make payment" on every call; only the SCHEDULED installment branch
        // below changes it again.
        updateState(updateButtonLabel(languageService.getFormattedString(R.string.make_payment)))
        // Case order sets priority: suspended, then payment arrangement, then (inside else)
        // scheduled payment, past due, autopay enrolled, zero current due, and finally due-date
        // based. The first case that matches wins, even if later cases also hold.
        when {
            // Checks == true so that a null involuntarySuspended counts as not suspended.
            response.involuntarySuspended == true -> {
                message =
                    userMessageUseCases.buildUserMessage(
                        BillCardUserMessageEnums.SUSPENDED_USERS.value,
                        userDetailsForLabel
                    )
            }

            // If an arrangement exists but the flag is off, this case is skipped and the else
            // chain below runs instead. That chain's scheduled-payment case also needs the same
            // flag.
            response.paymentArrangement?.exists == true && isPaymentArrangementEnabled() -> {
                val installments = state.value.billingResponse?.paymentArrangement?.installments
                // An empty or null installment list leaves message null, and the else chain is not
                // tried as a fallback.
                if (installments.isNullOrEmpty()) {
                    Timber.d("Payment arrangement or installments list is null or empty.")
                } else {
                    // Stored before the loop so that every payment-arrangement message key sees
                    // the on-hold state.
                    userDetailsForLabel.paAutopayOnHold = isAutoPayOnHold()
                    // Installments are walked in ascending installmentNumber, whatever order the
                    // response lists them in.
                    val sortedInstallments = installments.sortedBy { it.installmentNumber }

                    // The first installment whose status is MISSED, PROCESSING or SCHEDULED
                    // decides the message. If none matches, message stays null.
                    for (installment in sortedInstallments) {
                        // Status strings are compared with the enum's toString(), so they must
                        // match the enum text exactly.
                        if (installment.status == PaymentArrangementEnums.MISSED.toString()) {
                            // Tenure is position over list size. For example, installmentNumber 2
                            // in a list of 4 gives "2 of 4".
                            userDetailsForLabel.paInstallmentTenure =
                                "${installment.installmentNumber} of ${installments.size}"
                            userDetailsForLabel.paInstallmentAmount =
                                "$" + describeInstallment(installment).first
                            userDetailsForLabel.paInstallmentDate =
                                describeInstallment(installment).second
                            userDetailsForLabel.paInstallmentPaymentMethod =
                                describeInstallment(installment).third
                            message =
                                userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_MISSED.value,
                                    userDetailsForLabel
                                )
                            break
                        } else if (installment.status == PaymentArrangementEnums.PROCESSING.toString()) {
                            // This branch does not assign paInstallmentTenure, so the shared
                            // object keeps whatever tenure was set before.
                            userDetailsForLabel.paInstallmentAmount =
                                "$" + describeInstallment(installment).first
                            userDetailsForLabel.paInstallmentDate =
                                describeInstallment(installment).second
                            userDetailsForLabel.paInstallmentPaymentMethod =
                                describeInstallment(installment).third
                            message =
                                userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_PROCESSING.value,
                                    userDetailsForLabel
                                )
                            break
                        } else if (installment.status == PaymentArrangementEnums.SCHEDULED.toString()) {
                            // Each describeInstallment call recomputes the same triple; first is
                            // the amount, second the date, third the payment method.
                            userDetailsForLabel.paInstallmentTenure =
                                "${installment.installmentNumber} of ${installments.size}"
                            userDetailsForLabel.paInstallmentAmount =
                                "$" + describeInstallment(installment).first
                            userDetailsForLabel.paInstallmentDate =
                                describeInstallment(installment).second
                            userDetailsForLabel.paInstallmentPaymentMethod =
                                describeInstallment(installment).third
                            // When daysFromToday gives 0 the "due today" key wins over the
                            // securedPA checks. Any other day count falls through to them.
                            message =
                                if (installment.date?.let { DateUtils.daysFromToday(it) }
                                        ?.toInt() == 0) {
                                    userDetailsForLabel.paInstallmentTenure =
                                        "${installment.installmentNumber} of ${installments.size}"
                                    userDetailsForLabel.paInstallmentAmount =
                                        "$" + describeInstallment(installment).first
                                    userDetailsForLabel.paInstallmentDate =
                                        describeInstallment(installment).second
                                    userDetailsForLabel.paInstallmentPaymentMethod =
                                        describeInstallment(installment).third
                                    userMessageUseCases.buildUserMessage(
                                        BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_DUE_TODAY_STATUS.value,
                                        userDetailsForLabel
                                    )
                                } else if (installment.securedPA == false) {

                                    // Reached only when securedPA is explicitly false; a null
                                    // securedPA goes to the plain scheduled key.
                                    userDetailsForLabel.paInstallmentTenure =
                                        "${installment.installmentNumber} of ${installments.size}"
                                    userDetailsForLabel.paInstallmentAmount =
                                        "$" + describeInstallment(installment).first
                                    userDetailsForLabel.paInstallmentDate =
                                        describeInstallment(installment).second
                                    userDetailsForLabel.paInstallmentPaymentMethod =
                                        describeInstallment(installment).third
                                    userMessageUseCases.buildUserMessage(
                                        BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_WITHOUT_PAYMENT_METHOD.value,
                                        userDetailsForLabel
                                    )
                                } else {
                                    userMessageUseCases.buildUserMessage(
                                        BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_SCHEDULED.value,
                                        userDetailsForLabel
                                    )
                                }
                            // A null securedPA counts as false, so the label becomes "add payment
                            // method". Only true gives "update payment method".
                            val label =
                                if (installment.securedPA ?: false)
                                    languageService.getFormattedString(R.string.update_payment_method)
                                else languageService.getFormattedString(R.string.add_payment_method)
                            updateState(updateButtonLabel(label))
                            break
                        }
                    }
                }
            }

            else -> {
                when {
                    // The payment-arrangement flag is required here as well; without it a
                    // scheduled payment is skipped and the checks below run.
                    !response.scheduledPayment.isNullOrEmpty() && isPaymentArrangementEnabled() -> {
                        // Only the first scheduled payment is described.
                        val payment = state.value.billingResponse?.scheduledPayment?.get(0)

                        // With a null amount the label reads just "$", because the prefix is added
                        // regardless. For example, 75.5 becomes "$75.50".
                        val amountStr = payment?.amount
                            ?.let { BillingCardViewModel.formatAmount(it.toDouble()) }
                            ?: ""

                        val dateStr = payment?.date
                            ?.let { BillingCardViewModel.formatDate(it, "yyyy-MM-dd", "MMMM dd, yyyy") }
                            ?: ""
                        userDetailsForLabel.futureDatedPaymentAmount =
                            "$" + amountStr
                        userDetailsForLabel.futureDatedPaymentDate = dateStr
                        message =
                            userMessageUseCases.buildUserMessage(
                                BillCardUserMessageEnums.FUTURE_DATED_PAYMENT.value,
                                userDetailsForLabel
                            )
                    }

                    (response.pastDueAmount ?: 0.0) > 0.0 -> {
                        // Any positive past-due amount takes priority over autopay and current-due
                        // messages; a null amount counts as 0.0.
                        message =
                            userMessageUseCases.buildUserMessage(
                                BillCardUserMessageEnums.PAST_DUE_USERS.value,
                                userDetailsForLabel
                            )
                    }

                    // Requires enrolled == true; null or false moves on to the zero-current-due
                    // check.
                    response.autoPay?.enrolled == true -> {
                        // The first value is the expiry flag, which is false when autopay is on
                        // hold or when a scheduled payment exists (see getCardExpiryStatus).
                        if (getCardExpiryStatus().first) {
                            val discount =
                                state.value.billingResponse?.autoPay?.discountAmount
                            when {
                                // Without discount information no message is shown
                                discount == null -> message = null

                                // A positive discount selects the discount variants of the expiry
                                // and zero-balance messages.
                                discount.toDouble() > 0.0 -> {
                                    val dueDate = state.value.billingResponse?.billDueDate
                                        ?.let {
                                            BillingCardViewModel.formatDate(
                                                it,
                                                "yyyy-MM-dd",
                                                "MMMM dd, yyyy"
                                            )
                                        }
                                        ?: ""

                                    val discountAmount =
                                        state.value.billingResponse?.autoPay?.discountAmount
                                            ?.let { BillingCardViewModel.formatAmount(it.toDouble()) }
                                            ?: ""

                                    val dueAmountText = getCurrentDueAmountText()

                                    // A null current due amount skips the whole block and leaves
                                    // message null.
                                    dueAmountText?.let {
                                        // "0" is the sentinel getCurrentDueAmountText returns only
                                        // when currentDueAmount is exactly 0.00. Any other amount
                                        // is a formatted number such as "12.30".
                                        if (it == "0") {
                                            // isBillGenerated maps a null billGenerated to false,
                                            // so a missing flag produces the new-user message
                                            // here.
                                            message =
                                                if (isBillGenerated() == false) {
                                                    userMessageUseCases.buildUserMessage(
                                                        BillCardUserMessageEnums.NEW_USER.value,
                                                        userDetailsForLabel
                                                    )
                                                } else {
                                                    // Fills the last-payment fields from the first
                                                    // history entry, or with empty strings when there is
                                                    // no history.
                                                    val (lastPaymentAmount, lastPaymentDate) =
                                                        getLastPaymentInfo()
                                                    userDetailsForLabel.lastBillPaidOn = lastPaymentDate
                                                    userDetailsForLabel.lastBillPaidAmount = "$" + lastPaymentAmount
                                                    userDetailsForLabel.autoPayDiscountAmount = discountAmount
                                                    userMessageUseCases.buildUserMessage(
                                                        BillCardUserMessageEnums.ZERO_BALANCE_AUTO_PAY_EXPIRY_DISCOUNT.value,
                                                        userDetailsForLabel
                                                    )
                                                }
                                        } else {
                                            // Here the due date and "$"-prefixed discount go into
                                            // the shared object for the expiry-with-discount
                                            // message.
                                            userDetailsForLabel.billDueDate = dueDate

                                            userDetailsForLabel.autoPayDiscountAmount = "$" + discountAmount
                                            message =
                                                userMessageUseCases.buildUserMessage(
                                                    BillCardUserMessageEnums.AUTO_PAY_EXPIRY_DISCOUNT.value,
                                                    userDetailsForLabel
                                                )
                                        }
                                    }
                                }

                                else -> {
                                    // Covers a discount of zero or below: the same zero-balance
                                    // versus due-date split as above, but with the no-discount
                                    // message keys.
                                    val dueAmountText = getCurrentDueAmountText()

                                    dueAmountText?.let {
                                        if (it == "0") {
                                            message =
                                                if (isBillGenerated() == false) {
                                                    userMessageUseCases.buildUserMessage(
                                                        BillCardUserMessageEnums.NEW_USER.value,
                                                        userDetailsForLabel
                                                    )
                                                } else {
                                                    val (lastPaymentAmount, lastPaymentDate) =
                                                        getLastPaymentInfo()
                                                    userDetailsForLabel.lastBillPaidOn = lastPaymentDate
                                                    userDetailsForLabel.lastBillPaidAmount =
                                                        "$" + lastPaymentAmount
                                                    userMessageUseCases.buildUserMessage(
                                                        BillCardUserMessageEnums.ZERO_BALANCE_AUTO_PAY_EXPIRY_NO_DISCOUNT.value,
                                                        userDetailsForLabel
                                                    )
                                                }
                                        } else {
                                            val billDueDate =
                                                state.value.billingResponse?.billDueDate
                                            val dueDate = billDueDate
                                                ?.let {
                                                    BillingCardViewModel.formatDate(
                                                        it,
                                                        "yyyy-MM-dd",
                                                        "MMMM dd, yyyy"
                                                    )
                                                }
                                                ?: ""
                                            userDetailsForLabel.billDueDate = dueDate
                                            message =
                                                userMessageUseCases.buildUserMessage(
                                                    BillCardUserMessageEnums.AUTO_PAY_EXPIRY_NO_DISCOUNT.value,
                                                    userDetailsForLabel
                                                )
                                        }
                                    }
                                }
                            }
                        } else {
                            // The card is not expiring (or autopay is on hold, or a scheduled
                            // payment exists), so this shows either the zero-balance or the
                            // regular autopay-on message.
                            val dueAmountText = getCurrentDueAmountText()

                            dueAmountText?.let {
                                if (it == "0") {
                                    message =
                                        if (isBillGenerated() == false) {
                                            userMessageUseCases.buildUserMessage(
                                                BillCardUserMessageEnums.NEW_USER.value,
                                                userDetailsForLabel
                                            )
                                        } else {
                                            val (lastPaymentAmount, lastPaymentDate) =
                                                getLastPaymentInfo()
                                            userDetailsForLabel.lastBillPaidOn = lastPaymentDate
                                            userDetailsForLabel.lastBillPaidAmount = "$" + lastPaymentAmount
                                            userMessageUseCases.buildUserMessage(
                                                BillCardUserMessageEnums.ZERO_BALANCE_AUTO_PAY_ON.value,
                                                userDetailsForLabel
                                            )
                                        }
                                } else {
                                    // The charge date comes from the autopay enrollment details; a
                                    // missing or unparsable date becomes an empty string.
                                    val rawDate =
                                        state.value.billingResponse?.autoPay?.enrollmentDetails?.chargeDate
                                    val chargeDate = rawDate
                                        ?.let {
                                            BillingCardViewModel.formatDate(
                                                it,
                                                "yyyy-MM-dd",
                                                "MMMM dd, yyyy"
                                            )
                                        }
                                        ?: ""
                                    val paymentDetails =
                                        state.value.billingResponse?.autoPay?.enrollmentDetails?.paymentMethod

                                    // A credit card takes precedence over a bank account. For
                                    // example, card number 4111111111111111 shows as "<type>
                                    // **1111"; with neither present the text is empty.
                                    val paymentMethodNumber = paymentDetails?.let {
                                        when {
                                            it.creditCard != null -> {
                                                // The !! is backed by the null check on the line
                                                // above.
                                                val card = it.creditCard!!
                                                "${card.type} **${card.cardNumber?.takeLast(4)}"
                                            }

                                            it.bankAccount != null -> {
                                                val bank = it.bankAccount!!
                                                "Bank **${bank.accountNumber?.takeLast(4)}"
                                            }

                                            else -> ""
                                        }
                                    } ?: ""
                                    userDetailsForLabel.autoPayChargeDate = chargeDate
                                    userDetailsForLabel.autoPayPaymentMethod = paymentMethodNumber
                                    message =
                                        userMessageUseCases.buildUserMessage(
                                            BillCardUserMessageEnums.AUTO_PAY_ON.value,
                                            userDetailsForLabel
                                        )
                                }
                            }
                        }
                    }

                    // Matches only a current due amount that is exactly zero; null does not match
                    // and falls to the due-date case.
                    response.currentDueAmount?.takeIf { it.toDouble() == 0.0 } != null -> {
                        // Unlike the autopay branches, this compares billGenerated directly, so a
                        // null value goes to the zero-due message rather than the new-user
                        // message.
                        message =
                            if (state.value.billingResponse?.billGenerated == false) {
                                userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.NEW_USER.value,
                                    userDetailsForLabel
                                )
                            } else {
                                val (lastPaymentAmount, lastPaymentDate) = getLastPaymentInfo()
                                userDetailsForLabel.lastBillPaidAmount = "$" + lastPaymentAmount
                                userDetailsForLabel.lastBillPaidOn = lastPaymentDate
                                userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.AUTO_PAY_OFF_ZERO_DUE.value,
                                    userDetailsForLabel
                                )
                            }
                    }

                    else -> {
                        // An unparsable due date gives null instead of throwing, which sends the
                        // flow to the fallback below.
                        val dueDays = state.value.billingResponse?.billDueDate?.let {
                            try {
                                DateUtils.daysFromToday(it)
                            } catch (_: ParseException) {
                                null
                            }
                        }

                        // Stores the formatted due date for every due-date message key; null
                        // becomes an empty string.
                        val currentDueDate = try {
                            state.value.billingResponse?.billDueDate?.let {
                                BillingCardViewModel.formatDate(
                                    it,
                                    "yyyy-MM-dd",
                                    "MMMM dd, yyyy"
                                )
                            }
                        } catch (_: ParseException) {
                            null
                        }
                        userDetailsForLabel.billDueDate = currentDueDate ?: ""

                        // A null dueDays leaves message null here, and the fallback after this
                        // block then applies.
                        if (dueDays != null) {
                            // 0 means due today and 1 means tomorrow; every other value, including
                            // negative counts for past dates, maps to the future key.
                            message = when (dueDays.toInt()) {
                                0 -> userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.BILL_DUE_TODAY.value,
                                    userDetailsForLabel
                                )

                                1 -> userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.BILL_DUE_TOMORROW.value,
                                    userDetailsForLabel
                                )

                                else -> userMessageUseCases.buildUserMessage(
                                    BillCardUserMessageEnums.BILL_DUE_FUTURE.value,
                                    userDetailsForLabel
                                )
                            }
                        }

                        // Ensures this last branch always returns a message key request, even when
                        // the date could not be parsed or the use case returned null.
                        if (message == null) {
                            message = userMessageUseCases.buildUserMessage(
                                BillCardUserMessageEnums.BILL_DUE_FUTURE.value,
                                userDetailsForLabel
                            )
                        }
                    }
                }
            }
        }

        // Null is possible when there is no response, no installment matched, the autopay discount
        // is null, or the current due amount is null in the autopay branches.
        return message
    }

    /**
     * Called from init and from the GetBillingCardDetails event. The auth check runs in its own
     * coroutine, so it may finish before or after the details load.
     */
    internal fun loadBillingCard() {
        viewModelScope.launch { checkAuthenticationStatus() }
        getBillingCardDetails()
    }

    /**
     * Makes two state updates in order: first the auth flag, then the cached profile is applied
     * through AuthStatusStateUpdate.
     */
    private suspend fun checkAuthenticationStatus() {
        val isAuthenticated = isAuthLevelAllowed(getAuthToken())
        updateState { copy(isAuthenticated = isAuthenticated) }
        val profile = authServiceProvider.getCachedUserProfile()
        // The AuthStatusStateUpdate instance is built with this ViewModel and the profile, then
        // applied to the current state.
        updateState { AuthStatusStateUpdate(this@BillingCardViewModel, profile)(it) }
    }

    /**
     * Flags, response and links are loaded by loadBillingCardDetails; isLoading stays true until it
     * returns.
     */
    private fun getBillingCardDetails() {
        // Sets isLoading before the coroutine starts, so the UI shows loading even if
        // loadBillingCardDetails suspends right away.
        updateState { copy(isLoading = true) }
        viewModelScope.launch { loadBillingCardDetails() }
    }

    /**
     * The exact 0.00 case returns "0" because formatAmount(0.0) would give ".00".
     * buildBillingMessage compares against this "0" sentinel.
     */
    internal fun getCurrentDueAmountText(): String? {
        return state.value.billingResponse?.currentDueAmount
            ?.let { if (it == 0.00) "0" else BillingCardViewModel.formatAmount(it) }
    }

    /**
     * Returns null for a null, zero or negative past-due amount. For example, 20.0 becomes
     * "20.00".
     */
    internal fun getPastDueAmountText(): String? {
        return state.value.billingResponse?.pastDueAmount
            ?.takeIf { it > 0.00 } // Only take if pastDueAmount > 0
            ?.let { BillingCardViewModel.formatAmount(it) }
    }

    /**
     * Returns (amount, date) for the first entry in paymentHistory, formatted for display, or ("",
     * "") when the history is null or empty.
     */
    private fun getLastPaymentInfo(): Pair<String, String> {

        val lastHistory = state.value.billingResponse?.paymentHistory

        // takeIf guards get(0) against an empty list.
        val history = lastHistory?.takeIf { it.isNotEmpty() }?.get(0)

        // Callers add a "$" prefix to the amount themselves, so an empty amount still shows as
        // "$".
        return if (history == null) {
            Pair("", "")
        } else {
            val amount = history.amount
                ?.let { BillingCardViewModel.formatAmount(it.toDouble()) }
                ?: ""

            val date = history.date
                ?.let {
                    try {
                        BillingCardViewModel.formatDate(it, "yyyy-MM-dd", "MMMM dd, yyyy")
                    } catch (_: ParseException) {
                        ""
                    }
                } ?: ""

            Pair(amount, date)
        }
    }

    /**
     * A null arrangement or a null flag counts as not on hold.
     */
    private fun isAutoPayOnHold(): Boolean = state.value.billingResponse?.paymentArrangement?.autoPayOnHold ?: false


    /**
     * Returns (isExpired, message text, isOnHold). Only the first value is read in this file, by
     * buildBillingMessage.
     */
    internal fun getCardExpiryStatus(): Triple<Boolean, String, Boolean> {
        return try {
            // On hold always reports not expired, together with the arrangement-setup text and
            // true as the third value.
            if (isAutoPayOnHold()) {
                Triple(
                    false,
                    languageService.getFormattedString(R.string.payment_arrangement_setup),
                    true
                )
            } else {
                // A non-empty scheduled payment list forces isExpired to false, and the card is
                // not checked at all.
                val details = state.value.billingResponse?.scheduledPayment
                val isManualRetry = !details.isNullOrEmpty()

                val isExpired =
                    if (isManualRetry) false
                    else {
                        val paymentDetails =
                            state.value.billingResponse?.autoPay?.enrollmentDetails?.paymentMethod
                        val creditCard = paymentDetails?.creditCard
                        // Only a credit card can be expired; a bank account or a missing method
                        // counts as not expired.
                        creditCard != null && BillingConstants.isExpired(creditCard.expirationMonthYear)
                    }

                val resultMessage =
                    if (isExpired) {
                        languageService.getFormattedString(R.string.card_expiring)
                    } else {
                        languageService.getFormattedString(R.string.after_your_card_expires)
                    }

                Triple(isExpired, resultMessage, false)
            }
        } catch (_: NumberFormatException) {
            // A NumberFormatException raised anywhere in the try block, such as from isExpired,
            // degrades to (false, after-expiry text, false) instead of crashing.
            Timber.d("Invalid input format for card expiry month.")
            Triple(
                false,
                languageService.getFormattedString(R.string.after_your_card_expires),
                false
            )
        }
    }

    /**
     * A null billGenerated counts as false, which sends zero-balance autopay cases to the new-user
     * message.
     */
    private fun isBillGenerated(): Boolean {
        return state.value.billingResponse?.billGenerated ?: false
    }

    /**
     * Only the first flag with this name is checked, and it must be ON. A missing flag or missing
     * flag list gives false.
     */
    fun isPaymentArrangementEnabled(): Boolean {
        return state.value.billingFlags?.flags
            ?.find { it.name == "payment_arrangement_experience" }
            ?.status == FeatureStatus.ON
    }

    /**
     * Links whose "auth" query parameter is true need an allowed auth level. Without it, the link
     * is parked and the user goes to onboarding; otherwise it is opened as a deep link.
     */
    internal fun openUrl(dynamicString: String) {
        val uri = Uri.parse(dynamicString)

        // Android's getBooleanQueryParameter returns false for "false" or "0" and true for any
        // other value present. For example, "?auth=1" needs auth and "?auth=0" does not.
        val isAuthLevelNeeded = uri.getBooleanQueryParameter("auth", false)
        // isAuthLevelAllowed is given the provider's auth level through getAuthToken.
        if (isAuthLevelNeeded && !isAuthLevelAllowed(getAuthToken())) {
            pendingDeepLinkUrl = dynamicString
            navigationManager.handleUrl(
                url = Route.Onboarding.buildWelcomeRoute()
            )
        } else {
            // The string is parsed again here instead of reusing uri; both calls produce the same
            // link.
            navigationManager.handleDeepLink(Uri.parse(dynamicString))
        }
    }

    /* ---------- UI  Events ---------- */
    override fun handleEvent(event: BillingCardEvent) {
        // Every branch that logs analytics does so in a separate coroutine, so navigation does not
        // wait for logging.
        when (event) {

            is BillingCardEvent.GetBillingCardDetails -> {
                loadBillingCard()
            }

            is BillingCardEvent.viewBill -> {

                // Logging runs on the IO dispatcher, while the URL is opened on the caller's
                // thread right away.
                viewModelScope.launch(Dispatchers.IO) {
                    logPdfButtonClick()
                }
                // Nothing happens beyond the logging if the CMS config has no bill summary URL.
                getBillSummary()?.let { url -> openUrl(url) }
            }

            is BillingCardEvent.makePayment -> {
                // The label comes back from the UI and is compared with freshly loaded localized
                // strings, so it must match the current localized text exactly.
                val label = event.label
                val addPaymentMethodLabel =
                    languageService.getFormattedString(R.string.add_payment_method)
                val updatePaymentMethodLabel =
                    languageService.getFormattedString(R.string.update_payment_method)

                // Map button label to analytics key
                val analyticsLabel = when (label) {
                    // Any label other than the two payment-method labels, including the default,
                    // is logged as "Make a payment".
                    addPaymentMethodLabel -> "Add Payment Method"
                    updatePaymentMethodLabel -> "Update Payment Method"
                    else -> "Make a payment"
                }
                viewModelScope.launch(Dispatchers.IO) {
                    logMakePaymentClick(analyticsLabel)
                }

                // A "make payment" style label sets the shared listener flow to true and then
                // checks payment feature flags. The two payment-method labels open the arrangement
                // deep link instead.
                if (label != addPaymentMethodLabel && label != updatePaymentMethodLabel) {
                    // This writes a shared static flow that other code observes, not this
                    // ViewModel's state.
                    BillingCardListners.cardStateFlow.value = true
                    viewModelScope.launch { getPaymentFeatureFlagStatus() }
                } else {
                    // The URL comes from the web section of the first flag with this exact name.
                    val web = state.value.billingFlags?.flags?.firstOrNull {
                        it.name == "payment_arrangment_deeplink"
                    }?.web
                    // If the flag or its URL is missing, a snackbar with the no-button-label text
                    // is shown instead of navigating.
                    web?.url?.let { openUrl(it) }
                        ?: showMessage(languageService.getFormattedString(R.string.card_no_button_label))
                }
            }

            is BillingCardEvent.morePaymentOptions -> {
                // Opens the same bill summary URL as viewBill; only the analytics call differs.
                viewModelScope.launch(Dispatchers.IO) {
                    logMoreBillingOptionsButtonClick()
                }
                getBillSummary()?.let { url -> openUrl(url) }
            }

            is BillingCardEvent.OnBillingLinkFarmClicked -> {
                val label = event.label
                // Unlike the other log calls, this one runs on viewModelScope's default
                // dispatcher, not on IO.
                viewModelScope.launch {
                    logBillingLinkFarmClick(label)
                }

                // A null URL means the click is only logged.
                event.url?.let { url ->
                    openUrl(url)
                }
            }
        }
    }

    /* ---------- One-time UI Events ---------- */
    internal fun showMessage(msg: String) {
        // Every message goes out as a short snackbar with the same fixed left icon.
        snackBarDelegate.showSnackBar(
            message = msg,
            duration = SnackbarDuration.Short,
            leftIconRes = R.drawable.ic_v_circle,
        )
    }

    /**
     * The parameter type is Any, so this receives every event posted on the default bus. With the
     * default ThreadMode it runs on the posting thread.
     */
    @Subscribe
    fun onEventBusEvent(event: Any) {
        when (event) {
            is LoginEvent.OnLoginSuccess -> {
                // Replays the link parked by openUrl once login succeeds; without a parked link,
                // nothing opens.
                pendingDeepLinkUrl?.let {
                    navigationManager.handleDeepLink(Uri.parse(it))
                }
                // Cleared after success and, below, after failure, so a parked link is replayed at
                // most once.
                pendingDeepLinkUrl = null
            }


            is LoginEvent.OnLoginFailure ->
                pendingDeepLinkUrl = null

            else -> {}
        }
    }

    /**
     * Unregisters before the base cleanup so the bus drops its reference to this ViewModel.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /**
     * These helpers use no instance state and are called through the class name from the methods
     * above.
     */
    companion object {

        /**
         * Null input is turned into an empty string before parsing, and a parse failure returns ""
         * instead of throwing. With the patterns used here, a yyyy-MM-dd value becomes full month
         * name, two-digit day, comma and four-digit year.
         */
        fun formatDate(dateStr: String?, inputFormat: String, outputFormat: String): String {
            return try {
                DateUtils.reformatDate(dateStr ?: "", inputFormat, outputFormat)
            } catch (_: ParseException) {
                ""
            }
        }

        /**
         * US symbols keep the decimal separator a period whatever the device locale. "#.00" always
         * prints two decimals with no grouping and no leading zero: 1234.567 becomes "1234.57",
         * 5.0 becomes "5.00" and 0.5 becomes ".50".
         */
        fun formatAmount(amount: Double): String {
            return DecimalFormat(
                "#.00",

                DecimalFormatSymbols(Locale.US)
            ).format(amount)
        }

        /** Returns Triple of (amount, date, method). */
        fun describeInstallment(installment: Installment): Triple<String, String, String> {
            // Returns (amount, date, method) with empty strings for missing parts. The "$" prefix
            // is added by buildBillingMessage, not here.
            val amount = installment.amount?.let { formatAmount(it.toDouble()) } ?: ""

            val date = installment.date?.let { dateStr ->
                formatDate(dateStr, "yyyy-MM-dd", "MMMM dd, yyyy")
            } ?: ""

            // A credit card wins over a bank account when both are present. Only the last four
            // characters of the number are shown, after "**".
            val paymentMethod = installment.paymentMethod?.creditCard?.let { card ->
                "${card.type} **${card.cardNumber?.takeLast(4)}"
            }
                ?: installment.paymentMethod?.bankAccount?.let { bank ->
                    "Bank **${bank.accountNumber?.takeLast(4)}"
                }
                ?: ""

            return Triple(amount, date, paymentMethod)
        }
    }


    /**
     * The 17 positional values must follow the order of BillingCardState's constructor parameters.
     * init overwrites the button label right after this state is created.
     */
    override fun createInitialState() = BillingCardState(
        false, false, false, false, false, null, null, "", "", "", null, null, null, null, "", emptyList(), null
    )

}
