/*
 * Handles errors of the finish call. It logs the throwable, picks a flow name from the two flags,
 * and adds crash details and an end time to the shared SessionAction.Builder. It then builds the
 * action, queues it on the client's pendingActions list and records it under that flow.
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

/**
 * Logs the failure, adds it to the session action and records the finished action.
 */
public final class AuthFinishFailureReporter implements Consumer<Throwable> {

    public final BasClient session;
    public final SessionAction.Builder builder;
    public final boolean isBio;
    public final boolean isBioPush;

    public AuthFinishFailureReporter(BasClient session, SessionAction.Builder builder, boolean isBio, boolean isBioPush) {
        this.session = session;
        this.builder = builder;
        this.isBio = isBio;
        this.isBioPush = isBioPush;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        AsdkLog.v("basAuthFinish failure: " + error.getMessage());

        // isBioPush is consulted only when isBio is true: (true, true) gives bio_push, (true,
        // false) gives auth_code, and isBio false gives access_token whatever isBioPush holds.
        String flow = this.isBio ? this.isBioPush ? "bio_push" : "auth_code" : "access_token" ;
        long endTime = this.session.networkTime.getSystemOrCachedTime();
        GenerateRemReport.addCrashDetails(this.builder, error, endTime, flow);
        SessionAction action = this.builder.build();
        this.session.pendingActions.add(action);
        GenerateRemReport.recordSessionAction(this.session.context, action, flow);
    }
}
