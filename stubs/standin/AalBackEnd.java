// Stand-in for the add-a-line device checks and the account's orders, part of BackEndServer, from
// stubs/standin/data/aal/aal.json (a list of device models by their TAC, the IMEI's first eight digits, and the
// account's orders): byod-models (the makes and models) and byod-check (an IMEI's model and whether it takes an eSIM; "Unknown" for a
// TAC not in the list; 400 for an IMEI that is not 15 digits; an EID of 32 digits takes an eSIM) and the account's orders and trade-ins (GET
// digital-bff/services/account/v1/orders). It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

final class AalBackEnd {

    private static final String BFF = "/digital-bff/sales/eligibility/v1";

    private final JsonArray devices;
    private final JsonObject orders = new JsonObject();

    AalBackEnd(BackEndServer server) throws IOException {
        JsonObject data = server.read("aal/aal.json").getAsJsonObject();
        devices = data.getAsJsonArray("devices");
        orders.add("orderDetails", data.getAsJsonArray("orders"));
        orders.add("tradeInDetails", data.getAsJsonArray("tradeIns"));
        server.route("GET", BFF + "/byod-models", this::models);
        server.route("POST", BFF + "/byod-check", this::byodCheck);
        server.route("GET", "/digital-bff/services/account/v1/orders", r -> data(orders.deepCopy()));
    }

    private BackEndServer.Response models(BackEndServer.Request request) {
        JsonArray models = new JsonArray();
        for (JsonElement element : devices) {
            JsonObject model = element.getAsJsonObject().deepCopy();
            model.remove("tac");
            models.add(model);
        }
        return data(models);
    }

    private BackEndServer.Response byodCheck(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String imei = body.has("id") ? body.get("id").getAsString() : "";
        if (body.has("type") && "EID".equals(body.get("type").getAsString())) {
            return eidCheck(imei);
        }
        if (!imei.matches("\\d{15}")) {
            return BackEndServer.Response.error(400, "BYOD-400", "An IMEI has 15 digits");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("imei", imei);
        answer.addProperty("deviceImei1", imei);
        answer.addProperty("esimSupported", "Unknown");
        for (JsonElement element : devices) {
            JsonObject device = element.getAsJsonObject();
            if (imei.startsWith(device.get("tac").getAsString())) {
                answer.add("esimSupported", device.get("eSIMSupported"));
                answer.add("make", device.get("make"));
                answer.add("model", device.get("model"));
            }
        }
        answer.addProperty("eSimCompatible", "Y".equals(answer.get("esimSupported").getAsString()));
        answer.addProperty("serviceUp", true);
        return data(answer);
    }

    /** An EID (32 digits) names an eSIM chip, so the device takes an eSIM; 400 for any other length. */
    private BackEndServer.Response eidCheck(String eid) {
        if (!eid.matches("\\d{32}")) {
            return BackEndServer.Response.error(400, "BYOD-400", "An EID has 32 digits");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("eidCSN", eid);
        answer.addProperty("validEid", "true");
        answer.addProperty("esimSupported", "Y");
        answer.addProperty("eSimCompatible", true);
        answer.addProperty("serviceUp", true);
        return data(answer);
    }

    private static BackEndServer.Response data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.addProperty("code", "200");
        answer.add("data", data);
        return BackEndServer.Response.ok(answer);
    }
}
