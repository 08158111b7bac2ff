/*
 * Rx error consumer that turns a failed finish call into a recorded SessionAction. It stamps the
 * error into the shared builder, builds the action, queues it on the client's pendingActions and
 * reports it under "auth_code" or "access_token".
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AuthErrorReporter implements Consumer<Throwable> {
  public final BasClient basManager;
  public final boolean isAuthCode;
  public final SessionAction.Builder actionBuilder;

  public AuthErrorReporter(
      BasClient basManager, boolean isAuthCode, SessionAction.Builder actionBuilder) {
    this.basManager = basManager;
    this.isAuthCode = isAuthCode;
    this.actionBuilder = actionBuilder;
  }

  @Override
  public void accept(Throwable error) throws Exception {
    String appName = isAuthCode ? "auth_code" : "access_token";
    long now = basManager.networkTime.getSystemOrCachedTime();
    // Uses network time if available, so crash timestamps agree with other server-side timings.
    GenerateRemReport.addCrashDetails(actionBuilder, error, now, appName);
    // Builds after the crash details are added, so the queued and the reported action both carry
    // them.
    SessionAction action = actionBuilder.build();
    basManager.pendingActions.add(action);
    GenerateRemReport.recordSessionAction(basManager.context, action, appName);
  }
}
