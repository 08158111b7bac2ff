/*
 * Runs a sign-up flow inside a WebView. onCreate reads the request and token from the intent
 * extras, configures the WebView and its clients, builds the target URL and hands it to
 * loadSignUpUrl, which sends it with signed headers. Each load starts a session in sessionBuilder.
 * reportClose and FailureListener.onFailure record that session and a final web_close through
 * GenerateRemReport, notify the static responseListener, and then the activity finishes. Bits in
 * stateFlags, set on back presses and when the user leaves, decide in onPause whether the flow is
 * cancelled as a user close.
 */
package com.valsaro.signupsdk.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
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
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.service.ServiceException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.signupsdk.R;
import com.valsaro.signupsdk.model.SignUpAPIRequest;
import com.valsaro.signupsdk.model.SignUpError;
import com.valsaro.signupsdk.responsecallbacklistener.SignUpResponseListener;

import app.callbacks.SignUpMenuListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Pair;

import org.json.JSONObject;

import sign.CookieWatcher;
import sign.ProgressWebChromeClient;
import sign.RedirectUriResolver;
import sign.SignUpUrlHelper;
import sign.SignUpViewModel;
import sign.SignUpWebViewClient;

public class SignUpWebViewActivity extends AppCompatActivity {

  /**
   * Bit flags OR-ed into stateFlags. BACK_PRESSED_STATE makes onPause cancel the flow, while
   * USER_LEFT_HINT_STATE is only logged there.
   */
  private static final int BACK_PRESSED_STATE = 0x00000002;
  private static final int USER_LEFT_HINT_STATE = 0x00000001;
  /**
   * Each entry is disposed in onDestroy.
   */
  public final ArrayList<Disposable> disposables = new ArrayList<>();
  /**
   * Static, so it is shared by every instance. It is null-checked before each use, and a null
   * listener simply gets no callback.
   */
  public static SignUpResponseListener responseListener;
  public SignUpAPIRequest apiRequest;
  public NetworkTime networkTime;
  public SignUpViewModel viewModel;
  //view references
  public WebView webView;
  public ContentLoadingProgressBar loadingBar;
  public ProgressBar progressBar;
  public Toolbar toolbar;
  public RasPrefs prefs;
  public AlertDialog dialog;
  /**
   * Holds BACK_PRESSED_STATE and USER_LEFT_HINT_STATE; starts at 0 with neither bit set.
   */
  public int stateFlags = 0;
  /**
   * Replaced by beginSession on each load; reportClose creates one with an empty route when none
   * exists yet.
   */
  public SessionAction.Builder sessionBuilder;
  /**
   * Sent as the authorization header and passed to the web client.
   */
  public String datToken;
  public ProgressWebChromeClient chromeClient;
  public CookieWatcher cookieWatcher;
  public SignUpWebViewClient webClient;
  /**
   * Receives web_close actions only when recordWebClose(false) is called; emptied on back press
   * and by recordWebClose(true).
   */
  public final ArrayList<SessionAction> pendingActions = new ArrayList<>();

  /**
   * Starts a fresh builder tagged with the route and apiStartTime; throws when no system or cached
   * time is available.
   */
  public final void beginSession(String apiRoute)
      throws CustomException.TimeNotAvailableException {
    (sessionBuilder = new SessionAction.Builder())
        .addExtraAction(
            new Pair("actionName", "SignUp"),
            new Pair("apiRoute", apiRoute),
            new Pair("apiProvider", "eui")
        )
        .addTimestamp("apiStartTime", networkTime.getSystemOrCachedTime());
  }

  /**
   * The web_close action is recorded at once in both cases. finalize only decides whether the
   * pending queue is emptied (true) or also gets this action (false).
   */
  public final void recordWebClose(boolean finalize) throws ASDKException {
    SessionAction webClose = new SessionAction.Builder()
        .addExtraAction(new Pair<>("actionName", "web_close"))
        .addTimestamp("actionStartTime", networkTime.getSystemOrCachedTime())
        .build();

    if (finalize) {
      pendingActions.clear();
    } else {
      pendingActions.add(webClose);
    }

    GenerateRemReport.recordSessionAction(this, webClose,
            viewModel.getTokenType());
  }

