package com.valsaro.nalactivitysdk.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import bas.BasApiClient;
import bas.BioAccessTokenConsumer;
import bas.BioAccessTokenFunction;
import bas.BioAccessTokenMapper;
import bas.BioAuthCodeConsumer;
import bas.BioAuthCodeFunction;
import bas.BioAuthCodeMapper;
import bas.BioFollowUpConsumer;
import bas.BioFollowUpErrorConsumer;
import bas.BioFollowUpFunction;
import bas.BioSessionConsumer;
import bas.BioSessionFunction;
import bas.BioSessionMapper;
import bas.BioSessionResultConsumer;
import bas.BioSessionSource;
import bas.DeregisterConsumer;
import bas.DeregisterErrorConsumer;
import bas.DeregisterFunction;
import bas.DeregisterMapper;
import bas.DeregisterResultConsumer;
import bas.DeregisterSource;
import bas.DeregisterTransformer;

import com.valsaro.bassdk.BasAgentImpl;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.fallbackloginsdk.model.FallbackLoginAPIRequest;
import com.valsaro.nalactivitysdk.models.WebViewAction;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.profile.ProfileTaskImpl;
import com.valsaro.remreporting.FlowTypes;
import com.valsaro.signupsdk.model.SignUpAPIRequest;

import app.callbacks.IndexedErrorConsumer;
import app.callbacks.NalControllerConsumer;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import lombok.SneakyThrows;

/**
 * Builds the reactive flows for biometric, consent, sign-up, fallback login, forgot-password and
 * server-action screens. Methods that return an ObservableCreate do their work only when the
 * result is subscribed.
 */
public class NalControllerImpl implements NalController {

    //region Fields
    public final Context context;
    /**
     * This field is not final. The sources read controller.activity at subscribe time, so the
     * activity stored then is the one that launches screens and the one checked for null.
     */
    public Activity activity;
    /**
     * A PublishSubject does not replay. Only observers already subscribed when an action is
     * published receive it.
     */
    public final PublishSubject<WebViewAction> actionSubject;
    public final UserInfo userInfo;
    //endregion

    //region Constructor
    @Keep
    public NalControllerImpl(Activity activity, UserInfo userInfo) {
        this.activity = activity;
        // The application context goes to the RasAgent calls. The activity is kept separately for
        // starting screens and for the stored-token reads in the biometric methods.
        this.context = activity.getApplicationContext();
        this.userInfo = userInfo;
        // Called for its effect only; the returned instance is not kept.
        ProfileTaskImpl.getInstance(this.context);
        this.actionSubject = PublishSubject.create();
    }
    //endregion

    public final void publishAccessTokenAction(AccessTokenResponse content) {
        // Nothing is published for a null or empty action. Otherwise the action goes out as a
        // WebViewAction with the fixed value 4.
        if (content.getAction() != null &&
                !content.getAction().isEmpty()) {
            final WebViewAction webViewAction = new WebViewAction(content.getAction(), 4);
            actionSubject.onNext(webViewAction);
        }
    }

    /**
     * Same rule as publishAccessTokenAction, applied to auth-code responses.
     */
    public final void publishAuthCodeAction(AuthCodeResponse content) {
        if (content.getAction() != null &&
                !content.getAction().isEmpty()) {
            final WebViewAction webViewAction = new WebViewAction(content.getAction(), 4);
            actionSubject.onNext(webViewAction);
        }
    }

    @Override
    public final String getDeviceId() {
        return RasAgentImpl.getInstance().getUuid();
    }

