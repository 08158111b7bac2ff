package com.valsaro.fusionadobeprovider.data

/**
 * Every field starts null or false; only hostName, token, sessionId, enabled and locale can be reassigned.
 */
public class TmoAdobeSettingsExtended {
    public var hostName: String? = null
    public val region: String? = null
    public val endpoint: String? = null
    public var token: String? = null
    public var sessionId: String? = null

    public var enabled: Boolean = false

    public var locale: String? = null
}
