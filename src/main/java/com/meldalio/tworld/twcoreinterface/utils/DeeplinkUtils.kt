/*
 * Builds and interprets the app's deep links: it routes an incoming Intent to caller-supplied
 * callbacks, creates Firebase short dynamic links around a rewards URL, and turns a deep-link Uri
 * carrying a url parameter into a web address plus fragment. The custom-scheme strings declared
 * first feed the rest: connectUri is what handleIntent passes on in in-app mode, and actionUri is
 * the fallback normalizeUrl returns for an empty url. parseWebUrl relies on normalizeUrl, and the
 * class keeps no state between calls beyond those fixed strings.
 */
package com.meldalio.tworld.twcoreinterface.utils

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import javax.inject.Singleton

@Singleton
class DeeplinkUtils(private val environment: IEnvironment) {

    val scheme: String = "exampleapp"
    val schemeUri = "$scheme://"
    val actionUri = schemeUri + "action"
    val connectUri= schemeUri + "connect"

    fun handleIntent(intent: Intent?, goShared: Boolean,goInApp: Boolean, handleApp: (Boolean) -> Unit = {}, handleUri: (Uri) -> Unit = {}, callback: (Boolean) -> Unit = {}) {
        // A null intent or null action compares unequal to ACTION_MAIN, so noneToAll is false and
        // callback receives true; only a MAIN action counts as a plain launch.
        val noneToAll = intent?.action.equals(Intent.ACTION_MAIN)

        callback.invoke(!noneToAll)
        // In-app mode short-circuits: only handleUri fires, with connectUri, and handleApp is
        // never called.
        if (goInApp) {
            handleUri.invoke(Uri.parse(connectUri))
        } else{
            if (!noneToAll) {
                // A null intent or missing data reaches else with a null host, giving
                // handleApp(false); for the three browser hosts handleApp gets true only when
                // goShared is false.
                when (intent?.data?.host) {
                    "browser", "webview", "inAppBrowser" -> {
                        handleApp.invoke(!goShared)
                        return
                    }

                    else -> {
                        handleApp.invoke(false)
                    }
                }
            }
        }
    }

    fun getShortLinkFromDeeplinkUri(
        androidMinVersion: Int,
        iosMinVersion: String,
        params: List<Pair<String, String>>
    ): Task<ShortDynamicLink> {
        val linkPrefixBuilder = StringBuilder().append("https://www.carrier.example/offers/rewards" + "?")
        // Iterating over the parameters to construct the query string
        var isFirstParam = true

        // Pairs are joined as key=value with & in list order and appended verbatim; e.g.
        // [(a,1),(b,2)] yields ...rewards?a=1&b=2, and an empty list leaves a trailing ?.
        for ((key, value) in params) {
            if (!isFirstParam) {
                linkPrefixBuilder.append("&")
            }
            linkPrefixBuilder.append("$key=$value")
            isFirstParam = false
        }

        val linkPrefixWithParameters = linkPrefixBuilder.toString()
        val deeplink = Uri.parse(linkPrefixWithParameters)
        // The returned Task completes asynchronously, so callers read the short link from its
        // result listeners rather than right after this call.
        return FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(deeplink)
            .setDomainUriPrefix("https://links.example/")
            .setAndroidParameters(
                DynamicLink.AndroidParameters.Builder("com.example.rewards")
                    .setMinimumVersion(androidMinVersion)
                    .build()
            )
            .setIosParameters(
                DynamicLink.IosParameters.Builder("com.example.rewards")
                    .setMinimumVersion(iosMinVersion)
                    .setAppStoreId("YOUR_APP_STORE_ID")
                    .build()
            )
            .buildShortDynamicLink()
    }

    /**
     * If the uri has a non-blank "url" query parameter, returns that url (normalized, without its fragment)
     * with the remaining non-filtered query parameters of the uri appended, paired with the fragment;
     * otherwise returns the uri itself with an empty fragment.
     */
     fun parseWebUrl(uri: Uri): Pair<String, String> {
        if (!uri.getQueryParameter("url").isNullOrBlank()) {
            // Keys listed here are not forwarded onto the target url; every other query key of the
            // incoming uri is appended.
            val listFilters = listOf(
                "url",
                "user_agent",
                "title",
                "dns",
                "auth",
                "tag",
                "PAH",
                "SL",
                "NPAH_R",
                "NPAH_NP",
                "NPAH_P",
                "isVisible",
                "hide_line_count"
            )
            var url = normalizeUrl(uri.getQueryParameter("url"))

            val uriRet = Uri.parse(url)
            val fragment = uriRet.fragment.orEmpty()
             // Only the text before the first # is kept as the base, so the query appended below
             // lands before the fragment, which is returned separately.
             if (fragment.isNotEmpty()) {
                val urlParts = url.split("#")
                url = urlParts[0]
            }

            val urlBuilder = StringBuilder(url)
            if (!uri.queryParameterNames.isNullOrEmpty()) {
                uri.queryParameterNames.forEach { key ->
                    if (!listFilters.contains(key)) {
                        if (urlBuilder.contains("?")) {
                            urlBuilder.append("&")
                        } else {
                            urlBuilder.append("?")
                        }
                        urlBuilder.append("$key=${uri.getQueryParameter(key)}")
                    }
                }
            }
            return Pair(urlBuilder.toString(), fragment)
        } else {
            return Pair(uri.toString(), "")
        }
    }

    /**
     *  Prefixes https:// when the url has no http(s) scheme; if empty use actionUri
     */
    fun normalizeUrl(url:String?): String {
        return if(url.isNullOrEmpty())
            actionUri
        else{
            when {
                !url.trim().startsWith("http://") && !url.trim().startsWith("https://") -> "https://$url"
                else -> url
            }
        }
    }
}
