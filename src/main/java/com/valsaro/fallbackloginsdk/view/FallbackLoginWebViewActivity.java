/*
 * Hosts the fallback web login in a WebView and reports its outcome through the static
 * FallbackResponseListener. onCreate reads the FallbackLoginAPIRequest and token from the intent
 * extras, builds the cookie watcher, chrome client and LoginWebViewClient, and configures the
 * WebView. Each onResume builds the login URL, and loadUrl sends it with device, locale, token and
 * PoP headers. A SessionAction.Builder started for each load collects timing and outcome, and
 * finished actions go to the REM report through GenerateRemReport. pauseFlags links back
 * navigation to onPause, which reports leaving the screen as a user-closed failure and finishes
 * the activity.
 */
package com.valsaro.fallbackloginsdk.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.R;
import com.valsaro.fallbackloginsdk.listener.FallbackResponseListener;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.fallbackloginsdk.model.FallbackLoginError;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.web.ASDKWebViewClient;
import com.valsaro.remmodule.GenerateRemReport;

import fall.AuthViewModel;
import fall.CookieWatcher;
import fall.LoggingChromeClient;
import fall.LoginWebUtils;
import fall.LoginWebViewClient;
import fall.RedirectUriParser;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

public class FallbackLoginWebViewActivity extends AppCompatActivity {

  /**
   * ActivityInterface
   */
  public final class WebClientBridge implements ASDKWebViewClient.ActivityInterface {
    public final FallbackLoginWebViewActivity activity = FallbackLoginWebViewActivity.this;

    @Override
    public void onProgressChanged(int progress) {
      // Progress 0 shows the bar; progress 100 hides it.
      if (progress == 0) {
        progressBar.setVisibility(View.VISIBLE);
      } else if (progress == 100) {
        progressBar.setVisibility(View.INVISIBLE);
      }
      // Intermediate values such as 40 only move the bar; its visibility stays as the last 0 or
      // 100 left it.
      progressBar.setProgress(progress);
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
      // Parses the error description as JSON into FallbackLoginError, keeping only fields marked
      // @Expose; a description that is not valid JSON is logged and leaves nativeError null, which
      // is still passed to onLoginError.
      Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
      FallbackLoginError nativeError;
      try {
        nativeError = gson.fromJson(description, FallbackLoginError.class);
      } catch (JsonParseException parseException) {
        AsdkLog.e(parseException);
        nativeError = null;
      }
      RunTimeVariables.getInstance().isAccessToken();
      try {
        // Marks the token flow's REM report as failed and records the HTTP status as 500, whatever
        // errorCode the client passed.
        GenerateRemReport.getReportParams(AuthViewModel.getTokenParamName()).status = "failed";
        sessionBuilder.addExtraAction(new Pair<>(
            "apiHttpStatus",
            String.valueOf(500)
        ));
        // Builds an API response action from the error description, the request's OAuth parameters
        // as JSON, the current time and the failing URL, keeps it in sessionActions and records
        // it, then records a web close.
        SessionAction apiResponse = GenerateRemReport.addApiResponseActions(
            sessionBuilder,
            description,
            new JSONObject(apiRequest.oauthParameters).toString(),
            networkTime.getSystemOrCachedTime(),
            failingUrl,
            AuthViewModel.getTokenParamName()
        );
        sessionActions.add(apiResponse);
        GenerateRemReport.recordSessionAction(
            FallbackLoginWebViewActivity.this,
            apiResponse,
            AuthViewModel.getTokenParamName()
        );
        reportWebClose();
      } catch (Exception ex) {
        AsdkLog.d(ex);
      }

      listener.onLoginError(nativeError);
      finish();
    }
  }

