/*
 * flatMap step of the push-request chain: it records the stored user id as the login id, then
 * posts the request. The DAT token goes first here but last in postPushStatus and postPin.
 */
package push;

import com.valsaro.pushhandlersdk.model.PushRequestResponse;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.remmodule.GenerateRemReport;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class PushRequestFunction implements Function<String, ObservableSource<PushRequestResponse>> {

    public final BioPushViewModel viewModel;
    public final String action;

    public PushRequestFunction(BioPushViewModel viewModel, String action) {
        this.viewModel = viewModel;
        this.action = action;
    }

    @Override
    public ObservableSource<PushRequestResponse> apply(String datToken) {

        String loginId = RasPrefs.getInstance().readString("com.valsaro.userId", null);
        GenerateRemReport.getReportParams("bio_push").setLoginId(loginId);

        return viewModel.pushApi.postPushRequest(datToken, action);
    }
}
