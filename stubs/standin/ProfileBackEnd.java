// Stand-in for the user profile back end (fetch and update the signed-in user's profile), part of BackEndServer: one
// profile read from stubs/standin/data/profile/profile.json and kept in memory; an update replaces the privacy
// preferences it sends and, with the code last sent to a number (SyncUpPairingBackEnd), sets that number as the
// profile's communication number (a wrong or expired code is refused); the chat's user profile fetch carries a union
// token (the chat's sign-in) for the account of a password session. It is not the real service: one user, no consent
// or application profiles. While a password session is open (SignInBackEnd), the profile is eligible for account
// access and Tuesdays, and for the session's account it carries that account's type and subtype (accounts.json's
// acct.tst, as accountTypeSubType).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.UUID;

final class ProfileBackEnd {

    private final JsonObject profile;
    private final BackEndServer server;
    private final SyncUpPairingBackEnd pairing;

    ProfileBackEnd(BackEndServer server, SyncUpPairingBackEnd pairing) throws IOException {
        this.server = server;
        this.pairing = pairing;
        profile = server.read("profile/profile.json").getAsJsonObject();
        server.route("GET", "/profile/auth/fetch/profile", this::fetchProfile);
        server.route("PUT", "/profile/auth/update/profile", this::updateProfile);
        server.route("GET", "/profile/auth/fetch/profile/userProfile", this::fetchUserProfile);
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
        JsonObject account = server.signIn.account(request);
        if (account != null) {
            data.getAsJsonObject("profile").getAsJsonObject("userProfile").add("accountTypeSubType", account.getAsJsonObject("acct").get("tst"));
        }
        body.add("data", data);
        return BackEndServer.Response.ok(body);
    }

    /** The profile with a union token (the chat's sign-in) for the account whose password session asks, if any. */
    private synchronized BackEndServer.Response fetchUserProfile(BackEndServer.Request request) {
        JsonObject body = JsonParser.parseString(fetchProfile(request).body).getAsJsonObject();
        JsonObject account = server.signIn.account(request);
        if (account != null) {
            body.getAsJsonObject("data").getAsJsonObject("profile").getAsJsonObject("userProfile")
                    .addProperty("unionToken", "union-" + account.get("userId").getAsString() + "-" + UUID.randomUUID());
        }
        return BackEndServer.Response.ok(body);
    }

    private synchronized BackEndServer.Response updateProfile(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject update = body.getAsJsonObject("profile");
        JsonElement privacy = update == null ? null : update.get("privacyProfile");
        JsonElement otp = body.get("msisdnOtp");
        // a number's check asks for the user profile's scope (Me) or sends its code with the profile (sync-up onboarding)
        JsonObject execution = body.getAsJsonObject("executionRequests");
        JsonElement scopes = execution == null ? null : execution.get("executionScope");
        boolean numberCheck = otp != null && otp.isJsonPrimitive() && !otp.getAsString().isEmpty()
                || scopes != null && scopes.isJsonArray() && scopes.getAsJsonArray().asList().stream()
                .anyMatch(scope -> scope.isJsonObject() && "UserProfile".equals(BackEndServer.trimmedText(scope.getAsJsonObject(), "subProduct")));
        if ((privacy == null || !privacy.isJsonArray()) && !numberCheck) {
            return BackEndServer.Response.error(400, "PROFILE-400", "An update sends the privacy preferences or a number's code");
        }
        if (numberCheck) {
            JsonObject user = update == null ? null : update.getAsJsonObject("userProfile");
            String msisdn = user == null ? null : BackEndServer.trimmedText(user, "communicationMsisdn");
            if (otp == null || otp.isJsonNull() || !pairing.checkOtp(msisdn, otp.getAsString())) {
                return BackEndServer.Response.error(400, "OTP-400", "Wrong or expired code for " + msisdn);
            }
            profile.getAsJsonObject("profile").getAsJsonObject("userProfile").addProperty("communicationMsisdn", msisdn);
        }
        if (privacy != null && privacy.isJsonArray()) {
            profile.getAsJsonObject("profile").add("privacyProfile", privacy.deepCopy());
        }
        return fetchProfile(request);
    }
}
