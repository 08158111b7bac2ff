/*
 * onNext hook that stamps each outgoing request into a shared SessionAction.Builder: the request
 * URL as apiRoute, "bas" as apiProvider, and apiStartTime from the session's network clock.
 * Because the builder is shared, a later response stage can add to the same record.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class ApiRequestTracer implements Consumer<GeneralRequest> {

  public final BasClient session;
  public final SessionAction.Builder builder;

  public ApiRequestTracer(BasClient session, SessionAction.Builder builder) {
    this.session = session;
    this.builder = builder;
  }

  @Override
  public final void accept(GeneralRequest request) throws Exception {
    SessionAction.Builder builder = this.builder;
    builder.addExtraAction(new Pair<>("apiRoute", request.getUrl()), new Pair<>("apiProvider", "bas"))
        .addTimestamp("apiStartTime", session.networkTime.getSystemOrCachedTime());
  }
}
