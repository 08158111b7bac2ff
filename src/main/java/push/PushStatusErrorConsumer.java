/*
 * Handles errors in the status-update chain: it clears loading, shows the throwable's message,
 * records it as crash details, and sends the bio_push report.
 */
package push;

import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.functions.Consumer;

public final class PushStatusErrorConsumer implements Consumer<Throwable> {

    public final BioPushViewModel viewModel;

    public PushStatusErrorConsumer(BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {

        viewModel.loading.set(false);
        // A CompositeException's own message is shown without unwrapping, unlike in
        // PushRequestErrorConsumer.
        if (throwable != null) {
            viewModel.errorMessage.setValue(throwable.getMessage());
        }

        SessionAction.Builder builder = new SessionAction.Builder();
        GenerateRemReport.addCrashDetails(builder, throwable, NetworkTime.getInstance().getSystemOrCachedTime(), "bio_push");

        SessionAction sessionAction = builder.build();

        GenerateRemReport.recordSessionAction(viewModel.context, sessionAction, "bio_push");
        GenerateRemReport.sendReportForFlow(viewModel.context,
                viewModel.datAgent != null ? viewModel.datAgent.getCurrentDat() : null, "bio_push");
    }
}
