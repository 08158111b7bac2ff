/*
 * Marks the bio_push report as successful after a push request; it neither clears loading nor
 * sends the report.
 */
package push;

import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;

import io.reactivex.functions.Consumer;

public final class PushRequestSuccessConsumer implements Consumer<PushRequestResponse> {

    @Override
    public void accept(PushRequestResponse pushRequestResponse) {

        PrimaryAppParams appParams = GenerateRemReport.getReportParams("bio_push");
        appParams.status = "success";
    }
}
