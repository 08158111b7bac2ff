/*
 * Sends a GeneralRequest as a POST through the session's sessionCallable and maps the response to
 * an AuthCodeResponse through AuthCodeResponseMapper, always under the report name auth_code. The
 * callable is named, set not to terminate and given the request's headers, URL and body, plus two
 * 60,000 ms timeouts. The call then runs on the io scheduler.
 */
package auth.models;

import android.content.Context;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.ProfileParams;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class AuthCodeRequestFunction implements Function<GeneralRequest, ObservableSource<AuthCodeResponse>> {

    public final String clientId;
    public final ProfileParams session;
    public final Context context;

    public final String reportName;

    public AuthCodeRequestFunction(ProfileParams session, String clientId, Context context) {
        this.session = session;
        this.reportName = "auth_code";
        this.clientId = clientId;
        this.context = context;
    }

    @Override
    public ObservableSource<AuthCodeResponse> apply(GeneralRequest request) {

        session.sessionCallable.setName("Ras Auth Code");
        session.sessionCallable.setTerminate(false);

        // Each setTimeouts argument is 60 * 1000 = 60,000 ms, which is one minute.
        return session.sessionCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .setTimeouts(60 * 1000L, 60 * 1000L)
                .asObservable()
                .observeOn(Schedulers.io())
                .map(new AuthCodeResponseMapper(this, request))
                .subscribeOn(Schedulers.io());
    }
}
