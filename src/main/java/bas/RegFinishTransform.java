/*
 * Flat-map step that sends a registration finish request over the client's shared NetworkCallable
 * and maps each reply through RegFinishResponseMapper. The mapper receives this transform and the
 * request. A FidoUpdateLogger then sees each mapped value as onNext, and the whole chain is
 * subscribed on the io scheduler.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.schedulers.Schedulers;

public final class RegFinishTransform implements Function<GeneralRequest, ObservableSource<String>> {
  public final BasClient basManager;
  public final boolean isAuthCode;
  public final SessionAction.Builder actionBuilder;

  public RegFinishTransform(
      BasClient basManager, boolean isAuthCode, SessionAction.Builder actionBuilder) {
    this.basManager = basManager;
    this.isAuthCode = isAuthCode;
    this.actionBuilder = actionBuilder;
  }

  @Override
  public ObservableSource<String> apply(GeneralRequest finishRequest) {
    // The NetworkCallable is shared on the client, so name, headers, URL, method and body are
    // reset here before each request.
    basManager.networkCallable.setName("Bas Reg Finish");
    Observable response = basManager.networkCallable
        .applyHeaders(finishRequest.getHeaders())
        .applyUrl(finishRequest.getUrl())
        .applyRequestMethod("POST")
        .applyPayload(finishRequest.getBody())
        .asObservable();
    Scheduler scheduler = Schedulers.io();
    // observeOn hands replies to io before mapping, and the later subscribeOn also starts the call
    // on io, so neither the request nor the mapping runs on the caller's thread.
    Observable observed = response.observeOn(scheduler);
    ObservableMap mapped =
        new ObservableMap<>(observed, new RegFinishResponseMapper(this, finishRequest));
    Consumer onError = Functions.emptyConsumer();
    Action onComplete = Functions.EMPTY_ACTION;
    // Only an onNext hook is attached; errors and completion pass through to the failure reporter
    // set up by FinishPipelineFunction.
    return new ObservableDoOnEach<>(mapped, new FidoUpdateLogger(), onError, onComplete, Functions.EMPTY_ACTION)
        .subscribeOn(scheduler);
  }
}
