// Stand-in for the sync-up back end's tracker location history, part of BackEndServer: each tracker's
// history entries (stubs/standin/data/syncup/tracker-history.json, times in epoch milliseconds), newest
// first, paged from a start time; and each kids' watch's location reports
// (stubs/standin/data/syncup/watch-location-history.json), newest first, paged, since a start time.
// It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.Instant;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SyncUpTrackerHistoryBackEnd {

    private final JsonObject histories;
    private final JsonObject watchLocations;

    SyncUpTrackerHistoryBackEnd(BackEndServer server) throws IOException {
        histories = server.read("syncup/tracker-history.json").getAsJsonObject();
        server.route("GET", "/syncup/v3/auth/devices/{deviceId}/sensors/location/fetch/history", this::history);
        watchLocations = server.read("syncup/watch-location-history.json").getAsJsonObject();
        server.route("GET", "/syncup/auth/devices/{deviceId}/sensors/location/fetch/history", this::watchHistory);
    }

    /** A watch's location reports at or after start-date-time, newest first; pages count from 1. */
    private synchronized BackEndServer.Response watchHistory(BackEndServer.Request request) {
        String deviceId = request.pathParams.get("deviceId");
        if (!watchLocations.has(deviceId)) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No watch " + deviceId);
        }
        int size = number(request.query.get("size"), 10);
        int page = number(request.query.get("page"), 1);
        if (size < 1 || page < 1) {
            return BackEndServer.Response.error(400, "HISTORY-400", "page and size start at 1");
        }
        Instant since;
        try {
            since = Instant.parse(request.query.get("start-date-time"));
        } catch (NullPointerException | DateTimeParseException e) {
            return BackEndServer.Response.error(400, "HISTORY-400", "Not a date-time: " + request.query.get("start-date-time"));
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : watchLocations.getAsJsonArray(deviceId)) {
            JsonObject entry = element.getAsJsonObject();
            if (!Instant.parse(entry.get("updateDate").getAsString()).isBefore(since)) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparing((JsonObject e) -> e.get("updateDate").getAsString()).reversed());
        JsonObject pageInfo = new JsonObject();
        JsonArray list = page(entries, page, size, pageInfo);
        JsonObject data = new JsonObject();
        data.add("data", list);
        data.add("page", pageInfo);
        return BackEndServer.syncUpOk(data);
    }

    /** Copies of the entries on the given page; fills pageInfo with its position in the whole list. */
    private static JsonArray page(List<JsonObject> entries, int page, int size, JsonObject pageInfo) {
        int from = Math.min(entries.size(), (page - 1) * size);
        int to = Math.min(entries.size(), from + size);
        JsonArray list = new JsonArray();
        for (JsonObject entry : entries.subList(from, to)) {
            list.add(entry.deepCopy());
        }
        pageInfo.addProperty("currentPage", page);
        pageInfo.addProperty("pageSize", list.size());
        pageInfo.addProperty("from", from);
        pageInfo.addProperty("to", to);
        pageInfo.addProperty("totalItems", entries.size());
        pageInfo.addProperty("lastPage", Math.max(1, (entries.size() + size - 1) / size));
        return list;
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Entries that started at or before start-date-time, newest first; pages count from 1. */
    private synchronized BackEndServer.Response history(BackEndServer.Request request) {
        String deviceId = request.pathParams.get("deviceId");
        if (!histories.has(deviceId)) {
            return BackEndServer.Response.error(404, "DEVICE-404", "No tracker " + deviceId);
        }
        int size = number(request.query.get("size"), 10);
        int page = number(request.query.get("page"), 1);
        if (size < 1 || page < 1) {
            return BackEndServer.Response.error(400, "HISTORY-400", "page and size start at 1");
        }
        Instant until;
        try {
            String start = request.query.get("start-date-time");
            until = start == null ? Instant.now() : Instant.parse(start);
        } catch (DateTimeParseException e) {
            return BackEndServer.Response.error(400, "HISTORY-400", "Not a date-time: " + request.query.get("start-date-time"));
        }
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : histories.getAsJsonArray(deviceId)) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("startDateTime").getAsLong() <= until.toEpochMilli()) {
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparingLong((JsonObject e) -> e.get("startDateTime").getAsLong()).reversed());
        JsonObject pageInfo = new JsonObject();
        JsonArray list = page(entries, page, size, pageInfo);
        pageInfo.add("totalPages", pageInfo.get("lastPage"));
        pageInfo.addProperty("maxPageSize", size);
        JsonObject data = new JsonObject();
        data.addProperty("deviceId", deviceId);
        data.add("locationHistoryData", list);
        data.add("page", pageInfo);
        return BackEndServer.syncUpOk(data);
    }
}
