/*
 * Builds the reactive chain that finishes a non-FIDO authentication call for a given content
 * string. AuthFinishRequestSource produces the request, AuthRequestLogger sees it, and
 * AuthFinishTransform turns it into the response string. Two error stages then report failures,
 * and AccessTokenSuccessHandler hands a successful result to the session. The logger, the
 * transform and the failure reporter share one SessionAction.Builder, so they add to a single
 * report.
 */
package bas;

import com.valsaro.commonssdk.models.GeneralRequest;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;

public final class AccessTokenPipeline implements Function<String, ObservableSource<String>> {
    public final BasClient session;
    public final UserInfo userInfo;
    public final String uuid;
    public final String authorization;

    public AccessTokenPipeline(BasClient session, UserInfo userInfo, String uuid, String authorization) {
        this.session = session;
        this.userInfo = userInfo;
        this.uuid = uuid;
        this.authorization = authorization;
    }

    @Override
    public ObservableSource<String> apply(String content) {
        UserInfo ui = userInfo;
        String s1 = uuid;
        String s2 = authorization;
        BasClient session = this.session;
        // getClass() throws NullPointerException on a null session, so that case fails before any
        // stream is built.
        session.getClass();
        SessionAction.Builder builder = new SessionAction.Builder();
        BasClient.installRxErrorHandler();
        // The two false flags select the non-FIDO, non-bio variant; FidoMessageFlow builds the
        // same chain with true, its isBio value and a device id in place of the authorization
        // string.
        AuthFinishRequestSource pipeline = new AuthFinishRequestSource(session, ui, s1, content, s2, false, false);
        ObservableCreate<GeneralRequest> source = new ObservableCreate<>(pipeline);
        Consumer emptyConsumer = Functions.emptyConsumer();
        Action emptyAction = Functions.EMPTY_ACTION;
        // ObservableDoOnEach takes onNext, onError, onComplete and onAfterTerminate in that order,
        // so here only the onNext slot does work.
        Observable observable = new ObservableDoOnEach<>(source, new AuthRequestLogger(session, builder), emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
                .flatMap(new AuthFinishTransform(session, builder, false, false));
        ObservableDoOnEach failureReported =
                new ObservableDoOnEach<>(observable, emptyConsumer, new AuthFinishFailureReporter(session, builder, false, false), emptyAction, Functions.EMPTY_ACTION);
        ObservableDoOnEach successLogged =
                new ObservableDoOnEach<>(failureReported, new AccessTokenSuccessHandler(AccessTokenPipeline.this), emptyConsumer, emptyAction, Functions.EMPTY_ACTION);
        // This outer onError hook runs after AuthFinishFailureReporter, so both see the same
        // error.
        return new ObservableDoOnEach<>(successLogged, emptyConsumer, new AccessTokenErrorHandler(AccessTokenPipeline.this), emptyAction, Functions.EMPTY_ACTION);
    }
}
