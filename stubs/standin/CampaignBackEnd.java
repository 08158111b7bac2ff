// Stand-in for the campaign back end (fetchCampaigns), part of BackEndServer: campaigns are read from
// stubs/standin/data/campaign/campaigns.json and picked by state (live), the requested page and the user's
// login state; the answer groups them by kind, highest priority first. It is not the real service: no
// targeting by services, segments or experiments.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class CampaignBackEnd {

    /** The lists of the answer, in the order the app's CampaignData declares them. */
    private static final String[] KINDS = {
        "offers", "banners", "tiles", "singleCtaCarousels", "multiCtaCarousels", "benefitBanners", "benefitTiles"
    };

    private final JsonArray campaigns;

    CampaignBackEnd(BackEndServer server) throws IOException {
        campaigns = server.read("campaign/campaigns.json").getAsJsonArray();
        server.route("POST", "/campaign/api/v2/{natcoCode}/fetchCampaigns", this::fetchCampaigns);
    }

    private BackEndServer.Response fetchCampaigns(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String targetPage = BackEndServer.textOrNull(body, "targetPage");
        String userId = BackEndServer.textOrNull(body, "userId");
        if (targetPage == null || targetPage.isEmpty() || userId == null || userId.isEmpty()) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "targetPage and userId are required");
        }
        JsonObject tenant = body.has("tenantInfo") && body.get("tenantInfo").isJsonObject()
            ? body.getAsJsonObject("tenantInfo") : new JsonObject();
        boolean loggedIn = tenant.has("isLoggedIn") && tenant.get("isLoggedIn").getAsBoolean();

        JsonObject answer = new JsonObject();
        for (String kind : KINDS) {
            List<JsonObject> picked = new ArrayList<>();
            for (JsonElement element : campaigns) {
                JsonObject campaign = element.getAsJsonObject();
                if (!kind.equals(BackEndServer.textOrNull(campaign, "kind")) || !"live".equals(BackEndServer.textOrNull(campaign, "state"))) {
                    continue;
                }
                if (!contains(campaign.getAsJsonArray("targetPages"), targetPage)) {
                    continue;
                }
                if (campaign.has("loggedInOnly") && campaign.get("loggedInOnly").getAsBoolean() && !loggedIn) {
                    continue;
                }
                picked.add(campaign);
            }
            picked.sort(Comparator.comparingInt((JsonObject c) -> c.has("priority") ? c.get("priority").getAsInt() : 0)
                .reversed());
            JsonArray list = new JsonArray();
            for (JsonObject campaign : picked) {
                JsonObject copy = campaign.deepCopy();
                copy.remove("kind");
                copy.remove("loggedInOnly");
                list.add(copy);
            }
            answer.add(kind, list);
        }
        return BackEndServer.Response.ok(answer);
    }

    private static boolean contains(JsonArray values, String value) {
        if (values == null) {
            return false;
        }
        for (JsonElement element : values) {
            if (value.equals(element.getAsString())) {
                return true;
            }
        }
        return false;
    }
}
