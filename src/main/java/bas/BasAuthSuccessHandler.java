/*
 * Success hook for FidoMessageFlow that logs the content with a "basAuthFinish success: " prefix
 * and passes it to the session's updateFidoMessage.
 */
package bas;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;

import io.reactivex.functions.Consumer;

public final class BasAuthSuccessHandler implements Consumer<String> {
  public final FidoMessageFlow flow;

  public BasAuthSuccessHandler(FidoMessageFlow flow) {
    this.flow = flow;
  }

  @Override
  public final void accept(String content) {
    AsdkLog.v(LogFormatter.concatTwo("basAuthFinish success: ", content));
    flow.session.updateFidoMessage(content);
  }
}
