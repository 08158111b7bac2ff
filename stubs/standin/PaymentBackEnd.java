// Stand-in for the billing back end that takes one-time payments (POST digital-bff/services/payment/v1/payment-process),
// part of BackEndServer: it records each payment request in memory and takes no payment, answering 402 "unpaid".
// The stored payment methods (the wallet, from stubs/standin/data/payment/wallet.json) are kept in memory: GET
// digital-bff/services/wallet/v1/details lists them, DELETE .../delete-payment-methods removes the ones named by wallet
// id and PUT .../update-payment-methods writes the sent card or bank fields into them (404 when none matches). GET
// digital-bff/services/billing/v1/summary answers the account's bill summary from
// stubs/standin/data/payment/billing.json (payments are not taken, so it does not change); .../billing/v1/details
// answers the same account with its amounts and due date under billInfo.
// GET digital-bff/common/payment/v1/public-keys hands out the RSA public key of a key pair made at start;
// POST digital-bff/services/payment/v1/validate-payment-method decrypts a bank account's number with it and accepts the
// account when its routing number passes the ABA check digit and the number has 4 to 17 digits (400 otherwise); a card
// is accepted when its decrypted number passes the Luhn check and its MMYY expiry has not passed.
// It is not the real service: nothing is charged, no bank is asked about the account.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

final class PaymentBackEnd {

    private final List<JsonObject> paymentRequests = new ArrayList<>();
    private final JsonObject wallet;
    private final JsonObject billing;

