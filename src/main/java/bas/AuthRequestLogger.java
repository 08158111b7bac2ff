/*
 * Rx onNext hook run when a finish request is emitted, before it is sent. It logs the request and
 * writes its route, the provider "bas" and an apiStartTime stamp into the shared SessionAction
 * builder that the error reporter later builds.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class AuthRequestLogger implements Consumer<GeneralRequest> {
  public final BasClient basManager;
  public final SessionAction.Builder actionBuilder;

  public AuthRequestLogger(BasClient basManager, SessionAction.Builder actionBuilder) {
    this.basManager = basManager;
    this.actionBuilder = actionBuilder;
  }

  @Override
  public void accept(GeneralRequest finishRequest) throws Exception {

    AsdkLog.v("basAuthFinish request: " + finishRequest);

    actionBuilder
        .addExtraAction(
            new Pair("apiRoute", finishRequest.getUrl()),
            new Pair("apiProvider", "bas"))
        .addTimestamp("apiStartTime", basManager.networkTime.getSystemOrCachedTime());
  }
}
