/*
 * On each successful result of AccessTokenPipeline, logs the content with a "success: " prefix and
 * passes it to the session's updateFidoMessage.
 */
package bas;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import app.callbacks.LogFormatter;

import io.reactivex.functions.Consumer;

public final class AccessTokenSuccessHandler implements Consumer<String> {
    public final AccessTokenPipeline flow;

    public AccessTokenSuccessHandler(AccessTokenPipeline flow) {
        this.flow = flow;
    }

    @Override
    public final void accept(String content) {
        AsdkLog.v(LogFormatter.concatTwo("success: ", content));
        flow.session.updateFidoMessage(content);
    }
}
