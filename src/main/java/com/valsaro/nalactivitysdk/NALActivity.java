/*
 * Runs a login screen that hands an auth code or access token back to its caller by one of two
 * routes: the static RxJava emitter set by the static start methods, and, when the extras carry a
 * positive request code, an activity result under INTENT_RESULT_DATA_KEY. Clicks are forwarded to
 * a LoginViewModel created in initInstances, and observeChanges subscribes to that view model's
 * LiveData fields, whose values drive the handlers below. A successful response may first offer
 * biometric registration before returnAuthCode or returnAccessToken delivers it and finishes the
 * activity. State is shared through the static responseEmitter and nalView fields, the
 * RunTimeVariables singleton and RasPrefs flags. onCreate must run initViews, initListeners and
 * initInstances, in that order, before anything reads nalViewModel.
 */
package com.valsaro.nalactivitysdk;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Keep;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.lifecycle.ViewModelProvider;

import bas.BasClient;
import bas.RegOperationEmitter;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valsaro.actions.domain.model.ActionsInput;
import com.valsaro.actions.domain.model.ActionsResult;
import com.valsaro.actions.ui.ActionsActivity;
import com.valsaro.bassdk.BasAgentImpl;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AsdkLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.commonssdk.utils.KotlinExtenstionsKt;
import com.valsaro.commonssdk.utils.ProgressSpinner;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.exception.io.SDKIOException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.controller.NalControllerDat;
import com.valsaro.nalactivitysdk.controller.NalControllerDatImpl;
import com.valsaro.nalactivitysdk.controller.NalControllerImpl;
import com.valsaro.nalactivitysdk.models.AccessTokenOutput;
import com.valsaro.nalactivitysdk.models.AuthCodeOutput;
import com.valsaro.nalactivitysdk.models.NalView;
import com.valsaro.nalactivitysdk.util.AndroidUtils;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.AnalyticsEventModelBuilder;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.ProfileParams;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import app.callbacks.ActionRunner;
import app.callbacks.DatResponseHandler;
import app.callbacks.LoginResultConsumer;
import app.callbacks.SilentLoginFunction;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;

