/*
 * Maps a bill-card alert type string to its localized title. It compares the type in turn against
 * the value of each BillCardAlertMessageEnums entry and formats the matching string resource
 * through the injected LanguageService. Seven alert types are recognised; any other input yields
 * null.
 */
package com.valsaro.billing.alertlabel

import androidx.compose.runtime.internal.StabilityInferred
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class BillCardAlertMessageUseCases @Inject constructor(private val languageService: LanguageService) {
    /**
     * Matching uses exact, case-sensitive String equality, tested in branch order, so the first
     * equal enum value decides which resource is formatted.
     */
    fun getAlertMessage(alertType: String?): String? {
        return if (alertType == BillCardAlertMessageEnums.BILL_OVERDUE_ALERT.value) {
            getFormattedString(languageService, R.string.billing_Key_Overdue_Bill_Banner)
        } else if (alertType == BillCardAlertMessageEnums.AUTO_PAY_CARD_EXPIRING_ALERT.value) {
            getFormattedString(languageService, R.string.billing_key_payment_card_expiring_title)
        } else if (alertType == BillCardAlertMessageEnums.AUTO_PAY_FAILED_ALERT.value) {
            // AUTO_PAY_FAILED_ALERT maps to the payment-card title resource, which is distinct
            // from the card-expiring title used in the branch above.
            getFormattedString(languageService, R.string.billing_key_payment_card_title)
        } else if (alertType == BillCardAlertMessageEnums.PAYMENT_ARRANGEMENT_DUE_TODAY.value) {
            getFormattedString(languageService, R.string.key_arrangement_due_today_title)
        } else if (alertType == BillCardAlertMessageEnums.PAYMENT_ARRANGEMENT_MISSED_ALERT.value) {
            getFormattedString(languageService, R.string.key_arrangement_missed_payment_title)
        } else if (alertType == BillCardAlertMessageEnums.ACCOUNT_SUSPENDED_ALERT.value) {
            getFormattedString(languageService, R.string.billing_key_account_suspended_title)
        } else if (alertType == BillCardAlertMessageEnums.BILL_PAID_ALERT.value) {
            getFormattedString(languageService, R.string.billing_key_bill_paid_card_title)
        } else {
            null
        }
    }
}
