/*
 * Implements ObservableOnSubscribe for GeneralRequest, the callback shape RxJava's
 * Observable.create takes as the source of a request stream.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Always fails with a NullPointerException on subscription.
 */
public final class RegRequestEmitter implements ObservableOnSubscribe<GeneralRequest> {

    @Override
    public void subscribe(ObservableEmitter<GeneralRequest> observableEmitter) throws Exception {
        throw null;
    }
}
