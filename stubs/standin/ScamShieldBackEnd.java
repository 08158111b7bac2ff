// Stand-in for the scam shield back end (call protection), part of BackEndServer, under scamshield/: the
// subscriber's features (scam block, caller ID, premium and trial), spam-category switches, the network call log
// (paged, filtered by date or control number, deletable), allowed/blocked/voicemail number lists, caller lookup
// and caller reports. Seeded from stubs/standin/data/scamshield/scamshield.json and kept in memory; one subscriber.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

final class ScamShieldBackEnd {

    private static final String P = "/scamshield/";
    private final JsonObject customer;
    private final JsonArray categories;
    private final JsonArray preferences;
    private final JsonArray callLog;
    private final JsonArray reports = new JsonArray();
    private final java.util.Map<String, JsonArray> transactions = new java.util.HashMap<>();
    private String titanUserId;

    ScamShieldBackEnd(BackEndServer server) throws IOException {
        JsonObject seed = server.read("scamshield/scamshield.json").getAsJsonObject();
        customer = seed.getAsJsonObject("customerDetails");
        categories = seed.getAsJsonArray("categories");
        preferences = seed.getAsJsonArray("userPreferences");
        callLog = seed.getAsJsonArray("callLog");
        // The seed gives each call's age in days, so the log always covers the last four weeks.
        for (JsonElement e : callLog) {
            JsonObject log = e.getAsJsonObject();
            String day = java.time.LocalDate.now().minusDays(log.remove("daysAgo").getAsInt()).toString();
            log.addProperty("callDts", day + "T" + log.remove("time").getAsString());
        }
        server.route("GET", P + "combined/features", this::combinedFeatures);
        server.route("GET", P + "feature-state", this::featureState);
        server.route("POST", P + "register", this::register);
        server.route("GET", P + "categories", this::getCategories);
        server.route("POST", P + "categories", this::setCategories);
        server.route("PUT", P + "feature", this::enableFeature);
        server.route("DELETE", P + "feature/{featureCode}", this::disableFeature);
        server.route("GET", P + "calllog", this::getCallLog);
        server.route("PUT", P + "calllogdelete", this::deleteCallLog);
        server.route("GET", P + "userpreference", this::getPreferences);
        server.route("POST", P + "userpreference", this::postPreferences);
        server.route("PUT", P + "userpreference", this::putPreference);
        server.route("DELETE", P + "userpreference", this::deletePreference);
        server.route("GET", P + "userpreferencestatus", this::preferenceStatus);
        server.route("GET", P + "lookup", this::lookup);
        server.route("GET", P + "lookup-cnam", this::lookup);
        server.route("POST", P + "reports", this::report);
    }

