/*
 * Holds top-level settings: a required config instance and default language, plus nullable domain
 * lists, intercept-URL lists and feature flags.
 */
package com.meldalio.tworld.cmsinterface.data

data class Global (
    val configInstance: ConfigInstance,
    val defaultLanguage: String,
    val enableABExperiment: Boolean? = true,
    val adobeWhiteListedDomains: List<String>?,
    val interceptUrls: List<InterceptUrls>?,
    val webInterceptUrls: List<WebInterceptUrls>?,
    val waitingroomurl: String? = null,
        val supportAllWebUrl: Boolean? = true
)
