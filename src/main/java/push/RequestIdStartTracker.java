/*
 * Runs as the doOnNext step of postPushRequest, just before the network call. It adds the request
 * URL as apiRoute, the provider push and an apiStartTime to the session builder shared with
 * RequestIdValidator and RequestIdErrorReporter.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class RequestIdStartTracker implements Consumer<GeneralRequest> {

    public final PushRepository repository;
    public final SessionAction.Builder sessionBuilder;

    public RequestIdStartTracker(PushRepository repository, SessionAction.Builder sessionBuilder) {
        this.repository = repository;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public final void accept(GeneralRequest request) throws Exception {
        sessionBuilder.addExtraAction(
                new Pair<>("apiRoute", request.getUrl()),
                new Pair<>("apiProvider", "push"))
                .addTimestamp("apiStartTime", repository.networkTime.getSystemOrCachedTime());
    }

}
