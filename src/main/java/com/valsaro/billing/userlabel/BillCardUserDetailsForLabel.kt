package com.valsaro.billing.userlabel

/**
 * Every field defaults to empty or false, so callers fill only the fields their scenario reads.
 */
data class BillCardUserDetailsForLabel(
    val lastBillPaidOn: String = "",
    val lastBillPaidAmount: String = "",
    val autoPayDiscountAmount: String = "",
    val billDueDate: String = "",
    val autoPayChargeDate: String = "",
    val autoPayPaymentMethod: String = "",
    val paInstallmentAmount:String = "",
    val paInstallmentDate:String = "",
    val paInstallmentPaymentMethod:String = "",
    val paInstallmentTenure:String = "",
    val paAutopayOnHold:Boolean = false,
    val futureDatedPaymentAmount:String="",
    val futureDatedPaymentDate:String="",
)
