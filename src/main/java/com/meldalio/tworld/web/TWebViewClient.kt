/*
 * Connects a WebView's page lifecycle and navigation to a WebViewModel: it toggles the loading
 * flag, copies the page title and sends an analytics event when a page finishes. When the view
 * model's contract has the dns flag, a request for the exact contract URL is replaced by a
 * hand-built HTTPS POST that carries auth headers and form data, and the response is streamed back
 * to the WebView. Each navigation passes through a fixed chain of handlers: the beta block, the
 * waiting-room exit, external schemes and apps, 2FA, sign-in and logout links, the CMS intercept
 * list, a redirect into a fresh webview screen, and finally a reload with auth headers. The
 * handlers share mutable view-model state: pendingUrl, contract, requestParams and disposables.
 */
package com.meldalio.tworld.web

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.meldalio.tworld.reusables.utils.AppUtils
import com.meldalio.tworld.reusables.utils.LoggerUtils
import com.meldalio.tworld.twcore.base.BaseViewModel.Companion.updateState
import com.pelvimex.authenticator.model.AuthorizationLevels
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.core.featureflags.domain.model.FeatureStatus

import io.reactivex.schedulers.Schedulers

import java.io.FileNotFoundException
import java.io.IOException
import java.net.URISyntaxException
import java.net.URL
import java.net.URLEncoder

import javax.net.ssl.HttpsURLConnection

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import timber.log.Timber

