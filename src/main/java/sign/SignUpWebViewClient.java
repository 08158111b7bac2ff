/*
 * Runs a hosted sign-up page in a WebView and turns its OAuth redirect into a result for the host
 * app. onPageStarted records the origin of the first page with a host and resolves the redirect
 * prefix through the shared RedirectUriResolver. onPageFinished injects guarded JavaScript through
 * SignUpUrlHelper and runs queued scripts. In shouldOverrideUrlLoading, a URL starting with the
 * prefix yields a code or token, which is recorded for REM and delivered through the activity's
 * static response listener, or else an error sent to host. Other pages open externally or load in
 * place, with signed headers only on the sign-up origin.
 */
package sign;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.Response;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.Utility;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.signupsdk.view.SignUpWebViewActivity;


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
 * WebViewClient for the hosted sign-up flow. Watches the WebView
 * navigations and intercepts the OAuth redirect URI to pick up the
 * authorization code or access token and hand it to the host app.
 */
public final class SignUpWebViewClient extends ASDKWebViewClient {

    /**
     * Matches an {@code error} query parameter in a redirect; the captured
     * group is URL-decoded before it is forwarded.
     */
    public static final Pattern errorPattern = Pattern.compile(".*[\\?&]error=([^&]+).*");

    public interface WebFlowCallback {
        SignUpWebViewActivity getActivity();

        void onFailure(String response, String apiInputParams);
    }

    /**
     * Its cookies map is checked after each page load to decide whether the page is told the user
     * is logged in.
     */
    public final CookieWatcher callback;
    /**
     * Scripts queued before the page loaded; each runs once when a page finishes loading.
     */
    public final ArrayList<String> pendingScripts = new ArrayList<>();
    /**
     * Gives access to the hosting activity, whose web view, cookie watcher, REM session builder,
     * pending actions and web client the flow uses, and receives failures from the redirect.
     */
    public final SignUpWebViewActivity.FailureListener host;
    /** Value of the authorization header sent with intercepted requests. */
    public String authorization = "";
    /** Redirect URI that marks the end of the flow; resolved from the
     *  {@code redirect_uri} query parameter at page-start time. */
    public String redirectPrefix = "";
    /**
     * Set once any overridden URL contains accountchooser and never reset; from then on,
     * contact-us links open outside the WebView.
     */
    public boolean accountChooserShown = false;
    public final ArrayList<SessionAction> actions = new ArrayList<>();
    /**
     * The user counts as logged in when the cookie watcher has a non-null value for this name.
     */
    public final String sessionIdCookieName = "IAM_SESSION_ID";
    /**
     * Used only to compute the x-device-id request header.
     */
    public final Context context3;
    /** Scheme and host of the first page loaded (the sign-up page); request
     *  headers are only sent to pages of this origin. */
    private String signUpScheme = null;
    private String signUpHost = null;

    /**
     * Creates a new sign-up WebViewClient.
     *
     * @param callback cookie watcher used to detect a logged-in session
     * @param host host activity callback
     * @param context context used for the device id
     * @param externalHeaders additional headers
     * @param authorizationHeaders authorization header value
     */
    public SignUpWebViewClient(final CookieWatcher callback, final SignUpWebViewActivity.FailureListener host,
                               final Context context, HashMap<String, String> externalHeaders, final String authorizationHeaders) {
        super(context, authorizationHeaders, externalHeaders);
        this.callback = callback;
        this.host = host;
        this.context3 = context;
        // Kept for the authorization request header, which is also part of the headers signed into
        // x-authorization.
        authorization = authorizationHeaders;
    }

