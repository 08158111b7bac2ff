/*
 * RxJava flatMap step that passes a successful DatResponse on as a one-item stream. A failed one
 * becomes an error carrying its own exception, which ends the chain there.
 */
package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class DatResponseMapper implements Function<DatResponse, ObservableSource<DatResponse>> {

    @Override
    public final ObservableSource<DatResponse> apply(DatResponse it) {
        return it.isSuccess() ? Observable.just(it) : Observable.error(it.getASDKException());
    }
}
