// Stand-in for the bug-reporting SDK's OkHttp network logger (com.instabug.library.okhttplogger), which no registry serves:
// requests pass through unchanged; the registered header names are kept, and no network log is recorded or sent.
package com.instabug.library.okhttplogger;

import com.instabug.library.model.NetworkLog;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import okhttp3.Interceptor;
import okhttp3.Response;

public class InstabugOkhttpInterceptor implements Interceptor {

    private final List<String> headers = new ArrayList<>();

    public void registerHeader(String name) {
        headers.add(name);
    }

    public void sanitizeRequest(NetworkLog log, String json) {
    }

    public void sanitizeResponse(NetworkLog log, String json) {
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
