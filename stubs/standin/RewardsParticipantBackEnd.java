// Stand-in for the rewards (Tuesdays) participant back end, part of BackEndServer: participants (profile, picked
// favorites, saved deals) and the favorites catalog come from stubs/standin/data/tuesday/participants.json, incentive
// landing pages and the actions that save a deal or dismiss a home module from tuesday/landing-pages.json, the home
// modules from tuesday/home.json, reveal games and their prizes left from tuesday/games.json, wallet-pass links made
// per participant and campaign, prize winners' verified addresses and registrations; all kept in memory. Home is "on
// day" on Tuesdays and leaves out the modules the participant dismissed. The participant is the one the participant-
// key header names, else the first for a sign-in's bearer id token; none or an unknown key is refused with 401.
// The wallet groups the saved deals into current and expired by today's date. It is not the real service: no login,
// counters or rewards are worked out here.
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
    private final JsonArray avatars;
    private final JsonObject landingPages;
    private final JsonArray actions;
    private final JsonObject games;
    private final JsonObject home;
    private final Map<String, JsonObject> participants = new LinkedHashMap<>();
    private final BackEndServer server;

    RewardsParticipantBackEnd(BackEndServer server) throws IOException {
        this.server = server;
        JsonObject data = server.read("tuesday/participants.json").getAsJsonObject();
        categories = data.getAsJsonArray("categories");
        avatars = data.getAsJsonArray("avatars");
        JsonObject landing = server.read("tuesday/landing-pages.json").getAsJsonObject();
        landingPages = landing.getAsJsonObject("pages");
        actions = landing.getAsJsonArray("actions");
        games = server.read("tuesday/games.json").getAsJsonObject();
        home = server.read("tuesday/home.json").getAsJsonObject();
        for (JsonElement element : data.getAsJsonArray("participants")) {
            JsonObject participant = element.getAsJsonObject();
            participants.put(participant.get("participant_key").getAsString(), participant);
        }
        server.route("GET", "/tuesday/auth/profile", this::profile);
        server.route("GET", "/tuesday/auth/profile/favorites", this::favorites);
        server.route("GET", "/tuesday/auth/wallet", this::wallet);
        server.route("GET", "/tuesday/auth/profile/edit", this::editProfile);
        server.route("PUT", "/tuesday/auth/profile", this::updateProfile);
        server.route("GET", "/tuesday/auth/incentive/landingpage/{incentiveId}/details", this::landingPage);
        server.route("POST", "/tuesday/auth/interaction/action", this::interactionAction);
        server.route("POST", "/tuesday/auth/interaction/incentive", this::incentiveInteraction);
        server.route("GET", "/tuesday/auth/game/{gameId}/reveal", this::reveal);
        server.route("POST", "/tuesday/auth/game/play", this::play);
        server.route("GET", "/tuesday/auth/home", this::home);
        server.route("POST", "/tuesday/auth/createAdaptiveLink", this::createAdaptiveLink);
        server.route("POST", "/tuesday/auth/prize/address/verify", this::verifyAddress);
        server.route("POST", "/tuesday/auth/prize/register", this::registerPrize);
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
        if (key == null && server.signIn.signedIn(request)) {
            // The discover BFF clients send no participant key: the signed-in line's token is the first participant's.
            return participants.values().iterator().next();
        }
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
        profile.remove("avatar_id");
        JsonObject avatar = avatar(participant);
        if (avatar != null) {
            profile.add("avatar", avatar);
        }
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

    private JsonObject avatar(JsonObject participant) {
        for (JsonElement element : avatars) {
            if (participant.has("avatar_id") && element.getAsJsonObject().get("id").equals(participant.get("avatar_id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject editable(JsonObject participant) {
        JsonObject answer = new JsonObject();
        answer.add("first_name", participant.get("first_name"));
        answer.add("last_name", participant.get("last_name"));
        if (participant.has("birthday")) {
            answer.add("birthday", participant.get("birthday"));
        }
        answer.addProperty("complete", participant.has("birthday") && participant.getAsJsonArray("favorites").size() > 0);
        JsonArray choices = new JsonArray();
        for (JsonElement element : avatars) {
            JsonObject choice = element.getAsJsonObject().deepCopy();
            choice.addProperty("selected", choice.get("id").equals(participant.get("avatar_id")));
            choices.add(choice);
        }
        answer.add("avatars", choices);
        return answer;
    }

    private BackEndServer.Response editProfile(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to edit your profile");
        }
        return BackEndServer.Response.ok(editable(participant));
    }

    /**
     * Names are letters, spaces, apostrophes, hyphens and periods (first up to 15, last up to 30); a
     * birthday must be a real date and is kept only while none is stored.
     */
    private BackEndServer.Response updateProfile(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to edit your profile");
        }
        JsonObject body = request.jsonBody();
        String first = body.has("first_name") ? body.get("first_name").getAsString() : "";
        String last = body.has("last_name") ? body.get("last_name").getAsString() : "";
        if (!first.matches("[\\p{L} .'-]{0,15}")) {
            return error(400, "TMT-70001", "Check your first name");
        }
        if (!last.matches("[\\p{L} .'-]{0,30}")) {
            return error(400, "TMT-70002", "Check your last name");
        }
        if (body.has("birthday") && body.get("birthday").isJsonObject() && !participant.has("birthday")) {
            JsonObject birthday = body.getAsJsonObject("birthday");
            try {
                java.time.MonthDay.of(birthday.get("month").getAsInt(), birthday.get("day").getAsInt());
            } catch (RuntimeException e) {
                return error(400, "TMT-70004", "Check the birthday");
            }
            participant.add("birthday", birthday);
        }
        participant.addProperty("first_name", first);
        participant.addProperty("last_name", last);
        if (body.has("avatar") && !body.get("avatar").isJsonNull()) {
            participant.add("avatar_id", body.get("avatar"));
        }
        return BackEndServer.Response.ok(editable(participant));
    }

    private BackEndServer.Response landingPage(BackEndServer.Request request) {
        if (participant(request) == null) {
            return error(401, "AUTH_401", "Sign in again to see this offer");
        }
        String incentiveId = request.pathParams.get("incentiveId");
        if (!landingPages.has(incentiveId)) {
            return error(404, "TMT-40400", "This offer is no longer available");
        }
        JsonObject answer = new JsonObject();
        answer.add("incentive", landingPages.get(incentiveId));
        // The discover BFF client reads the same page under "data".
        answer.add("data", answer.deepCopy());
        return BackEndServer.Response.ok(answer);
    }

    /** An action saves its deal into the participant's wallet, once. */
    private BackEndServer.Response interactionAction(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to save this deal");
        }
        JsonElement actionId = request.jsonBody().get("action_id");
        for (JsonElement element : actions) {
            JsonObject action = element.getAsJsonObject();
            if (!action.get("id").equals(actionId)) {
                continue;
            }
            JsonObject answer = new JsonObject();
            answer.add("action_id", actionId);
            if (action.has("reactions")) {
                answer.add("reactions", action.get("reactions"));
            }
            if (action.has("dismisses")) {
                if (!participant.has("dismissed")) {
                    participant.add("dismissed", new JsonArray());
                }
                participant.getAsJsonArray("dismissed").add(action.get("dismisses"));
                return BackEndServer.Response.ok(answer);
            }
            JsonObject deal = action.getAsJsonObject("deal");
            JsonArray wallet = participant.getAsJsonArray("wallet");
            for (JsonElement saved : wallet) {
                if (saved.getAsJsonObject().get("reward_key").equals(deal.get("reward_key"))) {
                    return error(409, "TMT-40900", "This deal is already in your wallet");
                }
            }
            wallet.add(deal.deepCopy());
            answer.add("reward_key", deal.get("reward_key"));
            return BackEndServer.Response.ok(answer);
        }
        return error(404, "TMT-40401", "Unknown action");
    }

    /** validation_code 1 for an address that can't be verified; a verified one is kept for the registration. */
    private BackEndServer.Response verifyAddress(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again");
        }
        JsonObject address = request.jsonBody();
        boolean valid = !BackEndServer.trimmedText(address, "address1").isEmpty() && !BackEndServer.trimmedText(address, "city").isEmpty()
                && BackEndServer.trimmedText(address, "state").matches("[A-Za-z]{2}") && BackEndServer.trimmedText(address, "postal_code").matches("\\d{5}");
        if (valid) {
            participant.add("verified_address", address);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("validation_code", valid ? 0 : 1);
        return BackEndServer.Response.ok(answer);
    }

    /** Registers the prize winner's details once their address was verified; the emails must match. */
    private BackEndServer.Response registerPrize(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again");
        }
        JsonObject form = request.jsonBody();
        if (BackEndServer.trimmedText(form, "first_name").isEmpty() || BackEndServer.trimmedText(form, "last_name").isEmpty() || BackEndServer.trimmedText(form, "email").isEmpty()) {
            return error(400, "TMT-40003", "Name and email are required");
        }
        if (!BackEndServer.trimmedText(form, "email").equalsIgnoreCase(BackEndServer.trimmedText(form, "confirm_email"))) {
            return error(400, "TMT-40004", "The emails don't match");
        }
        if (!form.get("address").equals(participant.get("verified_address"))) {
            return error(400, "TMT-40005", "Verify the address first");
        }
        participant.add("prize_registration", form);
        JsonObject answer = new JsonObject();
        answer.addProperty("registered", true);
        return BackEndServer.Response.ok(answer);
    }

    /** One wallet-pass link per participant and campaign: the first request makes it, later ones get it again. */
    private BackEndServer.Response createAdaptiveLink(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again");
        }
        JsonElement campaignId = request.jsonBody().get("campaign_id");
        if (campaignId == null || campaignId.isJsonNull()) {
            return error(400, "TMT-40002", "campaign_id is required");
        }
        if (!participant.has("adaptive_links")) {
            participant.add("adaptive_links", new JsonArray());
        }
        JsonArray links = participant.getAsJsonArray("adaptive_links");
        for (JsonElement link : links) {
            if (link.getAsJsonObject().get("campaign_id").equals(campaignId)) {
                return BackEndServer.Response.ok(link);
            }
        }
        String id = participant.get("participant_key").getAsString() + "-" + campaignId.getAsString();
        String url = server.baseUrl() + "walletpass/" + id;
        JsonObject link = new JsonObject();
        link.add("campaign_id", campaignId);
        link.addProperty("adaptive_link_id", id);
        link.addProperty("adaptive_link_external_id", "ext-" + (links.size() + 1));
        link.addProperty("adaptive_url", url);
        link.addProperty("ios_url", url + "/ios");
        link.addProperty("android_url", url + "/android");
        // The discover BFF client reads the same link under "data".
        link.add("data", link.deepCopy());
        links.add(link);
        return BackEndServer.Response.ok(link);
    }

    /** Keeps the participant's link clicks on incentive pages, with their campaign. */
    private BackEndServer.Response incentiveInteraction(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again");
        }
        JsonObject body = request.jsonBody();
        if (!body.has("action") || !body.has("url")) {
            return error(400, "TMT-40001", "action and url are required");
        }
        if (!participant.has("interactions")) {
            participant.add("interactions", new JsonArray());
        }
        JsonArray interactions = participant.getAsJsonArray("interactions");
        interactions.add(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("recorded", interactions.size());
        return BackEndServer.Response.ok(answer);
    }

    /**
     * A participant reveals a game once: a win while the game has prizes left (one is used), else a
     * loss; a second reveal answers TMT-30005 in the body.
     */
    private BackEndServer.Response reveal(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to play");
        }
        String gameId = request.pathParams.get("gameId");
        if (!games.has(gameId)) {
            return error(404, "TMT-40402", "This game is over");
        }
        JsonObject game = games.getAsJsonObject(gameId);
        JsonObject answer = new JsonObject();
        answer.add("contest_key", game.get("contest_key"));
        answer.add("contest_title", game.get("contest_title"));
        if (!participant.has("revealed")) {
            participant.add("revealed", new JsonObject());
        }
        JsonObject revealed = participant.getAsJsonObject("revealed");
        if (revealed.has(gameId)) {
            JsonObject locked = new JsonObject();
            locked.addProperty("code", "BFF_TUESDAY_ERR_30005");
            answer.add("data", answer.deepCopy());
            answer.getAsJsonObject("data").add("reveal", locked);
            answer.addProperty("code", "TMT-30005");
            answer.addProperty("user_message", "You already played this game");
            return BackEndServer.Response.ok(answer);
        }
        int prizesLeft = game.get("prizes_left").getAsInt();
        String type = prizesLeft > 0 ? "win" : "lose";
        if (prizesLeft > 0) {
            game.addProperty("prizes_left", prizesLeft - 1);
        }
        revealed.addProperty(gameId, type);
        JsonObject reveal = new JsonObject();
        reveal.addProperty("id", gameId + "-" + participant.get("participant_key").getAsString());
        reveal.addProperty("type", type);
        reveal.add("game", game.get(type));
        answer.add("reveal", reveal);
        // The games BFF client reads the reveal under "data", with the kind of game as its code.
        answer.add("data", answer.deepCopy());
        answer.getAsJsonObject("data").getAsJsonObject("reveal").add("code", game.get("code"));
        return BackEndServer.Response.ok(answer);
    }

    /** Plays a revealed game once: the outcome of the participant's reveal; a second play answers BFF_TUESDAY_ERR_30005. */
    private BackEndServer.Response play(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again to play");
        }
        JsonElement gameId = request.jsonBody().get("gameId");
        JsonObject revealed = participant.getAsJsonObject("revealed");
        if (gameId == null || revealed == null || !revealed.has(gameId.getAsString())) {
            return error(404, "TMT-40402", "Reveal the game first");
        }
        if (!participant.has("played")) {
            participant.add("played", new JsonArray());
        }
        JsonArray played = participant.getAsJsonArray("played");
        if (played.contains(gameId)) {
            return error(400, "BFF_TUESDAY_ERR_30005", "You already played this game");
        }
        played.add(gameId);
        JsonObject data = new JsonObject();
        data.addProperty("is_winner", "win".equals(revealed.get(gameId.getAsString()).getAsString()));
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        return BackEndServer.Response.ok(answer);
    }

    private BackEndServer.Response home(BackEndServer.Request request) {
        JsonObject participant = participant(request);
        if (participant == null) {
            return error(401, "AUTH_401", "Sign in again");
        }
        JsonArray dismissed = participant.has("dismissed") ? participant.getAsJsonArray("dismissed") : new JsonArray();
        JsonArray modules = new JsonArray();
        for (JsonElement module : home.getAsJsonArray("modules")) {
            if (!dismissed.contains(module.getAsJsonObject().get("id"))) {
                modules.add(module);
            }
        }
        JsonObject content = new JsonObject();
        content.add("modules", modules);
        content.add("groups", home.get("groups"));
        JsonObject answer = new JsonObject();
        answer.addProperty("is_on_day", LocalDate.now().getDayOfWeek() == java.time.DayOfWeek.TUESDAY);
        answer.add("first_name", participant.get("first_name"));
        answer.add("content", content);
        // The discover BFF client reads the same home under "data".
        answer.add("data", answer.deepCopy());
        return BackEndServer.Response.ok(answer);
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
            deal.addProperty("status", isExpired ? "EXPIRED" : "CLAIMED");
            (isExpired ? expired : current).add(deal);
        }
        JsonArray groups = new JsonArray();
        groups.add(group("Saved", false, current));
        if (expired.size() > 0) {
            groups.add(group("Expired", true, expired));
        }
        JsonObject answer = new JsonObject();
        answer.add("wallet", groups);
        // The wallet BFF clients read the same groups under "data".
        JsonObject data = new JsonObject();
        data.add("wallet", groups);
        answer.add("data", data);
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
