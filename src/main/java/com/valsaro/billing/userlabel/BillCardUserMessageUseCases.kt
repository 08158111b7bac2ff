/*
 * Turns a bill-card scenario key and a BillCardUserDetailsForLabel into the styled AnnotatedString
 * shown as the card's label, or null when no branch matches. buildUserMessage compares the key
 * against BillCardUserMessageEnums values. The chosen branch fetches a localized string through
 * LanguageService, with the relevant detail fields as arguments, and hands the text and those same
 * values to CustomBoldText helpers. Payment-arrangement branches first go through applyBoldSpan,
 * which splits the text at a marker and puts baseline-shift spans on the tail, and only then apply
 * the CustomBoldText spans. A null from applyBoldSpan makes the whole label null. The class keeps
 * no state beyond the injected LanguageService, so calls are independent of one another.
 */
package com.valsaro.billing.userlabel

import javax.inject.Inject
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.BaselineShift
import com.meldalio.tworld.reusables.texts.CustomBoldText
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.meldalio.tworld.twcore.locale.LanguageService
import timber.log.Timber

/**
 * LanguageService is the only dependency and is used for every string lookup; nothing is cached,
 * so each call reads the resources again.
 */
class BillCardUserMessageUseCases @Inject constructor(private val languageService: LanguageService) {

    /**
     * Branches are tried top to bottom and the first whose enum value equals scenario wins. Fields
     * that the chosen branch doesn't read are ignored, so their default empty strings never reach
     * the text.
     */
    fun buildUserMessage(
        scenario: String,
        billCardUserDetailsForLabel: BillCardUserDetailsForLabel
    ): AnnotatedString? {
        return when {
            // The suspended, past-due and new-user branches read no detail fields and return the
            // translated text as is, with no spans.
            scenario == BillCardUserMessageEnums.SUSPENDED_USERS.value -> {
                val message = (languageService.getFormattedString(R.string.billcard_user_label_service_suspended))
                with(AnnotatedString.Builder()) {
                    append(message)
                    toAnnotatedString()
                }
            }
            scenario == BillCardUserMessageEnums.PAST_DUE_USERS.value -> {
                val message = languageService.getFormattedString(R.string.billcard_user_label_admin_pastdue)
                with(AnnotatedString.Builder()) {
                    append(message)
                    toAnnotatedString()
                }
            }
            scenario == BillCardUserMessageEnums.NEW_USER.value -> {
                val message = languageService.getFormattedString(R.string.billcard_user_label_new_user)
                with(AnnotatedString.Builder()) {
                    append(message)
                    toAnnotatedString()
                }
            }

            scenario == BillCardUserMessageEnums.ZERO_BALANCE_AUTO_PAY_EXPIRY_DISCOUNT.value -> {
                // The discount amount fills a placeholder in the text, but only the paid amount
                // and the paid-on date are handed to createBoldText.
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_zero_amt_exp_discount,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn,
                    billCardUserDetailsForLabel.autoPayDiscountAmount
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn,
                )
            }

            // This is the same as the branch above, but with an open balance. The text shows the
            // due date and the discount, and only billDueDate is passed on to createBoldText.
            scenario == BillCardUserMessageEnums.AUTO_PAY_EXPIRY_DISCOUNT.value -> {
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_amt_exp_discount,
                    billCardUserDetailsForLabel.billDueDate,
                    billCardUserDetailsForLabel.autoPayDiscountAmount
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.billDueDate
                )
            }

