// Stand-in for the sync-up back end's kids' watch parental controls, part of BackEndServer: one set of controls per
// watch (by thing id), kept in memory for as long as the server runs: fetch (every control off on first fetch) and
// update (the controls given replace the stored ones; a watch never fetched is unknown). It is not the real service.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class KidsWatchParentalControlBackEnd {

    private static final String[] CONTROLS = {
        "camera", "airplaneMode", "sos", "entertainment", "flashlight", "calculator", "dialer", "shutdown",
        "bluetooth", "roaming"
    };

    private final Map<String, JsonObject> controlsByThing = new LinkedHashMap<>();

    KidsWatchParentalControlBackEnd(BackEndServer server) {
        server.route("GET", "/syncup/auth/things/{thingId}/fetch/parental-controls", this::fetch);
        server.route("PUT", "/syncup/auth/things/{thingId}/update/parental-controls", this::update);
    }

    private synchronized BackEndServer.Response fetch(BackEndServer.Request request) {
        String thingId = request.pathParams.get("thingId");
        JsonObject controls = controlsByThing.computeIfAbsent(thingId, id -> {
            JsonObject created = new JsonObject();
            created.addProperty("thingId", id);
            for (String control : CONTROLS) {
                created.addProperty(control, false);
            }
            return created;
        });
        return BackEndServer.syncUpOk(controls.deepCopy());
    }

    private synchronized BackEndServer.Response update(BackEndServer.Request request) {
        String thingId = request.pathParams.get("thingId");
        JsonObject controls = controlsByThing.get(thingId);
        if (controls == null) {
            return BackEndServer.Response.error(404, "PARENTAL-404", "No parental controls for watch " + thingId);
        }
        JsonObject body = request.jsonBody();
        for (String control : CONTROLS) {
            JsonElement value = body.get(control);
            if (value != null && !value.isJsonNull()) {
                controls.addProperty(control, value.getAsBoolean());
            }
        }
        return BackEndServer.syncUpOk(controls.deepCopy());
    }
}
