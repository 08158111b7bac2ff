/*
 * Backs the login screen. The screen observes the public MutableLiveData fields, and each login,
 * registration or biometric method builds an RxJava chain: it takes the first DAT from
 * dataController.observeDat(), checks it, calls the controller, and posts the outcome to those
 * fields, usually switching the loading flag in dataFetchState around the request. Every
 * subscription except fetchConfig's is kept in disposables and disposed in onCleared. OAuth
 * parameters and session flags live in the RunTimeVariables singleton, which several methods write
 * before starting a request. updateView separately maps a NalView and UserInfo onto loginView.
 */
package login;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.nalactivitysdk.controller.NalController;
import com.valsaro.nalactivitysdk.controller.NalControllerDat;
import com.valsaro.nalactivitysdk.controller.NalControllerDatImpl;
import com.valsaro.nalactivitysdk.controller.NalControllerImpl;
import com.valsaro.nalactivitysdk.controller.workers.DeRegisterWorker;
import com.valsaro.nalactivitysdk.models.NalView;
import com.valsaro.nalactivitysdk.models.UserCustomDetails;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;

import app.callbacks.DatStorageFunctions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.Map;

import kotlin.text.StringsKt;

public final class LoginViewModel extends ViewModel {

    public final MutableLiveData<Throwable> errorEvent = new MutableLiveData<>();

    /**
     * Loading flag; within this class it is written only through setLoading.
     */
    public final MutableLiveData<Boolean> dataFetchState = new MutableLiveData<>();
    /**
     * Set to true by handleAccessTokenResponse when the code is between 400 and 500 inclusive.
     */
    public final MutableLiveData<Boolean> fallbackLoginResult = new MutableLiveData<>();
    public final MutableLiveData<Boolean> authCodeFailed = new MutableLiveData<>();
    public final MutableLiveData<String> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<Boolean> authCodeResult = new MutableLiveData<>();
    public final MutableLiveData<String> actionResult = new MutableLiveData<>();
    /**
     * Posted by AuthCodeResponseHandler with a code-200 AuthCodeResponse that carries no action.
     */
    public final MutableLiveData<AuthCodeResponse> accessTokenResult = new MutableLiveData<>();
    public final MutableLiveData<String> deRegisterState = new MutableLiveData<>();
    public final MutableLiveData<String> registrationState = new MutableLiveData<>();
    /**
     * Posted by handleAccessTokenResponse with a code-200 response that carries no action.
     */
    public final MutableLiveData<AccessTokenResponse> accessTokenResponse = new MutableLiveData<>();
    public final MutableLiveData<AccessTokenResponse> authCodeResponse = new MutableLiveData<>();
    public final MutableLiveData<String> viewState = new MutableLiveData<>();
    public final MutableLiveData<AuthCodeResponse> userInfoResult = new MutableLiveData<>();
    public final MutableLiveData<Throwable> logoutState = new MutableLiveData<>();

    /**
     * controller makes the login and consent calls; dataController supplies the DAT stream that
     * every chain starts from.
     */
    public final NalController controller;
    public final NalControllerDat dataController;
    public final NalHeaderView loginView;
    /**
     * Not final because onCleared disposes it and then sets it to null.
     */
    public CompositeDisposable disposables;
    public boolean isAuthInProgress = false;
    public final Context context;
    public int errorCount = 0;

