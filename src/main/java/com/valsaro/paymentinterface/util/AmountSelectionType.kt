/*
 * Enumerates four amount kinds: TOTALAMOUNT, PASTDUE, OTHERAMOUNT and OTHERS.
 */
package com.valsaro.paymentinterface.util

enum class AmountSelectionType {
    TOTALAMOUNT, PASTDUE, OTHERAMOUNT, OTHERS
}
