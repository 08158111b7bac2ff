/*
 * Stamps the shared SessionAction.Builder as a request goes out: the request URL as apiRoute, bas
 * as apiProvider and apiStartTime from the client's network time. It does the same tagging as
 * RegRequestStartLogger without the log line.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Adds the API route, provider and start time of a request to the session action.
 */
public final class RegRequestStartTagger implements Consumer<GeneralRequest> {

    public final BasClient session;
    public final SessionAction.Builder builder;

    public RegRequestStartTagger(BasClient session, SessionAction.Builder builder) {
        this.session = session;
        this.builder = builder;
    }

    @Override
    public void accept(GeneralRequest request) throws Exception {
        this.builder
            .addExtraAction(new Pair<String, String>("apiRoute", request.getUrl()), new Pair<String, String>("apiProvider", "bas"))
            .addTimestamp("apiStartTime", this.session.networkTime.getSystemOrCachedTime());
    }
}
