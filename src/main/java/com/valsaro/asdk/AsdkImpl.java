/*
 * Implements the SDK agent as one process-wide instance, cached per environment, that checks its
 * setup input, routes crashes and undeliverable RxJava errors, stores client, transaction and
 * environment values in the shared RunTimeVariables singleton, and prefetches a DAT. Most flow
 * methods return lazy RxJava chains. These first get a DAT or ID token through
 * DatObservableSubscriber, then hand off to profile, login, refresh or logout logic in other
 * agents, with ActivityDispatcher and REM report hooks around them. Several methods start a REM
 * report when they are called, before anyone subscribes. State moves through singletons
 * (RunTimeVariables, RasPrefs, UserInfo), so getInstance must run before other methods rely on
 * those values.
 */
package com.valsaro.asdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.valsaro.bassdk.BasAgentImpl;
import com.valsaro.commonssdk.ASDKConfiguration;
import com.valsaro.commonssdk.models.ASDKRequestConfig;
import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.prefs.ConfigurationPref;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLifeCycle;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.AsdkDateUtils;
import com.valsaro.datsdk.DatSdkAgentImpl;
import com.valsaro.datsdk.dat.DatAgentImplKt;
import com.valsaro.datsdk.dat.DatAgentInternal;
import com.valsaro.datsdk.model.DatResponse;
import com.valsaro.datsdk.utils.DatUtils;
import com.valsaro.environmentsdk.Environment;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.exceptionhandlersdk.utils.Strings;
import com.valsaro.fcmhandler.FCMHandlerImpl;
import com.valsaro.nalactivitysdk.models.NalView;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.pr.analyticssdk.sdk.activationid.ActivationId;
import com.valsaro.pr.analyticssdk.sdk.activationid.TraceId;
import com.valsaro.pr.analyticssdk.sdk.event.TmoAnalyticsSdk;
import com.valsaro.pr.analyticssdk.utils.AnalyticsPrefs;
import com.valsaro.pr.connectionsdk.sdk.ConnectionSdk;
import com.valsaro.pr.analyticssdk.sdk.event.schemabuilders.TmoAnalytics;
import com.valsaro.ras.LogoutRequest2;
import com.valsaro.ras.RasAgentImpl;
import com.valsaro.ras.model.LogoutResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.profile.ProfileTaskHelper;
import com.valsaro.ras.profile.V1FailureReporter;
import com.valsaro.ras.profile.ProfileV1Fetch;
import com.valsaro.ras.profile.V1RequestTimestampRecorder;
import com.valsaro.ras.profile.TransactionRequestEmitter;
import com.valsaro.ras.profile.ProfileTaskImpl;
import com.valsaro.ras.sdk.AgentObservableInterface;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;
import com.valsaro.remreporting.FlowTypes;

import app.callbacks.CrashReportHandler;
import app.callbacks.DatObservableSubscriber;
import app.callbacks.ActivityDispatcher;
import app.callbacks.SilentLoginFlow;

import auth.models.LogoutErrorHandler;
import auth.models.LogoutRequestFunction;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservablePublish;
import io.reactivex.internal.util.ConnectConsumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

/**
 * Default {@link AsdkAgent} implementation.
 */
public class AsdkImpl implements AsdkAgent {

    static {
        // Runs once when the class loads and replaces the RxJava global error handler for the
        // whole process, so errors with no subscriber to receive them go to handleRxError.
        RxJavaPlugins.setErrorHandler(AsdkImpl::handleRxError);
    }

    /**
     * Holds the cached agent. getInstance sets it to null and rebuilds it when the requested
     * environment differs from the one stored in RunTimeVariables.
     */
    public static AsdkImpl instance = null;
    /**
     * Static so that it survives when the instance is replaced. It keeps the last default handler
     * that was not a CrashReportHandler, so the handlers never wrap each other in a chain.
     */
    private static Thread.UncaughtExceptionHandler baseCrashHandler = null;
    /**
     * Static so that the process lifecycle observer is registered at most once per process,
     * however many flows start.
     */
    private static AppLifeCycle lifeCycleObserver = null;
    public final Context context;
    public DatSdkAgentImpl datSdkAgent;
    public DatAgentInternal datAgent;
    /**
     * Filled from ConfigurationPref.getInstance() during construction.
     */
    public ConfigurationPref configPref;
    /**
     * Optional NAL view override. launchNalView replaces it and getNalOverride reads it.
     */
    public NalView nalView;

