// Stand-in for the sign-in SDK's push approval service, part of BackEndServer (no real accounts or keys; the
// signature headers are not checked). Push requests come from data/signin/push.json and live in memory, each
// pending until approved or denied and expired once its time to live has passed:
// GET push/v1/requests/{requestId} (status, expiry, creation time), POST push/v1/requests/action (approve or deny
// a pending request; 404 unknown, 409 expired or already answered), POST pin/v1/validate (200 for the stored
// PIN, 400 with the reason otherwise), POST profile/v1/password (the profile SDK's password update: the account of
// data.userId, from data/signin/accounts.json, takes data.password.newPassword as sent, RSA-encrypted, when
// keyInfo.sessionId is one of its open IAM sessions, which the update then closes; an unknown session answers
// status "invalid_iam_session").
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

final class SignInBackEnd {

    private final String pin;
    private final Map<String, JsonObject> requests = new LinkedHashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();

    SignInBackEnd(BackEndServer server) throws IOException {
        JsonObject data = server.read("signin/push.json").getAsJsonObject();
        pin = data.get("pin").getAsString();
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("requests")) {
            JsonObject request = element.getAsJsonObject().deepCopy();
            request.addProperty("status", "pending");
            request.addProperty("createdAtMillis", now);
            request.addProperty("expiresAtMillis", now + request.get("ttlSeconds").getAsLong() * 1000);
            requests.put(request.get("requestId").getAsString(), request);
        }
        server.route("GET", "/push/v1/requests/{requestId}", this::pushRequest);
        server.route("POST", "/push/v1/requests/action", this::answer);
        server.route("POST", "/pin/v1/validate", this::validatePin);
        for (JsonElement element : server.read("signin/accounts.json").getAsJsonObject().getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject().deepCopy();
            accounts.put(account.get("userId").getAsString(), account);
        }
        server.route("POST", "/profile/v1/password", this::updatePassword);
    }

    private synchronized BackEndServer.Response pushRequest(BackEndServer.Request request) {
        JsonObject stored = requests.get(request.pathParams.get("requestId"));
        if (stored == null) {
            return BackEndServer.Response.error(404, "PUSH-404", "No such push request");
        }
        boolean expired = isExpired(stored);
        JsonObject result = new JsonObject();
        result.addProperty("status", expired && "pending".equals(stored.get("status").getAsString())
                ? "expired" : stored.get("status").getAsString());
        result.addProperty("isExpired", expired);
        result.addProperty("createdAt", httpDate(stored.get("createdAtMillis").getAsLong()));
        result.addProperty("expiresIn", httpDate(stored.get("expiresAtMillis").getAsLong()));
        result.addProperty("statusDescription", expired ? "The request has expired" : "The request is " + stored.get("status").getAsString());
        result.add("contextSessionId", stored.get("contextSessionId"));
        JsonObject response = new JsonObject();
        response.add("result", result);
        return BackEndServer.Response.ok(response);
    }

    private synchronized BackEndServer.Response answer(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String requestId = body.has("requestId") ? body.get("requestId").getAsString() : "";
        String status = body.has("status") ? body.get("status").getAsString() : "";
        JsonObject stored = requests.get(requestId);
        if (stored == null) {
            return BackEndServer.Response.error(404, "PUSH-404", "No such push request");
        }
        if (!"approved".equals(status) && !"denied".equals(status)) {
            return BackEndServer.Response.error(400, "PUSH-400", "A push request is approved or denied");
        }
        if (isExpired(stored) || !"pending".equals(stored.get("status").getAsString())) {
            return BackEndServer.Response.error(409, "PUSH-409", "The request is no longer pending");
        }
        stored.addProperty("status", status);
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("requestId", requestId);
        JsonObject response = new JsonObject();
        response.add("result", result);
        return BackEndServer.Response.ok(response);
    }

    private BackEndServer.Response validatePin(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (body.has("pin") && pin.equals(body.get("pin").getAsString())) {
            JsonObject response = new JsonObject();
            response.addProperty("status", "valid");
            return BackEndServer.Response.ok(response);
        }
        return BackEndServer.Response.error(400, "PIN-400", "The PIN does not match");
    }

    private synchronized BackEndServer.Response updatePassword(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject data = body.getAsJsonObject("data");
        JsonObject account = data == null || !data.has("userId") ? null : accounts.get(data.get("userId").getAsString());
        if (account == null) {
            return BackEndServer.Response.error(404, "PROFILE-404", "No such account");
        }
        JsonObject keyInfo = body.getAsJsonObject("keyInfo");
        JsonElement session = keyInfo == null ? null : keyInfo.get("sessionId");
        JsonObject result = new JsonObject();
        JsonObject resultData = new JsonObject();
        resultData.addProperty("userId", account.get("userId").getAsString());
        if (session == null || !account.getAsJsonArray("sessions").remove(session)) {
            result.addProperty("status", "invalid_iam_session");
            resultData.addProperty("message", "The IAM session is not open");
            result.add("data", resultData);
            return BackEndServer.Response.json(400, result);
        }
        account.add("password", data.getAsJsonObject("password").get("newPassword"));
        account.addProperty("passwordUpdatedAtMillis", System.currentTimeMillis());
        account.add("sessions", new JsonArray());
        result.addProperty("status", "success");
        resultData.addProperty("message", "The password was changed");
        resultData.addProperty("mustChangePassword", false);
        result.add("data", resultData);
        return BackEndServer.Response.ok(result);
    }

    private static boolean isExpired(JsonObject stored) {
        return System.currentTimeMillis() >= stored.get("expiresAtMillis").getAsLong();
    }

    private static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}
