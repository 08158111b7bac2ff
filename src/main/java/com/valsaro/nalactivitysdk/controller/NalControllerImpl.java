/*
 * Exposes login, sign-up, consent, session and biometric operations as RxJava observables built
 * around one Activity and one UserInfo. Webview, server action page and forgot-password operations
 * return ObservableCreate wrappers whose sources run only when subscribed, while biometric
 * operations chain BAS client stages on the io scheduler and end with logging consumers. Most
 * entry points overwrite userInfo.msisdn and several set RunTimeVariables values that the sources
 * read at subscribe time, so the order of calls between methods affects what a later subscription
 * sends. Results carrying a non-empty action are pushed to actionSubject.
 */
package com.valsaro.nalactivitysdk.controller;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import bas.AccessTokenFlow;
import bas.ApiRequestTracer;
import bas.AuthCodeBioRegisteredHandler;
import bas.AuthCodeResponseMapper;
import bas.AuthErrorReporter;
import bas.BasClient;
import bas.BioRegisteredHandler;
import bas.BioRegistrationRefresher;
import bas.BioTemplateEmailMapper;
import bas.DeregisterEmailTransformer;
import bas.DeregisterRequestBuilder;
import bas.DeregisterRequestFlow;
import bas.DeregisterResponseMapper2;
import bas.FidoMessageConsumer;
import bas.FinishPipelineFunction;
import bas.MissingFlowErrorHandler;
import bas.RedirectUrlProvider;
import bas.RegInitCallFactory;
import bas.RegInitRequestBuilder;
import bas.RegRequestStartTagger;
import bas.SendEmailAfterToken;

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
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.Map;

import lombok.Lombok;
import lombok.SneakyThrows;

public class NalControllerImpl implements NalController {

    //region Fields
    public final Context context;
    /**
     * Kept non-final and used to start webview activities and to look up BAS and stored tokens;
     * the webview sources throw a NULL_VALUE error if it is null when they are subscribed.
     */
    public Activity activity;
    /**
     * Hot subject: WebViewAction values are delivered only to observers subscribed at that moment,
     * with no replay.
     */
    public final PublishSubject<WebViewAction> actionSubject;
    /**
     * Shared mutable state: most entry points and ServerActionPageSource overwrite its msisdn, and
     * its transId feeds the fallback login and requestOtp requests.
     */
    public final UserInfo userInfo;
    //endregion

    //region Constructor
    @Keep
    public NalControllerImpl(Activity activity, UserInfo userInfo) {
        // activity must be non-null, since its application context is taken on the next line.
        this.activity = activity;
        // The application context is what the RAS consent and auth code fetches and
        // ProfileTaskImpl receive.
        this.context = activity.getApplicationContext();
        this.userInfo = userInfo;
        ProfileTaskImpl.getInstance(this.context);
        this.actionSubject = PublishSubject.create();
    }
    //endregion

    public final void publishAccessTokenAction(AccessTokenResponse content) {
        // Publishes only when the action is non-null and non-empty; the WebViewAction pairs it
        // with the constant 4. Called by ForgotPasswordAccessTokenListener.
        if (content.getAction() != null &&
                !content.getAction().isEmpty()) {
            final WebViewAction webViewAction = new WebViewAction(content.getAction(), 4);
            actionSubject.onNext(webViewAction);
        }
    }

