/*
 * Runs once the DAT token is known: it records the stored user id as the report's login id, then
 * posts the PIN.
 */
package push;

import com.valsaro.pushhandlersdk.model.PinResponse;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class PinRequestFunction implements Function<String, ObservableSource<PinResponse>> {

    public final BioPushViewModel viewModel;
    public final String action;

    public PinRequestFunction(BioPushViewModel viewModel, String action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public ObservableSource<PinResponse> apply(String token) {

        // A missing stored user id yields null, which is set as the login id as it is.
        String loginId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
        GenerateRemReport.getReportParams("bio_push").setLoginId(loginId);

        // The argument order follows postPin: the PIN held in action, trans_id from params, the
        // rasToken read by submitPin, then the DAT token.
        return viewModel.pushApi.postPin(action, (String) viewModel.params.get("trans_id"), viewModel.rasToken, token);
    }
}
