package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Filters out the flow if the DatResponse was not successful, passing the error along.
 */
public final class DatResponseSuccessFilter implements Function<DatResponse, ObservableSource<DatResponse>> {
    /**
     * Emits a successful response unchanged; a failure is passed on as its ASDKException, never
     * silently dropped.
     */
    @Override
    public ObservableSource<DatResponse> apply(DatResponse r) {
        return r.isSuccess() ? Observable.just(r) : Observable.error(r.getASDKException());
    }
}
