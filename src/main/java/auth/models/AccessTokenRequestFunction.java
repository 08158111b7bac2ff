/*
 * Turns a GeneralRequest into a POST through the session's loginCallable and maps the HTTP
 * response to an AccessTokenResponse. The chain gives the callable the request's headers, URL and
 * body and runs the work on the io scheduler. Each response goes to an AccessTokenResponseMapper,
 * which reads back this object's client credentials, session, context and report name.
 */
package auth.models;

import android.content.Context;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.ProfileParams;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AccessTokenRequestFunction implements Function<GeneralRequest, ObservableSource<AccessTokenResponse>> {

    public final String clientId;
    public final String clientSecret;
    public final ProfileParams session;
    public final Context context;

    public final String reportName;

    public AccessTokenRequestFunction(ProfileParams session, String reportName, String clientId, String clientSecret, Context context) {
        this.session = session;
        this.reportName = reportName;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.context = context;
    }

    @Override
    public ObservableSource<AccessTokenResponse> apply(GeneralRequest request) {

        session.loginCallable.setName("Ras Access Token");
        // The name and terminate flag are set on the session's shared loginCallable itself, so
        // they stay in place after this call returns.
        session.loginCallable.setTerminate(false);

        return session.loginCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .asObservable()
                .observeOn(Schedulers.io())
                .map(new AccessTokenResponseMapper(this, request))
                .subscribeOn(Schedulers.io());
    }

}