    /**
     * Resolves and caches the redirect URI so subsequent navigations can be
     * matched against it.
     */
    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        // Only the first page with a non-empty host fixes the sign-up origin, and later pages
        // never change it, so isSignUpOrigin always compares against that starting page.
        if (signUpHost == null && url != null) {
            Uri startUri = Uri.parse(url);
            if (startUri.getHost() != null && !startUri.getHost().isEmpty()) {
                signUpScheme = startUri.getScheme();
                signUpHost = startUri.getHost();
            }
        }
        // The shared instance is created inside the class lock so two clients cannot create
        // separate resolvers. Because the resolver caches its first non-empty result, a later
        // client gets that same prefix even when its start URL differs.
        if (redirectPrefix.isEmpty()) {
            RedirectUriResolver resolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.instance == null) {
                    RedirectUriResolver.instance = new RedirectUriResolver();
                }
                resolver = RedirectUriResolver.instance;
            }
            // Stays empty when the URL has no query, because the resolver then returns empty
            // without caching; the next page start or override tries again.
            redirectPrefix = resolver.resolveRedirectUri(url);
        }
    }

    /**
     * Injects JS into the loaded page to report a login (IAM_SESSION_ID cookie
     * set), the page title and, on the token flow, the identifier submitted in
     * the sign-in form.
     */
    @Override
    public final void onPageFinished(final WebView webView, String url) {

        super.onPageFinished(webView, url);
        AsdkLog.d("onPageFinished");
        AsdkLog.v("URL: " + url);

        // A null URL skips cookie logging, all script injection, the queued scripts and the
        // progress update.
        if (null == url) {
            super.onPageFinished(webView, url);
            return;
        }
        AsdkLog.v("CookieWatcher: afterLoad");
        AsdkLog.v("<<<<<<<<<<<< RESPONSE");
        host.getActivity().cookieWatcher.logCookies(host.getActivity().webView.getUrl());
        AsdkLog.v("<<<<<<<<<<<<");


        // Any non-null value counts, even an empty string; only an absent or null entry means not
        // logged in.
        boolean userIsNowSricallyLoggedIn = this.callback.cookies.get(this.sessionIdCookieName) != null;

        if (userIsNowSricallyLoggedIn) {

            final String rememberState = "UNKNOWN";
            String js = "SignUpAgent.userLoggedIn('" + rememberState + "');";
            // The dependency list wraps the call so it runs only when SignUpAgent exists in the
            // page, and a thrown error is logged back through SignUpAgent.log.
            SignUpUrlHelper.injectJavaScript(webView, js, new String[]{"SignUpAgent"});
        }

        //extract the h1 page title so that SignUp can make a nice page title
        String js = "SignUpAgent.pageWasLoaded(document.title, document.URL, document.getElementsByTagName('h1')[0].innerHTML);";
        // On a page without an h1 element, the innerHTML lookup throws inside the page, the
        // injected try/catch catches it, and pageWasLoaded is not called.
        SignUpUrlHelper.injectJavaScript(webView, js, new String[]{"SignUpAgent"});

        /*
         * Wire the sign-in form's submit so the identifier the user typed is
         * reported. Only on the access-token flow.
         */
        if (url.contains("API_WEBVIEW_TOKEN")) {
            // The check is a plain substring test on the finished URL. The handler is attached on
            // document ready, guarded by the outer $ dependency and an inner typeof check.
            StringBuilder jsFlags = new StringBuilder();
            jsFlags.append("$(document).ready(function(){");
            jsFlags.append("if (typeof($)!='undefined'){");

            jsFlags.append("$('form[name=\"signinform\"] input[type=\"submit\"]').click(function() {");
            // Reports the value of the element with id msisdn when the submit input of the form
            // named signinform is clicked.
            jsFlags.append("if (typeof(SignUpAgent)!='undefined') SignUpAgent.userIdentifierSubmitted($('#msisdn').val());");
            jsFlags.append("});"); //end click

            jsFlags.append("}"); //end if, making sure $ exists
            jsFlags.append("});"); //end ready(
            SignUpUrlHelper.injectJavaScript(webView, jsFlags.toString(), new String[]{"$"});
        }

        // Queued scripts run after the injections above, and clearing the list makes each of them
        // run only once.
        for (String script : pendingScripts) {
            webView.loadUrl(script);
        }
        pendingScripts.clear();
        // Progress is set to 100 for every finished page that has a non-null URL.
        host.getActivity().updateProgress(100);
    }

    /**
     * Intercepts navigations and handles the OAuth redirect:
     * <ol>
     *   <li>Extract the authorization code / access token from the URL.</li>
     *   <li>Record session-action tracing (for REM).</li>
     *   <li>Hand off to the correct finish-up path
     *       ({@code fetchAccessToken} or auth-code callback).</li>
     * </ol>
     * Other pages are opened externally or loaded with signed request headers.
     * Always returns {@code true}.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(final WebView webView, String url) {

        // Only the part before ? or # is logged here, so query values such as codes and tokens
        // stay out of this line.
        AsdkLog.v("Override URL: %s", url.split("[?#]")[0]);
        // The prefix is resolved here too in case no page start has set it yet, using the same
        // shared resolver and lock as onPageStarted.
        if (redirectPrefix.isEmpty()) {
            RedirectUriResolver resolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.instance == null) {
                    RedirectUriResolver.instance = new RedirectUriResolver();
                }
                resolver = RedirectUriResolver.instance;
            }
            redirectPrefix = resolver.resolveRedirectUri(url);
        }

        AsdkLog.v("CookieWatcher: beforeLoad(\"" + url.split("[?#]")[0] + "\")");
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        host.getActivity().cookieWatcher.logCookies(url);
        AsdkLog.v(">>>>>>>>>>>>");

        // This is a substring match anywhere in the URL, query included.
        if (url.contains("accountchooser")) accountChooserShown = true;

        if (!redirectPrefix.isEmpty() && url.startsWith(redirectPrefix)) {

            host.getActivity().updateProgress(50);

            /*
             * The user has completed the signup and the flow redirected to
             * the redirect URI.
             */

            String code = null;
            // Checks code, then access_token, then response, and the first one present wins; a URL
            // with both code and access_token takes the code path. Only code and access_token set
            // the token flag, and response leaves whatever flag an earlier call set.
            try {
                final LinkedHashMap<String, String> queryParams = parseQueryParams(new URL(url));
                if (queryParams.containsKey("code")) {
                    RunTimeVariables.getInstance().setAccessToken(false);
                    code = queryParams.get("code");
                } else if (queryParams.containsKey("access_token")) {
                    RunTimeVariables.getInstance().setAccessToken(true);
                    code = queryParams.get("access_token");
                } else if (queryParams.containsKey("response")) {
                    code = queryParams.get("response");
                }
            } catch (UnsupportedEncodingException e) {
                // Parse failures leave code null, so the error-parameter branch below handles the
                // URL.
                AsdkLog.e(e);
            } catch (MalformedURLException e) {
                AsdkLog.e(e);
            }

            if (null != code) {
                // Only the fact that a code arrived is logged, never its value.
                AsdkLog.i("got authorization code");
                AsdkLog.v("code value: [redacted]");

                UserInfo userInfo = null;
                // If UserInfo cannot be obtained the failure is logged, userInfo stays null, and a
                // null msisdn is passed on below.
                try {
                    host.getActivity().getApplicationContext();
                    userInfo = UserInfo.getInstance();
                } catch (Exception e) {
                    AsdkLog.e(e);
                }

                // An empty value such as ?code= does nothing here: no REM record, no listener
                // call, no failure report, and the activity stays open.
                if (!code.isEmpty()) {
                    try {
                        // Marks the REM report for the current token type as successful and adds a
                        // 200 status action built from the code and the request's oauth parameters
                        // as JSON. It queues that action in pendingActions and records the web
                        // close. Exceptions are only logged at debug level, and the result is
                        // still delivered below.
                        GenerateRemReport.getReportParams(SignUpViewModel.getTokenType()).status = "success";
                        host.getActivity().sessionBuilder.addExtraAction(new Pair<>("apiHttpStatus","200"));
                        SessionAction apiSuccessAction = GenerateRemReport.addApiResponseActions(host.getActivity().sessionBuilder,
                                code, new JSONObject(host.getActivity().apiRequest.oauthParameters).toString(),
                                host.getActivity().networkTime.getSystemOrCachedTime(), "",
                                SignUpViewModel.getTokenType());
                        host.getActivity().pendingActions.add(apiSuccessAction);
                        GenerateRemReport.recordSessionAction(host.getActivity(), apiSuccessAction, SignUpViewModel.getTokenType());
                        host.getActivity().recordWebClose(false);
                    } catch (Exception e) {
                        AsdkLog.d(e.getMessage());
                    }

                    if (!RunTimeVariables.getInstance().isAccessToken()) {
                        // With no listener set, nothing is delivered and the activity stays open.
                        if (SignUpWebViewActivity.responseListener != null) {
                            try {
                                // pendingActions, including the success action just added, are
                                // packed into the response. Success and parse failure both end by
                                // finishing the activity.
                                AuthCodeResponse authCodeResponse = Utility.parseAuthCodeResponse(userInfo != null ? userInfo.msisdn : null, code,
                                        -1, this.host.getActivity().pendingActions, this.host.getActivity().prefs);
                                Response response = new Response(authCodeResponse);
                                SignUpWebViewActivity.responseListener.onSuccess(response);
                            } catch (Exception e) {
                                AsdkLog.e(e);
                                SignUpWebViewActivity.responseListener.onError(e);
                            }
                            host.getActivity().finish();
                        }
                    } else if (SignUpWebViewActivity.responseListener != null) {
                        // A value whose text contains "statusCode":303 is passed whole to
                        // fetchAccessToken, and the activity is finished right after the call.
                        if (code.contains("\"statusCode\":303")) {
                            host.getActivity().webClient.fetchAccessToken(userInfo != null ? userInfo.msisdn : null, code,
                                    host.getActivity().pendingActions, SignUpWebViewActivity.responseListener);
                            host.getActivity().finish();
                        } else {
                            // Otherwise the value is exchanged through an access-token observable.
                            // The loading bar is hidden when it completes, the subscription is
                            // added to the activity's disposables, and the activity is not
                            // finished here.
                            host.getActivity().loadingBar.setVisibility(View.VISIBLE);
                            AsdkLog.d("AccessToken call for SignUp webFlow");
                            Disposable disposable = host.getActivity().webClient.createAccessTokenObservable(code, SignUpWebViewActivity.responseListener, "passwordAuth")
                                    .doOnComplete(() -> host.getActivity().loadingBar.setVisibility(View.GONE))
                                    .subscribe();
                            host.getActivity().disposables.add(disposable);
                        }
                    }
                }


            } else {


                AsdkLog.d("code url doesn't match, check for server error");

                // The whole URL must match, and the group stops at the next &:
                // ...?error=access%20denied&state=1 captures access%20denied, which decodes to
                // access denied.
                final Matcher errorMatcher = errorPattern.matcher(url);
                if (errorMatcher.matches()) {
                    final String encodedCode = errorMatcher.group(1);
                    String errorCode;
                    try {
                        errorCode = URLDecoder.decode(encodedCode, "UTF-8");
                        AsdkLog.e("Got error from server: %s", errorCode);
                    } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                        // A malformed escape makes the decoder throw, and the raw value is then
                        // reported with this prefix.
                        errorCode = "unable to decode: " + encodedCode;
                    }
                    host.onFailure(errorCode, url);


                } else {
                    // A redirect that has neither a code nor an error parameter still ends as a
                    // failure, with an empty message.
                    host.onFailure("", url);
                }

            }

            // Returning true stops the WebView from loading the redirect URI itself.
            return true;

        } else if ((url.contains("contact-us") && accountChooserShown) || url.contains("privacy-policy")) {

            // A contact-us link opens externally only after the account chooser has been seen,
            // while privacy-policy links always do. If no app can open the link the error is
            // logged and the navigation is still consumed.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                host.getActivity().startActivity(intent);
            } catch (Exception e) {
                AsdkLog.e("ActivityNotFoundException" + e.getMessage());
            }
            return true;

        } else {
            // Pages outside the sign-up origin, and every page while no origin is recorded, load
            // without the extra headers.
            if (!isSignUpOrigin(url)) {
                webView.loadUrl(url);
                return true;
            }
            // Stays null if any step below throws, and the page is still loaded after the error is
            // logged.
            HashMap<String, String> headerItems = null;
            try {
                final Context context = this.context3;
                final String authHeader = this.authorization;
                final HashMap<String, String> requestHeaders = new HashMap<>();
                String result;
                final String prefix = "IAM_Device_Agent/2.0 Android/";
                // For example, on Android 13 this gives IAM_Device_Agent/2.0 Android/13.
                result = prefix + Build.VERSION.RELEASE;
                AsdkLog.v("result DEVICE_AGENT: " + result);
                requestHeaders.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
                requestHeaders.put("Device-Agent", result);
                requestHeaders.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                requestHeaders.put("authorization", authHeader);
                PopImpl popSigning = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
                // Signed over the URL and the headers present at this point; x-authorization and
                // x-device-id are added after the call.
                String signature = popSigning.signGetWithPop(url, requestHeaders);
                requestHeaders.put("x-authorization", signature);
                requestHeaders.put("x-device-id", DeviceUtils.computeDeviceId(context));

                headerItems = requestHeaders;
            } catch (Exception e) {
                AsdkLog.e(e);
            }
            // The client loads every navigation itself and returns true, so WebView's default
            // handling never runs for these URLs.
            webView.loadUrl(url, headerItems);


            return true;

        }

    }

    private boolean isSignUpOrigin(String url) {
        if (signUpHost == null || url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        return target.getHost() != null && signUpHost.equalsIgnoreCase(target.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(signUpScheme);
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error); // Keep default SSL handling.
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }


}
