/*
 * Lists payment modes, each mapped to a short code string.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class PaymentModeType(val value: String) {
    VISA("VS"),
    MASTER_CARD("MC"),
    AMERICAN_EXPRESS("AM"),
    DISCOVER("DS"),
    BANK("BANK"),
    UNKNOWN("")
}
