package com.valsaro.tmte.utils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valsaro.tmte.models.splash.LaunchAnimation;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

/**
 * The rewards configuration that the back end serves, fetched in the background and kept until the
 * next fetch.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager INSTANCE = new RemoteConfigManager();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile JsonObject config;

    public static RemoteConfigManager getInstance() {
        return INSTANCE;
    }

    static String baseUrl() {
        // The back end named by the tworld.backend.url system property when it is set.
        String url = System.getProperty("tworld.backend.url", "https://rewards.example/");
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Fetches the configuration unless one is kept and force is false, then runs onFetched; a
     * failed fetch keeps the configuration fetched before.
     */
    public void fetchConfig(boolean force, Runnable onFetched) {
        if (!force && config != null) {
            onFetched.run();
            return;
        }
        executor.execute(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(baseUrl() + "tmte/v1/config").openConnection();
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    try (InputStream in = connection.getInputStream()) {
                        config = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                                .getAsJsonObject();
                    }
                } else {
                    Timber.w("Config fetch failed: %d", connection.getResponseCode());
                }
            } catch (IOException | RuntimeException e) {
                Timber.e(e, "Config fetch failed");
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
            onFetched.run();
        });
    }

    public LaunchAnimation getLaunchAnimation() {
        JsonObject current = config;
        if (current == null || !current.has("launchAnimation")) {
            return null;
        }
        return new Gson().fromJson(current.get("launchAnimation"), LaunchAnimation.class);
    }
}
