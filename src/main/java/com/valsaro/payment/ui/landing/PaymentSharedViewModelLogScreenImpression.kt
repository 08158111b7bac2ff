/*
 * Builds the attribute map for the landing screen's impression event and sends it to
 * analyticsManager under "OTP Home Screen". The login type and profile type come from
 * authServiceProvider, and every other value is read from state.value or from
 * getRestorationTotalDue. The function is suspend, so it must run inside a coroutine. Each
 * attribute is a fixed label or a value chosen by simple branches on suspension, autopay and
 * payment-arrangement flags.
 */
package com.valsaro.payment.ui.landing

import com.pelvimex.authenticator.model.AuthorizationLevels
import com.pelvimex.userprofileinterface.utils.UserProfileAccountHolderType
import com.pelvimex.userprofileinterface.utils.getAccountHolderType

internal suspend fun PaymentSharedViewModel.logScreenImpression() {
    // The auth level is compared with the string form of LOA2 and LOA3, and either one reports
    // "sign-in". Any other value, including one that is not recognised, reports "Network auth".
    val loginType = authServiceProvider.getAuthLevel().let {
        if (it == AuthorizationLevels.LOA2.toString()
            || it == AuthorizationLevels.LOA3.toString()
        ) {
            "sign-in"
        } else {
            "Network auth"
        }
    }
    // A missing stored profile fails the safe-call comparison, so it reports "Standard" just as
    // any non-PAH account holder type does.
    val profileType = if (authServiceProvider.getStoredUserProfile()?.getAccountHolderType() == UserProfileAccountHolderType.PAH) {
        "PAH"
    } else {
        "Standard"
    }
    // The comparison with true treats a null autoPayEnrolled as not enrolled, which gives "red"
    // here and "OptOut" below.
    val autopayStatus = if (state.value.autoPayEnrolled == true) {
        "green"
    } else {
        "red"
    }
    val billAmountDue = state.value.billInfo.currentDueAmount
    // The quote replaces billInfo only when the account is suspended and a quote exists. For
    // example, a suspended account with a null quote falls back to billInfo.currentDueAmount and a
    // one-time fee of 0.0.
    val billCurrentBalanceDue = if (state.value.involuntarySuspended && state.value.restorationQuote != null) {
        state.value.restorationQuote?.currentDueAmount
    } else {
        state.value.billInfo.currentDueAmount
    }
    val billAmountPastDue = state.value.billInfo.pastDueAmount
    val billOneTimeFee = if (state.value.involuntarySuspended && state.value.restorationQuote != null) {
        state.value.restorationQuote?.minAmountToRestoreService
    } else 0.0
    val billDueDate = state.value.billInfo.billDueDate
    // The total is delegated to getRestorationTotalDue and is not summed from the amounts above.
    val billTotalAmount = getRestorationTotalDue()
    val accountStatus = if (state.value.involuntarySuspended) {
        "suspended"
    } else "active"
    val billAutoPay = if (state.value.autoPayEnrolled == true) {
        "OptIn"
    } else "OptOut"
    val billPaymentArrangement = if (state.value.isPaymentArrangementCard) {
        "Eligible"
    } else "Ineligible"
    val selfServiceName = if (state.value.involuntarySuspended) {
        "OTP Restore Account"
    } else "One Time Payment"
    // linkedMapOf keeps insertion order, so the attributes reach trackEventAttributes in the order
    // listed here.
    val map = linkedMapOf<String,Any?>(
        "action" to "Screen",
        "label" to "Pay Your Bill",
        "sub_category" to "OTP",
        "sub_section" to "OTP",
        "screen_name" to "Landing",
        "channel" to "Billing",
        "login_type" to loginType,
        "profile_type" to profileType,
        "autopay_status" to autopayStatus,
        "bill_amount_due" to billAmountDue,
        "bill_current_balance_due" to billCurrentBalanceDue,
        "bill_amount_past_due" to billAmountPastDue,
        "bill_one_time_fee" to billOneTimeFee,
        "bill_due_date" to billDueDate,
        "bill_total_amount" to billTotalAmount,
        "account_status" to accountStatus,
        "bill_auto_pay" to billAutoPay,
        "bill_payment_arrangement" to billPaymentArrangement,
        "self_service_name" to selfServiceName,
        "self_service_start" to "1",
        "event_version" to 2,
    )
    analyticsManager.trackEventAttributes("OTP Home Screen", map)
}
