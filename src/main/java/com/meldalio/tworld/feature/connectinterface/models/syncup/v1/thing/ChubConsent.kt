/*
 * Immutable value whose fields are plain strings, except the stored flag, the nested Locale and
 * the integer version.
 */
package com.meldalio.tworld.feature.connectinterface.models.syncup.v1.thing

data class ChubConsent(
        val consentBillingSystem: String,
        val consentProvEmail: String,
        val consentStored: Boolean,
        val locale: Locale,
        val modifiedDateTime: String,
        val msisdn: String,
        val subscriberBan: String,
        val version: Int)
