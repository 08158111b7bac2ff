/*
 * Error-side handler at the end of the AccessTokenPipeline chain. It logs the failure, then stores
 * and records a crash report tagged "access_token" in the session's pending actions and through
 * GenerateRemReport.
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class AccessTokenErrorHandler implements Consumer<Throwable> {
    public final AccessTokenPipeline flow;

    public AccessTokenErrorHandler(AccessTokenPipeline flow) {
        this.flow = flow;
    }

    @Override
    public final void accept(Throwable error) throws Exception {
        AsdkLog.v("failed: " + error.getMessage());
        BasClient session = flow.session;
        // A fresh builder is used here, not the one the pipeline shares, so this report holds only
        // the crash details.
        SessionAction.Builder builder = new SessionAction.Builder();
        GenerateRemReport.addCrashDetails(builder, error, session.networkTime.getSystemOrCachedTime(), "access_token");
        SessionAction action = builder.build();
        session.pendingActions.add(action);
        GenerateRemReport.recordSessionAction(session.context, action, "access_token");
    }
}
