// Stand-in for the sync-up back end's kids' watch step activity, part of BackEndServer: the step samples the
// watches have recorded (stubs/standin/data/syncup/watch-activity.json, hour by hour, dated in days before
// today in the request's time zone), summed per day and averaged per week (from Sunday) and per month within the
// asked range. It is not the real service; no watch reports anything.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;
import java.util.TreeMap;

final class KidsWatchActivityBackEnd {

    private final JsonArray samples;

    KidsWatchActivityBackEnd(BackEndServer server) throws IOException {
        samples = server.read("syncup/watch-activity.json").getAsJsonObject().getAsJsonArray("samples");
        server.route("GET", "/syncup/auth/things/kids-watch/{thingId}/fetch/activity", this::activity);
    }

    private static String midnight(LocalDate day) {
        return day + "T00:00:00Z";
    }

    private synchronized BackEndServer.Response activity(BackEndServer.Request request) {
        LocalDate first;
        LocalDate last;
        LocalDate today;
        try {
            first = OffsetDateTime.parse(request.query.get("start-date-time")).toLocalDate();
            OffsetDateTime end = OffsetDateTime.parse(request.query.get("end-date-time"));
            last = end.toLocalDate();
            today = OffsetDateTime.now(end.getOffset()).toLocalDate();
        } catch (DateTimeParseException | NullPointerException e) {
            return BackEndServer.Response.error(400, "ACTIVITY-400", "start-date-time and end-date-time are required");
        }
        TreeMap<LocalDate, TreeMap<Integer, int[]>> days = new TreeMap<>();
        for (JsonElement element : samples) {
            JsonObject sample = element.getAsJsonObject();
            LocalDate day = today.minusDays(sample.get("daysAgo").getAsInt());
            if (!sample.get("thingId").getAsString().equals(request.pathParams.get("thingId")) || day.isBefore(first) || day.isAfter(last)) {
                continue;
            }
            int[] hour = days.computeIfAbsent(day, d -> new TreeMap<>()).computeIfAbsent(sample.get("hour").getAsInt(), h -> new int[2]);
            hour[0] += sample.get("steps").getAsInt();
            hour[1] += sample.get("secondsAppliedToGoal").getAsInt();
        }
        JsonArray daily = new JsonArray();
        TreeMap<LocalDate, Integer> weeks = new TreeMap<>();
        TreeMap<LocalDate, Integer> months = new TreeMap<>();
        for (Map.Entry<LocalDate, TreeMap<Integer, int[]>> day : days.entrySet()) {
            JsonArray hourly = new JsonArray();
            int steps = 0;
            int seconds = 0;
            for (Map.Entry<Integer, int[]> hour : day.getValue().entrySet()) {
                JsonObject item = new JsonObject();
                item.addProperty("hour", hour.getKey());
                item.addProperty("steps", hour.getValue()[0]);
                item.addProperty("secondsAppliedToGoal", hour.getValue()[1]);
                hourly.add(item);
                steps += hour.getValue()[0];
                seconds += hour.getValue()[1];
            }
            JsonObject item = new JsonObject();
            item.addProperty("date", midnight(day.getKey()));
            item.add("hourlyActivity", hourly);
            item.addProperty("steps", steps);
            item.addProperty("secondsAppliedToGoal", seconds);
            daily.add(item);
            weeks.merge(day.getKey().with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY)), steps, Integer::sum);
            months.merge(day.getKey().withDayOfMonth(1), steps, Integer::sum);
        }
        JsonArray weekly = new JsonArray();
        for (Map.Entry<LocalDate, Integer> week : weeks.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("weekStartDateTime", midnight(week.getKey()));
            item.addProperty("average", week.getValue() / 7.0);
            weekly.add(item);
        }
        JsonArray monthly = new JsonArray();
        for (Map.Entry<LocalDate, Integer> month : months.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("monthStartDateTime", midnight(month.getKey()));
            item.addProperty("average", (double) month.getValue() / month.getKey().lengthOfMonth());
            monthly.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("earliestActivity", days.isEmpty() ? "" : midnight(days.firstKey()));
        data.addProperty("latestActivity", days.isEmpty() ? "" : midnight(days.lastKey()));
        data.add("dailyActivity", daily);
        data.add("weeklyAverages", weekly);
        data.add("monthlyAverages", monthly);
        return BackEndServer.syncUpOk(data);
    }
}
