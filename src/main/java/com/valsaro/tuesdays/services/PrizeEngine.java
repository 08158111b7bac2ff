/*
 * Builds the HTTP clients for the prize service and hands out typed API proxies from them. The
 * getters call initializeIfNeeded, which runs the synchronized initialize once, guarded by a
 * volatile flag. Every adapter sends requests through the shared connectivityAwareUrlClient, with
 * 30-second timeouts. The adapters differ in endpoint, converter and headers: there is a lenient
 * JSON adapter and an authentication adapter. A third adapter turns responses into Strings, and
 * two more add Basic credentials, app version and IMEI headers. The non-JSON adapter's converter
 * reads the static lenientGsonConverter, so initialize must assign it first.
 */
package com.valsaro.tuesdays.services;

import android.content.Context;
import android.os.Process;
import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.squareup.okhttp.OkHttpClient;
import com.valsaro.tuesdays.components.AppVersionProvider;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ImeiProvider;
import com.valsaro.tuesdays.components.connection.ConnectivityAwareUrlClient;
import com.valsaro.tuesdays.components.connection.ConnectivityReceiver;
import com.valsaro.tuesdays.logging.AndroidLogger;
import com.valsaro.tuesdays.prizelogic.api.NotificationresourceApi;
import com.valsaro.tuesdays.prizelogic.api.OauthresourceApi;
import com.valsaro.tuesdays.prizelogic.api.OffersresourceApi;
import com.valsaro.tuesdays.prizelogic.api.ParticipantVerifyApi;
import com.valsaro.tuesdays.prizelogic.api.ParticipantsresourceApi;
import com.valsaro.tuesdays.prizelogic.api.PrizesresourceApi;
import com.valsaro.tuesdays.prizelogic.api.PromotionApi;
import com.valsaro.tuesdays.prizelogic.api.RewardsresourceApi;
import com.valsaro.tuesdays.prizelogic.api.UtilsresourceApi;
import com.valsaro.tuesdays.prizelogic.model.ErrorResponse;
import com.valsaro.tuesdays.services.caches.LenientGsonConverter;
import com.valsaro.tuesdays.services.caches.Preferences;
import com.valsaro.tuesdays.services.utils.LowercaseEnumTypeAdapterFactory;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.converter.GsonConverter;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

@EBean(scope = EBean.Scope.Singleton)
public class PrizeEngine {

    protected AndroidLogger androidLogger = new AndroidLogger("PrizeEngine");

    /**
     * Assigned in initialize and read by the converter built in buildNonJson, both when decoding
     * ErrorResponse bodies and when encoding request bodies.
     */
    private static LenientGsonConverter lenientGsonConverter;

    /**
     * Encodes "username:password" for the Basic header; String.getBytes replaces characters
     * outside ASCII with '?'.
     */
    private static final Charset usAsciiCharset = Charset.forName("US-ASCII");

    /**
     * Volatile so that the unlocked check in initializeIfNeeded sees the true written at the end
     * of initialize from another thread.
     */
    private volatile boolean isInitialized;

    @Bean
    protected ConnectivityReceiver connectivityReceiver;
    @Bean
    protected ConnectivityAwareUrlClient connectivityAwareUrlClient;
    @Bean
    protected ChangeFragment changeFragment;
    @Bean
    protected Preferences preferences;
    @Bean
    AppVersionProvider appVersionProvider;
    @Bean
    ImeiProvider imeiProvider;

    @RootContext
    Context context;

    private RestAdapter authAdapter;

    private RestAdapter basicAuthAdapter;

    private RestAdapter apiAdapter;

    private RestAdapter nonJsonResponseAdapter;

    private RestAdapter utilsAdapter;

