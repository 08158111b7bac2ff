/*
 * Sends a templated email request and reports its outcome. sendEmail first starts a report with
 * fixed flow params, then returns a cold observable: on subscription it checks its inputs, builds
 * a JSON body and signed headers, posts them through the shared NetworkCallable, and hands the
 * reply to EmailResponseHandler, whose string result EmailSuccessMapper turns into a Boolean. The
 * appParams field is shared with the handler and the error consumer, which set its status and send
 * the report. One SessionAction.Builder per call gathers the timing and API details for that
 * report.
 */
package com.valsaro.bassdk.email;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.valsaro.bassdk.models.EmailRequest;
import com.valsaro.bassdk.models.TemplateId;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import app.callbacks.LogFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import kotlin.Pair;

public class EmailAgentImpl implements EmailAgent {
  /**
   * Sent as the request's platform field; for example a release of "14" gives "android 14".
   */
  public static final String osVersion = "android " + Build.VERSION.RELEASE;
  /**
   * Created eagerly at class load, so getInstance always returns this one object.
   */
  public static final EmailAgentImpl instance = new EmailAgentImpl();

  /**
   * Replaced on every sendEmail call; the response handler and the error consumer read this field
   * when they run, so they act on the params of the latest call.
   */
  public PrimaryAppParams appParams;

  /**
   * One client for every sendEmail call; each request sets its name, headers, URL, method and
   * payload again before use.
   */
  public final NetworkCallable networkCallable;

  public EmailAgentImpl() {
    this.networkCallable = new NetworkCallable();
  }

  @Keep
  public synchronized static EmailAgent getInstance() {
    return instance;
  }