    public final void publishAuthCodeAction(AuthCodeResponse content) {
        // Same rule as publishAccessTokenAction; called by ForgotPasswordAuthCodeListener for each
        // result not rejected with status 303.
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
        // This check, the stored-token lookup and any other throw here happen when the method is
        // called, not on subscription, so callers get them synchronously.
        if(!checkBasInitialised()){
            throw Lombok.sneakyThrow(ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded."));
        }

        String ssoId = null;

        // Prefers the stored auth code's SSO session id and falls back to the access token's; if
        // the fallback also fails its ASDKException is rethrown, while other exceptions from it
        // propagate as they are.
        try {
            AuthCode authCode = RasAgentImpl.getInstance().getStoredAuthCode(activity);
            ssoId = authCode.getSsoSessionId();
        } catch (Exception ex) {
            try {
                AccessToken accessToken = RasAgentImpl.getInstance().getStoredAccessToken(activity);
                ssoId = accessToken.getSsoSessionId();
            } catch (ASDKException e) {
                throw Lombok.sneakyThrow(e);
            }
        }
        BasClient apiClient = BasAgentImpl.getInstance(activity).authHelper;
        // One builder is shared by the tagger, init call, redirect and error stages of this chain,
        // and by every subscription to the returned observable.
        SessionAction.Builder builder = new SessionAction.Builder();
        BasClient.installRxErrorHandler();
        // The source receives the SSO id, password and emsisdn captured now, and every
        // subscription reuses these values.
        RegInitRequestBuilder sessionSource = new RegInitRequestBuilder(apiClient, userInfo, ssoId, password, emsisdn);
        // Stage order: RegInitRequestBuilder source, RegRequestStartTagger on each value,
        // RegInitCallFactory, RedirectUrlProvider and FinishPipelineFunction flatMaps,
        // FidoMessageConsumer on values, AuthErrorReporter on errors, the io switch,
        // AuthCodeResponseMapper, AuthCodeBioRegisteredHandler, BioTemplateEmailMapper, then the
        // two logging consumers.
        ObservableCreate create = new ObservableCreate<>(sessionSource);
        RegRequestStartTagger sessionConsumer = new RegRequestStartTagger(apiClient, builder);
        // ObservableDoOnEach takes onNext, onError, onComplete and onAfterTerminate in that order,
        // so an empty consumer in the second slot leaves values untouched and one in the third
        // leaves errors untouched.
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // This path passes true to the session function, follow-up function and follow-up error
        // consumer. enrollBiometric passes false to the same classes.
        Observable sessionObservable = new ObservableDoOnEach<>(create, sessionConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
                .flatMap(new RegInitCallFactory(apiClient, true, builder));
        // The init response's UAF message goes to the DorroTro client, whose logged answer the
        // finish request carries.
        Observable followUpObservable = sessionObservable.flatMap(new RedirectUrlProvider(apiClient, builder, "auth_code"))
                .flatMap(new FinishPipelineFunction(apiClient, userInfo, ssoId, password, true, emsisdn));
        FidoMessageConsumer followUpConsumer = new FidoMessageConsumer(apiClient);
        ObservableDoOnEach followUpEach = new ObservableDoOnEach<>(followUpObservable, followUpConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        AuthErrorReporter followUpErrorConsumer = new AuthErrorReporter(apiClient, true, builder);
        Observable followUpChecked = new ObservableDoOnEach<>(followUpEach, emptyConsumer, followUpErrorConsumer, emptyAction, Functions.EMPTY_ACTION);
        Scheduler scheduler = Schedulers.io();
        // subscribeOn runs the create source and every flatMap above on an io thread; observeOn
        // then hands the downstream stages to an io worker as well, keeping all of this work off
        // the subscribing thread.
        Observable followUpOnIo = followUpChecked.subscribeOn(scheduler).observeOn(scheduler);
        AuthCodeResponseMapper authCodeMapper = new AuthCodeResponseMapper(apiClient, userInfo);
        // A one-to-one map, unlike the flatMap that enrollBiometric uses at this point.
        ObservableMap authCodeMap = new ObservableMap<>(followUpOnIo, authCodeMapper);
        AuthCodeBioRegisteredHandler bioAuthCodeConsumer = new AuthCodeBioRegisteredHandler(userInfo);
        Observable authCodeObservable = new ObservableDoOnEach<>(authCodeMap, bioAuthCodeConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
                .flatMap(new BioTemplateEmailMapper(apiClient, hasGroupLines, emsisdn, userInfo));
        AuthCodeConsumer authCodeConsumer = new AuthCodeConsumer();
        ObservableDoOnEach authCodeEach = new ObservableDoOnEach<>(authCodeObservable, authCodeConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        AuthCodeErrorConsumer authCodeErrorConsumer = new AuthCodeErrorConsumer();
        // The outermost stage only logs errors and does not catch them, so subscribers still
        // receive onError.
        return new ObservableDoOnEach<>(authCodeEach, emptyConsumer, authCodeErrorConsumer, emptyAction, Functions.EMPTY_ACTION);
    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach enrollBiometric(UserInfo userInfo, String password, String emsisdn, boolean hasGroupLines) {
        if(!checkBasInitialised()){
            throw Lombok.sneakyThrow(ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded."));
        }

        String ssoId = null;

        // Reverse of registerBiometric: the stored access token's SSO session id is tried first
        // and the auth code's second.
        try {
            AccessToken accessToken = RasAgentImpl.getInstance().getStoredAccessToken(activity);
            ssoId = accessToken.getSsoSessionId();
        } catch (Exception ex) {
            try {
                AuthCode authCode = RasAgentImpl.getInstance().getStoredAuthCode(activity);
                ssoId = authCode.getSsoSessionId();
            } catch (ASDKException e) {
                throw Lombok.sneakyThrow(e);
            }
        }
        BasClient apiClient = BasAgentImpl.getInstance(activity).authHelper;
        SessionAction.Builder builder = new SessionAction.Builder();
        BasClient.installRxErrorHandler();
        RegInitRequestBuilder sessionSource = new RegInitRequestBuilder(apiClient, userInfo, ssoId, password, emsisdn);
        ObservableCreate create = new ObservableCreate<>(sessionSource);
        RegRequestStartTagger sessionConsumer = new RegRequestStartTagger(apiClient, builder);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        Observable sessionObservable = new ObservableDoOnEach<>(create, sessionConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
                .flatMap(new RegInitCallFactory(apiClient, false, builder));
        // The init response's UAF message goes to the DorroTro client, whose logged answer the
        // finish request carries.
        Observable followUpObservable = sessionObservable.flatMap(new RedirectUrlProvider(apiClient, builder, "access_token"))
                .flatMap(new FinishPipelineFunction(apiClient, userInfo, ssoId, password, false, emsisdn));
        FidoMessageConsumer followUpConsumer = new FidoMessageConsumer(apiClient);
        ObservableDoOnEach followUpEach = new ObservableDoOnEach<>(followUpObservable, followUpConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        AuthErrorReporter followUpErrorConsumer = new AuthErrorReporter(apiClient, false, builder);
        Observable followUpChecked = new ObservableDoOnEach<>(followUpEach, emptyConsumer, followUpErrorConsumer, emptyAction, Functions.EMPTY_ACTION);
        // As in registerBiometric, the io switch sits after the error reporter, so the session,
        // init and finish stages run on io and the token stages run after observeOn.
        Scheduler scheduler = Schedulers.io();
        Observable followUpOnIo = followUpChecked.subscribeOn(scheduler).observeOn(scheduler);
        // Uses flatMap with AccessTokenFlow where registerBiometric maps to an auth code, so this
        // chain emits access token responses that AccessTokenConsumer logs.
        Observable accessTokenMap = followUpOnIo.flatMap(new AccessTokenFlow(apiClient, userInfo, emsisdn));
        BioRegisteredHandler bioAccessTokenConsumer = new BioRegisteredHandler(apiClient, userInfo);
        Observable accessTokenObservable = new ObservableDoOnEach<>(accessTokenMap, bioAccessTokenConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
                .flatMap(new SendEmailAfterToken(apiClient, hasGroupLines, emsisdn, userInfo));
        AccessTokenConsumer accessTokenConsumer = new AccessTokenConsumer();
        ObservableDoOnEach accessTokenEach = new ObservableDoOnEach<>(accessTokenObservable, accessTokenConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        AccessTokenErrorConsumer accessTokenErrorConsumer = new AccessTokenErrorConsumer();
        return new ObservableDoOnEach<>(accessTokenEach, emptyConsumer, accessTokenErrorConsumer, emptyAction, Functions.EMPTY_ACTION);
    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach deRegisterBiometric(String mAlias, UserInfo userInfo, String emsisdn,
                                                        boolean hasGroupLines, TemplateId templateid) {
        if(!checkBasInitialised()){
            throw Lombok.sneakyThrow(ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded."));
        }
        // Unlike registration, no stored token is read before building the chain.
        BasClient apiClient = BasAgentImpl.getInstance(activity).authHelper;
        SessionAction.Builder builder = new SessionAction.Builder();
        BasClient.installRxErrorHandler();
        DeregisterRequestBuilder deregisterSource = new DeregisterRequestBuilder(apiClient, userInfo, emsisdn, mAlias);
        // DeregisterRequestBuilder gets the alias, emsisdn and userInfo; the same alias is also
        // given to DeregisterRequestFlow, MissingFlowErrorHandler and DeregisterEmailTransformer.
        ObservableCreate create = new ObservableCreate<>(deregisterSource);
        ApiRequestTracer deregisterConsumer = new ApiRequestTracer(apiClient, builder);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        Observable deregisterObservable = new ObservableDoOnEach<>(create, deregisterConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        Scheduler scheduler = Schedulers.io();
        // Here the io switch comes before DeregisterRequestFlow, so the create source, the tracer
        // and everything after run on io threads.
        Observable deregisterCall = deregisterObservable.subscribeOn(scheduler).observeOn(scheduler)
                .flatMap(new DeregisterRequestFlow(apiClient, builder, mAlias));
        BioRegistrationRefresher resultConsumer = new BioRegistrationRefresher(apiClient);
        ObservableDoOnEach resultEach = new ObservableDoOnEach<>(deregisterCall, resultConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        // Observes errors from every earlier stage, including DeregisterRequestFlow, and sits
        // before DeregisterResponseMapper2.
        MissingFlowErrorHandler errorConsumer = new MissingFlowErrorHandler(apiClient, builder, mAlias);
        ObservableDoOnEach errorEach = new ObservableDoOnEach<>(resultEach, emptyConsumer, errorConsumer, emptyAction, Functions.EMPTY_ACTION);
        DeregisterResponseMapper2 deregisterMapper = new DeregisterResponseMapper2(apiClient);
        ObservableMap deregisterMap = new ObservableMap<>(errorEach, deregisterMapper);
        // The transformer is applied directly, and Observable.wrap turns the ObservableSource it
        // returns into an Observable for the logging stages.
        Observable deregisterResult = Observable.wrap(new DeregisterEmailTransformer(apiClient, hasGroupLines, templateid, mAlias,
                emsisdn, userInfo).apply(deregisterMap));
        BasDeregisterConsumer basDeregisterConsumer = new BasDeregisterConsumer();
        ObservableDoOnEach deregisterEach = new ObservableDoOnEach<>(deregisterResult, basDeregisterConsumer, emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        BasDeregisterErrorConsumer basDeregisterErrorConsumer = new BasDeregisterErrorConsumer();
        // The last two stages log each BasDeregisterResponse and each error without altering
        // either.
        return new ObservableDoOnEach<>(deregisterEach, emptyConsumer, basDeregisterErrorConsumer, emptyAction, Functions.EMPTY_ACTION);
    }

    //endregion

    @Override
    public final ObservableDoOnEach submitConsent(String accessToken,
                                                  String authToken, String templateName,
                                                  Map requestParams) {
        // The accessToken argument is stored as userInfo.msisdn before the fetch, and the same
        // value is also passed to fetchAccessToken.
        userInfo.msisdn = accessToken;
        Observable observable = RasAgentImpl.getInstance().fetchAccessToken(context, requestParams, accessToken, authToken, templateName, FlowTypes.ACCESS_TOKEN_FLOW);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // NalControllerConsumer with index 1 sees each value and IndexedErrorConsumer with index 3
        // sees errors; doOnEach passes both on after the consumer runs unless that consumer
        // throws.
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this, 1), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        return new ObservableDoOnEach<>(each, emptyConsumer, new IndexedErrorConsumer(3), emptyAction, Functions.EMPTY_ACTION);
    }

    @Override
    public final ObservableCreate refreshSession(Context applicationContext,
                                                 String refreshToken,
                                                 String accessToken,
                                                 Map requestParams) {
        // Lazy: nothing starts until subscription; refreshToken becomes the source's userId and
        // accessToken its accountId.
        userInfo.msisdn = accessToken;
        return new ObservableCreate<>(new ForgotPasswordAccessTokenSource(this, applicationContext, refreshToken, accessToken, requestParams));
    }


    @Override
    public final ObservableCreate loginWithCredentials(Context applicationContext,
                                                       String authCode,
                                                       String clientId,
                                                       Map requestParams) {
        // authCode fills the userId slot and clientId the accountId slot of
        // ForgotPasswordAuthCodeSource, which starts the auth code variant on subscription.
        userInfo.msisdn = clientId;
        return new ObservableCreate<>(new ForgotPasswordAuthCodeSource(this, applicationContext, authCode, clientId, requestParams));
    }

    @Override
    public final ObservableCreate requestChallenge(String refreshToken, Map requestParams, boolean isCommonSSO, String env) {
        // These RunTimeVariables writes happen at call time, but the source reads the web view
        // action at subscribe time, so a call to another webview method in between changes the
        // launched action.
        RunTimeVariables.getInstance().setWebViewAction("Login");
        RunTimeVariables.getInstance().setAccessToken(!isCommonSSO);
        userInfo.msisdn = refreshToken;
        // Strips every occurrence of userinfo from response_selection in the caller's map, e.g.
        // 'openid userinfo' becomes 'openid ' with the space kept; a non-String or null value
        // under that key throws.
        if ((requestParams.containsKey("response_selection")) && (((String) requestParams.get("response_selection")).contains("userinfo"))) {
            String response_selection = (String) requestParams.get("response_selection");
            response_selection = response_selection.replace("userinfo", "");
            requestParams.put("response_selection", response_selection);
        }
        FallbackLoginAPIRequest fallbackLoginAPIRequest;
        fallbackLoginAPIRequest = new FallbackLoginAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(),
                userInfo.transId, requestParams);
        // The request is built now with the current transId and the action just set; only the
        // intent's action is read again later.
        return new ObservableCreate<>(new FallbackAccessTokenSource(this, env, fallbackLoginAPIRequest));
    }

    @Override
    public final ObservableCreate sendSmsCode(String refreshToken, Map requestParams, boolean isCommonSSO, String env) {
        RunTimeVariables.getInstance().setWebViewAction("Login");
        // Same setup as requestChallenge but without the response_selection edit, and the result
        // is an auth code observable.
        RunTimeVariables.getInstance().setAccessToken(!isCommonSSO);
        userInfo.msisdn = refreshToken;
        FallbackLoginAPIRequest fallbackLoginAPIRequest;
        fallbackLoginAPIRequest = new FallbackLoginAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(),
                userInfo.transId, requestParams);
        return new ObservableCreate<>(new FallbackAuthCodeSource(this, env, fallbackLoginAPIRequest));

    }

    @Override
    public final ObservableCreate requestOtp(String refreshToken, Map requestParams, String env) {
        RunTimeVariables.getInstance().setWebViewAction("SignUp");
        // Sign-up always sets the access token flag to true, whatever the SSO setting.
        RunTimeVariables.getInstance().setAccessToken(true);
        userInfo.msisdn = refreshToken;
        SignUpAPIRequest signUpAPIRequest;
        signUpAPIRequest = new SignUpAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(), userInfo.transId,
                requestParams);
        // SignUpAccessTokenSource accepts both result types from the webview and emits them as
        // AccessTokenResponse.
        return new ObservableCreate<>(new SignUpAccessTokenSource(this, env, signUpAPIRequest));

    }

    @Override
    public final ObservableCreate fetchTemplate(String refreshToken, Map requestParams, String env) {
        // Does not set the web view action, so the request uses whichever action the last Login or
        // SignUp call stored; the transId also comes from RunTimeVariables rather than userInfo.
        RunTimeVariables.getInstance().setAccessToken(false);
        userInfo.msisdn = refreshToken;
        SignUpAPIRequest signUpAPIRequest = new SignUpAPIRequest(refreshToken, RunTimeVariables.getInstance().getWebViewAction(),
                RunTimeVariables.getInstance().getTransId(),
                requestParams);
        // SignUpAuthCodeSource emits AuthCodeResponse values, and no action is published for them
        // by this class.
        return new ObservableCreate<>(new SignUpAuthCodeSource(this, env, signUpAPIRequest));
    }

    @Override
    public final ObservableDoOnEach unlinkDevice(String accessToken, String authToken, String templateId,
                                                 Map requestParams) {
        userInfo.msisdn = accessToken;
        Observable observable = RasAgentImpl.getInstance().fetchAuthCode(context,requestParams,accessToken, authToken, templateId);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Index 0 observes values and IndexedErrorConsumer index 2 observes errors, mirroring
        // submitConsent but around the auth code fetch.
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this, 0), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        return new ObservableDoOnEach<>(each, emptyConsumer, new IndexedErrorConsumer(2), emptyAction, Functions.EMPTY_ACTION);

    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach updatePassword(String accessToken, String templateId) {
        if(!checkBasInitialised()){
            throw Lombok.sneakyThrow(ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded."));
        }
        // Same observable source as clearSession without the trailing false argument;
        // NalControllerConsumer instances 2 and 3 watch values and errors.
        Observable observable = BasAgentImpl.getInstance(activity).fetchSessionData(userInfo, accessToken, templateId);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this,2), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        return new ObservableDoOnEach<>(each, emptyConsumer, new NalControllerConsumer(this, 3), emptyAction, Functions.EMPTY_ACTION);
    }

    @SneakyThrows
    @Override
    public final ObservableDoOnEach clearSession(String accessToken, String templateId) {
        if(!checkBasInitialised()) {
            throw Lombok.sneakyThrow(ExceptionHandler.getInstance().createCustomException(ExceptionCode.BIO_NOT_ENABLED, "BAS not loaded."));
        }
        // Passes false as an extra argument to fetchSessionData; indices 4 and 5 observe values
        // and errors.
        Observable observable = BasAgentImpl.getInstance(activity).fetchSessionData(userInfo, accessToken, templateId, false);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        ObservableDoOnEach each = new ObservableDoOnEach<>(observable, new NalControllerConsumer(this,4), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        return new ObservableDoOnEach<>(each, emptyConsumer, new NalControllerConsumer(this, 5), emptyAction, Functions.EMPTY_ACTION);
    }

    @Override
    public final ObservableCreate verifyAccount(String accessToken, boolean isAccessToken, Map requestParams, String pageKey, String refreshToken) {
        // Stored as the auth code flag at call time; the arguments map as refreshToken to loginId,
        // accessToken to pageName and pageKey to actionKey.
        RunTimeVariables.getInstance().setAuthCode(isAccessToken);
        return new ObservableCreate<>(new ServerActionPageSource(this, refreshToken, accessToken, pageKey, requestParams));
    }

    @Override
    public final boolean isEnrolled(String errorMessage) {
        String errorMsg = errorMessage;

        // Case-insensitive match: 'Error USER_Not_Enrolled' lowercases to 'error
        // user_not_enrolled', which contains 'user_not_enrolled', giving true; null or unrelated
        // text gives false.
        if (errorMsg != null) {
            errorMsg = errorMsg.toLowerCase();
        }
        return errorMsg != null && (errorMsg.contains("KEY_DISAPPEARED_PERMANENTLY".toLowerCase()) ||
                errorMsg.contains("AUTHENTICATOR_ACCESS_DENIED".toLowerCase()) ||
                errorMsg.contains("USER_NOT_ENROLLED".toLowerCase())
        );
    }

    @SneakyThrows
    @Override
    public final AccessToken getAccessToken(Context applicationContext) {
        // sneakyThrow lets the ASDKException escape although this signature does not declare it.
        try {
            return RasAgentImpl.getInstance().getStoredAccessToken(applicationContext);
        } catch (ASDKException e) {
            throw Lombok.sneakyThrow(e);
        }
    }

    @Override
    public final AuthCode getAuthCode(Context applicationContext) throws ASDKException {
        // Declares ASDKException openly, unlike getAccessToken.
        return RasAgentImpl.getInstance().getStoredAuthCode(applicationContext);
    }

    private boolean checkBasInitialised() {
        // Starts true; only a caught ClassNotFoundException, which is logged, turns the result
        // false, and each BAS-backed method then throws BIO_NOT_ENABLED.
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
