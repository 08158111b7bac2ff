/*
 * Hosts a web view that loads a server action page built from the launching intent's oAuthParams,
 * dat_token, actions, user_id and isBioFlow extras. onCreate first sets up the shared
 * WebScriptInjector and LoginStateHandler, a CookieWatcher wired to CookieChangeListener, the web
 * view client and the ServerActionViewModel. It then calls resolveActionsUrl, which checks the
 * extras, builds the URL and hands it to loadActionsPage; that method configures the web view and
 * loads the page with injected headers. Failures are reported through the view model and end the
 * task. navigationFlags records whether the user left the app or pressed back, so onPause can
 * report a back-out as a user-closed error, and onDestroy clears the shared singletons.
 */
package com.valsaro.actions.webview;

import action.ActionResponseListener;
import action.ActionsWebViewClient;
import action.ConsoleWebChromeClient;
import action.CookieWatcher;
import action.LoginStateHandler;
import action.RedirectUriResolver;
import action.ServerActionViewModel;
import action.ViewModelFactory;
import action.WebScriptInjector;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import app.callbacks.LogFormatter;
import app.callbacks.ProgressObserver;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.ras.web.ASDKWebViewModel;
import com.valsaro.remmodule.GenerateRemReport;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import org.json.JSONObject;

public class WebViewActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * Bit flags OR-ed into navigationFlags: PAUSE (value 1) is set by onUserLeaveHint, and BACK
     * (value 2) by a back press that is allowed to finish; with both set the field holds 3.
     */
    private static final int ACTIVITY_ACTION_BACK = 1 << 1;
    private static final int ACTIVITY_ACTION_PAUSE = 1 << 0;
    /**
     * Last orientation seen, recorded in setupWebView and compared in onConfigurationChanged so
     * the page is told only about real changes.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Cleared back to DEFAULT_FLAG in onResume only under the condition checked there.
     */
    public int navigationFlags = DEFAULT_FLAG;

    /**
     * The callback passed here ignores every event it receives.
     */
    public final ConsoleWebChromeClient chromeClient = new ConsoleWebChromeClient(this::onWebChromeClientResponse);
    public ActionsWebViewClient webViewClient;

    public LoginStateHandler stateHolder;
    public ServerActionViewModel viewModel;

    public boolean isReady = false;
    /**
     * Gates onBackPressed and the bio-token close path; it becomes true only when building the URL
     * fails or there is no network, and onDestroy resets it.
     */
    public boolean canFinish = false;
    public boolean viewStopReported = false;
    public AlertDialog noInternetDialog;
    public WebScriptInjector agentStateHolder;
    public CookieWatcher cookieWatcher;
    public HashMap oAuthParams;
    /**
     * Merged over the injector's headers on each load and cleared after a load call succeeds, so
     * these headers apply to one load only.
     */
    public HashMap extraHeaders;
    public String datToken;
    public WebView webView;
    public String actionsUrl;
    public ProgressBar progressBar;
    public boolean isBioFlow;

    /**
     * Handed to ActionsWebViewClient so page progress and load errors reach this activity's
     * progress bar and view model.
     */
    public final class ActivityCallbacks implements ASDKWebViewClient.ActivityInterface {

        public final WebViewActivity getActivity() {
            return WebViewActivity.this;
        }

        /**
         * Update page loading progress
         *
         * @param progress in percent of loading (0-100)
         */
        @Override
        public final void onProgressChanged(int progress) {
            // A report of 0 shows the bar. It hides when a report of 100 arrives.
            if (progress == 0) progressBar.setVisibility(View.VISIBLE);
            else if (progress == 100) {
                progressBar.setVisibility(View.INVISIBLE);
            }
            progressBar.setProgress(progress);
        }

        @Override
        public final void onReceivedError(int errorCode, String description, String details) {
            AsdkLog.e("Actions Activity Server error errorCode = " + errorCode + ", description = " + description);
            ServerActionViewModel model = viewModel;
            ActionResponseListener listener = model.responseListener;
            String flowType = model.sessionId;
            listener.onError(errorCode, description, details);
            // The listener has already been told of the error; the REM reporting below is best
            // effort, and any exception from it is only logged, so the task still finishes.
            try {
                AsdkLog.d("ReturnError REM webview close event captured");
                GenerateRemReport.getReportParams(flowType).status = "failed";
                // A code of -1 is reported as HTTP status 500; any other code, for example 404, is
                // passed as its own decimal string "404".
                model.sessionActionBuilder.addExtraAction(new Pair<>("apiHttpStatus", errorCode == -1 ? "500" : String.valueOf(errorCode)));
                SessionAction sessionAction = GenerateRemReport.addApiResponseActions(model.sessionActionBuilder, description,
                        new JSONObject(model.urlParams).toString(), model.networkTime.getSystemOrCachedTime(), "",
                        model.sessionId);
                GenerateRemReport.recordSessionAction(model.context, sessionAction, flowType);
                model.reportWebViewClose();
            } catch (Exception e) {
                AsdkLog.e(String.format("REM exception in ReturnError : %s %n %s ", e, e.getMessage()));
            }
            AsdkLog.d("Actions Activity returnError, finish()");
            finishAndRemoveTask();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, and setContentView comes later
        // in this method.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        KotlinExtenstionsKt.preventScreenshots(this);
        AsdkLog.d("Actions Activity Xml attached");
        setContentView(R.layout.activity_ims_web_view);
        // The cast result is null when the extra is missing; resolveActionsUrl then reports
        // NULL_VALUE and ends the task.
        oAuthParams = (HashMap) getIntent().getSerializableExtra("oAuthParams");
        datToken = getIntent().getStringExtra("dat_token");
        new AppLifeCycle().initialize();
        TmoAnalytics.activityLaunch("WebViewActivity").componentId(WebViewActivity.this.getClass().getName()).build();
        // initDependencies must run first because resolveActionsUrl uses viewModel, cookieWatcher
        // and the web view client; if it throws, resolveActionsUrl is skipped.
        try {
            initDependencies();
            resolveActionsUrl();
        } catch (ASDKException e) {
            AsdkLog.e(e.getMessage());
        }
    }

    public final void initDependencies() throws ASDKException {
        // This local bar is the one handed to ProgressObserver, while the progressBar field that
        // ActivityCallbacks updates is assigned separately in setupWebView.
        ContentLoadingProgressBar progressBar = findViewById(R.id.progressBar);
        AsdkLog.d("Actions Activity Found webview UI element");
        webView = findViewById(R.id.activity_web_view);
        extraHeaders = new HashMap();
        Context applicationContext = getApplicationContext();
        // Created lazily and reused by later activities until onDestroy sets the instance back to
        // null.
        if (WebScriptInjector.instance == null) {
            WebScriptInjector.instance = new WebScriptInjector(applicationContext);
        }
        agentStateHolder = WebScriptInjector.instance;
        AsdkLog.d("Actions Activity Created IAMAgentStateHolder & CookieWatcher instances");
        Context stateContext = getApplicationContext();
        EnvironmentSdkImpl environmentSdk = EnvironmentSdkImpl.INSTANCE;
        String webViewHost = environmentSdk.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST");
        LoginStateHandler handler;
        // Locking on the class means at most one LoginStateHandler is created even if two threads
        // reach the null check together.
        synchronized (LoginStateHandler.class) {
            if (LoginStateHandler.instance == null) {
                LoginStateHandler.instance = new LoginStateHandler(stateContext, webViewHost);
            }
            handler = LoginStateHandler.instance;
        }
        stateHolder = handler;
        // The watcher uses the same WEBVIEW_HOST value as the handler and reports to
        // CookieChangeListener, which writes into stateHolder, so stateHolder is set on the line
        // above first.
        cookieWatcher = new CookieWatcher(environmentSdk.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "WEBVIEW_HOST"), new CookieChangeListener(this));
        AsdkLog.d("Actions Activity Created IAMWebViewClient instance");
        webViewClient = new ActionsWebViewClient(this, oAuthParams, cookieWatcher, new ActivityCallbacks(), datToken);
        // ViewModelProvider scopes the model to this activity; the client and oAuthParams are
        // handed to the factory that builds it.
        viewModel = new ViewModelProvider(this, new ViewModelFactory(this.getApplication(),webViewClient,oAuthParams))
                .get(ServerActionViewModel.class);
        AsdkLog.d("Actions Activity Created WebViewModel instance");
        viewModel.resultLiveData.observe(this, new ProgressObserver(this, progressBar));
    }

    /**
     * set must not be null, and each of its keys is cast to String when logged.
     */
    public static void logUrlAndHeaders(String url, HashMap set) {
        AsdkLog.v(LogFormatter.concatTwo("Actions Activity URL:", url));
        if (set.size() > 0) {
            AsdkLog.v("Additional headers");
            for (Object obj : set.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                // Header values may carry tokens, so only the names are logged
                AsdkLog.v((String) entry.getKey());
            }
        }
    }

    public final void resolveActionsUrl() {
        isBioFlow = getIntent().getBooleanExtra("isBioFlow",false);
        AsdkLog.d("Actions Activity Is Bio server action flow: "+isBioFlow);
        String userId = getIntent().getStringExtra("user_id");
        String action = getIntent().getStringExtra("actions");
        try {
            // The checks run in order, so the first missing value decides the message; empty
            // strings count as missing, the same as null.
            if (oAuthParams == null) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NULL_VALUE, "OauthParams are missing");
            }
            if (datToken == null || TextUtils.isEmpty(datToken)) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NULL_VALUE, "Dat token is missing");
            }
            if (action == null || TextUtils.isEmpty(action)) {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.NULL_VALUE, "Actions are missing");
            }

            AsdkLog.d("Actions Activity  Attempt to find actions url");

            // isBioFlow selects the token action URL; otherwise the server action URL is built
            // from the same inputs.
            if(isBioFlow) {
                actionsUrl = viewModel.buildTokenActionUrl(action, userId, oAuthParams);
            }else {
                actionsUrl = viewModel.buildServerActionUrl(action, userId, oAuthParams);
            }

            AsdkLog.d("Actions Activity  Actions url: " + actionsUrl);
            loadActionsPage(actionsUrl);

        } catch (ASDKException ex) {
            AsdkLog.e("Actions Activity  Unable to build actions url " + ex);
            // From here a back press is allowed to finish the activity.
            canFinish = true;
            viewModel.reportError(ex);
            AsdkLog.d("Actions Activity returnException, finish()");
            finishAndRemoveTask();
        }
    }

    public final void loadActionsPage(String url) throws SDKSystemException {
        AsdkLog.d(LogFormatter.concatTwo("Actions Activity  Start loading ", url));

        AsdkLog.d("Actions Activity Checks network availability");
        // With no network the dialog is shown and the method returns before setupWebView, so
        // nothing loads and canFinish lets a back press close the activity.
        if (!NetworkUtils.isNetworkAvailable()) {
            AsdkLog.d("Actions Activity No internet");
            String title = getResources().getString(R.string.no_internet_error_title);
            String message = getResources().getString(R.string.no_internet_error_message);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            // Not cancelable, so the dialog closes only through its OK button or when onDestroy
            // dismisses it.
            builder.setCancelable(false);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(getString(R.string.ok_button_text), (dialog, which) -> dialog.dismiss());
            noInternetDialog = builder.create();
            noInternetDialog.show();
            canFinish = true;
            return;
        }

        AsdkLog.d("Actions Activity Setup webview");
        setupWebView();

        AsdkLog.d("Actions Activity Call cookie watcher beforLoadUrl");
        AsdkLog.v("CookieWatcher: beforeLoad(\"" + url + "\")");
        AsdkLog.v(">>>>>>>>>>>> REQUEST");
        cookieWatcher.logCookies(url);
        AsdkLog.v(">>>>>>>>>>>>");

        AsdkLog.d("Actions Activity ------ started WebView flow ------");

        try {
            // Headers from the injector are put first and putAll then replaces entries with equal
            // names; for example, if both supply the same name, the extraHeaders value is the one
            // sent.
            HashMap headers = agentStateHolder.buildHeaders(url, datToken);
            headers.putAll(extraHeaders);     // gets overridden by this caller parameter
            webView.loadUrl(url, headers);
            logUrlAndHeaders(url, headers);
            RedirectUriResolver resolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.instance == null) {
                    RedirectUriResolver.instance = new RedirectUriResolver();
                }
                resolver = RedirectUriResolver.instance;
            }
            // The shared resolver's redirect URI is reset before it resolves the new URL, so a
            // value from an earlier load is not carried over.
            resolver.redirectUri = null;
            RedirectUriResolver currentResolver;
            synchronized (RedirectUriResolver.class) {
                if (RedirectUriResolver.instance == null) {
                    RedirectUriResolver.instance = new RedirectUriResolver();
                }
                currentResolver = RedirectUriResolver.instance;
            }
            currentResolver.resolveRedirectUri(url);
            // Reached only when every step above succeeded; if one throws, the catch reports the
            // error and ends the task.
            extraHeaders.clear();
        } catch (Exception e) {
            String errMsg = (e.getMessage() == null)? "No Message" : e.getMessage();
            AsdkLog.e("%s %s", "Actions Activity ", errMsg);
            viewModel.reportError(e);
            AsdkLog.d("Actions Activity returnException, finish()");
            finishAndRemoveTask();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        AsdkLog.d("Actions Activity configuration changed");
        // Only a real change triggers the script: for example, going from portrait to landscape
        // sends 'LANDSCAPE', and any value other than portrait or landscape sends 'UNDEFINED'.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            WebScriptInjector.injectScript(webView, "IAMCallbacks.orientationChanged('" + (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNDEFINED") + "')", new String[]{"IAMCallbacks"});
        }
        super.onConfigurationChanged(newConfig);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() throws SDKSystemException {
        AsdkLog.d("Setup webview method started");
        // Flushing writes cookies held in memory to persistent storage before the page loads.
        CookieManager.getInstance().flush();
        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        webView = findViewById(R.id.activity_web_view);
        progressBar = findViewById(R.id.progressBar);
        Toolbar toolbar = findViewById(R.id.toolbar);

        // The toolbar, its title suppression and its close-menu handling are set up only when the
        // runtime toolbar flag is on.
        if(runTimeVariables.isWebFlowToolbarVisibility()){
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setVisibility(View.VISIBLE);
            if(RunTimeVariables.getInstance().isWebFlowToolbarCustomized()){
                toolbar.setBackgroundColor(runTimeVariables.getWebFlowToolbarColor());
            }
            toolbar.setOnMenuItemClickListener(item -> onOptionsItemSelected(item, runTimeVariables));
        }

        // Clearing is one-shot because the flag is reset first. Cookies are also removed only when
        // the delete flag is set, and any failure there is rethrown as an SDKSystemException to
        // the caller.
        if (runTimeVariables.isClearCache()) {
            runTimeVariables.setClearCache(false);
            webView.clearCache(true);
            try {
                if (RunTimeVariables.getInstance().isShouldDeleteCookies()) {
                    CookieManager.getInstance().removeAllCookie();
                }
            } catch (Exception e) {
                AsdkLog.v(e.getMessage());
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createSdkSystemException(e, e.getMessage());
            }
        }
        // JavaScript and DOM storage are turned on for the action page, while file access, saved
        // passwords and windows opened by script are turned off.
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setSavePassword(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // The starting orientation is recorded for onConfigurationChanged, and any non-portrait
        // start queues a script; for example, landscape queues orientationChanged('LANDSCAPE').
        orientation = getResources().getConfiguration().orientation;
        if (orientation != Configuration.ORIENTATION_PORTRAIT) {
            // Queued for the web view client to run once the page is loaded
            webViewClient.pendingScripts.add("javascript:if (IAMCallbacks) IAMCallbacks.orientationChanged('"
                    + (orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "UNDEFINED") + "')");
        }
    }

    @Override
    public final void onResume() {
        RunTimeVariables.getInstance().setFromNal(true);
        // A null web view, or one with no loaded URL, resets the flags; otherwise the flags set
        // before the pause are kept.
        if (webView == null || webView.getUrl() == null) {
            navigationFlags = DEFAULT_FLAG;
        } else
            AsdkLog.d("Actions Activity resuming from lock screen");
        super.onResume();
        TmoAnalytics.pageViewStart("True Native", "ACTIONS")
                .componentId(WebViewActivity.this.getClass().getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", "ACTIONS")
                .componentId(WebViewActivity.this.getClass().getName()).build();
        AsdkLog.d("Actions Activity onResume");
    }

    @Override
    public final void onUserLeaveHint() {
        AsdkLog.d("Actions Activity onUserLeaveHint");
        // Sets bit value 1 when the user moves away, for example with Home; onPause only logs this
        // bit.
        navigationFlags |= ACTIVITY_ACTION_PAUSE;
        super.onUserLeaveHint();
    }

    @Override
    public final void onBackPressed() {
        // The BACK bit is set only after the canFinish check, so an ignored press leaves it
        // unset.
        AsdkLog.d("%s %s", "Actions Activity ", "onBackPressed");

        if (!canFinish)
            return;
        navigationFlags |= ACTIVITY_ACTION_BACK;
        // super finishes the activity, and the onPause that follows sees the BACK bit and reports
        // the user-closed error.
        super.onBackPressed();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the web view's history, and only when there is none does the key go to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (webView != null) &&
                (webView.canGoBack())) {
            AsdkLog.d("Actions Activity onBackPressed");
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onPause() {
        final boolean NAVIGATION_FLAG_BACK = (navigationFlags & ACTIVITY_ACTION_BACK) != 0;
        final boolean NAVIGATION_FLAG_PAUSE = (navigationFlags & ACTIVITY_ACTION_PAUSE) != 0;
        AsdkLog.d("Actions Activity Agent activity paused: " + NAVIGATION_FLAG_BACK + "/" + NAVIGATION_FLAG_PAUSE);

        // Only the BACK bit leads to any action here.
        if (NAVIGATION_FLAG_BACK) {
            AsdkLog.d("Actions Activity Cancelling ongoing API call");
            if(webView != null) webView.stopLoading();
            // The exception is built and thrown only to be caught here, so the view model receives
            // a USER_CLOSED_UI error and the REM failure reason is set before finishing.
            try {
                ExceptionHandler.getInstance();
                throw ExceptionHandler.createCustomException(ExceptionCode.USER_CLOSED_UI, ExceptionCode.USER_CLOSED_UI.getErrorDescription());
            } catch (Exception e) {
                GenerateRemReport.getReportParams(ASDKWebViewModel.resolveFlowType(oAuthParams)).failureReason = "User terminated app";
                viewModel.reportError(e);
                AsdkLog.d("onReceivedError, finish()");
                finish();
            }
        }
        super.onPause();
        TmoAnalytics.pageViewStop("True Native", "ACTIONS")
                .componentId(WebViewActivity.this.getClass().getName()).build();
        AsdkLog.d("Actions Activity onPause");
    }

    @Override
    public final void onStop() {
        super.onStop();
        AsdkLog.d("Actions Activity onStop");
        // The guard logs the view-stop event once per instance; onDestroy clears it.
        if (!viewStopReported) {
            AsdkLog.d("Actions Activity Analytics Event Triggered for view stop");
            viewStopReported = true;
        }
    }

    private void onWebChromeClientResponse(int event) {
        // Chrome client events are not acted upon in this activity
    }

    @Override
    public final void onDestroy() {
        // A dialog still showing is dismissed before the activity goes away.
        if (noInternetDialog != null) {
            if (noInternetDialog.isShowing())
                noInternetDialog.dismiss();
        }
        viewStopReported = false;
        canFinish = false;
        isReady = false;

        // Shared singletons are cleared so the next activity builds fresh ones;
        // LoginStateHandler.instance is reset only when this activity obtained a handler.
        if (stateHolder != null) LoginStateHandler.instance = null;
        agentStateHolder.agentState = null;
        WebScriptInjector.instance = null;
        AsdkLog.d("Actions Activity onDestroy");
        super.onDestroy();
        TmoAnalytics.activityDestroy("WebViewActivity").componentId(WebViewActivity.this.getClass().getName()).build();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_webview, menu);
        // When the toolbar is customized, the first menu item gets the custom close icon.
        if(RunTimeVariables.getInstance().isWebFlowToolbarCustomized()){
            menu.getItem(0).setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
        }
        return true;
    }

    /**
     * Called from the toolbar listener with the runtime variables captured in setupWebView.
     */
    protected boolean onOptionsItemSelected(MenuItem item, RunTimeVariables runTimeVariables) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.close_button:
                // callback to host app
                if(!runTimeVariables.isBioTokenFlow()){
                    setResult(Constants.WEB_FLOW_RESULTCODE_BACK_BTN_PRESSED, new Intent().putExtra(Constants.ERROR_CODE, Constants.USER_CLICKED_CLOSE_BTN_ERROR_CODE));
                    finish();
                    break;
                }
                // In the bio-token flow the close button acts like back: it walks the web history
                // first, then finishes with RESULT_CODE_SUCCESS only when canFinish is true, and
                // otherwise does nothing.
                if (webView != null && webView.canGoBack()) {
                    AsdkLog.d("Actions Activity onBackPressed");
                    webView.goBack();
                } else {
                    AsdkLog.d("%s %s", "Actions Activity ", "onBackPressed");
                    if (!canFinish)
                        break;
                    navigationFlags |= ACTIVITY_ACTION_BACK;
                    setResult(Constants.RESULT_CODE_SUCCESS, new Intent().putExtra(Constants.ON_SUCCESS, ""));
                    finish();
                }
                break;
        }
        // Returns true for every item, including ones that no case of the switch matches.
        return true;
    }

}
