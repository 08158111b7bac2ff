package com.evdedex.messaging.controller.connection

import com.evdedex.infra.managers.PreferenceManager

/**
 * The brand's service domains (stored by service name under the brand) and connection settings.
 */
class ConnectionParamsCache(private val brandId: String) {
    private fun domain(service: String): String? {
        PreferenceManager.getInstance()
        return PreferenceManager.getString(service, brandId, null)
    }

    val loggosDomain = domain("loggos")
    val pusherDomain = domain("pusher")
    val leCdnDomain = domain("leCdnDomain")
    val otelDomainConsumerSdk = domain("otelDomainConsumerSdk")
    val idpDomain = domain("idp")
    val swiftDomain = domain("swift")
    val tokenizerDomain = domain("tokenizer")
    val msgHistDomain = domain("msgHist")
    val eventManagerDomain = domain("eventManager")
    val asyncMessagingEntDomain = domain("asyncMessagingEnt")
    val acCdnDomain = domain("acCdnDomain")

    @JvmField
    val autoMessagesEnabled = PreferenceManager.getBoolean("autoMessagesEnabled", brandId, false)

    /**
     * Valid once the brand's messaging domain is known.
     */
    fun isValid(): Boolean = !asyncMessagingEntDomain.isNullOrEmpty()
}
