/*
 * Stamps the request's URL as apiRoute, the provider name push, and an apiStartTime taken from the
 * repository's network time onto the session-action builder it was given.
 */
package push;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class PushRequestTracker implements Consumer<GeneralRequest> {

    public final PushRepository manager;
    public final SessionAction.Builder builder;

    public PushRequestTracker(PushRepository manager, SessionAction.Builder builder) {
        this.manager = manager;
        this.builder = builder;
    }

    @Override
    public void accept(GeneralRequest request) throws Exception {

        // Writes into the builder passed in rather than a new one, so other steps that hold the
        // same builder add to the same session action.
        builder.addExtraAction(new Pair<>("apiRoute", request.getUrl()), new Pair<>("apiProvider", "push"))
                .addTimestamp("apiStartTime", manager.networkTime.getSystemOrCachedTime());
    }
}
