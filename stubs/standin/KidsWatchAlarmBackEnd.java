// Stand-in for the sync-up back end's kids' watch alarms, part of BackEndServer: each watch's alarms
// (by thingId), kept in memory for as long as the server runs: list, create, update, delete.
// It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.Map;
import java.util.UUID;

final class KidsWatchAlarmBackEnd {

    private final JsonArray alarms = new JsonArray();

    KidsWatchAlarmBackEnd(BackEndServer server) {
        server.route("GET", "/syncup/auth/fetch/alarms", this::list);
        server.route("POST", "/syncup/auth/create/alarm", this::create);
        server.route("PATCH", "/syncup/auth/update/alarm", this::update);
        server.route("DELETE", "/syncup/auth/delete/alarm", this::delete);
    }

    private JsonObject find(String alarmId) {
        for (JsonElement element : alarms) {
            if (element.getAsJsonObject().get("id").getAsString().equals(alarmId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized BackEndServer.Response list(BackEndServer.Request request) {
        String thingId = request.query.getOrDefault("thingId", "");
        JsonArray list = new JsonArray();
        for (JsonElement element : alarms) {
            if (thingId.equals(BackEndServer.trimmedText(element.getAsJsonObject(), "thingId"))) {
                list.add(element.deepCopy());
            }
        }
        return BackEndServer.syncUpOk(list);
    }

    private synchronized BackEndServer.Response create(BackEndServer.Request request) {
        JsonObject alarm = request.jsonBody().deepCopy();
        if (BackEndServer.trimmedText(alarm, "thingId").isEmpty() || !BackEndServer.trimmedText(alarm, "startTime").matches("\\d\\d:\\d\\d(:\\d\\d)?")) {
            return BackEndServer.Response.error(400, "ALARM-400", "An alarm needs a watch and a start time HH:mm");
        }
        alarm.addProperty("id", "alarm-" + UUID.randomUUID());
        alarms.add(alarm);
        return BackEndServer.syncUpOk(alarm.deepCopy());
    }

    private synchronized BackEndServer.Response update(BackEndServer.Request request) {
        JsonObject alarm = find(request.query.getOrDefault("alarmId", ""));
        if (alarm == null) {
            return BackEndServer.Response.error(404, "ALARM-404", "No alarm " + request.query.get("alarmId"));
        }
        for (Map.Entry<String, JsonElement> field : request.jsonBody().entrySet()) {
            if (!"id".equals(field.getKey()) && !"thingId".equals(field.getKey()) && !field.getValue().isJsonNull()) {
                alarm.add(field.getKey(), field.getValue());
            }
        }
        return BackEndServer.syncUpOk(alarm.deepCopy());
    }

    private synchronized BackEndServer.Response delete(BackEndServer.Request request) {
        JsonObject alarm = find(request.query.getOrDefault("alarmId", ""));
        if (alarm == null) {
            return BackEndServer.Response.error(404, "ALARM-404", "No alarm " + request.query.get("alarmId"));
        }
        alarms.remove(alarm);
        return BackEndServer.syncUpOk(new JsonObject());
    }
}
