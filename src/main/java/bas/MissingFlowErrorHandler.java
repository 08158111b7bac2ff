/*
 * onError hook that finishes the shared builder with crash details under "missing_flow" and stores
 * and records the action. It then sends the report for flowName, as DeregisterResponseHandler does
 * on the success path.
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class MissingFlowErrorHandler implements Consumer<Throwable> {
  public final BasClient session;
  public final SessionAction.Builder builder;
  public final String flowName;

  public MissingFlowErrorHandler(BasClient session, SessionAction.Builder builder, String flowName) {
    this.session = session;
    this.builder = builder;
    this.flowName = flowName;
  }

  @Override
  public final void accept(Throwable error) throws Exception {
    // Unlike the per-flow failure handlers, this writes into the builder passed in, so request
    // data added earlier stays in the report.
    GenerateRemReport.addCrashDetails(builder, error, session.networkTime.getSystemOrCachedTime(), "missing_flow");
    SessionAction action = builder.build();
    session.pendingActions.add(action);
    GenerateRemReport.recordSessionAction(session.context, action, "missing_flow");
    GenerateRemReport.sendReportForFlow(session.context, flowName, "missing_flow");
  }
}
