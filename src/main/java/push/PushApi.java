package push;

import io.reactivex.internal.operators.observable.ObservableDoOnEach;

/**
 * postPushRequest takes the DAT token first; the other two calls take it last.
 */
public interface PushApi {

    ObservableDoOnEach postPushRequest(String datToken, String action);

    ObservableDoOnEach postPushStatus(String status, String requestId, String transId, String datToken);

    ObservableDoOnEach postPin(String pin, String transId, String rasToken, String datToken);
}
