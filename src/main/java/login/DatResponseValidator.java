/*
 * Passes a DAT response on unchanged when isSuccess is true, and otherwise turns it into an error
 * source carrying its SDK exception. Later flatMap steps therefore receive only successful
 * responses.
 */
package login;

import com.valsaro.datsdk.model.DatResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class DatResponseValidator implements Function<DatResponse, ObservableSource<DatResponse>> {
    public final ObservableSource<DatResponse> apply(DatResponse dat) {
        ObservableSource result;
        if (dat.isSuccess()) {
            result = Observable.just(dat);
        } else {
            result = Observable.error(dat.getASDKException());
        }

        return result;
    }
}
