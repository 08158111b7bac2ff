package bas;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

/**
 * Adds an authentication init failure to the session action and records it under the flow.
 */
public final class AuthResultLogger implements Consumer<Throwable> {

    public final BasClient session;
    public final SessionAction.Builder builder;
    public final String flow;

    public AuthResultLogger(BasClient session, SessionAction.Builder builder, String flow) {
        this.session = session;
        this.builder = builder;
        this.flow = flow;
    }

    @Override
    public void accept(Throwable error) throws Exception {
        GenerateRemReport.addCrashDetails(this.builder, error, this.session.networkTime.getSystemOrCachedTime(), this.flow);
        SessionAction action = this.builder.build();
        this.session.pendingActions.add(action);
        GenerateRemReport.recordSessionAction(this.session.context, action, this.flow);
    }
}
