/*
 * Completes a status update: it clears loading, marks the bio_push report successful, sends it
 * with the current DAT, and logs the returned status.
 */
package push;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class PushStatusSuccessConsumer implements Consumer<PushStatusResponse> {

    public final BioPushViewModel viewModel;

    public PushStatusSuccessConsumer(BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(PushStatusResponse pushStatusResponse) {

        viewModel.loading.set(false);

        PrimaryAppParams appParams = GenerateRemReport.getReportParams("bio_push");
        // Set before sending, so the report goes out marked as a success.
        appParams.status = "success";

        GenerateRemReport.sendReportForFlow(viewModel.context, viewModel.datAgent.getCurrentDat(), "bio_push");

        AsdkLog.d("Success Response : " + pushStatusResponse.getStatus());
    }
}
