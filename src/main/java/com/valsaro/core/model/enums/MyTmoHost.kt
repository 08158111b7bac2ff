/*
 * Lists the environments the account host can target, each pairing a lowercase label identical to
 * its entry name with a bare host name that has no scheme, port or path.
 */
package com.valsaro.core.model.enums

enum class MyTmoHost(val label: String, val url: String) {
    PRODUCTION("production", "account.carrier.example"),
    STAGING("staging", "e3.account.carrier.example"),
    STAGING01("staging01", "e1.account.carrier.example"),
    STAGING02("staging02", "e9.account.carrier.example"),
    STAGING03("staging03", "reg9.eservice.carrieralt.example"),
    STAGING04("staging04", "e8.account.carrier.example"),
    STAGING05("staging05", "e5.account.carrier.example"),
    STAGING06("staging06", "e6.account.carrier.example"),
    QLAB01("qlab01", "dev20.eservice.carrier.example"),
    QLAB02("qlab02", "e2.account.carrier.example"),
    QLAB03("qlab03", "e4.account.carrier.example"),
    QLAB06("qlab06", "reg5.eservice.carrier.example"),
    QLAB07("qlab07", "reg6.eservice.carrier.example"),
    PERFORMANCE("performance", "reg3.eservice.carrier.example"),
    PERFORMANCE01("performance01", "sitma.account.carrier.example"),
    /**
     * Local mock entry: its host is localhost, unlike every other entry, which names a remote
     * host.
     */
    WIREMOCK("wiremock", "localhost")
}
