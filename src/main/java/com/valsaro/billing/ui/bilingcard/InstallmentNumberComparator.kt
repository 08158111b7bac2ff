/*
 * Orders installments by ascending installmentNumber, for use with sortedWith or other
 * comparator-based sorts.
 */
package com.valsaro.billing.ui.bilingcard

import com.valsaro.billinginterface.models.Installment

class InstallmentNumberComparator : Comparator<Installment> {
    override fun compare(first: Installment, second: Installment): Int =
        compareValues(first.installmentNumber, second.installmentNumber)
}