    /**
     * Synchronized with a recheck of the flag, so two threads racing on first use build the
     * adapters only once; the second one waits and then skips.
     */
    public synchronized void initialize() {
        if (!isInitialized) {

            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.disableHtmlEscaping();
            // Dates arrive as epoch milliseconds
            gsonBuilder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong()));
            gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory());

            Gson gson = gsonBuilder.create();

            lenientGsonConverter = new LenientGsonConverter(gson);

            // One wrapped OkHttpClient serves all five adapters through
            // connectivityAwareUrlClient, so these timeouts apply to every request.
            OkHttpClient wrappedClient = new OkHttpClient();
            connectivityAwareUrlClient.setWrappedClient(wrappedClient);
            connectivityAwareUrlClient.setReadTimeout(30, TimeUnit.SECONDS);
            connectivityAwareUrlClient.setConnectTimeout(30, TimeUnit.SECONDS);
            connectivityAwareUrlClient.setWriteTimeout(30, TimeUnit.SECONDS);

            // apiAdapter and nonJsonResponseAdapter share the prize engine endpoint and differ
            // only in how responses are converted.
            this.apiAdapter = build(preferences.getPrizeEngineEndpoint(), connectivityAwareUrlClient);
            this.authAdapter = build(preferences.getAuthenticationEndpoint(), connectivityAwareUrlClient);

            // Credentials are read once here and baked into the interceptor's Authorization
            // header, because initialize never runs its body again after the flag is set.
            this.basicAuthAdapter = buildBasicAuthentication(preferences.getPrizeEngineEndpoint(), Preferences.getCmsUserName(), Preferences.getCmsPassword());
            this.nonJsonResponseAdapter = buildNonJson(preferences.getPrizeEngineEndpoint(), connectivityAwareUrlClient);
            this.utilsAdapter = buildBasicAuthentication(Preferences.getUtilsEndpoint(), Preferences.getCmsUserName(), Preferences.getCmsPassword());

            // Set last, after every adapter field is assigned, so no getter can pass the fast-path
            // check while an adapter is still null.
            isInitialized = true;
        }
    }

    /**
     * Each getter creates a new proxy with adapter.create on every call; the adapters themselves
     * are built only once.
     */
    public OauthresourceApi getOAuthApi() {
        initializeIfNeeded();
        return authAdapter.create(OauthresourceApi.class);
    }

    /**
     * Verify calls use the non-JSON adapter, so their methods can return String or ErrorResponse;
     * any other return type converts to null.
     */
    public ParticipantVerifyApi getVerifyApi() {
        initializeIfNeeded();
        return nonJsonResponseAdapter.create(ParticipantVerifyApi.class);
    }

    /**
     * The offers, rewards, prizes, participants, notification and promotion getters all create
     * their proxies from apiAdapter.
     */
    public OffersresourceApi getOffersApi() {
        initializeIfNeeded();
        return apiAdapter.create(OffersresourceApi.class);
    }

    public RewardsresourceApi getRewardsApi() {
        initializeIfNeeded();
        return apiAdapter.create(RewardsresourceApi.class);
    }

    public PrizesresourceApi getPrizesApi() {
        initializeIfNeeded();
        return apiAdapter.create(PrizesresourceApi.class);
    }

    public ParticipantsresourceApi getParticipantsApi() {
        initializeIfNeeded();
        return apiAdapter.create(ParticipantsresourceApi.class);
    }

    public NotificationresourceApi getNotificationApi() {
        initializeIfNeeded();
        return apiAdapter.create(NotificationresourceApi.class);
    }

    public PromotionApi getPromotionApi() {
        initializeIfNeeded();
        return apiAdapter.create(PromotionApi.class);
    }

    /**
     * Utils calls go to their own endpoint and carry the Basic credentials and device headers.
     */
    public UtilsresourceApi getUtilsApi() {
        initializeIfNeeded();
        return utilsAdapter.create(UtilsresourceApi.class);
    }


    /**
     * The fast path skips the lock once initialized; initialize rechecks the flag under the lock.
     */
    private void initializeIfNeeded() {
        if (!isInitialized) {
            initialize();
        }
    }

    /**
     * Each call builds a fresh Gson and LenientGsonConverter rather than using the static one. In
     * Retrofit 1, setExecutors takes the HTTP executor and then the callback executor, so
     * callbacks also run on background threads rather than the main thread. LogLevel.NONE means
     * the logger receives nothing.
     */
    private static RestAdapter build(String endpoint, ConnectivityAwareUrlClient client) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong()));
        gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory());

        Gson gson = gsonBuilder.create();


        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setConverter(new LenientGsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLogger("PrizeEngine"))
                .setExecutors(createDefaultHttpExecutor(Process.THREAD_PRIORITY_BACKGROUND), createDefaultHttpExecutor(Process.THREAD_PRIORITY_BACKGROUND))
                .setEndpoint(endpoint)
                .setClient(new OkClient(client));

        return builder.build();
    }

    /**
     * Decodes the body as UTF-8 and joins the lines with '\n', which normalizes line endings and
     * drops a trailing newline. For example, "a\r\nb\n" becomes "a\nb", and an empty stream gives
     * "".
     */
    private static String readString(InputStream is) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        String line = in.readLine();
        StringBuilder sb = new StringBuilder();
        boolean isFirstLine = true;
        while (line != null) {
            if (isFirstLine) {
                isFirstLine = false;
            } else {
                sb.append('\n');
            }
            sb.append(line);

            line = in.readLine();
        }
        return sb.toString();
    }

    /**
     * Request bodies are still JSON via the static lenient converter; only response handling
     * differs.
     */
    private static RestAdapter buildNonJson(String endpoint, ConnectivityAwareUrlClient client) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong()));
        gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory());

        RestAdapter.Builder builder = new RestAdapter.Builder();
        builder.setConverter(new Converter() {
            @Override
            public Object fromBody(TypedInput typedInput, Type type) throws ConversionException {
                // Stays null for any type other than ErrorResponse or String.
                Object result = null;
                try {
                    // Matches by Class identity, so a generic type such as List<String> matches
                    // neither branch and yields null.
                    if (type == ErrorResponse.class) {
                        result = lenientGsonConverter.fromBody(typedInput, type);
                    } else if (type == String.class) {
                        result = readString(typedInput.in());
                    }
                } catch (IOException e) {
                    // The IOException is wrapped so that Retrofit reports it as a conversion
                    // failure.
                    e.printStackTrace();
                    throw new ConversionException(e);
                }
                return result;
            }

            @Override
            public TypedOutput toBody(Object o) {
                return lenientGsonConverter.toBody(o);
            }
        }).setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(new AndroidLogger("PrizeEngine"))
                .setExecutors(createDefaultHttpExecutor(Process.THREAD_PRIORITY_BACKGROUND), createDefaultHttpExecutor(Process.THREAD_PRIORITY_BACKGROUND))
                .setEndpoint(endpoint)
                .setClient(new OkClient(client));

        return builder.build();
    }

    /**
     * A cached pool creates threads on demand, reuses idle ones and reclaims those idle for 60
     * seconds. The priority is set inside the thread's own run because Process.setThreadPriority
     * applies to the calling thread. All threads are named "PrizeEngine".
     */
    private static Executor createDefaultHttpExecutor(final int threadPriority) {
        return Executors.newCachedThreadPool(new ThreadFactory() {

            @Override
            public Thread newThread(final Runnable r) {
                return new Thread(() -> {
                    Process.setThreadPriority(threadPriority);
                    r.run();
                }, "PrizeEngine");
            }

        });
    }


    /**
     * Not static because the interceptor reads the instance fields appVersionProvider,
     * imeiProvider and context. For example, username "u" and password "p" give "u:p", which
     * encodes to "Basic dTpw". NO_WRAP keeps line breaks out of the header value.
     */
    private RestAdapter buildBasicAuthentication(String endpoint, final String username, final String password) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.disableHtmlEscaping();
        gsonBuilder.registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, typeOfT, context) -> new Date(json.getAsJsonPrimitive().getAsLong()));
        gsonBuilder.registerTypeAdapterFactory(new LowercaseEnumTypeAdapterFactory());
        String authorization = username + ':' + password;
        final String basic = "Basic " + Base64.encodeToString(authorization.getBytes(usAsciiCharset), Base64.NO_WRAP);

        Gson gson = gsonBuilder.create();

        RestAdapter.Builder builder = new RestAdapter.Builder();
        // Runs for each request, so the app version and IMEI are looked up every time, while the
        // Authorization value was fixed when the adapter was built. This adapter uses the plain
        // GsonConverter, not the lenient one.
        builder.setRequestInterceptor((RequestInterceptor) request -> {
            request.addHeader("Authorization", basic);
            request.addHeader("Accept", "application/json");
            request.addHeader("App-Version", appVersionProvider.getVersion(context));
            request.addHeader("Device-IMEI", imeiProvider.retriveIMEI(context));
        }).setConverter(new GsonConverter(gson))
                .setLogLevel(RestAdapter.LogLevel.NONE)
                .setLog(androidLogger)
                .setExecutors(createDefaultHttpExecutor(Process.THREAD_PRIORITY_BACKGROUND), createDefaultHttpExecutor(Process.THREAD_PRIORITY_BACKGROUND))
                .setEndpoint(endpoint)
                .setClient(new OkClient(connectivityAwareUrlClient));
        return builder.build();
    }

}
