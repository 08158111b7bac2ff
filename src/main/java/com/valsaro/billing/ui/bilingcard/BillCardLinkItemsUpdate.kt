/*
 * Builds the billing card's link list from the stored billing response, feature flags and PAH
 * status, and puts it in billCardLinkDetails. There are four candidates: existing payment
 * arrangement, new arrangement, autopay management and autopay sign-up. Each one pairs a show
 * condition with a localized title and a deeplink from BillingLinksUseCases. The candidates go to
 * addIfBelowLimit in that fixed order, so any links kept follow it.
 */
package com.valsaro.billing.ui.bilingcard

import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.billing.custombillinglinks.BillingLinksData
import com.valsaro.billing.custombillinglinks.BillingLinksUseCases
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

internal class BillCardLinkItemsUpdate(
    private val model: BillingCardViewModel
) : (BillingCardState) -> BillingCardState {
    /**
     * Reads the response, flags and isPahUser from model.state rather than the state passed in,
     * so those must already be stored there.
     */
    override fun invoke(state: BillingCardState): BillingCardState {
        // A missing response or missing flags sets the links to null, not to an empty list.
        val data = model.state.value.billingResponse ?: return state.copy(
            billCardLinkDetails = null
        )
        val billingFlag = model.state.value.billingFlags ?: return state.copy(
            billCardLinkDetails = null
        )
        val isPahUser = model.state.value.isPahUser

        val repository = model.billingLinksUseCases
        val langService = repository.languageService

        val billingLinksDataList = ArrayList<BillingLinksData>()

        val paymentArrangement = data.paymentArrangement
        // A null paymentArrangement or a null exists counts as false here.
        val showTmoPaymentArrangement = paymentArrangement?.exists == true
        val tmoPaymentTitle = langService.getFormattedString(R.string.make_payment_arrangement_desc)
        val tmoPaymentDeeplink = BillingLinksUseCases.getPaymentArrangementDeeplink(billingFlag)
        BillingLinksUseCases.addIfBelowLimit(
            billingLinksDataList,
            showTmoPaymentArrangement,
            BillingLinksData(title = tmoPaymentTitle, deeplink = tmoPaymentDeeplink, description = "")
        )

        // The two arrangement links exclude each other: this one needs exists == false and
        // eligible == true, and a null exists hides both.
        val showAddTmoPaymentArrangement =
            data.paymentArrangement?.exists == false && data.paymentArrangement?.eligible == true
        val addTmoPaymentTitle =
            langService.getFormattedString(R.string.create_payment_arrangement_title)
        val addTmoPaymentDeeplink = BillingLinksUseCases.getPaymentArrangementDeeplink(billingFlag)
        BillingLinksUseCases.addIfBelowLimit(
            billingLinksDataList,
            showAddTmoPaymentArrangement,
            BillingLinksData(title = addTmoPaymentTitle, deeplink = addTmoPaymentDeeplink, description = "")
        )

        // The management link needs enrolled == true and a PAH user; non-PAH users get neither
        // autopay link.
        val showTmoAutopay = data.autoPay?.enrolled == true && isPahUser
        val tmoAutopayTitle = langService.getFormattedString(R.string.autopay_password_desc)
        val tmoAutopayDeeplink = BillingLinksUseCases.getAutopayDeeplink(billingFlag)
        BillingLinksUseCases.addIfBelowLimit(
            billingLinksDataList,
            showTmoAutopay,
            BillingLinksData(title = tmoAutopayTitle, deeplink = tmoAutopayDeeplink, description = "")
        )

        // The sign-up link needs enrolled == false, a PAH user and eligible == true; enrolled null
        // hides both autopay links.
        val showTmoAutopaySignUp =
            data.autoPay?.enrolled == false &&
                    isPahUser &&
                    data.autoPay?.eligible == true
        val tmoAutopaySignUpTitle =
            langService.getFormattedString(R.string.autopay_standard_desc)
        // A discount above zero picks the subtext that carries the amount; null, zero or negative
        // falls back to the no-subtext string.
        val tmoAutopaySignUpSubTitle =
            if ((data.autoPay?.discountAmount ?: 0.0) > 0.0)
                langService.getTranslationWithArgs(
                    R.string.autopay_subtext,
                    data.autoPay?.discountAmount?.toDouble()?.run {
                        // With pattern "#.00" and US symbols, 5 formats as "5.00" and 0.5 as
                        // ".50", always with a dot separator.
                        DecimalFormat("#.00", DecimalFormatSymbols(Locale.US)).format(this)
                    } ?: ""
                )
                    .toString()
            else
                langService.getFormattedString(R.string.autopay_nosubtext)
        val tmoAutopaySignUpDeeplink =
            BillingLinksUseCases.getAutopayDeeplink(billingFlag)
        BillingLinksUseCases.addIfBelowLimit(
            billingLinksDataList,
            showTmoAutopaySignUp,
            BillingLinksData(
                title = tmoAutopaySignUpTitle,
                description = tmoAutopaySignUpSubTitle,
                deeplink = tmoAutopaySignUpDeeplink
            )
        )

        // The list is stored even when nothing qualified, so that case gives an empty list, not
        // null.
        return state.copy(
            billCardLinkDetails = billingLinksDataList
        )
    }

}
