/*
 * Handles errors from the push-request chain: it clears loading, publishes a readable message, and
 * records the throwable as crash details in the bio_push report before sending that report.
 */
package push;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.functions.Consumer;

import java.util.List;

public final class PushRequestErrorConsumer implements Consumer<Throwable> {

    public final BioPushViewModel viewModel;

    public PushRequestErrorConsumer(BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

        viewModel.loading.set(false);
        if (throwable != null) {
            String errorMsg = throwable.getMessage();

            // When several errors were combined, the first inner message is shown; for example, a
            // CompositeException of a timeout and a parse error shows the timeout's message. An
            // empty list keeps the outer message.
            if (throwable instanceof CompositeException) {
                List<Throwable> list = ((CompositeException) throwable).getExceptions();
                if (list.size() > 0) {
                    errorMsg = list.get(0).getMessage();
                }
            }

            viewModel.errorMessage.setValue(errorMsg);
        }

        SessionAction.Builder builder = new SessionAction.Builder();
        GenerateRemReport.addCrashDetails(builder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), "bio_push");

        SessionAction sessionAction = builder.build();

        GenerateRemReport.recordSessionAction(viewModel.context, sessionAction, "bio_push");
        // datAgent is null when its construction failed, so null is sent in place of the DAT.
        GenerateRemReport.sendReportForFlow(viewModel.context,
                viewModel.datAgent != null ? viewModel.datAgent.getCurrentDat() : null, "bio_push");
    }
}
