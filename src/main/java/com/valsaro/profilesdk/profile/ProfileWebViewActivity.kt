/*
 * Shows the page at the environment's PROFILE_WEBVIEW address in a WebView, with "&display=sdk"
 * appended and the client id sent as an asdkReqId header on each load this activity makes. The
 * WebViewClient handles every navigation itself. It picks a target: the decoded redirectUri
 * parameter if there is one, otherwise the request URL. It loads that target only when the target
 * lacks "signin" and has the same host as the environment URL. Otherwise it reloads the starting
 * page.
 */
package com.valsaro.profilesdk.profile

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.EnvironmentSdkImpl
import com.valsaro.exceptionhandlersdk.utils.AsdkLog

class ProfileWebViewActivity : AppCompatActivity() {
    /**
     * Read once, when the activity instance is built, from the environment that RunTimeVariables
     * holds at that moment.
     */
    private val environmentUrl: String = EnvironmentSdkImpl.getEnvironmentConfig(
        RunTimeVariables.getInstance().getEnvironment(),
        "PROFILE_WEBVIEW"
    )
    private val displayQuery = "&display=sdk"

    override fun onCreate(savedInstanceState: Bundle?) {
        val authToken = intent.extras?.getString("token")
        val realUrl = "$environmentUrl$displayQuery"


        AsdkLog.d("Real URL is  " + realUrl)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_web_view)

        val webView: WebView = findViewById<WebView>(R.id.webview)!!

        val asdkReqId = RunTimeVariables.getInstance().getClientId()
        val additionalHeaders: MutableMap<String,String> = LinkedHashMap()
        additionalHeaders["asdkReqId"] = asdkReqId
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {

                var targetUrl: String? = null
                if (request != null) {
                    targetUrl = request.url.toString()

                    val url = request.url.toString()
                    // Follow the target of a "redirectUri=" parameter when present
                    val redirectParts = url.split("redirectUri=")
                    if (redirectParts.size > 1) {
                        // Takes the text after the first "redirectUri=" up to the next '&' and
                        // decodes it; for example, a value of "abc%2Fdef&x=1" yields "abc/def".
                        targetUrl = Uri.decode(redirectParts[1].substringBefore('&'))
                    }
                    AsdkLog.d("Request is " + request.url)

                }
                if (targetUrl != null && targetUrl.contains("signin") == false &&
                    Uri.parse(targetUrl).host == Uri.parse(environmentUrl).host) {

                    webView.loadUrl(targetUrl, additionalHeaders)
                } else {

                    webView.loadUrl(realUrl, additionalHeaders)
                }
                // Returning true stops the WebView from loading the request on its own, so each
                // navigation goes through the loadUrl calls above, which add the header.
                return true
            }
        }

        webView.loadUrl(realUrl, additionalHeaders)
        webView.settings.javaScriptEnabled = true

    }
}
