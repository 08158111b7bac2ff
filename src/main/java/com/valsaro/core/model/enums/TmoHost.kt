/*
 * Pairs each environment label with a bare host name, holding the same sixteen labels in the same
 * order as MyTmoHost, so a label found in one is found in the other.
 */
package com.valsaro.core.model.enums

enum class TmoHost(val label: String, val url: String) {
    PRODUCTION("production", "www.carrier.example"),
    STAGING("staging", "staging.carrier.example"),
    STAGING01("staging01", "stage01.carrier.example"),
    STAGING02("staging02", "stage09.carrier.example"),
    STAGING03("staging03", "stage03.carrier.example"),
    STAGING04("staging04", "stage08.carrier.example"),
    STAGING05("staging05", "stage05.carrier.example"),
    STAGING06("staging06", "stage06.carrier.example"),
    QLAB01("qlab01", "qlab01.digital.carrier.example"),
    QLAB02("qlab02", "qlab02.digital.carrier.example"),
    QLAB03("qlab03", "qlab03.digital.carrier.example"),
    QLAB06("qlab06", "qlab06.digital.carrier.example"),
    QLAB07("qlab07", "qlab07.digital.carrier.example"),
    PERFORMANCE("performance", "plab.digital.carrier.example"),
    PERFORMANCE01("performance01", "plab01.digital.carrier.example"),
    /**
     * Local mock entry, resolving to localhost like MyTmoHost.WIREMOCK.
     */
    WIREMOCK("wiremock", "localhost")
}
