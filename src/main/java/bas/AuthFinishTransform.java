/*
 * Flat-map step that sends an auth finish request over the client's shared NetworkCallable and
 * maps each reply string through AuthFinishResponseMapper. The mapper receives this transform and
 * the request, so the action builder and flags stored here are available to it; apply itself does
 * not read them.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

public final class AuthFinishTransform implements Function<GeneralRequest, ObservableSource<String>> {
  public final BasClient basManager;
  public final SessionAction.Builder actionBuilder;
  public final boolean isAuthCode;
  public final boolean isFromPush;

  public AuthFinishTransform(
      BasClient basManager,
      SessionAction.Builder actionBuilder,
      boolean isAuthCode,
      boolean isFromPush) {
    this.basManager = basManager;
    this.isAuthCode = isAuthCode;
    this.isFromPush = isFromPush;
    this.actionBuilder = actionBuilder;
  }

  @Override
  public ObservableSource<String> apply(GeneralRequest finishRequest) {

    // The NetworkCallable is one instance on the client, so each call reconfigures its name,
    // headers, URL, method and body before building the Observable.
    basManager.networkCallable.setName("Bas Auth Finish");

    Observable response = basManager.networkCallable
        .applyHeaders(finishRequest.getHeaders())
        .applyUrl(finishRequest.getUrl())
        .applyRequestMethod("POST")
        .applyPayload(finishRequest.getBody())
        .asObservable()
        .observeOn(Schedulers.io());
    return new ObservableMap<>(response, new AuthFinishResponseMapper(this, finishRequest));
  }
}