    PaymentBackEnd(BackEndServer server) throws IOException {
        wallet = server.read("payment/wallet.json").getAsJsonObject();
        billing = server.read("payment/billing.json").getAsJsonObject();
        server.route("GET", "/digital-bff/services/billing/v1/summary", this::billingSummary);
        server.route("GET", "/digital-bff/services/billing/v1/details", this::billDetails);
        server.route("POST", "/digital-bff/services/payment/v1/payment-process", this::processPayment);
        server.route("GET", "/digital-bff/services/wallet/v1/details", this::walletDetails);
        server.route("DELETE", "/digital-bff/services/wallet/v1/delete-payment-methods", this::deletePaymentMethods);
        server.route("PUT", "/digital-bff/services/wallet/v1/update-payment-methods", this::updatePaymentMethods);
        server.route("GET", "/digital-bff/common/payment/v1/public-keys", this::publicKeys);
        server.route("POST", "/digital-bff/services/payment/v1/validate-payment-method", this::validatePaymentMethod);
        try {
            keys = java.security.KeyPairGenerator.getInstance("RSA").generateKeyPair();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private final java.security.KeyPair keys;

    private BackEndServer.Response publicKeys(BackEndServer.Request request) {
        java.security.interfaces.RSAPublicKey key = (java.security.interfaces.RSAPublicKey) keys.getPublic();
        java.util.Base64.Encoder url = java.util.Base64.getUrlEncoder().withoutPadding();
        JsonObject publicKey = new JsonObject();
        publicKey.addProperty("kty", "RSA");
        publicKey.addProperty("n", url.encodeToString(key.getModulus().toByteArray()));
        publicKey.addProperty("e", url.encodeToString(key.getPublicExponent().toByteArray()));
        JsonObject data = new JsonObject();
        data.add("publicKey", publicKey);
        return data(data);
    }

    private BackEndServer.Response validatePaymentMethod(BackEndServer.Request request) {
        JsonArray instruments = request.jsonBody().getAsJsonArray("paymentInstrumentList");
        JsonObject card = instruments == null || instruments.isEmpty() ? null
                : instruments.get(0).getAsJsonObject().getAsJsonObject("creditCard");
        if (card != null) {
            return validateCard(card);
        }
        JsonObject bank = instruments == null || instruments.isEmpty() ? null
                : instruments.get(0).getAsJsonObject().getAsJsonObject("bankAccount");
        if (bank == null || !bank.has("routingNumber") || !bank.has("accountNumber")) {
            return BackEndServer.Response.error(400, "PAYMENT-400", "A bank account names its routing and account number");
        }
        String accountNumber = decrypt(bank.get("accountNumber").getAsString());
        if (accountNumber == null) {
            return BackEndServer.Response.error(400, "PAYMENT-400", "The account number is not encrypted with the current key");
        }
        String routing = bank.get("routingNumber").getAsString();
        int[] weights = {3, 7, 1};
        int sum = 0;
        for (int i = 0; i < routing.length() && routing.matches("\\d{9}"); i++) {
            sum += (routing.charAt(i) - '0') * weights[i % 3];
        }
        if (!routing.matches("\\d{9}") || sum % 10 != 0 || !accountNumber.matches("\\d{4,17}")) {
            return BackEndServer.Response.error(400, "PAYMENT-INVALID-BANK", "The routing or account number is not valid");
        }
        JsonObject data = new JsonObject();
        data.addProperty("category", "BANK");
        data.addProperty("paymentMethodCode", "BANK");
        return data(data);
    }

    /** The app's RSA-OAEP SHA-256 hex ciphertext, decrypted with this run's key; null when it is not one. */
    private String decrypt(String hex) {
        try {
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, keys.getPrivate(), new javax.crypto.spec.OAEPParameterSpec("SHA-256",
                    "MGF1", java.security.spec.MGF1ParameterSpec.SHA256, javax.crypto.spec.PSource.PSpecified.DEFAULT));
            return new String(cipher.doFinal(java.util.HexFormat.of().parseHex(hex)), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    /** A card is accepted when its number passes the Luhn check and its MMYY expiry is this month or later. */
    private BackEndServer.Response validateCard(JsonObject card) {
        String number = card.has("cardNumber") ? decrypt(card.get("cardNumber").getAsString()) : null;
        String expiry = card.has("expirationMonthYear") ? card.get("expirationMonthYear").getAsString() : "";
        if (number == null || !number.matches("\\d{12,19}") || !expiry.matches("(0[1-9]|1[0-2])\\d{2}")) {
            return BackEndServer.Response.error(400, "PAYMENT-400", "A card names its encrypted number and its MMYY expiry");
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int digit = number.charAt(number.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (digit * 2 > 9 ? digit * 2 - 9 : digit * 2) : digit;
        }
        java.time.YearMonth expires = java.time.YearMonth.of(2000 + Integer.parseInt(expiry.substring(2)), Integer.parseInt(expiry.substring(0, 2)));
        if (sum % 10 != 0 || expires.isBefore(java.time.YearMonth.now())) {
            return BackEndServer.Response.error(400, "PAYMENT-INVALID-CARD", "The card number or expiry is not valid");
        }
        JsonObject data = new JsonObject();
        data.addProperty("cardType", card.has("type") ? card.get("type").getAsString() : "OTHERS");
        data.addProperty("category", "CARD");
        data.addProperty("issuerCardCategory", "CREDIT");
        data.addProperty("paymentMethodCode", "CARD");
        return data(data);
    }

    private synchronized BackEndServer.Response billingSummary(BackEndServer.Request request) {
        return data(billing.deepCopy());
    }

    /** The same account as the summary, with its amounts and due date under billInfo, as the payment screens read it. */
    private synchronized BackEndServer.Response billDetails(BackEndServer.Request request) {
        JsonObject details = billing.deepCopy();
        JsonObject billInfo = new JsonObject();
        for (String key : new String[] {"billDueDate", "currentDueAmount", "pastDueAmount"}) {
            billInfo.add(key, details.remove(key));
        }
        JsonObject cycle = details.getAsJsonArray("billCycles").get(0).getAsJsonObject();
        billInfo.add("billCycleStartDate", cycle.get("billCycleStartDate"));
        billInfo.add("billCycleCloseDate", cycle.get("billCycleCloseDate"));
        details.add("billInfo", billInfo);
        return data(details);
    }

    private synchronized BackEndServer.Response walletDetails(BackEndServer.Request request) {
        JsonObject details = wallet.deepCopy();
        // A card is expired once its MMYY month has passed.
        String thisMonth = java.time.YearMonth.now().format(java.time.format.DateTimeFormatter.ofPattern("yyMM"));
        for (JsonElement element : details.getAsJsonArray("paymentInstrumentList")) {
            for (String kind : new String[] {"creditCard", "debitCard"}) {
                JsonObject card = element.getAsJsonObject().getAsJsonObject(kind);
                if (card != null && card.has("expirationMonthYear")) {
                    String mmyy = card.get("expirationMonthYear").getAsString();
                    card.addProperty("isCardExpired", (mmyy.substring(2) + mmyy.substring(0, 2)).compareTo(thisMonth) < 0);
                }
            }
        }
        int size = details.getAsJsonArray("paymentInstrumentList").size();
        details.addProperty("isWalletCapacityReached", size >= details.get("maxWalletSize").getAsInt());
        details.remove("maxWalletSize");
        return data(details);
    }

    /** Each sent instrument's card or bank fields and default flag replace those of the stored method with its wallet id. */
    private synchronized BackEndServer.Response updatePaymentMethods(BackEndServer.Request request) {
        JsonArray named = request.jsonBody().getAsJsonArray("paymentInstrumentList");
        int updated = 0;
        for (JsonElement element : wallet.getAsJsonArray("paymentInstrumentList")) {
            JsonObject storedMethod = element.getAsJsonObject();
            for (JsonElement instrument : named == null ? new JsonArray() : named) {
                JsonObject sent = instrument.getAsJsonObject();
                if (sent.get("walletId") == null || !sent.get("walletId").equals(storedMethod.get("walletId"))) {
                    continue;
                }
                for (String kind : new String[] {"creditCard", "debitCard", "bankAccount"}) {
                    if (sent.has(kind) && storedMethod.has(kind)) {
                        sent.getAsJsonObject(kind).entrySet().forEach(field -> storedMethod.getAsJsonObject(kind).add(field.getKey(), field.getValue()));
                    }
                }
                if (sent.has("defaultPaymentMethodIndicator")) {
                    storedMethod.add("defaultPaymentMethodIndicator", sent.get("defaultPaymentMethodIndicator"));
                }
                updated++;
            }
        }
        if (updated == 0) {
            return BackEndServer.Response.error(404, "WALLET-404", "No stored payment method has that wallet id");
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.addProperty("reasonCode", "00");
        answer.addProperty("reasonDescription", updated + " updated");
        return data(answer);
    }

    private synchronized BackEndServer.Response deletePaymentMethods(BackEndServer.Request request) {
        JsonArray named = request.jsonBody().getAsJsonArray("paymentInstrumentList");
        JsonArray stored = wallet.getAsJsonArray("paymentInstrumentList");
        JsonArray kept = new JsonArray();
        for (JsonElement element : stored) {
            boolean delete = false;
            for (JsonElement instrument : named == null ? new JsonArray() : named) {
                JsonElement id = instrument.getAsJsonObject().get("walletId");
                delete |= id != null && id.equals(element.getAsJsonObject().get("walletId"));
            }
            if (!delete) {
                kept.add(element);
            }
        }
        if (kept.size() == stored.size()) {
            return BackEndServer.Response.error(404, "WALLET-404", "No stored payment method has that wallet id");
        }
        wallet.add("paymentInstrumentList", kept);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.addProperty("reasonCode", "00");
        answer.addProperty("reasonDescription", (stored.size() - kept.size()) + " removed");
        return data(answer);
    }

    private static BackEndServer.Response data(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "SUCCESS");
        answer.addProperty("code", "200");
        answer.add("data", data);
        return BackEndServer.Response.ok(answer);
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
