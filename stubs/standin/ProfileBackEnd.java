// Stand-in for the user profile back end (fetch and update the signed-in user's profile), part of BackEndServer:
// one profile read from stubs/standin/data/profile/profile.json and kept in memory; an update replaces the
// privacy preferences it sends. It is not the real service: one user, no consent or application profiles. While a
// password session is open (SignInBackEnd), the profile is eligible for account access and Tuesdays.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class ProfileBackEnd {

    private final JsonObject profile;
    private final BackEndServer server;

    ProfileBackEnd(BackEndServer server) throws IOException {
        this.server = server;
        profile = server.read("profile/profile.json").getAsJsonObject();
        server.route("GET", "/profile/auth/fetch/profile", this::fetchProfile);
        server.route("PUT", "/profile/auth/update/profile", this::updateProfile);
    }

    private synchronized BackEndServer.Response fetchProfile(BackEndServer.Request request) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", "200");
        JsonObject data = profile.deepCopy();
        for (JsonElement eligibility : data.getAsJsonObject("profile").getAsJsonObject("serviceProfile")
                .getAsJsonArray("eligibilityProfile")) {
            eligibility.getAsJsonObject().addProperty("eligible", server.signIn.passwordSessionOpen());
        }
        body.add("data", data);
        return BackEndServer.Response.ok(body);
    }

    private synchronized BackEndServer.Response updateProfile(BackEndServer.Request request) {
        JsonObject update = request.jsonBody().getAsJsonObject("profile");
        JsonElement privacy = update == null ? null : update.get("privacyProfile");
        if (privacy == null || !privacy.isJsonArray()) {
            return BackEndServer.Response.error(400, "PROFILE-400", "An update sends the privacy preferences");
        }
        profile.getAsJsonObject("profile").add("privacyProfile", privacy.deepCopy());
        return fetchProfile(request);
    }
}
