/*
 * Given a message string, builds the chain that finishes a FIDO authentication.
 * AuthFinishRequestSource makes the request with the device id, AuthRequestLogger sees it, and
 * AuthFinishTransform turns it into the response string. AuthFinishFailureReporter reports
 * failures, and BasAuthSuccessHandler or BasAuthFailureHandler end the chain. The logger,
 * transform and reporter share one SessionAction.Builder, so a single report collects the request
 * and its outcome.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.model.UserInfo;

import app.callbacks.LogFormatter;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

public final class FidoMessageFlow implements Function<String, ObservableSource<String>> {
  public final BasClient session;
  public final UserInfo userInfo;
  public final String uuid;
  public final String deviceId;
  public final boolean isBio;

  public FidoMessageFlow(BasClient session, UserInfo userInfo, String uuid, String deviceId, boolean isBio) {
    this.session = session;
    this.userInfo = userInfo;
    this.uuid = uuid;
    this.deviceId = deviceId;
    this.isBio = isBio;
  }

  @Override
  public final ObservableSource<String> apply(String basMessage) {
    AsdkLog.v(LogFormatter.concatTwo("fidoMessage ok: ", basMessage));
    UserInfo ui = userInfo;
    String s1 = uuid;
    String s2 = deviceId;
    final boolean isBio = this.isBio;
    BasClient session = this.session;
    // getClass() throws NullPointerException when session is null, so that case fails before any
    // stream is built.
    session.getClass();
    SessionAction.Builder builder = new SessionAction.Builder();
    BasClient.installRxErrorHandler();
    ObservableCreate<GeneralRequest> source =
        new ObservableCreate<GeneralRequest>(
            new AuthFinishRequestSource(session, ui, s1, basMessage, s2, true, isBio));
    Consumer emptyConsumer = Functions.emptyConsumer();
    Action emptyAction = Functions.EMPTY_ACTION;
    Observable observable = new ObservableDoOnEach<>(source, new AuthRequestLogger(session, builder), emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
        .flatMap(new AuthFinishTransform(session, builder, true, isBio));
    ObservableDoOnEach failureReported =
        new ObservableDoOnEach<>(observable, emptyConsumer, new AuthFinishFailureReporter(session, builder, true, isBio), emptyAction, Functions.EMPTY_ACTION);
    ObservableDoOnEach successLogged =
        new ObservableDoOnEach<>(failureReported, new BasAuthSuccessHandler(FidoMessageFlow.this), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
    // This outer onError hook runs after AuthFinishFailureReporter, so both see the same error.
    return new ObservableDoOnEach<>(successLogged, emptyConsumer, new BasAuthFailureHandler(FidoMessageFlow.this), emptyAction, Functions.EMPTY_ACTION);
  }
}