import login.AccessTokenForgotPasswordErrorHandler;
import login.AccessTokenForgotPasswordSuccessHandler;
import login.AccessTokenMapper;
import login.AccessTokenSignUpSuccessHandler;
import login.AuthCodeFromTokenFunction;
import login.AuthCodeFunction;
import login.AuthCodeSuccessConsumer;
import login.DatResponseMapper;
import login.DatResponseSuccessMapper;
import login.DatResponseValidator;
import login.DatToAccessTokenFunction;
import login.DatTokenExtractor;
import login.DatTokenExtractor2;
import login.DatTokenMapper;
import login.ForgotPasswordAuthCodeHandler;
import login.ForgotPasswordAuthErrorHandler;
import login.HideLoadingAfterAccessTokenAction;
import login.HideLoadingAfterAccessTokenErrorAction;
import login.HideProgressAction;
import login.HideProgressAction2;
import login.LoginErrorConsumer;
import login.LoginViewModel;
import login.LoginViewModelFactory;
import login.NalHeaderView;
import login.SignUpErrorConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class NALActivity extends AppCompatActivity implements NalHeaderView {

    /**
     * Intent extra read in onCreate and initInstances. A value above zero marks a launch through
     * an activity-result contract, which turns on the silent-login check, report sending and
     * setResult. When the extra is absent, getInt returns 0, so every "> 0" test stays false.
     */
    public static final String ACTIVITY_CONTACT_REQUEST_CODE = "activity_contract_request";
    public static final String USER_INFO_KEY = "USER_INFO_KEY";
    /**
     * The result intent carries an AuthCodeOutput or AccessTokenOutput under this key, for success
     * in the return methods and for failure in sendExceptionToActivityContract.
     */
    public static final String INTENT_RESULT_DATA_KEY = "INTENT_RESULT_DATA_KEY";
    public static final String ACTIONS_KEY = "ACTIONS";
    public static final String OAUTH_PARAMS = "OAUTH_PARAMS";
    public static final String LANGUAGE = "language";
    /**
     * OAuth parameter key that signUpOnClick overwrites for the email sign-up button and restores
     * from initialDisplay for the other buttons.
     */
    private static final String DISPLAY = "display";
    public static final String IS_FALLBACK_LOGIN = "IS_FALLBACK_LOGIN";
    public static final String IS_AUTHCODE = "IS_AUTHCODE";
    public static final String CUSTOM_NAL_VIEW_KEY = "CUSTOM_NAL_VIEW_KEY";
    /**
     * Request values compared with intentRequestCode. AUTH_CODE_REQUEST_VALUE selects the
     * auth-code flow. Both access-token values select the same access-token branch in
     * returnAccessToken, silentLoginCaller and sendExceptionToActivityContract.
     */
    public static final int AUTH_CODE_REQUEST_VALUE = 2345;
    public static final int ACCESS_TOKEN_2FA_REQUEST_VALUE = 3456;
    public static final int ACCESS_TOKEN_REQUEST_VALUE = 4567;
    public static final boolean SHOW_LOGIN_PANEL = true;
    private static final String BIO_REG_HINT = "Nal: Bio Capable, Enroll and Registered";
    /**
     * Raw JSON string from the ACTIONS_KEY extra. onCreate checks it with hasAuthenticateAction to
     * decide whether the panel is hidden, and checkForActions may post it to the view model.
     */
    private String actions;
    private ImageView backbuttonImage;
    private TextInputEditText phoneInput;
    private TextInputEditText passwordInput;
    private Button bioLogIn;
    private SwitchMaterial stayLoggedIn;
    private TextView forgotPasswordText;
    private TextView forgotPasswordTextEmailFlow;
    private Button signInButton;
    private TextView signUpText;
    private TextView signUpTextEmailFlowDefault;
    private TextView signUpTextEmail;
    private TextView createIdPrompt;
    private TextView notMeText;
    private TextView sdkNalReturnHeaderImage;
    private TextView sdkNalHeader;
    private RelativeLayout dividerLayout;
    private TextView sdkNalSubHeader;
    private TextView showPassword;
    private NalControllerImpl nalControllerImpl;
    /**
     * The display value the launch parameters arrived with, kept so a non-email sign-up can put it
     * back after the email button has replaced it.
     */
    private String initialDisplay;
    /**
     * Static, so it is set by startNalActivity before the activity exists and is shared by every
     * instance. Results go out through onNext and errors through onError, each guarded by a null
     * check and, in most places, an isDisposed check.
     */
    private static ObservableEmitter responseEmitter;
    /**
     * Static view customisation. startNalActivity only replaces it with a non-null value,
     * initInstances overwrites it from the extras on contract launches, the "not me" click creates
     * one if missing, and onDestroy resets it to null.
     */
    private static NalView nalView;
    private RasPrefs nalPref;
    private PrimaryAppParams primaryAppParams;
    /**
     * Read from the extras. Sign-in then calls startAuthentication instead of startLogin,
     * checkForActions only runs when it is true, and it suppresses the biometric registration
     * prompt in both response handlers.
     */
    private boolean isFallbackLogin;
    private ContentLoadingProgressBar progressBar;
    private View progressBackground;
    private TextView skipText;
    private TextView textViewUnAuthorizedPayment;
    /**
     * Starts at -1 so that, if reading the extras fails in onCreate, every "intentRequestCode > 0"
     * check below stays false.
     */
    private int intentRequestCode = -1;
    ProgressSpinner progressDialog;
    private ImageView sdkNalHeaderImage;
    private UserInfo userInfo;
    /**
     * Registered at field initialisation, which happens before the activity reaches STARTED, as
     * the AndroidX result API requires. Results arrive in handleActionsResult.
     */
    ActivityResultLauncher<ActionsInput> actionsActivityResultLauncher = registerForActivityResult(new ActionsActivity.ActionsActivityResultContract(), this::handleActionsResult);
    private boolean isAuthCode;
    private ConstraintLayout emailSignupLayout;
    /**
     * Set true by the biometric button and false by the sign-in button. It decides which action
     * the permission callback resumes, and whether showAlertBioRegister registers at once or shows
     * a dialog.
     */
    private boolean isBioIconClicked;
    private LoginViewModel nalViewModel;
    /**
     * These hold the response being delivered. The handlers assign them before calling
     * returnAuthCode or returnAccessToken, which read only these fields, so a return call must
     * come after the assignment.
     */
    private AuthCodeResponse mAuthCodeResponse;
    private AccessTokenResponse mAccessTokenResponse;
    private Context context;
    private ConstraintLayout nalLayout;
    /**
     * Launch OAuth parameters, mutated in place: client_id in initInstances, login_hint and
     * display by sign-up, and linelinkoption by checkSessionValidity. The same map is passed to
     * every view-model call.
     */
    private Map<String, String> oauthParams;
    /* ActivityResultLauncher to obtain permission for notifications
     * before bio login or bio registration */
    private final ActivityResultLauncher<String> getPermission = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(),
            isGranted -> {
                // The grant result does not change the flow. Whichever way the user answers, the
                // pending biometric action continues, and only the log line differs.
                // isBioIconClicked chooses between biometric login and registration.
                if (isBioIconClicked) {
                    bioLogin();
                } else {
                    // Same 1000 ms delay as handleBioRegisterOk. A Handler built with no arguments
                    // posts to the current thread's looper, which here is the main thread.
                    new Handler().postDelayed(this::startRegistrationAfterBioPrompt, 1000L);
                }

                if (isGranted) {
                    AsdkLog.d("Permission granted");
                } else {
                    AsdkLog.d("Permission declined");
                }
            });

    /**
     * Shared by both forgot-password links. It validates the user name and network first, then
     * takes one value from the data controller's observeDat stream and chains to an auth-code or
     * access-token request, depending on isAuthCode.
     */
    private View.OnClickListener forgotPasswordOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TmoAnalytics.buttonClickEvent("ForgotPassword", "page", "NAL")
                    .componentId(getClass().getName())
                    .put("url_destination", "url")
                    .put("page_destination", "ForgotPasswordScreen")
                    .build();

            TmoAnalytics.userLoginAttempt("Login", RunTimeVariables.getInstance().isAuthCode() ? "Auth Code Forgot Password" : "Access Token Forgot Password").build();
            NALActivity nalActivity = NALActivity.this;

            LoginViewModel viewModel = nalActivity.nalViewModel;
            boolean isAuthCode = nalActivity.isAuthCode;
            Map<String, String> oauthParams = nalActivity.oauthParams;
            String userName = nalActivity.phoneInput.getText().toString().trim();
            String emptyUserNameMessage;
            // The message follows the same isRnRConfigTextHint switch that initViews uses for the
            // input hint, so the error names the kind of identifier the field asks for.
            if (RunTimeVariables.getInstance().isRnRConfigTextHint()) {
                Context context = viewModel.context;
                emptyUserNameMessage = context.getString(R.string.msg_please_enter_an_valid_prepaid_phone_number);
            } else {
                Context context = viewModel.context;
                emptyUserNameMessage = context.getString(R.string.msg_please_enter_an_valid_email);
            }

            // Only the first failing check reports. errorMessage is observed by
            // showDialogErrorMessage, which shows the text and re-enables the login buttons.
            if (userName == null || userName.isEmpty()) {
                viewModel.errorMessage.postValue(emptyUserNameMessage);
            } else if (!NetworkUtils.isNetworkAvailable()) {
                Context context = viewModel.context;
                viewModel.errorMessage.postValue(context.getString(R.string.msg_network_settings_ediatext));
            } else {
                // Loading is turned on before subscribing. The doFinally action built from the
                // view model runs when the chain completes, fails or is disposed.
                viewModel.setLoading(true);
                GenerateRemReport.getReportParams(isAuthCode ? "auth_code" : "access_token").setLoginId(userName);
                // onStart reads this flag to skip automatic biometric login when the activity
                // restarts after the forgot-password flow, and then clears it.
                RunTimeVariables.getInstance().setFromForgotPassword(true);

                Action onCompleteAction = Functions.EMPTY_ACTION;
                Consumer onSubscribe = Functions.emptyConsumer();
                NalControllerDat dataController = viewModel.dataController;

                // take(1) limits the chain to the first value of observeDat. That value passes
                // through DatResponseSuccessMapper and DatTokenExtractor into
                // AuthCodeFromTokenFunction, and the result is observed on the main thread.
                if (isAuthCode) {
                    CompositeDisposable disposables = viewModel.disposables;
                    Observable datObservable = dataController.observeDat();
                    Observable datResponse = datObservable.take(1)
                            .flatMap(new DatResponseSuccessMapper());
                    Observable authCode = new ObservableMap<>(datResponse, new DatTokenExtractor())
                            .flatMap(new AuthCodeFromTokenFunction(viewModel, userName, oauthParams))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new HideLoadingAfterAccessTokenAction(viewModel));
                    LambdaObserver observer = new LambdaObserver<>(new ForgotPasswordAuthCodeHandler(viewModel), new ForgotPasswordAuthErrorHandler(viewModel), onCompleteAction, onSubscribe);
                    authCode.subscribe(observer);

                    // LambdaObserver is a Disposable, so adding it to the view model's
                    // CompositeDisposable ties the request's lifetime to the view model.
                    disposables.add(observer);
                } else {
                    CompositeDisposable disposables = viewModel.disposables;
                    Observable datObservable = dataController.observeDat();
                    // Unlike the auth-code branch, the first observeDat value goes straight into
                    // DatToAccessTokenFunction, with no separate mapping steps.
                    Observable accessToken = datObservable.take(1)
                            .flatMap(new DatToAccessTokenFunction(viewModel, userName, oauthParams))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new HideLoadingAfterAccessTokenErrorAction(viewModel));
                    LambdaObserver observer = new LambdaObserver<>(new AccessTokenForgotPasswordSuccessHandler(viewModel), new AccessTokenForgotPasswordErrorHandler(viewModel), onCompleteAction, onSubscribe);
                    accessToken.subscribe(observer);

                    disposables.add(observer);
                }

            }
        }
    };

    /**
     * Shared by the three sign-up links. The typed user name becomes the login_hint parameter, and
     * the clicked view's id decides the display parameter and the analytics button name.
     */
    private View.OnClickListener signUpOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NALActivity nalActivity = NALActivity.this;
            String userName;
            // A null Editable yields an empty login_hint rather than an exception.
            if (nalActivity.phoneInput.getText() != null) {
                userName = nalActivity.phoneInput.getText().toString().trim();
            } else {
                userName = "";
            }
            nalActivity.oauthParams.put("login_hint", userName);
            String buttonName;

            // Worked case: if the launch had display=x, the email button sets "sdk N", and a later
            // tap on another sign-up button restores "x". If the launch had no display, that
            // button removes the key.
            if (v.getId() == R.id.sdk_nal_sign_up_email) {
                nalActivity.oauthParams.put(DISPLAY, "sdk N");
                buttonName = "CreateTMOIDWithEmail";
            } else {
                String display = nalActivity.initialDisplay;
                if (display != null) {
                    nalActivity.oauthParams.put(DISPLAY, display);
                } else {
                    nalActivity.oauthParams.remove(DISPLAY);
                }
                buttonName = "CreateTMOID";
            }

            LoginViewModel viewModel = nalActivity.nalViewModel;
            boolean isAuthCode = nalActivity.isAuthCode;
            Map<String, String> params = nalActivity.oauthParams;
            boolean networkAvailable;
            // With no network, an error is posted and no request chain is built, but the analytics
            // calls after this block still run.
            if (!NetworkUtils.isNetworkAvailable()) {
                Context context = viewModel.context;
                viewModel.errorMessage.postValue(context.getString(R.string.msg_network_settings_ediatext));
                networkAvailable = false;
            } else {
                networkAvailable = true;
            }

            if (networkAvailable) {
                viewModel.setLoading(true);
                Action onInvokeVoid = Functions.EMPTY_ACTION;
                Consumer onSubscribe = Functions.emptyConsumer();
                NalControllerDat dataController = viewModel.dataController;

                if (isAuthCode) {
                    CompositeDisposable disposables = viewModel.disposables;
                    Observable datObservable = dataController.observeDat();
                    // The auth-code sign-up chain maps the first observeDat value through
                    // DatResponseMapper and DatTokenMapper into AuthCodeFunction. The access-token
                    // chain below uses DatResponseValidator, DatTokenExtractor2 and
                    // AccessTokenMapper instead.
                    Observable datResponse = datObservable.take(1)
                            .flatMap(new DatResponseMapper());
                    Observable authCode = new ObservableMap<>(datResponse, new DatTokenMapper())
                            .flatMap(new AuthCodeFunction(viewModel, userName, params))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new HideProgressAction(viewModel));
                    LambdaObserver subscription = new LambdaObserver<>(new AuthCodeSuccessConsumer(viewModel), new SignUpErrorConsumer(viewModel), onInvokeVoid, onSubscribe);
                    authCode.subscribe(subscription);

                    disposables.add(subscription);

                } else {
                    CompositeDisposable disposables = viewModel.disposables;
                    Observable datObservable = dataController.observeDat();
                    Observable obs = datObservable.take(1)
                            .flatMap(new DatResponseValidator());
                    Observable accessToken = new ObservableMap<>(obs, new DatTokenExtractor2())
                            .flatMap(new AccessTokenMapper(viewModel, userName, params))
                            .observeOn(AndroidSchedulers.mainThread())
                            .doFinally(new HideProgressAction2(viewModel));
                    LambdaObserver subscription = new LambdaObserver<>(new AccessTokenSignUpSuccessHandler(viewModel), new LoginErrorConsumer(viewModel), onInvokeVoid, onSubscribe);
                    accessToken.subscribe(subscription);

                    disposables.add(subscription);
                }
            }

            // Analytics are sent whether or not a request started. The flow label comes from
            // RunTimeVariables.isAuthCode, not from this activity's isAuthCode field.
            TmoAnalytics.buttonClickEvent(buttonName, "page", "NAL")
                    .componentId(getClass().getName())
                    .put("url_destination", "url")
                    .put("page_destination", "SignUpScreen")
                    .build();
            if (RunTimeVariables.getInstance().isAuthCode()) {
                TmoAnalytics.userLoginAttempt("Login", "Auth Code Sign Up").build();
            } else {
                TmoAnalytics.userLoginAttempt("Login", "Access Token Sign Up").build();
            }
        }
    };

    /**
     * Public entry point. oauthParams is cast to HashMap for the bundle, so the caller must pass a
     * HashMap or null, or the cast throws ClassCastException.
     */
    @Keep
    public static void startNalActivity(Context context, UserInfo userInfo, boolean isAuthCode, boolean isFallbackLogin, Map<String, String> oauthParams, NalView nalView, ObservableEmitter responseEmitter) {

        Bundle bundle = new Bundle();
        bundle.putParcelable(USER_INFO_KEY, userInfo);
        bundle.putBoolean(IS_AUTHCODE, isAuthCode);
        bundle.putBoolean(IS_FALLBACK_LOGIN, isFallbackLogin);
        bundle.putSerializable(OAUTH_PARAMS, (HashMap<String, String>) oauthParams);
        Intent intent = new Intent(context, NALActivity.class).putExtras(bundle);

        startNalActivity(context, intent, nalView, responseEmitter);

    }

    /**
     * Same as startNalActivity, but it stores the actions JSON and always sets IS_FALLBACK_LOGIN
     * to true, the condition checkForActions needs to process those actions.
     */
    @Keep
    public static void startNalActivityForActions(Context context, UserInfo userInfo,
            boolean isAuthCode, String actions, Map<String, String> oauthParams,
            NalView nalView, ObservableEmitter responseEmitter) {

        Bundle bundle = new Bundle();
        bundle.putString(ACTIONS_KEY, actions);
        bundle.putParcelable(USER_INFO_KEY, userInfo);
        bundle.putBoolean(IS_AUTHCODE, isAuthCode);
        bundle.putBoolean(IS_FALLBACK_LOGIN, true);
        bundle.putSerializable(OAUTH_PARAMS, (HashMap<String, String>) oauthParams);
        Intent intent = new Intent(context, NALActivity.class).putExtras(bundle);

        startNalActivity(context, intent, nalView, responseEmitter);

    }

    /**
     * The emitter and view are stored statically before startActivity, so the new instance can
     * reach them in onCreate. A null nalView keeps whatever value the static field already holds.
     */
    private static void startNalActivity(Context context, Intent intent, NalView nalView, ObservableEmitter responseEmitter) {
        NALActivity.responseEmitter = responseEmitter;
        if (nalView != null) {
            NALActivity.nalView = nalView;
        }
        // Only an Activity context can start the screen. For any other context, nothing is started
        // and the emitter is given no signal. A finishing or destroyed activity gets
        // USER_CLOSED_UI reported as a RequestCanceledException instead.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            //Verify if the activity is not FINISHING or is DESTROYED
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                context.startActivity(intent);
            } else {
                if (null != NALActivity.responseEmitter) {
                    NALActivity.responseEmitter.onError(new CustomException.RequestCanceledException(ExceptionCode.USER_CLOSED_UI.getErrorCode(), ExceptionCode.USER_CLOSED_UI.getErrorDescription()));
                }
            }
        } else {
            AsdkLog.d("Unable to get activity context");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The silent theme has to be chosen before super.onCreate and setContentView, so this
        // block runs first. Missing extras throw inside the try, which is logged, leaving
        // intentRequestCode at -1.
        try {
            intentRequestCode = getIntent().getExtras().getInt(ACTIVITY_CONTACT_REQUEST_CODE);
            if (intentRequestCode > 0) {
                RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                // Decision table: a "not me" user with an active "not me" session, or a normal
                // user with an active session, gets the silent theme and the silent-login flag.
                // Every other case clears the flag.
                if (runTimeVariables.isNotMeUser() && Utility.isNotMeSessionActive()) {
                    //Silent Login for not me users
                    setTheme(R.style.Theme_TrueNativeNal_Silent);
                    RunTimeVariables.getInstance().setSilentLogin(true);
                } else {
                    if (!runTimeVariables.isNotMeUser()) {
                        getApplicationContext();
                        if (Utility.isSessionActive()) {
                            //Silent Login
                            setTheme(R.style.Theme_TrueNativeNal_Silent);
                            RunTimeVariables.getInstance().setSilentLogin(true);
                        } else {
                            RunTimeVariables.getInstance().setSilentLogin(false);
                        }
                    } else {
                        //Normal Login For Not Me User
                        RunTimeVariables.getInstance().setSilentLogin(false);
                    }
                }
            }

        } catch (Exception e) {
            AsdkLog.e(e);
        }
        super.onCreate(savedInstanceState);
        // Blocks screenshots of this screen before any content is shown.
        KotlinExtenstionsKt.preventScreenshots(this);
        AsdkLocale.INSTANCE.setLocale(this, AppLocale.getLanguage(RunTimeVariables.getInstance().getLanguage()));
        this.setContentView(R.layout.nal_activity_twa);
        context = this;
        RunTimeVariables.getInstance().setConfigServiceCalled(false);

        try {
            nalPref = RasPrefs.getInstance();
            getApplicationContext();
            userInfo = UserInfo.getInstance();
            // Resets the persisted fallback flag on every launch. setFallbackLogin(true) from the
            // fallback dialog is the only place that sets it, and getFallbackLoginStatus reads it.
            nalPref.writeBoolean("isFallbackLogin", false);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        // Order matters: listeners need the views, and initInstances creates nalViewModel, which
        // updateNalActivity, observeChanges and checkForActions all use.
        initViews();
        initListeners();
        initInstances();
        // The panel starts hidden for contract launches, since checkSessionValidity shows it when
        // no session exists, and for action lists without an authenticate action. For example,
        // actions "[{\"action\":\"authenticate\"}]" keep the panel visible.
        if (intentRequestCode > 0 || (!TextUtils.isEmpty(actions) && !hasAuthenticateAction(actions))) {
            nalLayout.setVisibility(View.GONE);
        }
        try {
            updateNalActivity(nalView, userInfo);
        } catch (ASDKException e) {
            AsdkLog.e(e);
        }
        observeChanges();

        AppLifeCycle appLifeCycle = new AppLifeCycle();
        appLifeCycle.initialize();
        checkForActions();
        TmoAnalytics.activityLaunch("NALActivity")
                .componentId(this.getClass().getName())
                .build();

        // Records a "nal_render" action stamped with network or cached time. A failure is only
        // logged and does not stop the screen.
        try {
            SessionAction rem = new SessionAction.Builder()
                    .addExtraAction(new Pair<>("actionName", "nal_render"))
                    .addTimestamp("actionStartTime", NetworkTime.getInstance().getSystemOrCachedTime())
                    .build();
            String type = isAuthCode ? "auth_code" : "access_token";
            GenerateRemReport.recordSessionAction(context, rem, type);
        } catch (ASDKException e) {
            AsdkLog.e(e, "Could not send rem report");
        }

        try {
            // Only contract launches check the session. Any ASDKException becomes a failed
            // activity result and the screen closes.
            if (intentRequestCode > 0) {
                checkSessionValidity(oauthParams);
            }
        } catch (ASDKException ex) {
            this.sendExceptionToActivityContract(ex);
            finish();
        }

    }

    /**
     * The report parameters are built and the report started before the input checks.
     * primaryAppParams is therefore set even when a check throws, and
     * sendExceptionToActivityContract depends on that.
     */
    private void checkSessionValidity(Map<String, String> oauthParams) throws ASDKException {
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        RunTimeVariables runTimeVar = RunTimeVariables.getInstance();
        String flowName = intentRequestCode == AUTH_CODE_REQUEST_VALUE ? "auth_code" : "access_token";
        PrimaryAppParams.Builder builder = getPrimaryAppParamsBuilder(flowName);
        builder.status = "success";
        primaryAppParams = builder.build();
        GenerateRemReport.startReport(context, primaryAppParams, flowName);

        // A null or empty map fails with MISSING_INPUT. The map was already stored in
        // RunTimeVariables above.
        if (oauthParams == null || oauthParams.size() == 0) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
        } else if (NALActivity.this.context == null) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createSystemException(ExceptionCode.MISSING_INPUT, "Context should not be null");
        } else {
            // With an active session, the login goes ahead silently; otherwise the panel is shown.
            // Only the normal-user path adds linelinkoption=skip before the silent call.
            if (runTimeVar.isNotMeUser()) {
                if (Utility.isNotMeSessionActive()) {
                    silentLoginCaller(oauthParams);
                } else {
                    nalLayout.setVisibility(View.VISIBLE);
                }
            } else {
                if (Utility.isSessionActive()) {
                    oauthParams.put("linelinkoption", "skip");
                    silentLoginCaller(oauthParams);
                } else {
                    nalLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Runs only for fallback launches with a non-empty actions string. The string must be valid
     * JSON, because Gson's fromJson throws JsonSyntaxException otherwise and nothing here catches
     * it.
     */
    private boolean checkForActions() {
        if (isFallbackLogin && actions != null && !TextUtils.isEmpty(actions)) {
            JsonElement jsonElement = JsonUtils.getGson().fromJson(actions, JsonElement.class);
            if (jsonElement != null && jsonElement.isJsonArray()) {
                JsonArray array = (JsonArray) jsonElement;
                if (array.size() > 0) {
                    JsonElement first = array.get(0);
                    if (first.isJsonObject()) {
                        JsonObject obj = (JsonObject) first;
                        if (obj.has("action")) {
                            JsonElement action = obj.get("action");
                            // The match is case-sensitive and looks only at the first array
                            // element. Any other shape, including a JSON object, falls through and
                            // is posted to actionResult, which handleWebActionJson observes.
                            if (action.isJsonPrimitive() && action.getAsString().equals("authenticate")) {
                                return true;
                            }
                        }
                    }
                }
            }
            nalViewModel.actionResult.postValue(actions);
        }
        return false;
    }

    private void initListeners() {
        backbuttonImage.setOnClickListener(this::handleCloseClick);
        bioLogIn.setOnClickListener(this::handleBioIconClick);
        passwordInput.setOnEditorActionListener(this::handlePasswordEditorAction);
        // The switch only updates RunTimeVariables. The response handlers later persist the value
        // to prefs after a successful login, except for "not me" users.
        stayLoggedIn.setOnCheckedChangeListener((buttonView, isChecked) -> RunTimeVariables.getInstance().setKeepMeLogin(isChecked));
        showPassword.setOnClickListener(this::handleShowPasswordClick);
        forgotPasswordText.setOnClickListener(forgotPasswordOnClick);

        forgotPasswordTextEmailFlow.setOnClickListener(forgotPasswordOnClick);

        // Both login buttons stay disabled until a path calls enableView(true):
        // showDialogErrorMessage, the logoutState observer, the response handlers or the fallback
        // dialog.
        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NALActivity nalActivity = NALActivity.this;
                nalActivity.hideKeyboard();
                nalActivity.enableView(false);
                nalActivity.isBioIconClicked = false;
                TmoAnalytics.buttonClickEvent("Login", "page", "NAL")
                        .componentId(getClass().getName())
                        .build();
                boolean fallbackLogin = nalActivity.isFallbackLogin;

                if (!fallbackLogin) {
                    LoginViewModel viewModel = nalActivity.nalViewModel;
                    String userName = nalActivity.phoneInput.getText().toString().trim();
                    String password = nalActivity.passwordInput.getText().toString().trim();
                    boolean isAuthCode = nalActivity.isAuthCode;
                    Map<String, String> params = nalActivity.oauthParams;
                    viewModel.startLogin(userName, params, isAuthCode, password);
                } else if (fallbackLogin) {
                    LoginViewModel viewModel = nalActivity.nalViewModel;
                    boolean isAuthCode = nalActivity.isAuthCode;
                    String userName = nalActivity.phoneInput.getText().toString().trim();
                    String password = nalActivity.passwordInput.getText().toString().trim();
                    viewModel.startAuthentication(userName, nalActivity.oauthParams, isAuthCode, password);
                }
            }
        });

        signUpText.setOnClickListener(signUpOnClick);

        signUpTextEmailFlowDefault.setOnClickListener(signUpOnClick);

        signUpTextEmail.setOnClickListener(signUpOnClick);
        // The "not me" flag set here is read by getValidUserId, the header methods, onStart and
        // onBackPressed. A NalView is created if none exists, so updateView gets a non-null view.
        notMeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TmoAnalytics.buttonClickEvent("NotMe", "page", "NAL")
                        .componentId(getClass().getName())
                        .build();
                NALActivity nalActivity = NALActivity.this;
                nalActivity.setBioButtonVisibility(false);
                RunTimeVariables.getInstance().setNotMeUser(true);
                if (NALActivity.nalView == null) {
                    NALActivity.nalView = new NalView();
                }

                try {
                    LoginViewModel viewModel = nalActivity.nalViewModel;
                    viewModel.updateView(NALActivity.nalView, nalActivity.userInfo);

                    SessionAction actionList = new SessionAction.Builder()
                            .addExtraAction(new Pair<>("actionName", "not_me"))
                            .addTimestamp("actionStartTime", NetworkTime.getInstance().getSystemOrCachedTime())
                            .build();

                    String flow = nalActivity.isAuthCode ? "auth_code" : "access_token";
                    GenerateRemReport.recordSessionAction(nalActivity.context, actionList, flow);
                } catch (ASDKException e) {
                    AsdkLog.e(e, "Could not share not me rem action");
                }
            }
        });

        skipText.setOnClickListener(this::handleSkipClick);

        // Acts only while the emitter is live. It reports UNAUTHENTICATED_PAYMENT_FLOW as an error
        // and then finishes the activity.
        textViewUnAuthorizedPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != NALActivity.responseEmitter
                        && !NALActivity.responseEmitter.isDisposed()) {
                    TmoAnalytics.buttonClickEvent("UnAuthenticated Payment", "page", "NAL")
                            .componentId(getClass().getName())
                            .build();
                    ExceptionHandler.getInstance();
                    ExceptionCode code = ExceptionCode.UNAUTHENTICATED_PAYMENT_FLOW;
                    NALActivity.responseEmitter
                            .onError(ExceptionHandler.createCustomException(code, code.getErrorDescription()));
                    finishActivity();
                }
            }
        });
    }

    /**
     * Assumes the extras bundle exists. Launch parameters lacking client_id get the one from
     * RunTimeVariables; for example {"scope":"s"} becomes {"scope":"s","client_id":<configured
     * id>}.
     */
    private void initInstances() {

        final Bundle extras = getIntent().getExtras();
        oauthParams = (HashMap<String, String>) extras.getSerializable(OAUTH_PARAMS);
        if (oauthParams != null && !oauthParams.containsKey("client_id")) {
            oauthParams.put("client_id", RunTimeVariables.getInstance().getClientId());
        }
        initialDisplay = oauthParams == null ? null : oauthParams.get(DISPLAY);
        // The UserInfo singleton read in onCreate is replaced only when the launch supplied its
        // own.
        UserInfo launchUserInfo = extras.getParcelable(USER_INFO_KEY);
        if (launchUserInfo != null) {
            userInfo = launchUserInfo;
        }
        isFallbackLogin = extras.getBoolean(IS_FALLBACK_LOGIN);
        actions = extras.getString(ACTIONS_KEY);
        isAuthCode = extras.getBoolean(IS_AUTHCODE);
        intentRequestCode = extras.getInt(ACTIVITY_CONTACT_REQUEST_CODE);

        // On contract launches the static nalView comes only from the extras, so a missing entry
        // sets it to null and updateNalActivity falls back to a default NalView.
        if (intentRequestCode > 0) {
            NALActivity.nalView = (NalView) extras.getParcelable(CUSTOM_NAL_VIEW_KEY);
        }

        nalControllerImpl = new NalControllerImpl(this, userInfo);
        LoginViewModelFactory viewModelFactory = new LoginViewModelFactory(context, nalControllerImpl, new NalControllerDatImpl(context, userInfo, RunTimeVariables.getInstance().getEnvironment()), this);
        // ViewModelProvider returns an existing LoginViewModel for this activity's ViewModelStore,
        // so the factory is only used when none exists yet.
        setFactory(viewModelFactory);

    }

    /**
     * Used as LiveData observers in observeChanges. Each writes only that a value arrived and
     * leaves the value itself out of the log.
     */
    private static void logEnrichmentDatTokenValue(String token) {
        Log.i("enrichmentDatToken", "token received");
    }

    private static void logAkaDatToken(String token) {
        Log.i("akaDatToken", "token received");
    }

    private static void logLDatTokenValue(String token) {
        Log.i("lDatToken", "token received");
    }

    /**
     * With no focused view, getCurrentFocus returns null and getWindowToken throws. The catch only
     * logs it, and the keyboard is left as it is.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            View currentFocus = this.getCurrentFocus();
            inputManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * The sign-in and biometric buttons are always switched together, so a running request cannot
     * be started twice from either one.
     */
    private void enableView(boolean enable) {
        signInButton.setEnabled(enable);
        bioLogIn.setEnabled(enable);
    }

    /**
     * Status is left unset; checkSessionValidity and onStart set "success" before building. The
     * login id is the user id stored in RasPrefs, which may be null.
     */
    private PrimaryAppParams.Builder getPrimaryAppParamsBuilder(String flowName) throws ASDKException {
        PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder();
        builder.flow = flowName;
        builder.authParams = RunTimeVariables.getInstance().getOauthParams();
        builder.flowComponent = "login";
        builder.loginId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
        builder.ssoTtlRemaining = getSsoSessionTTL();
        builder.transId = RunTimeVariables.getInstance().getTransId();
        return builder;
    }

    /**
     * Returns 0 when network time cannot be obtained, after logging the reason.
     */
    private long getCurrentTime() {
        try {
            return NetworkTime.getInstance().getSystemOrCachedTime();
        } catch (CustomException.TimeNotAvailableException e) {
            AsdkLog.e("NetworkTime error" + e.getMessage());
            return 0L;
        }
    }

    private void initViews() {
        nalLayout = findViewById(R.id.nal_panel_layout);
        emailSignupLayout = findViewById(R.id.sdk_nal_sign_up_layout);
        backbuttonImage = findViewById(R.id.back);
        sdkNalHeaderImage = findViewById(R.id.sdk_nal_header_image);
        phoneInput = findViewById(R.id.phone_number);
        passwordInput = findViewById(R.id.password);
        bioLogIn = findViewById(R.id.touch_id_button);
        stayLoggedIn = findViewById(R.id.stay_logged);
        forgotPasswordText = findViewById(R.id.forgot_password_link);
        forgotPasswordTextEmailFlow = findViewById(R.id.forgot_password_link_email);
        signInButton = this.findViewById(R.id.sign_in_button);
        signUpText = findViewById(R.id.sdk_nal_sign_up);
        signUpTextEmailFlowDefault = findViewById(R.id.sdk_nal_sign_up_default);
        signUpTextEmail = findViewById(R.id.sdk_nal_sign_up_email);
        createIdPrompt = findViewById(R.id.create_id_prompt);
        notMeText = findViewById(R.id.not_me);
        sdkNalReturnHeaderImage = findViewById(R.id.return_header_image);
        sdkNalHeader = findViewById(R.id.sdk_nal_header);
        dividerLayout = findViewById(R.id.divider_layout_nal);
        sdkNalSubHeader = findViewById(R.id.nal_subheader);
        showPassword = findViewById(R.id.show_password);
        TextInputLayout phoneInputLayout = findViewById(R.id.phone_layout);
        TextInputLayout passwordInputLayout = findViewById(R.id.password_layout);
        progressBar = findViewById(R.id.progress);
        progressBackground = findViewById(R.id.progressBackground);
        skipText = findViewById(R.id.skip_text);
        textViewUnAuthorizedPayment = findViewById(R.id.text_view_unauthorized_payment);
        String phoneInputHint;
        // Hints are set only when there is no custom view or it shows the logo. Otherwise the
        // layout's own hints stay.
        if (NALActivity.nalView == null || NALActivity.nalView.showLogo) {
            if (RunTimeVariables.getInstance().isRnRConfigTextHint()) {
                phoneInputHint = NALActivity.this.getResources().getString(R.string.msg_enter_your_phone_number_or_email);
                phoneInput.setContentDescription(phoneInputHint);
                phoneInputLayout.setHint(phoneInputHint);
            } else {
                phoneInputHint = NALActivity.this.getResources().getString(R.string.msg_enter_your_email);
                phoneInput.setContentDescription(phoneInputHint);
                phoneInputLayout.setHint(phoneInputHint);
            }

        }

        String passwordInputHint = NALActivity.this.getResources().getString(R.string.msg_access_password_hint);
        passwordInputLayout.setContentDescription(passwordInputHint);
        passwordInputLayout.setHint(passwordInputHint);

        NALActivity nalActivity = NALActivity.this;
        // At this point the button's visibility depends only on enrolment. onResume applies the
        // stricter rule that also needs canAuthenticateBiometric and a user who is not "not me".
        nalActivity.enableOrDisableBioButton(BasUtils.hasFingerprintEnrolled());

        nalActivity.setConfigVisibility();
        phoneInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().contains(" ")) {
                    NALActivity nalActivity = NALActivity.this;
                    // setText calls afterTextChanged again, but the new text has no spaces, so the
                    // second call does nothing and there is no loop.
                    nalActivity.phoneInput.setText(editable.toString().replace(" ", ""));
                    try {
                        // editable still holds the text from before the space was removed. One typed
                        // space in "555 " (4 chars) leaves "555" with the cursor at 3, the end.
                        // Two or more removed spaces put the index past the end; the catch only
                        // logs that.
                        nalActivity.phoneInput.setSelection(editable.length() - 1);
                    } catch (Exception e) {
                        AsdkLog.e(e.getMessage());
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //Do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Do nothing
            }
        });

    }

    /**
     * The pairs follow the code, not matching names. For example, accessTokenResult carries
     * AuthCodeResponse values (see handleActionsResult) and goes to the auth-code handler. Each
     * observer is bound to this activity's lifecycle.
     */
    private void observeChanges() {
        nalViewModel.dataFetchState.observe(this, this::updateProgress);
        nalViewModel.errorEvent.observe(this, this::handleLoginFailure);
        nalViewModel.logoutState.observe(this, this::handleLoginErrorEnableView);
        nalViewModel.userInfoResult.observe(this, this::showAuthCodeError);
        nalViewModel.authCodeResponse.observe(this, this::showAccessTokenErrorDialog);
        nalViewModel.authCodeResult.observe(this, this::handleBioDeRegisterChoice);
        nalViewModel.accessTokenResult.observe(this, this::handleAuthCodeResponseResult);
        nalViewModel.accessTokenResponse.observe(this, this::handleAccessTokenResponseResult);
        nalViewModel.actionResult.observe(this, this::handleWebActionJson);
        nalViewModel.errorMessage.observe(this, this::showDialogErrorMessage);
        nalViewModel.deRegisterState.observe(this, NALActivity::logLDatTokenValue);
        nalViewModel.registrationState.observe(this, NALActivity::logEnrichmentDatTokenValue);
        nalViewModel.viewState.observe(this, NALActivity::logAkaDatToken);
        nalViewModel.fallbackLoginResult.observe(this, this::handleFallbackOff);
        nalViewModel.authCodeFailed.observe(this, this::handleFallbackOn);
    }

    /**
     * Routing through onBackPressed gives the close icon the same cancellation reporting as the
     * system back key.
     */
    private void handleCloseClick(View view) {
        TmoAnalytics.iconClickEvent("Close", "page", "NAL")
                .action("Close")
                .build();
        onBackPressed();
    }

    /**
     * Buttons are disabled first. Without the notification permission, the permission callback
     * resumes with bioLogin because isBioIconClicked is now true.
     */
    private void handleBioIconClick(View view) {
        enableView(false);
        isBioIconClicked = true;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            this.getPermission.launch(Manifest.permission.POST_NOTIFICATIONS, null);
        } else {
            bioLogin();
        }
    }

    private void bioLogin() {
        // All three conditions are needed for biometric authentication. Otherwise it falls back to
        // an ordinary password login with the typed fields, and analytics record the "Bio Reg"
        // destination instead of "Bio Auth".
        if (BasUtils.hasFingerprintEnrolled() && UserInfo.isBioRegistered() && UserInfo.isBioEnabled()) {
            AsdkLog.d(BIO_REG_HINT);
            LoginViewModel viewModel = this.nalViewModel;
            Map<String, String> oauthParams = this.oauthParams;
            boolean isAuthCode = this.isAuthCode;
            viewModel.startBioAuthentication(oauthParams, isAuthCode);
            // Analytics Data
            TmoAnalytics.buttonClickEvent("Fingerprint Id", "page", "NAL")
                    .put("page_destination", "Bio Auth")
                    .componentId(getClass().getName())
                    .build();
            // End Analytics Data
        } else {
            AsdkLog.d("Nal: Bio Not Capable or Enroll or Register: returning RAS code from NAL");
            LoginViewModel viewModel = this.nalViewModel;
            String userName = this.phoneInput.getText().toString().trim();
            String password = this.passwordInput.getText().toString().trim();
            boolean isAuthCode = this.isAuthCode;
            Map<String, String> oauthParams = this.oauthParams;
            viewModel.startLogin(userName, oauthParams, isAuthCode, password);
            // Analytics Data
            TmoAnalytics.buttonClickEvent("Fingerprint Id", "page", "NAL")
                    .put("page_destination", "Bio Reg")
                    .componentId(getClass().getName())
                    .build();
        }
    }

    // Auth Code and Access token dialog box
    private void handleAuthCodeDialogOk(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();

        // The OK button of the auth-code error dialog delivers whatever mAuthCodeResponse holds
        // and finishes.
        returnAuthCode();
    }

    private void handleAccessTokenDialogOk(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();

        returnAccessToken();
    }

    private void handleShowPasswordClick(View view) {
        // The current label decides the direction. While it reads msg_show, the click reveals the
        // password.
        boolean isShowPassword = showPassword.getText().toString().equals(getString(R.string.msg_show));
        showPassword(isShowPassword);

        // Analytics Data
        TmoAnalytics.buttonClickEvent(isShowPassword ? "ShowPassword" : "HidePassword", "page",
                        "NAL")
                .componentId(this.getClass().getName())
                .build();
    }

    private void clearPasswordAndDismiss(DialogInterface dialogInterface, int i) {
        // The password is cleared whenever a generic error dialog is acknowledged, so the user
        // re-enters it.
        passwordInput.getText().clear();
        dialogInterface.dismiss();
        dialogInterface.cancel();
    }

    private void handleDeRegisterOk(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        dialogInterface.cancel();

        // De Register Bio Registration
        nalViewModel.deRegisterUser(userInfo, TemplateId.getBioTemplateDelete(), oauthParams);
    }

    private void handleAlertBioRegisterOk(DialogInterface dialogInterface, int i) {
        nalViewModel.startRegistration(userInfo, isAuthCode, oauthParams);
    }

    private void handleBioRegisterExit(DialogInterface dialogInterface, int i) {
        finish();
    }

    /**
     * Marking the prompt as triggered stops both response handlers from offering registration
     * again. The held response is then delivered for the current flow.
     */
    private void handleBioRegisterCancel(DialogInterface dialogInterface, int i) {
        TmoAnalytics.alertClickEvent(getString(BasUtils.getBiometryType() == BasUtils.BiometryType.FingerPrint ? R.string.msg_finger_print_dialog_title : R.string.msg_finger_print_dialog_title_face), "Cancel", "page", "NAL")
                .build();

        try {
            setBioTriggeredStatus(true);
            dialogInterface.dismiss();
            dialogInterface.cancel();
            if (isAuthCode) {
                returnAuthCode();
            } else {
                returnAccessToken();
            }
        } catch (Exception e) {
            showAlertDialog(e.getMessage());
        }
    }

    /**
     * The dialog is not cancelable, so the back key is handled here: on key-down, the held
     * response is delivered. Every event is consumed, so the key-up does nothing more.
     */
    private boolean handleBioRegisterKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        } else {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                try {
                    if (isAuthCode) {
                        returnAuthCode();
                    } else {
                        returnAccessToken();
                    }
                } catch (Exception e) {
                    showAlertDialog(e.getMessage());
                }

            }

            return true;
        }
    }

    /**
     * On OK, registration starts 1000 ms later if notifications are allowed. Otherwise the
     * permission callback starts it with the same delay, because isBioIconClicked is false on this
     * path.
     */
    private void handleBioRegisterOk(DialogInterface dialogInterface, int i) {
        setBioTriggeredStatus(true);

        TmoAnalytics.alertClickEvent(getString(BasUtils.getBiometryType() == BasUtils.BiometryType.FingerPrint ? R.string.msg_finger_print_dialog_title : R.string.msg_finger_print_dialog_title_face), "Ok", "page", "NAL")
                .build();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            //Ask for permission
            this.getPermission.launch(Manifest.permission.POST_NOTIFICATIONS, null);
        } else {
            //we have permission
            final Handler handler = new Handler();
            handler.postDelayed(this::startRegistrationAfterBioPrompt, 1000L);
        }

        dialogInterface.dismiss();
        dialogInterface.cancel();

    }

    private boolean handlePasswordEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Login fires on the configured done action, on IME_ACTION_DONE, on any key-down event, or
        // on Enter. The matching key-up is consumed without starting a second login.
        if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            return true;
        }
        // The first value comes from an integer resource, so the done action can be configured
        // without changing code.
        if ((actionId == getResources().getInteger(R.integer.integer_ime_action_done)) || actionId == EditorInfo.IME_ACTION_DONE
                || (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            hideKeyboard();
            LoginViewModel viewModel = this.nalViewModel;
            String userName = this.phoneInput.getText().toString().trim();
            String password = this.passwordInput.getText().toString().trim();
            boolean authCode = this.isAuthCode;
            Map<String, String> oauthParams = this.oauthParams;
            viewModel.startLogin(userName, oauthParams, authCode, password);
            return true;
        }
        return false;
    }

    /**
     * Skipping is reported as SKIP_SIGN_IN through each route that applies: the live emitter, the
     * contract result, or both. Then the screen closes.
     */
    private void handleSkipClick(View view) {
        TmoAnalytics.buttonClickEvent("Skip Sign In", "page", "NAL")
                .componentId(this.getClass().getName())
                .build();

        ASDKException ex = new ASDKException(ExceptionCode.SKIP_SIGN_IN.getErrorCode(), ExceptionCode.SKIP_SIGN_IN.getErrorDescription());
        if (null != NALActivity.responseEmitter
                && !NALActivity.responseEmitter.isDisposed()) {
            userCloseAction("Skip logging in with T-Mobile ID Close UI");
            NALActivity.responseEmitter.onError(ex);
        }
        if (intentRequestCode > 0) {
            userCloseAction("Skip logging in with T-Mobile ID Close UI");
            this.sendExceptionToActivityContract(ex);
        }
        finish();
    }

    /**
     * An access token goes to the view model's handler, and an auth code is posted to
     * accessTokenResult, which observeChanges routes to handleAuthCodeResponseResult. With
     * neither, the response is treated as a failure.
     */
    private void handleActionsResult(ActionsResult actionsResult) {
        LoginViewModel viewModel = this.nalViewModel;
        if (actionsResult.getAccessTokenResponse() != null) {
            viewModel.handleAccessTokenResponse(actionsResult.getAccessTokenResponse());

        } else if (actionsResult.getAuthCodeResponse() != null) {
            viewModel.accessTokenResult.postValue(actionsResult.getAuthCodeResponse());
        } else {
            ASDKException exception = actionsResult.getException();
            viewModel.setLoading(false);
            AnalyticsEventModelBuilder.Builder builder = TmoAnalytics.userLoginOutcome("Login", "Access Token", false, System.currentTimeMillis());
            ExceptionHandler.getInstance();
            builder.setLoginFailReason(ExceptionHandler.formatThrowable(exception))
                    .build();
            // Only a user close, an SDKIOException or a toolbar-close click forwards the error to
            // errorEvent, which closes the screen through handleLoginFailure. Other errors just
            // stop loading and leave the panel open.
            if (ExceptionCode.USER_CLOSED_UI.getErrorDescription().equalsIgnoreCase(exception.getMessage())
                    || exception instanceof SDKIOException
                    || RunTimeVariables.getInstance().isWebFlowToolbarCloseIconClicked()) {
                RunTimeVariables.getInstance().setWebFlowToolbarCloseIconClicked(false);
                viewModel.errorEvent.postValue(exception);
            }
        }

    }

    private void handleAccessTokenResponseResult(AccessTokenResponse accessTokenResponseResult) {

        // A response from biometric login can hold only an auth code. It is rewrapped as an
        // AuthCodeResponse and handled by the auth-code path instead.
        enableView(true);
        //For Bio Login
        if (accessTokenResponseResult.getAccessToken() == null && accessTokenResponseResult.getAuthCode() != null) {
            handleAuthCodeResponse(
                    new AuthCodeResponse(accessTokenResponseResult.getAuthCode(), accessTokenResponseResult.getSessionActions(), accessTokenResponseResult.getAction()));

            return;
        }

        // If getAccessToken() is null, the NullPointerException is caught and logged, and only the
        // preference write is skipped.
        try {
            if (accessTokenResponseResult.getAccessToken().getToken() != null && !accessTokenResponseResult.getAccessToken().getToken().isEmpty()) {
                final RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                if (!runTimeVariables.isNotMeUser()) {
                    nalPref.writeBoolean("com.valsaro.keep_me_login", runTimeVariables.isKeepMeLogin());
                }
            }
        } catch (Exception e) {
            AsdkLog.e(e);
        }

        // Registration is offered when the device can use biometrics, the user is not registered,
        // biometrics are enabled and the login was not silent. The dialog only appears for an icon
        // click or an untriggered prompt, and never for fallback logins; otherwise the token is
        // returned at once.
        if ((accessTokenResponseResult.getAccessToken() != null || accessTokenResponseResult.getAuthCode() != null) && BasUtils.hasFingerprintEnrolled() && BasUtils.canAuthenticateBiometric() && !UserInfo.isBioRegistered() && UserInfo.isBioEnabled() && !RunTimeVariables.getInstance().isSilentLogin()) {// Access Token scenario
            AsdkLog.d("Nal: Bio Capable, Enroll and Registered");
            this.mAccessTokenResponse = accessTokenResponseResult;

            if (this.isBioIconClicked || !this.getBioTriggeredStatus()) {
                if (BasUtils.canAuthenticateBiometric() && !this.getFallbackLoginStatus() && !this.isFallbackLogin) {
                    // The stored user id takes precedence, so registration uses the id of the
                    // account just logged in.
                    this.userInfo.userId = nalPref.readString("com.valsaro.userId", null) != null
                            ? nalPref.readString("com.valsaro.userId", null) : this.userInfo.userId;
                    this.showAlertBioRegister();
                    return;
                }
            }
            this.returnAccessToken();
            return;
        }


        // Still registered but biometrics are no longer usable: the registration is removed and
        // the token returned without waiting for the deregistration.
        if ((accessTokenResponseResult.getAccessToken() != null || accessTokenResponseResult.getAuthCode() != null) && BasUtils.hasFingerprintEnrolled() && !BasUtils.canAuthenticateBiometric() && UserInfo.isBioRegistered() && UserInfo.isBioEnabled()) {

            // De Register Bio Registration
            nalViewModel.deRegisterUser(userInfo, TemplateId.getBioTemplateDelete(), oauthParams);

            this.mAccessTokenResponse = accessTokenResponseResult;
            this.returnAccessToken();
            return;
        }

        AsdkLog.d("Nal: Bio Not Capable or Enroll or Register: returning RAS token from NAL");
        this.mAccessTokenResponse = accessTokenResponseResult;
        this.returnAccessToken();
    }

    /**
     * The JSON must contain web_view_url. The user id comes from the field, or from the fallbacks
     * in getValidUserId, and the buttons are re-enabled while the view model takes over.
     */
    private void handleWebActionJson(String webActionJson) {
        try {
            JSONObject actionJson = new JSONObject(webActionJson);
            if (actionJson.has("web_view_url")) {
                Log.i("WebAction ", webActionJson);
                LoginViewModel viewModel = this.nalViewModel;
                boolean isAuthCode = this.isAuthCode;
                Map<String, String> oauthParams = this.oauthParams;
                String userName = getValidUserId(this.phoneInput.getText().toString());
                viewModel.requestLoginAuth(webActionJson, oauthParams, isAuthCode, userName);
                enableView(true);
            } else {
                AsdkLog.e("Missing web_view_url to perform web actions");
            }
        } catch (JSONException ex) {
            AsdkLog.e(ex, "unexpectedly unable to parse server action JSON");
        }
    }

    /**
     * This accepts an object whose "actions" array is searched in full, with a case-insensitive
     * match, and also the array shape checkForActions accepts, where only the first action counts.
     * Malformed JSON is logged and counts as no authenticate action.
     */
    private boolean hasAuthenticateAction(String actionsJson) {
        if (actionsJson != null) {
            try {
                // Array form: "[{\"action\":\"Authenticate\"}]" gives false, because equals is
                // case-sensitive. Object form:
                // "{\"actions\":[{\"action\":\"x\"},{\"action\":\"Authenticate\"}]}" gives true.
                if (actionsJson.trim().startsWith("[")) {
                    JSONArray array = new JSONArray(actionsJson);
                    return array.length() > 0 && "authenticate".equals(array.getJSONObject(0).optString("action"));
                }
                JSONObject responseObj = new JSONObject(actionsJson);
                if (responseObj.has("actions")) {
                    final JSONArray actions = responseObj.getJSONArray("actions");
                    for (int i = 0; i < actions.length(); i++) {
                        final JSONObject action = actions.getJSONObject(i);
                        if (action.optString("action").equalsIgnoreCase("authenticate")) {
                            return true;
                        }
                    }
                }
            } catch (JSONException ex) {
                AsdkLog.e(ex, "unexpectedly unable to parse server action JSON");
            }
        }
        return false;
    }

    private void handleAuthCodeResponseResult(AuthCodeResponse authCodeResponseResult) {
        handleAuthCodeResponse(authCodeResponseResult);
    }

    private void handleLoginErrorEnableView(Throwable e) {
        enableView(true);
    }

    /**
     * Every login failure ends the screen. The error goes to the emitter and, for contract
     * launches, into a failed result.
     */
    private void handleLoginFailure(Throwable throwable) {
        if (null != NALActivity.responseEmitter) {
            NALActivity.responseEmitter.onError(throwable);
        }
        if (intentRequestCode > 0) {
            this.sendExceptionToActivityContract(new ASDKException(throwable));
        }
        this.finish();
    }

    private void handleFallbackOff(Boolean unusedFallbackOff) {
        showFallbackLogin(false);
    }

    private void handleFallbackOn(Boolean unusedFallbackOn) {
        showFallbackLogin(true);
    }

    /**
     * The background layer follows the bar's visibility, and its colour is transparent when
     * RunTimeVariables asks for a clear spinner background.
     */
    private void updateProgress(Boolean show) {
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
        progressBackground.setVisibility(show ? View.VISIBLE : View.GONE);
        Context context = getApplicationContext();
        int color;
        if (RunTimeVariables.getInstance().isSpinnerBackgroundClear()) {
            color = android.R.color.transparent;
        } else {
            color = R.color.nal_progress_background;
        }
        progressBackground.setBackgroundColor(ContextCompat.getColor(context, color));
    }

    private void startRegistrationAfterBioPrompt() {
        nalViewModel.startRegistration(userInfo, isAuthCode, oauthParams);
    }

    /**
     * Delivers mAuthCodeResponse to a live emitter. For auth-code contract launches it also
     * replaces the session actions with those the report collected, refreshes the TTL and login
     * id, sends the report, fetches config and sets RESULT_OK.
     */
    private void returnAuthCode() {
        AndroidUtils.checkRebellionUser(this.mAccessTokenResponse, this.mAuthCodeResponse, this.userInfo.userId, this.context);
        if (null != responseEmitter && !responseEmitter.isDisposed()) {
            responseEmitter.onNext(mAuthCodeResponse);
        }
        if (intentRequestCode == AUTH_CODE_REQUEST_VALUE) {
            mAuthCodeResponse.getSessionActions().clear();
            mAuthCodeResponse.getSessionActions().addAll(GenerateRemReport.getSessionActions("auth_code"));
            try {
                primaryAppParams.ssoTtlRemaining = getSsoSessionTTL();
                final RasPrefs rasPrefs = RasPrefs.getInstance();
                String userId = rasPrefs.readString("com.valsaro.userId", null);
                primaryAppParams.setLoginId(userId);
                RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                DatSdkAgentImpl instance = DatSdkAgentImpl.getInstance(runTimeVariables.getEnvironment(), runTimeVariables.getClientId(), userInfo.transId);
                final String clientToken = instance.getCurrentDat();
                GenerateRemReport.sendReport(context, primaryAppParams, clientToken, "auth_code");
                nalViewModel.fetchConfig(context);
            } catch (ASDKException exception) {
                // A report failure is only logged. The result below is still set, so the caller
                // gets the code.
                AsdkLog.d("ASDKException %s", exception.getMessage());
            }

            AuthCodeOutput output = new AuthCodeOutput();
            output.setResponse(mAuthCodeResponse);
            Intent intent = new Intent().putExtra(INTENT_RESULT_DATA_KEY, output);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    private void returnAccessToken() {
        AndroidUtils.checkRebellionUser(this.mAccessTokenResponse, this.mAuthCodeResponse, this.userInfo.userId, this.context);
        if (null != responseEmitter && !responseEmitter.isDisposed()) {
            responseEmitter.onNext(mAccessTokenResponse);
        }
        // Both access-token request values take this branch. Other launches only emit and finish,
        // without setting a result.
        if ((intentRequestCode == ACCESS_TOKEN_2FA_REQUEST_VALUE) || (intentRequestCode == ACCESS_TOKEN_REQUEST_VALUE)) {
            mAccessTokenResponse.getSessionActions().clear();
            mAccessTokenResponse.getSessionActions().addAll(GenerateRemReport.getSessionActions("access_token"));

            try {
                primaryAppParams.ssoTtlRemaining = getSsoSessionTTL();
                final RasPrefs rasPrefs = RasPrefs.getInstance();
                String userId = rasPrefs.readString("com.valsaro.userId", null);
                primaryAppParams.setLoginId(userId);
                RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                DatSdkAgentImpl instance = DatSdkAgentImpl.getInstance(runTimeVariables.getEnvironment(), runTimeVariables.getClientId(), userInfo.transId);
                final String clientToken = instance.getCurrentDat();
                GenerateRemReport.sendReport(context, primaryAppParams, clientToken, "access_token");
                nalViewModel.fetchConfig(context);

            } catch (ASDKException exception) {
                AsdkLog.d("ASDKException %s", exception.getMessage());
            }

            AccessTokenOutput output = new AccessTokenOutput();
            output.setResponse(mAccessTokenResponse);
            Intent intent = new Intent().putExtra(INTENT_RESULT_DATA_KEY, output);
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    /**
     * Get valid login id for access token dat api call
     *
     * @param userIdForDatCall check for user id
     */
    private String getValidUserId(String userIdForDatCall) {
        // Order: typed text if non-empty (not trimmed, so "  " counts), then the "not me" user id,
        // then the stored user id, which may be null.
        if (userIdForDatCall != null && !userIdForDatCall.isEmpty()) {
            return userIdForDatCall;
        }
        if (RunTimeVariables.getInstance().isNotMeUser()) {
            return RunTimeVariables.getInstance().getNotMeUserId();
        }
        return RasPrefs.getInstance().readString("com.valsaro.userId", null);
    }

    /**
     * Swallows every key, so the back key cannot dismiss the non-cancelable registration dialog.
     */
    private static boolean consumeKeyEvent(DialogInterface dialog, int keyCode, KeyEvent event) {
        event.getAction();
        return true;
    }

    private void handleBioDeRegisterChoice(Boolean isConfirmed) {
        // true asks the user first; false deregisters straight away.
        if (isConfirmed) {
            showDeRegisterDialog();
        } else {
            // No bio
            nalViewModel.deRegisterUser(userInfo, TemplateId.getBioTemplateDelete(), oauthParams);
        }
    }

    /**
     * Preference read failures count as false, so a read error makes the prompt look untriggered.
     */
    private boolean getBioTriggeredStatus() {
        try {
            return nalPref.readBoolean("isBioAlreadyTriggered", false);
        } catch (Exception e) {
            AsdkLog.e(e);
            return false;
        }
    }

    private boolean getFallbackLoginStatus() {
        try {
            return nalPref.readBoolean("isFallbackLogin", false);
        } catch (Exception e) {
            AsdkLog.e(e);
            return false;
        }
    }

    /**
     * Converts the stored session TTL with Utility.secondsUntil and returns it as a string, or
     * returns null when nothing is stored.
     */
    private String getSsoSessionTTL() {
        final RasPrefs asdkEnvPrefs = RasPrefs.getInstance();
        String ttl = asdkEnvPrefs.readString("com.valsaro.rassdk_session_ttl", null);
        if (ttl != null) {
            return "" + Utility.secondsUntil(ttl);
        }
        return ttl;
    }

    /**
     * Being registered without an enrolled fingerprint leads to deregistration before the panel is
     * drawn.
     */
    private void checkBioRegistered(UserInfo info) {
        if (!BasUtils.hasFingerprintEnrolled() && UserInfo.isBioRegistered()) {
            AsdkLog.d("user not BIO ENROLLED but is BIO REGISTERED: de-registering ...");
            nalViewModel.deRegisterUser(info, TemplateId.getBioTemplateDelete(), oauthParams);
        }
    }

    private void updateNalActivity(NalView view, UserInfo info) throws ASDKException {
        checkBioRegistered(info);
        NalView nalViewToShow = view == null ? new NalView() : view;
        nalViewModel.updateView(nalViewToShow, info);
        // On contract launches, a stored user id pre-fills and locks the field, hides sign-up and
        // shows "not me". A failed read leaves an empty id, which hides "not me".
        if (intentRequestCode > 0) {
            String userId;
            try {
                userId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
            } catch (Exception e) {
                AsdkLog.e(e);
                userId = "";
            }
            if (userId != null && !userId.isEmpty()) {
                phoneInput.setText(userId);
                phoneInput.setEnabled(false);
                signUpText.setVisibility(View.GONE);
                notMeText.setVisibility(View.VISIBLE);
            } else {
                notMeText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Records the close action for the current flow. failureReason is set to "User terminated app"
     * only when empty, so an earlier reason is kept.
     */
    private void userCloseAction(String actionName) {
        String flowName = (isAuthCode) ? "auth_code" : "access_token";
        SessionAction actions = null;
        try {
            actions = new SessionAction.Builder()
                    .addExtraAction(new Pair<>("actionName", actionName))
                    .addTimestamp("actionStartTime", NetworkTime.getInstance().getSystemOrCachedTime())
                    .build();
        } catch (ASDKException exception) {
            AsdkLog.e(exception, "Could not share User close UI rem action");
        }

        GenerateRemReport.recordSessionAction(context, actions, flowName);
        PrimaryAppParams params = GenerateRemReport.getReportParams(flowName);
        final String failureReason = params.failureReason;
        if (failureReason == null || failureReason.isEmpty()) {
            params.failureReason = "User terminated app";
        }

    }

    private void setBioTriggeredStatus(boolean isIconClicked) {
        try {
            nalPref.writeBoolean("isBioAlreadyTriggered", isIconClicked);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    private void setFallbackLogin(boolean isFallbackLogin) {
        try {
            nalPref.writeBoolean("isFallbackLogin", isFallbackLogin);
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * Both branches build the same chain. It takes the first observeDat value and flat-maps it
     * through a DatResponseHandler, adds onNext and onError side effects, runs SilentLoginFunction
     * and an ActionRunner on completion, and delivers on the main thread to LoginResultConsumer
     * for both next and error.
     */
    private void silentLoginCaller(Map<String, String> oauthParams) {
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer emptyConsumer = Functions.emptyConsumer();
        if (intentRequestCode == AUTH_CODE_REQUEST_VALUE) {
            LoginViewModel viewModel = this.nalViewModel;
            Context context = this.context;
            viewModel.setLoading(true);
            CompositeDisposable disposables = viewModel.disposables;
            Observable datObservable = viewModel.dataController.observeDat();
            Observable datResponse = datObservable.take(1).flatMap(new DatResponseHandler(2));
            // ObservableDoOnEach takes (source, onNext, onError, onComplete, onAfterTerminate).
            // This stage adds only an onNext step, the next only an onError step, and the last
            // only an onComplete step.
            Observable withNext = new ObservableDoOnEach<>(datResponse, new DatResponseHandler(3), emptyConsumer, onComplete, Functions.EMPTY_ACTION);
            Observable login = new ObservableDoOnEach<>(withNext, emptyConsumer, new DatResponseHandler(4), onComplete, Functions.EMPTY_ACTION)
                    .flatMap(new SilentLoginFunction(context, oauthParams, 1));
            Observable result = new ObservableDoOnEach<>(login, emptyConsumer, emptyConsumer, new ActionRunner(viewModel, 1), Functions.EMPTY_ACTION)
                    .observeOn(AndroidSchedulers.mainThread());
            LambdaObserver observer = new LambdaObserver<>(new LoginResultConsumer(viewModel, 2), new LoginResultConsumer(viewModel, 3), onComplete, emptyConsumer);
            result.subscribe(observer);
            disposables.add(observer);
        } else if (intentRequestCode == ACCESS_TOKEN_2FA_REQUEST_VALUE || intentRequestCode == ACCESS_TOKEN_REQUEST_VALUE) {
            LoginViewModel viewModel = this.nalViewModel;
            Context context = this.context;
            viewModel.setLoading(true);
            CompositeDisposable disposables = viewModel.disposables;
            Observable datObservable = viewModel.dataController.observeDat();
            Observable datResponse = datObservable.take(1).flatMap(new DatResponseHandler(29));
            Observable withNext = new ObservableDoOnEach<>(datResponse, new DatResponseHandler(0), emptyConsumer, onComplete, Functions.EMPTY_ACTION);
            Observable login = new ObservableDoOnEach<>(withNext, emptyConsumer, new DatResponseHandler(1), onComplete, Functions.EMPTY_ACTION)
                    .flatMap(new SilentLoginFunction(context, oauthParams, 0));
            Observable result = new ObservableDoOnEach<>(login, emptyConsumer, emptyConsumer, new ActionRunner(viewModel, 0), Functions.EMPTY_ACTION)
                    .observeOn(AndroidSchedulers.mainThread());
            LambdaObserver observer = new LambdaObserver<>(new LoginResultConsumer(viewModel, 0), new LoginResultConsumer(viewModel, 1), onComplete, emptyConsumer);
            result.subscribe(observer);
            disposables.add(observer);
        } else {
            // Any other request code starts nothing. Loading is not turned on and no result is
            // produced here.
            AsdkLog.d("switch default case");
        }
    }

    public void popActionTypeAlert(String heading, String msg, String actionType) {

    }


    /**
     * A failure is still returned as RESULT_OK, with success=false and the exception inside the
     * output, so the caller must check the output. Unknown request codes set no result, but the
     * report is still sent under "access_token".
     */
    private void sendExceptionToActivityContract(ASDKException asdkException) {
        String flowName;
        switch (intentRequestCode) {
            case AUTH_CODE_REQUEST_VALUE:
                final AuthCodeOutput output = new AuthCodeOutput();
                output.setSuccess(false);
                output.setException(asdkException);
                Intent intent = new Intent().putExtra(INTENT_RESULT_DATA_KEY, output);
                setResult(RESULT_OK, intent);
                flowName = "auth_code";
                break;
            case ACCESS_TOKEN_2FA_REQUEST_VALUE:
            case ACCESS_TOKEN_REQUEST_VALUE:
                final AccessTokenOutput accessTokenOutput = new AccessTokenOutput();
                accessTokenOutput.setSuccess(false);
                accessTokenOutput.setException(asdkException);
                Intent resultIntent = new Intent().putExtra(INTENT_RESULT_DATA_KEY, accessTokenOutput);
                setResult(RESULT_OK, resultIntent);
                flowName = "access_token";
                break;
            default:
                flowName = "access_token";
                AsdkLog.d("switch default case");
        }

        // primaryAppParams was set in checkSessionValidity, which every contract launch runs in
        // onCreate before any caller of this method.
        primaryAppParams.ssoTtlRemaining = getSsoSessionTTL();

        try {
            RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
            DatSdkAgentImpl instance = DatSdkAgentImpl.getInstance(runTimeVariables.getEnvironment(), runTimeVariables.getClientId(), userInfo.transId);
            final String clientToken = instance.getCurrentDat();
            GenerateRemReport.sendReport(context, primaryAppParams, clientToken, flowName);

        } catch (ASDKException exception) {
            AsdkLog.e(exception, "Could not fetch the dat token");
        }
    }

    public void showBioPushStatus(String msg) {
    }

    public void startBioPushWeb(String url) {
    }

    public void serverActionType(String actionType, String actionJson) {
    }

    public void startServerAction(String actionsJson, int indexIn) {
    }

    public void startBioDeRegister() {

    }

    public void validateBioAuthentication() {
    }

    public void showBioRegisterAlertDialog() {
        // Silent logins and users who opted to skip (unless they tapped the icon) get no prompt.
        // The silent flag is cleared here, so the next login can prompt.
        if ((this.userInfo.skipBioPrompt && !this.isBioIconClicked) || RunTimeVariables.getInstance().isSilentLogin()) {
            RunTimeVariables.getInstance().setSilentLogin(false);
            return;
        }
        if (!this.isBioIconClicked) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(this.getString(BasUtils.getBiometryType() == BasUtils.BiometryType.FingerPrint ? R.string.msg_finger_print_dialog_title : R.string.msg_finger_print_dialog_title_face));
            dialogBuilder.setMessage(this.getString(R.string.msg_bio_alert_dialog_title));
            dialogBuilder.setPositiveButton(R.string.msg_get_started, this::handleAlertBioRegisterOk);
            dialogBuilder.setNegativeButton(R.string.msg_account_exit, this::handleBioRegisterExit);
            final Dialog alertDialog = dialogBuilder.create();
            // Non-cancelable, with all keys consumed, so only the two buttons close the dialog.
            alertDialog.setOnKeyListener(NALActivity::consumeKeyEvent);
            alertDialog.show();

        } else {
            this.nalViewModel.startRegistration(this.userInfo, this.isAuthCode, this.oauthParams);
        }
    }

    public void popAlertDialog(String heading, String msg) {
    }

    public void showDeRegisterDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.msg_touch_id_deregister);
        builder.setCancelable(false);
        // The only button is OK, which runs the deregistration.
        builder.setPositiveButton(R.string.msg_ok, this::handleDeRegisterOk).create().show();
    }

    public void showAlertBioRegister() {
        // An icon tap registers directly and marks the prompt as triggered. Callers only reach
        // this method when the icon was tapped or the prompt was never triggered, so one of the
        // two branches always runs.
        if (this.isBioIconClicked) {
            this.isBioIconClicked = false;
            setBioTriggeredStatus(true);
            nalViewModel.startRegistration(userInfo, isAuthCode, oauthParams);
        } else if (!getBioTriggeredStatus()) {
            TmoAnalytics.alertView("Set up fingerprint login?")
                    .alertMessage(getString(R.string.msg_bio_alert_dialog_title))
                    .setPageId("NAL")
                    .build();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            final Dialog dialog = builder.setTitle(getString(BasUtils.getBiometryType() == BasUtils.BiometryType.FingerPrint ? R.string.msg_finger_print_dialog_title : R.string.msg_finger_print_dialog_title_face))
                    .setMessage(getString(R.string.msg_bio_alert_dialog_title))
                    .setPositiveButton(R.string.msg_get_started, this::handleBioRegisterOk)
                    .setNegativeButton(R.string.msg_account_exit, this::handleBioRegisterCancel)
                    .create();
            dialog.setOnKeyListener(this::handleBioRegisterKey);
            dialog.show();
        }
    }

    private void showDialogErrorMessage(String dialogErrorMessage) {
        AsdkLog.d("dialogErrorMessage: " + dialogErrorMessage);
        // Buttons are re-enabled even when the message is empty and no dialog appears.
        enableView(true);
        if (dialogErrorMessage != null && !dialogErrorMessage.isEmpty()) {
            showAlertDialog(dialogErrorMessage);
        }
    }

    private void showAlertDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.msg_ok, this::clearPasswordAndDismiss).create().show();
    }

    /**
     * The argument supplies only the message. OK delegates to returnAuthCode, which works from the
     * stored field.
     */
    private void showAuthCodeError(AuthCodeResponse authCodeResponse) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(authCodeResponse.getErrorMessage());
        builder.setPositiveButton(R.string.msg_ok, this::handleAuthCodeDialogOk).create().show();
    }


    /**
     * The argument supplies only the message. OK delegates to returnAccessToken, which works from
     * mAccessTokenResponse.
     */
    private void showAccessTokenErrorDialog(AccessTokenResponse object) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(object.getErrorMessage());
        dialogBuilder.setPositiveButton(R.string.msg_ok, this::handleAccessTokenDialogOk).create().show();
    }

    /**
     * The parameter hides the field: handleFallbackOff passes false and handleFallbackOn passes
     * true, and that value, not the launch's flow, reaches startAuthentication.
     */
    public void showFallbackLogin(boolean isAuthCode) {
        final String commonErrorMsg = getString(R.string.msg_error_common);

        String fallbackLoginMessage = commonErrorMsg;
        // The configured message is used only when the fallback service is disabled and the
        // message is non-empty; otherwise the common error text is shown.
        if (!RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FALLBACK_LOGIN)
                && !TextUtils.isEmpty(RunTimeVariables.getInstance().getFallBackLoginMessage())) {
            fallbackLoginMessage = RunTimeVariables.getInstance().getFallBackLoginMessage();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(fallbackLoginMessage);
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.msg_ok, (dialoginterface, i) -> {
            enableView(true);
            dialoginterface.dismiss();
            dialoginterface.cancel();
            // Only with the fallback service enabled does OK persist the fallback flag, which
            // later suppresses the registration prompt, and retry with the typed credentials.
            if (RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FALLBACK_LOGIN)) {
                setFallbackLogin(true);
                nalViewModel.startAuthentication(phoneInput.getText().toString().trim(), oauthParams, isAuthCode, passwordInput.getText().toString().trim());
            }
        }).create().show();
    }

    @Override
    public void showNotme(boolean visible, String userName) {
        if (visible) {
            notMeText.setVisibility(View.VISIBLE);
            // Null, empty or "me" (any case) gets the generic label; any other name is formatted
            // into it.
            if ((userName == null) || TextUtils.isEmpty(userName) || userName.equalsIgnoreCase("me")) {
                notMeText.setText(getString(R.string.msg_not_me_text));
            } else {
                notMeText.setText(getString(R.string.msg_not_me, userName));
            }
        } else {
            notMeText.setVisibility(View.GONE);
        }
    }

    public void handleAuthCodeResponse(AuthCodeResponse authCodeResponse) {
        Log.i("getAuthCode", "auth code received");
        enableView(true);
        try {
            // A null auth code throws here, and the catch only logs it, so only the preference
            // write is skipped.
            if (authCodeResponse.getAuthCode().getCode() != null && !authCodeResponse.getAuthCode().getCode().isEmpty()) {
                final RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
                if (!runTimeVariables.isNotMeUser()) {
                    nalPref.writeBoolean("com.valsaro.keep_me_login", runTimeVariables.isKeepMeLogin());
                }
            }
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        // Same decision as handleAccessTokenResponseResult: offer registration, deregister when
        // biometrics can no longer authenticate, or return at once.
        if ((authCodeResponse.getAuthCode().getCode() != null) && BasUtils.hasFingerprintEnrolled() && BasUtils.canAuthenticateBiometric() && !UserInfo.isBioRegistered() && UserInfo.isBioEnabled() && !RunTimeVariables.getInstance().isSilentLogin()) {
            AsdkLog.d("Nal: Bio Capable, Enroll and Registered");
            this.mAuthCodeResponse = authCodeResponse;
            if (this.isBioIconClicked || !getBioTriggeredStatus()) {
                if (BasUtils.canAuthenticateBiometric() && !getFallbackLoginStatus() && !this.isFallbackLogin) {
                    this.showAlertBioRegister();
                    return;
                }
            }
            returnAuthCode();
            return;
        } else if ((authCodeResponse.getAuthCode().getCode() != null) && BasUtils.hasFingerprintEnrolled() && !BasUtils.canAuthenticateBiometric() && UserInfo.isBioRegistered() && UserInfo.isBioEnabled()) {
            // De Register Bio Registration
            nalViewModel.deRegisterUser(userInfo, TemplateId.getBioTemplateDelete(), oauthParams);
            this.mAuthCodeResponse = authCodeResponse;
            returnAuthCode();
            return;
        }
        AsdkLog.d("Nal: Bio Not Capable or Enroll or Register: returning RAS code from NAL");
        this.mAuthCodeResponse = authCodeResponse;
        returnAuthCode();
    }

    @Override
    public void showSignup(boolean visible) {
        // Visibility comes from the caller, but the link only reacts to taps when the SIGN_UP
        // config service is enabled.
        signUpText.setEnabled(RunTimeVariables.getInstance().configServiceEnabled(ConfigService.SIGN_UP));
        signUpText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setConfigVisibility() {
        forgotPasswordText.setEnabled(RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FORGOT_PASSWORD));
    }

    @Override
    public void setUnauthorizedPaymentText(@Nullable SpannableStringBuilder unauthorizedPaymentText) {
        // Shown when the text is non-null and either non-empty or the payment service is enabled.
        // For example, an empty builder with the service on shows an empty view.
        if ((unauthorizedPaymentText != null)
                && ((unauthorizedPaymentText.length() != 0) || RunTimeVariables.getInstance().configServiceEnabled(ConfigService.UNAUTHENTICATED_PAYMENT))) {
            textViewUnAuthorizedPayment.setVisibility(View.VISIBLE);
            textViewUnAuthorizedPayment.setText(unauthorizedPaymentText);
        } else {
            textViewUnAuthorizedPayment.setVisibility(View.GONE);
            textViewUnAuthorizedPayment.setText("");
        }
    }

    @Override
    public void setSkipLoginLinkText(@Nullable SpannableStringBuilder skipLoginLinkText) {
        // A null or empty text keeps the layout's default link text.
        if (null != skipLoginLinkText && !skipLoginLinkText.toString().isEmpty()) {
            skipText.setText(skipLoginLinkText);
        }
    }

    @Override
    public void showSkip(boolean visible) {
        skipText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showEmailSignupFlow(boolean isEmailSignup) {
        // Email sign-up and the plain forgot-password link are mutually exclusive.
        emailSignupLayout.setVisibility(isEmailSignup ? View.VISIBLE : View.GONE);
        forgotPasswordText.setVisibility(isEmailSignup ? View.GONE : View.VISIBLE);
    }

    public boolean checkBioRegister() {
        // Returns false when the fingerprint is not enrolled, the user is "not me", or already
        // registered. Returns true only after handing off to showBioRegisterAlertDialog.
        if (BasUtils.hasFingerprintEnrolled() && !RunTimeVariables.getInstance().isNotMeUser()) {
            AsdkLog.d("NAL: BIO ENABLED/ENROLLED");
            if (UserInfo.isBioRegistered()) {
                AsdkLog.d("NAL: BIO REGISTERED: returning token from NAL");
                return false;
            } else {
                this.showBioRegisterAlertDialog();
            }
        } else {
            AsdkLog.d("NAL: Not BIO ENROLLED: returning RAS token from NAL");
            return false;
        }
        return true;
    }

    public void enableOrDisableBioButton(boolean enable) {
        bioLogIn.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void enableSignIn(boolean enable) {
        signInButton.setEnabled(enable);
    }

    @Override
    public void enableUserid(boolean enable) {
        phoneInput.setEnabled(enable);
        // Enabling clears both fields and focuses the id field for a fresh entry. Disabling leaves
        // the text as it is.
        if (enable) {
            passwordInput.setText("");
            phoneInput.setText("");
            phoneInput.requestFocus();
        }
    }

    public void finishActivity() {
        finish();
    }

    public String getPassword() {
        return passwordInput.getText().toString();
    }

    public boolean isKlmiChecked() {
        return stayLoggedIn.isChecked();
    }

    @Override
    public void onBackPressed() {
        // Stops the pending login and session work, clears the "not me" state, and reports
        // USER_CLOSED_UI through every route that applies before the default back handling closes
        // the screen.
        ProfileParams profileParams = RasAgentImpl.getInstance().helper;
        profileParams.loginCallable.setTerminate(true);
        profileParams.sessionCallable.setTerminate(true);
        if (RunTimeVariables.getInstance().isNotMeUser()) {
            RunTimeVariables.getInstance().setNotMeUser(false);
        }
        CustomException.RequestCanceledException ex = new CustomException.RequestCanceledException(ExceptionCode.USER_CLOSED_UI.getErrorCode(), ExceptionCode.USER_CLOSED_UI.getErrorDescription());
        if (null != NALActivity.responseEmitter && !NALActivity.responseEmitter.isDisposed()) {
            userCloseAction("close_ui");
            NALActivity.responseEmitter.onError(ex);
        }
        if (intentRequestCode > 0) {
            userCloseAction("close_ui");
            sendExceptionToActivityContract(ex);
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the static view so a later launch without one does not reuse it, and drops the
        // controller's reference to this activity.
        nalView = null;
        TmoAnalytics.activityDestroy("NALActivity").componentId(getClass().getName()).build();
        NalControllerImpl nalControllerImpl = this.nalControllerImpl;
        if (nalControllerImpl != null) {
            nalControllerImpl.activity = null;
        }
        RunTimeVariables.getInstance().setFromNal(false);
    }

    @Override
    public void onPause() {
        super.onPause();
        TmoAnalytics.pageViewStop("True Native", "NAL").componentId(getClass().getName()).build();
        AsdkLog.d("onPause called.....");
        // onStart reads this flag when deciding on automatic biometric login.
        RunTimeVariables.getInstance().setFromLogout(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The button shows only for an enrolled, working biometric and a user who is not "not
            // me".
            boolean showBioButton = BasUtils.hasFingerprintEnrolled() && BasUtils.canAuthenticateBiometric() && !RunTimeVariables.getInstance().isNotMeUser();
            setBioButtonVisibility(showBioButton);
            // Capable but unregistered: the client's registration operation runs on the IO
            // scheduler, and its result and errors are ignored.
            if (BasUtils.canAuthenticateBiometric() && BasUtils.hasFingerprintEnrolled() && !UserInfo.isBioRegistered()) {
                BasClient basClient = BasAgentImpl.getInstance(this).authHelper;
                Scheduler scheduler = Schedulers.io();
                Observable observable = new ObservableCreate<>(new RegOperationEmitter(basClient)).subscribeOn(scheduler).subscribeOn(scheduler);
                observable.subscribe(new LambdaObserver<>(result -> {
                }, error -> {
                }, Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            }
        } catch (Exception e) {
            // only an ASDKException is handled here, anything else is passed on
            if (!(e instanceof ASDKException)) {
                throw e;
            }
            AsdkLog.e(e);
        }
        TmoAnalytics.pageViewStart("True Native", "NAL").componentId(getClass().getName()).build();
        TmoAnalytics.pageViewAdobe("True Native", "NAL").componentId(getClass().getName()).build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Automatic biometric login needs a ready, registered and enabled biometric, a non-silent
        // login and a user who is not "not me". It then also needs no return from logout,
        // forgot-password or this screen, unless the after-logout flag allows it.
        boolean bioLoginReady = BasUtils.hasFingerprintEnrolled() && BasUtils.canAuthenticateBiometric() && UserInfo.isBioRegistered()
                && UserInfo.isBioEnabled() && !RunTimeVariables.getInstance().isSilentLogin()
                && !RunTimeVariables.getInstance().isNotMeUser();
        if (bioLoginReady
                && ((!RunTimeVariables.getInstance().isFromLogout()
                && !RunTimeVariables.getInstance().isFromForgotPassword()
                && UserInfo.isBioRegistered() && !RunTimeVariables.getInstance().isFromNal())
                || RunTimeVariables.getInstance().isCanShowBioAuthenticationAfterLogout())) {
            AsdkLog.d(BIO_REG_HINT);
            String flowName = this.isAuthCode ? "auth_code" : "access_token";
            ASDKEnvPrefs prefs = RasPrefs.getInstance();
            PrimaryAppParams params = null;
            prefs.readString("com.valsaro.userId", null);
            try {
                PrimaryAppParams.Builder builder = getPrimaryAppParamsBuilder(flowName);
                builder.flowComponent = "login";
                builder.authParams = RunTimeVariables.getInstance().getOauthParams();
                builder.loginId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
                builder.ssoTtlRemaining = getSsoSessionTTL();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                builder.status = "success";
                // If the builder fails, params stays null and is passed to startReport as it is.
                params = builder.build();
            } catch (ASDKException e) {
                AsdkLog.e(e);
            }
            GenerateRemReport.startReport(context, params, flowName);
            LoginViewModel viewModel = this.nalViewModel;
            boolean isAuthCode = this.isAuthCode;
            viewModel.startBioAuthentication(oauthParams, isAuthCode);
        }
        // Cleared after the check above, so only the first start after the forgot-password flow
        // skips automatic biometric login.
        if (RunTimeVariables.getInstance().isFromForgotPassword()) {
            RunTimeVariables.getInstance().setFromForgotPassword(false);
        }
    }

    public void setBioButtonVisibility(boolean visible) {
        bioLogIn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setDefaultReturnHeaderImage(String userName) {
        // Shows the first character of the name, so the name must be non-empty. updateHeaders
        // checks that before calling.
        sdkNalReturnHeaderImage.setText(String.valueOf(userName.charAt(0)));
        sdkNalReturnHeaderImage.setVisibility(View.VISIBLE);
        sdkNalHeaderImage.setVisibility(View.GONE);
    }

    @Override
    public void setDefaultReturnHeaderText(String userName, SpannableStringBuilder headerText) {
        // "Not me" users get the generic header and subheader whatever name or header text is
        // passed.
        if (RunTimeVariables.getInstance().isNotMeUser()) {
            sdkNalHeader.setText(getString(2132024735));
            sdkNalSubHeader.setText(getString(2132024747));
            return;
        }
        if (headerText != null && headerText.length() != 0) {
            sdkNalHeader.setText(headerText);
            sdkNalSubHeader.setText(getString(2132024750));
        } else {
            sdkNalHeader.setText(String.format(getString(2132024737), userName));
            sdkNalSubHeader.setText(getString(2132024750));
        }
    }

    public void setFactory(LoginViewModelFactory viewModelFactory) {
        // A null factory falls back to the activity's default ViewModelProvider factory.
        ViewModelProvider.Factory factory = viewModelFactory == null ? getDefaultViewModelProviderFactory() : viewModelFactory;
        nalViewModel = new ViewModelProvider(getViewModelStore(), factory).get(LoginViewModel.class);
    }

    @Override
    public void setHeaderImage() {
        sdkNalReturnHeaderImage.setVisibility(View.GONE);
        sdkNalHeaderImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void setHeaderText(SpannableStringBuilder headerText) {
        if (headerText != null && headerText.length() != 0) {
            sdkNalHeader.setText(headerText);
        } else {
            sdkNalHeader.setText(getString(2132024735));
        }
    }

    public void setPassword(String password) {
        TextView passwordInput = this.passwordInput;
        if (passwordInput != null) {
            passwordInput.setText(password);
        }
    }

    @Override
    public void setReturnHeaderText(SpannableStringBuilder headerText) {
        if (headerText != null && headerText.length() != 0) {
            sdkNalHeader.setText(headerText);
            sdkNalSubHeader.setText(getString(2132024750));
        } else {
            sdkNalHeader.setText(getString(2132024735));
            sdkNalSubHeader.setText(getString(2132024747));
        }
    }

    @Override
    public void setSignInReturnText() {
        signInButton.setText(getString(2132024741));
    }

    @Override
    public void setUserID(String userId) {
        // Overwrites only an empty field, or clears it when the id is empty. For example, a field
        // holding "123" and id "456" stays "123", while id "" empties it.
        if (phoneInput.length() <= 0 || userId.isEmpty()) {
            phoneInput.setText(userId);
        }
    }

    @Override
    public void showBackButton(boolean visible) {
        if (visible) {
            backbuttonImage.setVisibility(View.VISIBLE);
        } else {
            backbuttonImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showKlmi(boolean visible) {
        stayLoggedIn.setVisibility(visible && RunTimeVariables.getInstance().configServiceEnabled(ConfigService.STAY_LOGIN)
                ? View.VISIBLE : View.GONE);
    }

    public void showPassword(boolean show) {
        // Changing the transformation method moves the cursor, so the old selection end is saved
        // and put back.
        int selectionEnd = passwordInput.getSelectionEnd();
        passwordInput.setTransformationMethod(show ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        passwordInput.setSelection(selectionEnd);
        showPassword.setText(getString(show ? 2132022158 : R.string.msg_show));
        showPassword.setContentDescription(getString(show ? 2132022160 : 2132025005));
    }

    public void showProgress(boolean show) {
        // Does nothing when asked to hide, or once the activity is finishing or destroyed.
        if (!isFinishing() && !isDestroyed() && show) {
            AsdkLog.d("entered");
            progressDialog = new ProgressSpinner(this, RunTimeVariables.getInstance().isSpinnerBackgroundClear());
            progressDialog.show();
        }
    }

    @Override
    public void showUserid(boolean visible) {
        phoneInput.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void updateHeaders(String userName) {
        SpannableStringBuilder headerText = new SpannableStringBuilder("");
        SpannableStringBuilder returnHeaderText = new SpannableStringBuilder("");
        // A named, non-"not me" user gets the letter image and the default return header,
        // formatted with the name because the header text is empty. Otherwise the generic image
        // and the default strings are used.
        if (!RunTimeVariables.getInstance().isNotMeUser() && userName != null && !userName.isEmpty()) {
            setDefaultReturnHeaderImage(userName);
        } else {
            setHeaderImage();
        }
        if (!RunTimeVariables.getInstance().isNotMeUser() && userName != null && !userName.isEmpty()) {
            setDefaultReturnHeaderText(userName, returnHeaderText);
        } else {
            setReturnHeaderText(headerText);
        }
    }
}
