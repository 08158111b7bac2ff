// Stand-in for the sync-up back end's notification feed, part of BackEndServer: the account's watch notifications
// (stubs/standin/data/syncup/notifications.json, each created secondsAgo before the server starts), newest first,
// from a start time on, paged by a continuation token. It is not the real service: the feed is not written to.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class SyncUpNotificationBackEnd {

    /** The service's time stamps, e.g. 2026-12-16T12:57:03.000Z. */
    private static final DateTimeFormatter CREATED =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);

    private final List<JsonObject> notifications = new ArrayList<>();

    SyncUpNotificationBackEnd(BackEndServer server) throws IOException {
        Instant now = Instant.now();
        for (JsonElement element : server.read("syncup/notifications.json").getAsJsonArray()) {
            JsonObject notification = element.getAsJsonObject().deepCopy();
            notification.addProperty("createdDateTime",
                    CREATED.format(now.minusSeconds(notification.remove("secondsAgo").getAsLong())));
            notifications.add(notification);
        }
        notifications.sort(Comparator.comparing((JsonObject n) -> n.get("createdDateTime").getAsString()).reversed());
        server.route("GET", "/syncup/auth/fetch/paged-notifications", this::notifications);
    }

    /** Notifications created from start-date-time on, newest first; the token is the index of the next page. */
    private synchronized BackEndServer.Response notifications(BackEndServer.Request request) {
        Instant from;
        int size;
        int start;
        try {
            from = Instant.parse(request.query.get("start-date-time"));
            size = Integer.parseInt(request.query.getOrDefault("pageSize", "10"));
            String token = request.query.get("continuationToken");
            start = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        } catch (NullPointerException | DateTimeParseException | NumberFormatException e) {
            return BackEndServer.Response.error(400, "NOTIFICATIONS-400", "Bad page or time: " + e.getMessage());
        }
        if (size < 1 || start < 0) {
            return BackEndServer.Response.error(400, "NOTIFICATIONS-400", "pageSize starts at 1 and the token at 0");
        }
        List<JsonObject> window = new ArrayList<>();
        for (JsonObject notification : notifications) {
            if (!Instant.parse(notification.get("createdDateTime").getAsString()).isBefore(from)) {
                window.add(notification);
            }
        }
        int to = Math.min(window.size(), start + size);
        JsonArray page = new JsonArray();
        for (JsonObject notification : window.subList(Math.min(start, to), to)) {
            page.add(notification.deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("continuationTokenUrlEncoded", to < window.size() ? String.valueOf(to) : "");
        data.add("notifications", page);
        return BackEndServer.syncUpOk(data);
    }
}
