/*
 * Runs as the doOnNext step of postPin, after the request is built and before the network call. It
 * adds the request URL as apiRoute, the provider pin and an apiStartTime to the session builder
 * shared with PinValidator and PinErrorReporter.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class PinStartTracker implements Consumer<GeneralRequest> {

    public final PushRepository repository;
    public final SessionAction.Builder sessionBuilder;

    public PinStartTracker(PushRepository repository, SessionAction.Builder sessionBuilder) {
        this.repository = repository;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public final void accept(GeneralRequest request) throws Exception {
        sessionBuilder.addExtraAction(new Pair<>("apiRoute", request.getUrl()),
                new Pair<>("apiProvider", "pin"))
                .addTimestamp("apiStartTime", repository.networkTime.getSystemOrCachedTime());
    }

}
