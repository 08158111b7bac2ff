/*
 * Sends a deregister GeneralRequest as a POST through the session's networkCallable. The HTTP
 * response is mapped by DeregisterResponseHandler, which uses this flow's builder and flowName.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;
import io.reactivex.schedulers.Schedulers;

public final class DeregisterRequestFlow implements Function<GeneralRequest, ObservableSource<String>> {

  public final BasClient session;
  public final SessionAction.Builder builder;
  public final String flowName;

  public DeregisterRequestFlow(BasClient session, SessionAction.Builder builder, String flowName) {
    this.session = session;
    this.builder = builder;
    this.flowName = flowName;
  }

  @Override
  public final ObservableSource<String> apply(GeneralRequest request) {
    BasClient session = this.session;
    // setName changes the networkCallable held by the session itself, not a per-request copy.
    session.networkCallable.setName("Bas Deregister");
    // The URL, method, body and headers all come from the GeneralRequest built by
    // DeregisterRequestBuilder, and the response is then handled on the io scheduler.
    Observable networkObservable = session
        .networkCallable
        .applyUrl(request.getUrl())
        .applyRequestMethod("POST")
        .applyPayload(request.getBody())
        .applyHeaders(request.getHeaders())
        .asObservable()
        .observeOn(Schedulers.io());

    return new ObservableMap<>(networkObservable, new DeregisterResponseHandler(this, request));
  }
}