    /**
     * Posts an initial loading value of false and subscribes to controller.actionSubject on the
     * main thread. That subscription is held in disposables, so onCleared ends it along with the
     * login chains.
     */
    public LoginViewModel(Context context, NalControllerImpl controller, NalControllerDatImpl dataController,
                          NalHeaderView loginView) {
        this.context= context;
        this.controller = controller;
        this.dataController = dataController;
        this.loginView = loginView;
        this.disposables = new CompositeDisposable();
        setLoading(false);
        disposables.add(controller.actionSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new WebViewActionHandler()));
    }

    /**
     * Returns false only when the type ends up equal to FaceId, so empty or unknown types count as
     * fingerprint. When the type contains a comma, the value is replaced by FingerPrint and
     * the result is true.
     */
    public static boolean isFingerprintAuth(){
        String bioTypes = BasUtils.getBiometryTypesString();

        if(StringsKt.contains(bioTypes, ",", false))
            bioTypes = BasUtils.BiometryType.FingerPrint.toString();

        return !bioTypes.equals(BasUtils.BiometryType.FaceId.name());
    }

    /**
     * Biometric login, with no credential check and no network check. isAuthCode selects the
     * auth-code chain or the access-token chain, and both record an attempt event named after the
     * biometry type. Each chain ends with doFinally, whose action runs on completion, error or
     * disposal, unlike the doOnComplete steps in the password flows.
     */
    public final void startBioAuthentication(Map oauthParams, boolean isAuthCode) {
        // Null or empty params leave whatever OAuth parameters RunTimeVariables already holds.
        if (oauthParams != null && !oauthParams.isEmpty()) {
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
        }
        AsdkLog.d("flags: isAuthCode: " + isAuthCode);
        AsdkLog.d("flags: isFromPush: false");
        if (isAuthCode) {
            TmoAnalytics.userLoginAttempt(isFingerprintAuth() ?
                    "Fingerprint_Authentication" : "Face Id_Authentication", "Auth Code").build();
            AsdkLog.d("start bioAuthentication authCode: ");
            // startLogin, startBioAuthentication and startRegistration store the current time in
            // AsdkDateUtils.timeOffset just before their request starts.
            AsdkDateUtils.timeOffset = System.currentTimeMillis();
            setLoading(true);
            Observable observable = dataController.observeDat();
            // take(1) uses only the first DAT and then unsubscribes from observeDat. The success
            // filter comes before the logging steps, so doOnNext sees only good DATs and doOnError
            // also sees filter failures.
            disposables.add(observable.take(1)
                    .flatMap(new DatResponseSuccessFilter())
                    .doOnNext(new BioAuthCodeDatOnNext())
                    .doOnError(new BioAuthCodeDatOnError())
                    .flatMap(new AuthCodeMapper(this))
                    .doOnNext(new AuthCodeLogger())
                    .doOnError(new AuthCodeErrorLogger())
                    .doFinally(new HideProgressLogAction(this))
                    .subscribe(new AuthCodeResultHandler(this),
                            new BioAuthCodeErrorHandler(this)));
        } else {
            TmoAnalytics.userLoginAttempt(isFingerprintAuth() ?
                    "Fingerprint_Authentication" : "Face Id_Authentication", "Access Token").build();
            AsdkLog.d("start bioAuthentication accessToken: ");
            AsdkDateUtils.timeOffset = System.currentTimeMillis();
            setLoading(true);
            Observable observable = dataController.observeDat();
            disposables.add(observable.take(1)
                    .flatMap(new DatResponseSuccessFunction())
                    .doOnNext(new DatTokenLogger())
                    .doOnError(new AccessTokenErrorLogger2())
                    .flatMap(new DatAccessTokenMapper(this))
                    .doOnNext(new AccessTokenLogger())
                    .doOnError(new AccessTokenErrorLogger())
                    .doFinally(new ProgressHideLogAction(this))
                    .subscribe(new AccessTokenHandler(this),
                            new BioAccessTokenErrorHandler(this)));
        }
    }

    /**
     * postValue lets any thread call this. The main thread receives the value later, and several
     * posts made before delivery collapse into the last one.
     */
    public final void setLoading(boolean loading) {
        dataFetchState.postValue(loading);
    }

    /**
     * Accepts a non-empty user id together with a password of at least five characters: "abcd"
     * fails and "abcde" passes. On failure it posts one error text, chosen by the RnR hint flag,
     * whichever field caused it. The alert analytics event is built on every call, valid or not.
     */
    public final boolean validateCredentials(String userId, String password) {
        boolean isRNRFlow = RunTimeVariables.getInstance().isRnRConfigTextHint();
        String error = "";
        boolean valid = false;
        boolean validUserId = userId != null && !userId.isEmpty();
        boolean validPassword = password != null && !password.isEmpty() && password.length() > 4;
        if (validUserId && validPassword) {
            valid = true;
        } else {
            if (isRNRFlow) {
                error = context.getString(R.string.login_error_enter_rnr_text);
            } else {
                error = context.getString(R.string.login_error_invalid_text);
            }
            if (userId == null || userId.isEmpty()) {
                errorMessage.postValue(error);
            } else if (password == null || password.isEmpty() || password.length() <= 4) {
                errorMessage.postValue(error);
            }
        }
        TmoAnalytics.alertView("")
                .alertMessage(context.getString(R.string.all_alert_subheader_text))
                .setAlertTitle("")
                .setPageId("NAL")
                .build();
        return valid;
    }

    /**
     * Once the config-called flag is set, later calls do nothing. The flag is set right after
     * connecting, before any DAT arrives, so a second call made while the first fetch is pending
     * does not start another. publish().connect() starts the chain without a subscriber, and its
     * Disposable is not kept in disposables.
     */
    public final void fetchConfig(Context context) {
        if(!RunTimeVariables.getInstance().isConfigServiceCalled()) {
            Observable observable = dataController.observeDat();
            observable.take(1).flatMap(new DatStorageFunctions(context)).publish().connect();
            RunTimeVariables.getInstance().setConfigServiceCalled(true);
        }

    }

    /**
     * Auth-code password chain: it filters the first DAT, logs it, calls unlinkDevice through
     * AuthCodeDatMapper, then switches to the main thread for AuthCodeResponseHandler.
     * AuthCodeCompleteAction switches loading off only on completion. Errors from any step go to
     * AuthCodeErrorHandler, which also receives the credentials and OAuth map. It sets neither
     * loading nor RunTimeVariables itself; startLogin does that before calling it.
     */
    public final void loginWithAuthCode(String userId, String password, Map oauthParams) {
        Observable observable = dataController.observeDat();
        disposables.add(observable.take(1)
                .flatMap(new AuthCodeDatFilter())
                .doOnNext(new AuthCodeDatLogger())
                .doOnError(new AuthCodeDatErrorLogger())
                .flatMap(new AuthCodeDatMapper(this,userId, password,oauthParams))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new AuthCodeCompleteAction(this))
                .subscribe(new AuthCodeResponseHandler(this),
                        new AuthCodeErrorHandler(this, userId, password,oauthParams)));
    }

    /**
     * Same shape as loginWithAuthCode, except that the mapper calls submitConsent and
     * AccessTokenResponseHandler routes the response through handleAccessTokenResponse.
     */
    public final void loginWithAccessToken(String userId, String password, Map oauthParams) {
        Observable observable = dataController.observeDat();
        disposables.add(observable.take(1)
                .flatMap(new AccessTokenDatFilter())
                .doOnNext(new AccessTokenDatLogger())
                .doOnError(new AccessTokenDatErrorLogger())
                .flatMap(new AccessTokenDatMapper(this,userId, password,oauthParams))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new AccessTokenCompleteAction(this))
                .subscribe(new AccessTokenResponseHandler(this),
                        new AccessTokenErrorHandler(this, userId, password,oauthParams)));
    }

    /**
     * Password login entry point, and the order matters. Credentials are checked first, so an
     * invalid form posts its error without any network check. A missing network then posts the
     * network message and stops. Only after both pass are the session flags, loading state, start
     * time, OAuth parameters and report login id set, and then the chain chosen by isAuthCode
     * starts.
     */
    public final void startLogin(String userId, Map oauthParams, boolean isAuthCode, String password) {


        boolean valid = validateCredentials(userId, password);

        if (valid) {
            boolean networkAvailable = NetworkUtils.isNetworkAvailable();
            if (!networkAvailable) {
                errorMessage.postValue(context.getString(R.string.network_error_message));
            }

            if (!networkAvailable) {
                return;
            }
            // The use-case string selects the report parameters that receive the login id.
            String usecase = isAuthCode ? "auth_code" : "access_token";
            RunTimeVariables.getInstance().setSilentLogin(false);
            RunTimeVariables.getInstance().setClearCache(true);
            RunTimeVariables.getInstance().setShouldDeleteCookies(true);
            setLoading(true);
            AsdkDateUtils.timeOffset = System.currentTimeMillis();
            // Stores the map even when it is null or empty, unlike startBioAuthentication.
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            GenerateRemReport.getReportParams(usecase).setLoginId(userId);

            if (isAuthCode) {
                loginWithAuthCode(userId, password, oauthParams);
            } else {
                loginWithAccessToken(userId, password, oauthParams);
            }
        }
    }

    /**
     * Unlike startLogin, this checks the network before the credentials, so with no network there
     * is no validation error and no alert analytics. It also sets no RunTimeVariables flags or
     * start time. Both branches pass isAuthCode on to their DAT function.
     */
    public final void startAuthentication(String userId, Map oauthParams, boolean isAuthCode, String password) {

        if (!NetworkUtils.isNetworkAvailable()) {
            errorMessage.postValue(context.getString(R.string.network_error_message));
            return;
        }

        final boolean valid = validateCredentials(userId, password);

        if (valid) {
            if (isAuthCode) {
                setLoading(true);
                Observable observable = dataController.observeDat();
                disposables.add(observable.take(1)
                        .flatMap(new DatToAuthCodeFunction(this,userId, isAuthCode,oauthParams))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new HideLoadingAfterForgotPasswordAction(this))
                        .subscribe(new AuthCodeForwarder(this),
                                new LoginFailureHandler(this)));
            } else {
                setLoading(true);
                Observable observable = dataController.observeDat();
                disposables.add(observable.take(1)
                        .flatMap(new DatAccessTokenFunction(this,userId, isAuthCode,oauthParams))
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnComplete(new HideProgressOnErrorAction(this))
                        .subscribe(new AccessTokenForwarder(this),
                                new LoginErrorHandler(this)));
            }
        }
    }

    /**
     * Biometric registration for a known user. Unlike the login chains, these add
     * subscribeOn(Schedulers.io()), so the subscription to observeDat and the work before
     * observeOn start on an IO thread, while results and completion arrive on the main thread.
     */
    public final void startRegistration(UserInfo userInfo, boolean isAuthCode, Map oauthParams) {
        setLoading(true);
        if (isAuthCode) {
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            setLoading(true);
            TmoAnalytics.userLoginAttempt(isFingerprintAuth()?
                    "Fingerprint_Registration":"Face Id_Registration","Auth Code").build();
            AsdkDateUtils.timeOffset = System.currentTimeMillis();
            Observable observable = dataController.observeDat();
            disposables.add(observable.take(1)
                    .flatMap(new AuthCodeWithUserInfoMapper(this,userInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new HideProgressRetryAction(this))
                    .subscribe(new AuthCodeRegistrationHandler(this),
                            new AuthCodeRegistrationErrorHandler(this)));
        } else {
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            setLoading(true);
            TmoAnalytics.userLoginAttempt( isFingerprintAuth()?
                    "Fingerprint_Registration":"Face Id_Registration","Access Token").build();
            AsdkDateUtils.timeOffset = System.currentTimeMillis();
            Observable observable = dataController.observeDat();
            disposables.add(observable.take(1)
                    .flatMap(new AccessTokenWithUserInfoMapper(this,userInfo))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnComplete(new HideProgressFallbackAction(this))
                    .subscribe(new AccessTokenResultConsumer(this),
                            new BiometricRegistrationErrorConsumer(this)));
        }
    }

    /**
     * Hands de-registration to WorkManager instead of an Rx chain, so it is not tied to this view
     * model's disposables. The controllers and user info travel through static fields on
     * DeRegisterWorker, because WorkManager builds the worker itself and passes only the Data
     * object, so these fields must be set before enqueueing.
     */
    public final void deRegisterUser(UserInfo userInfo, TemplateId templateId, Map oauthParams) {
        RunTimeVariables.getInstance().setOauthParams(oauthParams);
        DeRegisterWorker.controller = controller;
        DeRegisterWorker.datController = dataController;
        DeRegisterWorker.userInfo = userInfo;

        // A null templateId becomes an empty template id string, and SEND_EMAIL is always true.
        Data data = new Data.Builder().putBoolean("SEND_EMAIL", true).putString("EMAIL_TEMPLATE_ID", templateId != null ? templateId.name() : "").build();
        OneTimeWorkRequest deRegisterWork = new OneTimeWorkRequest.Builder(DeRegisterWorker.class).setInputData(data).build();
        // REPLACE cancels any pending or running work under the same unique name, so only the
        // latest request runs.
        WorkManagerImpl.getInstance(context).enqueueUniqueWork("deRegisterWork", ExistingWorkPolicy.REPLACE, Collections.singletonList(deRegisterWork));
    }


    /**
     * Starts a login request with no credential check, network check or loading change of its own.
     * DatToResponseFunction receives all the inputs, and ResponseDispatcher gets the result on the
     * main thread.
     */
    public final void requestLoginAuth(String userId, Map oauthParams, boolean isAuthCode, String password) {
        Observable observable = dataController.observeDat();
        disposables.add(observable.take(1)
                .flatMap(new DatToResponseFunction(this,isAuthCode,oauthParams,userId,password))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new HideLoadingAfterAuthCodeAction(this))
                .subscribe(new ResponseDispatcher(this),
                        new AccessTokenErrorHandler2(this)));
    }

    /**
     * Routes access-token responses. A non-empty error description wins: loading goes off and the
     * text is posted. Otherwise, code 200 posts the action string if present, or else the whole
     * response to accessTokenResponse. Codes 400 through 500 inclusive switch loading off and set
     * fallbackLoginResult, so 500 triggers fallback, while 503 posts nothing and leaves loading as
     * it was.
     */
    public final void handleAccessTokenResponse(AccessTokenResponse nalResponse) {
        if (nalResponse.getErrorDescription() != null && !nalResponse.getErrorDescription().isEmpty()) {
            setLoading(false);
            errorMessage.postValue(nalResponse.getErrorDescription());
        } else {
            final String action = nalResponse.getAction();
            if(nalResponse.getResponseCode() == 200){
                if (action != null && !action.isEmpty()) {
                    actionResult.postValue(nalResponse.getAction());
                } else {
                    accessTokenResponse.postValue(nalResponse);
                }
            } else if(nalResponse.getResponseCode()>=400 && nalResponse.getResponseCode()<=500){
                setLoading(false);
                fallbackLoginResult.postValue(true);
            }
        }
    }

    /**
     * Configures loginView from the nalView flags and the stored user details. Several setters run
     * more than once and the last call wins: the user-id field's enabled state is set by the
     * footer check, then by the return-screen check, then by the not-me or remembered branch.
     */
    public final void updateView(final NalView nalView, final UserInfo userInfo) {

        final boolean notMeUser = RunTimeVariables.getInstance().isNotMeUser();
        String userId = userInfo.userId;
        // These start empty and are replaced only by non-null values from customDetails, so a null
        // details object leaves every text empty.
        SpannableStringBuilder returnHeaderText = new SpannableStringBuilder("");
        SpannableStringBuilder returnHeaderImage = new SpannableStringBuilder("");
        SpannableStringBuilder headerText = new SpannableStringBuilder("");
        SpannableStringBuilder headerBanner = new SpannableStringBuilder("");

        String currentUserName = "";
        boolean notMeFlag = false;

        UserCustomDetails details = nalView.customDetails;
        if (details != null) {

            if (details.primaryText != null) {
                headerText = details.primaryText;
            }

            // currentUserName is filled only when details exist, and it comes from the static
            // UserInfo.getFirstName rather than from userInfo.
            if(UserInfo.getFirstName()!=null){
                currentUserName= UserInfo.getFirstName();
            }
            notMeFlag = details.hasFlag;
            if (!notMeFlag) {
                notMeFlag = false;
            }

            if (details.notMeDetails != null) {
                returnHeaderText = details.notMeDetails.text;
            }

            if (details.extraText != null) {
                returnHeaderImage = details.extraText;
            }

            if (details.footerText != null) {
                headerBanner = details.footerText;
            }
        }

        loginView.setUnauthorizedPaymentText(returnHeaderImage);
        loginView.showSkip(nalView.loaded);
        loginView.setSkipLoginLinkText(headerBanner);

        String firstName = UserInfo.getFirstName();
        // A non-empty stored user id marks a remembered user for the rest of this method.
        boolean rememberMe = userId != null && !userId.isEmpty();

        // With the footer flag, the user-id field stays visible and is editable only for a
        // remembered user. Without it, a remembered user's field is hidden and disabled.
        if (nalView.showFooter) {

            if (userId != null && !userId.isEmpty())    {
                //Edit text
                loginView.enableUserid(true);
            } else {
                loginView.enableUserid(false);
            }
            //Edittext visibilty
            loginView.showUserid(true);
        } else {
            if (userId != null && !userId.isEmpty()) {
                if (rememberMe) {
                    //Edit text
                    loginView.enableUserid(false);
                    loginView.showUserid(false);
                }
            }
        }

        // return screen configuration
        if(rememberMe && firstName !=null && !firstName.isEmpty()){
            // header text and image
            SpannableStringBuilder returnText = new SpannableStringBuilder("");
            SpannableStringBuilder butttonText = new SpannableStringBuilder("");
            String signInReturnText = "";

            if (details != null) {
                if (details.tertiaryText != null) {
                    returnText = details.tertiaryText;
                }

                if (details.label != null) {
                    signInReturnText = details.label;
                }

                if (details.secondaryText != null) {
                    butttonText = details.secondaryText;
                }
            }

            // An empty label makes both the banner image and the title fall back to the first
            // name. With a flag off, the plain header image or the tertiary text is used instead.
            if(nalView.showBanner){
                if(signInReturnText.equalsIgnoreCase("")){
                    loginView.setDefaultReturnHeaderImage(firstName);
                } else {
                    loginView.setDefaultReturnHeaderImage(signInReturnText);
                }
            } else {
                loginView.setHeaderImage();
            }

            if(nalView.showTitle){
                if(signInReturnText.equalsIgnoreCase("")){
                    loginView.setDefaultReturnHeaderText(firstName, butttonText);
                } else {
                    loginView.setDefaultReturnHeaderText(signInReturnText, butttonText);
                }
            } else {
                loginView.setReturnHeaderText(returnText);
            }
            loginView.setSignInReturnText();
        } else {
            loginView.setHeaderImage();
            loginView.setHeaderText(headerText);
            loginView.enableUserid(true);
        }

        boolean showEmailSingupLink = nalView.dismissed;

        // Three exclusive cases: a not-me user gets a visible, editable id field and signup
        // options; a remembered user gets a locked id and the not-me control; anyone else gets
        // signup options.
        if(notMeUser){
            if(nalView.showButtons){
                loginView.showSignup(true);
            } else {
                loginView.showSignup(false);
            }
            loginView.showEmailSignupFlow(showEmailSingupLink);
            loginView.showNotme(false, "");
            loginView.enableUserid(true);
            loginView.showUserid(true);
            if(returnHeaderText != null && returnHeaderText.length()>0)
                loginView.setHeaderText(returnHeaderText);
        } else if(rememberMe){
            loginView.showSignup(false);
            loginView.showEmailSignupFlow(false);
            loginView.setUserID(userId);
            loginView.enableUserid(false);
            loginView.showNotme(true, "");

            // The not-me label uses the first name when the details flag is set, and "me"
            // otherwise. Without details the flag is false, so the label is "me".
            if(nalView.showSubtitle){
                if(!currentUserName.equalsIgnoreCase("") && notMeFlag){
                    loginView.showNotme(true, currentUserName);
                } else if(notMeFlag) {
                    loginView.showNotme(true, firstName);
                } else {
                    loginView.showNotme(true, "me");
                }
            } else {
                loginView.showNotme(false, firstName);
            }
        } else {
            if(nalView.showButtons){
                loginView.showSignup(true);
            } else {
                loginView.showSignup(false);
            }

            loginView.showEmailSignupFlow(showEmailSingupLink);
            loginView.showNotme(false, firstName);
            // Only a non-null empty id enables the field here; a null id keeps the earlier
            // setting.
            if(userId!=null && userId.isEmpty()){
                loginView.enableUserid(true);
            }
        }

        // showKlmi gets false when the header flag is off, when biometrics are both enabled and
        // registered, or for a not-me user.
        if (nalView.showHeader) {
            if (UserInfo.isBioEnabled() && UserInfo.isBioRegistered()) {
                loginView.showKlmi(false);
            } else {
                loginView.showKlmi(!RunTimeVariables.getInstance().isNotMeUser());
            }
        } else {
            loginView.showKlmi(false);
        }

        if (nalView.showDetails) {
            loginView.showBackButton(true);
        } else {
            loginView.showBackButton(false);
        }
    }

    /**
     * Disposes every chain held in disposables, including the actionSubject subscription, and then
     * sets the field to null.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        if (disposables != null) {
            disposables.dispose();
            disposables.clear();
            disposables = null;
        }
    }
}
