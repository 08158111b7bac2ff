// Stand-in for the billing back end that takes one-time payments (POST digital-bff/services/payment/v1/payment-process),
// part of BackEndServer: it records each payment request in memory and takes no payment, answering 402 "unpaid".
// It is not the real service: nothing is charged, no card or bank account is checked.
package standin;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

final class PaymentBackEnd {

    private final List<JsonObject> paymentRequests = new ArrayList<>();

    PaymentBackEnd(BackEndServer server) {
        server.route("POST", "/digital-bff/services/payment/v1/payment-process", this::processPayment);
    }

    private synchronized BackEndServer.Response processPayment(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (!body.has("chargeAmount") || !body.has("paymentMethod")) {
            return BackEndServer.Response.error(400, "PAYMENT-400", "A payment names its amount and payment method");
        }
        paymentRequests.add(body.deepCopy());
        return BackEndServer.Response.error(402, "PAYMENT-UNPAID", "No payment was taken");
    }
}
