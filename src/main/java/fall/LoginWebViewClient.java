/*
 * Steers the fallback login web view: it watches cookies around navigations, injects agent scripts
 * after each page and intercepts the OAuth redirect. The redirect URI is resolved once through a
 * shared parser. When a later URL starts with it, the code, access token or response is pulled
 * from the query, reported, and parsed into a success response or a failure on the host activity.
 * Other URLs on the login host are reloaded with device, locale, authorization and signed headers.
 * Foreign hosts are left to the web view, and contact pages reached after the account chooser open
 * outside it.
 */
package fall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.datsdk.internal.InternalRequestAgentKt;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity;
import com.valsaro.fallbackloginsdk.view.FallbackLoginWebViewActivity.WebClientBridge;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.Utility;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.remmodule.GenerateRemReport;

import app.callbacks.StringConcat;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;

import org.json.JSONObject;

@SuppressWarnings("ALL")
public final class LoginWebViewClient extends ASDKWebViewClient {
    /**
     * Read for the session cookie after each page. The refreshes in this class go through the
     * activity's watcher, so this snapshot is only current when both refer to the same object.
     */
    public final CookieWatcher cookieWatcher;
    public final WebClientBridge callback;
    /**
     * Sent unchanged as the authorization header on every same-host reload.
     */
    public String authorization = "";
    public final Context context2;
    /**
     * Stays empty until the parser yields a redirect URI. Each page start and each intercepted
     * navigation retries while it is still empty.
     */
    public String redirectUri = "";
    public final ArrayList history = new ArrayList();
    /**
     * Set once an account chooser URL is seen and never cleared. It decides whether later
     * contact-us links leave the web view.
     */
    public boolean sawAccountChooser = false;
    /**
     * Taken from the web view's current page the first time a navigation reaches the header
     * branch. After that, only URLs on this host get custom headers.
     */
    public String loginHost = null;
    /**
     * Captures an error query value up to the next "&". For example,
     * "...?error=access%20denied&x=1" yields "access%20denied".
     */
    public static final Pattern ERROR_PATTERN = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public LoginWebViewClient(CookieWatcher cookieWatcher, HashMap oauthParams, WebClientBridge webClientBridge, Context context, String authorization) {
        super(context, authorization, oauthParams);
        this.cookieWatcher = cookieWatcher;
        this.callback = webClientBridge;
        this.context2 = context;
        this.authorization = authorization;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        AsdkLog.d("onPageFinished");
        AsdkLog.v("URL: " + url);
        // Without a URL there is nothing to inspect, so no cookie refresh or script injection
        // happens.
        if (url == null) {
            super.onPageFinished(webView, url);
            return;
        }
        String scriptStart;
        WebClientBridge webClientBridge = this.callback;
        FallbackLoginWebViewActivity activity = webClientBridge.activity;
        CookieWatcher activityCookieWatcher = activity.cookieWatcher;
        WebView activityWebView = activity.webView;
        AsdkLog.v("CookieWatcher: afterLoad");
        AsdkLog.v("<<<<<<<<<<<< RESPONSE");
        // Refreshes from the web view's current URL rather than the finished URL, so cookies are
        // read only when that page is on the watched domain.
        activityCookieWatcher.refreshCookies(activityWebView.getUrl());
        AsdkLog.v("<<<<<<<<<<<<");
        // A session cookie in the snapshot tells the page agent that the user is logged in, with
        // the user left as UNKNOWN.
        if (this.cookieWatcher.cookies.get("IAM_SESSION_ID") != null) {
            LoginWebUtils.injectJavascript(webView, "FallbackLoginAgent.userLoggedIn('UNKNOWN');", new String[]{"FallbackLoginAgent"});
        }
        // Every finished page reports its title, URL and first h1 to the agent. On a page without
        // an h1 the script throws, and the catch logs the error.
        LoginWebUtils.injectJavascript(webView, "FallbackLoginAgent.pageWasLoaded(document.title, document.URL, document.getElementsByTagName('h1')[0].innerHTML);", new String[]{"FallbackLoginAgent"});
        // Runs only for URLs containing that text. It adds a submit handler on the sign-in form
        // that forwards the #msisdn value to the agent. The handler is guarded on jQuery, and
        // again on the agent when the click happens.
        if (url.contains("API_WEBVIEW_TOKEN")) {
            scriptStart = "$(document).ready(function(){";
            StringBuilder script = (new StringBuilder()).append(scriptStart);
            script.append("if (typeof($)!='undefined'){") ;
            script.append("$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {");
            script.append("if (typeof(FallbackLoginAgent)!='undefined') FallbackLoginAgent.userIdentifierSubmitted($('#msisdn').val());");
            script.append("});}});");
            LoginWebUtils.injectJavascript(webView, script.toString(), new String[]{"$"});
        }
        // Marks loading as complete on the bridge, whichever scripts ran.
        webClientBridge.onProgressChanged(100);
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // The singleton parser is created lazily under the class lock, so concurrent callers share
        // one instance.
        if (this.redirectUri.equals("")) {
            RedirectUriParser parser;
            synchronized (RedirectUriParser.class) {
                if (RedirectUriParser.instance == null) {
                    RedirectUriParser.instance = new RedirectUriParser();
                }
                parser = RedirectUriParser.instance;
            }
            this.redirectUri = parser.getRedirectUri(url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Uses the same lazy redirect resolution as onPageStarted, in case a navigation is
        // intercepted before any page start produced a URI.
        if (this.redirectUri.equals("")) {
            RedirectUriParser parser;
            synchronized (RedirectUriParser.class) {
                if (RedirectUriParser.instance == null) {
                    RedirectUriParser.instance = new RedirectUriParser();
                }
                parser = RedirectUriParser.instance;
            }
            this.redirectUri = parser.getRedirectUri(url);
        }
        CookieWatcher cookieWatcher = this.callback.activity.cookieWatcher;

        // Only the part before "?" or "#" is logged, which keeps query values such as codes out of
        // the log.
        AsdkLog.v("CookieWatcher: beforeLoad(\"" + url.split("[?#]")[0] + "\")");
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        cookieWatcher.refreshCookies(url);
        AsdkLog.v(">>>>>>>>>>>>");
        if (url.contains("accountchooser")) {
            this.sawAccountChooser = true;
        }
        // A match means the OAuth flow has returned. The web view never loads this URL, because
        // this branch always returns true.
        if (!this.redirectUri.isEmpty() && url.startsWith(this.redirectUri)) {
            this.callback.onProgressChanged(50);
            String code;
            try {
                LinkedHashMap parseQueryParams = parseQueryParams(new URL(url));
                // Precedence is code, then access_token, then response. The first two also set the
                // run-time flag that later decides how the value is parsed, while response leaves
                // the flag as it was.
                if (parseQueryParams.containsKey("code")) {
                    RunTimeVariables.getInstance().setAccessToken(false);
                    code = (String) parseQueryParams.get("code");
                } else if (parseQueryParams.containsKey("access_token")) {
                    RunTimeVariables.getInstance().setAccessToken(true);
                    code = (String) parseQueryParams.get("access_token");
                } else if (parseQueryParams.containsKey("response")) {
                    code = (String) parseQueryParams.get("response");
                } else {
                    code = null;
                }
            } catch (UnsupportedEncodingException e) {
                AsdkLog.e(e);
                code = null;
            } catch (MalformedURLException e) {
                AsdkLog.e(e);
                code = null;
            }
            // An empty value falls through without reporting or finishing the activity. A missing
            // value is handled as a server error in the else branch.
            if (code != null) {
                AsdkLog.i("got authorization code");
                AsdkLog.v("code value: <redacted>");
                WebClientBridge webClientBridge = this.callback;
                FallbackLoginWebViewActivity fallbackLoginWebViewActivity = webClientBridge.activity;
                if (!code.isEmpty()) {
                    // Reporting records a success status, a 200 status action, and the request
                    // JSON with the network time. Any failure here is only logged, so the login
                    // still goes on.
                    try {
                        fallbackLoginWebViewActivity.viewModel.getClass();
                        GenerateRemReport.getReportParams(AuthViewModel.getTokenParamName()).status = "success";
                        fallbackLoginWebViewActivity.sessionBuilder.addExtraAction(new Pair("apiHttpStatus", "200"));
                        SessionAction.Builder sessionBuilder = fallbackLoginWebViewActivity.sessionBuilder;
                        String requestJson = new JSONObject(fallbackLoginWebViewActivity.apiRequest.oauthParameters).toString();
                        long systemOrCachedTime = fallbackLoginWebViewActivity.networkTime.getSystemOrCachedTime();
                        fallbackLoginWebViewActivity.viewModel.getClass();
                        SessionAction build = GenerateRemReport.addApiResponseActions(sessionBuilder, code, requestJson, systemOrCachedTime, "", AuthViewModel.getTokenParamName());
                        fallbackLoginWebViewActivity.sessionActions.add(build);
                        fallbackLoginWebViewActivity.viewModel.getClass();
                        GenerateRemReport.recordSessionAction(fallbackLoginWebViewActivity, build, AuthViewModel.getTokenParamName());
                        fallbackLoginWebViewActivity.reportWebClose();
                    } catch (Exception e) {
                        AsdkLog.d(e.getMessage());
                    }
                    String userId;
                    try {
                        // A not-me login uses its own user id. Otherwise the stored user id is
                        // required, and if it is absent the flow fails and the activity closes.
                        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                        if (runTimeVariables.isNotMeUser()) {
                            userId = runTimeVariables.getNotMeUserId();
                        } else {
                            userId = fallbackLoginWebViewActivity.prefs.readString("com.valsaro.userId", null);
                            if (userId == null) {
                                ExceptionHandler.getInstance();
                                throw ExceptionHandler.createSystemException(ExceptionCode.NULL_VALUE, "User id is null");
                            }
                        }
                    } catch (ASDKException e) {
                        fallbackLoginWebViewActivity.handleFailure(e);
                        fallbackLoginWebViewActivity.finish();
                        return true;
                    }
                    fallbackLoginWebViewActivity.viewModel.getClass();
                    // A false flag means an auth code came back, and the code is parsed directly
                    // into the success response.
                    if (!RunTimeVariables.getInstance().isAccessToken()) {
                        try {
                            Response response = new Response(Utility.parseAuthCodeResponse(userId, code, -1, fallbackLoginWebViewActivity.sessionActions, fallbackLoginWebViewActivity.prefs));
                            FallbackLoginWebViewActivity.listener.onSuccess(response);
                        } catch (Exception e) {
                            fallbackLoginWebViewActivity.handleFailure(e);
                        }
                    } else if (code.contains("access_token")) {
                        try {
                            AccessTokenResponse parseAccessTokenResponse = Utility.parseAccessTokenResponse(userId, code, -1, fallbackLoginWebViewActivity.sessionActions, fallbackLoginWebViewActivity.prefs, fallbackLoginWebViewActivity.datToken);
                            Response response = new Response(parseAccessTokenResponse);
                            if (parseAccessTokenResponse.getAccessToken() != null) {
                                HashMap idTokens = parseAccessTokenResponse.getAccessToken().getIdTokens();
                                RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                                String directIdToken = (String) idTokens.get("id_token.direct");
                                // Push values are checked with the direct id token only for the
                                // regular user, and only when that token is present.
                                if (!runTimeVariables.isNotMeUser() && directIdToken != null) {
                                    InternalRequestAgentKt.InternalRequestAgent(runTimeVariables.getClientId(), Environment.valueOf(runTimeVariables.getEnvironment())).checkPushValues(directIdToken, "passwordAuth");
                                }
                            }
                            FallbackLoginWebViewActivity.listener.onSuccess(response);
                        } catch (Exception e) {
                            fallbackLoginWebViewActivity.handleFailure(e);
                        }
                    } else if (code.contains("\"statusCode\":303")) {
                        fallbackLoginWebViewActivity.webViewClient.fetchAccessToken(code, userId, fallbackLoginWebViewActivity.sessionActions, FallbackLoginWebViewActivity.listener);
                    }
                    // The activity is closed after any of the three branches, including after a
                    // failure was reported.
                    fallbackLoginWebViewActivity.finish();
                }
            } else {
                AsdkLog.d("code url doesn't match, check for server error");
                // Example: ".../cb?error=access%20denied" reports "access denied". An undecodable
                // value is reported with an "unable to decode: " prefix, and a URL without an
                // error reports an empty message.
                Matcher matcher = ERROR_PATTERN.matcher(url);
                if (matcher.matches()) {
                    String error = matcher.group(1);
                    try {
                        String decode = URLDecoder.decode(error, "UTF-8");
                        AsdkLog.e("Got error from server: %s", decode);
                        error = decode;
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        error = StringConcat.concat("unable to decode: ", error);
                    }
                    this.callback.onReceivedError(-1, error, url);
                } else {
                    String noError = "";
                    this.callback.onReceivedError(-1, noError, url);
                }
            }
            return true;

        }
        // Contact-us links leave the web view only after the account chooser was seen. Every other
        // URL stays in the login flow.
        if (!url.contains("contact-us") || !this.sawAccountChooser) {
            // The login host is fixed on the first pass through here while the web view has a
            // current URL, and it is not updated afterwards.
            if (this.loginHost == null && webView.getUrl() != null) {
                this.loginHost = Uri.parse(webView.getUrl()).getHost();
            }
            // Returning false lets the web view load other hosts itself, without the custom
            // headers. A URL with no host also takes this path.
            if (this.loginHost != null && !this.loginHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                return false;
            }
            HashMap headers = null;
            try {
                HashMap customHeaders = new HashMap();
                String deviceAgent = "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE;
                customHeaders.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
                AsdkLog.v("result DEVICE_AGENT: " + deviceAgent);
                customHeaders.put("Device-Agent", deviceAgent);
                customHeaders.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                customHeaders.put("authorization", this.authorization);
                customHeaders.put("x-device-id", DeviceUtils.computeDeviceId(this.context2));
                // The signing call receives the map that already holds the five headers above.
                // x-authorization is added last, with the signing result.
                customHeaders.put("x-authorization", new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(url, customHeaders));
                headers = customHeaders;
            } catch (Exception e) {
                AsdkLog.e(e);
            }
            webView.loadUrl(url, headers);
            // Returns true because the load was already started here, with the headers.
            return true;
        } else {
            WebClientBridge webClientBridge;

            try {
                webClientBridge = this.callback;
                // Hands the URL to another app through the view action. True is returned even when
                // no app can open it, so the web view does not load it either.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webClientBridge.activity.startActivity(intent);
                return true;
            }
            catch (Exception e) {
                AsdkLog.e("ActivityNotFoundException: " + e.getMessage());
                return true;
            }
        }
    }

}
