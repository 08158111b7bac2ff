// Stand-in for the sync-up back end's kids' watch school mode (silent schedules), part of BackEndServer:
// each watch's schedules (by thingId), kept in memory for as long as the server runs: list, create,
// update (switch on or off, edit), delete; and each device's school mode switch (forced silent mode,
// off until switched on; the watch reports at once here). It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class KidsWatchSchoolModeBackEnd {

    private final JsonArray schedules = new JsonArray();
    private final Map<String, Boolean> schoolMode = new HashMap<>();

    KidsWatchSchoolModeBackEnd(BackEndServer server) {
        server.route("GET", "/syncup/auth/things/{thingId}/fetch/silent-schedules", this::list);
        server.route("POST", "/syncup/auth/create/silent-schedule", this::create);
        server.route("PATCH", "/syncup/auth/update/silent-schedule/{scheduleId}", this::update);
        server.route("DELETE", "/syncup/auth/delete/silent-schedule/{scheduleId}", this::delete);
        server.route("GET", "/syncup/auth/devices/{deviceId}/fetch/school-mode", this::schoolMode);
        server.route("PATCH", "/syncup/auth/devices/{deviceId}/update/school-mode", this::switchSchoolMode);
    }

    private synchronized BackEndServer.Response schoolMode(BackEndServer.Request request) {
        String deviceId = request.pathParams.get("deviceId");
        boolean on = schoolMode.getOrDefault(deviceId, false);
        JsonObject status = new JsonObject();
        status.addProperty("deviceId", deviceId);
        status.addProperty("forceSilentModeStatus", on ? 1 : 0);
        status.addProperty("forceSilentModeStatusText", on ? "TRUE" : "FALSE");
        status.addProperty("cameraEnabled", 1);
        status.addProperty("cameraEnabledText", "TRUE");
        return BackEndServer.syncUpOk(status);
    }

    private synchronized BackEndServer.Response switchSchoolMode(BackEndServer.Request request) {
        JsonElement on = request.jsonBody().get("forceSilentMode");
        if (on == null || on.isJsonNull()) {
            return BackEndServer.Response.error(400, "SCHOOL-MODE-400", "forceSilentMode is required");
        }
        schoolMode.put(request.pathParams.get("deviceId"), on.getAsBoolean());
        return schoolMode(request);
    }

    private JsonObject find(String scheduleId) {
        for (JsonElement element : schedules) {
            if (element.getAsJsonObject().get("id").getAsString().equals(scheduleId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized BackEndServer.Response list(BackEndServer.Request request) {
        String thingId = request.pathParams.get("thingId");
        JsonArray list = new JsonArray();
        for (JsonElement element : schedules) {
            if (thingId.equals(BackEndServer.trimmedText(element.getAsJsonObject(), "thingId"))) {
                list.add(element.deepCopy());
            }
        }
        return BackEndServer.syncUpOk(list);
    }

    private synchronized BackEndServer.Response create(BackEndServer.Request request) {
        JsonObject schedule = request.jsonBody().deepCopy();
        if (BackEndServer.trimmedText(schedule, "thingId").isEmpty() || BackEndServer.trimmedText(schedule, "title").isEmpty() || BackEndServer.trimmedText(schedule, "startTime").isEmpty()) {
            return BackEndServer.Response.error(400, "SCHEDULE-400", "A schedule needs a watch, a title and a start time");
        }
        schedule.addProperty("id", "schedule-" + UUID.randomUUID());
        schedule.addProperty("status", "CREATED");
        schedules.add(schedule);
        return BackEndServer.syncUpOk(schedule.deepCopy());
    }

    private synchronized BackEndServer.Response update(BackEndServer.Request request) {
        JsonObject schedule = find(request.pathParams.get("scheduleId"));
        if (schedule == null) {
            return BackEndServer.Response.error(404, "SCHEDULE-404", "No schedule " + request.pathParams.get("scheduleId"));
        }
        for (Map.Entry<String, JsonElement> field : request.jsonBody().entrySet()) {
            if (!"id".equals(field.getKey()) && !"thingId".equals(field.getKey()) && !field.getValue().isJsonNull()) {
                schedule.add(field.getKey(), field.getValue());
            }
        }
        return BackEndServer.syncUpOk(schedule.deepCopy());
    }

    private synchronized BackEndServer.Response delete(BackEndServer.Request request) {
        JsonObject schedule = find(request.pathParams.get("scheduleId"));
        if (schedule == null) {
            return BackEndServer.Response.error(404, "SCHEDULE-404", "No schedule " + request.pathParams.get("scheduleId"));
        }
        schedules.remove(schedule);
        return BackEndServer.syncUpOk(new JsonObject());
    }
}
