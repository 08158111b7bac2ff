/*
 * Turns a prepared GeneralRequest into the actual POST of a push status update and maps the raw
 * reply into a PushStatusResponse. The repository and the session-action builder are kept so that
 * PushStatusResponseMapper can add response timing and status to that same builder.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class PushStatusNetworkFunction implements Function<GeneralRequest, ObservableSource<PushStatusResponse>> {

    public final PushRepository manager;
    public final SessionAction.Builder builder;

    public PushStatusNetworkFunction(PushRepository manager, SessionAction.Builder builder) {
        this.manager = manager;
        this.builder = builder;
    }

    @Override
    public ObservableSource<PushStatusResponse> apply(GeneralRequest request) {

        // A new callable is created for each request, so separate updates do not share a URL,
        // headers or body.
        NetworkCallable callable = new NetworkCallable<>();
        callable.setName("Update Push Status");

        Observable networkObservable = callable
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyHeaders(request.getHeaders())
                .applyPayload(request.getBody())
                .asObservable();

        // The mapper gets this function for its builder and repository, and the request so that
        // the sent body can be reported alongside the reply; each emitted item must be an OkHttp
        // Response.
        PushStatusResponseMapper responseMapper = new PushStatusResponseMapper(this, request);

        return new ObservableMap<>(networkObservable, responseMapper);
    }
}
