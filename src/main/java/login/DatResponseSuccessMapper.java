package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Maps a {@link DatResponse} to an Observable with contents based on whether DAT was successful.
 * If DAT was successful, emits the response, otherwise throws its error.
 */
public final class DatResponseSuccessMapper implements Function<DatResponse, ObservableSource<DatResponse>> {
    /**
     * Success emits this one response; failure ends the stream with the response's own
     * ASDKException.
     */
    @Override
    public ObservableSource<DatResponse> apply(DatResponse r) {
        return r.isSuccess() ? Observable.just(r) : Observable.error(r.getASDKException());
    }
}
