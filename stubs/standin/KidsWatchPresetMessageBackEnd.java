// Stand-in for the sync-up back end's kids' watch preset messages, part of BackEndServer: one set of messages per
// watch (by thing id), kept in memory for as long as the server runs: fetch (made empty on first fetch) and update
// by a JSON Patch "replace" of "/presetMessages" (new messages get numeric ids, which the edit screen keys its list by). It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.util.LinkedHashMap;
import java.util.Map;

final class KidsWatchPresetMessageBackEnd {

    private final Map<String, JsonObject> setsById = new LinkedHashMap<>();
    private long nextMessageId = 1;

    KidsWatchPresetMessageBackEnd(BackEndServer server) {
        server.route("GET", "/syncup/auth/things/{thingId}/fetch/preset-messages", this::fetch);
        server.route("PATCH", "/syncup/auth/update/preset-messages/{setId}", this::update);
    }

    private synchronized BackEndServer.Response fetch(BackEndServer.Request request) {
        String thingId = request.pathParams.get("thingId");
        String setId = "preset-messages-" + thingId;
        JsonObject set = setsById.get(setId);
        if (set == null) {
            set = new JsonObject();
            set.addProperty("id", setId);
            set.addProperty("thingId", thingId);
            set.addProperty("userId", "user-1");
            set.add("presetMessages", new JsonArray());
            setsById.put(setId, set);
        }
        return BackEndServer.syncUpOk(set.deepCopy());
    }

    private synchronized BackEndServer.Response update(BackEndServer.Request request) {
        JsonObject set = setsById.get(request.pathParams.get("setId"));
        if (set == null) {
            return BackEndServer.Response.error(404, "PRESET-404", "No preset messages " + request.pathParams.get("setId"));
        }
        JsonElement operations = request.jsonBody().get("presetMessages");
        if (operations == null || !operations.isJsonArray()) {
            return BackEndServer.Response.error(400, "PRESET-400", "presetMessages must list patch operations");
        }
        JsonArray messages = null;
        for (JsonElement element : operations.getAsJsonArray()) {
            JsonObject operation = element.getAsJsonObject();
            JsonElement value = operation.get("value");
            if (!"replace".equals(operation.get("op").getAsString())
                    || !"/presetMessages".equals(operation.get("path").getAsString())
                    || value == null || !value.isJsonArray()) {
                return BackEndServer.Response.error(400, "PRESET-400", "Only a replace of /presetMessages is served");
            }
            messages = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) {
                JsonObject message = item.getAsJsonObject().deepCopy();
                String text = message.has("text") ? message.get("text").getAsString().trim() : "";
                if (text.isEmpty()) {
                    return BackEndServer.Response.error(400, "PRESET-400", "A preset message needs a text");
                }
                if (!message.has("id") || message.get("id").getAsString().isEmpty()) {
                    message.addProperty("id", String.valueOf(nextMessageId++));
                }
                messages.add(message);
            }
        }
        if (messages != null) {
            set.add("presetMessages", messages);
        }
        return BackEndServer.syncUpOk(set.deepCopy());
    }
}