  @Override
  @Keep
  public Observable<Boolean> sendEmail(final TemplateId templateId,
                                       final String authorization,
                                       final String uuid,
                                       final UserInfo userInfo,
                                       final Context context) {
    // The report is started when sendEmail is called, not when the observable is subscribed;
    // status begins as "success" and is changed to "failed" later by the handler or the error
    // consumer.
    final PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder();
    builder.flow = "nse_email";
    builder.flowComponent = "login";
    builder.status = "success";
    builder.authParams = RunTimeVariables.getInstance().getOauthParams();
    GenerateRemReport.startReport(
            context,
            this.appParams = builder.build(),
            "nse_email");
    final SessionAction.Builder actionBuilder = new SessionAction.Builder();

    // An exception thrown inside subscribe is delivered by ObservableCreate as onError, so each
    // failed check below ends the stream and reaches errorConsumer.
    final Observable observable = new ObservableCreate<>(
                    new ObservableOnSubscribe<GeneralRequest>() {
                      @Override
                      public void subscribe(ObservableEmitter<GeneralRequest> emitter) throws ASDKException {
                        // null checks
                        if (authorization == null || authorization.isEmpty()) {
                          ExceptionHandler.getInstance();
                          throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "dat is null or invalid");
                        }
                        if (uuid == null || uuid.isEmpty()) {
                          ExceptionHandler.getInstance();
                          throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "uuid is null or invalid");
                        }
                        if (userInfo == null) {
                          ExceptionHandler.getInstance();
                          throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_INPUT, "userInfo is null");
                        }
                        if (context == null) {
                          ExceptionHandler.getInstance();
                          throw ExceptionHandler.createCustomException(ExceptionCode.MISSING_APPLICATION_CONTEXT, "context is null");
                        }


                        // create url
                        final String emailApi = EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(RunTimeVariables.getInstance().getEnvironment(), "API_SEND_EMAIL");

                        // create request body
                        final EmailRequest emailRequest = new EmailRequest();
                        emailRequest.client = "SDK";
                        emailRequest.clientId = userInfo.clientId;
                        emailRequest.platform = osVersion;
                        emailRequest.transId = userInfo.transId;
                        emailRequest.uuid = uuid;
                        emailRequest.biometryType = BasUtils.getBiometryTypesString();

                        // With a null templateId, notificationProcess is left unset instead of
                        // failing the request.
                        if (templateId != null) {
                          emailRequest.notificationProcess = templateId.name();
                        }
                        emailRequest.lang = AppLocale.getLanguage(RunTimeVariables.getInstance().getLanguage()).getValue();
                        // The body text is produced once here, and this same string is signed,
                        // logged and sent.
                        final String emailRequestJson = emailRequest.toString();

                        // header creation
                        final HashMap map = LogFormatter.newSingletonMap("content-type", "application/json; charset=utf-8");
                        map.put("authorization", authorization);
                        map.put("accept-language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
                        map.put("x-device-id", DeviceUtils.computeDeviceId(context));
                        PopImpl pop = new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL());
                        // signPostWithPop receives the body and the headers put so far;
                        // x-authorization is added only after it returns, so it is not in the map
                        // that call sees.
                        final String encodedPop = pop.signPostWithPop(emailRequestJson, map);
                        map.put("x-authorization", encodedPop);

                        AsdkLog.i("emailRequest: " + emailRequestJson);
                        // Exactly one request is emitted per subscription, and the source then
                        // completes.
                        emitter.onNext(new GeneralRequest(emailApi, map, emailRequestJson));
                        emitter.onComplete();
                      }
                    }
            ).flatMap(new Function<GeneralRequest, ObservableSource<String>>() {
              @Override
              public ObservableSource<String> apply(GeneralRequest request) throws Exception {
                AsdkLog.d("sendEmail request body : " + request.getBody());
                networkCallable.setName("Bas Send Email");
                // apiStartTime is stamped here, just before the network observable is built,
                // together with the route and provider of this request.
                actionBuilder.addExtraAction(
                        new Pair<String, String>("apiRoute", request.getUrl()),
                        new Pair<String, String>("apiProvider", "nse")
                ).addTimestamp("apiStartTime", NetworkTime.getInstance().getSystemOrCachedTime());
                // observeOn(Schedulers.io()) moves the reply, and with it EmailResponseHandler,
                // onto an io thread.
                final Observable networkObservable = networkCallable.applyHeaders(request.getHeaders())
                        .applyUrl(request.getUrl())
                        .applyRequestMethod("POST")
                        .applyPayload(request.getBody())
                        .asObservable()
                        .observeOn(Schedulers.io());
                // The handler gets this agent so it can update appParams, and the request so its
                // body can be recorded next to the reply.
                final EmailResponseHandler responseHandler = new EmailResponseHandler(
                        EmailAgentImpl.this, templateId, actionBuilder, context, authorization, request);
                return new ObservableMap<>(networkObservable, responseHandler);
              }
            });
    // A non-200 reply still reaches this mapper, so the Boolean, not an error, carries that
    // outcome unless parsing fails.
    final ObservableMap successObservable = new ObservableMap<>(observable, new EmailSuccessMapper());
    // Handles errors from any stage above, from the input checks to JSON parsing in the handler or
    // mapper: it stamps apiEndTime, adds crash details, records the session action and sends the
    // report with status "failed".
    final Consumer errorConsumer = new Consumer<Throwable>() {
      @Override
      public void accept(Throwable throwable) throws Exception {
        appParams.status = "failed";
        actionBuilder.addTimestamp("apiEndTime", NetworkTime.getInstance().getSystemOrCachedTime());
        GenerateRemReport.addCrashDetails(actionBuilder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), "nse_email");
        GenerateRemReport.recordSessionAction(
                context,
                actionBuilder.build(),
                "nse_email");

        GenerateRemReport.sendReport(
                context,
                appParams,
                authorization,
                "nse_email");
      }
    };
    final Consumer emptyConsumer = Functions.emptyConsumer();
    final Action emptyAction = Functions.EMPTY_ACTION;
    // errorConsumer is the onError hook, so the error still reaches the subscriber after it runs;
    // onNext and completion add nothing.
    return new ObservableDoOnEach<>(successObservable, emptyConsumer, errorConsumer, emptyAction, emptyAction);
  }
}
