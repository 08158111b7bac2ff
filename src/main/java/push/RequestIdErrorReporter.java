/*
 * Records a failed push request validation as the doOnError step of postPushRequest. It adds crash
 * details and the current network time to the session builder shared with RequestIdStartTracker
 * and RequestIdValidator, then saves that action.
 */
package push;

import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class RequestIdErrorReporter implements Consumer<Throwable> {

    public final PushRepository repository;
    public final SessionAction.Builder sessionBuilder;

    public RequestIdErrorReporter(PushRepository repository, SessionAction.Builder sessionBuilder) {
        this.repository = repository;
        this.sessionBuilder = sessionBuilder;
    }

    @Override
    public final void accept(Throwable throwable) throws Exception {
        long time = repository.networkTime.getSystemOrCachedTime();
        GenerateRemReport.addCrashDetails(sessionBuilder, throwable, time, "bio_push");
        GenerateRemReport.recordSessionAction(repository.appContext, sessionBuilder.build(), "bio_push");
    }

}