    private static BackEndServer.Response ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", "200");
        if (data != null) {
            body.add("data", data);
        }
        return BackEndServer.Response.ok(body);
    }

    private static BackEndServer.Response done(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", 200);
        body.addProperty("message", message);
        return BackEndServer.Response.ok(body);
    }

    private synchronized BackEndServer.Response combinedFeatures(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        data.add("customerDetails", customer.deepCopy());
        data.add("errors", new JsonArray());
        return ok(data);
    }

    private synchronized BackEndServer.Response featureState(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        String type = customer.get("subscriptionType").getAsString();
        data.addProperty("state", type.equals("BASIC") ? "inactive" : "active");
        data.addProperty("napFeatures", type.equals("BASIC") ? "" : "CMGR_VMT");
        data.addProperty("pnbEnabled", customer.get("scamBlockEnabled").getAsBoolean());
        data.addProperty("privacystarFeatures", customer.get("callerIdEnabled").getAsBoolean() ? "CALLERID" : "");
        return ok(data);
    }

    private synchronized BackEndServer.Response register(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (!body.has("deviceId") || !body.has("eulaAccepted") || !body.get("eulaAccepted").getAsBoolean()) {
            return BackEndServer.Response.error(400, "SS-400", "A registration names the device and accepts the EULA");
        }
        if (titanUserId == null) {
            titanUserId = "ss-" + UUID.randomUUID();
        }
        JsonObject data = new JsonObject();
        data.addProperty("titanUserId", titanUserId);
        return ok(data);
    }

    private synchronized BackEndServer.Response getCategories(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        data.add("userPreferenceCategoryList", categories.deepCopy());
        return ok(data);
    }

    private synchronized BackEndServer.Response setCategories(BackEndServer.Request request) {
        JsonArray changes = request.jsonBody().getAsJsonArray("userPreferenceCategoryList");
        if (changes == null || changes.size() == 0) {
            return BackEndServer.Response.error(400, "SS-400", "No category to change");
        }
        if (customer.get("subscriptionType").getAsString().equals("BASIC")) {
            return BackEndServer.Response.error(403, "SS-403", "Spam categories need scam shield premium");
        }
        for (JsonElement change : changes) {
            JsonObject c = change.getAsJsonObject();
            JsonObject category = find(categories, "bucketId", c.get("bucketId").getAsString());
            if (category == null) {
                return BackEndServer.Response.error(404, "SS-404", "Unknown category " + c.get("bucketId"));
            }
            category.add("categoryStatus", c.get("categoryStatus"));
            category.add("preferenceDisposition", c.get("preferenceDisposition"));
        }
        return ok(null);
    }

    private synchronized BackEndServer.Response enableFeature(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String code = body.has("featureCode") ? body.get("featureCode").getAsString() : "";
        String type = body.has("subscriptionType") ? body.get("subscriptionType").getAsString() : "";
        switch (code) {
            case "SCAM_BLK":
                customer.addProperty("scamBlockEnabled", true);
                break;
            case "CALLERID":
                customer.addProperty("callerIdEnabled", true);
                break;
            case "CMGR_VMT":
                if (type.equals("TRIAL")) {
                    if (!customer.get("trialEligible").getAsBoolean()) {
                        return BackEndServer.Response.error(409, "SS-409", "The trial was already used");
                    }
                    customer.addProperty("trialEligible", false);
                } else if (!type.equals("PREMIUM")) {
                    return BackEndServer.Response.error(400, "SS-400", "Unknown subscription type " + type);
                }
                customer.addProperty("subscriptionType", type);
                break;
            default:
                return BackEndServer.Response.error(400, "SS-400", "Unknown feature " + code);
        }
        return done(code + " on");
    }

    private synchronized BackEndServer.Response disableFeature(BackEndServer.Request request) {
        String code = request.pathParams.get("featureCode");
        switch (code) {
            case "SCAM_BLK":
                customer.addProperty("scamBlockEnabled", false);
                break;
            case "CALLERID":
                customer.addProperty("callerIdEnabled", false);
                break;
            case "CMGR_VMT":
                customer.addProperty("subscriptionType", "BASIC");
                break;
            default:
                return BackEndServer.Response.error(404, "SS-404", "Unknown feature " + code);
        }
        return done(code + " off");
    }

    private synchronized BackEndServer.Response getCallLog(BackEndServer.Request request) {
        int page = Math.max(1, intParam(request, "page", 1));
        int size = Math.max(1, intParam(request, "pagesize", 100));
        String filter = request.query.getOrDefault("filter", "");
        JsonArray matching = new JsonArray();
        for (JsonElement e : callLog) {
            JsonObject log = e.getAsJsonObject();
            if (filter.startsWith("fromctrlnum:")) {
                if (log.get("controlNumber").getAsInt() <= Integer.parseInt(filter.substring(12).trim())) continue;
            } else if (filter.startsWith("from:")) {
                String day = log.get("callDts").getAsString().substring(0, 10).replace("-", "");
                if (day.compareTo(filter.substring(5).trim()) < 0) continue;
            }
            matching.add(log.deepCopy());
        }
        JsonArray pageLogs = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            pageLogs.add(matching.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("page", page);
        data.addProperty("pageSize", size);
        data.addProperty("morePages", page * size < matching.size());
        data.addProperty("lastControlNumber", callLog.size() == 0 ? 0
                : callLog.get(callLog.size() - 1).getAsJsonObject().get("controlNumber").getAsInt());
        data.add("callLog", pageLogs);
        return ok(data);
    }

    private synchronized BackEndServer.Response deleteCallLog(BackEndServer.Request request) {
        JsonArray numbers = request.jsonBody().getAsJsonArray("controlNumbers");
        if (numbers == null) {
            return BackEndServer.Response.error(400, "SS-400", "No control numbers");
        }
        Set<Integer> gone = new HashSet<>();
        numbers.forEach(n -> gone.add(n.getAsInt()));
        Iterator<JsonElement> it = callLog.iterator();
        while (it.hasNext()) {
            if (gone.contains(it.next().getAsJsonObject().get("controlNumber").getAsInt())) it.remove();
        }
        return new BackEndServer.Response(204, "");
    }

    private synchronized BackEndServer.Response getPreferences(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        data.addProperty("page", 1);
        data.addProperty("pageSize", preferences.size());
        data.addProperty("morePages", false);
        data.add("userPreferences", preferences.deepCopy());
        return ok(data);
    }

    private synchronized BackEndServer.Response postPreferences(BackEndServer.Request request) {
        JsonArray items = request.jsonBody().getAsJsonArray("userPreferenceItemList");
        if (items == null || items.size() == 0) {
            return BackEndServer.Response.error(400, "SS-400", "No numbers to add");
        }
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            int disposition = item.get("preferenceDisposition").getAsInt();
            String number = item.has("callerNumber") ? item.get("callerNumber").getAsString() : "";
            if (number.isEmpty() || (disposition != 0 && disposition != 1 && disposition != 3)) {
                return BackEndServer.Response.error(400, "SS-400", "A number and a disposition of 0, 1 or 3");
            }
            JsonObject pref = find(preferences, "callerNumber", number);
            if (pref == null) {
                pref = new JsonObject();
                pref.addProperty("userPrefId", "pref-" + UUID.randomUUID());
                pref.addProperty("callerNumber", number);
                preferences.add(pref);
            }
            pref.addProperty("commEventType", item.has("commEventType") ? item.get("commEventType").getAsInt() : 1);
            pref.addProperty("preferenceDisposition", disposition);
            pref.addProperty("prefUpdatedDts", java.time.Instant.now().toString());
        }
        String transactionId = UUID.randomUUID().toString();
        JsonArray saved = new JsonArray();
        for (JsonElement e : items) {
            saved.add(find(preferences, "callerNumber", e.getAsJsonObject().get("callerNumber").getAsString()).deepCopy());
        }
        transactions.put(transactionId, saved);
        JsonObject data = new JsonObject();
        data.addProperty("transactionId", transactionId);
        return ok(data);
    }

    private synchronized BackEndServer.Response preferenceStatus(BackEndServer.Request request) {
        JsonArray saved = transactions.get(String.valueOf(request.header("x-transactionid")));
        if (saved == null) {
            return BackEndServer.Response.error(404, "SS-404", "Unknown transaction");
        }
        JsonObject data = new JsonObject();
        data.add("successfulEntries", saved.deepCopy());
        data.add("failedEntries", new JsonArray());
        return ok(data);
    }

    private synchronized BackEndServer.Response putPreference(BackEndServer.Request request) {
        JsonObject pref = find(preferences, "userPrefId", request.header("x-userprefid"));
        JsonObject item = request.jsonBody().getAsJsonObject("userPreferenceItem");
        if (pref == null) {
            return BackEndServer.Response.error(404, "SS-404", "Unknown preference");
        }
        if (item == null || !item.has("preferenceDisposition")) {
            return BackEndServer.Response.error(400, "SS-400", "No disposition");
        }
        pref.add("preferenceDisposition", item.get("preferenceDisposition"));
        return new BackEndServer.Response(204, "");
    }

    private synchronized BackEndServer.Response deletePreference(BackEndServer.Request request) {
        JsonObject pref = find(preferences, "userPrefId", request.header("x-userprefid"));
        if (pref == null) {
            return BackEndServer.Response.error(404, "SS-404", "Unknown preference");
        }
        preferences.remove(pref);
        return new BackEndServer.Response(204, "");
    }

    private synchronized BackEndServer.Response lookup(BackEndServer.Request request) {
        String number = request.header("x-callernumber");
        if (number == null || number.isEmpty()) {
            return BackEndServer.Response.error(400, "SS-400", "No caller number");
        }
        String digits = number.replaceAll("\\D", "");
        if (digits.length() == 11 && digits.startsWith("1")) digits = digits.substring(1);
        JsonObject data = new JsonObject();
        data.addProperty("callerNumber", digits);
        data.addProperty("callerName", "Unknown");
        data.addProperty("callerType", "UNKNOWN");
        data.addProperty("callerSpamScore", 0);
        data.addProperty("bucketId", 3);
        for (JsonElement e : callLog) {
            JsonObject log = e.getAsJsonObject();
            if (log.get("callerNumber").getAsString().equals(digits)) {
                for (String key : new String[]{"callerName", "callerType", "callerSpamScore", "bucketId"}) {
                    data.add(key, log.get(key));
                }
                break;
            }
        }
        data.addProperty("cnamChecked", request.path.endsWith("lookup-cnam"));
        data.addProperty("carrierName", "Carrier");
        data.addProperty("lineType", "MOBILE");
        return ok(data);
    }

    private synchronized BackEndServer.Response report(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonArray items = body.getAsJsonArray("userReportItems");
        if (items == null || items.size() == 0) {
            return BackEndServer.Response.error(400, "SS-400", "A report carries its answers");
        }
        reports.add(body);
        JsonObject data = new JsonObject();
        data.addProperty("status", "RECEIVED");
        data.addProperty("code", 200);
        data.addProperty("message", "report " + reports.size());
        return ok(data);
    }

    private static int intParam(BackEndServer.Request request, String name, int fallback) {
        try {
            return Integer.parseInt(request.query.getOrDefault(name, String.valueOf(fallback)));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }
}
