/*
 * First step of the access-token password chain: a successful DatResponse passes through
 * unchanged, and a failed one becomes an error carrying its ASDK exception, so the submit step is
 * skipped and the error handlers run.
 */
package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class AccessTokenDatFilter implements Function<DatResponse, ObservableSource<DatResponse>> {
    @Override
    public final ObservableSource<DatResponse> apply(DatResponse datResponse) {
        final DatResponse nalResponse = datResponse;
        return nalResponse.isSuccess()
                ? Observable.just(nalResponse)
                : Observable.error(nalResponse.getASDKException());
    }
}
