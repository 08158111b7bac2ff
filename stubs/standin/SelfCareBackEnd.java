// Stand-in for the self-care account back end, part of BackEndServer: the account's lines (account details,
// line details, plan summary by rate-plan code), usage, account activity filtered by category and dates, and
// the bill and document PDFs of that activity. Read from stubs/standin/data/selfcare/account.json and kept in
// memory; one account. The PDFs are one-page placeholders naming the document.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class SelfCareBackEnd {

    private static final String P = "/digital-bff/services/";
    private final JsonObject account;

    SelfCareBackEnd(BackEndServer server) throws IOException {
        account = server.read("selfcare/account.json").getAsJsonObject();
        server.route("GET", P + "account/v1/account-details", this::accountDetails);
        server.route("POST", P + "account/v1/line-details", this::lineDetails);
        server.route("POST", P + "account/v1/plan-summary", this::planSummary);
        server.route("GET", P + "account/v1/usage", this::usage);
        server.route("GET", P + "account/v1/activity-history", this::activity);
        server.route("GET", P + "billing/v1/pdf", this::billPdf);
        server.route("GET", P + "account/v1/pdf", this::documentPdf);
    }

    private static BackEndServer.Response ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", "200");
        body.add("data", data);
        return BackEndServer.Response.ok(body);
    }

    private JsonArray lines() {
        return account.getAsJsonArray("lines");
    }

    private synchronized BackEndServer.Response accountDetails(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        data.add("accountNumber", account.get("accountNumber"));
        data.add("subscribers", lines().deepCopy());
        return ok(data);
    }

    private synchronized BackEndServer.Response lineDetails(BackEndServer.Request request) {
        JsonElement phone = request.jsonBody().get("phoneNumber");
        if (phone == null || lineOf(phone.getAsString()) == null) {
            return BackEndServer.Response.error(404, "SC-404", "No such line on the account");
        }
        JsonObject data = new JsonObject();
        data.add("lines", lines().deepCopy());
        return ok(data);
    }

    private synchronized BackEndServer.Response planSummary(BackEndServer.Request request) {
        JsonElement soc = request.jsonBody().get("soc");
        for (JsonElement e : lines()) {
            JsonObject line = e.getAsJsonObject();
            if (soc != null && line.getAsJsonObject("ratePlan").get("soc").getAsString().equals(soc.getAsString())) {
                return ok(line.deepCopy());
            }
        }
        return BackEndServer.Response.error(404, "SC-404", "No line has plan " + soc);
    }

    private synchronized BackEndServer.Response usage(BackEndServer.Request request) {
        return ok(account.get("usage").deepCopy());
    }

    private synchronized BackEndServer.Response activity(BackEndServer.Request request) {
        String category = request.query.getOrDefault("category", "All");
        String start = request.query.getOrDefault("startDate", "");
        String end = request.query.getOrDefault("endDate", "9999");
        JsonArray found = new JsonArray();
        for (JsonElement e : account.getAsJsonArray("accountActivity")) {
            JsonObject a = e.getAsJsonObject();
            String date = a.get("eventDate").getAsString();
            boolean inCategory = category.equalsIgnoreCase("All") || category.isEmpty()
                    || a.get("eventCategory").getAsString().equalsIgnoreCase(category);
            if (inCategory && date.compareTo(start) >= 0 && date.compareTo(end) <= 0) {
                found.add(a.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("accountActivity", found);
        data.addProperty("totalRows", found.size());
        data.addProperty("statusCode", "200");
        return ok(data);
    }

    private synchronized BackEndServer.Response billPdf(BackEndServer.Request request) {
        String statement = request.query.get("billStatementId");
        String document = request.query.get("billDocumentId");
        for (JsonElement e : account.getAsJsonArray("accountActivity")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("billStatementId") && a.get("billStatementId").getAsString().equals(statement)
                    && a.get("billDocumentId").getAsString().equals(document)) {
                return pdf(a.get("accountActivity").getAsString());
            }
        }
        return BackEndServer.Response.error(404, "SC-404", "No such bill");
    }

    private synchronized BackEndServer.Response documentPdf(BackEndServer.Request request) {
        String id = request.query.get("id");
        for (JsonElement e : account.getAsJsonArray("accountActivity")) {
            JsonObject a = e.getAsJsonObject();
            if (a.has("downloadURL") && a.get("downloadURL").getAsString().equals(id)) {
                return pdf(a.get("accountActivity").getAsString());
            }
        }
        return BackEndServer.Response.error(404, "SC-404", "No such document");
    }

    private static BackEndServer.Response pdf(String title) {
        return new BackEndServer.Response(200, "%PDF-1.4\n% " + title + "\n%%EOF\n");
    }

    private JsonObject lineOf(String phone) {
        for (JsonElement e : lines()) {
            if (e.getAsJsonObject().get("phoneNumber").getAsString().equals(phone)) return e.getAsJsonObject();
        }
        return null;
    }
}