    /**
     * Instantiates a new Asdk impl.
     *
     * @param context     the context
     * @param environment the environment
     * @param transId     the trans id
     * @param oauthParams the oauth params
     * @throws ASDKException the asdk exception
     */
    public AsdkImpl(Application context,
             final Environment environment,
             final String transId,
             final Map oauthParams) throws ASDKException {

        // Checks run in this order, so the first missing input decides the message. The client_id
        // check only applies when the key is present: a map without client_id passes, and clientId
        // below becomes null.
        if (context == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "Context is missing");
        } else if (environment == null) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "Environment is missing");
        } else if (Strings.INSTANCE.isBlank(transId)) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "transId is missing");
        } else if (oauthParams == null || oauthParams.isEmpty()) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "oauthParams is missing");
        } else if (oauthParams.containsKey("client_id") && Strings.INSTANCE.isBlank((String) oauthParams.get("client_id"))) {
            throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "client_id is missing in oauthParams");
        }
        this.context = context;

        // Wraps the default handler that was current before any instance installed one, so a new
        // instance replaces the handler installed by the one before it.
        Thread.UncaughtExceptionHandler currentHandler = Thread.getDefaultUncaughtExceptionHandler();
        // If the current default is already a CrashReportHandler from an earlier instance, the
        // saved base handler is kept, so each new CrashReportHandler wraps the original handler
        // and not the previous wrapper.
        if (!(currentHandler instanceof CrashReportHandler)) {
            baseCrashHandler = currentHandler;
        }
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this, context, baseCrashHandler));
        final String clientId = (String) oauthParams.get("client_id");

        final String environmentName = environment.name();
        AsdkLog.d("Initialize DAT from Asdk Wrapper");
        // The boolean result is discarded; the call only reads UserInfo, and any exception is
        // logged.
        isInitialized();
        datSdkAgent = DatSdkAgentImpl.getInstance(environmentName, clientId, transId);
        // Environment.valueOf(environmentName) turns the name back into the same enum constant
        // that was passed in.
        datAgent = DatAgentImplKt.DatAgentInternal(clientId, Environment.valueOf(environmentName), transId);
        RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
        // Null when no DorroTro device id has been stored.
        runTimeVariables.setDorroTroDeviceId(RasPrefs.getInstance().readString("com.valsaro.rassdk.noknokdeviceid", null));
        configPref = ConfigurationPref.getInstance();

        runTimeVariables.setSdkVersion("10.0.64.2");
        runTimeVariables.setTransId(transId);

        runTimeVariables.setClientId(clientId);

        AsdkLog.d("Initialize Environment from Asdk Wrapper");
        // getInstance compares against this stored name to decide whether to rebuild the instance.
        runTimeVariables.setEnvironment(environmentName);

        FCMHandlerImpl.Companion.getInstance(environment.toString());

        // Set only after the client id, trans id, version and environment are stored, so readers
        // of this flag see those values already filled.
        runTimeVariables.setAgentInitialized(true);

        AsdkLog.d("Prefetching DAT");
        // Picks the enriched DAT when DatUtils allows it for this context, otherwise the legacy
        // DAT. Either way the request starts now and does not wait for a later getDat call.
        if (DatUtils.canGetEnrichedDat(context)) {
            Observable enrichedDat = datSdkAgent.getEnrichedDat();
            Consumer emptyConsumer = Functions.emptyConsumer();
            Action emptyAction = Functions.EMPTY_ACTION;
            // logEnrichedDat runs on each emitted item. If it throws, doOnEach turns that into a
            // stream error.
            Observable loggedDat = new ObservableDoOnEach<>(enrichedDat, AsdkImpl::logEnrichedDat, emptyConsumer, emptyAction, emptyAction);
            // Fire-and-forget subscription: the empty error consumer swallows any DAT or logging
            // error, so the prefetch never throws out of the constructor.
            loggedDat.subscribe(new LambdaObserver<>(emptyConsumer, emptyConsumer, emptyAction, emptyConsumer));
        } else {
            Observable<DatResponse> legacyDat = datSdkAgent.getLDat();
            Action emptyAction = Functions.EMPTY_ACTION;
            Consumer emptyConsumer = Functions.emptyConsumer();
            // Only logs that a legacy DAT arrived; the token itself is never written to the log.
            legacyDat.subscribe(new LambdaObserver<>(response -> AsdkLog.d("Received LDat :[redacted]"), emptyConsumer, emptyAction, emptyConsumer));
        }

        // Field initializers run before the constructor body, so this is always null here and a
        // default NalView is always created.
        if (nalView == null) {
            nalView = new NalView();
        }

    }

    /**
     * Gets instance.
     *
     * @param context     the context
     * @param environment the environment
     * @param transId     the trans id
     * @param oauthParams the oauth params
     * @return the instance
     */
    public static synchronized AsdkImpl getInstance(Application context,
                                                    final Environment environment,
                                                    final String transId,
                                                    final Map oauthParams) {
        // Repeats the constructor checks, except the client_id one, so that bad input fails before
        // the cached instance is touched.
        try {
            if (context == null) {
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "Context is missing");
            } else if (environment == null) {
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "Environment is missing");
            } else if (Strings.INSTANCE.isBlank(transId)) {
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "transId is missing");
            } else if (oauthParams == null || oauthParams.isEmpty()) {
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "oauthParams is missing");
            }

            // On the first call RunTimeVariables has no environment from this class yet. After
            // that, a call with the same environment returns the cached instance, and its transId
            // and oauthParams are ignored.
            if (!environment.name().equals(RunTimeVariables.getInstance().getEnvironment())) {
                instance = null;
            }
            if (instance == null) {
                // If the constructor throws, instance stays null, so the next call tries again.
                instance = new AsdkImpl(context, environment, transId, oauthParams);
                AsdkContextProvider.initializeContextIfNeeded(context);
            }
            return instance;
        } catch (ASDKException e) {
            // rethrowUnchecked lets the checked ASDKException escape unchanged even though this
            // method declares no throws; the throw keyword only satisfies the compiler.
            throw rethrowUnchecked(e);
        }
    }

    /**
     * Sets the SDK language to English for "en", otherwise to Spanish.
     *
     * @param language      language parameter to set in asdk
     */
    public static void setLanguage2(String language) {
        // The comparison is exact and case-sensitive, so "EN" or "en-US" gives Spanish. A null
        // language throws NullPointerException.
        final AppLocale appLocale = language.equals("en") ? AppLocale.ENGLISH : AppLocale.SPANISH;
        RunTimeVariables.getInstance().setLanguage(appLocale.getId());
    }

    @Override
    public final Observable getDat() {
        return datSdkAgent.getDat();
    }

    /**
     * Login id and SSO TTL come from stored prefs and may be null when no session was saved. The
     * builder is returned unbuilt so that callers can add a flow result.
     */
    public final PrimaryAppParams.Builder newPrimaryAppParamsBuilder(final String flow) {
        PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder()
                .setFlowName(flow)
                .setAuthParams(RunTimeVariables.getInstance().getOauthParams())
                .setFlowComponent("login")
                .setLoginId(RasPrefs.getInstance().readString("com.valsaro.userId", null))
                .setSsoTtlRemaining(getSessionTtl())
                .setTransId(RunTimeVariables.getInstance().getTransId());
        return builder;
    }

    public final String getSessionTtl() {
        // Returns null when no TTL is stored. Otherwise it returns the decimal string of
        // Utility.secondsUntil applied to the stored value.
        String sessionTtl = com.valsaro.ras.utils.RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
        if (sessionTtl != null) {
            sessionTtl = "" + Utility.secondsUntil(sessionTtl);
        }
        return sessionTtl;
    }

    @Override
    public final ObservableDoOnEach authenticate(final Activity currentActivity,
                                                 final String deviceId,
                                                 final String deviceIdType) {
        ProfileTaskImpl profileTask = ProfileTaskImpl.getInstance(currentActivity);
        String transId = RunTimeVariables.getInstance().getTransId();
        Action emptyAction = Functions.EMPTY_ACTION;
        Consumer emptyConsumer = Functions.emptyConsumer();
        Observable profile;
        // The enabled profile task uses the shared V1 profile stream. Otherwise a local V1 chain
        // is built, and its REM report starts right away, at call time.
        if (profileTask.enabled) {
            profile = AgentObservableInterface.INSTANCE.getV1Profile();
        } else {
            ProfileTaskHelper helper = profileTask.helper;
            PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder()
                    .setFlowName("user_profile")
                    .setFlowComponent("login")
                    .setAuthParams(RunTimeVariables.getInstance().getOauthParams());
            String sessionTtl = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
            builder.setSsoTtlRemaining(sessionTtl != null ? "" + Utility.secondsUntil(sessionTtl) : null);
            builder.setTransId(RunTimeVariables.getInstance().getTransId());
            PrimaryAppParams params = builder.build();
            GenerateRemReport.startReport(helper.context, params, "user_profile");
            SessionAction.Builder sessionBuilder = new SessionAction.Builder();
            // The request, the timestamp recorder, the fetch and the failure reporter all share
            // one sessionBuilder, so timing and failure details end up in the same session action.
            ObservableCreate profileRequest = new ObservableCreate<>(new TransactionRequestEmitter(helper, transId, deviceId, deviceIdType));
            Observable profileResponse = new ObservableDoOnEach<>(profileRequest, new V1RequestTimestampRecorder(helper, sessionBuilder), emptyConsumer, emptyAction, emptyAction)
                    .flatMap(new ProfileV1Fetch(helper, sessionBuilder));
            profile = new ObservableDoOnEach<>(profileResponse, emptyConsumer, new V1FailureReporter(helper, sessionBuilder), emptyAction, emptyAction);
        }
        // UserProfileAction runs only on completion, so the user_profile report is sent after a
        // successful profile stream and not after an error. It receives deviceIdType as its token
        // argument.
        return new ObservableDoOnEach<>(profile, emptyConsumer, emptyConsumer, new UserProfileAction(currentActivity, deviceIdType), emptyAction);
    }

    @Override
    public final boolean isAuthenticated() {
        // Stays false when either lookup throws. It is true only when a session is stored and an
        // access token was read.
        boolean bAuthenticated = false;
        AccessToken token = null;
        try {
            token = RasAgentImpl.getInstance().getStoredAccessToken(this.context);
        } catch (ASDKException e) {
            AsdkLog.w(e);
        }
        try {
            bAuthenticated = (!Utility.isNoSessionStored() && token != null);
        } catch (ASDKException e) {
            AsdkLog.w(e);
        }
        return bAuthenticated;
    }

    @Override
    public final void launchNalView(NalView nalView) {
        this.nalView = nalView;
    }

    @Keep
    public NalView getNalOverride() {
        return nalView;
    }

    @Override
    public final Observable signOut(Map extraOauthParams) {
        final Context context = this.context;
        try {
            if (context == null) {
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, "Context should not be null");
            }

            // The logout report is started with result "success" before any logout request runs.
            final PrimaryAppParams logoutParams = newPrimaryAppParamsBuilder("logout")
                    .setFlowResult("success")
                    .build();
            logoutParams.setLoginId(com.valsaro.ras.utils.RasPrefs.getInstance().readString("com.valsaro.userId", null));
            GenerateRemReport.startReport(context, logoutParams, "logout");
            // Sets the logout and silent-login flags before the session check, so they change even
            // when the early return below is taken.
            RunTimeVariables.getInstance().setFromLogout(true);
            RunTimeVariables.getInstance().setSilentLogin(false);
            DatAgentInternal datSdkAgentInternal = datAgent;
            final String transId = datSdkAgentInternal != null ? datSdkAgentInternal.getDatTransId(): RunTimeVariables.getInstance().getTransId();

            ASDKConfiguration.INSTANCE.loadConfigurationFiles(RunTimeVariables.getInstance().getClientId(),
                    RunTimeVariables.getInstance().getEnvironment(), datAgent.getDatTransId());

            // Not-me users and regular users are checked against different session stores.
            if (RunTimeVariables.getInstance().isNotMeUser()) {
                if (!Utility.isNotMeSessionActive()) {
                    // With no active session there is nothing to revoke. A successful
                    // LogoutResponse with an empty list is returned without any network call.
                    return Observable.just(new LogoutResponse(true, new ArrayList<>()));
                }
            } else {
                if (!Utility.isSessionActive()) {
                    return Observable.just(new LogoutResponse(true, new ArrayList<>()));
                }
            }

            ObservableCreate dat = new ObservableCreate<>(new DatObservableSubscriber(this, 0));
            // DatObservableSubscriber in mode 0 emits the token. Each emitted token then starts
            // the logout chain.
            return dat.flatMap(token -> logout((String) token, extraOauthParams));
        } catch (ASDKException e) {
            AsdkLog.e(e);
            // Failures while setting up, including a null context, come back as an error stream
            // and are not thrown.
            return Observable.error(e);
        }
    }

    @Override
    public final AccessToken getAccessToken() {
        try {
            return RasAgentImpl.getInstance().getStoredAccessToken(context);
        } catch (ASDKException e) {
            // ASDKException reaches the caller unchecked, because this method declares no checked
            // exceptions.
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final Observable refreshToken(final Activity currentActivity,
                                         Map extraOauthParams) {
        // Replaces the shared OAuth params with the map given here before the refresh starts.
        RunTimeVariables.getInstance().setOauthParams(extraOauthParams);
        final BasAgentImpl basAgent = BasAgentImpl.getInstance(currentActivity);

        GenerateRemReport.startReport(currentActivity, newPrimaryAppParamsBuilder("access_token").build(), "access_token");

        Observable<DatResponse> datForASDK = datSdkAgent.getDatForASDK();
        // take(1) uses only the first DAT response, even if the source emits more, so one refresh
        // makes one session fetch.
        return datForASDK.take(1)
                .flatMap(datResponse -> fetchSession(basAgent, datResponse));
    }

    /**
     * @param currentActivity the current activity
     * @param extraOauthParams the oauth params
     * @return An observable that when subscribed will perform the request
     */
    @Override
    public final ObservableDoOnEach authenticateWithParams(final Activity currentActivity,
                                                              final Map extraOauthParams) {
        // Read before "display" is added, because after that put the map can never be empty and
        // the check below would never fire.
        final boolean paramsEmpty = extraOauthParams.isEmpty();
        extraOauthParams.put("display", "sdk");
        RunTimeVariables.getInstance().setOauthParams(extraOauthParams);
        Observable accessToken;
        try {
            PrimaryAppParams.Builder builder = newPrimaryAppParamsBuilder("access_token");
            builder.setFlowResult("success");
            // The report is started before validation, so it is recorded even when the params or
            // the activity turn out to be invalid.
            GenerateRemReport.startReport(currentActivity, builder.build(), "access_token");
            if (paramsEmpty) {
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            }
            if (currentActivity == null) {
                throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.MISSING_INPUT, "Context should not be null");
            }

            if (extraOauthParams.containsKey("language")) {
                setLanguage2((String) extraOauthParams.get("language"));
            }

            // A caller-supplied redirect_uri is kept; only a missing one is defaulted. The
            // caller's map is changed in place.
            if (!extraOauthParams.containsKey("redirect_uri")) {
                extraOauthParams.put("redirect_uri", "https://localhost");
            }

            // Mode 1 of DatObservableSubscriber supplies the token. The token value is not used;
            // each emission starts a SilentLoginFlow with a fresh UserInfo holding the current
            // client and trans ids.
            accessToken = new ObservableCreate<>(new DatObservableSubscriber(this, 1))
                    .flatMap(token -> {
                        UserInfo userInfo = new UserInfo();
                        userInfo.clientId = RunTimeVariables.getInstance().getClientId();
                        userInfo.transId = RunTimeVariables.getInstance().getTransId();
                        return new ObservableCreate<>(new SilentLoginFlow(this, currentActivity, userInfo, extraOauthParams));
                    });
        } catch (ASDKException e) {
            AsdkLog.e(e);
            accessToken = Observable.error(e);
        }

        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Both wrappers apply to the error stream too: ActivityDispatcher 0 sees each emitted item
        // and ActivityDispatcher 1 sees the error.
        ObservableDoOnEach reported = new ObservableDoOnEach<>(accessToken, new ActivityDispatcher(this, currentActivity, 0), emptyConsumer, emptyAction, emptyAction);
        return new ObservableDoOnEach<>(reported, emptyConsumer, new ActivityDispatcher(this, currentActivity, 1), emptyAction, emptyAction);
    }

    @Override
    public final Observable startSession(final Activity currentActivity,
                                         final ASDKRequestConfig asdkRequestConfig) {
        return AgentObservableInterface.INSTANCE.getAuthCode(currentActivity, asdkRequestConfig);
    }

    public final ObservableDoOnEach startFlow(final Activity currentActivity,
                                              final Map oauthParams, boolean isNotMeUser,
                                              FlowTypes flowType) {
        // One UUID serves as the trace id, the launch id and the activation id, so analytics and
        // connection events from this flow share one identifier.
        UUID uuid = UUID.randomUUID();
        TraceId.getInstance().setTraceId(uuid);
        ConnectionSdk.setLaunchId(uuid.toString());
        AnalyticsPrefs.init(AsdkContextProvider.context);
        ActivationId.getInstance().setActivationUuid(uuid);
        TmoAnalyticsSdk.initialize(AsdkContextProvider.context);

        // The observer is added only if lifecycle events are enabled when a flow starts. Once
        // added, it stays registered even if the flag is later turned off.
        if(RunTimeVariables.getInstance().isLifeCycleEventsEnabled()) {
            // Adds the observer once, on the first call while lifecycle events are enabled.
            if (lifeCycleObserver == null) {
                lifeCycleObserver = new AppLifeCycle();
                ProcessLifecycleOwner.get().getLifecycle().addObserver(lifeCycleObserver);
            }
        }
        Observable doObserve = new ObservableCreate<>(new DatObservableSubscriber(this, 3))
                .flatMap(idToken -> {
                    TmoAnalytics.userLoginAttempt("Silent Login", "Access Token").build();
                    // The ID token from mode 3 is passed as the fifth argument to
                    // fetchAccessToken, and each access token result then goes through
                    // SilentLoginFlow.
                    return RasAgentImpl.getInstance().fetchAccessToken(currentActivity, oauthParams, null, null, (String) idToken, flowType);
                })
                .flatMap(new SilentLoginFlow(this, currentActivity, flowType, oauthParams, isNotMeUser, 3));

        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // On error, records a failed silent-login outcome with the adjusted current time and the
        // formatted throwable as the reason.
        return new ObservableDoOnEach<>(doObserve, emptyConsumer, (Consumer<Throwable>) e -> TmoAnalytics.userLoginOutcome("Silent Login", "Access Token", false, AsdkDateUtils.currentAdjustedMillis())
                .setLoginFailReason(ExceptionHandler.getInstance().formatThrowable(e)).build(), emptyAction, emptyAction);
    }

    @Override
    public final ObservableDoOnEach registerDevice(final Activity currentActivity,
                                                   Map userOauthParams) {
        // toString runs before any check, so a null map throws NullPointerException here instead
        // of producing an error stream.
        AsdkLog.d("requestAccessToken is called:" + userOauthParams.toString());
        RunTimeVariables.getInstance().setOauthParams(userOauthParams);
        Observable observable;
        try {
            PrimaryAppParams.Builder builder = newPrimaryAppParamsBuilder("access_token");
            builder.setFlowResult("success");
            GenerateRemReport.startReport(currentActivity, builder.build(), "access_token");
            if (userOauthParams.size() == 0) {
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "OauthParams is null or size is zero");
            } else if (currentActivity == null) {
                throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.MISSING_INPUT, "Context should not be null");
            }

            if (userOauthParams.containsKey("language")) {
                setLanguage2((String) userOauthParams.get("language"));
            }

            if (!userOauthParams.containsKey("redirect_uri")) {
                userOauthParams.put("redirect_uri", "https://localhost");
            }
            userOauthParams.put("display", "sdk");
            Boolean isSessionActive;
            // Not-me users: an active not-me session is resumed with isNotMeUser set to true;
            // otherwise the not-me session is cleared and a new login starts.
            if (RunTimeVariables.getInstance().isNotMeUser()) {
                isSessionActive = Utility.isNotMeSessionActive();
                if(isSessionActive){
                    observable = startFlow(currentActivity, userOauthParams, true, FlowTypes.ACCESS_TOKEN_FLOW);
                }else{
                    Utility.clearNotMeSession();
                    observable = startNewLogin(currentActivity, userOauthParams);
                }
            } else {
                isSessionActive = Utility.isSessionActive();
                if(isSessionActive){
                    // An active regular session is resumed with linelinkoption set to "skip"; a
                    // missing session falls through to a new login.
                    userOauthParams.put("linelinkoption", "skip");
                    observable = startFlow(currentActivity, userOauthParams, false, FlowTypes.ACCESS_TOKEN_FLOW);
                }else{
                    observable = startNewLogin(currentActivity, userOauthParams);
                }

            }

        } catch (ASDKException e) {
            AsdkLog.e(e);
            observable = Observable.error(e);
        }

        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // Same wrapping as authenticateWithParams but with ActivityDispatcher modes 3 and 4.
        ObservableDoOnEach reported = new ObservableDoOnEach<>(observable, new ActivityDispatcher(this, currentActivity, 3), emptyConsumer, emptyAction, emptyAction);
        return new ObservableDoOnEach<>(reported, emptyConsumer, new ActivityDispatcher(this, currentActivity, 4), emptyAction, emptyAction);
    }

    @Override
    public final Observable verifyDevice(Activity activity,
                                         Map oauthParams) {
        try {
            // acr_values is the one required key here; a map without it returns an error stream
            // before any state changes.
            boolean hasAcrValues = oauthParams.containsKey("acr_values");
            if (!hasAcrValues) {
                throw ExceptionHandler.getInstance()
                        .createCustomException(ExceptionCode.MISSING_INPUT, "ACR value is missing in the oauthParams");
            }
            RunTimeVariables.getInstance().setOauthParams(oauthParams);
            // Cookie deletion is turned off only on this path. registerDevice then stores the
            // params and applies the language a second time.
            RunTimeVariables.getInstance().setShouldDeleteCookies(false);
            if (oauthParams.containsKey("language")) {
                setLanguage2((String) oauthParams.get("language"));
            }
            return registerDevice(activity, oauthParams);
        } catch (Exception e) {
            AsdkLog.e(e.getMessage());
            return Observable.error(e);
        }
    }

    public final ObservableCreate startNewLogin(final Activity currentActivity, final Map userOauthParams) throws ASDKException {
        // Stored session prefs are cleared before the shared UserInfo singleton is reset.
        if (!Utility.isNoSessionStored()) {
            Utility.clearSessionPrefs();
        }
        UserInfo userInfo = UserInfo.getInstance();
        userInfo.bioUpdateEmail = false;
        userInfo.clientId = RunTimeVariables.getInstance().getClientId();
        userInfo.primaryUser = true;
        userInfo.userId = com.valsaro.ras.utils.RasPrefs.getInstance().readString("com.valsaro.userId", null);
        // Every new login gets a fresh random trans id on the shared UserInfo, separate from the
        // agent's own trans id.
        userInfo.transId = UUID.randomUUID().toString();

        // Turns off keep-me-logged-in for the new login.
        RunTimeVariables.getInstance().setKeepMeLogin(false);
        return new ObservableCreate<>(new SilentLoginFlow(this, currentActivity, userInfo, userOauthParams));
    }

    public final void reportAccessTokenError(final Throwable throwable, final Context currentContext) {
        PrimaryAppParams primaryAppParams = GenerateRemReport.getReportParams("access_token");
        primaryAppParams.ssoTtlRemaining = getSessionTtl();
        SessionAction.Builder builder = new SessionAction.Builder();
        // Stays 0 when NetworkTime has no time, so the crash details still go out with a zero
        // timestamp.
        long systemOrCachedTime = 0L;
        try {
            systemOrCachedTime = NetworkTime.getInstance().getSystemOrCachedTime();
        } catch (CustomException.TimeNotAvailableException e) {
            AsdkLog.e("NetworkTime error" + e.getMessage());
        }
        GenerateRemReport.addCrashDetails(builder,
                throwable,
                systemOrCachedTime,
                "access_token");
        GenerateRemReport.recordSessionAction(currentContext, builder.build(), "access_token");
        // Stays null when reading the current DAT fails; the report is sent anyway.
        String currentDat = null;
        try {
            currentDat = datSdkAgent.getCurrentDat();
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        GenerateRemReport.sendReport(currentContext, primaryAppParams, currentDat, "access_token");
    }

    /**
     * Runs the configuration request once, if it has not been called yet.
     */
    public final void fetchConfigOnce(final Context context) {
        if (!RunTimeVariables.getInstance().isConfigServiceCalled()) {
            // publish().connect starts the request right away, without a subscriber, and the flag
            // is set straight after connecting. A failed request is therefore not retried by later
            // calls.
            Observable<DatResponse> dat = datSdkAgent.getDatForASDK();
            Observable responseObservable = dat.take(1)
                    .flatMap(new ActivityDispatcher(this, context, 2));
            ObservablePublish.create(responseObservable).connect(new ConnectConsumer());
            RunTimeVariables.getInstance().setConfigServiceCalled(true);
        }
    }
    @Override
    public final String createSignature(String body, Map headers) {
        // Every signing call builds a new PopImpl from the current PoP token TTL, so a TTL change
        // applies from the next call. This one signs as a POST.
        PopImpl popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return popToken.signPostWithPopWithBase64(body, headers);
    }

    @Override
    public final String signRequest(String url, Map params, boolean isPutBlankStr) {
        // Signs as a PUT; isPutBlankStr is passed through unchanged.
        PopImpl popToken = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return popToken.signPutWithPopWithBase64(url, params, isPutBlankStr);
    }

    @Override
    public final String resolveUrl(Map params, String url) {
        // Signs as a DELETE.
        PopImpl signDeleteWithPopWithBase64 = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return signDeleteWithPopWithBase64.signDeleteWithPopWithBase64(params, url);
    }

    @Override
    public final String buildRequestBody(String url, Map httpHeaders) {
        // Signs as a GET.
        PopImpl signGetWithPopWithBase64 = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
        return signGetWithPopWithBase64.signGetWithPopWithBase64(url, httpHeaders);
    }

    @Override
    public final boolean isInitialized() {
        // Returns UserInfo's bio-registered flag, not any state of this agent. Any exception is
        // logged and gives false.
        boolean isBioRegistered = false;
        try {
            isBioRegistered = UserInfo.getInstance().isBioRegistered();
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        return isBioRegistered;
    }

    private static void handleRxError(Throwable e) {
        // Undeliverable errors have no subscriber left, so they are only logged.
        if (e instanceof UndeliverableException) {
            AsdkLog.e(e);
        } else {
            Thread thread = Thread.currentThread();
            // On the JVM this returns the thread's own handler or else its ThreadGroup, which
            // passes the error on to the default handler installed in the constructor.
            Thread.UncaughtExceptionHandler uncaughtExceptionHandler = thread.getUncaughtExceptionHandler();
            if (uncaughtExceptionHandler != null) {
                uncaughtExceptionHandler.uncaughtException(thread, e);
            }
        }
    }

    private static void logEnrichedDat(Object response) throws ASDKException {
        DatResponse eDatResponse = (DatResponse) response;
        AsdkLog.d("Dat Type Requested:\n%s \nDat Type Received: %s: \nExpiry:%s \nDat Token:\n%s", "EDat",
                DatUtils.getDatTypeString(eDatResponse.getDatToken()),
                new SimpleDateFormat("MM/dd/yyyy 'at' hh:mm:ss zz").format(DatUtils.getDatExpirationDate(eDatResponse.getDatToken())),
                "[redacted]");
    }

    private Observable fetchSession(BasAgentImpl basAgentImpl, DatResponse datResponse) {
        if (datResponse.isSuccess()) {
            UserInfo userInfo = UserInfo.getInstance();
            // These fields are filled only when transId is null or empty. An existing transId
            // leaves them untouched, and a fresh random UUID is generated only in that case.
            if (userInfo.transId == null || userInfo.transId.isEmpty()) {
                userInfo.bioUpdateEmail = false;
                userInfo.clientId = RunTimeVariables.getInstance().getClientId();
                userInfo.primaryUser = true;
                userInfo.userId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
                userInfo.transId = UUID.randomUUID().toString();
            }
            return basAgentImpl.fetchSessionData(userInfo, RasAgentImpl.getInstance().getUuid(), datResponse.getDatToken());
        }
        // Wraps the ASDKException of a failed DAT as the cause of a plain Throwable.
        return Observable.error(new Throwable(datResponse.getASDKException()));
    }

    private Observable logout(String token, Map extrasParams) {
        RasAgentImpl rasAgent = RasAgentImpl.getInstance();
        // The shared flag chooses between the refactored logout and the legacy chain below. Both
        // receive the extra params.
        if (RunTimeVariables.getInstance().getUseRasRefactoredCode().get()) {
            return AgentObservableInterface.INSTANCE.logout(extrasParams);
        }
        // The legacy chain builds the request, then runs LogoutRequestFunction, with
        // LogoutErrorHandler attached on error.
        Observable logoutObservable = new ObservableCreate<>(new LogoutRequest2(rasAgent.helper, context, token, extrasParams))
                .flatMap(new LogoutRequestFunction(rasAgent.helper, context, token));
        // LogoutErrorHandler only watches errors; items and completion pass through unchanged.
        return new ObservableDoOnEach<>(logoutObservable, Functions.emptyConsumer(), new LogoutErrorHandler(rasAgent.helper, context, token), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because of erasure the cast is never checked, so any Throwable, checked ones included,
        // is thrown as is. The method never returns normally.
        throw (T) thrown;
    }
}
