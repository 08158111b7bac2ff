/*
 * Builds and sends home-screen billing card analytics events through the injected analytics
 * helper. Button clicks and errors are sent straight from the caller's arguments. Impressions
 * suspend to read the latest billing data from the repository first, derive autopay, payment
 * arrangement, restore and due-date values from it, and send an impression event. When alerts
 * exist, a second alert event follows. Every event tags "Home", channel "Me", event version 2, and
 * a home context chosen by the authenticated flag.
 */
package com.valsaro.billing.analytics

import com.meldalio.tworld.twcore.utils.DateUtils
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper
import com.pelvimex.authenticator.AuthServiceProvider
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.billing.alertlabel.BillCardAlertMessageUseCases
import com.valsaro.billing.common.BillingConstants
import com.valsaro.billinginterface.models.BillingResponse
import com.valsaro.billinginterface.models.PaymentArrangementEnums
import com.valsaro.billinginterface.repository.IBillingRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import timber.log.Timber

/**
 * Sends the billing card analytics events (button clicks, errors, impressions and alerts).
 */
@Singleton
class BillingAnalyticsManager @Inject constructor(
    private val analyticsHelper: IAnalyticsHelper,
    private val authServiceProvider: AuthServiceProvider,
    private val billingRepository: IBillingRepository,
    private val billCardAlertUseCases: BillCardAlertMessageUseCases,
) {

    /**
     * Suspends until the repository flow emits once and takes that value, so a null emission makes
     * logImpression send nothing.
     */
    private suspend fun getBillResponse(): BillingResponse? =
        billingRepository.getBillingData().first()

    /**
     * The one context string fills both sub_category and sub_section, and click_to_action is sent
     * as the string "1".
     */
    fun trackButtonClick(label: String, isAuthenticated: Boolean) {
        val context = if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home"
        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = "Billing",
            name = "Billing Card Button Click",
            props = mapOf(
                "action" to "Button Click",
                "label" to label,
                "sub_category" to context,
                "sub_section" to context,
                "screen_name" to "Home",
                "channel" to "Me",
                "click_to_action" to "1",
                "event_version" to 2
            )
        )
    }

    /**
     * The same errorCode, which may be null, is sent under both error_code and
     * error_response_code, next to a fixed summary endpoint.
     */
    fun trackBillingError(
        action: String,
        errorCode: Int?,
        label: String,
        description: String,
        isAuthenticated: Boolean
    ) {
        val context = if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home"
        analyticsHelper.trackEvent(
            category = "Debug Attribute",
            action = "Billing",
            name = "Billing Card Error",
            props = mapOf(
                "action" to action,
                "label" to label,
                "description" to description,
                "error_code" to errorCode,
                "error_response_code" to errorCode,
                "end_point" to "digital-bff/services/billing/v1/summary",
                "sub_section" to context,
                "sub_category" to context,
                "screen_name" to "Home",
                "channel" to "Me",
                "error" to "1",
                "event_version" to 2
            )
        )
    }

    suspend fun logImpression(label: String, isAuthenticated: Boolean) {
        // With no billing data, neither the impression nor the alert event is sent.
        val billResponse = getBillResponse() ?: return

        // getAutoPayStatusPair is called twice on the same response; its first element is the
        // colour and its second the status text.
        val autoPayStatus = getAutoPayStatusPair(billResponse).first
        val autoPayColor = getAutoPayStatusPair(billResponse).second

        // The total is null unless both amounts are present, for example 30.0 past due plus 20.0
        // current gives 50.0.
        val totalAmountDue = billResponse.pastDueAmount?.let {
            billResponse.currentDueAmount?.plus(it)
        }
        val context = if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home"

        // With an existing arrangement, the result is the first installment by number whose status
        // is not PAID, as "Secured-" or "Unsecured-" plus its status. If every installment is
        // paid, the result is "-". Without an arrangement, it is "Eligible" or "Ineligible".
        val paymentArrangementStatus =
            if (billResponse.paymentArrangement?.exists == true) {
                val installments = billResponse.paymentArrangement?.installments
                    ?.sortedBy { it.installmentNumber }
                    ?.firstOrNull { it.status != PaymentArrangementEnums.PAID.toString() }
                val secured = installments?.let {
                    if (it.securedPA == true) "Secured" else "Unsecured"
                } ?: ""
                val statusVal = installments?.status ?: ""
                "$secured-$statusVal"
            } else {
                if (billResponse.paymentArrangement?.eligible == true) "Eligible" else "Ineligible"
            }

        // Uses the restoration quote minimum first, then the past-due amount, then 0. A
        // NumberFormatException is logged and sends 0.
        val restoreAmount: Float = try {
            (billResponse.restorationQuote?.minAmountToRestoreService
                ?: billResponse.pastDueAmount ?: 0.0).toFloat()
        } catch (e: NumberFormatException) {
            Timber.Forest.e("NumberFormatException ${e.message}")
            0.0f
        }

        analyticsHelper.trackEvent(
            category = "Event Attribute",
            action = "Billing",
            name = "Billing Card Impression",
            props = mapOf(
                "action" to "Impression",
                "label" to "Billing Card",
                "sub_category" to context,
                "sub_section" to context,
                "screen_name" to "Home",
                "channel" to "Me",
                "login_type" to when (authServiceProvider.getAuthLevel()) {
                    // The auth level is compared as a string: LOA2 and LOA3 count as sign-in and
                    // LOA1 as network auth.
                    AuthorizationLevels.LOA2.toString(),
                    AuthorizationLevels.LOA3.toString() -> "sign-in"

                    AuthorizationLevels.LOA1.toString() -> "Network auth"
                    else -> {
                        // Any other level is logged as an error, and an empty login_type is still
                        // sent.
                        Timber.e("Billing card shown for LOA0.5 and below user"); ""
                    }
                },
                "profile_type" to label,
                "autopay_status" to autoPayStatus,
                "bill_current_balance_due" to billResponse.currentDueAmount,
                "bill_due_date" to billResponse.billDueDate,
                "bill_auto_pay" to autoPayColor,
                "bill_one_time_fee" to 0.0,
                "bill_amount_due" to billResponse.currentDueAmount,
                "bill_amount_past_due" to billResponse.pastDueAmount,
                "bill_days_until_due" to try {
                    // A missing due date or a NumberFormatException from the day count sends null
                    // instead of failing the event.
                    billResponse.billDueDate?.let { DateUtils.daysFromToday(it)?.toInt() }
                } catch (_: NumberFormatException) {
                    null
                },
                "bill_total_amount" to totalAmountDue,
                "account_status" to billResponse.accountStatus,
                "bill_payment_arrangement" to paymentArrangementStatus,
                "bill_restore_amount" to restoreAmount,
                "event_version" to 2,
                "component_view" to "1",
                "component_name" to "Billing Card"
            )
        )

        // The alert event is sent only after the impression event, and only when the alert list is
        // non-empty.
        if (billResponse.alerts?.isNotEmpty() == true) {
            // Only the first alert is reported. A null name or a null message from the use case
            // leaves the label empty, giving the name "Billing & Payment-".
            val alertLabel = billResponse.alerts?.get(0)?.name?.let {
                billCardAlertUseCases.getAlertMessage(it)
            } ?: ""
            val alertContext = if (isAuthenticated) "Authenticated Home" else "Unauthenticated Home"
            analyticsHelper.trackEvent(
                category = "Event Attribute",
                action = "Billing",
                name = "Billing & Payment-$alertLabel",
                props = mapOf(
                    "action" to "Alert",
                    "label" to "Alert:$alertLabel",
                    "sub_section" to alertContext,
                    "screen_name" to "Home",
                    "channel" to "Me",
                    "event_version" to 2,
                    "component_name" to "Billing Card",
                    "page_alert" to "1"
                )
            )
        }
    }

    companion object {
        /**
         * Returns the colour ("green" if enrolled, otherwise "red") paired with a status string.
         */
        fun getAutoPayStatusPair(response: BillingResponse): Pair<String, String> {
            val autoPayEnabled = response.autoPay?.enrolled == true
            var autoPayStatus = ""
            if (autoPayEnabled) {
                val creditCard = response.autoPay?.enrollmentDetails?.paymentMethod?.creditCard
                // An enrolled user whose autopay credit card is expired gets "Expiring". Without a
                // card the status stays empty.
                if (creditCard != null && BillingConstants.isExpired(creditCard.expirationMonthYear)) {
                    autoPayStatus = "Expiring"
                }
                // Checked after the card, so an on-hold arrangement overrides "Expiring" with
                // "Paused".
                if (response.paymentArrangement?.autoPayOnHold == true) {
                    autoPayStatus = "Paused"
                }
            }
            val autoPayColor = if (autoPayEnabled) "green" else "red"
            // A user who is not enrolled always gets "OptOut" and red, whatever the card or
            // arrangement state.
            if (!autoPayEnabled) autoPayStatus = "OptOut"
            return Pair(autoPayColor, autoPayStatus)
        }
    }
}
