/*
 * Handles errors of the registration steps. It stamps the shared SessionAction.Builder with crash
 * details and an end time, builds the action, queues it on pendingActions and then records it.
 * Unlike AuthFinishFailureReporter, it does not log the error and has no bio_push flow.
 */
package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

/**
 * Adds the failure to the session action and records the finished action.
 */
public final class RegFailureReporter implements Consumer<Throwable> {

    public final BasClient session;
    public final boolean isAuthCode;
    public final SessionAction.Builder builder;

    public RegFailureReporter(BasClient session, boolean isAuthCode, SessionAction.Builder builder) {
        this.session = session;
        this.isAuthCode = isAuthCode;
        this.builder = builder;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        // isAuthCode true gives auth_code and false gives access_token.
        String flow = this.isAuthCode ? "auth_code" : "access_token";
        long endTime = this.session.networkTime.getSystemOrCachedTime();
        GenerateRemReport.addCrashDetails(this.builder, error, endTime, flow);
        SessionAction action = this.builder.build();
        this.session.pendingActions.add(action);
        GenerateRemReport.recordSessionAction(this.session.context, action, flow);
    }
}
