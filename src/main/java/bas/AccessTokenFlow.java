/*
 * Turns a server response body into a cold Observable of AccessTokenResponse. Each subscription
 * runs AccessTokenSubscriber on that body, which reads session, userInfo and uuid back through its
 * parent field.
 */
package bas;

import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;

public final class AccessTokenFlow implements Function<String, ObservableSource<AccessTokenResponse>> {
    public final BasClient session;
    public final UserInfo userInfo;
    public final String uuid;

    public AccessTokenFlow(BasClient basClient, UserInfo userInfo, String uuid) {
        this.session = basClient;
        this.userInfo = userInfo;
        this.uuid = uuid;
    }

    @Override
    public ObservableSource<AccessTokenResponse> apply(String responseBody) {
        // Nothing is parsed here; the work waits until something subscribes, and each call gets
        // its own source.
        return new ObservableCreate<AccessTokenResponse>(
                new AccessTokenSubscriber(AccessTokenFlow.this, responseBody)
        );
    }

}
