/*
 * Runs a forgot-password web flow inside a WebView. onCreate reads the OAuth params, token and
 * user id from the intent, initViews builds the script injector, login-state holder, cookie
 * watcher, web client and view model, and loadPage checks the network, sets up the WebView and
 * loads the URL the view model built, with custom headers. Server errors from the web client go
 * through ServerErrorHandler to the view model and end the activity. The exitFlags bits record
 * back or close presses, and onPause turns a set back bit into a user-closed exception for the
 * view model. onDestroy drops the static instances that initViews filled.
 */
package com.valsaro.forgotpassword.webview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.forgotpassword.R;
import com.valsaro.forgotpassword.utils.ForgotPasswordPrefs;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.web.ASDKWebViewModel;
import com.valsaro.remmodule.GenerateRemReport;

import app.callbacks.LogFormatter;

import action.WebScriptInjector;
import forg.AuthWebViewClient;
import action.CookieWatcher;
import forg.ForgotPasswordViewModel;
import forg.ProgressChromeClient;
import forg.RedirectUriResolver;
import action.LoginStateHandler;
import forg.WebViewModelFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {
    /**
     * Progress value on which updateProgress makes the bar visible instead of hiding it.
     */
    public static final int NO_PROGRESS = 0;

    /**
     * Reference to the WebView linked to this activity
     */
    public WebView webView;
    public Toolbar toolbar;
    public ProgressBar progressBar;
    public ContentLoadingProgressBar loadingProgressBar;
    /**
     * Set in onCreate from viewModel.buildUrl and then handed to loadPage.
     */
    public String forgotPasswordUrl;

    /**
     * WebViewActivity custom WebViewClient instance
     */
    public AuthWebViewClient webViewClient;
    /**
     * WebViewActivity ChromeClient instance linked to the webview
     */
    public final ProgressChromeClient chromeClient =
            new ProgressChromeClient(new ProgressChromeClient.ChromeCallback() {
                // Hands the progress client this activity; the client is built at field
                // initialization, so it already exists when loadPage attaches it to the WebView.
                @Override
                public WebViewActivity getActivity() {
                    return WebViewActivity.this;
                }
            });

    /**
     * Read from the isAuthCode intent extra in initViews, default false, and passed to
     * viewModel.buildUrl.
     */
    public boolean isAuthCodeFlow;
    /**
     * Shared static WebScriptInjector instance; it builds the per-request headers in loadPage and
     * loses its context in onDestroy.
     */
    public WebScriptInjector agentStateHolder;
    /**
     * Static LoginStateHandler instance whose sessionState.cookies map
     * WebViewActivityCookieListener keeps in step with cookie events.
     */
    public LoginStateHandler stateHolder;
    public CookieWatcher cookieWatcher;
    /**
     * List of custom headers passed to webview open url
     */
    public HashMap extraHeaders;
    /**
     * From the dat_token intent extra; given to the web client in initViews and to buildHeaders in
     * loadPage.
     */
    public String datToken;
    /**
     * OAuth param values passed in the intent
     */
    public HashMap oAuthParams;

    /**
     * Set by the first onStop so its log line is written once per creation; reset to false in
     * onDestroy.
     */
    public boolean viewStopLogged;
    /**
     * Last orientation sent to the page; onConfigurationChanged compares against it so the script
     * is injected only on a real change.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Bit set by the back key (when allowed) or the toolbar close item; while set, onPause stops
     * loading and reports the flow as closed by the user.
     */
    private static final int FLAG_SHOULD_CONFIRM_BACK = 2;
    /**
     * Bit set in onUserLeaveHint; onPause only logs it and does not end the flow because of it.
     */
    private static final int FLAG_SHOULD_CONFIRM_LEAVE = 1;
    /**
     * to know where exiting from or from where leaving to
     */
    public int exitFlags = 0;
    public boolean finishRequested = false;
    /**
     * Checked by onBackPressed; it becomes true only when the page cannot be loaded (no network,
     * or missing OAuth params or URL build failure), so back is ignored while the flow runs.
     */
    public boolean backAllowed = false;
    /**
     * Holds the no-network alert built in loadPage; onDestroy dismisses it if still showing.
     */
    public AlertDialog progressDialog;
    public ForgotPasswordViewModel viewModel;


    /**
     * Web-client callback for server errors: it picks the code and message for the view model,
     * then finishes the activity.
     */
    public final class ServerErrorHandler implements AuthWebViewClient.AuthCallback {
        @Override
        public final WebViewActivity getActivity() {
            return WebViewActivity.this;
        }

        @Override
        public final void onServerError(final int errorCode, String description, final String failedUrl) {
            AsdkLog.e("Server error errorCode = " + errorCode + ", description = " + description);

            // The description may be a JSON body whose statusCode replaces the client's errorCode;
            // a missing key or non-JSON text yields 0, meaning errorCode is kept.
            int statusCode;
            try {
                JSONObject jsonObject = new JSONObject(description);
                if (jsonObject.has("statusCode")) {
                    statusCode = jsonObject.getInt("statusCode");
                } else {
                    statusCode = 0;
                }
            } catch (JSONException e) {
                AsdkLog.e(e, "unexpected JSON can't be parsed");
                statusCode = 0;
            }

            // Example: errorCode 500 with {"statusCode":401,"error_description":"bad"} gives
            // handleError(401, "bad", url); errorCode 500 with plain text "timeout" fails the
            // parse and gives handleError(500, "timeout", url).
            if (statusCode != 0) {
                // prefer a non-blank error_description from the JSON body
                try {
                    JSONObject jsonObject = new JSONObject(description);
                    if (jsonObject.has("error_description")) {
                        // A blank or whitespace-only error_description keeps the raw description
                        // text.
                        String errorDescription = jsonObject.getString("error_description").trim();
                        if (!errorDescription.isEmpty()) {
                            description = errorDescription;
                        }
                    }
                } catch (JSONException e) {
                    AsdkLog.e(e, "unexpected JSON can't be parsed");
                }
                viewModel.handleError(statusCode, description, failedUrl);
            } else {
                // prefer a non-blank error_description from the JSON body
                try {
                    JSONObject jsonObject = new JSONObject(description);
                    if (jsonObject.has("error_description")) {
                        String errorDescription = jsonObject.getString("error_description").trim();
                        if (!errorDescription.isEmpty()) {
                            description = errorDescription;
                        }
                    }
                } catch (JSONException e) {
                    AsdkLog.e(e, "unexpected JSON can't be parsed");
                }
                viewModel.handleError(errorCode, description, failedUrl);
            }
            AsdkLog.d("onReceivedError, finish()");
            // The activity ends after every server error, whichever code was chosen.
            finish();
        }
    }

    /**
     * 0 shows the bar. It is hidden when 100 arrives.
     */
    public final void updateProgress(int percent) {
        AsdkLog.v(String.valueOf(percent));

        // Values between 0 and 100 only move the bar; setProgress runs in every case, so a hidden
        // bar still holds the last value.
        if (percent == NO_PROGRESS) {
            progressBar.setVisibility(View.VISIBLE);
        } else if (percent == 100) {
            if (percent == 100) {
                progressBar.setVisibility(View.INVISIBLE);

            }
        }
        progressBar.setProgress(percent);

    }

    /**
     * loadPage
     *
     * @param url url
     */

    public final void loadPage(String url) {
        AsdkLog.d(LogFormatter.concatTwo("ForgotPassword Activity  Start loading ", url));
        AsdkLog.d("Checks network availability");
        // With no network, shows a non-cancelable alert, lets back leave the activity and returns
        // before any WebView setup; nothing here retries the load.
        if (!NetworkUtils.isNetworkAvailable()) {
            AsdkLog.d("ForgotPassword Activity No internet");
            String title = getResources().getString(R.string.no_internet_title);
            String message = getResources().getString(R.string.no_internet_description);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.asdk_alert_ok), (dialog, which) -> dialog.dismiss());
            progressDialog = builder.create();
            progressDialog.show();
            backAllowed = true;
            return;
        }
        AsdkLog.d("ForgotPassword Activity Setup webview");
        /*Setup webview method*/

        AsdkLog.d("Setup webview method started");

        // Writes pending cookies to storage before the WebView is set up and the cookie watcher
        // reads them.
        CookieManager.getInstance().flush();

        RunTimeVariables rtVars = RunTimeVariables.getInstance();
        // The WebView was already found in initViews; the other views are first looked up here.
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);
        loadingProgressBar = findViewById(R.id.progress);
        toolbar = findViewById(R.id.toolbar);
        // Toolbar, its colour and its close handling apply only when the run-time variables ask
        // for a visible toolbar.
        if (rtVars.isWebFlowToolbarVisibility()) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
                toolbar.setBackgroundColor(rtVars.getWebFlowToolbarColor());
            }
            toolbar.setVisibility(View.VISIBLE);
            toolbar.setOnMenuItemClickListener(item -> {
                // the close item of the menu this activity inflates (menu_webview)
                if (item.getItemId() == R.id.close_button) {
                    // Setting the back bit makes the onPause that follows finish() report the flow
                    // as closed by the user.
                    exitFlags = exitFlags | FLAG_SHOULD_CONFIRM_BACK;
                    AsdkLog.d("Forgot Password Close Button Pressed");
                    rtVars.setWebFlowToolbarCloseIconClicked(true);
                    TmoAnalytics.iconClickEvent("Close", "page", "FORGOT_PASSWORD").action("Close").controlName("Close").build();
                    finish();
                }
                // Returns true for every item, so clicks on items other than close are consumed
                // too.
                return true;
            });
        }
        // Clear-cache is a one-shot request: it is reset in RunTimeVariables and stored as false,
        // so later loads skip the clearing.
        if (rtVars.isClearCache()) {
            //if clear cache true then set false
            rtVars.setClearCache(false);
            //clear webview cache once for app
            webView.clearCache(true);
            //clears all the cookies
            try {
                CookieManager.getInstance().removeAllCookie();
            } catch (Exception e) {
                AsdkLog.v(e.getMessage());
            }
            //reset the flag in sharedpreference
            ForgotPasswordPrefs.Companion companion = ForgotPasswordPrefs.Companion;
            // Creates the shared prefs instance lazily, checking again under the companion's lock
            // so two threads cannot each create one.
            ForgotPasswordPrefs prefs = ForgotPasswordPrefs.instance;
            if (prefs == null) {
                synchronized (companion) {
                    prefs = ForgotPasswordPrefs.instance;
                    if (prefs == null) {
                        prefs = new ForgotPasswordPrefs();
                        ForgotPasswordPrefs.instance = prefs;
                    }
                }
            }
            // isClearCache() is false after the reset above, so this persists false under
            // "clearcache".
            prefs.writeBoolean("clearcache", rtVars.isClearCache());
        }
        /*
         * Disable function so unable to read and write file with JavaScript
         * */
        webView.getSettings().setAllowFileAccess(false); /* Avoid Directory Traversal & Leaking Content*/
        webView.getSettings().setSavePassword(false);
        // JavaScript must be on for the orientation scripts sent to the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        /* Handling zoom buttons
         * */
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(chromeClient);
        // initViews must run first so webViewClient is set; its sessionActions list is used just
        // below.
        webView.setWebViewClient(webViewClient);
        orientation = getResources().getConfiguration().orientation;
        // A portrait start sends nothing; any other orientation queues a script on the web client,
        // e.g. landscape queues orientationChanged('LANDSCAPE').
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            String orientationJS = "javascript:if (IAMCallbacks) IAMCallbacks.orientationChanged('" +
                    (orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" :
                            (orientation == Configuration.ORIENTATION_PORTRAIT
                                    ? "PORTRAIT" : "UNDEFINED")) + "')";
            webViewClient.sessionActions.add(orientationJS);
        }
        /*
         * Cookie watcher
         * */
        AsdkLog.d("ForgotPassword Activity Call cookie watcher beforLoadUrl");
        AsdkLog.v("CookieWatcher: beforeLoad(\"" + url + "\")");
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        // Logs the cookies for the URL before the request goes out.
        cookieWatcher.logCookies(url);
        AsdkLog.v(">>>>>>>>>>>>");


        /* Open the OAuth web view */
        AsdkLog.d("------ started WebView flow ------");
        try {
            /* Custom headers */
            HashMap extraHeaders = agentStateHolder.buildHeaders(url, datToken);
            // putAll runs after buildHeaders, so a header in this.extraHeaders replaces a built
            // one with the same name.
            extraHeaders.putAll(this.extraHeaders);
            AsdkLog.d("REM webview open event captured");
            webView.loadUrl(url, extraHeaders);
            // Logs only the header names.
            logUrlAndHeaders(url, extraHeaders);
            // Gets or creates the shared resolver, clears any redirect URI left by an earlier
            // flow, then resolves one for this URL.
            RedirectUriResolver resolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.INSTANCE == null) {
                    RedirectUriResolver.INSTANCE = new RedirectUriResolver();
                }
                resolver = RedirectUriResolver.INSTANCE;
            }
            resolver.redirectUri = null;
            RedirectUriResolver startResolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.INSTANCE == null) {
                    RedirectUriResolver.INSTANCE = new RedirectUriResolver();
                }
                startResolver = RedirectUriResolver.INSTANCE;
            }
            startResolver.resolveRedirectUri(url);
            // The activity's extra headers are emptied after the load, so they apply to this one
            // request only.
            this.extraHeaders.clear();
        } catch (Exception e) {
            AsdkLog.e(e, "AgentException :");
            AsdkLog.e(e);
            viewModel.handleException(e);
            finish();
        }
    }

    public final void initViews() throws ASDKException {
        /* Webview designated UI element */
        AsdkLog.d("ForgotPassword Activity Found webview UI element");
        webView = findViewById(R.id.webView);
        /* Custom Header HashMap */
        extraHeaders = new HashMap();


        Context applicationContext = getApplicationContext();
        // Created only when absent, from the application context; onDestroy sets it back to null,
        // so each new activity builds a fresh one.
        if (WebScriptInjector.instance == null) {
            WebScriptInjector.instance = new WebScriptInjector(applicationContext);
        }
        agentStateHolder = WebScriptInjector.instance;
        AsdkLog.d("ForgotPassword Activity Created IAMAgentStateHolder & CookieWatcher instances");
        Context hostContext = getApplicationContext();
        // Host for the current environment; the login-state holder and the cookie watcher both
        // take it.
        String webViewHost = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST");
        if (LoginStateHandler.instance == null) {
            LoginStateHandler.instance = new LoginStateHandler(hostContext, webViewHost);
        }
        stateHolder = LoginStateHandler.instance;
        // Cookie events for the host go to WebViewActivityCookieListener, which updates
        // stateHolder's cookie map.
        cookieWatcher = new CookieWatcher(EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST"), new WebViewActivityCookieListener(this));
        AsdkLog.d("ForgotPassword Activity Created IAMWebViewClient instance");

        /* Custom WebViewClient*/
        webViewClient = new AuthWebViewClient(WebViewActivity.this, cookieWatcher, new ServerErrorHandler(), oAuthParams, datToken);
        /* WebView model */
        viewModel = new ViewModelProvider(this,
                new WebViewModelFactory(getApplication(),
                        webViewClient)).get(ForgotPasswordViewModel.class);
        AsdkLog.d("ForgotPassword Activity Created WebViewModel instance");
        /* Is AuthCode flow */
        isAuthCodeFlow = getIntent().getBooleanExtra("isAuthCode", false);
        // true shows the loading bar; false hides it and finishes the activity along with its
        // task.
        viewModel.state.observe(this, show -> {
            loadingProgressBar.setVisibility((Boolean) show ? View.VISIBLE : View.GONE);
            if (!(Boolean) show) finishAndRemoveTask();
        });
        AsdkLog.d("ForgotPassword Activity Is AuthCode flow: " + isAuthCodeFlow);


    }

    /**
     * Logs the URL and only the names of the extra headers.
     */
    public static void logUrlAndHeaders(String url, HashMap extraHeaders) {
        AsdkLog.v("vvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvvv");
        AsdkLog.v("URL:" + url);
        if (extraHeaders.size() > 0) {
            AsdkLog.v("Additional headers");
            for (Object e : extraHeaders.entrySet()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>) e;
                // header values may carry tokens, so only names are logged
                AsdkLog.v(entry.getKey());
            }
        }
        AsdkLog.v("^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^^");
    }

    @Override
    public final void onBackPressed() {
        // The back bit is set only when back is allowed, so a blocked press does not make the next
        // onPause end the flow as closed by the user.
        AsdkLog.d("onBackPressed");
        if (!backAllowed) {
            return;
        }
        exitFlags |= FLAG_SHOULD_CONFIRM_BACK;
        super.onBackPressed();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AsdkLog.d("configuration changed");
        // Only orientation changes reach the page; other configuration changes just go to super.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;

            // A change after load is injected straight into the page, unlike the start orientation
            // that loadPage queues in sessionActions.
            WebScriptInjector.injectScript(webView, "IAMCallbacks.orientationChanged('" +
                            (orientation == Configuration.ORIENTATION_LANDSCAPE
                                    ? "LANDSCAPE"
                                    : (orientation == Configuration.ORIENTATION_PORTRAIT
                                    ? "PORTRAIT"
                                    : "UNDEFINED")) +
                            "')",
                    new String[]{"IAMCallbacks"});
        }
        super.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before the layout is set, so the screen is protected from the first frame.
        KotlinExtenstionsKt.preventScreenshots(this);

        AsdkLog.d("ForgotPassword Activity Xml attached");
        // Must precede initViews and loadPage, which look up views in this layout.
        setContentView(R.layout.activity_web);

        AppLifeCycle appLifeCycle = new AppLifeCycle();
        appLifeCycle.initialize();
        TmoAnalytics.activityLaunch("WebViewActivity")
                .componentId(getClass().getName())
                .build();

        // May be null; checked before the URL is built.
        oAuthParams = (HashMap) getIntent().getSerializableExtra("oAuthParams");
        datToken = getIntent().getStringExtra("dat_token");
        /*start forgot password flow*/
        try {
            // A failure here is only logged and onCreate goes on to build the URL.
            initViews();
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
        // The intent must carry extras; a missing user_id becomes an empty string.
        final String userId = getIntent().getExtras().getString("user_id", "");
        /**
         * build url and load
         */
        try {
            // Missing OAuth params throw NULL_VALUE, caught below: nothing loads and back is
            // allowed so the user can leave.
            if (oAuthParams == null)
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.NULL_VALUE, "OauthParams are missing");
            AsdkLog.d("ForgotPassword Activity  Attempt to find forgot password url");
            forgotPasswordUrl = viewModel.buildUrl(userId, oAuthParams, isAuthCodeFlow);
            AsdkLog.d("ForgotPassword Activity  Forgot password url: " + forgotPasswordUrl);
            loadPage(forgotPasswordUrl);
        } catch (ASDKException e) {
            AsdkLog.e(e, "ForgotPassword Activity Unable to build forgot password url");
            backAllowed = true;
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
            // Treats the first item of menu_webview as the close item whose icon is customized.
            MenuItem item = menu.getItem(0);
            item.setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
        }
        return true;
    }

    @CallSuper
    @Override
    public final void onDestroy() {

        // Dismisses the alert before the window goes away, so it is not left attached to a
        // destroyed activity.
        if ( (progressDialog != null)  && progressDialog.isShowing() ){
            progressDialog.dismiss();
        }
        viewStopLogged = false;
        backAllowed = false;
        finishRequested = false;
        // Drops context references and static instances so the destroyed activity is not held and
        // the next launch rebuilds them in initViews.
        agentStateHolder.context = null;
        WebScriptInjector.instance = null;
        if (webViewClient.jsBridge != null) {
            webViewClient.jsBridge.context = null;
            WebScriptInjector.instance = null;
        }
        LoginStateHandler.instance = null;

        AsdkLog.d("onDestroy");
        super.onDestroy();
        TmoAnalytics.activityDestroy("WebViewActivity")
                .componentId(getClass().getName())
                .build();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks the WebView history. Only with no history does it fall through
        // to the activity's back handling. Walking the history clears the back bit, so a later
        // pause does not end the flow.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            exitFlags &= ~FLAG_SHOULD_CONFIRM_BACK;
            AsdkLog.d("onBackPressed");
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        AsdkLog.d("Agent activity paused: " + ((exitFlags & FLAG_SHOULD_CONFIRM_BACK) != 0) + '/' + ((exitFlags & FLAG_SHOULD_CONFIRM_LEAVE) != 0));
        // Only the back bit ends the flow; the leave bit alone leaves the page running.
        if ((exitFlags & FLAG_SHOULD_CONFIRM_BACK) != 0) {
            AsdkLog.d("Cancelling ongoing API call");
            if (webView != null) {
                webView.stopLoading();
            }
            try {
                // Thrown and caught at once so a user-closed exception from the handler takes the
                // view model's normal exception path, after the report's failure reason is set.
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.USER_CLOSED_UI,
                        ExceptionCode.USER_CLOSED_UI.getErrorDescription());

            } catch (Exception e) {
                GenerateRemReport.getReportParams(ASDKWebViewModel.resolveFlowType(oAuthParams)).failureReason = "User terminated app";
                viewModel.handleException(e);
                AsdkLog.d("onReceivedError, finish()");
                finish();
            }
        }
        super.onPause();
        TmoAnalytics.pageViewStop("True Native", "FORGOT_PASSWORD")
                .componentId(getClass().getName())
                .build();
        AsdkLog.d("onPause");
    }

    @Override
    public final void onResume() {
        // will be set in onUserLeaveHint() if user leaves
        if (webView != null && webView.getUrl() != null) {
            AsdkLog.d("resuming from lock screen");
        } else {
            // With no WebView or no loaded URL, earlier bits are cleared; with a page loaded they
            // stay, so a back bit set before the pause still applies.
            exitFlags = 0;
        }
        super.onResume();
        AsdkLog.d("onResume");
        TmoAnalytics.pageViewStart("True Native", "FORGOT_PASSWORD")
                .componentId(getClass().getName())
                .build();
        TmoAnalytics.pageViewAdobe("True Native", "FORGOT_PASSWORD")
                .componentId(getClass().getName())
                .build();

    }

    @Override
    public final void onStop() {
        super.onStop();
        AsdkLog.d("onStop");

        if (!viewStopLogged) {
            AsdkLog.e("Analytics Event Triggered for view stop");
            viewStopLogged = true;

        }
    }

    /**
     * on user leaves this application
     */
    @Override
    public final void onUserLeaveHint() {
        AsdkLog.d("onUserLeaveHint");
        // Only logged in onPause; it does not end the flow.
        exitFlags |= FLAG_SHOULD_CONFIRM_LEAVE;
        super.onUserLeaveHint();
    }
}
