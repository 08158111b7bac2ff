/*
 * Maps a content string to a cold Observable of AuthCodeResponse. Its subscription runs
 * AuthCodeResponseSource with this fetcher and the content, so the source can read session,
 * userInfo and isBio from here.
 */
package bas;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;

public final class AuthCodeFetcher implements Function<String, ObservableSource<AuthCodeResponse>> {
    public final BasClient session;
    public final UserInfo userInfo;
    public final boolean isBio;

    public AuthCodeFetcher(BasClient basClient, UserInfo userInfo, boolean isBio) {
        this.session = basClient;
        this.userInfo = userInfo;
        this.isBio = isBio;
    }

    @Override
    public ObservableSource<AuthCodeResponse> apply(String content) {
        // A new ObservableCreate is made on each call, so each content value gets its own source.
        return new ObservableCreate<AuthCodeResponse>(
                new AuthCodeResponseSource(this, content)
        );
    }
}
