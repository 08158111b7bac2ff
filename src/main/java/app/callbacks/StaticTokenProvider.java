/*
 * Returns the app token string fixed at construction on every request, passing a null token
 * through unchanged.
 */
package app.callbacks;

import com.instabug.library.networkv2.request.AppTokenProvider;

public final class StaticTokenProvider implements AppTokenProvider {
    public final String token;

    public StaticTokenProvider(String str) {
        this.token = str;
    }

    @Override // com.instabug.library.networkv2.request.AppTokenProvider
    public final String a() {
        return this.token;
    }
}