  public final void loadSignUpUrl(String url) {
    // Without a network, a dialog is shown and the method returns without loading, reporting or
    // starting a session.
    if (!NetworkUtils.isNetworkAvailable()) {
      String title = getResources().getString(R.string.err_connection_problem);
      String message = getResources().getString(R.string.err_internet_connection_problem);
      AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
      // Not cancelable, so only the OK button dismisses it.
      dialogBuilder.setCancelable(false);
      dialogBuilder.setTitle(title);
      dialogBuilder.setMessage(message);
      dialogBuilder.setPositiveButton(getString(R.string.ras_ok),
          (dialogInterface, which) -> dialogInterface.dismiss());
      // Kept in the field so onDestroy can dismiss it if it is still showing.
      dialog = dialogBuilder.create();
      dialog.show();
      return;
    }

    try {
      Context context = getApplicationContext();
      String token = datToken;
      HashMap<String, String> requestHeaders = new HashMap<>();

      String userAgent = "IAM_Device_Agent/2.0 Android/" + Build.VERSION.RELEASE;

      AsdkLog.v("result DEVICE_AGENT: " + userAgent);
      requestHeaders.put("asdkReqId", RunTimeVariables.getInstance().getClientId());
      requestHeaders.put("Device-Agent", userAgent);
      requestHeaders.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
      requestHeaders.put("authorization", token);
      // The map passed for signing holds the headers added above, including authorization;
      // x-device-id is only added afterwards.
      requestHeaders.put("x-authorization",
              new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL()).signGetWithPop(url, requestHeaders));
      requestHeaders.put("x-device-id", DeviceUtils.computeDeviceId(context));

      AsdkLog.v("CookieWatcher: beforeLoad(\"" + url + "\")");
      AsdkLog.v(">>>>>>>>>>>> REQUEST");
      cookieWatcher.dumpCookies(url);
      AsdkLog.v(">>>>>>>>>>>>");

      // Started before loadUrl so the recorded apiStartTime precedes the request; it needs
      // networkTime to be set already.
      beginSession(url);

      webView.loadUrl(url, requestHeaders);
      viewModel.logRequest(url, requestHeaders);

      RedirectUriResolver clearingResolver;
      // The shared resolver is fetched or created under the class lock, its stale redirectUri is
      // cleared, and it is then fetched again the same way to resolve this url.
      synchronized (RedirectUriResolver.class) {
        if (RedirectUriResolver.instance == null) {
          RedirectUriResolver.instance = new RedirectUriResolver();
        }
        clearingResolver = RedirectUriResolver.instance;
      }
      clearingResolver.redirectUri = null;
      RedirectUriResolver resolver;
      synchronized (RedirectUriResolver.class) {
        if (RedirectUriResolver.instance == null) {
          RedirectUriResolver.instance = new RedirectUriResolver();
        }
        resolver = RedirectUriResolver.instance;
      }
      resolver.resolveRedirectUri(url);
    } catch (Exception ex) {
      // Any failure while signing, logging or loading is reported as a close and ends the
      // activity.
      AsdkLog.e(ex);
      reportClose(ex);
      finish();
    }
  }

  /**
   * 0 shows the bar; 100 hides it.
   */
  public final void updateProgress(int progress) {
    if (progress == 0) {
      progressBar.setVisibility(View.VISIBLE);
    } else if (progress == 100) {
      progressBar.setVisibility(View.INVISIBLE);
    }

    // An intermediate value such as 45 only moves the bar and leaves its visibility as it was.
    progressBar.setProgress(progress);
  }

  @Override
  public final void onBackPressed() {
    // The flag makes the onPause that follows the default back handling report USER_CLOSED_UI and
    // finish.
    stateFlags |= BACK_PRESSED_STATE;

    AsdkLog.d("onBackPressed");

    pendingActions.clear();

    super.onBackPressed();
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before setContentView adds content.
    getWindow().requestFeature(Window.FEATURE_PROGRESS);
    super.onCreate(savedInstanceState);
    KotlinExtenstionsKt.preventScreenshots(this);
    setContentView(R.layout.activity_web_view);
    new AppLifeCycle().initialize();
    TmoAnalytics.activityLaunch("SignUpWebViewActivity").componentId(this.getClass().getName()).build();
    viewModel = new ViewModelProvider(this).get(SignUpViewModel.class);

    try {
      // If this fails, the error is only logged and prefs stays null.
      prefs = RasPrefs.getInstance();
    } catch (Exception e) {
      AsdkLog.e(e);
    }
    webView = findViewById(R.id.web_sign_up);
    toolbar = findViewById(R.id.toolbar);
    progressBar = findViewById(R.id.progressBar);
    loadingBar = findViewById(R.id.loading_bar);

    // The toolbar, its menu listener and the custom colour are applied only when the runtime flag
    // is on.
    if (RunTimeVariables.getInstance().isWebFlowToolbarVisibility()) {
      setSupportActionBar(toolbar);
      toolbar.setVisibility(View.VISIBLE);
      if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
        toolbar.setBackgroundColor(RunTimeVariables.getInstance().getWebFlowToolbarColor());
      }
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      toolbar.setOnMenuItemClickListener(new SignUpMenuListener(this));
    }

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // Without extras, apiRequest and datToken stay null.
      apiRequest = bundle.getParcelable("apiRequest");
      datToken = bundle.getString("datToken");
    }

    chromeClient = new ProgressWebChromeClient(new SignUpMenuListener(this));
    cookieWatcher = new CookieWatcher(new WebCallbacks(this));
    webClient = new SignUpWebViewClient(
            cookieWatcher,
            new FailureListener(),
            getApplicationContext(),
            apiRequest.oauthParameters,
            datToken
    );

    int orientation = this.getResources().getConfiguration().orientation;
    // File access and saved passwords are off. JavaScript is on but may not open windows by
    // itself, and DOM storage is enabled for the page.
    webView.getSettings().setAllowFileAccess(false);
    webView.getSettings().setSavePassword(false);
    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
    webView.getSettings().setDomStorageEnabled(true);
    // Fits the page to the screen width and allows pinch zoom without showing on-screen zoom
    // buttons.
    webView.getSettings().setLoadWithOverviewMode(true);
    webView.getSettings().setUseWideViewPort(true);
    webView.getSettings().setSupportZoom(true);
    webView.getSettings().setBuiltInZoomControls(true);
    webView.getSettings().setDisplayZoomControls(false);
    webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    webView.setWebChromeClient(chromeClient);
    webView.setWebViewClient(webClient);
    // tell the page about a non-portrait start orientation once it is loaded
    if (orientation != Configuration.ORIENTATION_PORTRAIT) {
      // For example, landscape queues "...orientationChanged('LANDSCAPE')". Any other non-portrait
      // value, such as undefined, is sent as 'PORTRAIT'.
      String orientationScript = "javascript:if (SignUpCallbacks) SignUpCallbacks.orientationChanged('"
              + (orientation == Configuration.ORIENTATION_LANDSCAPE ? "LANDSCAPE" : "PORTRAIT") + "')";
      webClient.pendingScripts.add(orientationScript);
    }

    try {
      // Must be set before loadSignUpUrl, because beginSession reads the time from it.
      networkTime = NetworkTime.getInstance();

      String targetUrl;
      try {
        targetUrl = SignUpUrlHelper.buildSignUpUrl(apiRequest, RunTimeVariables.getInstance().getEnvironment(),
                RunTimeVariables.getInstance().isAccessToken());
      } catch (ASDKException urlException) {
        AsdkLog.e(urlException);
        // The URL failure is rethrown as MISSING_INPUT and reported below, which ends the
        // activity.
        throw ExceptionHandler.getInstance()
            .createCustomException(ExceptionCode.MISSING_INPUT, "url for signup is missing");
      }
      loadSignUpUrl(targetUrl);
    } catch (ASDKException exception) {
      AsdkLog.e(exception);
      reportClose(exception);
      finish();
    }
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.webview_toolbar_menu, menu);
    if (RunTimeVariables.getInstance().isWebFlowToolbarCustomized()) {
      // A custom close icon replaces the one on the first menu item.
      menu.getItem(0).setIcon(RunTimeVariables.getInstance().getWebFlowToolbarCloseIcon());
    }
    return true;
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Dismissed so the dialog window does not outlive the activity.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
    for (Disposable disposable : disposables) {
      disposable.dispose();
    }
    TmoAnalytics.activityDestroy("SignUpWebViewActivity").componentId(this.getClass().getName()).build();
  }

  @Override
  public final boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean hasAction = false;
    // Back navigates inside the page only when there is history and apiRequest is set. Otherwise
    // apiRequest is re-read from the intent and the key falls through to super. The back flag is
    // cleared again when back navigates inside the page.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {
      stateFlags |= BACK_PRESSED_STATE;
      AsdkLog.d("onBackPressed");
      if (apiRequest != null) {
        stateFlags &= ~BACK_PRESSED_STATE;
        hasAction = true;
        webView.goBack();
      } else {
        // Here the back flag stays set, so the next onPause cancels the whole flow as a user
        // close.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
          apiRequest = bundle.getParcelable("apiRequest");
        }
      }
    }
    // Returns true when the WebView went back a page; otherwise the key goes to the default
    // handling.
    return hasAction || super.onKeyDown(keyCode, event);
  }

  @Override
  public final void onPause() {
    // Logs both bits as booleans; after a back press that leaves the page this reads "true/false".
    AsdkLog.d("Agent activity paused: "
        + ((stateFlags & BACK_PRESSED_STATE) != 0)
        + "/"
        + ((stateFlags & USER_LEFT_HINT_STATE) != 0));

    // Only a pending back press cancels the flow. Pausing after the user leaves the app, for
    // example with the home key, just pauses.
    if ((stateFlags & BACK_PRESSED_STATE) != 0) {
      AsdkLog.d("Cancelling ongoing API call");
      if (webView != null) {
        webView.stopLoading();
      }
      try {
        // The exception is thrown and caught at once so that reportClose receives a USER_CLOSED_UI
        // exception.
        ExceptionCode code = ExceptionCode.USER_CLOSED_UI;
        throw ExceptionHandler.getInstance()
            .createCustomException(code, code.getErrorDescription());
      } catch (Exception ex) {
        AsdkLog.d("onPause Current signup page, finish()");
        // Set before reportClose so the report carries this failure reason.
        GenerateRemReport.getReportParams(viewModel.getTokenType()).failureReason = "User terminated app";
        reportClose(ex);
        finish();
      }
    }

    super.onPause();
    TmoAnalytics.pageViewStop("True Native","SIGN_UP").componentId(this.getClass().getName()).build();
    AsdkLog.d("onPause");
  }

  @Override
  public final void onResume() {
    super.onResume();
    TmoAnalytics.pageViewStart("True Native","SIGN_UP").componentId(this.getClass().getName()).build();
    TmoAnalytics.pageViewAdobe("True Native","SIGN_UP").componentId(this.getClass().getName()).build();
  }

  @Override
  public final void onStart() {
    super.onStart();
    // Re-fetched on every start, so it is set again after the activity returns from the
    // background.
    networkTime = NetworkTime.getInstance();
  }

  @Override
  public final void onUserLeaveHint() {
    AsdkLog.d("onUserLeaveHint");
    stateFlags |= USER_LEFT_HINT_STATE;
    super.onUserLeaveHint();
  }

  /**
   * Adds crash details to the current session, records it, and records a final web_close. Errors
   * while reporting are only logged, so the listener is still told about ex. Callers finish the
   * activity themselves.
   */
  public final void reportClose(Exception ex) {
    try {
      AsdkLog.d("REM webview close event captured");

      if (sessionBuilder == null) {
        // This can throw when no time is available; the catch below then skips reporting but still
        // notifies the listener.
        beginSession("");
      }

      GenerateRemReport.addCrashDetails(sessionBuilder, ex,
              networkTime.getSystemOrCachedTime(), viewModel.getTokenType());
      GenerateRemReport.recordSessionAction(getApplicationContext(),
          sessionBuilder.build(), viewModel.getTokenType());

      recordWebClose(true);
    } catch (Exception e) {
      AsdkLog.e(e, "REM exception :" + e.getMessage());
    }

    if (responseListener != null) {
      responseListener.onError(ex);
    }
  }

  public final class FailureListener implements SignUpWebViewClient.WebFlowCallback {
    @Override
    public final SignUpWebViewActivity getActivity() {
      return SignUpWebViewActivity.this;
    }

    @Override
    public final void onFailure(String response, String apiInputParams) {
      GsonBuilder gsonBuilder = new GsonBuilder();
      Gson gson = gsonBuilder.excludeFieldsWithoutExposeAnnotation().create();
      SignUpError signupError;
      try {
        // Gson returns null for a null response, and the else branch below then applies.
        signupError = gson.fromJson(response, SignUpError.class);
      } catch (JsonParseException parseException) {
        AsdkLog.e(parseException);
        signupError = null;
      }
      if (signupError != null) {
        RunTimeVariables.getInstance().isAccessToken();
      }

      try {
        // Marks the report as failed before the session action is built from it.
        GenerateRemReport.getReportParams(viewModel.getTokenType()).status = "failed";

        // The status is always recorded as "500", whatever the server sent.
        sessionBuilder.addExtraAction(new Pair("apiHttpStatus", "500"));
        SessionAction sessionAction = GenerateRemReport.addApiResponseActions(
            sessionBuilder,
            response,
            new JSONObject(apiRequest.oauthParameters).toString(),
            networkTime.getSystemOrCachedTime(),
            apiInputParams,
            viewModel.getTokenType()
        );
        GenerateRemReport.recordSessionAction(SignUpWebViewActivity.this,
                sessionAction, viewModel.getTokenType());
        recordWebClose(true);

      } catch (Exception ex) {
        AsdkLog.d(ex.getMessage());
      }

      if (responseListener != null){
        // A parsed error goes to onSignUpError. Otherwise a server-error exception naming
        // apiInputParams goes to onError.
        if (signupError != null) {
          responseListener.onSignUpError(signupError);
        } else {
          ServiceException.ServerErrorException exception = new ServiceException.ServerErrorException(
              ExceptionCode.SERVER_ERROR_EXCEPTION.getErrorCode(),
              "Signup failed for Invalid URL: " + apiInputParams
          );
          responseListener.onError(exception);
        }
      }

      // Runs even when no listener is set.
      finish();
    }
  }
}
