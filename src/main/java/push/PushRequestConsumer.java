/*
 * Logs the push-request response and clears loading; when the response marks the push as expired
 * it sets finished.
 */
package push;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.pushhandlersdk.model.PushRequestResponse;

import io.reactivex.functions.Consumer;

public final class PushRequestConsumer implements Consumer<PushRequestResponse> {

    public final BioPushViewModel viewModel;

    public PushRequestConsumer(BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(PushRequestResponse pushRequestResponse) {

        AsdkLog.d("Request Response : " + pushRequestResponse);
        viewModel.loading.set(false);
        if (pushRequestResponse.getIsExpired()) {
            // push was already expired
            viewModel.finished.setValue(true);
        }
    }
}
