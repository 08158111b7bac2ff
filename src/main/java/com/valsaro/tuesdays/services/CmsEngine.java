/*
 * Builds the Retrofit client for the CMS API. initialize gives the shared connectivity-aware
 * client an OkHttp client and 30-second timeouts, reads the endpoint from preferences, and stores
 * the RestAdapter that build returns. getCmsApi then creates CmsresourceApi proxies from that
 * adapter. Every request carries authorization, JSON accept, app-version and device-IMEI headers.
 * The injected fields must be filled, as CmsEngine_ does, before initialize is called.
 */
package com.valsaro.tuesdays.services;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.squareup.okhttp.OkHttpClient;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.ImeiProvider;
import com.valsaro.tuesdays.components.connection.ConnectivityAwareUrlClient;
import com.valsaro.tuesdays.logging.AndroidLogger;
import com.valsaro.tuesdays.prizelogic.TokenHelper;
import com.valsaro.tuesdays.prizelogic.api.CmsresourceApi;
import com.valsaro.tuesdays.services.caches.Preferences;

import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class CmsEngine {

    protected ConnectivityAwareUrlClient connectivityAwareUrlClient;
    protected Preferences preferences;
    AppVersionProvider appVersionProvider;
    Context context;
    ImeiProvider imeiProvider;

    private RestAdapter adapter;

    private static final Charset usAsciiCharset = Charset.forName("US-ASCII");

    public void initialize() {
        connectivityAwareUrlClient.setWrappedClient(new OkHttpClient());

        connectivityAwareUrlClient.setReadTimeout(30L, TimeUnit.SECONDS);
        connectivityAwareUrlClient.setConnectTimeout(30L, TimeUnit.SECONDS);
        connectivityAwareUrlClient.setWriteTimeout(30L, TimeUnit.SECONDS);

        String cms = preferences.getCmsEndpoint();
        String userName = Preferences.getCmsUserName();
        String password = Preferences.getCmsPassword();

        adapter = build(cms, userName, password, connectivityAwareUrlClient);
    }

    /**
     * Throws IllegalStateException until initialize has stored an adapter; each call asks Retrofit
     * for a new proxy.
     */
    public CmsresourceApi getCmsApi() {
        if (adapter == null) {
            throw new IllegalStateException("CMSEngine not initialized");
        }
        return adapter.create(CmsresourceApi.class);
    }

    private RestAdapter build(String url, String user, String password, ConnectivityAwareUrlClient client) {
        // With HTML escaping off, characters such as < and & stay literal in serialized JSON.
        GsonBuilder converterBuilder = new GsonBuilder()
                .disableHtmlEscaping()
                .registerTypeAdapter(Date.class, new JsonDeserializer<Date>() {

                    @Override
                    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                            throws JsonParseException {

                        // Dates arrive as epoch milliseconds: 0 becomes the start of 1970 UTC,
                        // 86400000 one day later; a non-numeric value makes getAsLong throw.
                        return new Date(json.getAsJsonPrimitive().getAsLong());
                    }
                });

        // Read once per build, so every request from this adapter sends the same token.
        String token = TokenHelper.getBasicToken();

        Gson converter = converterBuilder.create();

        // The interceptor runs for each request, so the version and IMEI are fetched again every
        // time.
        RestAdapter.Builder builder = new RestAdapter.Builder()
                .setRequestInterceptor(request -> {
                    request.addHeader("Authorization", token);
                    request.addHeader("Accept", "application/json");
                    request.addHeader("App-Version", appVersionProvider.getVersion(context));
                    request.addHeader("Device-IMEI", imeiProvider.retriveIMEI(context));
                })
                .setConverter(new GsonConverter(converter))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLogger("CmsEngine"))
                .setExecutors(createDefaultHttpExecutor(android.os.Process.THREAD_PRIORITY_BACKGROUND),
                        createDefaultHttpExecutor(android.os.Process.THREAD_PRIORITY_BACKGROUND))
                .setEndpoint(url)
                .setClient(new OkClient(client));

        // The adapter runs HTTP calls and callbacks on two separate background pools, and log
        // level NONE stops Retrofit from writing request logs.
        return builder.build();
    }

    /**
     * Returns a cached pool that starts threads on demand and reuses idle ones; the argument
     * becomes each thread's Android priority.
     */
    private static Executor createDefaultHttpExecutor(final int threadCount) {
        return Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // Set inside the new thread, because the one-argument setThreadPriority
                        // changes the calling thread.
                        android.os.Process.setThreadPriority(threadCount);
                        try {
                            // Any Throwable escaping here is logged under the CmsEngine tag
                            // instead of propagating out of the thread.
                            r.run();
                        } catch (Throwable t) {
                            android.util.Log.e("CmsEngine", "Uncaught error on HTTP thread", t);
                        }
                    }
                }, "CmsEngine");
            }
        });
    }
}