            // This is the no-discount form of the zero-balance expiry branch. Both inserted values
            // are passed on to createBoldText.
            scenario == BillCardUserMessageEnums.ZERO_BALANCE_AUTO_PAY_EXPIRY_NO_DISCOUNT.value -> {
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_zero_amt_exp_no_discount,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn,
                )
            }

            scenario == BillCardUserMessageEnums.AUTO_PAY_EXPIRY_NO_DISCOUNT.value -> {
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_amt_exp_no_discount,
                    billCardUserDetailsForLabel.billDueDate
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.billDueDate
                )
            }

            scenario == BillCardUserMessageEnums.ZERO_BALANCE_AUTO_PAY_ON.value -> {
                // This uses the same resource and arguments as the AUTO_PAY_OFF_ZERO_DUE branch
                // below, so the two scenarios produce the same label.
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_zero_amt_auto_pay,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn,
                )
            }

            scenario == BillCardUserMessageEnums.AUTO_PAY_ON.value -> {
                // Here the autopay charge date and the payment method fill the text, not the due
                // date.
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_amt_auto_pay,
                    billCardUserDetailsForLabel.autoPayChargeDate,
                    billCardUserDetailsForLabel.autoPayPaymentMethod
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.autoPayChargeDate,
                    billCardUserDetailsForLabel.autoPayPaymentMethod,
                )
            }

            scenario == BillCardUserMessageEnums.AUTO_PAY_OFF_ZERO_DUE.value -> {
                // This uses the same resource and arguments as ZERO_BALANCE_AUTO_PAY_ON above.
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_zero_amt_auto_pay,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.lastBillPaidAmount,
                    billCardUserDetailsForLabel.lastBillPaidOn,
                )
            }

            scenario == BillCardUserMessageEnums.BILL_DUE_TODAY.value -> {
                // The due-today, due-tomorrow and future-due branches differ only in their
                // resource. Each one fills the text with billDueDate alone and passes only that
                // value to createBoldText.
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_amt_today_due,
                    billCardUserDetailsForLabel.billDueDate
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.billDueDate
                )
            }

            scenario == BillCardUserMessageEnums.BILL_DUE_TOMORROW.value -> {
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_amt_tomorrow_due,
                    billCardUserDetailsForLabel.billDueDate
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.billDueDate
                )
            }

            scenario == BillCardUserMessageEnums.BILL_DUE_FUTURE.value -> {
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_amt_future_due,
                    billCardUserDetailsForLabel.billDueDate
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.billDueDate
                )
            }

            scenario == BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_SCHEDULED.value -> {
                // The arguments go in the order tenure, amount, date, payment method, and the same
                // values are later passed to applyBoldSpans.
                val message = languageService.getTranslationWithArgs(
                    R.string.payment_arrangement_scheduled_status_message__str,
                    billCardUserDetailsForLabel.paInstallmentTenure,
                    billCardUserDetailsForLabel.paInstallmentAmount,
                    billCardUserDetailsForLabel.paInstallmentDate,
                    billCardUserDetailsForLabel.paInstallmentPaymentMethod
                ).toString()
                // When autopay is on hold, the on-hold details text is added after the formatted
                // message. It therefore falls inside the styled tail that applyBoldSpan builds
                // after the tenure.
                val boldedPartialMessage = if (billCardUserDetailsForLabel.paAutopayOnHold)
                    message + languageService.getFormattedString(R.string.payment_arrangement_on_hold_details__str) else message
                // applyBoldSpan returns null when the tenure text does not occur in the message,
                // and ?.let then makes the whole label null rather than returning unstyled text.
                // An empty tenure is found at index 0, so the entire message lands in the shifted
                // span.
                applyBoldSpan(
                    boldedPartialMessage,
                    billCardUserDetailsForLabel.paInstallmentTenure
                )?.let {
                    // The 13-months note text is passed along with the field values, so
                    // applyBoldSpans also gets it as one of the strings to mark.
                    CustomBoldText.applyBoldSpans(
                        it,
                        billCardUserDetailsForLabel.paInstallmentTenure,
                        billCardUserDetailsForLabel.paInstallmentAmount,
                        billCardUserDetailsForLabel.paInstallmentDate,
                        billCardUserDetailsForLabel.paInstallmentPaymentMethod,
                        languageService.getFormattedString(R.string.payment_arrangement_pay_13months_message__str)
                    )
                }
            }

            scenario == BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_MISSED.value -> {
                // The missed-installment text has no payment method, so only tenure, amount and
                // date are inserted and later marked.
                val message = languageService.getTranslationWithArgs(
                    R.string.payment_arrangement_skipped_status_message__str,
                    billCardUserDetailsForLabel.paInstallmentTenure,
                    billCardUserDetailsForLabel.paInstallmentAmount,
                    billCardUserDetailsForLabel.paInstallmentDate
                ).toString()

                val boldedPartialMessage = if (billCardUserDetailsForLabel.paAutopayOnHold)
                    message + languageService.getFormattedString(R.string.payment_arrangement_on_hold_details__str) else message

                applyBoldSpan(
                    boldedPartialMessage,
                    billCardUserDetailsForLabel.paInstallmentTenure
                )?.let {
                    CustomBoldText.applyBoldSpans(
                        it,
                        billCardUserDetailsForLabel.paInstallmentTenure,
                        billCardUserDetailsForLabel.paInstallmentAmount,
                        billCardUserDetailsForLabel.paInstallmentDate,
                        languageService.getFormattedString(R.string.payment_arrangement_pay_13months_message__str)
                    )
                }
            }

           // This branch has no tenure, so the split marker is the first line break. Everything
           // after the first newline is shifted, and a message without a newline gives a null
           // label.
           scenario == BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_PROCESSING.value -> {
                val message = languageService.getTranslationWithArgs(
                    R.string.payment_arrangement_processing_status_message__str,
                    billCardUserDetailsForLabel.paInstallmentAmount,
                    billCardUserDetailsForLabel.paInstallmentDate,
                    billCardUserDetailsForLabel.paInstallmentPaymentMethod
                ).toString()

                val boldedPartialMessage = if (billCardUserDetailsForLabel.paAutopayOnHold)
                    message + languageService.getFormattedString(R.string.payment_arrangement_on_hold_details__str) else message

                applyBoldSpan(
                    boldedPartialMessage,
                    "\n"
                )?.let {
                    CustomBoldText.applyBoldSpans(
                        it,
                        billCardUserDetailsForLabel.paInstallmentAmount,
                        billCardUserDetailsForLabel.paInstallmentDate,
                        billCardUserDetailsForLabel.paInstallmentPaymentMethod,
                        languageService.getFormattedString(R.string.payment_arrangement_pay_13months_message__str)
                    )
                }
            }
            scenario == BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_WITHOUT_PAYMENT_METHOD.value -> {
                // This follows the scheduled branch step for step, using the other-status
                // resource.
                val message = languageService.getTranslationWithArgs(
                    R.string.payment_arrangement_other_status_message__str,
                    billCardUserDetailsForLabel.paInstallmentTenure,
                    billCardUserDetailsForLabel.paInstallmentAmount,
                    billCardUserDetailsForLabel.paInstallmentDate,
                    billCardUserDetailsForLabel.paInstallmentDate
                ).toString()

                val boldedPartialMessage = if (billCardUserDetailsForLabel.paAutopayOnHold)
                    message + languageService.getFormattedString(R.string.payment_arrangement_on_hold_details__str) else message

                applyBoldSpan(
                    boldedPartialMessage,
                    billCardUserDetailsForLabel.paInstallmentTenure
                )?.let {
                    CustomBoldText.applyBoldSpans(
                        it,
                        billCardUserDetailsForLabel.paInstallmentTenure,
                        billCardUserDetailsForLabel.paInstallmentAmount,
                        billCardUserDetailsForLabel.paInstallmentDate,
                        billCardUserDetailsForLabel.paInstallmentDate,
                        languageService.getFormattedString(R.string.payment_arrangement_pay_13months_message__str)
                    )
                }
            }

            scenario == BillCardUserMessageEnums.PAYMENT_ARRANGEMENT_DUE_TODAY_STATUS.value -> {
                // This mirrors the missed branch, using the due-today resource.
                val message = languageService.getTranslationWithArgs(
                    R.string.payment_arrangement_due_today_status_message__str,
                    billCardUserDetailsForLabel.paInstallmentTenure,
                    billCardUserDetailsForLabel.paInstallmentAmount,
                    billCardUserDetailsForLabel.paInstallmentDate
                ).toString()

                val boldedPartialMessage = if (billCardUserDetailsForLabel.paAutopayOnHold)
                    message + languageService.getFormattedString(R.string.payment_arrangement_on_hold_details__str) else message

                applyBoldSpan(
                    boldedPartialMessage,
                    billCardUserDetailsForLabel.paInstallmentTenure
                )?.let {
                    CustomBoldText.applyBoldSpans(
                        it,
                        billCardUserDetailsForLabel.paInstallmentTenure,
                        billCardUserDetailsForLabel.paInstallmentAmount,
                        billCardUserDetailsForLabel.paInstallmentDate,
                        languageService.getFormattedString(R.string.payment_arrangement_pay_13months_message__str)
                    )
                }
            }

            scenario == BillCardUserMessageEnums.FUTURE_DATED_PAYMENT.value -> {
                // The future-dated payment text fills in the amount, then the date, and both are
                // passed to createBoldText.
                val message = languageService.getTranslationWithArgs(
                    R.string.billcard_user_label_future_dated_payment,
                    billCardUserDetailsForLabel.futureDatedPaymentAmount,
                    billCardUserDetailsForLabel.futureDatedPaymentDate
                ).toString()
                CustomBoldText.createBoldText(
                    message,
                    billCardUserDetailsForLabel.futureDatedPaymentAmount,
                    billCardUserDetailsForLabel.futureDatedPaymentDate
                )
            }

            else -> {
                // Any scenario not matched above returns null rather than a default text.
                null
            }
        }
    }

    // Text after [partial] gets a baseline-shifted style; the 13-months note inside it gets a nested one.
    fun applyBoldSpan(fullMessage: String, partial: String):AnnotatedString? {
        // A StringIndexOutOfBoundsException from any substring below is caught, logged and turned
        // into null, just as when partial is missing.
        try {
        // Only the first occurrence of partial is used. For example, fullMessage "Plan 6 months:
        // $20 on 5th" with partial "6 months" gives startIndex 5, firstPart "Plan " and secondPart
        // "6 months: $20 on 5th".
        val startIndex = fullMessage.indexOf(partial)
        return if (startIndex != -1) {
            val firstPart = fullMessage.substring(0, startIndex)
            val secondPart = fullMessage.substring(startIndex, fullMessage.length)

             AnnotatedString.Builder().run {
                append(firstPart)
                // partial is appended before the style is pushed, so it stays outside the shifted
                // span. In the example, "Plan 6 months" stays plain and ": $20 on 5th" is shifted.
                append(partial)

                // pushStyle returns the stack index, and pop(bold) in the finally closes exactly
                // this style even if an append throws. The SpanStyle sets only a baseline shift of
                // -0.23.
                val bold = pushStyle(SpanStyle(baselineShift = BaselineShift(-0.23f)))
                 // This is the same 13-months note text that the payment-arrangement branches pass
                 // to applyBoldSpans.
                 val text = languageService.getFormattedString(R.string.payment_arrangement_pay_13months_message__str)
                try {
                    if(secondPart.contains(text)) {
                        // temp drops the leading partial, so the search for the note starts after
                        // it; idx counts from the start of temp, not from the start of
                        // fullMessage.
                        val temp = secondPart.substring(partial.length)
                        val idx = temp.indexOf(text)
                        if(idx != -1) {
                            append(temp.substring(0,idx))
                            // From the start of the note to the end of the message, a second span
                            // with the same shift is pushed inside the outer one. Its own finally
                            // pops it before the outer one is popped.
                            val nested = pushStyle(SpanStyle(baselineShift = BaselineShift(-0.23f)))
                            try {
                                append(temp.substring(idx))
                            } finally {
                                pop(nested)
                            }
                        }
                    }else{
                        // Without the note, the whole remainder after partial goes into the single
                        // outer span.
                        append(secondPart.substring(partial.length))
                    }
                } finally {
                    pop(bold)
                }
                // This runs only after both pops, so every pushed style is closed when the string
                // is produced.
                toAnnotatedString()
            }
        } else {
            return null
           }
        }catch (e:StringIndexOutOfBoundsException) {
            // The failure is only logged at debug level; callers see nothing but the null result.
            Timber.d("Exception on formatting strings ${e.message}")
            return null
        }
    }
}
