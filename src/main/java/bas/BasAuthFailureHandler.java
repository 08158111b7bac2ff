/*
 * Error-side handler at the end of FidoMessageFlow's chain. It logs the failure, then builds a
 * crash report in a new builder and both stores and records it under the flow label.
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class BasAuthFailureHandler implements Consumer<Throwable> {
  public final FidoMessageFlow flow;

  public BasAuthFailureHandler(FidoMessageFlow flow) {
    this.flow = flow;
  }

  @Override
  public final void accept(Throwable error) throws Exception {
    AsdkLog.v("basAuthFinish failed: " + error.getMessage());
    BasClient session = flow.session;
    // isBio picks the label: true gives "bio_push" and false gives "auth_code".
    String flowName = flow.isBio ? "bio_push" : "auth_code";
    SessionAction.Builder builder = new SessionAction.Builder();
    GenerateRemReport.addCrashDetails(builder, error, session.networkTime.getSystemOrCachedTime(), flowName);
    SessionAction action = builder.build();
    session.pendingActions.add(action);
    GenerateRemReport.recordSessionAction(session.context, action, flowName);
  }

}
