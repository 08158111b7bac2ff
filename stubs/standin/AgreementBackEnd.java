// Stand-in for the agreement service that records a customer's consent to a document (here the co-browse service
// agreement), part of BackEndServer: POST digital-bff/sales/account/v1/generate-agreement keeps each agreement in
// memory with a consent id and one document id per requested document; 400 without a document set.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

final class AgreementBackEnd {

    private final List<JsonObject> agreements = new ArrayList<>();

    AgreementBackEnd(BackEndServer server) {
        server.route("POST", "/digital-bff/sales/account/v1/generate-agreement", this::generateAgreement);
    }

    private synchronized BackEndServer.Response generateAgreement(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject documentSet = body.getAsJsonObject("documentSet");
        if (documentSet == null || !documentSet.has("documents")) {
            return BackEndServer.Response.error(400, "AGREEMENT-400", "An agreement names its documents");
        }
        JsonArray details = new JsonArray();
        for (JsonElement document : documentSet.getAsJsonArray("documents")) {
            JsonObject detail = new JsonObject();
            detail.add("documentType", document.getAsJsonObject().get("documentType"));
            detail.addProperty("documentId", UUID.randomUUID().toString());
            details.add(detail);
        }
        JsonObject documents = new JsonObject();
        documents.add("documentDetails", details);
        documents.addProperty("consentId", UUID.randomUUID().toString());
        JsonObject agreement = body.deepCopy();
        agreement.add("documentsResponse", documents);
        agreements.add(agreement);

        JsonObject data = new JsonObject();
        data.add("documentsResponse", documents);
        JsonObject response = new JsonObject();
        response.addProperty("status", "SUCCESS");
        response.addProperty("code", "200");
        response.add("data", data);
        return BackEndServer.Response.ok(response);
    }
}
