// Stand-in for the sync-up back end's kids' watch communication log, part of BackEndServer: each watch
// thing's calls, video calls and messages (stubs/standin/data/syncup/communication-logs.json, each dated
// secondsAgo before the server starts), newest first, within a start and end time, paged by a
// continuation token. It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SyncUpCommunicationLogBackEnd {

    private static final DateTimeFormatter END_FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss Z");

    private final JsonObject logs = new JsonObject();

    SyncUpCommunicationLogBackEnd(BackEndServer server) throws IOException {
        long now = Instant.now().getEpochSecond();
        JsonObject stored = server.read("syncup/communication-logs.json").getAsJsonObject();
        for (String thingId : stored.keySet()) {
            JsonArray dated = new JsonArray();
            for (JsonElement element : stored.getAsJsonArray(thingId)) {
                JsonObject log = element.getAsJsonObject().deepCopy();
                log.addProperty("timestamp", now - log.remove("secondsAgo").getAsLong());
                dated.add(log);
            }
            logs.add(thingId, dated);
        }
        server.route("GET", "/syncup/auth/logs/paged/things/{thingId}/fetch/communication", this::communication);
    }

    /** Logs from start-date-time to end-date-time, newest first; the token is the index of the next page. */
    private synchronized BackEndServer.Response communication(BackEndServer.Request request) {
        String thingId = request.pathParams.get("thingId");
        if (!logs.has(thingId)) {
            return BackEndServer.Response.error(404, "THING-404", "No watch " + thingId);
        }
        long from;
        long until;
        int size;
        int start;
        try {
            from = Instant.parse(request.query.get("start-date-time")).getEpochSecond();
            String end = request.query.get("end-date-time");
            until = end == null ? Instant.now().getEpochSecond() : OffsetDateTime.parse(end, END_FORMAT).toEpochSecond();
            size = Integer.parseInt(request.query.getOrDefault("pageSize", "10"));
            start = Integer.parseInt(request.query.getOrDefault("continuationToken", "0"));
        } catch (NullPointerException | DateTimeParseException | NumberFormatException e) {
            return BackEndServer.Response.error(400, "LOGS-400", "Bad page or time: " + e.getMessage());
        }
        if (size < 1 || start < 0) {
            return BackEndServer.Response.error(400, "LOGS-400", "pageSize starts at 1 and the token at 0");
        }
        List<JsonObject> window = new ArrayList<>();
        for (JsonElement element : logs.getAsJsonArray(thingId)) {
            JsonObject log = element.getAsJsonObject();
            long timestamp = log.get("timestamp").getAsLong();
            if (timestamp >= from && timestamp <= until) {
                window.add(log);
            }
        }
        window.sort(Comparator.comparingLong((JsonObject log) -> log.get("timestamp").getAsLong()).reversed());
        int to = Math.min(window.size(), start + size);
        JsonArray page = new JsonArray();
        for (JsonObject log : window.subList(Math.min(start, to), to)) {
            page.add(log.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("continuationTokenUrlEncoded", to < window.size() ? String.valueOf(to) : "");
        data.add("communicationLogs", page);
        return BackEndServer.syncUpOk(data);
    }
}
