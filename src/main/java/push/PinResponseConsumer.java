/*
 * Decides what a PIN response means for the flow. A success publishes the response, a 400 below
 * three failures asks for another PIN, and anything else reports the failure and ends the flow.
 */
package push;

import android.text.TextUtils;

import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class PinResponseConsumer implements Consumer<PinResponse> {

    public final BioPushViewModel viewModel;

    public PinResponseConsumer(BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(PinResponse pinResponse) {

        viewModel.loading.set(false);

        PrimaryAppParams appParams = GenerateRemReport.getReportParams("bio_push");

        // Success needs status 200 and a null or empty error; a 200 that carries error text counts
        // as a failure.
        if (pinResponse.getStatusCode() == 200 && (pinResponse.getError() == null || TextUtils.isEmpty(pinResponse.getError()))) {

            viewModel.pinResponse.setValue(pinResponse);
        } else {

            if (pinResponse.getStatusCode() == 400) {
                viewModel.statusCode = 400;
            } else {
                viewModel.statusCode = 1;
            }

            // Counted for every failure, 5xx included, so failures add up across PIN attempts.
            viewModel.failureCount++;

            //failure flow
            if (viewModel.failureCount >= 3 || (pinResponse.getStatusCode() >= 500 &&
                    pinResponse.getStatusCode() < 600)) {
                // Example: three 400 responses in a row give failureCount 3 and end the flow here.
                // A first 503 ends it at once with systemMessage "1", because only 400 keeps its
                // own code.
                appParams.status = "failed";
                appParams.systemMessage = String.valueOf(viewModel.statusCode);

                if (pinResponse.getError() != null) {
                    appParams.userMessage = pinResponse.getError();
                }

                GenerateRemReport.sendReportForFlow(viewModel.context, viewModel.datAgent.getCurrentDat(), "bio_push");
                viewModel.finished.setValue(true);
                return;
            }

            // Only a 400 under the limit leaves the flow open for another PIN; other codes such as
            // 401 report failure and finish.
            if (viewModel.statusCode != 1) {
                viewModel.errorMessage.setValue("invalid_request");
            } else {
                appParams.status = "failed";
                appParams.systemMessage = String.valueOf(viewModel.statusCode);
                if (pinResponse.getError() != null) {
                    appParams.userMessage = pinResponse.getError();
                }
                GenerateRemReport.sendReportForFlow(viewModel.context, viewModel.datAgent.getCurrentDat(), "bio_push");
                viewModel.finished.setValue(true);
            }
        }
    }
}
