// Stand-in for the sync-up back end's kids' watch virtual boundaries (geo-fences), part of BackEndServer: each
// boundary with the watch devices it applies to (first those of data/syncup/watch-geofences.json), kept in memory
// for as long as the server runs: list all or by device, create, update (rename, move, pause or resume), delete.
// It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.Instant;
import java.util.Map;
import java.util.UUID;

final class KidsWatchGeofenceBackEnd {

    private final JsonArray geofences;

    KidsWatchGeofenceBackEnd(BackEndServer server) throws IOException {
        geofences = server.read("syncup/watch-geofences.json").getAsJsonObject().getAsJsonArray("geofences");
        server.route("GET", "/syncup/auth/fetch/geo-fences", this::all);
        server.route("GET", "/syncup/auth/geo-fences/devices/{deviceId}/fetch/geo-fence", this::list);
        server.route("POST", "/syncup/auth/geo-fences/create/geo-fence", this::create);
        server.route("PUT", "/syncup/auth/geo-fences/update/geo-fence/{geofenceId}", this::update);
        server.route("DELETE", "/syncup/auth/delete/geo-fence/{geofenceId}", this::delete);
    }

    private JsonObject find(String geofenceId) {
        for (JsonElement element : geofences) {
            if (element.getAsJsonObject().get("id").getAsString().equals(geofenceId)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private synchronized BackEndServer.Response all(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        data.add("geofences", geofences.deepCopy());
        return BackEndServer.syncUpOk(data);
    }

    private synchronized BackEndServer.Response list(BackEndServer.Request request) {
        String deviceId = request.pathParams.get("deviceId");
        JsonArray list = new JsonArray();
        for (JsonElement element : geofences) {
            for (JsonElement device : element.getAsJsonObject().getAsJsonArray("deviceIds")) {
                if (device.getAsString().equals(deviceId)) {
                    list.add(element.deepCopy());
                    break;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("geofences", list);
        return BackEndServer.syncUpOk(data);
    }

    private synchronized BackEndServer.Response create(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonElement devices = body.get("deviceIds");
        if (BackEndServer.trimmedText(body, "name").isEmpty() || devices == null || !devices.isJsonArray() || devices.getAsJsonArray().isEmpty()
                || !body.has("geofence") || !body.get("geofence").isJsonObject()) {
            return BackEndServer.Response.error(400, "GEOFENCE-400", "A virtual boundary needs a name, a watch and an area");
        }
        String now = Instant.now().toString();
        JsonObject geofence = body.deepCopy();
        geofence.addProperty("id", "geofence-" + UUID.randomUUID());
        geofence.addProperty("product", "KIDSWATCH");
        geofence.addProperty("userId", "U-1001");
        geofence.addProperty("partnerId", "");
        if (BackEndServer.trimmedText(geofence, "status").isEmpty()) {
            geofence.addProperty("status", "ACTIVE");
        }
        geofence.addProperty("allThings", false);
        geofence.add("thingIds", new JsonArray());
        geofence.add("deviceGeofenceStates", new JsonObject());
        geofence.add("deviceGeofenceStatesInfo", new JsonObject());
        geofence.addProperty("createdDateTime", now);
        geofence.addProperty("modifiedDateTime", now);
        geofences.add(geofence);
        return BackEndServer.syncUpOk(geofence.deepCopy());
    }

    private synchronized BackEndServer.Response update(BackEndServer.Request request) {
        JsonObject geofence = find(request.pathParams.get("geofenceId"));
        if (geofence == null) {
            return BackEndServer.Response.error(404, "GEOFENCE-404", "No virtual boundary " + request.pathParams.get("geofenceId"));
        }
        for (Map.Entry<String, JsonElement> field : request.jsonBody().entrySet()) {
            String key = field.getKey();
            if (!key.equals("id") && !key.equals("userId") && !key.equals("createdDateTime") && !field.getValue().isJsonNull()) {
                geofence.add(key, field.getValue());
            }
        }
        geofence.addProperty("modifiedDateTime", Instant.now().toString());
        return BackEndServer.syncUpOk(geofence.deepCopy());
    }

    private synchronized BackEndServer.Response delete(BackEndServer.Request request) {
        JsonObject geofence = find(request.pathParams.get("geofenceId"));
        if (geofence == null) {
            return BackEndServer.Response.error(404, "GEOFENCE-404", "No virtual boundary " + request.pathParams.get("geofenceId"));
        }
        geofences.remove(geofence);
        geofence.addProperty("status", "DELETED");
        return BackEndServer.syncUpOk(geofence);
    }
}
