/*
 * Turns the built auth init GeneralRequest into a network call. It configures the client's
 * networkCallable with the request's headers, URL, POST method and payload, then maps the emitted
 * Response through AuthInitResponseMapper, passing it this factory and the request.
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
 * Sends the authentication init request as a POST call and maps the response
 * with {@link AuthInitResponseMapper}.
 */
public final class AuthInitCallFactory implements Function<GeneralRequest, ObservableSource<String>> {

    public final BasClient session;
    public final SessionAction.Builder builder;
    public final String sessionId;

    public AuthInitCallFactory(BasClient session, SessionAction.Builder builder, String sessionId) {
        this.session = session;
        this.builder = builder;
        this.sessionId = sessionId;
    }

    @Override
    public ObservableSource<String> apply(GeneralRequest request) throws Exception {
        // The name is set on networkCallable before the builder chain, so the call built below
        // carries the auth init label.
        this.session.networkCallable.setName("Bas Auth Init");
        // observeOn moves downstream work, including the map below, onto an RxJava IO scheduler
        // thread.
        Observable<Response> observable = this.session.networkCallable
            .applyHeaders(request.getHeaders())
            .applyUrl(request.getUrl())
            .applyRequestMethod("POST")
            .applyPayload(request.getBody())
            .asObservable()
            .observeOn(Schedulers.io());

        return observable.map(new AuthInitResponseMapper(this, request));
    }
}
