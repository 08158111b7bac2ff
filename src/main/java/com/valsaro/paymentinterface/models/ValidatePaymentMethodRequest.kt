/*
 * Serializable request holding an optional authorization flag, bin and payment instrument array;
 * equality is overridden so arrays compare element by element instead of by reference.
 */
package com.valsaro.paymentinterface.models

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ValidatePaymentMethodRequest(
    val authorizationRequired: Boolean? = null,
    val bin: String? = null,
    val paymentInstrumentList: Array<PaymentInstrument>? = null
) {
    // Equality and hash look only at the contents of paymentInstrumentList
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ValidatePaymentMethodRequest

        // Two null lists count as equal; one null and one non-null differ.
        if (paymentInstrumentList != null) {
            if (other.paymentInstrumentList == null) return false
            if (!paymentInstrumentList.contentEquals(other.paymentInstrumentList)) return false
        } else if (other.paymentInstrumentList != null) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, consistent with equals treating two null lists as equal.
        return paymentInstrumentList?.contentHashCode() ?: 0
    }
}