  /**
   * OK on the no-network dialog closes the dialog.
   */
  public static final class ButtonClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }

  public AuthViewModel viewModel;

  /**
   * Read from the apiRequest extra in onCreate; onResume builds the login URL from it, and
   * onKeyDown reads it again from the extras when it is null.
   */
  public FallbackLoginAPIRequest apiRequest;
  /**
   * Set in onResume before loadUrl runs; loadUrl, reportWebClose, handleFailure and the error
   * callback take timestamps from it, so they rely on onResume having run.
   */
  public NetworkTime networkTime;
  /**
   * No-network dialog shown by loadUrl; onDestroy dismisses it if it is still showing, so the
   * window is not leaked.
   */
  public AlertDialog alertDialog;
  /**
   * Token from the datToken extra, sent as the authorization header and handed to
   * LoginWebViewClient.
   */
  public String datToken;
  /**
   * Replaced by a new builder on each loadUrl; onReceivedError and handleFailure add outcome
   * details to the builder of the latest load.
   */
  public SessionAction.Builder sessionBuilder;
  /**
   * Actions recorded for this screen; created empty in onCreate and cleared by onBackPressed.
   */
  public ArrayList sessionActions;
  /**
   * Listener used to pass back the result of fallback login
   */
  public static FallbackResponseListener listener;
  /*
   * UI components
   */
  public WebView webView;
  public Toolbar toolbar;
  public ProgressBar progressBar;
  public RasPrefs prefs;
  /**
   * Copied from apiRequest in onCreate, stays null when no request was passed, and is handed to
   * LoginWebViewClient.
   */
  public HashMap oauthParameters;
  public LoginWebViewClient webViewClient;
  public CookieWatcher cookieWatcher;

  /*
   * Disposables
   */
  public final ArrayList<Disposable> disposables = new ArrayList<>();


  /**
   * Bit 2 means leaving via back; bit 1 means onUserLeaveHint. Bit 2 is cleared when back steps
   * through WebView history.
   */
  public int pauseFlags = 0;

  /**
   * Loads the web page.
   *
   * @param url the URL to load.
   */
  public void loadUrl(String url) throws ASDKException {
    // Without a network, a dialog that cannot be cancelled is shown, and the method returns before
    // any headers, session action or load.
    if (!NetworkUtils.isNetworkAvailable()) {
      String alertTitle        = getResources().getString(R.string.network_not_available_title);
      String alertMessage      = getResources().getString(R.string.network_not_available_message);

      AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FallbackLoginWebViewActivity.this);
      alertDialogBuilder.setCancelable(false);
      alertDialogBuilder.setTitle(alertTitle);
      alertDialogBuilder.setMessage(alertMessage);
      alertDialogBuilder.setPositiveButton(getString(R.string.ok_button_text_label),new ButtonClickListener());
      alertDialog = alertDialogBuilder.create();

      alertDialog.show();

      return;
    }
    try {
      String owxToken = datToken;


      HashMap<String, String> additionalHeaders = new HashMap<>();

      // The Device-Agent value joins a fixed agent prefix with the platform name and the device's
      // Android release string.
      String DEVICE_AGENT            = "IAM_Device_Agent/2.0 "+"Android"+"/"+android.os.Build.VERSION.RELEASE;

      // Headers sent with the page request: client id, device agent, language, the datToken
      // authorization and a device id computed from this context.
      additionalHeaders.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
      AsdkLog.v("result "+"DEVICE_AGENT: " + DEVICE_AGENT);
      additionalHeaders.put("Device-Agent", DEVICE_AGENT);
      additionalHeaders.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));

      additionalHeaders.put("authorization", owxToken);

      String clientDeviceId = DeviceUtils.computeDeviceId(this);
      additionalHeaders.put("x-device-id", clientDeviceId);

      // The PoP signer is given the URL and the headers gathered so far; x-authorization is added
      // only after signing, so it is not in the map the signer receives.
      PopImpl popService = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
      String popToken = popService.signGetWithPop(url, additionalHeaders);
      additionalHeaders.put("x-authorization", popToken);

      AsdkLog.v("CookieWatcher: beforeLoad(\"" + url + "\")");
      AsdkLog.v(">>>>>>>>>>>> REQUEST");
      cookieWatcher.logCookies(url);
      AsdkLog.v(">>>>>>>>>>>>");
      // A fresh builder for each load records the route, the provider and the start time; error
      // and failure handling later complete this builder.
      sessionBuilder = new SessionAction.Builder();
     sessionBuilder.addExtraAction(new Pair<>("actionName", "FallBackLogin")
          , new Pair<>("apiRoute", url)
      , new Pair<>("apiProvider","eui"))
          .addTimestamp("apiStartTime",
              networkTime.getSystemOrCachedTime());
      // The page loads with the extra headers, and the view model then logs the same request.
      webView.loadUrl(url,additionalHeaders);

      viewModel.logRequest(url,additionalHeaders);

      // Gets the shared RedirectUriParser, creating it under the class lock if it is absent,
      // clears its stored redirect URI, and then passes it the new URL.
      RedirectUriParser redirectUriParser;
      synchronized (RedirectUriParser.class) {
        if (RedirectUriParser.instance == null) {
          RedirectUriParser.instance = new RedirectUriParser();
        }
        redirectUriParser = RedirectUriParser.instance;
      }
      redirectUriParser.redirectUri=null;
      RedirectUriParser redUri;
      synchronized (RedirectUriParser.class) {
        if (RedirectUriParser.instance == null) {
          RedirectUriParser.instance = new RedirectUriParser();
        }
        redUri = RedirectUriParser.instance;
      }
      redUri.getRedirectUri(url);
    } catch (Exception e) {
      // Any exception from header building, signing or loading is reported as NO_WEB_VIEW,
      // whatever its cause.
      throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.NO_WEB_VIEW, "webview not installed");
    }
  }


  /**
   * Records the web close action for the REM report
   */
  public void reportWebClose() {
    // Builds a web_close action stamped with the current time, keeps it in sessionActions and
    // records it; an ASDKException while recording is only logged.
    try {
      SessionAction webCloseAction = new SessionAction.Builder()
          .addExtraAction(new Pair<>("actionName", "web_close"))
          .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
          .build();
      sessionActions.add(webCloseAction);
      GenerateRemReport.recordSessionAction(FallbackLoginWebViewActivity.this, webCloseAction, AuthViewModel.getTokenParamName());
    } catch (ASDKException e) {
      // Cannot do anything here
      AsdkLog.i(e.getMessage());
    }
  }


  /**
   * Completes the current load's session action with the error's crash details, records it,
   * records a web close, and then passes the error to the listener's onError. Before any load,
   * sessionBuilder can still be null; anything thrown while recording is caught and logged, so it
   * does not stop the listener call.
   */
  public void handleFailure(Exception error) {
    if (null != error.getMessage()) {
      AsdkLog.d(error.getMessage());
    }
    try {
      // Update the session builder with error information
      GenerateRemReport.addCrashDetails(sessionBuilder, error, networkTime.getSystemOrCachedTime(), AuthViewModel.getTokenParamName());
      SessionAction failureSession = sessionBuilder.build();
      sessionActions.add(failureSession);
      GenerateRemReport.recordSessionAction(FallbackLoginWebViewActivity.this, failureSession, AuthViewModel.getTokenParamName());
    } catch (Exception e) {
      if (null != e.getMessage()) AsdkLog.e(e.getMessage());
      else AsdkLog.e("Fallback Login: Error occurred with no error message.");
    }
    reportWebClose();
    listener.onError(error);
  }

  @Override
  public void onBackPressed() {
    // Bit 2 is set before the default handling, so when that handling finishes the activity, the
    // following onPause treats it as leaving and reports a user-closed failure.
    pauseFlags |= 2;
    AsdkLog.d("onBackPressed");
    sessionActions.clear();

    super.onBackPressed();
  }

  /* (non-Javadoc)
   * @see android.content.ComponentCallbacks#onConfigurationChanged(android.content.res.Configuration)
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    AsdkLog.d("FallbackLoginActivity: %s",newConfig);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The progress window feature has to be requested before any content is set, so it comes ahead
    // of super.onCreate and setContentView.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    super.onCreate(savedInstanceState);
    KotlinExtenstionsKt.preventScreenshots(this);
    setContentView(R.layout.activity_tmo);

    AppLifeCycle _appLifeCycle = new AppLifeCycle();
    _appLifeCycle.initialize();

    TmoAnalytics.activityLaunch(FallbackLoginWebViewActivity.class.getSimpleName())
            .componentId(getClass().getName())
            .build();

    /*
     * Using a view model
     */
    viewModel = new ViewModelProvider(this).get(AuthViewModel.class);

    /*
     * Cache all of the UI components
     */
    try {
      // If RasPrefs cannot be obtained, the failure is only logged and prefs stays null.
      prefs = RasPrefs.getInstance();
    } catch (Exception e){
      AsdkLog.e(e);
    }
    webView       = (WebView) findViewById(R.id.webView1);
    progressBar   = (ProgressBar) findViewById(R.id.webViewProgress);
    toolbar       = (Toolbar) findViewById(R.id.myToolbar);

    /**
     * set action bar only if client asks
     */
    if(RunTimeVariables.getInstance().isWebFlowToolbarVisibility()) {
      setSupportActionBar(toolbar);
      if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
        toolbar.setBackgroundColor(RunTimeVariables.getInstance().getWebFlowToolbarColor());
      }
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      toolbar.setVisibility(View.VISIBLE);
      toolbar.setOnMenuItemClickListener(item -> {
        // Uses this activity's back handling, so pauseFlags is set and sessionActions is cleared.
        if (item.getItemId() == R.id.menu_done) FallbackLoginWebViewActivity.this.onBackPressed();


        return false;
      });
    }

    /**
     * Get bundle and objects from activity
     */
    Bundle b = getIntent().getExtras();
    // The list is created before the extras are read, so every later recording path has a list
    // even when no extras were passed.
    sessionActions = new ArrayList();
    if (b != null) {
      // apiRequest may be absent; oauthParameters is then still null when it is handed to
      // LoginWebViewClient below.
      apiRequest = b.getParcelable("apiRequest");
      if (null != apiRequest) {
        oauthParameters = apiRequest.oauthParameters;
      }
      datToken = b.getString("datToken");
    }

    /*
     * Setup the infrastructure for our login flow
     */
    LoggingChromeClient chromeClient = new LoggingChromeClient(new WebChromeHost(this));
    WebClientBridge bridge = new WebClientBridge();
    cookieWatcher = new CookieWatcher(new SessionCallback(this));
    webViewClient = new LoginWebViewClient(cookieWatcher, oauthParameters, bridge, this,datToken);

    /*
     * Configure the web view
     */
    final int orientation = this.getResources().getConfiguration().orientation;
    CookieSyncManager.getInstance().sync();
    // File access and saved passwords are off, JavaScript and DOM storage are on, and scripts
    // cannot open windows; the remaining settings fit the page to the screen and allow pinch zoom
    // without on-screen zoom buttons.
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
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setWebChromeClient(chromeClient);
    webView.setWebViewClient(webViewClient);

    /*
     * Handle orientation changes
     */
    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
      String jsCall = "javascript:"
          + "if (SignUpCallbacks) SignUpCallbacks.orientationChanged('"
          + (orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : orientation == Configuration.ORIENTATION_PORTRAIT ? "PORTRAIT" : "UNDEFINED")
          + "')";
      webViewClient.history.add(jsCall);
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate our menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_static_pages, menu);
    /**
     * Changing menu icon if developer wants to customize
     */
    if(RunTimeVariables.getInstance().isWebFlowToolbarCustomized()){
      // Replaces the icon of the first item in the inflated menu with the client's close icon.
      menu.getItem(0).setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
    }

    return true;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if(alertDialog != null && alertDialog.isShowing()){
      alertDialog.dismiss();
    }

    for (Disposable d : disposables) {
      d.dispose();
    }
    TmoAnalytics.activityDestroy(FallbackLoginWebViewActivity.class.getSimpleName())
            .componentId(getClass().getName())
            .build();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back steps through WebView history while possible. Bit 2 is cleared when stepping back, so
    // the next onPause does not count as leaving.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
      pauseFlags |= 2;
      AsdkLog.d("onBackPressed");

      // With a request present, the back press only steps back in page history and is consumed;
      // without one, the request is read again from the extras, and the key goes to default
      // handling with bit 2 still set, so a following onPause treats it as leaving.
      if (null != apiRequest) {
        pauseFlags &= ~2;
        webView.goBack();
        return true;
      } else {
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
          apiRequest = bundle.getParcelable("apiRequest");
        }
      }
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    AsdkLog.d("Agent activity paused: " + ((pauseFlags & 2) != 0) + "/" + ((pauseFlags & 1) != 0));
    // Only bit 2 counts as leaving, so a home press that sets only bit 1 through onUserLeaveHint
    // pauses without reporting.
    boolean leavingActivity = (pauseFlags & 2) != 0;

    if (leavingActivity) {
      AsdkLog.d("Cancelling ongoing API call");
      if (null != webView) {
        webView.stopLoading();
      }
      // The USER_CLOSED_UI exception is thrown only so the catch block can set the failure reason,
      // pass it to handleFailure and finish the activity.
      try {
        ExceptionCode userClosedUiException = ExceptionCode.USER_CLOSED_UI;
        throw ExceptionHandler.getInstance().createCustomException(userClosedUiException, userClosedUiException.getErrorDescription());
      } catch (Exception fallbackEx) {
        AsdkLog.d("onPause Current fallback page, finish()");
        GenerateRemReport.getReportParams(AuthViewModel.getTokenParamName()).failureReason = "User terminated app";
        handleFailure(fallbackEx);
        finish();
      }
    }

    super.onPause();
    TmoAnalytics.pageViewStop("True Native", "FALLBACK")
            .componentId(getClass().getName())
            .build();
    AsdkLog.d("onPause");
  }

  @Override
  public void onResume() {
    super.onResume();
    try {
      // NetworkTime is fetched before loadUrl because the session action's start time comes from
      // it.
      networkTime = NetworkTime.getInstance();
      String url;
      try {
        // Runs on every resume, so returning to the screen rebuilds the URL and reloads the page
        // with a new session builder; a URL build failure is rethrown as MISSING_INPUT, and both
        // it and loadUrl's errors end in handleFailure.
        url = LoginWebUtils.buildLoginUrl(apiRequest, RunTimeVariables.getInstance().getEnvironment(),
            RunTimeVariables.getInstance().isAccessToken());
      } catch (ASDKException e) {
        AsdkLog.e(e);
        throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "url for fallback is missing");
      }
      loadUrl(url);
    }catch (ASDKException error){
      handleFailure(error);
    }
    // Page view start events are sent whether or not the load succeeded.
    TmoAnalytics.pageViewStart("True Native", "FALLBACK")
            .componentId(getClass().getName())
            .build();
    TmoAnalytics.pageViewAdobe("True Native", "FALLBACK")
            .componentId(getClass().getName())
            .build();
  }

  @Override
  public void onStop() {
    super.onStop();
    AsdkLog.d("FallbackLoginActivity: onStop");
  }

  /* (non-Javadoc)
   * @see android.app.Activity#onUserLeaveHint()
   */
  @Override
  public void onUserLeaveHint() {
    AsdkLog.d("onUserLeaveHint");
    // Sets bit 1, which onPause only logs.
    pauseFlags |= 1;
    super.onUserLeaveHint();
  }
}
