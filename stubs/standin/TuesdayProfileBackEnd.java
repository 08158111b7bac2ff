// Stand-in for the rewards (Tuesdays) profile back end, part of BackEndServer: participants and the
// favorites catalog come from stubs/standin/data/tuesday/participants.json and are kept in memory. The
// participant is the one the participant-key header names; a missing or unknown key is refused with 401.
// It is not the real service: no login, counters or rewards are worked out here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

final class TuesdayProfileBackEnd {

    private final JsonArray categories;
    private final Map<String, JsonObject> participants = new LinkedHashMap<>();

    TuesdayProfileBackEnd(BackEndServer server) throws IOException {
        JsonObject data = server.read("tuesday/participants.json").getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        for (JsonElement element : data.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            participants.put(participant.get("participant_key").getAsString(), participant);
        }
        server.route("GET", "/tuesday/auth/profile", this::profile);
        server.route("GET", "/tuesday/auth/profile/favorites", this::favorites);
    }

    /** The rewards back end's error body, which the app's APIError reads. */
    static BackEndServer.Response error(int code, String errorCode, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("code", errorCode);
        error.addProperty("user_message", message);
        error.addProperty("system_message", message);
        return BackEndServer.Response.json(code, error);
    }

    private JsonObject participant(BackEndServer.Request request) {
        String key = request.header("participant-key");
        return key == null ? null : participants.get(key);
    }

    private BackEndServer.Response profile(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to see your profile");
        }
        JsonObject profile = participant.deepCopy();
        profile.remove("favorites");
        JsonObject favorites = favoritesOf(participant);
        boolean hasFavorites = participant.getAsJsonArray("favorites").size() > 0;
        profile.addProperty("has_favorites", hasFavorites);
        profile.addProperty("complete", hasFavorites && profile.has("birthday"));
        profile.add("favorites", favorites);
        return BackEndServer.Response.ok(profile);
    }

    private BackEndServer.Response favorites(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to see your favorites");
        }
        return BackEndServer.Response.ok(favoritesOf(participant));
    }

    /** The catalog with each item marked by whether the participant picked it. */
    private JsonObject favoritesOf(JsonObject participant) {
        JsonArray picked = participant.getAsJsonArray("favorites");
        JsonArray answer = new JsonArray();
        for (JsonElement element : categories) {
            JsonObject category = element.getAsJsonObject().deepCopy();
            for (JsonElement item : category.getAsJsonArray("items")) {
                item.getAsJsonObject().addProperty("favorited", picked.contains(item.getAsJsonObject().get("id")));
            }
            answer.add(category);
        }
        JsonObject favorites = new JsonObject();
        favorites.add("categories", answer);
        return favorites;
    }
}
