/*
 * Turns the built registration init GeneralRequest into a network call by configuring the client's
 * networkCallable with the request's headers, URL, POST method and payload. It maps the Response
 * through RegInitResponseMapper, which reads this factory's session, builder and isAuthCode
 * fields, so those fields carry the report context into the response step.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Response;

/**
 * Sends the registration init request as a POST call and maps the response
 * with {@link RegInitResponseMapper}.
 */
public final class RegInitCallFactory implements Function<GeneralRequest, ObservableSource<String>> {

    public final boolean isAuthCode;
    public final BasClient session;
    public final SessionAction.Builder builder;

    public RegInitCallFactory(BasClient session, boolean isAuthCode, SessionAction.Builder builder) {
        this.session = session;
        this.isAuthCode = isAuthCode;
        this.builder = builder;
    }

    @Override
    public ObservableSource<String> apply(GeneralRequest request) throws Exception {
        // The label is set before the chain, so the call built below is named for registration
        // init.
        this.session.networkCallable.setName("Bas Reg Init");
        Observable<Response> observable = this.session.networkCallable
            .applyHeaders(request.getHeaders())
            .applyUrl(request.getUrl())
            .applyRequestMethod("POST")
            .applyPayload(request.getBody())
            .asObservable()
            .observeOn(Schedulers.io());

        // The request is passed along so the mapper can report the payload that was sent.
        return observable.map(new RegInitResponseMapper(this, request));
    }
}
