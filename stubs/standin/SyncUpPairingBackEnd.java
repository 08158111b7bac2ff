// Stand-in for the sync-up back end's kids' watch pairing endpoints, part of BackEndServer: the watches
// that can be paired (stubs/standin/data/syncup/pairing.json, by IMEI), the kids' watch profiles (with their name and birthdate, location refresh rate, daily step goal, sound setting and avatar; a profile can be deleted, its device unpaired or made to ring; the user's sync-up profile deletion removes them all), the
// terms documents and the guardian invites, with pairing state kept in memory; a video call to a paired
// watch gets the watch's ACS identity and an ACS token for the caller. It is not the real service; no
// watch is reached.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Random;
import java.util.UUID;

final class SyncUpPairingBackEnd {

    private final BackEndServer server;
    private final SyncUpContactsBackEnd contacts;
    private final String userId;
    private final JsonArray devices;
    private final JsonArray kidsWatches;
    private final JsonArray terms;
    private final JsonArray guardianInvites;
    private final JsonObject otps = new JsonObject();
    private final Random random = new Random();
    private String lastCode;
    private int avatarVersion;

    SyncUpPairingBackEnd(BackEndServer server, SyncUpContactsBackEnd contacts) throws IOException {
        this.server = server;
        this.contacts = contacts;
        JsonObject data = server.read("syncup/pairing.json").getAsJsonObject();
        userId = data.get("userId").getAsString();
        devices = data.getAsJsonArray("devices");
        kidsWatches = data.getAsJsonArray("kidsWatches");
        terms = data.getAsJsonArray("terms");
        guardianInvites = data.getAsJsonArray("guardianInvites");
        server.route("GET", "/syncup/auth/things/fetch/kids-watch", this::kidList);
        server.route("POST", "/syncup/auth/things/create/kids-watch", this::createKidsWatch);
        server.route("GET", "/syncup/auth/things/{thingId}/fetch/kids-watch", this::kidsWatch);
        server.route("PUT", "/syncup/auth/things/update/kids-watch", this::updateKidsWatch);
        server.route("GET", "/syncup/auth/things/kids-watch/{thingId}/fetch/sound-settings", this::soundSettings);
        server.route("PUT", "/syncup/auth/things/kids-watch/{thingId}/update/sound-settings", this::updateSoundSettings);
        server.route("GET", "/syncup/auth/fetch/terms", this::terms);
        server.route("POST", "/syncup/v3/auth/generate/otp/{msisdn}", this::generateOtp);
        server.route("POST", "/syncup/v1/auth/devices/onboarding/create/precheck", this::precheck);
        server.route("POST", "/syncup/v1/auth/devices/onboarding/create/grant", this::grant);
        server.route("POST", "/syncup/auth/devices/things/{thingId}/register/device", this::registerDevice);
        server.route("POST", "/syncup/v1/auth/guardian-invite/{inviteId}/accept", this::acceptGuardianInvite);
        server.route("POST", "/syncup/auth/things/kids-watch/{thingId}/create/avatar", this::uploadAvatar);
        server.route("DELETE", "/syncup/auth/things/kids-watch/{thingId}/delete/avatar", this::deleteAvatar);
        server.route("DELETE", "/syncup/auth/things/{thingId}/delete/kids-watch", this::deleteKidsWatch);
        server.route("DELETE", "/syncup/v1/auth/devices/delete/device/{deviceId}", this::deleteDevice);
        server.route("DELETE", "/syncup/v1/auth/user/delete/profile", this::deleteUserProfile);
        server.route("PUT", "/syncup/v1/auth/devices/{deviceId}/sensors/buzzer", this::buzzer);
        server.route("POST", "/syncup/v1/auth/initiate/video-call", this::initiateVideoCall);
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && !object.get(key).isJsonNull() && object.get(key).getAsString().equals(value)) {
                return object;
            }
        }
        return null;
    }

    private synchronized BackEndServer.Response kidList(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        String thingId = request.query.get("thingId");
        if (thingId == null) {
            data.add("things", kidsWatches.deepCopy());
        } else {
            JsonArray things = new JsonArray();
            JsonObject watch = find(kidsWatches, "id", thingId);
            if (watch != null) {
                things.add(watch.deepCopy());
            }
            data.add("things", things);
        }
        return BackEndServer.syncUpOk(data);
    }

    private synchronized BackEndServer.Response kidsWatch(BackEndServer.Request request) {
        JsonObject watch = find(kidsWatches, "id", request.pathParams.get("thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + request.pathParams.get("thingId"));
        }
        return BackEndServer.syncUpOk(watch.deepCopy());
    }

    /** The watch's location refresh rate (locationRateType and locationRateValueInSeconds) and its daily step goal (goals). */
    private synchronized BackEndServer.Response updateKidsWatch(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject watch = find(kidsWatches, "id", BackEndServer.trimmedText(body, "thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + BackEndServer.trimmedText(body, "thingId"));
        }
        // A refresh rate change names its type; an interval sent without one is the watch's current
        // rate carried along with another change.
        boolean rate = !BackEndServer.trimmedText(body, "locationRateType").isEmpty();
        JsonObject goals = body.has("goals") && body.get("goals").isJsonObject() ? body.getAsJsonObject("goals") : null;
        String name = BackEndServer.trimmedText(body, "name");
        if (!rate && goals == null && name.isEmpty()) {
            return BackEndServer.Response.error(400, "THING-400", "An update needs a name, a refresh rate or activity goals");
        }
        if (rate && (!body.has("locationRateValueInSeconds") || body.get("locationRateValueInSeconds").getAsLong() <= 0)) {
            return BackEndServer.Response.error(400, "THING-400", "A refresh rate needs a type and a positive interval");
        }
        if (goals != null && (!goals.has("dailyActivityGoal") || goals.get("dailyActivityGoal").getAsInt() <= 0)) {
            return BackEndServer.Response.error(400, "THING-400", "A daily step goal must be positive");
        }
        if (rate) {
            watch.addProperty("locationRateProfile", "CUSTOM");
            watch.addProperty("locationRateType", BackEndServer.trimmedText(body, "locationRateType"));
            watch.addProperty("locationRateValueInSeconds", body.get("locationRateValueInSeconds").getAsLong());
        }
        if (goals != null) {
            watch.add("goals", goals.deepCopy());
        }
        if (!name.isEmpty()) {
            watch.addProperty("name", name);
            if (body.has("birthdate") && !body.get("birthdate").isJsonNull()) {
                watch.add("birthdate", body.get("birthdate").deepCopy());
            }
        }
        return BackEndServer.syncUpOk(watch.deepCopy());
    }

    private JsonObject soundOf(JsonObject watch) {
        JsonObject sound = new JsonObject();
        sound.addProperty("thingId", watch.get("id").getAsString());
        JsonElement device = watch.get("currentDevice");
        sound.add("deviceId", device != null && device.isJsonObject() ? device.getAsJsonObject().get("id") : null);
        sound.addProperty("sound", !watch.has("sound") || watch.get("sound").getAsBoolean());
        return sound;
    }

    private synchronized BackEndServer.Response soundSettings(BackEndServer.Request request) {
        JsonObject watch = find(kidsWatches, "id", request.pathParams.get("thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + request.pathParams.get("thingId"));
        }
        return BackEndServer.syncUpOk(soundOf(watch));
    }

    private synchronized BackEndServer.Response updateSoundSettings(BackEndServer.Request request) {
        JsonObject watch = find(kidsWatches, "id", request.pathParams.get("thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + request.pathParams.get("thingId"));
        }
        JsonObject body = request.jsonBody();
        if (!body.has("sound") || body.get("sound").isJsonNull()) {
            return BackEndServer.Response.error(400, "THING-400", "The sound setting is missing");
        }
        watch.addProperty("sound", body.get("sound").getAsBoolean());
        return BackEndServer.syncUpOk(soundOf(watch));
    }

    private synchronized BackEndServer.Response createKidsWatch(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String name = BackEndServer.trimmedText(body, "name");
        if (name.isEmpty()) {
            return BackEndServer.Response.error(400, "THING-400", "A kids' watch needs a name");
        }
        String now = Instant.now().toString();
        JsonObject watch = new JsonObject();
        watch.addProperty("id", "thing-" + UUID.randomUUID());
        watch.addProperty("name", name);
        watch.addProperty("thingType", "WATCH");
        watch.addProperty("watchType", "CHILD");
        watch.addProperty("status", "ACTIVE");
        // A watch belongs to the parent's id in its ":tmo" realm, the form the app matches its kids by.
        watch.addProperty("userId", userId + ":tmo");
        watch.addProperty("createdDateTime", now);
        watch.addProperty("modifiedDateTime", now);
        watch.add("notes", body.get("notes"));
        watch.add("relation", body.get("relation"));
        watch.add("birthdate", body.get("birthdate"));
        watch.add("coppa", body.get("coppa"));
        watch.add("currentDevice", null);
        watch.add("deviceHistory", new JsonArray());
        watch.addProperty("safezone", false);
        watch.addProperty("locationRateProfile", "PREDEFINED");
        watch.addProperty("locationRateType", "RATE_15M");
        watch.addProperty("locationRateValueInSeconds", 900);
        JsonObject goals = new JsonObject();
        goals.addProperty("dailyActivityGoal", 6000);
        watch.add("goals", goals);
        watch.addProperty("liveLocationRateValue", 60);
        kidsWatches.add(watch);
        return BackEndServer.syncUpOk(watch.deepCopy());
    }

    private synchronized BackEndServer.Response terms(BackEndServer.Request request) {
        String language = request.query.getOrDefault("language", "en");
        JsonArray list = new JsonArray();
        for (JsonElement element : terms) {
            JsonObject term = element.getAsJsonObject();
            if (language.equalsIgnoreCase(BackEndServer.trimmedText(term, "language"))) {
                JsonObject document = term.deepCopy();
                document.remove("language");
                document.addProperty("htmlUrl", server.baseUrl() + document.get("htmlUrl").getAsString().substring(1));
                list.add(document);
            }
        }
        if (list.isEmpty()) {
            return BackEndServer.Response.error(404, "TERMS-404", "No terms in " + language);
        }
        JsonObject data = new JsonObject();
        data.add("terms", list);
        return BackEndServer.syncUpOk(data);
    }

    /** A six-digit code per number, valid for five minutes; a new request replaces the old code. */
    private synchronized BackEndServer.Response generateOtp(BackEndServer.Request request) {
        String msisdn = request.pathParams.get("msisdn");
        if (!msisdn.matches("\\+?[0-9]{10,15}")) {
            return BackEndServer.Response.error(400, "OTP-400", "Not a phone number: " + msisdn);
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("code", String.format("%06d", random.nextInt(1_000_000)));
        otp.addProperty("status", "SENT");
        otp.addProperty("expiryTime", Instant.now().plusSeconds(300).toString());
        otps.add(msisdn, otp);
        lastCode = otp.get("code").getAsString();
        return BackEndServer.syncUpOk(otp.deepCopy());
    }

    /** The code of the last text message sent (what the phone shows), or null. */
    synchronized String lastCode() {
        return lastCode;
    }

    /** Whether the code is the one last sent to the number and not expired; a matching code is used up. */
    synchronized boolean checkOtp(String msisdn, String code) {
        JsonElement otp = msisdn == null ? null : otps.get(msisdn);
        if (otp == null || !otp.getAsJsonObject().get("code").getAsString().equals(code)
                || Instant.parse(otp.getAsJsonObject().get("expiryTime").getAsString()).isBefore(Instant.now())) {
            return false;
        }
        otps.remove(msisdn);
        return true;
    }

    /** The thing (of any user) whose current device is this IMEI, or null. */
    private JsonObject linkedThing(String hardwareId) {
        for (JsonElement element : kidsWatches) {
            JsonObject watch = element.getAsJsonObject();
            if (watch.has("currentDevice") && watch.get("currentDevice").isJsonObject()
                    && hardwareId.equals(BackEndServer.trimmedText(watch.getAsJsonObject("currentDevice"), "hardwareId"))) {
                return watch;
            }
        }
        return null;
    }

    private synchronized BackEndServer.Response precheck(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String hardwareId = BackEndServer.trimmedText(body, "hardwareId");
        JsonObject device = find(devices, "hardwareId", hardwareId);
        if (device == null) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No watch with IMEI " + hardwareId);
        }
        String ratePlan = "VALIDATED";
        if (!"VALIDATED".equals(BackEndServer.trimmedText(device, "ratePlan"))) {
            ratePlan = "RATE_PLAN_NOT_VALIDATED";
        } else if (!BackEndServer.trimmedText(body, "lastFourIcc").isEmpty() && !BackEndServer.trimmedText(body, "lastFourIcc").equals(BackEndServer.trimmedText(device, "lastFourIcc"))) {
            ratePlan = "INVALID_RATE_PLAN";
        }
        String registration = "AVAILABLE_TO_REGISTER";
        JsonObject thing = linkedThing(hardwareId);
        if (device.has("ownerUserId") && !userId.equals(BackEndServer.trimmedText(device, "ownerUserId"))) {
            registration = "NOT_AVAILABLE_TO_REGISTER_ASSOCIATED_TO_ANOTHER_USER";
        } else if (thing != null) {
            registration = "NOT_AVAILABLE_TO_REGISTER_ASSOCIATED_TO_CURRENT_USER";
        }
        JsonObject data = new JsonObject();
        data.addProperty("hardwareId", hardwareId);
        data.addProperty("ready", "VALIDATED".equals(ratePlan) && "AVAILABLE_TO_REGISTER".equals(registration));
        data.addProperty("userId", userId);
        JsonObject provisioned = new JsonObject();
        provisioned.addProperty("deviceStatus", device.get("online").getAsBoolean() ? "ONLINE" : "OFFLINE");
        provisioned.addProperty("status", "PROVISIONED");
        data.add("deviceProvisionedInfo", provisioned);
        JsonObject ratePlanInfo = new JsonObject();
        ratePlanInfo.addProperty("status", ratePlan);
        data.add("ratePlanInfo", ratePlanInfo);
        JsonObject registrationInfo = new JsonObject();
        registrationInfo.addProperty("status", registration);
        data.add("registrationInfo", registrationInfo);
        return BackEndServer.syncUpOk(data);
    }

    /** The watch acknowledges the grant only while it is online. */
    private synchronized BackEndServer.Response grant(BackEndServer.Request request) {
        String hardwareId = BackEndServer.trimmedText(request.jsonBody(), "hardwareId");
        JsonObject device = find(devices, "hardwareId", hardwareId);
        if (device == null) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No watch with IMEI " + hardwareId);
        }
        boolean online = device.get("online").getAsBoolean();
        device.addProperty("granted", online);
        JsonObject data = new JsonObject();
        data.addProperty("deviceAcknowledged", online);
        data.addProperty("hardwareId", hardwareId);
        data.addProperty("userId", userId);
        return BackEndServer.syncUpOk(data);
    }

    private synchronized BackEndServer.Response registerDevice(BackEndServer.Request request) {
        JsonObject watch = find(kidsWatches, "id", request.pathParams.get("thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + request.pathParams.get("thingId"));
        }
        JsonObject body = request.jsonBody();
        String hardwareId = BackEndServer.trimmedText(body, "identifier");
        JsonObject device = find(devices, "hardwareId", hardwareId);
        if (device == null) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No watch with IMEI " + hardwareId);
        }
        JsonObject linked = linkedThing(hardwareId);
        if ((linked != null && linked != watch) || (device.has("ownerUserId") && !userId.equals(BackEndServer.trimmedText(device, "ownerUserId")))) {
            return BackEndServer.Response.error(409, "DEVICE-409", "The watch " + hardwareId + " is paired already");
        }
        if (!device.has("granted") || !device.get("granted").getAsBoolean()) {
            return BackEndServer.Response.error(408, "DEVICE-408", "The watch has not acknowledged a grant");
        }
        String now = Instant.now().toString();
        JsonObject current = new JsonObject();
        current.addProperty("id", "device-" + hardwareId);
        current.addProperty("hardwareId", hardwareId);
        current.addProperty("status", "ACTIVE");
        current.addProperty("product", "KIDSWATCH");
        current.addProperty("model", BackEndServer.trimmedText(device, "model"));
        current.addProperty("onboardingStatus", "ONBOARDED");
        current.addProperty("onboardingCreatedDateTime", now);
        current.addProperty("onboardingUpdateDateTime", now);
        current.addProperty("userId", userId);
        current.addProperty("msisdn", BackEndServer.trimmedText(device, "msisdn"));
        current.addProperty("offline", !device.get("online").getAsBoolean());
        current.add("onboardingMethod", body.get("onboardingMethod"));
        current.addProperty("iccid", BackEndServer.trimmedText(body, "lastFourIcc"));
        current.addProperty("acsId", "8:acs:" + UUID.randomUUID());
        JsonObject sensor = new JsonObject();
        sensor.addProperty("deviceId", "device-" + hardwareId);
        sensor.addProperty("firmwareVersion", BackEndServer.trimmedText(device, "firmwareVersion"));
        JsonObject sensors = new JsonObject();
        sensors.add("device", sensor);
        current.add("latestSensors", sensors);
        watch.add("currentDevice", current);
        watch.addProperty("modifiedDateTime", now);
        return BackEndServer.syncUpOk(watch.deepCopy());
    }

    private synchronized BackEndServer.Response acceptGuardianInvite(BackEndServer.Request request) {
        String inviteId = request.pathParams.get("inviteId");
        JsonObject invite = find(guardianInvites, "id", inviteId);
        // a guardian contact's access invite (the contact's creation issues it) is a guardian invite of the user's too
        JsonObject access = contacts.accessInvite(inviteId);
        if (invite == null && access != null) {
            invite = new JsonObject();
            invite.addProperty("id", inviteId);
            invite.addProperty("role", "INVITEE");
            invite.addProperty("status", BackEndServer.trimmedText(access, "accessInviteStatus"));
            invite.addProperty("accessOwnerUserId", userId);
            invite.addProperty("deviceType", "WATCH");
            guardianInvites.add(invite);
        }
        if (invite == null) {
            return BackEndServer.Response.error(404, "INVITE-404", "No invite " + inviteId);
        }
        String status = BackEndServer.trimmedText(invite, "status");
        if (!"UNCLAIMED".equals(status)) {
            // the platform's error codes as the app reads them: 5039 redeemed already, 5040 revoked
            JsonObject error = BackEndServer.Response.errorBody(409, "INVITE-409", "The invite is " + status);
            error.addProperty("platformErrorMessage", "message=The invite is " + status + ", errorCodes=[code=" + ("ACCEPTED".equals(status) ? "5039" : "5040") + "]");
            return BackEndServer.Response.json(409, error);
        }
        // the app names its signed-in user by id in the request's msisdn field
        if (!userId.equals(BackEndServer.trimmedText(request.jsonBody(), "msisdn"))) {
            return BackEndServer.Response.error(400, "INVITE-400", "The invite is accepted by its signed-in user only");
        }
        invite.addProperty("status", "ACCEPTED");
        JsonArray history = invite.has("statusHistory") ? invite.getAsJsonArray("statusHistory") : new JsonArray();
        JsonObject entry = new JsonObject();
        entry.addProperty("status", "ACCEPTED");
        entry.addProperty("modifiedBy", userId);
        entry.addProperty("modifiedDateTime", Instant.now().toString());
        history.add(entry);
        invite.add("statusHistory", history);
        if (access != null) {
            access.addProperty("accessInviteStatus", "ACCEPTED");
        }
        JsonObject data = invite.deepCopy();
        data.remove("msisdn");
        data.remove("countryCode");
        return BackEndServer.syncUpOk(data);
    }

    /** The user's kids' watch profiles go with the sync-up profile; the answer has no body (length 0, as the app reads it). */
    private synchronized BackEndServer.Response deleteUserProfile(BackEndServer.Request request) {
        kidsWatches.asList().removeIf(watch -> (userId + ":tmo").equals(BackEndServer.trimmedText(watch.getAsJsonObject(), "userId")));
        return new BackEndServer.Response(204, "");
    }

    /** A watch's profile picture: the multipart "file" part is kept as the watch's avatar (served by URL). */
    private synchronized BackEndServer.Response uploadAvatar(BackEndServer.Request request) {
        String thingId = request.pathParams.get("thingId");
        JsonObject watch = find(kidsWatches, "id", thingId);
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + thingId);
        }
        String type = request.header("Content-Type");
        if (type == null || !type.startsWith("multipart/form-data") || request.body == null
                || !request.body.contains("name=\"file\"")) {
            return BackEndServer.Response.error(400, "AVATAR-400", "An avatar upload needs a multipart file part");
        }
        avatarVersion++;
        watch.addProperty("avatarUrl", "/syncup/avatars/" + thingId + "-" + avatarVersion + ".jpg");
        watch.addProperty("avatarOffensive", false);
        watch.addProperty("modifiedDateTime", Instant.now().toString());
        return BackEndServer.syncUpOk(watch.deepCopy());
    }

    private synchronized BackEndServer.Response deleteAvatar(BackEndServer.Request request) {
        JsonObject watch = find(kidsWatches, "id", request.pathParams.get("thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + request.pathParams.get("thingId"));
        }
        watch.add("avatarUrl", null);
        watch.addProperty("modifiedDateTime", Instant.now().toString());
        return BackEndServer.syncUpOk(watch.deepCopy());
    }

    /** Removes the watch's profile; its paired device is free to pair again. */
    private synchronized BackEndServer.Response deleteKidsWatch(BackEndServer.Request request) {
        JsonObject watch = find(kidsWatches, "id", request.pathParams.get("thingId"));
        if (watch == null) {
            return BackEndServer.Response.error(404, "THING-404", "No kids' watch " + request.pathParams.get("thingId"));
        }
        kidsWatches.remove(watch);
        return BackEndServer.syncUpOk(new JsonObject());
    }

    /** Unpairs a device from the watch that holds it; the watch's profile stays. */
    private synchronized BackEndServer.Response deleteDevice(BackEndServer.Request request) {
        String deviceId = request.pathParams.get("deviceId");
        JsonObject watch = watchPairedTo(deviceId);
        if (watch == null) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No paired device " + deviceId);
        }
        watch.remove("currentDevice");
        watch.addProperty("modifiedDateTime", Instant.now().toString());
        return BackEndServer.syncUpOk(new JsonObject());
    }

    /** Find my watch: the paired device's buzzer is switched on (for a duration) or off. */
    private synchronized BackEndServer.Response buzzer(BackEndServer.Request request) {
        String deviceId = request.pathParams.get("deviceId");
        JsonObject watch = watchPairedTo(deviceId);
        if (watch == null) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No paired device " + deviceId);
        }
        JsonObject body = request.jsonBody();
        if (!body.has("onOff")) {
            return BackEndServer.Response.error(400, "BUZZER-400", "The buzzer request needs onOff");
        }
        watch.getAsJsonObject("currentDevice").add("buzzer", body.deepCopy());
        return BackEndServer.syncUpOk(body);
    }

    /**
     * A video call to a paired device: the watch's ACS identity, the caller's contact (the account's
     * admin) and an ACS token for a day, an unsigned JWT whose claims the calling SDK reads for its expiry.
     */
    private synchronized BackEndServer.Response initiateVideoCall(BackEndServer.Request request) {
        String deviceId = BackEndServer.trimmedText(request.jsonBody(), "deviceId");
        JsonObject watch = watchPairedTo(deviceId);
        if (watch == null) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No paired device " + deviceId);
        }
        Instant expiry = Instant.now().plusSeconds(86400);
        JsonObject claims = new JsonObject();
        claims.addProperty("exp", expiry.getEpochSecond());
        Base64.Encoder base64 = Base64.getUrlEncoder().withoutPadding();
        JsonObject token = new JsonObject();
        token.addProperty("token", base64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8))
                + "." + base64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".");
        token.addProperty("expiration", expiry.toString());
        JsonObject data = new JsonObject();
        data.addProperty("deviceAcsId", BackEndServer.trimmedText(watch.getAsJsonObject("currentDevice"), "acsId"));
        data.add("userAcsToken", token);
        data.addProperty("contactId", contacts.adminContactId());
        return BackEndServer.syncUpOk(data);
    }

    /** The kids' watch whose current device has this id, or null when no watch holds it. */
    private JsonObject watchPairedTo(String deviceId) {
        for (JsonElement element : kidsWatches) {
            JsonElement current = element.getAsJsonObject().get("currentDevice");
            if (current != null && current.isJsonObject() && deviceId.equals(BackEndServer.trimmedText(current.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
