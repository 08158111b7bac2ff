/*
 * Backs the screen where the user picks a stored payment method. At construction it fills
 * ChoosePaymentMethodState with localized labels and routes each UI event to a handler. It also
 * offers actions that raise error alerts, delete the stored instrument and send analytics. Every
 * state change goes through updateState, which copies the current state. Deletion reads the
 * instrument from the shared PaymentFlowManager and, on success, writes the delete mode and a
 * success flag back to that same manager, where other steps of the payment flow can read them.
 */
package com.valsaro.payment.ui.choosePaymentMethod

import androidx.lifecycle.viewModelScope
import com.meldalio.tworld.twcore.base.BaseViewModel
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.meldalio.tworld.twcoreinterface.data.NetworkResult
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.core.navigation.NavigationManager
import com.valsaro.payment.R
import com.valsaro.payment.analytics.PaymentAnalyticsManager
import com.valsaro.paymentinterface.models.DeleteStoredPaymentRequest
import com.valsaro.paymentinterface.models.PaymentFlow
import com.valsaro.paymentinterface.repository.IPaymentRepository
import com.valsaro.paymentinterface.util.PaymentFlowManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class ChoosePaymentMethodViewModel @Inject constructor(
    analyticsHelper: IAnalyticsHelper,
    internal val navigationManager: NavigationManager,
    internal val languageService: LanguageService,
    private val paymentAnalyticsManager: PaymentAnalyticsManager,
    private val paymentRepository: IPaymentRepository,
    private val paymentFlowManager: PaymentFlowManager,
) : BaseViewModel<ChoosePaymentMethodEvent, ChoosePaymentMethodState>(analyticsHelper) {
    /**
     * Starts from the default state. The init block below then replaces its text fields with
     * localized strings.
     */
    override fun createInitialState(): ChoosePaymentMethodState {
        return ChoosePaymentMethodState()
    }

    /**
     * Loads every label once, so the UI reads its text only from state. The error-alert fields set
     * here are defaults that showErrorAlert may later overwrite.
     */
    init {
        updateState {
            it.copy(
                appBarTitle = languageService.getFormattedString(2132023797),
                card = languageService.getFormattedString(R.string.choosePaymentMethodCardLabel),
                bank = languageService.getFormattedString(R.string.choosePaymentMethodBankLabel),
                walletIsFullError = languageService.getFormattedString(R.string.PhysicalWalletFullErrorMessage),
                continueBtnTitle = languageService.getFormattedString(R.string.choosePaymentMethodContinueBtnTitle),
                deletePopupTitle = languageService.getFormattedString(2132023795),
                deletePopupText = languageService.getFormattedString(2132023685),
                breakdownPopupTitle = languageService.getFormattedString(2132023774),
                breakdownPopupText = languageService.getFormattedString(2132023773),
                deleteAlertTitle = languageService.getFormattedString(2132023788),
                deleteAlertText = languageService.getFormattedString(2132023787),
                choosePaymentErrorAlertTitle = languageService.getFormattedString(2132023970),
                choosePaymentErrorAlertText = languageService.getFormattedString(2132023969),
                choosePaymentErrorAlertPosBtnText = languageService.getFormattedString(2132023928),
            )
        }
    }

    /**
     * Builds a new handler for each event and invokes it with that event. The handler gets this
     * view model, so it can reach the internal services and the public actions below.
     */
    override fun onEvent(event: ChoosePaymentMethodEvent) = ChoosePaymentMethodEventHandler(this)(event)

    //region public
    fun showErrorAlert(
        title: String,
        text: String,
        isShowNegativeButton: Boolean = false,
        isServerError: Boolean = false,
    ) {
        // The alert texts are resolved inside the update lambda, so they are read when the state
        // is rebuilt. With isShowNegativeButton false, the negative button text is set to an empty
        // string and isShowAlertNegativeButton is false, which gives a one-button alert.
        updateState {
            val firstButtonText = if (isShowNegativeButton) {
                languageService.getFormattedString(2132023779)
            } else {
                languageService.getFormattedString(2132023948)
            }
            val secondButtonText = if(isShowNegativeButton) {
                languageService.getFormattedString(2132023777)
            } else {
                ""
            }
            it.copy(
                isChoosePaymentMethodErrorAlert = true,
                isShowAlertNegativeButton = isShowNegativeButton,
                isServerError = isServerError,
                choosePaymentErrorAlertTitle = title,
                choosePaymentErrorAlertText = text,
                choosePaymentErrorAlertPosBtnText = firstButtonText,
                choosePaymentErrorAlertNegBtnText = secondButtonText,
            )
        }
    }

    /**
     * Runs as a coroutine that shows the loading flag around the repository call. The request
     * wraps the single instrument currently held by paymentFlowManager in a one-element list.
     */
    fun deletePaymentMethod() {
        viewModelScope.launch {
            updateState { it.copy(isLoading = true) }

            val deleteRequest = DeleteStoredPaymentRequest(
                paymentInstrumentList = listOf(paymentFlowManager.instrument)
            )
            val deleteResult = paymentRepository.deleteStoredPayment(request = deleteRequest)

            // Only a NetworkResult.Success counts as a deletion. Any other result takes the error
            // branch.
            if (deleteResult is NetworkResult.Success<*>) {
                // Each copy keeps the other config and form fields and changes only the delete
                // mode and the success flag, which later flow steps read from the shared manager.
                paymentFlowManager.updateCaptureConfig(
                    paymentFlowManager.captureConfig.copy(
                        paymentSDKMode = PaymentFlow.DeleteCard
                    )
                )
                paymentFlowManager.updateFormInfo(
                    paymentFlowManager.formInfo.copy(
                        isEditDeleteSuccess = true
                    )
                )

                updateState {
                    it.copy(
                        isDeleteAlertVisible = true,
                    )
                }
            } else {
                // Failure raises a server-error alert with the default single button, because
                // isShowNegativeButton is left false.
                showErrorAlert(
                    title = languageService.getFormattedString(2132023970),
                    text = languageService.getFormattedString(2132023969),
                    isServerError = true,
                )
            }

            // Reached on both branches, so loading is cleared after either the delete alert or the
            // error alert is set.
            updateState { it.copy(isLoading = false) }
        }
    }

    fun logDeleteBreakdownPopupEvent(
        label: String
    ) {
        // Launched without awaiting the result, so the caller never waits on tracking.
        viewModelScope.launch {
            paymentAnalyticsManager.trackTpayPopup(
                label,
                "Breakdown Popup",
                "Payment Collection"
            )
        }
    }

    fun logScreenImpression(
        involuntarySuspended: Boolean,
        cardType: String
    ) {
        viewModelScope.launch {
            // Only LOA2 or LOA3, compared through their toString forms, count as "sign-in". Any
            // other value, for example LOA1, is reported as "Network auth".
            val authLevel = paymentAnalyticsManager.authServiceProvider.getAuthLevel()
            val loginType = if (
                authLevel == AuthorizationLevels.LOA2.toString() ||
                authLevel == AuthorizationLevels.LOA3.toString()
            ) {
                "sign-in"
            } else {
                "Network auth"
            }
            val profileType = if (paymentAnalyticsManager.authServiceProvider.isEligibleForAccess()) {
                "PAH"
            } else {
                "Standard"
            }
            val accountStatus = if (involuntarySuspended) {
                "suspended"
            } else {
                "active"
            }
            // For example, a cardType of "Visa" gives "Card : Visa".
            val methodType = "Card : $cardType"

            // linkedMapOf keeps insertion order, so the attributes reach
            // trackLinkedEventAttributes in the order listed here. The value type is Any? because
            // event_version is an Int while the other values are strings.
            val data = linkedMapOf<String, Any?>(
                "action" to "Screen",
                "label" to "Choose A Payment Method",
                "sub_category" to "Tpay",
                "sub_section" to "OTP",
                "screen_name" to "Payment Collection",
                "channel" to "Billing",
                "login_type" to loginType,
                "profile_type" to profileType,
                "account_status" to accountStatus,
                "method_type" to methodType,
                "event_version" to 2,
            )
            paymentAnalyticsManager.trackLinkedEventAttributes("Payment Collection Screen", data)
        }
    }
    //endregion
}
