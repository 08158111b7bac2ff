/*
 * Drives a WebView through a sign-in or forgot-password flow: each navigation is checked against a
 * redirect URI, the result carried in that URL is handed to the view model's listener, and other
 * same-host pages are reloaded with extra headers. shouldOverrideUrlLoading fills redirectUri
 * through the process-wide RedirectUriResolver, so every client reuses the first value it
 * resolved. onPageFinished injects agent scripts, replays and clears the queued sessionActions,
 * and sets progress to 100. Load errors go to the bridge's onServerError, and SSL errors cancel
 * the load. The activity, its view model and its cookie watcher are looked up through
 * activityBridge on each callback rather than stored.
 */
package forg;

import action.CookieWatcher;
import action.WebScriptInjector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.webview.WebViewActivity;
import com.valsaro.ras.utils.Utility;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.ras.web.ResponseListener;
import com.valsaro.remmodule.GenerateRemReport;

import app.callbacks.LogFormatter;

import io.reactivex.disposables.Disposable;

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

/**
 * Monitor page loads and catch errors and the redirect.
 */
public final class AuthWebViewClient extends ASDKWebViewClient {
    public static interface AuthCallback {
        WebViewActivity getActivity();

        void onServerError(int errorCode, String description, String failedUrl);
    }

    /**
     * authToken comes from the current environment's API_WEBVIEW_TOKEN setting; it stays the empty
     * string when that lookup returns nothing or throws, and the exception is only logged.
     */
    public AuthWebViewClient(final Context context, CookieWatcher cookieWatcher, WebViewActivity.ServerErrorHandler activityBridge, HashMap sessionAttributeMap, String url) {
        super(context, url, sessionAttributeMap);

        this.cookieWatcher = cookieWatcher;
        this.activityBridge = activityBridge;
        this.baseUrl = url;
        // One WebScriptInjector is created lazily and shared by every client built afterwards.
        if (WebScriptInjector.instance == null) {
            WebScriptInjector.instance = new WebScriptInjector(context);
        }
        this.jsBridge = WebScriptInjector.instance;
        RunTimeVariables variables = RunTimeVariables.getInstance();
        try {
            String token = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(variables.getEnvironment(), "API_WEBVIEW_TOKEN");
            if (token != null && !token.isEmpty()) {
                authToken = token;
            }
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    public final CookieWatcher cookieWatcher;
    /**
     * Scripts queued before the page loaded; each runs once when a page finishes loading.
     */
    public final ArrayList<String> sessionActions = new ArrayList<>();

    public final WebScriptInjector jsBridge;

    public final String baseUrl;

    public final WebViewActivity.ServerErrorHandler activityBridge;

    public final ArrayList actions = new ArrayList<>();

    /**
     * redirectUri stays empty until a navigated URL carries a query; once set, this client keeps
     * it.
     */
    public String authToken = "", redirectUri = "";
    /**
     * Set when a navigated URL contains accountchooser; this class never clears it, and it gates
     * opening contact-us links outside the WebView.
     */
    public boolean accountChooserShown = false;
    /**
     * Host of the page the WebView showed at the first non-redirect navigation; later navigations
     * to other hosts are left to the WebView.
     */
    public String loginHost = null;

    /**
     * Captures the last error value that follows ? or &, up to the next &. For example,
     * ...?error=invalid%20scope&state=1 gives invalid%20scope, which is decoded to invalid scope
     * before it is reported.
     */
    public static final Pattern errorPattern = Pattern.compile(".*[\\?&]error=([^&]+).*");

    @Override
    public void onPageFinished(final WebView view, final String url) {
        AsdkLog.d("onPageFinished");

        AsdkLog.v("URL: " + url);

        // With no URL there is nothing to log or inject, so only the base handling runs.
        if (url == null) {
            super.onPageFinished(view, url);
            return;
        }

        WebViewActivity activity = activityBridge.getActivity();
        CookieWatcher watcher = activity.cookieWatcher;
        WebView webView = activity.webView;
        AsdkLog.v("CookieWatcher: afterLoad");
        AsdkLog.v("<<<<<<<<<<<< RESPONSE");
        watcher.logCookies(webView.getUrl());
        AsdkLog.v("<<<<<<<<<<<<");
        // backAllowed is set on a finished page, so this analytics line is logged only while the
        // flag is still false.
        if (activity.backAllowed) {

        } else {
            // Report Analytics Event
            AsdkLog.d("Analytics Event Triggered for After page load");
            activity.backAllowed = true;
        }

        // The userLoggedIn notice is sent only when this client's watcher holds an IAM_SESSION_ID
        // cookie.
        if (cookieWatcher.cookies.get("IAM_SESSION_ID") != null) {
            WebScriptInjector.injectScript(view, "IAMAgent.userLoggedIn('UNKNOWN');", new String[]{"IAMAgent"});
        }

        // this will pass the title, url, and h1 content, if available
        WebScriptInjector.injectScript(view,
                "IAMAgent.pageWasLoaded(document.title, document.URL, document.getElementsByTagName('h1')[0].innerHTML);",
                new String[]{"IAMAgent"});
        // On matching pages, hooks the sign-in form's submit button so that, when clicked, the
        // entered msisdn value is passed to IAMAgent.
        if (url.contains(authToken)) {
            WebScriptInjector.injectScript(view,
                    "$(document).ready(function(){if (typeof($)!='undefined'){$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {if (typeof(IAMAgent)!='undefined') IAMAgent.userIdentifierSubmitted($('#msisdn').val());});}});",
                    new String[]{"$"});
        }
        // Queued scripts are loaded only once the page is complete; clearing the list afterwards
        // keeps them from running again on later pages.
        for (String script : sessionActions) {
            view.loadUrl(script);
        }
        sessionActions.clear();
        // Marks loading as complete on the activity whatever progress was last reported.
        activityBridge.getActivity().updateProgress(100);

        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl) {
        // The error is logged and passed straight to the bridge; no super call follows, so the
        // base class never sees it.
        AsdkLog.e(LogFormatter.newBuilderWithParts("received error: ", errorCode, "(", description, ") from url:").append(failingUrl).toString());
        activityBridge.onServerError(errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(final WebView view, final SslErrorHandler handler, final SslError error) {
        // Cancelling means the page with the certificate error is not loaded; there is no path
        // that proceeds.
        handler.cancel();
        AsdkLog.e("onReceivedError (OldAgent.USE_PUBLIC_CERTIFICATES): received ssl error: " + error);
    }

    /** Intercepts the redirect URI and contact links; any other URL is loaded with extra headers. */
    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        AsdkLog.i("user is navigating to url");
        AsdkLog.v("URL: " + url.split("[?#]")[0]);

        WebViewActivity activity = activityBridge.getActivity();
        // finishRequested is set here, so this line is logged only while the flag is still false.
        if (activity.finishRequested) {

        } else {
            // Report Analytics Event
            AsdkLog.e("Analytics Event Triggered for before page load");
            activity.finishRequested = true;
        }

        CookieWatcher watcher = activity.cookieWatcher;
        AsdkLog.v("CookieWatcher: beforeLoad(\"" + url.split("[?#]")[0] + "\")");
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        watcher.logCookies(url);
        AsdkLog.v(">>>>>>>>>>>>");

        // The resolver singleton is created under a class lock so that concurrent first calls
        // share one instance. A URL with no query yields an empty string, which leaves redirectUri
        // empty so that the next navigation tries again.
        if (redirectUri.isEmpty()) {
            RedirectUriResolver resolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.INSTANCE == null) {
                    RedirectUriResolver.INSTANCE = new RedirectUriResolver();
                }
                resolver = RedirectUriResolver.INSTANCE;
            }
            redirectUri = resolver.resolveRedirectUri(url);
        }
        if (url.contains("accountchooser")) {
            accountChooserShown = true;
        }

        // A URL under the redirect URI ends the web flow and is never loaded by the WebView,
        // because this branch returns true.
        if (!redirectUri.isEmpty() && url.startsWith(redirectUri)) {
            activityBridge.getActivity().updateProgress(50);
            String code = null;
            try {
                // Parameters are tried in the order code, access_token, response; for
                // ?access_token=t&response=r the result is t. A malformed URL is logged and leaves
                // code null, which falls through to the error handling below.
                LinkedHashMap<String, String> paramMap = ASDKWebViewClient.parseQueryParams(new URL(url));
                if (paramMap.containsKey("code")) {
                    code = paramMap.get("code");
                } else if (paramMap.containsKey("access_token")) {
                    code = paramMap.get("access_token");
                } else if (paramMap.containsKey("response")) {
                    code = paramMap.get("response");
                }
            } catch (UnsupportedEncodingException | MalformedURLException e) {
                AsdkLog.e(e);
            }
            if (code != null) {
                AsdkLog.i("got authorization code");
                AsdkLog.v("code value: <redacted>");
                // An empty code is ignored: nothing is reported and the activity stays open.
                if (!code.isEmpty()) {
                    WebViewActivity owner = activityBridge.getActivity();
                    ForgotPasswordViewModel viewModel = owner.viewModel;
                    String reportId = viewModel.remId;
                    ArrayList sessionActions = viewModel.actions;
                    // Marks the REM report as successful, records an API response action with
                    // status 200 and closes the report. A failure here is only logged, so the
                    // token handling below still runs.
                    try {
                        AsdkLog.d("REM webview close event captured");
                        GenerateRemReport.getReportParams(reportId).status = "success";
                        viewModel.sessionAction.addExtraAction(new Pair<>("apiHttpStatus", "200"));
                        SessionAction action = GenerateRemReport.addApiResponseActions(viewModel.sessionAction, code,
                                new JSONObject(viewModel.urlParams).toString(),
                                viewModel.networkTime.getSystemOrCachedTime(), "", viewModel.remId);
                        sessionActions.add(action);
                        GenerateRemReport.recordSessionAction(viewModel.context, action, reportId);
                        viewModel.reportWebClose(false);
                    } catch (Exception e) {
                        AsdkLog.e("REM exception : " + e.getMessage());
                    }
                    boolean authCode = RunTimeVariables.getInstance().isAuthCode();
                    ResponseListener listener = viewModel.agent;
                    // In auth-code mode the code is parsed into an AuthCodeResponse and delivered
                    // through onSuccess; if parsing fails, the exception goes to onError instead.
                    if (authCode) {
                        try {
                            AuthCodeResponse response = Utility.parseAuthCodeResponse(RunTimeVariables.getInstance().getUserId(), code, -1, sessionActions, viewModel.prefs);
                            Response result = new Response<>(response);
                            AsdkLog.d("Update agent with success message: " + response.toString());
                            listener.onSuccess(result);
                        } catch (Exception e) {
                            AsdkLog.e(e);
                            listener.onError(e);
                        }
                    } else {
                        ASDKWebViewClient webViewClient = viewModel.listener;
                        // A code whose JSON carries statusCode 303 goes through fetchAccessToken.
                        // Any other code starts the password token request, with mutableState set
                        // to true while it runs and to false when it completes, and its Disposable
                        // kept in the view model's disposables.
                        if (code.contains("\"statusCode\":303")) {
                            webViewClient.fetchAccessToken(RunTimeVariables.getInstance().getUserId(), code, sessionActions, listener);
                        } else {
                            viewModel.mutableState.postValue(Boolean.TRUE);
                            AsdkLog.d("AccessToken call for ForgotPassword webFlow");
                            Disposable observer = webViewClient.createAccessTokenObservable(code, listener, "passwordAuth")
                                    .doOnComplete(() -> viewModel.mutableState.postValue(Boolean.FALSE))
                                    .subscribe();
                            viewModel.disposables.add(observer);
                        }
                    }
                    // The activity is finished only in auth-code mode or for a 303 code; in the
                    // password-token case it stays open.
                    if (RunTimeVariables.getInstance().isAuthCode() || code.contains("\"statusCode\":303")) {
                        AsdkLog.d("onReceivedSuccess, finish()");
                        owner.finishAndRemoveTask();
                    }
                }
            } else {
                AsdkLog.d("code url doesn't match, check for server error");
                // With no code, an error parameter is decoded and reported. When none is present,
                // onServerError still gets -1 with an empty message, and a value that fails to
                // decode is reported as unable to decode followed by the raw value.
                String errorMessage = "";
                Matcher matcher = errorPattern.matcher(url);
                if (matcher.matches()) {
                    String value = matcher.group(1);
                    try {
                        errorMessage = URLDecoder.decode(value, "UTF-8");
                        AsdkLog.e("Got error from server: %s", errorMessage);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        errorMessage = "unable to decode: " + value;
                    }
                    activityBridge.onServerError(-1, errorMessage, url);
                } else {
                    activityBridge.onServerError(-1, errorMessage, url);
                }
            }

            return true;
        } else if (url.contains("contact-us") && accountChooserShown) {
            try {
                // open the link outside the WebView
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activityBridge.getActivity().startActivity(intent);
            } catch (Exception exception) {
                AsdkLog.e(exception.getMessage(), "ActivityNotFoundException");
            }
            return true;
        } else {
            // loginHost is fixed from the WebView's current page at the first non-redirect
            // navigation that finds one.
            if (loginHost == null && view.getUrl() != null) {
                loginHost = Uri.parse(view.getUrl()).getHost();
            }
            // A different host, or a URL with no host, returns false so that the WebView loads it
            // itself, without the extra headers.
            if (loginHost != null && !loginHost.equalsIgnoreCase(Uri.parse(url).getHost())) {
                return false;
            }
            // If building the headers throws, extraHeaders stays null and the page still loads
            // without them.
            HashMap extraHeaders = null;
            try {
                // update header for each request
                extraHeaders = this.jsBridge.buildHeaders(url, baseUrl);
            } catch (Exception ex) {
                AsdkLog.e(ex);
            }
            view.loadUrl(url, extraHeaders);
            // Returning true tells the WebView that the loadUrl call above already handled this
            // navigation.
            return true;
        }
    }
}
