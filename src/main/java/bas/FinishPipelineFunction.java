/*
 * Builds, for each incoming message, the cold Observable for the registration finish. It runs
 * RegFinishRequestSource to build the signed request, then RequestActionLogger on that request,
 * then sends it through RegFinishTransform. RegFailureReporter handles any error on the combined
 * stream. A fresh SessionAction builder is shared by all three steps, so one action collects the
 * route, start time and error details of this attempt. Nothing is built or sent until the returned
 * source is subscribed.
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

public final class FinishPipelineFunction implements Function<String, ObservableSource<String>> {
  public final BasClient basManager;
  public final UserInfo userInfo;
  public final String sessionId;
  public final String uuid;
  public final boolean isAuthCode;
  public final String authorization;

  public FinishPipelineFunction(
      BasClient basManager,
      UserInfo userInfo,
      String sessionId,
      String uuid,
      boolean isAuthCode,
      String authorization) {
    this.basManager = basManager;
    this.userInfo = userInfo;
    this.sessionId = sessionId;
    this.uuid = uuid;
    this.isAuthCode = isAuthCode;
    this.authorization = authorization;
  }

  @Override
  public ObservableSource<String> apply(String messageExtra) {

    // A new builder per message keeps retries or parallel finishes from mixing their recorded
    // fields.
    final SessionAction.Builder actionBuilder = new SessionAction.Builder();

    // Set again on every call; it replaces the process-wide Rx handler each time.
    BasClient.installRxErrorHandler();

    ObservableCreate create =
        new ObservableCreate<>(
            new RegFinishRequestSource(
                basManager, userInfo, sessionId, uuid, messageExtra, isAuthCode, authorization));
    Consumer emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    // Uses the doOnEach argument order onNext, onError, onComplete, onAfterTerminate, so the
    // logger runs only on onNext and the later reporter only on onError.
    Observable finished =
        new ObservableDoOnEach<>(
                create, new RequestActionLogger(basManager, actionBuilder), emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
            .flatMap(new RegFinishTransform(basManager, isAuthCode, actionBuilder));
    return new ObservableDoOnEach<>(
        finished,
        emptyConsumer,
        new RegFailureReporter(basManager, isAuthCode, actionBuilder),
        emptyAction, Functions.EMPTY_ACTION);
  }
}
