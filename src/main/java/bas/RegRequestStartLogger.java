/*
 * Logs the request with the basAuthInit prefix, then tags the shared SessionAction.Builder with
 * the request URL as apiRoute, bas as apiProvider and the client's current network time as
 * apiStartTime.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

/**
 * Logs the authentication init request and adds its API route, provider and
 * start time to the session action.
 */
public final class RegRequestStartLogger implements Consumer<GeneralRequest> {

    public final BasClient session;
    public final SessionAction.Builder builder;

    public RegRequestStartLogger(BasClient session, SessionAction.Builder builder) {
        this.session = session;
        this.builder = builder;
    }

    @Override
    public void accept(GeneralRequest dependencies) throws Exception {
        // The concatenation uses GeneralRequest's toString, so what is logged depends on that
        // method.
        AsdkLog.v("basAuthInit" + dependencies);

        this.builder
            .addExtraAction(new Pair<String, String>("apiRoute", dependencies.getUrl()), new Pair<String, String>("apiProvider", "bas"))
            .addTimestamp("apiStartTime", this.session.networkTime.getSystemOrCachedTime());
    }
}
