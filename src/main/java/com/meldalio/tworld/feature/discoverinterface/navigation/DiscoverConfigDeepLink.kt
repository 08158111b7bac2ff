/*
 * Builds an in-app browser deep link for a privacy or legal page from a Location, or returns null.
 * The target URL is the location's own non-empty url parameter if there is one, otherwise the page
 * URL from the locally stored app config. That URL is URL-encoded into the deep-link scheme's
 * inAppBrowser query.
 */
package com.meldalio.tworld.feature.discoverinterface.navigation

import com.meldalio.tworld.feature.discoverinterface.datastore.AppConfigPreferences
import com.meldalio.tworld.feature.discoverinterface.util.GlobalInfo
import com.meldalio.tworld.twcoreinterface.utils.DeeplinkUtils
import com.valsaro.core.model.common.modifier.Location
import com.valsaro.core.navigation.IDiscoverConfigDeepLink
import java.net.URLEncoder
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

@Singleton
class DiscoverConfigDeepLink @Inject constructor(
    private val appConfigPreferences: AppConfigPreferences,
    globalInfo: GlobalInfo,
    private val deeplinkUtils: DeeplinkUtils,
) : IDiscoverConfigDeepLink {
    override fun buildDeepLink(location: Location): String? {
        // Blocks the calling thread on the IO dispatcher while the stored config is read.
        val externalLinks =
            runBlocking(Dispatchers.IO) { appConfigPreferences.getLocalAppConfig() }
                ?.externalLinks?.config
        val dns = runBlocking(Dispatchers.IO) { appConfigPreferences.getLocalAppConfig() }
            ?.dns?.config

        // An explicit, non-empty URL in the location parameters takes precedence over the configured one
        val extGo = location.parameters?.url?.let { if (it.isNotEmpty() && location.parameters != null) location.parameters?.url else null }
        // The feature name is matched case-insensitively, so "Terms" selects the terms URL and an
        // unknown name yields null.
        val uri = when (location._feature.lowercase()) {
            "privacycenter" -> extGo ?: externalLinks?.privacyCenter?.url
            "donotsell" -> extGo ?: dns?.dnsPage?.url
            "privacypolicy" -> extGo ?: externalLinks?.privacyPolicy?.url
            "rules" -> extGo ?: externalLinks?.officialRules?.url
            "terms" -> extGo ?: externalLinks?.terms?.url
            else -> null
        }
        if (uri != null)
            return "${deeplinkUtils.schemeUri}inAppBrowser?url=${URLEncoder.encode(uri, "UTF-8")}"
        else
            return null
    }

}
