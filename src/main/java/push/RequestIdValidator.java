/*
 * Sends each built push request check as a GET through a new NetworkCallable and maps the Response
 * with PushRequestResponseMapper. The mapper receives this instance to reach the shared session
 * builder and the repository's clock and context.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class RequestIdValidator implements Function<GeneralRequest, ObservableSource<PushRequestResponse>> {

    public final PushRepository repository;
    public final SessionAction.Builder sessionBuilder;

    public RequestIdValidator(PushRepository repository, SessionAction.Builder sessionBuilder) {
        this.repository = repository;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public final ObservableSource<PushRequestResponse> apply(GeneralRequest request) {
        NetworkCallable callable = new NetworkCallable<>();
        callable.setName("Validate Push Request ID");
        return callable
                .applyUrl(request.getUrl())
                .applyRequestMethod("GET")
                .applyHeaders(request.getHeaders())
                .asObservable()
                .map(new PushRequestResponseMapper(this, request));
    }

}
