/*
 * Builds the payment confirmation screen's state from a payment order stored in saved state, and
 * reports analytics for the screen. The init block parses the "payment_order" entry as JSON and
 * may pick an auto-pay message. It then sets the labels and values in one state update, publishes
 * a Triple to a shared listener, starts collecting a feature flag and logs the screen impression.
 * After that, onEvent handles the done, details and feedback taps: analytics calls run on the IO
 * dispatcher, and state changes go through updateState.
 */
package com.valsaro.payment.ui.confirmation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.formatNumber
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.valsaro.core.featureflags.domain.model.FeatureStatus
import com.valsaro.core.featureflags.domain.usecase.GetFeatureFlagByNameUseCase
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.R
import com.valsaro.payment.analytics.PaymentAnalyticsManager
import com.valsaro.paymentinterface.listners.PaymentConfirmationListner
import com.valsaro.paymentinterface.models.otp.PaymentConfirmationData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Hilt supplies the constructor arguments; analyticsHelper is only handed to BaseViewModel, while
 * the other dependencies are kept for use by the methods below.
 */
@HiltViewModel
class ConfirmationViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper, val analyticsManager: PaymentAnalyticsManager,
    val languageService: LanguageService, savedStateHandle: SavedStateHandle,
    val navigationManager: NavigationManager,
    private val featureFlagUseCase: GetFeatureFlagByNameUseCase,
) : BaseViewModel<ConfirmationEvent, ConfirmationState>(analyticsHelper) {

    init {
        // Whatever is stored under the key is turned into a string and then parsed, so its string
        // form must be JSON whose fields match PaymentConfirmationData.
        val iamObject = savedStateHandle.get<Any?>("payment_order").toString()
        val paymentConfirmation = Gson().fromJson(iamObject, PaymentConfirmationData::class.java)

        // Picks at most one auto-pay message. If enrolled and charge equals total, the first
        // message is used. If enrolled, charge is below total and blackoutPeriod is false, the
        // second is used. If not enrolled, charge is below total and a due date is present, the
        // third is used. For example, enrolled with charge 50, total 80 and no blackout gives the
        // second message. Charge 90 with total 80 gives none, so the auto-pay fields keep their
        // initial values.
        if (paymentConfirmation.isAutoPayEnrolled == true) {
            // Both amounts are nullable Floats, so two nulls count as equal here. In the less-than
            // checks below, null counts as 0.
            if (paymentConfirmation.chargeAmount == paymentConfirmation.totalAmount) {
                updateState {
                    it.copy(
                        isAutoPayInfo = true,
                        autoPayInfoMessage = languageService.getFormattedString(2132023805)
                    )
                }
            } else if ((paymentConfirmation.chargeAmount
                    ?: 0.0f) < (paymentConfirmation.totalAmount
                    ?: 0.0f) && paymentConfirmation.blackoutPeriod == false
            ) {
                // The blackoutPeriod == false test excludes both true and null; only an explicit
                // false shows this message.
                updateState {
                    it.copy(
                        isAutoPayInfo = true,
                        autoPayInfoMessage = languageService.getFormattedString(2132023809)
                    )
                }
            }
        } else if ((paymentConfirmation.chargeAmount
                ?: 0.0f) < (paymentConfirmation.totalAmount ?: 0.0f)
        ) {
            // The due date is passed as the argument of the formatted translation, so an empty or
            // null date means no message at all.
            if (paymentConfirmation.billDueDate != null && paymentConfirmation.billDueDate!!.isNotEmpty()) {
                updateState {
                    it.copy(
                        isAutoPayInfo = true,
                        autoPayInfoMessage = languageService.getTranslationWithArgs(
                            2132023804,
                            paymentConfirmation.billDueDate.toString()
                        ).toString()
                    )
                }
            }
        }

        // This formatted text feeds the displayed amount, the listener's Triple and the float
        // stored in chargeAmount. It is null when chargeAmount is null.
        val chargeAmount: String? = paymentConfirmation.chargeAmount?.formatNumber()

        // This update runs after the auto-pay update, and copy keeps the isAutoPayInfo and
        // autoPayInfoMessage values set there.
        updateState {
            it.copy(
                title = languageService.getFormattedString(2132023849),
                paymentId = paymentConfirmation.paymentId ?: "",
                referenceNo = "#" + paymentConfirmation.paymentId.orEmpty(),
                referenceNumberLabel = languageService.getFormattedString(2132023847),
                accountNumberLabel = languageService.getFormattedString(R.string.add_a_bank_account_number),
                authorizationCodeLabel = languageService.getFormattedString(R.string.payment_confirmation_authorization_code),
                summary = languageService.getFormattedString(2132023848),
                receivedMessage = if (paymentConfirmation.isFullRestoreAmountPaid) {
                    // isFullRestoreAmountPaid selects between two received messages and is also
                    // stored in state for the screen.
                    languageService.getFormattedString(2132023846)
                } else {
                    languageService.getFormattedString(2132023842)
                },
                feedback = languageService.getFormattedString(2132023812),
                email = languageService.getTranslationWithArgs(
                    2132023840,
                    paymentConfirmation.email.orEmpty()
                ).toString(),
                accountBal = languageService.getFormattedString(2132023801),
                amount = "$" + chargeAmount.orEmpty(),
                amountPrice = languageService.getFormattedString(2132023817),
                date = paymentConfirmation.todayDate.orEmpty(),
                dateType = languageService.getFormattedString(2132023986),
                paymentType = "${paymentConfirmation.cardName} *${paymentConfirmation.lastFourDigits}",
                paymentMethod = languageService.getFormattedString(2132023834),
                paymentDetails = languageService.getFormattedString(R.string.payment_confirmation_details),
                oTPSuccessTitle = languageService.getFormattedString(2132023821),
                oTPSuccessSummary = languageService.getFormattedString(2132023824),
                done = languageService.getFormattedString(2132023800),
                oTPSuccessFeedback = languageService.getFormattedString(2132023843),
                oTPOccurredTitle = languageService.getFormattedString(2132023802),
                isPaymentByBank = paymentConfirmation.isPaymentByBank,
                banNumber = paymentConfirmation.banNumber,
                authorizationId = paymentConfirmation.authorizationId,
                cardLogo = paymentConfirmation.cardLogo,
                cardType = paymentConfirmation.cardType,
                chargeAmount = chargeAmount?.toFloat() ?: 0f,
                thank= languageService.getTranslationWithArgs(2132023845).toString(),
                isSuspended = paymentConfirmation.isSuspended,
                isFullRestoreAmountPaid = paymentConfirmation.isFullRestoreAmountPaid,
                restoreWarning = languageService.getFormattedString(R.string.payment_confirmation_restore_warning),

                )
        }

        // The listener gets Triple(true, formatted amount or "", todayDate) only when todayDate is
        // present. Otherwise its value is left untouched.
        paymentConfirmation.todayDate?.let {
            PaymentConfirmationListner.confirmationState.value =
                Triple(true, chargeAmount.orEmpty(), it)
        }

        // collectLatest keeps listening for the life of viewModelScope, so the flag in state
        // follows each new emission. This coroutine is launched before the impression log and runs
        // alongside it.
        viewModelScope.launch {
            featureFlagUseCase("payment", "provide_feedback").collectLatest {
                // A null emission and any status other than ON both set the flag to false.
                it?.let { featureFlagData ->
                    updateState {
                        it.copy(isProvideFeedbackFeatureFlag = (featureFlagData.status == FeatureStatus.ON))
                    }
                } ?: run {
                    updateState {
                        it.copy(isProvideFeedbackFeatureFlag = false)
                    }
                }
            }
        }
        // This must run after the state updates above, because the impression reads cardType,
        // chargeAmount and isSuspended from state.value.
        logScreenImpression()

    }

    /**
     * Reads state.value inside the IO coroutine, so it sees whatever state exists when the
     * coroutine runs. linkedMapOf keeps the attributes in insertion order for the tracker.
     */
    private fun logScreenImpression() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = linkedMapOf<String, Any?>().apply {
                // Common Values
                put("action", "Screen")
                put("label", "Pay Your Bill")
                put("sub_category", "OTP")
                put("sub_section", "OTP")
                put("screen_name", "Payment Confirmation")
                put("channel", "Billing")

                put("method_type", "Card : ".plus(state.value.cardType))
                put("billing_payment_amount", state.value.chargeAmount)
                // A suspended account is reported as a restore, for example isSuspended true gives
                // "OTP Restore Account"; otherwise "One Time Payment" is sent.
                put("self_service_name", if (state.value.isSuspended){ "OTP Restore Account" }else{"One Time Payment"})
                put("self_service_complete", "1")
                put("event_version", 2)
            }

            analyticsManager.trackLinkedEventAttributes(eventName = "Payment Confirmation Screen",  attributeMap = data)
        }
    }

    /**
     * Public and separate from onEvent, so the screen must call it when the details popup appears.
     * It reads no state, only fixed attributes.
     */
    fun logPaymentDetailsScreenImpression() {
        viewModelScope.launch(Dispatchers.IO) {
            val data = linkedMapOf<String, Any?>().apply {
                // Common Values
                put("action", "Popup")
                put("label", "Confirmation Payment Details")
                put("sub_category", "OTP")
                put("sub_section", "OTP")
                put("screen_name", "Payment Confirmation")
                put("channel", "Billing")
                put("event_version", 2)
                put("modal_load", "1")

            }

            analyticsManager.trackLinkedEventAttributes(eventName = "Confirmation Payment Details Popup",  attributeMap = data)
        }
    }

    override fun onEvent(event: ConfirmationEvent) {
        when (event) {
            is ConfirmationEvent.OnDoneClicked -> {
                // Leaves the screen by popping the back stack to the "otp" destination; no state
                // is changed.
                navigationManager.popUpToDestination("otp", true)
            }

            is ConfirmationEvent.OnDetailClicked -> {
                // The click is logged on the IO dispatcher. The state update below does not wait
                // for it, so the two are not ordered against each other.
                viewModelScope.launch(Dispatchers.IO) {
                    analyticsManager.trackOtpButtonClick(
                        "Payment Details",
                        "Payment Details Click",

                        "Payment Confirmation"
                    )
                }
                // The event's visible flag both opens and closes the payment details bottom sheet.
                updateState {
                    it.copy(isPaymentBottomSheet = event.visible)
                }
            }

            is ConfirmationEvent.OnFeedbackClicked -> {
                // Feedback taps only send analytics; no navigation or state change happens here.
                viewModelScope.launch(Dispatchers.IO) {
                    analyticsManager.trackOtpButtonClick(
                        "Provide Feedback",
                        "Provide Feedback Click",

                        "Payment Confirmation"
                    )
                }
            }
        }
    }

    /**
     * The arguments are positional, so their order and types must match ConfirmationState's
     * constructor. These empty strings, false, null and 0.0f values remain only until the init
     * block's updates replace them.
     */
    override fun createInitialState(): ConfirmationState =
        ConfirmationState(
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", false, "",
            false, "", "", "", false, null, null, null, "", 0.0f, "", false, false, false
        )
}
