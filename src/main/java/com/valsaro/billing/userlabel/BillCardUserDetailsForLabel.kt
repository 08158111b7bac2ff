package com.valsaro.billing.userlabel

/**
 * Every field defaults to empty or false, so callers fill only the fields their scenario reads;
 * the bill card sets them one by one.
 */
data class BillCardUserDetailsForLabel(
    var lastBillPaidOn: String = "",
    var lastBillPaidAmount: String = "",
    var autoPayDiscountAmount: String = "",
    var billDueDate: String = "",
    var autoPayChargeDate: String = "",
    var autoPayPaymentMethod: String = "",
    var paInstallmentAmount:String = "",
    var paInstallmentDate:String = "",
    var paInstallmentPaymentMethod:String = "",
    var paInstallmentTenure:String = "",
    var paAutopayOnHold:Boolean = false,
    var futureDatedPaymentAmount:String="",
    var futureDatedPaymentDate:String="",
)
