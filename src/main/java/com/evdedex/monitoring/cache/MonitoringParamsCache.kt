package com.evdedex.monitoring.cache

class MonitoringParamsCache(val brandId: String) {
    var smtDomain: String? = null
    var loggosDomain: String? = null
    var idpDomain: String? = null
    var sessionId: String? = null
    var visitorId: String? = null
    var connectorId: String? = null
    var appInstallId: String? = null
    var entryPoints: List<String>? = null
    val identities = ArrayList<String>()
}
