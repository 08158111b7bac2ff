// Stand-in for the rewards offer back end (the redemption screens' BFF), part of BackEndServer: the rewards of
// stubs/standin/data/tuesday/offers.json by incentive id, kept in memory. Claiming moves an unclaimed reward to
// CLAIMED, redeeming a claimed or unclaimed one to REDEEMED (with today's date); an expired or already redeemed
// reward is refused with 409, an unknown incentive with 404. The prize winner's form details (one participant) are
// kept as registered; a prize is redeemed only once they are. It is not the real service.
package standin;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;

final class RewardsOfferBackEnd {

    private final JsonObject offers;
    private JsonObject participant = new JsonObject();

    RewardsOfferBackEnd(BackEndServer server) throws IOException {
        offers = server.read("tuesday/offers.json").getAsJsonObject().getAsJsonObject("offers");
        server.route("GET", "/tuesday/auth/incentive/reward/{incentiveId}/details", this::details);
        server.route("POST", "/tuesday/auth/incentive/offer/claim", request -> change(request, "CLAIMED"));
        server.route("POST", "/tuesday/auth/incentive/offer/redeem", request -> change(request, "REDEEMED"));
        server.route("GET", "/tuesday/auth/participant/details", this::participant);
        server.route("POST", "/tuesday/auth/participant/register", this::register);
        server.route("POST", "/tuesday/auth/incentive/prize/redeem", this::redeemPrize);
    }

    private synchronized BackEndServer.Response participant(BackEndServer.Request request) {
        JsonObject answer = new JsonObject();
        answer.add("data", participant.deepCopy());
        return BackEndServer.Response.ok(answer);
    }

    private synchronized BackEndServer.Response register(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        for (String field : new String[] {"first_name", "last_name", "email", "address"}) {
            if (!body.has(field) || body.get(field).isJsonNull()) {
                return BackEndServer.Response.error(400, "TMT-40000", "The form misses " + field);
            }
        }
        participant = body;
        return BackEndServer.Response.ok(new JsonObject());
    }

    private synchronized BackEndServer.Response redeemPrize(BackEndServer.Request request) {
        if (!participant.has("first_name")) {
            return BackEndServer.Response.error(409, "TMT-40901", "The winner is not registered");
        }
        return change(request, "REDEEMED");
    }

    private synchronized BackEndServer.Response details(BackEndServer.Request request) {
        JsonObject offer = offers.getAsJsonObject(request.pathParams.get("incentiveId"));
        if (offer == null) {
            return BackEndServer.Response.error(404, "TMT-40400", "This offer is no longer available");
        }
        JsonObject answer = new JsonObject();
        answer.add("data", offer.deepCopy());
        return BackEndServer.Response.ok(answer);
    }

    private synchronized BackEndServer.Response change(BackEndServer.Request request, String status) {
        JsonObject body = request.jsonBody();
        String id = body.has("incentiveId") ? body.get("incentiveId").getAsString() : "";
        JsonObject offer = offers.getAsJsonObject(id);
        if (offer == null) {
            return BackEndServer.Response.error(404, "TMT-40400", "This offer is no longer available");
        }
        JsonObject reward = offer.getAsJsonObject("reward");
        String current = reward.get("status").getAsString();
        boolean allowed = status.equals("CLAIMED") ? current.equals("UNCLAIMED")
                : current.equals("UNCLAIMED") || current.equals("CLAIMED");
        if (!allowed) {
            return BackEndServer.Response.error(409, "TMT-40900", "This offer is " + current.toLowerCase());
        }
        reward.addProperty("status", status);
        if (status.equals("REDEEMED")) {
            reward.addProperty("redeemed_on", LocalDate.now().toString());
        }
        JsonObject answer = new JsonObject();
        answer.add("data", offer.deepCopy());
        return BackEndServer.Response.ok(answer);
    }
}
