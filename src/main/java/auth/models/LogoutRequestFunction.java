/*
 * Builds the logout stream for a GeneralRequest: a POST through the session's profileCallable
 * whose responses LogoutResponseMapper converts into LogoutResponse objects on the io scheduler.
 * Subscribers first receive a fixed LogoutResponse with signed-out set to true and an empty call
 * list, and only after that the mapped server responses.
 */
package auth.models;

import android.content.Context;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.ras.ProfileParams;
import com.valsaro.ras.model.LogoutResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class LogoutRequestFunction implements Function<GeneralRequest, ObservableSource<LogoutResponse>> {
    public final ProfileParams session;
    public final Context context;

    public final String reportName;

    public LogoutRequestFunction(ProfileParams session, Context context, String reportName) {
        this.session = session;
        this.context = context;
        this.reportName = reportName;
    }

    @Override
    public ObservableSource<LogoutResponse> apply(GeneralRequest request) {

        // Only the name is set here, with no terminate flag, so profileCallable keeps whatever
        // terminate value it already had.
        session.profileCallable.setName("Ras Logout");

        // window(2) makes this stream emit inner observables of up to two mapped responses; their
        // responses are concatenated in order below.
        Observable<Observable<LogoutResponse>> logoutResponseObservable = session.profileCallable.applyHeaders(request.getHeaders())
                .applyUrl(request.getUrl())
                .applyRequestMethod("POST")
                .applyPayload(request.getBody())
                .asObservable()
                .observeOn(Schedulers.io())
                .map(new LogoutResponseMapper(this, request))
                .subscribeOn(Schedulers.io())
                .window(2);

        // Observable.concat subscribes to the server stream only after this single item has
        // completed, so the request starts after the signed-out response has been delivered.
        Observable<LogoutResponse> executeLogout = Observable.just(new LogoutResponse(Boolean.TRUE, new ArrayList<>()));

        // Emit a signed-out response right away, then the windowed server response
        return Observable.concat(executeLogout, Observable.concat(logoutResponseObservable));
    }
}
