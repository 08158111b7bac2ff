/*
 * Holds one nullable flag for showing the billing card, false when omitted.
 */
package com.meldalio.tworld.cmsinterface.data

data class Billing(
        val showBillingCard: Boolean? = false
) {
    /**
     * Writes for example Billing(showBillingCard=false); a null flag is written as null.
     */
    override fun toString(): String {
        return StringBuilder().apply {
            append("Billing(")
            append("showBillingCard").append('=').append(showBillingCard)
            append(")")
        }.toString()
    }
}
