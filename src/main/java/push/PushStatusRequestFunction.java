/*
 * flatMap step of the status chain: it records the stored user id as the login id, then posts the
 * status with the view model's current requestId, the trans_id from params, and the DAT token.
 */
package push;

import com.valsaro.pushhandlersdk.model.PushStatusResponse;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class PushStatusRequestFunction implements Function<String, ObservableSource<PushStatusResponse>> {

    public final BioPushViewModel viewModel;
    public final String action;

    public PushStatusRequestFunction(BioPushViewModel viewModel, String action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public ObservableSource<PushStatusResponse> apply(String token) {

        String loginId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
        GenerateRemReport.getReportParams("bio_push").setLoginId(loginId);

        // requestId is read here, when the DAT arrives, so a value set after updatePushStatus was
        // called is still used.
        return viewModel.pushApi.postPushStatus(action, viewModel.requestId, (String) viewModel.params.get("trans_id"), token);
    }
}