    //region Bio
    @SneakyThrows
    @Override
    public final ObservableDoOnEach registerBiometric(UserInfo userInfo, final String password, final String emsisdn,
                                                     final boolean hasGroupLines) {
        // Throws BIO_NOT_ENABLED at call time, before any Observable exists. @SneakyThrows lets
        // the checked exception leave without a throws clause.
        if(!checkBasInitialised()){
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }

        String ssoId = null;

        // The stored auth code's SSO session id is tried first. The stored access token is used
        // only when that lookup throws, and a null auth code also lands there through the
        // NullPointerException. If both lookups throw, the second exception leaves this method.
        // enrollBiometric tries the two in the opposite order.
        try {
            AuthCode authCode = RasAgentImpl.getInstance().getStoredAuthCode(activity);
            ssoId = authCode.getSsoSessionId();
        } catch (Exception ex) {
            AccessToken accessToken = RasAgentImpl.getInstance().getStoredAccessToken(activity);
            ssoId = accessToken.getSsoSessionId();
        }
        BasApiClient apiClient = BasAgentImpl.getInstance(activity).apiClient;
        // One builder instance is shared by the session consumer, the session function and the
        // follow-up error consumer. Whatever one stage puts in it is visible to the others.
        SessionAction.Builder builder = new SessionAction.Builder();
        BasApiClient.prepare();
        BioSessionSource sessionSource = new BioSessionSource(apiClient, userInfo, ssoId, password, emsisdn);
        ObservableCreate create = new ObservableCreate<>(sessionSource);
        BioSessionConsumer sessionConsumer = new BioSessionConsumer(apiClient, builder);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // This path passes true to the session function, result consumer, follow-up function and
        // follow-up error consumer. enrollBiometric passes false to the same classes.
        Observable sessionObservable = new ObservableDoOnEach<>(create, sessionConsumer, emptyConsumer, emptyAction)
                .g(new BioSessionFunction(apiClient, true, builder));
        BioSessionMapper sessionMapper = new BioSessionMapper(apiClient);
        ObservableMap sessionMap = new ObservableMap<>(sessionObservable, sessionMapper);
        BioSessionResultConsumer sessionResultConsumer = new BioSessionResultConsumer(apiClient, true);
        Observable followUpObservable = new ObservableDoOnEach<>(sessionMap, sessionResultConsumer, emptyConsumer, emptyAction)
                .g(new BioFollowUpFunction(apiClient, userInfo, ssoId, password, true, emsisdn));
        BioFollowUpConsumer followUpConsumer = new BioFollowUpConsumer(apiClient);
        ObservableDoOnEach followUpEach = new ObservableDoOnEach<>(followUpObservable, followUpConsumer, emptyConsumer, emptyAction);
        BioFollowUpErrorConsumer followUpErrorConsumer = new BioFollowUpErrorConsumer(apiClient, true, builder);
        // Error-only stage. The follow-up error consumer sits in the error slot, so values pass it
        // untouched.
        Observable followUpChecked = new ObservableDoOnEach<>(followUpEach, emptyConsumer, followUpErrorConsumer, emptyAction);
        Scheduler scheduler = Schedulers.b;
        ObservableObserveOn observeOn = followUpChecked.s(scheduler).n(scheduler);
        // Up to here the steps match enrollBiometric. From this point the register path maps to an
        // auth code, while enrollBiometric maps to an access token.
        BioAuthCodeMapper authCodeMapper = new BioAuthCodeMapper(apiClient, userInfo);
        ObservableMap authCodeMap = new ObservableMap<>(observeOn, authCodeMapper);
        BioAuthCodeConsumer bioAuthCodeConsumer = new BioAuthCodeConsumer(userInfo);
        Observable authCodeObservable = new ObservableDoOnEach<>(authCodeMap, bioAuthCodeConsumer, emptyConsumer, emptyAction)
                .g(new BioAuthCodeFunction(apiClient, hasGroupLines, emsisdn, userInfo));
        // The last two stages only log. The value or error that reaches the caller is unchanged.
        AuthCodeConsumer authCodeConsumer = new AuthCodeConsumer();
        ObservableDoOnEach authCodeEach = new ObservableDoOnEach<>(authCodeObservable, authCodeConsumer, emptyConsumer, emptyAction);
        AuthCodeErrorConsumer authCodeErrorConsumer = new AuthCodeErrorConsumer();
        return new ObservableDoOnEach<>(authCodeEach, emptyConsumer, authCodeErrorConsumer, emptyAction);
    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach enrollBiometric(UserInfo userInfo, String password, String emsisdn, boolean hasGroupLines) {
        // Same BAS check as registerBiometric, thrown before anything is built.
        if(!checkBasInitialised()){
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }

        String ssoId = null;

        // The lookup order is the reverse of registerBiometric. The stored access token is tried
        // first, and the auth code is used only if that throws, including the NullPointerException
        // from a null token.
        try {
            AccessToken accessToken = RasAgentImpl.getInstance().getStoredAccessToken(activity);
            ssoId = accessToken.getSsoSessionId();
        } catch (Exception ex) {
            AuthCode authCode = RasAgentImpl.getInstance().getStoredAuthCode(activity);
            ssoId = authCode.getSsoSessionId();
        }
        BasApiClient apiClient = BasAgentImpl.getInstance(activity).apiClient;
        SessionAction.Builder builder = new SessionAction.Builder();
        BasApiClient.prepare();
        BioSessionSource sessionSource = new BioSessionSource(apiClient, userInfo, ssoId, password, emsisdn);
        ObservableCreate create = new ObservableCreate<>(sessionSource);
        BioSessionConsumer sessionConsumer = new BioSessionConsumer(apiClient, builder);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        Observable sessionObservable = new ObservableDoOnEach<>(create, sessionConsumer, emptyConsumer, emptyAction)
                .g(new BioSessionFunction(apiClient, false, builder));
        BioSessionMapper sessionMapper = new BioSessionMapper(apiClient);
        ObservableMap sessionMap = new ObservableMap<>(sessionObservable, sessionMapper);
        BioSessionResultConsumer sessionResultConsumer = new BioSessionResultConsumer(apiClient, false);
        Observable followUpObservable = new ObservableDoOnEach<>(sessionMap, sessionResultConsumer, emptyConsumer, emptyAction)
                .g(new BioFollowUpFunction(apiClient, userInfo, ssoId, password, false, emsisdn));
        BioFollowUpConsumer followUpConsumer = new BioFollowUpConsumer(apiClient);
        ObservableDoOnEach followUpEach = new ObservableDoOnEach<>(followUpObservable, followUpConsumer, emptyConsumer, emptyAction);
        // False here and in the other flagged stages selects the enrol variant of the shared
        // session steps.
        BioFollowUpErrorConsumer followUpErrorConsumer = new BioFollowUpErrorConsumer(apiClient, false, builder);
        Observable followUpChecked = new ObservableDoOnEach<>(followUpEach, emptyConsumer, followUpErrorConsumer, emptyAction);
        Scheduler scheduler = Schedulers.b;
        ObservableObserveOn observeOn = followUpChecked.s(scheduler).n(scheduler);
        BioAccessTokenMapper accessTokenMapper = new BioAccessTokenMapper(apiClient, userInfo, emsisdn);
        ObservableMap accessTokenMap = new ObservableMap<>(observeOn, accessTokenMapper);
        BioAccessTokenConsumer bioAccessTokenConsumer = new BioAccessTokenConsumer(apiClient, userInfo);
        Observable accessTokenObservable = new ObservableDoOnEach<>(accessTokenMap, bioAccessTokenConsumer, emptyConsumer, emptyAction)
                .g(new BioAccessTokenFunction(apiClient, hasGroupLines, emsisdn, userInfo));
        AccessTokenConsumer accessTokenConsumer = new AccessTokenConsumer();
        ObservableDoOnEach accessTokenEach = new ObservableDoOnEach<>(accessTokenObservable, accessTokenConsumer, emptyConsumer, emptyAction);
        AccessTokenErrorConsumer accessTokenErrorConsumer = new AccessTokenErrorConsumer();
        // Logging-only stages; the access token or error passes through unchanged.
        return new ObservableDoOnEach<>(accessTokenEach, emptyConsumer, accessTokenErrorConsumer, emptyAction);
    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach deRegisterBiometric(String mAlias, UserInfo userInfo, String emsisdn,
                                                        boolean hasGroupLines, TemplateId templateid) {
        if(!checkBasInitialised()){
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        // Deregistering needs no SSO session id. The alias is what is passed to the source, the
        // function and the error consumer.
        BasApiClient apiClient = BasAgentImpl.getInstance(activity).apiClient;
        SessionAction.Builder builder = new SessionAction.Builder();
        BasApiClient.prepare();
        DeregisterSource deregisterSource = new DeregisterSource(apiClient, userInfo, emsisdn, mAlias);
        ObservableCreate create = new ObservableCreate<>(deregisterSource);
        DeregisterConsumer deregisterConsumer = new DeregisterConsumer(apiClient, builder);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        Observable deregisterObservable = new ObservableDoOnEach<>(create, deregisterConsumer, emptyConsumer, emptyAction);
        Scheduler scheduler = Schedulers.b;
        Observable deregisterCall = deregisterObservable.s(scheduler).n(scheduler)
                .g(new DeregisterFunction(apiClient, builder, mAlias));
        DeregisterResultConsumer resultConsumer = new DeregisterResultConsumer(apiClient);
        ObservableDoOnEach resultEach = new ObservableDoOnEach<>(deregisterCall, resultConsumer, emptyConsumer, emptyAction);
        // Error-only stage. It receives the same builder as the deregister consumer and function.
        DeregisterErrorConsumer errorConsumer = new DeregisterErrorConsumer(apiClient, builder, mAlias);
        ObservableDoOnEach errorEach = new ObservableDoOnEach<>(resultEach, emptyConsumer, errorConsumer, emptyAction);
        DeregisterMapper deregisterMapper = new DeregisterMapper(apiClient);
        ObservableMap deregisterMap = new ObservableMap<>(errorEach, deregisterMapper);
        // The transformer receives the mapped stream, so its steps run before the logging stages
        // below.
        Observable deregisterResult = Observable.u(new DeregisterTransformer(apiClient, hasGroupLines, templateid, mAlias,
                emsisdn, userInfo).transform(deregisterMap));
        BasDeregisterConsumer basDeregisterConsumer = new BasDeregisterConsumer();
        // Logging only; values and errors pass through.
        ObservableDoOnEach deregisterEach = new ObservableDoOnEach<>(deregisterResult, basDeregisterConsumer, emptyConsumer, emptyAction);
        BasDeregisterErrorConsumer basDeregisterErrorConsumer = new BasDeregisterErrorConsumer();
        return new ObservableDoOnEach<>(deregisterEach, emptyConsumer, basDeregisterErrorConsumer, emptyAction);
    }

    //endregion

    @Override
    public final ObservableDoOnEach submitConsent(String accessToken,
                                                  String authToken, String templateName,
                                                  Map requestParams) {
        // The first argument overwrites the shared userInfo.msisdn before the call, and the value
        // stays there after the flow ends.
        userInfo.msisdn = accessToken;
        Observable observable = RasAgentImpl.getInstance().fetchAccessToken(context, requestParams, accessToken, authToken, templateName, FlowTypes.ACCESS_TOKEN_FLOW);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // The value consumer and error consumer each carry an index. unlinkDevice uses the same
        // classes with a different pair.
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this, 1), emptyConsumer, emptyAction);
        return new ObservableDoOnEach<>(each, emptyConsumer, new IndexedErrorConsumer(3), emptyAction);
    }

    @Override
    public final ObservableCreate refreshSession(Context applicationContext,
                                                 String refreshToken,
                                                 String accessToken,
                                                 Map requestParams) {
        // As in submitConsent, the first argument overwrites userInfo.msisdn, here at call time
        // rather than at subscribe time.
        userInfo.msisdn = accessToken;
        return new ObservableCreate<>(new ForgotPasswordAccessTokenSource(this, applicationContext, refreshToken, accessToken, requestParams));
    }


    @Override
    public final ObservableCreate loginWithCredentials(Context applicationContext,
                                                       String authCode,
                                                       String clientId,
                                                       Map requestParams) {
        userInfo.msisdn = clientId;
        return new ObservableCreate<>(new ForgotPasswordAuthCodeSource(this, applicationContext, authCode, clientId, requestParams));
    }

    @Override
    public final ObservableCreate requestChallenge(String refreshToken, Map requestParams, boolean isCommonSSO, String env) {
        // The action and the access-token flag are global state read later. The source takes the
        // intent action from RunTimeVariables at subscribe time, so a call that changes it before
        // subscribe changes this flow too.
        RunTimeVariables.getInstance().setWebViewAction("Login");
        RunTimeVariables.getInstance().setAccessToken(!isCommonSSO);
        userInfo.msisdn = refreshToken;
        // Every "userinfo" is removed from response_selection in the caller's map, which is
        // modified in place. For example, "openid userinfo" becomes "openid " and the trailing
        // space stays. A non-String value throws ClassCastException, and a null map throws
        // NullPointerException.
        if ((requestParams.containsKey("response_selection")) && (((String) requestParams.get("response_selection")).contains("userinfo"))) {
            String response_selection = (String) requestParams.get("response_selection");
            response_selection = response_selection.replace("userinfo", "");
            requestParams.put("response_selection", response_selection);
        }
        FallbackLoginAPIRequest fallbackLoginAPIRequest;
        // userInfo.transId is read now, at call time.
        fallbackLoginAPIRequest = new FallbackLoginAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(),
                userInfo.transId, requestParams);
        return new ObservableCreate<>(new FallbackAccessTokenSource(this, env, fallbackLoginAPIRequest));
    }

