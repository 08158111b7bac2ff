// Stand-in for the rewards (Tuesdays) participant back end, part of BackEndServer: participants (profile,
// picked favorites, saved deals) and the favorites catalog come from stubs/standin/data/tuesday/participants.json
// and are kept in memory. The participant is the one the participant-key header names; a missing or unknown
// key is refused with 401. The wallet groups the saved deals into current and expired by today's date. It is
// not the real service: no login, counters or rewards are worked out here.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

final class RewardsParticipantBackEnd {

    private final JsonArray categories;
    private final Map<String, JsonObject> participants = new LinkedHashMap<>();

    RewardsParticipantBackEnd(BackEndServer server) throws IOException {
        JsonObject data = server.read("tuesday/participants.json").getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        for (JsonElement element : data.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            participants.put(participant.get("participant_key").getAsString(), participant);
        }
        server.route("GET", "/tuesday/auth/profile", this::profile);
        server.route("GET", "/tuesday/auth/profile/favorites", this::favorites);
        server.route("GET", "/tuesday/auth/wallet", this::wallet);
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
        profile.remove("wallet");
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

    private BackEndServer.Response wallet(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to see your deals");
        }
        String today = LocalDate.now().toString();
        JsonArray current = new JsonArray();
        JsonArray expired = new JsonArray();
        for (JsonElement element : participant.getAsJsonArray("wallet")) {
            JsonObject deal = element.getAsJsonObject().deepCopy();
            boolean isExpired = deal.get("expires_on").getAsString().compareTo(today) < 0;
            deal.addProperty("status", isExpired ? "expired" : "active");
            (isExpired ? expired : current).add(deal);
        }
        JsonArray groups = new JsonArray();
        groups.add(group("My deals", false, current));
        if (expired.size() > 0) {
            groups.add(group("Expired", true, expired));
        }
        JsonObject answer = new JsonObject();
        answer.add("wallet", groups);
        return BackEndServer.Response.ok(answer);
    }

    private static JsonObject group(String name, boolean expired, JsonArray deals) {
        JsonObject group = new JsonObject();
        group.addProperty("name", name);
        group.addProperty("is_expired_group", expired);
        group.add("deals", deals);
        return group;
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
