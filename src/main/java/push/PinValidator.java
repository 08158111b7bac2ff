/*
 * Sends each built PIN request as a POST with its headers and JSON payload through a new
 * NetworkCallable, and maps the Response with PinResponseMapper. The mapper receives this instance
 * so it can reach the shared session builder and the repository's clock and context.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.pushhandlersdk.model.PinResponse;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class PinValidator implements Function<GeneralRequest, ObservableSource<PinResponse>> {

    public final PushRepository repository;
    public final SessionAction.Builder sessionBuilder;

    public PinValidator(PushRepository repository, SessionAction.Builder sessionBuilder) {
        this.repository = repository;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public final ObservableSource<PinResponse> apply(GeneralRequest request) {
        NetworkCallable callable = new NetworkCallable<>();
        callable.setName("Validate Push PIN");
        return callable
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyHeaders(request.getHeaders())
                .applyPayload(request.getBody())
                .asObservable()
                .map(new PinResponseMapper(this, request));
    }

}
