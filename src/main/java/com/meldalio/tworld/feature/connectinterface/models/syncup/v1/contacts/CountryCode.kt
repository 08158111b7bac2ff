/*
 * Gives two countries their international dialling prefixes, stored as text with the leading plus.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.contacts

enum class CountryCode (val text: String) {
    USA("+1"),
    MEXICO("+52")
}