    @Override
    public final ObservableCreate sendSmsCode(String refreshToken, Map requestParams, boolean isCommonSSO, String env) {
        // Same setup as requestChallenge, but response_selection is left exactly as passed.
        RunTimeVariables.getInstance().setWebViewAction("Login");
        RunTimeVariables.getInstance().setAccessToken(!isCommonSSO);
        userInfo.msisdn = refreshToken;
        FallbackLoginAPIRequest fallbackLoginAPIRequest;
        fallbackLoginAPIRequest = new FallbackLoginAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(),
                userInfo.transId, requestParams);
        return new ObservableCreate<>(new FallbackAuthCodeSource(this, env, fallbackLoginAPIRequest));

    }

    @Override
    public final ObservableCreate requestOtp(String refreshToken, Map requestParams, String env) {
        // Sign-up always sets the access-token flag to true, with no SSO mode argument.
        RunTimeVariables.getInstance().setWebViewAction("SignUp");
        RunTimeVariables.getInstance().setAccessToken(true);
        userInfo.msisdn = refreshToken;
        SignUpAPIRequest signUpAPIRequest;
        signUpAPIRequest = new SignUpAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(), userInfo.transId,
                requestParams);
        return new ObservableCreate<>(new SignUpAccessTokenSource(this, env, signUpAPIRequest));

    }

    @Override
    public final ObservableCreate fetchTemplate(String refreshToken, Map requestParams, String env) {
        // No web view action is set here, so the one left by the last login or sign-up call is
        // used. The trans id comes from RunTimeVariables, not from userInfo.
        RunTimeVariables.getInstance().setAccessToken(false);
        userInfo.msisdn = refreshToken;
        SignUpAPIRequest signUpAPIRequest = new SignUpAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(),
                RunTimeVariables.getInstance().getTransId(),
                requestParams);
        return new ObservableCreate<>(new SignUpAuthCodeSource(this, env, signUpAPIRequest));
    }

    @Override
    public final ObservableDoOnEach unlinkDevice(String accessToken, String authToken, String templateId,
                                                 Map requestParams) {
        userInfo.msisdn = accessToken;
        Observable observable = RasAgentImpl.getInstance().fetchTemplate(context,requestParams,accessToken, authToken, templateId);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Index pair 0 and 2 here, against 1 and 3 in submitConsent.
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this, 0), emptyConsumer, emptyAction);
        return new ObservableDoOnEach<>(each, emptyConsumer, new IndexedErrorConsumer(2), emptyAction);

    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach updatePassword(String accessToken, String templateId) {
        // Same BAS check as the biometric methods.
        if(!checkBasInitialised()){
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        Observable observable = BasAgentImpl.getInstance(activity).fetchSession(userInfo, accessToken, templateId);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // The same consumer class fills both the value slot and the error slot, told apart by its
        // index: 2 and 3 here, 4 and 5 in clearSession.
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this,2), emptyConsumer, emptyAction);
        return new ObservableDoOnEach<>(each, emptyConsumer, new NalControllerConsumer(this, 3), emptyAction);
    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach clearSession(String accessToken, String templateId) {
        if(!checkBasInitialised()) {
            throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded.");
        }
        Observable observable = BasAgentImpl.getInstance(activity).fetchSessionWithType(userInfo, accessToken, templateId, false);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Indexes 4 and 5 distinguish these callbacks from updatePassword's 2 and 3.
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this,4), emptyConsumer, emptyAction);
        return new ObservableDoOnEach<>(each, emptyConsumer, new NalControllerConsumer(this, 5), emptyAction);
    }

    @Override
    public final ObservableCreate verifyAccount(String accessToken, boolean isAccessToken, Map requestParams, String pageKey, String refreshToken) {
        // This sets a global flag. The arguments reach ServerActionPageSource by position:
        // refreshToken becomes loginId, accessToken becomes pageName and pageKey becomes
        // actionKey.
        RunTimeVariables.getInstance().setAuthCode(isAccessToken);
        return new ObservableCreate<>(new ServerActionPageSource(this, refreshToken, accessToken, pageKey, requestParams));
    }

    @Override
    public final boolean isEnrolled(String errorMessage) {
        // Case-insensitive substring match against three error names, and null gives false. For
        // example, "Error: user_not_enrolled" returns true and "timeout" returns false.
        String errorMsg = errorMessage;

        if (errorMsg != null) {
            errorMsg = errorMsg.toLowerCase();
        }
        return errorMsg != null && (errorMsg.contains("KEY_DISAPPEARED_PERMANENTLY".toLowerCase()) ||
                errorMsg.contains("AUTHENTICATOR_ACCESS_DENIED".toLowerCase()) ||
                errorMsg.contains("USER_NOT_ENROLLED".toLowerCase())
        );
    }

    @Override
    public final AccessToken getAccessToken(Context applicationContext) {
        return RasAgentImpl.getInstance().getStoredAccessToken(applicationContext);
    }

    @Override
    public final AuthCode getAuthCode(Context applicationContext) throws ASDKException {
        return RasAgentImpl.getInstance().getStoredAuthCode(applicationContext);
    }

    /**
     * Returns false only when a ClassNotFoundException is caught, and that exception is logged
     * first. Callers turn false into BIO_NOT_ENABLED.
     */
    private boolean checkBasInitialised() {
        Boolean initialized = true;
        try {
            // the BAS classes are always present in this build, so nothing is thrown here
            if (false) {
                throw (ClassNotFoundException) null;
            }
        } catch (ClassNotFoundException e) {
            AsdkLog.e(e);
            initialized = false;
        }

        return initialized;
    }
}