class TWebViewClient(
    private val viewModel: WebViewModel
) : WebViewClient() {

    /**
     * Clears loading first so the indicator stops even if the title or analytics calls below
     * throw, then records the page URL and its host.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        viewModel.loadingChange(false)
        viewModel.updateWebViewTitle(view?.title)

        // For URLs without an authority, such as about:blank, host is null and page_domain is sent
        // as null.
        val uri = Uri.parse(url)
        val pageDomain = uri.host

        viewModel.trackEvent(
            category = "Webpage",
            label = "Event Attribute",
            name = "Webpage Load",
            props = mapOf(
                "action" to "Screen",
                "label" to "Webpage View",
                "description" to viewModel.contract?.title,
                "screen_name" to "Webpage",
                "channel" to "HSI"
            ),
            extras = mapOf(
                "page_url" to url,
                "page_domain" to pageDomain
            ),
            analyticFilterType = 7
        )
    }

    /**
     * Sets loading before super so the flag is raised before any other page-start work.
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        viewModel.loadingChange(true)
        super.onPageStarted(view, url, favicon)
    }

    /**
     * Both error callbacks clear loading so a failed load does not leave the indicator running;
     * this one is not called for HTTP status errors.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        viewModel.loadingChange(false)
        LoggerUtils.logAuth("onReceivedError", error.toString())
    }

    /**
     * WebView calls this for any resource that returns an error status, sub-resources included, so
     * a failing image can also clear loading.
     */
    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        viewModel.loadingChange(false)
        LoggerUtils.logAuth("onReceivedHttpError", errorResponse.toString())
    }

    /**
     * WebView calls this off the UI thread, so the blocking network and runBlocking calls below
     * hold only that worker thread; returning null lets WebView fetch the resource itself.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Only an exact string match with the contract URL is taken over; every other request,
        // redirects included, goes to super.
        if (request?.url != null && request.url.toString() == viewModel.contract?.url) {
            if (viewModel.contract?.dns == true) {
                val url = URL(request.url.toString())
                // The cast requires an https contract URL and runs outside the try, so its failure
                // is not caught here.
                val httpsURLConnection = url.openConnection() as HttpsURLConnection
                // Headers are added before any body write, because request properties cannot
                // change once the connection starts.
                viewModel.getAuthHeaders(request.url.toString())
                    .forEach { (key, value) ->
                        httpsURLConnection.addRequestProperty(key, value)
                    }
                try {
                if (viewModel.contract?.dns == true) {
                    httpsURLConnection.requestMethod = "POST"
                    // Only the exact pin value "DoNotSell" keeps that setting; any other value,
                    // null included, sends "Sell".
                    val localDoNotSellSetting: String = when (viewModel.loginPrefs.getPin()) {
                        "DoNotSell" -> {
                            "DoNotSell"
                        }
                        else -> {
                            "Sell"
                        }
                    }
                    // Missing config fields become empty strings, so the body always has all three
                    // keys, e.g. Brand=&Site=&Origin_URL=&LocaldoNotSellSetting=Sell.
                    val dnss = viewModel.cmsRepository.getConfig()?.modules?.me?.dnss
                    var postData = (""
                            + "Brand=" + (dnss?.brand ?: "")
                            + "&Site=" + (dnss?.site ?: "")
                            + "&Origin_URL=" + (dnss?.originUrl ?: ""))
                    postData += "&LocaldoNotSellSetting=$localDoNotSellSetting"
                    // Runs before state.value is read in the authentication check below.
                    viewModel.updateState(viewModel.GetPostDataForDns())
                    // A missing flag defaults to true, so identity data is sent unless the config
                    // turns it off.
                    val sendAuthDataToDNSS = dnss?.sendAuthDataToDNSS ?: true

                    // Casts state to WebState; a state of any other type would throw here.
                    if ((viewModel.state.value as WebState).isAuthenticated && sendAuthDataToDNSS) {
                        // Waits on the suspend call from this interceptor thread, because
                        // shouldInterceptRequest must return a response synchronously.
                        val userId = runBlocking(Dispatchers.IO) {
                            viewModel.getPostDataForDnsUserId()
                        }

                        val authLevel = viewModel.authServiceProvider.getAuthLevel()

                        // Identity fields are appended only for the LOA2 or LOA3 codes and only
                        // with a non-blank user id; other levels post just the base form.
                        if (
                            (authLevel == AuthorizationLevels.LOA2.code
                                    ||
                                    authLevel == AuthorizationLevels.LOA3.code)
                            && userId.isNotBlank()
                        ) {
                            // The user id and token are URL-encoded; the fixed idType value needs
                            // no encoding.
                            postData += "&userID=" + URLEncoder.encode(userId, "UTF-8")
                            postData += "&idType=TMOID"
                            postData += "&Authorization=" + URLEncoder.encode(viewModel.getRefreshToken(request.url.toString()).toString(), "UTF-8")
                        }
                    }

                    val byte = postData.toByteArray(charset("UTF-8"))
                    httpsURLConnection.outputStream.write(byte)
                }
                // Closing the output stream ends the body; reading responseCode then makes the
                // connection wait for the server's reply.
                httpsURLConnection.outputStream.close()
                val responseCode = httpsURLConnection.responseCode
                val contentType = httpsURLConnection.contentType
                Timber.tag("WebViewResponse")
                Timber.d("$responseCode - $contentType")
                // substringBefore keeps only the MIME type, e.g. "text/html; charset=utf-8"
                // becomes "text/html", and the encoding is always given as UTF-8.
                return try {
                    WebResourceResponse(
                        contentType.substringBefore(";"),
                        "UTF-8",
                        httpsURLConnection.inputStream
                    )
                } catch (e: FileNotFoundException) {
                    Timber.e(e)
                    httpsURLConnection.errorStream?.close()
                    httpsURLConnection.disconnect()
                    super.shouldInterceptRequest(view, request)
                }
                } catch (e: IOException) {
                    Timber.e(e)
                    httpsURLConnection.disconnect()
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    /**
     * Returning true means the app handled the URL and the WebView stays on its page; the checks
     * run in order and the first match wins.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        Timber.tag("TWebViewClient")
        Timber.d("View URL: ${view?.url}")
        val requestViewUrl = view?.url ?: ""
        val requestUrl = request?.url.toString()
        if (requestViewUrl.contains("beta", true) || requestUrl.contains("beta", true))
            return true
        Timber.tag("TWebViewClient")
        Timber.d("request URL: $requestUrl")
        // Records the current page URL; the 2FA handler may overwrite it below.
        viewModel.pendingUrl = requestViewUrl // store Base URL

        val configWaitingURL = viewModel.cmsRepository.getConfig()?.global?.waitingroomurl ?: ""
        val navManager = viewModel.navigationManager
        // Leaving the waiting-room page for any other URL resets navigation to the root and routes
        // the decoded target natively. With an empty config value both contains checks are true,
        // so this branch never fires.
        if (requestViewUrl.contains(configWaitingURL)) {
            if (!requestUrl.contains(configWaitingURL)) {
                navManager.navigateToRoot()
                navManager.handleUrl(
                    Uri.decode(requestUrl)
                )
                return true
            }
        }

        // Scheme and app handling needs a Context, so it is skipped when the view is null.
        view?.context?.let { context ->
            if (handleSpecialCases(requestUrl, context))
                return true
        }

        if (handle2FAAndTMOAuthURL(requestUrl))
            return true

        if (handleInterceptedNativeUrl(requestUrl))
            return true

        // Redirecting into a new webview screen starts only after the view model is initialized,
        // and sign-in URLs are excluded.
        if (viewModel.initialized && !requestUrl.contains("carrier.example/signin") && !requestUrl.contains("beta.")) {
            val pattern = Regex("^https:\\/\\/([^\\/?#\\\\]*)?(account)\\.carrier\\.example\\/(signin\\/v2|oauth2\\/v1\\/*?)")
            if (!pattern.containsMatchIn(requestUrl)) {
                if (requestUrl != viewModel.contract?.url &&
                    viewModel.contract?.url?.contains(requestUrl) != true
                ) {
                    Timber.d("Base screen Redirect URL : $requestUrl")
                    Timber.d("Base Screen Base URL : ${viewModel.contract?.url}")
                    // Reads the auth flag before the copy clears it, so the new screen inherits it
                    // through the deep link while this contract now has auth=false.
                    val authRequired = viewModel.contract?.auth ?: false
                    viewModel.contract = viewModel.contract?.copy(
                        url = requestUrl,
                        auth = false
                    )
                    // The target URL is encoded so its own query survives inside url=; the title
                    // is appended as it stands.
                    navManager.handleUrl(
                        viewModel.deeplinkUtils.schemeUri + "webview" +
                                "?url=${Uri.encode(requestUrl)}" +
                                "&user_agent=true" +
                                "&auth=$authRequired" +
                                "&title=${viewModel.contract?.title ?: ""}"
                    )
                    return true
                }
            }
        }

        // Reloads through loadUrl with the headers, since plain WebView navigation would not send
        // them; with no headers WebView navigates normally.
        val authHeaders = viewModel.getAuthHeaders(requestUrl)
        return if (authHeaders.isNotEmpty()) {
            view?.loadUrl(requestUrl, authHeaders)
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    /**
     * Returns true when the URL was sent outside the WebView; prefix checks run in order, so the
     * first matching case wins.
     */
    private fun handleSpecialCases(requestUrl: String, context: Context): Boolean {
        val isHandled = when {
            requestUrl.startsWith("tel:") -> {
                AppUtils.dialNumber(context, requestUrl)
                true
            }
            requestUrl.startsWith("intent:") -> {
                val uri = Uri.parse(requestUrl)
                // When isTrustedPakcage is true the branch returns false and the WebView keeps the
                // URL.
                val isTrustedPakcage = AppUtils.isTrustedPackage(context, uri)
                if (isTrustedPakcage)
                    false
                else {
                    try {
                        // parseUri throws URISyntaxException for malformed intent strings, which
                        // is caught below.
                        val intent = Intent.parseUri(requestUrl, Intent.URI_INTENT_SCHEME).apply {
                            // web content may only open browsable activities, never a component it picks itself
                            addCategory(Intent.CATEGORY_BROWSABLE)
                            component = null
                            selector = null
                        }
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        Timber.d("Activity Not Found Exception ${e.message}")
                    } catch (e: URISyntaxException) {
                        Timber.d("Invalid intent URI ${e.message}")
                    }
                    // Returns true even when launching failed, so the WebView never tries to load
                    // the intent: URL itself.
                    true
                }
            }
            // Kotlin's infix or evaluates both sides; a prefix match on either one selects this
            // branch.
            requestUrl.startsWith("play.google.com/store") or
                    requestUrl.startsWith("https://play.google.com/store") -> {
                val uri = Uri.parse(requestUrl)
                val isTrustedPakcage = AppUtils.isTrustedPackage(context, uri)
                if (isTrustedPakcage)
                    false
                else {
                    // The Boolean from openUrl becomes the handled result.
                    AppUtils.openUrl(context, requestUrl)
                }
            }
            requestUrl.startsWith("fb://") or
                    requestUrl.startsWith("https://m.facebook.com") or
                    requestUrl.startsWith("https://www.facebook.com") -> {
                AppUtils.openUrl(context, requestUrl)
            }
            requestUrl.startsWith("https://m.youtube.com/") or
                    requestUrl.startsWith("https://www.youtube.com/") -> {
                AppUtils.openUrl(context, requestUrl)
            }
            requestUrl.startsWith("https://www.instagram.com") or
                    requestUrl.startsWith("https://instagram.com") -> {
                AppUtils.openUrl(context, requestUrl)
            }
            requestUrl.startsWith("twitter://user") or
                    requestUrl.startsWith("https://twitter.com") -> {
                AppUtils.openUrl(context, requestUrl)
            }
            // Only URLs that end in .pdf match; "doc.pdf?x=1" falls through to the later checks.
            requestUrl.endsWith(".pdf") -> {
                AppUtils.openUrl(context, requestUrl)
            }
            // Schemes that URLUtil rejects, such as sms:, are handed to openUrl instead of the
            // WebView.
            URLUtil.isValidUrl(requestUrl).not() -> {
                AppUtils.openUrl(context, requestUrl)
            }
            else -> false
        }

        return isHandled
    }

    /**
     * Handles 2FA triggers, account sign-in URLs and the logout marker, returning true when one of
     * them matched.
     */
    private fun handle2FAAndTMOAuthURL(requestUrl: String): Boolean {
        return when {
            requestUrl.contains("2_factor")
                    || requestUrl.contains("2fa=true") -> {
                // Extract acr_values and redirectUri
                val acr_values = Uri.parse(requestUrl).getQueryParameter("acr_values")
                // An absent or empty redirectUri sets pendingUrl to null.
                val redirectUri = Uri.parse(requestUrl).getQueryParameter("redirectUri")
                // Set pending url if url is not empty
                viewModel.pendingUrl =
                    if (redirectUri != null && redirectUri.isNotEmpty()) redirectUri else null
                // Call 2FA end point
                viewModel.authServiceProvider.authenticateWith2FA(acr_values)
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { viewModel.RequestTokenWith2FA1()(it as? AccessTokenResponse) },
                        viewModel.RequestTokenWith2FA2()
                    ).also {
                        // Stored so the view model can dispose the pending subscription; results
                        // arrive on the io scheduler thread.
                        viewModel.disposables.add(it)
                    }
                true
            }

            // Matches https URLs whose host ends in the account sign-in domain, followed by
            // signin/v2 or oauth2/v1.
            Regex("^https:\\/\\/([^\\/?#\\\\]*)?(account)\\.carrier\\.example\\/(signin\\/v2|oauth2\\/v1\\/*?)").containsMatchIn(
                requestUrl
            ) -> {
                val authcode = viewModel.cmsRepository.getConfig()?.modules?.web?.auth?.authcode
                val authcodeEnabled = authcode?.isEnabled == true

                if (authcodeEnabled) {
                    // Copies every query parameter, mapping a missing value to "".
                    val params = Uri.parse(requestUrl).run {
                        this.queryParameterNames.associateWith {
                            this.getQueryParameter(it) ?: ""
                        }
                    }
                    val newParams = params.toMutableMap()
                    newParams["scope"] = Uri.decode(newParams["scope"])
                    // A LinkedHashMap keeps the parameter order of the URL.
                    viewModel.requestParams = LinkedHashMap(newParams)
                }

                // The silent login runs whether or not the authcode flag is on; only requestParams
                // depend on that flag.
                viewModel.authServiceProvider.authenticateSilently()
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { viewModel.RequestLogin1()(it as? AccessTokenResponse) },
                        viewModel.RequestLogin2()
                    ).also {
                        viewModel.disposables.add(it)
                    }
                true
            }

            requestUrl.contains("https://logout/") -> {
                viewModel.updateShouldLogoutState(true)
                true
            }

            else -> false
        }
    }

    /**
     * Finds the first enabled intercept entry whose path occurs in the request path, ignoring
     * case, and whose query, if set, occurs in the request query.
     */
    private fun handleInterceptedNativeUrl(
        requestedUrl: String,
        ): Boolean {
        val cmsHandler = viewModel.cmsRepository
        val config = cmsHandler.getConfig()
        val urls = config?.global?.webInterceptUrls
        Timber.tag("checkURLAndLaunchWaitingRoomFlow")
        Timber.d("Intercept List: $urls")
        val requestedUri= Uri.parse(requestedUrl)
        val interceptedURL = urls?.find {
            // An empty entry path matches every request path; a request with no path matches
            // nothing.
            val requestedUrlMatches = requestedUri.path?.contains(
                (it.path ?: ""), true)
            val query = it.query
            val hasQueryAndCorrectQueryParam = query.isNullOrEmpty() ||
                    requestedUri.query?.contains(query, true) == true

            (requestedUrlMatches == true) && it.isEnabled == "1" && hasQueryAndCorrectQueryParam
        }?.nativeUrl ?: return false

        val schemeUri = viewModel.deeplinkUtils.schemeUri
        val navMgr = viewModel.navigationManager

        // The waitingRoom flag is read from the first list entry, not from the matched one.
        val shouldLoginURL = urls?.firstOrNull()?.waitingRoom.equals("1")
        if(shouldLoginURL){
            val configWaitingURL = cmsHandler.getConfig()?.global?.waitingroomurl
            var encodedURL = interceptedURL
            // E.g. a request ".../cell-phone/abc-123?promoId=77&x=1" becomes nativeUrl +
            // "?devicefamily=abc-123&promoId=77"; promoId is added only when a device id was
            // found.
            if ( encodedURL.contains("upgrade", ignoreCase = true) ) {
                val devicePattern = "cell-phone/([^?]+)"
                val deviceRegex = Regex(devicePattern)
                val promoPattern = "promoId=([^&]+)"
                val promoRegex = Regex(promoPattern)
                val deviceMatch = deviceRegex.find(requestedUrl)
                val promoIdMatch = promoRegex.find(requestedUrl)

                val deviceId = deviceMatch?.groupValues?.get(1) ?: ""
                val promoId = promoIdMatch?.groupValues?.get(1)

                if ( deviceId.isNotEmpty() ){
                    encodedURL = "$encodedURL?devicefamily=$deviceId"
                    if ( !promoId.isNullOrEmpty() ) encodedURL = "$encodedURL&promoId=$promoId"
                }
            }
            // Encoding the whole native URL keeps its ? and & inside the redirecturl value of the
            // waiting-room link.
            encodedURL = Uri.encode(encodedURL)
            val nativeUrl = "${schemeUri}webview?url=$configWaitingURL?redirecturl=$encodedURL"
            navMgr.navigateToRoot()
            navMgr.handleUrl(nativeUrl)
            // Returns true after navigating, so shouldOverrideUrlLoading stops here.
            return true
        }
        else {
            var nativeNavigate = true
            // Native upgrade links navigate only when the commerce feature's native_upgrade flag
            // is ON; a missing feature or flag keeps the WebView.
            if ( interceptedURL.contains("://upgrade") ){
                val nativeUpgrade = viewModel.features
                    .find { it.name == "commerce" }
                    ?.flags
                    ?.find { it.name == "native_upgrade" }

                nativeNavigate = nativeUpgrade?.status == FeatureStatus.ON
            }

            if (nativeNavigate) {
                navMgr.handleUrl(interceptedURL)
                return true
            }
        }
        // Reached only when the upgrade flag blocks native navigation, so the next handler
        // decides.
        return false
    }
}
