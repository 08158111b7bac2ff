/*
 * Drives a sign-in web flow inside WebViewActivity. On each navigation and page load it tracks
 * cookies, and after each page finishes it injects IAMAgent reporting scripts. It also watches for
 * a redirect URL whose prefix is resolved from the first navigation. When that redirect arrives,
 * the code, token or response in its query is recorded for REM reporting and handed to the
 * activity's view model to get tokens or a success response. Error parameters in the redirect go
 * to the activity callback. Other navigations stay in the web view with extra headers, unless they
 * leave the first host seen or open a contact page after the account chooser.
 */
package action

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.valsaro.actions.webview.WebViewActivity
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.commonssdk.sessionaction.SessionAction
import com.valsaro.commonssdk.utils.Response
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.ras.utils.Utility
import com.valsaro.ras.web.ASDKWebViewClient
import com.valsaro.remmodule.GenerateRemReport
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLDecoder
import java.util.regex.Matcher
import java.util.regex.Pattern

class ActionsWebViewClient(

    context: Context,
    headers: HashMap<String, String>,
    private val cookieWatcher: CookieWatcher,
    private val activityCallback: WebViewActivity.ActivityCallbacks,
    private val flowName: String
) : ASDKWebViewClient(context, flowName, headers) {

    /**
     * Filled from the API_WEBVIEW_TOKEN environment value in init; while it is empty,
     * onPageFinished never injects the sign-in form hook.
     */
    private var apiToken: String = ""
    /**
     * Shared injector instance; its buildHeaders supplies the headers for every URL this client
     * loads itself.
     */
    private val scriptInjector: WebScriptInjector
    private var sessionActions: ArrayList<SessionAction> = ArrayList()
    /**
     * Resolved from the first navigated URL. While the resolver returns an empty string it is
     * retried on each navigation, and no URL is treated as a redirect.
     */
    private var redirectPrefix: String = "";
    /**
     * Becomes true once any URL containing accountchooser was navigated to and never resets; only
     * then are contact-us links sent to an external app.
     */
    private var accountChooserSeen = false;
    /**
     * Host of the first page URL the web view reported; navigations to any other host are left to
     * the WebView's default loading.
     */
    private var loginHost: String? = null
    /**
     * Scripts queued before the page loaded; each runs once when a page finishes loading.
     */
    @JvmField
    val pendingScripts = ArrayList<String>()

    init {
        // Creates the shared injector on first use, with this client's context; later clients
        // reuse it.
        if (WebScriptInjector.instance == null) {
            WebScriptInjector.instance = WebScriptInjector(context)
        }
        scriptInjector = WebScriptInjector.instance!!
        val runTimeVariables = RunTimeVariables.getInstance()
        // Any failure reading the config is only logged and leaves apiToken empty.
        try {
            val env = runTimeVariables.environment
            val basicAuth: String? = EnvironmentSdkImpl.getEnvironmentConfig(env, "API_WEBVIEW_TOKEN")
            if (null != basicAuth && basicAuth.isNotEmpty()) {
                apiToken = basicAuth
            }
        } catch (exception: Exception) {
            AsdkLog.e(exception)
        }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        AsdkLog.d("onPageFinished")
        AsdkLog.v("URL: $url")
        // Without a URL none of the tracking or scripts run; only the base class is notified.
        if (url == null) {
            super.onPageFinished(view, url)
            return
        }
        val activity = activityCallback.getActivity() as WebViewActivity
        val activityCookieWatcher = activity.cookieWatcher
        val activityWebView = activity.webView
        AsdkLog.v("CookieWatcher: afterLoad");
        AsdkLog.v("<<<<<<<<<<<< RESPONSE")
        // Tracks cookies for the URL the activity's web view reports now, not for the url
        // argument.
        activityCookieWatcher.track(activityWebView.url)
        AsdkLog.v("<<<<<<<<<<<<");
        // Switched on at the first finished page that finds it off; nothing here switches it back.
        if (!activity.canFinish) {
            AsdkLog.d("Actions Activity Analytics Event Triggered for After page load")
            activity.canFinish = true
        }
        // Reads the watcher given to this constructor rather than the activity's one tracked
        // above; an IAM_SESSION_ID cookie makes the page report a logged-in user.
        val iamSessionPresent = cookieWatcher.cookies["IAM_SESSION_ID"] != null
        if (iamSessionPresent) {
            WebScriptInjector.injectScript(view, "IAMAgent.userLoggedIn('UNKNOWN');", arrayOf("IAMAgent"))
        }

        // Reports the page title, the URL and the inner HTML of the first h1 element to IAMAgent
        // on every finished page.
        WebScriptInjector.injectScript(
            view,
            "IAMAgent.pageWasLoaded(document.title, document.URL, document.getElementsByTagName('h1')[0].innerHTML);",
            arrayOf("IAMAgent")
        )
        // Only pages whose URL contains the API token get this hook. When the signinform submit
        // button is clicked, it passes the #msisdn field value to IAMAgent.
        if (apiToken.isNotEmpty() && url.contains(apiToken)) {
            WebScriptInjector.injectScript(
                view,
                "\$(document).ready(function(){" +
                        "if (typeof(\$)!='undefined'){" +
                        "\$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {" +
                        "if (typeof(IAMAgent)!='undefined') IAMAgent.userIdentifierSubmitted(\$('#msisdn').val());" +
                        "});" +
                        "}" +
                        "});",
                arrayOf("\$")
            )
        }
        // Queued scripts are loaded in insertion order and then cleared, so each runs on exactly
        // one finished page.
        pendingScripts.forEach { view?.loadUrl(it) }
        pendingScripts.clear()
        // Progress 100 marks the load as done; shouldOverrideUrlLoading reports 50 when a redirect
        // is reached.
        activityCallback.onProgressChanged(100)
        super.onPageFinished(view, url);
    }

    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        AsdkLog.e("received error: $errorCode($description) from url:" + failingUrl)
        activityCallback.onReceivedError(errorCode, description, failingUrl)
    }


    override fun onReceivedSslError(
        view: WebView?,
        handler: SslErrorHandler,
        error: SslError
    ) {
        // Any SSL error cancels the request, so the page is never shown; the activity callback is
        // not told, and only the log records it.
        handler.cancel()
        AsdkLog.e("onReceivedError (OldAgent.USE_PUBLIC_CERTIFICATES): received ssl error: $error")
    }

    override fun shouldOverrideUrlLoading(
        view: WebView,
        url: String
    ): Boolean {
        AsdkLog.i("user is navigating to url")
        AsdkLog.v("URL: ${url.split('?', '#')[0]}");
        val activity = activityCallback.getActivity() as WebViewActivity
        // isReady is only switched on here, at the first intercepted navigation that finds it off.
        if (!activity.isReady) {
            AsdkLog.d("Actions Activity Analytics Event Triggered for before page load")
            activity.isReady = true
        }
        val activityCookieWatcher = activity.cookieWatcher
        AsdkLog.v("CookieWatcher: beforeLoad(\"${url.split('?', '#')[0]}\")")
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        // Cookies are tracked for the target URL before it loads, pairing with the after-load
        // tracking in onPageFinished.
        activityCookieWatcher.track(url);
        AsdkLog.v(">>>>>>>>>>>>");

        if (redirectPrefix.isEmpty()) {
            // The resolver is one process-wide instance created under the class lock, so
            // concurrent clients share it.
            val resolver = synchronized(RedirectUriResolver::class.java) {
                if (RedirectUriResolver.instance == null) {
                    RedirectUriResolver.instance = RedirectUriResolver()
                }
                RedirectUriResolver.instance!!
            }
            redirectPrefix = resolver.resolveRedirectUri(url)
        }
        if (url.contains("accountchooser"))
        {
            accountChooserSeen = true;
        }
        try {
            // Matching redirect URLs are consumed here and never loaded in the web view; the
            // method returns true for them in every case, even for an empty code.
            if (redirectPrefix.isNotEmpty() && url.startsWith(redirectPrefix)) {
                activityCallback.onProgressChanged(50)
                // checking for authorization code
                val code = extractAuthCode(url)
                if (null != code) {
                    AsdkLog.i("got authorization code")
                    // An empty value skips all processing, but the redirect is still swallowed.
                    if (code.isNotEmpty()) {
                        val viewModel = activity.viewModel
                        val transactionId = viewModel.sessionId
                        val remActions = viewModel.actionLog
                        // REM reporting failures are only logged, so the token handling below
                        // still runs.
                        try {
                            AsdkLog.d("ReturnSuccess REM webview close event captured")
                            // Marks the transaction successful and records the value with HTTP
                            // status 200 before the web view close is reported.
                            GenerateRemReport.getReportParams(transactionId).status = "success"
                            viewModel.sessionActionBuilder.addExtraAction(Pair("apiHttpStatus", "200"))
                            val sessionAction = GenerateRemReport.addApiResponseActions(
                                viewModel.sessionActionBuilder,
                                code,
                                JSONObject(viewModel.urlParams).toString(),
                                viewModel.networkTime.getSystemOrCachedTime(),
                                "",
                                viewModel.sessionId
                            )
                            remActions.add(sessionAction)
                            GenerateRemReport.recordSessionAction(viewModel.context, sessionAction, transactionId)
                            viewModel.reportWebViewClose()
                        } catch (e: Exception) {
                            AsdkLog.e(String.format("REM exception in returnSuccess : %s %s ", e, e.message))
                        }
                        val webViewClient = viewModel.repository
                        val responseListener = viewModel.responseListener
                        // A value containing access_token starts an asynchronous token call;
                        // resultLiveData is true while it runs and is set false on completion or
                        // error.
                        if (code.contains("access_token")) {
                            viewModel.resultLiveData.postValue(true)
                            AsdkLog.d("AccessToken call for Actions webFlow")
                            val accessTokenCall = webViewClient.createAccessTokenObservable(code, responseListener, null)
                            val observer = accessTokenCall
                                .doOnComplete { viewModel.resultLiveData.postValue(false) }
                                .subscribe({}, { e ->
                                    AsdkLog.e("Access token call failed: " + e.message)
                                    viewModel.resultLiveData.postValue(false)
                                })
                            // Stored in the view model's disposables, so it can be disposed along
                            // with the others.
                            viewModel.disposables.add(observer)
                        } else {
                            val runTimeVariables = viewModel.runTimeVariables
                            // The match is case-sensitive, so statusCode does not count as code.
                            // The 303 token fetch runs only when the value has no code substring,
                            // contains "statusCode":303 and auth-code mode is off. A value with
                            // code, or with 303 in auth-code mode, is parsed as an auth-code
                            // response instead; anything else does nothing here. Example:
                            // {"statusCode":303} fetches a token with auth-code mode off and is
                            // parsed with it on.
                            if (!code.contains("code") && (!runTimeVariables.isAuthCode() || !code.contains("\"statusCode\":303"))) {
                                if (code.contains("\"statusCode\":303")) {
                                    webViewClient.fetchAccessToken(runTimeVariables.getUserId(), code, remActions, responseListener)
                                }
                            } else {
                                try {
                                    val response = Utility.parseAuthCodeResponse(
                                        runTimeVariables.getUserId(), code, -1, remActions, viewModel.rasPrefs
                                    )
                                    val successResponse = Response(response)
                                    AsdkLog.d("Update agent with success message: " + response.toString())
                                    // The parsed response goes straight to the listener; a parse
                                    // failure is logged and reported through the view model
                                    // instead.
                                    responseListener.onSuccess(successResponse)
                                } catch (e: Exception) {
                                    AsdkLog.e(e)
                                    viewModel.reportError(e)
                                }
                            }
                        }
                        // The activity and its task close in auth-code mode or on a 303 status;
                        // otherwise the activity stays open.
                        if (RunTimeVariables.getInstance().isAuthCode() || code.contains("\"statusCode\":303")) {
                            AsdkLog.d("onReceivedSuccess, finish()")
                            activity.finishAndRemoveTask()
                        }
                    }
                } else {
                    AsdkLog.d("code url doesn't match, check for server error")
                    // ERROR_PATTERN must match the whole URL, and its captured value is
                    // URL-decoded before being passed on; for example,
                    // ?error=access%20denied&state=x gives access denied.
                    val matcher: Matcher = ERROR_PATTERN.matcher(url)
                    if (matcher.matches()) {
                        var err = matcher.group(1)
                        try {
                            err = URLDecoder.decode(err, "UTF-8")
                            AsdkLog.e("Got error from server: %s", err)
                        } catch (ex: Exception) {
                            // A value that fails to decode is still reported, prefixed so it reads
                            // as undecoded.
                            err = "unable to decode: $err"
                        }
                        // Redirect errors carry -1 as the error code; a redirect with no error
                        // parameter is reported with an empty description.
                        activityCallback.onReceivedError(-1, err, url)
                    } else {
                        activityCallback.onReceivedError(-1, "", url);
                    }
                }
                return true
            } else
                if (url.contains("contact-us") && accountChooserSeen)
                {
                    try
                    {
                        // Reached only after the account chooser was seen; the contact-us link is
                        // handed to another app through ACTION_VIEW.
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        activity.startActivity(intent)
                        return true;
                    }
                    catch (e:Exception)
                    {
                        // The exception thrown below is caught by this method's outer catch, which
                        // logs it and returns true.
                        AsdkLog.e(
                            String.format("%s %s, %s","Actions Activity " ,"ActivityNotFoundException",e.message?: "No message"));
                        val exceptionHandler = ExceptionHandler.getInstance();
                        throw exceptionHandler
                            .createSdkSystemException(e, "ActivityNotFoundException");
                    }
                }

            // The first known page URL fixes the host; if the view has no URL yet, every URL is
            // loaded here with headers.
            if (loginHost == null && view.url != null) {
                loginHost = Uri.parse(view.url).host
            }
            // A different host, or a URL without one, returns false so the WebView loads it
            // itself, without the added headers.
            if (loginHost != null && !loginHost.equals(Uri.parse(url).host, ignoreCase = true)) {
                return false
            }
            // Same-host URLs are loaded here with headers built for this URL and flow; returning
            // true below stops the WebView's own load.
            view.loadUrl(url, scriptInjector.buildHeaders(url, flowName))
        } catch (e: Exception) {
            // Any failure above is logged, and the navigation still counts as handled, so nothing
            // loads.
            AsdkLog.e(e)
        }

        return true
    }

    companion object {

        @Throws(SDKSystemException::class)
        fun extractAuthCode(url: String): String? {
            try {
                val reqUrl: URL = URL(url)
                val values: Map<String, String> = ASDKWebViewClient.parseQueryParams(reqUrl)
                return when {
                    values.containsKey("code") -> {
                        values.get("code")
                    }
                    values.containsKey("access_token") -> {
                        values.get("access_token")
                    }
                    values.containsKey("response") -> {
                        values.get("response")
                    }
                    else -> {
                        null
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                AsdkLog.e(e)
                val exceptionHandler = ExceptionHandler.getInstance();
                throw exceptionHandler.createSdkSystemException(e, e.message)
            } catch (e: MalformedURLException) {
                AsdkLog.e(e)
                val exceptionHandler = ExceptionHandler.getInstance();
                throw exceptionHandler.createSdkSystemException(e, e.message)
            }
        }


        /**
         * Matches a URL with an error query parameter after ? or &, capturing its value up to the
         * next &.
         */
        private val ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*")
    }
}
