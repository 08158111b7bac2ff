// Stand-in for the rewards back end (the older rewards screens, com.valsaro.tmte), part of BackEndServer: the
// rewards configuration (launch animations) from stubs/standin/data/tmte/config.json, kept in memory and
// changed by PUT, the animation files under data/tmte/animations, and the app configuration that
// tuesday/auth/config answers (data/tuesday/config.json, as {"data": ...}, with the Magenta status of a password
// session's account from data/signin/accounts.json). It is not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.NoSuchFileException;
import java.util.Map;

final class RewardsBackEnd {

    private final BackEndServer server;
    private final JsonObject config;
    private final JsonObject appConfig;

    RewardsBackEnd(BackEndServer server) throws IOException {
        this.server = server;
        config = server.read("tmte/config.json").getAsJsonObject();
        server.route("GET", "/tmte/v1/config", this::getConfig);
        server.route("PUT", "/tmte/v1/config", this::putConfig);
        server.route("GET", "/tmte/v1/animations/{file}", this::animation);
        appConfig = server.read("tuesday/config.json").getAsJsonObject();
        server.route("GET", "/tuesday/auth/config", request -> {
            JsonObject answer = new JsonObject();
            answer.add("data", appConfig.deepCopy());
            // A Magenta member's status comes with the configuration of their password session.
            JsonObject account = server.signIn.account(request);
            if (account != null && account.has("magenta_status")) {
                answer.getAsJsonObject("data").add("magenta_status", account.get("magenta_status"));
            }
            return BackEndServer.Response.ok(answer);
        });
    }

    /** The configuration, with the animations' paths made into URLs of this server. */
    private synchronized BackEndServer.Response getConfig(BackEndServer.Request request) {
        JsonObject answer = config.deepCopy();
        String base = "http://" + request.header("Host") + "/";
        JsonObject launch = answer.getAsJsonObject("launchAnimation");
        for (String day : new String[] {"on_day", "off_day"}) {
            JsonObject animation = launch == null ? null : launch.getAsJsonObject(day);
            if (animation != null && animation.has("url") && !animation.get("url").getAsString().startsWith("http")) {
                animation.addProperty("url", base + animation.get("url").getAsString());
            }
        }
        return BackEndServer.Response.ok(answer);
    }

    /** Replaces the top-level entries that the body names. */
    private synchronized BackEndServer.Response putConfig(BackEndServer.Request request) {
        JsonObject changes = request.jsonBody();
        if (changes.size() == 0) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "nothing to change");
        }
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            config.add(entry.getKey(), entry.getValue());
        }
        return BackEndServer.Response.ok(config);
    }

    private BackEndServer.Response animation(BackEndServer.Request request) throws IOException {
        String file = request.pathParams.get("file");
        if (file.contains("..") || !file.endsWith(".json")) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "bad file name");
        }
        try {
            return BackEndServer.Response.ok(server.read("tmte/animations/" + file));
        } catch (NoSuchFileException e) {
            return BackEndServer.Response.error(404, "NOT_FOUND", "No animation " + file);
        }
    }
}
