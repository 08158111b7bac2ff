// Stand-in for the contextual offers back end that the dynamic cards call (contextual-offers/search), part of
// BackEndServer: sections come from stubs/standin/data/dynamiccards/sections.json, picked by the requested screen;
// a card with maxViews is offered to one visitor at most that many times (counted in memory); a promotion's
// interstitial (a promoId, no screenId) gets the sections holding that card. It is not the real service: no
// decisioning or personalisation beyond that.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class DynamicCardsBackEnd {

    private final JsonArray sections;
    /** Views per visitor and card, keyed "visitorId/cardId". */
    private final Map<String, Integer> views = new ConcurrentHashMap<>();

    DynamicCardsBackEnd(BackEndServer server) throws IOException {
        sections = server.read("dynamiccards/sections.json").getAsJsonArray();
        server.route("POST", "/digital-bff/sales/engagement/v1/contextual-offers/search", this::search);
    }

    private synchronized BackEndServer.Response search(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String screenId = body.has("screenId") ? body.get("screenId").getAsString() : "";
        JsonObject options = body.has("personalizationOptions") && body.get("personalizationOptions").isJsonObject()
            ? body.getAsJsonObject("personalizationOptions") : new JsonObject();
        String visitorId = options.has("visitorId") ? options.get("visitorId").getAsString() : "";
        String promoId = body.has("promoId") ? body.get("promoId").getAsString() : "";
        if (screenId.isEmpty() && promoId.isEmpty()) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "screenId is required");
        }
        JsonArray answer = new JsonArray();
        for (JsonElement element : sections) {
            JsonObject section = element.getAsJsonObject();
            boolean forScreen = false;
            for (JsonElement screen : section.getAsJsonArray("screens")) {
                forScreen |= screen.getAsString().equals(screenId);
            }
            for (JsonElement card : section.getAsJsonArray("cards")) {
                forScreen |= screenId.isEmpty() && card.getAsJsonObject().get("id").getAsString().equals(promoId);
            }
            if (!forScreen) {
                continue;
            }
            JsonArray cards = new JsonArray();
            for (JsonElement cardElement : section.getAsJsonArray("cards")) {
                JsonObject card = cardElement.getAsJsonObject().deepCopy();
                String key = visitorId + "/" + card.get("id").getAsString();
                int seen = views.getOrDefault(key, 0);
                if (card.has("maxViews") && seen >= card.remove("maxViews").getAsInt()) {
                    continue;
                }
                views.put(key, seen + 1);
                cards.add(card);
            }
            JsonObject out = section.deepCopy();
            out.remove("screens");
            out.add("cards", cards);
            answer.add(out);
        }
        JsonObject data = new JsonObject();
        data.add("sections", answer);
        JsonObject response = new JsonObject();
        response.addProperty("status", "SUCCESS");
        response.add("data", data);
        return BackEndServer.Response.ok(response);
    }
}
