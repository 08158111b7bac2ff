/*
 * Rx onNext hook for a registration finish request. Before the request is sent, it writes the
 * route, the provider "bas" and an apiStartTime stamp into the shared SessionAction builder.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class RequestActionLogger implements Consumer<GeneralRequest> {
  public final BasClient basManager;
  public final SessionAction.Builder actionBuilder;

  public RequestActionLogger(BasClient basManager, SessionAction.Builder actionBuilder) {
    this.basManager = basManager;
    this.actionBuilder = actionBuilder;
  }

  @Override
  public void accept(GeneralRequest finishRequest) throws Exception {
    actionBuilder
        .addExtraAction(
            new Pair("apiRoute", finishRequest.getUrl()),
            new Pair("apiProvider", "bas"))
        .addTimestamp("apiStartTime", basManager.networkTime.getSystemOrCachedTime());
  }
}
