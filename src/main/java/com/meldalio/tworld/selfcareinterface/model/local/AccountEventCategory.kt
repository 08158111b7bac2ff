/*
 * Fixed set of account event categories, each paired with a capitalised string value.
 */
package com.meldalio.tworld.selfcareinterface.model.local

enum class AccountEventCategory(val value: String) {
    ALL("All"),
    BILLING("Billing"),
    PAYMENT("Payment"),
    SERVICES("Services"),
    ACCOUNT("Account"),
    DOCUMENTS("Documents"),
    DEVICE("Device"),
}
