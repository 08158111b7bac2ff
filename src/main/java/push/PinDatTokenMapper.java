/*
 * Extracts the DAT token for the PIN chain and, as a side effect, marks the view model as loading
 * again when the DAT arrives.
 */
package push;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.functions.Function;

public final class PinDatTokenMapper implements Function<DatResponse, String> {

    public final BioPushViewModel viewModel;

    public PinDatTokenMapper(BioPushViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public String apply(DatResponse datResponse) {

        viewModel.loading.set(true);
        return datResponse.getDatToken();
    }
}
