// Stand-in for the commerce back end (digital-bff sales endpoints), part of BackEndServer: a product
// catalogue, trade-in devices, protection services, promo codes and store stock read from
// stubs/standin/data/commerce/catalog.json, content fragments from content.json, carts and orders kept
// in memory. It is not the real service; taxes and payments are not worked out.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class CommerceBackEnd {

    private static final String BFF = "/digital-bff/sales";

    private final JsonArray products;
    private final JsonArray tradeInModels;
    private final JsonArray tradeInDevices;
    private final JsonArray conditionQuestions;
    private final JsonArray stores;
    private final JsonArray plans;
    private final JsonArray features;
    private final JsonObject account;
    private final JsonArray places;
    private final JsonArray services;
    private final JsonObject promoCodes;
    private final JsonObject stock;
    private final JsonObject content;
    private final Map<String, JsonObject> carts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> orders = new ConcurrentHashMap<>();
    private final Map<String, JsonArray> profileAddresses = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    CommerceBackEnd(BackEndServer server) throws IOException {
        JsonObject catalog = server.read("commerce/catalog.json").getAsJsonObject();
        products = catalog.getAsJsonArray("products");
        tradeInModels = catalog.getAsJsonArray("tradeInModels");
        tradeInDevices = catalog.getAsJsonArray("tradeInDevices");
        conditionQuestions = catalog.getAsJsonArray("conditionQuestions");
        stores = catalog.getAsJsonArray("stores");
        plans = catalog.getAsJsonArray("plans");
        features = server.read("commerce/features.json").getAsJsonArray();
        account = server.read("commerce/account.json").getAsJsonObject();
        // the customers' stored addresses, which update-addresses replaces
        account.getAsJsonObject("profileAddresses").entrySet().forEach(e -> profileAddresses.put(e.getKey(), e.getValue().getAsJsonArray()));
        places = server.read("commerce/places.json").getAsJsonArray();
        services = catalog.getAsJsonArray("services");
        promoCodes = catalog.getAsJsonObject("promoCodes");
        stock = catalog.getAsJsonObject("stock");
        content = server.read("commerce/content.json").getAsJsonObject();
        server.route("POST", BFF + "/eligibility/v1/customer-shop-eligibility", this::shopEligibility);
        server.route("POST", BFF + "/account/v1/customer-account-devices", this::accountDevices);
        server.route("GET", "/digital-bff/common/eligibility/v1/features", this::getFlags);
        server.route("PUT", "/digital-bff/common/eligibility/v1/features/{feature}/{flag}", this::setFlag);
        server.route("GET", BFF + "/products/v1/search", this::searchProducts);
        server.route("GET", BFF + "/products/v1/products-pricing", this::productsPricing);
        server.route("GET", BFF + "/products/v1/product-family", this::productFamily);
        server.route("POST", BFF + "/products/v1/product-promo-pricing", this::promoPricing);
        server.route("POST", BFF + "/cart/v1/add-items", this::addItems);
        server.route("POST", BFF + "/cart/v1/remove-items", this::removeItems);
        server.route("GET", BFF + "/tradein/v1/models", r -> data(one("productOfferings", tradeInModels)));
        server.route("POST", BFF + "/tradein/v1/eligibility", this::tradeInEligibility);
        server.route("POST", BFF + "/tradein/v1/estimate", this::estimateQuote);
        server.route("POST", BFF + "/tradein/v1/device-condition-questions", this::conditionQuestions);
        server.route("POST", BFF + "/tradein/v1/create-quote", this::createQuote);
        server.route("POST", BFF + "/checkout/v1/get-shipping-options", this::shippingOptions);
        server.route("POST", BFF + "/checkout/v1/update-shipping-options", this::updateShippingOption);
        server.route("POST", BFF + "/checkout/v1/order", this::submitOrder);
        server.route("POST", BFF + "/checkout/v1/update-addresses", this::updateAddresses);
        server.route("POST", BFF + "/checkout/v1/get-addresses", this::getAddresses);
        server.route("GET", BFF + "/cart/v1/{cartId}/quotes", this::quotes);
        server.route("POST", BFF + "/cart/v1/quotes", this::cartQuote);
        server.route("POST", "/digital-bff/common/address/v1/isp/geocoders", this::geocoders);
        server.route("POST", BFF + "/cart/v1/create-cart", this::createCart);
        server.route("PATCH", BFF + "/cart/v1/update-cart", this::updateCart);
        server.route("POST", BFF + "/products/v1/eligible-plans", this::eligiblePlans);
        server.route("POST", BFF + "/products/v1/products-by-relationship", this::productsByRelationship);
        server.route("POST", BFF + "/products/v1/eligible-services", this::eligibleServices);
        server.route("POST", BFF + "/cart/v1/update-services", this::updateServices);
        server.route("GET", BFF + "/engagement/v1/content-fragment", this::contentFragment);
        server.route("POST", BFF + "/products/v1/inventory", this::inventory);
        server.route("POST", BFF + "/checkout/v1/eip-plans", this::eipPlans);
        server.route("POST", BFF + "/checkout/v1/generate-agreement", this::generateAgreement);
        server.route("POST", BFF + "/cart/v1/finance-estimates", this::financeEstimates);
        server.route("POST", BFF + "/cart/v1/add-promo-code", this::addPromoCode);
        server.route("GET", BFF + "/account/v1/line-details", this::lineDetails);
    }

    private static BackEndServer.Response data(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", "200");
        body.add("data", data);
        return BackEndServer.Response.ok(body);
    }

    private static JsonObject one(String name, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(name, value);
        return object;
    }

    private synchronized BackEndServer.Response getFlags(BackEndServer.Request request) {
        return data(one("features", features.deepCopy()));
    }

    /** Sets one flag's status (ON, OFF, WEB, OUTAGE), adding the flag or its feature when missing. */
    private synchronized BackEndServer.Response setFlag(BackEndServer.Request request) {
        String status = BackEndServer.textOrNull(request.jsonBody(), "status");
        if (status == null || !status.matches("ON|OFF|WEB|OUTAGE")) {
            return BackEndServer.Response.error(400, "INVALID_STATUS", "Unknown status " + status);
        }
        JsonObject feature = null;
        for (JsonElement element : features) {
            if (request.pathParams.get("feature").equals(BackEndServer.textOrNull(element.getAsJsonObject(), "name"))) {
                feature = element.getAsJsonObject();
            }
        }
        if (feature == null) {
            feature = one("flags", new JsonArray());
            feature.addProperty("name", request.pathParams.get("feature"));
            features.add(feature);
        }
        JsonObject flag = null;
        for (JsonElement element : feature.getAsJsonArray("flags")) {
            if (request.pathParams.get("flag").equals(BackEndServer.textOrNull(element.getAsJsonObject(), "name"))) {
                flag = element.getAsJsonObject();
            }
        }
        if (flag == null) {
            flag = new JsonObject();
            flag.addProperty("name", request.pathParams.get("flag"));
            feature.getAsJsonArray("flags").add(flag);
        }
        flag.addProperty("status", status);
        return data(flag);
    }

    private BackEndServer.Response searchProducts(BackEndServer.Request request) {
        String category = request.query.get("familyCategory");
        if (category == null || category.isEmpty()) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "familyCategory is required");
        }
        JsonArray found = new JsonArray();
        for (JsonElement product : products) {
            if (category.equalsIgnoreCase(BackEndServer.textOrNull(product.getAsJsonObject(), "familyCategory"))) {
                found.add(product);
            }
        }
        return data(one("products", found));
    }

    /** The product of the asked family category and URL name (404 for one the catalogue lacks). */
    private BackEndServer.Response productFamily(BackEndServer.Request request) {
        String name = request.query.get("urlEncodedFamilyName");
        for (JsonElement product : products) {
            JsonObject item = product.getAsJsonObject();
            if (String.valueOf(name).equalsIgnoreCase(BackEndServer.textOrNull(item, "urlEncodedFamilyName"))
                    && String.valueOf(request.query.get("familyCategory")).equalsIgnoreCase(BackEndServer.textOrNull(item, "familyCategory"))) {
                return data(one("productFamily", item));
            }
        }
        return BackEndServer.Response.error(404, "PRODUCT_NOT_FOUND", "No product family " + name);
    }

    /**
     * The prices of the asked family's SKUs (404 for a family code the catalogue lacks): each SKU's full retail price
     * (the default SKU's where it has none) and its monthly payment over 24 months with nothing down.
     */
    private BackEndServer.Response promoPricing(BackEndServer.Request request) {
        String familyCode = BackEndServer.textOrNull(request.jsonBody(), "familyCode");
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            if (!String.valueOf(familyCode).equals(BackEndServer.textOrNull(product, "familyCode"))) {
                continue;
            }
            JsonArray skus = new JsonArray();
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                JsonObject frpPrice = frpPrice(sku.getAsJsonObject().get("skuCode").getAsString());
                double monthly = Math.round(frpPrice.get("salePrice").getAsDouble() / 24 * 100) / 100.0;
                JsonObject payment = one("salePrice", new JsonPrimitive(monthly));
                payment.addProperty("displaySalePrice", String.format("$%.2f", monthly));
                JsonObject crp = one("monthlyPayment", payment);
                crp.addProperty("downPayment", 0.0);
                crp.addProperty("displayDownPayment", "$0.00");
                crp.addProperty("contractTerm", 24);
                JsonObject price = one("frpPrice", frpPrice);
                price.add("id", sku.getAsJsonObject().get("id"));
                price.add("skuCode", sku.getAsJsonObject().get("skuCode"));
                price.add("crpPrices", new JsonArray());
                price.getAsJsonArray("crpPrices").add(crp);
                price.addProperty("isMonthlyPaymentAvailable", true);
                skus.add(price);
            }
            JsonArray found = new JsonArray();
            found.add(one("skus", skus));
            return data(one("products", found));
        }
        return BackEndServer.Response.error(404, "PRODUCT_NOT_FOUND", "No product family " + familyCode);
    }

    /** The full retail price of a SKU: its own, else its product's default SKU's. */
    private JsonObject frpPrice(String sku) {
        for (JsonElement product : products) {
            for (JsonElement entry : product.getAsJsonObject().getAsJsonArray("skus")) {
                if (entry.getAsJsonObject().get("skuCode").getAsString().equals(sku)) {
                    return entry.getAsJsonObject().has("frpPrice") ? entry.getAsJsonObject().getAsJsonObject("frpPrice")
                            : findSku(BackEndServer.textOrNull(product.getAsJsonObject(), "defaultSKU")).getAsJsonObject("frpPrice");
                }
            }
        }
        return null;
    }

    /** The full retail price of each product of the asked family category: the price of its default SKU. */
    private BackEndServer.Response productsPricing(BackEndServer.Request request) {
        String category = request.query.get("familyCategory");
        if (category == null || category.isEmpty()) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "familyCategory is required");
        }
        JsonArray prices = new JsonArray();
        for (JsonElement element : products) {
            JsonObject product = element.getAsJsonObject();
            if (!category.equalsIgnoreCase(BackEndServer.textOrNull(product, "familyCategory"))) {
                continue;
            }
            String defaultSku = BackEndServer.textOrNull(product, "defaultSKU");
            for (JsonElement sku : product.getAsJsonArray("skus")) {
                JsonObject frpPrice = sku.getAsJsonObject().getAsJsonObject("frpPrice");
                if (frpPrice != null && defaultSku.equals(BackEndServer.textOrNull(sku.getAsJsonObject(), "id"))) {
                    JsonObject price = one("defaultSku", new JsonPrimitive(defaultSku));
                    JsonArray frp = new JsonArray();
                    frp.add(frpPrice);
                    price.add("frpPrice", frp);
                    prices.add(price);
                }
            }
        }
        return data(prices);
    }

    /** The products of the asked family category that name one of the asked SKUs among their compatible SKUs. */
    private BackEndServer.Response productsByRelationship(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String category = BackEndServer.textOrNull(body, "familyCategory");
        JsonArray skus = body.has("compatibleSkus") ? body.getAsJsonArray("compatibleSkus") : new JsonArray();
        if (category == null || skus.size() == 0) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "familyCategory and compatibleSkus are required");
        }
        JsonArray found = new JsonArray();
        for (JsonElement product : products) {
            JsonObject item = product.getAsJsonObject();
            JsonArray compatible = item.has("compatibleSkus") ? item.getAsJsonArray("compatibleSkus") : new JsonArray();
            if (category.equalsIgnoreCase(BackEndServer.textOrNull(item, "familyCategory"))) {
                for (JsonElement sku : skus) {
                    if (compatible.contains(sku)) {
                        found.add(item);
                        break;
                    }
                }
            }
        }
        return data(one("products", found));
    }

    private JsonObject findSku(String sku) {
        for (JsonElement product : products) {
            for (JsonElement skuEntry : product.getAsJsonObject().getAsJsonArray("skus")) {
                if (skuEntry.getAsJsonObject().get("skuCode").getAsString().equals(sku)) {
                    JsonObject device = skuEntry.getAsJsonObject().deepCopy();
                    device.addProperty("familyName", BackEndServer.textOrNull(product.getAsJsonObject(), "familyName"));
                    device.addProperty("manufacturer", BackEndServer.textOrNull(product.getAsJsonObject(), "manufacturer"));
                    device.addProperty("quantity", 1);
                    return device;
                }
            }
        }
        return null;
    }

    private BackEndServer.Response addItems(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (body.has("accessorySkus")) {
            return addAccessories(body);
        }
        String sku = BackEndServer.textOrNull(body, "sku");
        JsonObject device = sku == null ? null : findSku(sku);
        if (device == null) {
            return BackEndServer.Response.error(404, "SKU_NOT_FOUND", "No product with sku " + sku);
        }
        String transaction = BackEndServer.textOrNull(body, "transactionType") == null ? "ADDALINE" : BackEndServer.textOrNull(body, "transactionType");
        if (!transaction.equals("ADDALINE") && !transaction.equals("UPGRADE")) {
            return BackEndServer.Response.error(400, "INVALID_TRANSACTION", "Unknown transaction type " + transaction);
        }
        String cartId = BackEndServer.textOrNull(body, "cartId");
        JsonObject cart;
        if (cartId != null) {
            cart = carts.get(cartId);
            if (cart == null) {
                return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + cartId);
            }
        } else {
            cart = new JsonObject();
            cartId = "cart-" + counter.incrementAndGet();
            cart.addProperty("cartId", cartId);
            cart.addProperty("extCartId", "ext-" + cartId);
            cart.addProperty("cartCreatedDate", Instant.now().toString());
            cart.add("lines", new JsonArray());
            cart.add("pricing", new JsonObject());
            carts.put(cartId, cart);
        }
        JsonArray lines = cart.getAsJsonArray("lines");
        if (body.has("deleteLines") && body.get("deleteLines").getAsBoolean()) {
            lines = new JsonArray();
            cart.add("lines", lines);
        }
        JsonObject line = new JsonObject();
        line.addProperty("id", "line-" + counter.incrementAndGet());
        line.addProperty("lineType", BackEndServer.textOrNull(body, "lineType"));
        line.addProperty("lineName", BackEndServer.textOrNull(body, "lineName"));
        line.addProperty("phoneNumber", BackEndServer.textOrNull(body, "phoneNumber"));
        line.addProperty("transactionCode", transaction);
        line.add("device", device);
        lines.add(line);
        cart.addProperty("isEipOrder", "EIP".equals(BackEndServer.textOrNull(body, "paymentOption")));
        cart.addProperty("isAccessoryOnly", body.has("isAccessory") && body.get("isAccessory").getAsBoolean());
        return data(one("cart", cart));
    }

    /** Accessories for a line of an existing cart: each SKU must be in the catalogue; they are kept on the cart. */
    private BackEndServer.Response addAccessories(JsonObject body) {
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(body, "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        JsonArray added = new JsonArray();
        for (JsonElement sku : body.getAsJsonArray("accessorySkus")) {
            JsonObject item = findSku(sku.getAsString());
            if (item == null) {
                return BackEndServer.Response.error(404, "SKU_NOT_FOUND", "No product with sku " + sku.getAsString());
            }
            JsonObject accessory = new JsonObject();
            accessory.addProperty("id", sku.getAsString());
            accessory.addProperty("familyName", BackEndServer.textOrNull(item, "familyName"));
            accessory.addProperty("manufacturer", BackEndServer.textOrNull(item, "manufacturer"));
            accessory.addProperty("color", BackEndServer.textOrNull(item, "color"));
            accessory.addProperty("quantity", 1);
            accessory.addProperty("selectedPricingOption", BackEndServer.textOrNull(body, "paymentOption"));
            added.add(accessory);
        }
        JsonArray accessories = cart.has("accessories") ? cart.getAsJsonArray("accessories") : new JsonArray();
        accessories.addAll(added);
        cart.add("accessories", accessories);
        return data(one("cart", cart));
    }

    private BackEndServer.Response removeItems(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(body, "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        String lineId = BackEndServer.textOrNull(body, "lineId");
        JsonArray lines = cart.getAsJsonArray("lines");
        for (int i = 0; i < lines.size(); i++) {
            if (lines.get(i).getAsJsonObject().get("id").getAsString().equals(lineId)) {
                lines.remove(i);
                return data(one("cart", cart));
            }
        }
        return BackEndServer.Response.error(404, "LINE_NOT_FOUND", "No line " + lineId + " in the cart");
    }

    private BackEndServer.Response tradeInEligibility(BackEndServer.Request request) {
        JsonArray result = new JsonArray();
        JsonArray asked = request.jsonBody().getAsJsonArray("tradeInEligibility");
        for (JsonElement entry : asked == null ? new JsonArray() : asked) {
            String serial = BackEndServer.textOrNull(entry.getAsJsonObject().getAsJsonObject("searchCriteria"), "serialNumber");
            JsonArray devices = new JsonArray();
            boolean eligible = false;
            for (JsonElement device : tradeInDevices) {
                if (device.getAsJsonObject().get("imei").getAsString().equals(serial)) {
                    devices.add(device);
                    for (JsonElement status : device.getAsJsonObject().getAsJsonArray("eligibilityStatus")) {
                        eligible |= status.getAsJsonObject().get("eligibilityIndicator").getAsBoolean();
                    }
                }
            }
            JsonObject eligibility = new JsonObject();
            eligibility.addProperty("accountnumber", "");
            eligibility.addProperty("accounteligibility", eligible);
            eligibility.add("deviceInfo", devices);
            result.add(eligibility);
        }
        return data(one("tradeInEligibility", result));
    }

    /** The model's trade-in value, halved for each condition the device fails (a "No" answer); null for an unknown model. */
    private JsonObject valuation(JsonObject body) {
        for (JsonElement element : tradeInModels) {
            JsonObject model = element.getAsJsonObject();
            if (model.get("make").getAsString().equals(BackEndServer.textOrNull(body, "manufacturer"))
                    && model.get("model").getAsString().equals(BackEndServer.textOrNull(body, "model"))) {
                double value = model.get("tradeInValue").getAsDouble();
                JsonArray sets = body.getAsJsonArray("questionnaireResponseSets");
                for (JsonElement set : sets == null ? new JsonArray() : sets) {
                    JsonArray answers = set.getAsJsonObject().getAsJsonArray("answers");
                    for (JsonElement answer : answers == null ? new JsonArray() : answers) {
                        if ("No".equals(BackEndServer.textOrNull(answer.getAsJsonObject(), "answerScript"))) value /= 2;
                    }
                }
                JsonObject result = model.deepCopy();
                result.addProperty("quote", value);
                return result;
            }
        }
        return null;
    }

    private BackEndServer.Response estimateQuote(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject model = valuation(body);
        if (model == null) return BackEndServer.Response.error(404, "MODEL_NOT_FOUND", "No trade-in value for this model");
        JsonObject estimate = new JsonObject();
        estimate.addProperty("serviceProvider", model.get("carrier").getAsString());
        estimate.addProperty("manufacturer", model.get("make").getAsString());
        estimate.addProperty("programType", "STANDARD");
        estimate.addProperty("estimatedQuote", model.get("quote").getAsDouble());
        estimate.addProperty("fairMarketValue", model.get("tradeInValue").getAsDouble());
        estimate.addProperty("estimateId", "EST-" + counter.incrementAndGet());
        estimate.addProperty("model", model.get("model").getAsString());
        estimate.addProperty("color", model.get("color").getAsString());
        estimate.addProperty("memory", model.get("memory").getAsString());
        estimate.addProperty("marketingName", model.get("marketingName").getAsString());
        return data(estimate);
    }

    /** The condition questions a trade-in of this model is priced on; an unknown model has none. */
    private BackEndServer.Response conditionQuestions(BackEndServer.Request request) {
        if (valuation(request.jsonBody()) == null) return BackEndServer.Response.error(404, "MODEL_NOT_FOUND", "No trade-in value for this model");
        return data(one("questionnaireResponseSets", conditionQuestions.deepCopy()));
    }

    /** A quote needs the device's IMEI; it carries the answers it was priced on. */
    private BackEndServer.Response createQuote(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String imei = BackEndServer.textOrNull(body, "serialNumber");
        if (imei == null || imei.isEmpty()) return BackEndServer.Response.error(400, "IMEI_REQUIRED", "A quote needs the device's IMEI");
        JsonObject model = valuation(body);
        if (model == null) return BackEndServer.Response.error(404, "MODEL_NOT_FOUND", "No trade-in value for this model");
        JsonObject quote = new JsonObject();
        quote.addProperty("accountNumber", BackEndServer.textOrNull(body, "accountNumber"));
        quote.addProperty("phoneNumber", BackEndServer.textOrNull(body, "phoneNumber"));
        quote.addProperty("serialNumber", imei);
        quote.addProperty("manufacturer", model.get("make").getAsString());
        quote.addProperty("model", model.get("model").getAsString());
        quote.addProperty("serviceProvider", model.get("carrier").getAsString());
        quote.addProperty("quotationId", "Q-" + counter.incrementAndGet());
        quote.addProperty("quoteAmount", model.get("quote").getAsDouble());
        quote.add("upgradeDeviceInfo", new JsonObject());
        quote.addProperty("offerStatus", "OFFERED");
        quote.addProperty("programType", "STANDARD");
        JsonObject evaluations = new JsonObject();
        JsonArray sets = body.getAsJsonArray("questionnaireResponseSets");
        evaluations.add("questionnaireResponseSets", sets == null ? new JsonArray() : sets.deepCopy());
        quote.add("questionnaireEvaluations", evaluations);
        quote.addProperty("quoteExpirationDate", Instant.now().plusSeconds(30L * 24 * 3600).toString().substring(0, 10));
        JsonArray list = new JsonArray();
        list.add(quote);
        JsonObject result = new JsonObject();
        result.addProperty("accountNumber", BackEndServer.textOrNull(body, "accountNumber"));
        result.addProperty("imei", imei);
        result.add("tradeInQuotes", list);
        return data(result);
    }

    /**
     * Ground shipping, and pick-up at the stores whose ZIP code shares its first three digits with the one asked (none
     * for an empty one: the app sends that when it may not read the device's location).
     */
    private BackEndServer.Response shippingOptions(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (!carts.containsKey(String.valueOf(BackEndServer.textOrNull(body, "cartId")))) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        String zip = String.valueOf(BackEndServer.textOrNull(body, "zipCode"));
        if (!zip.matches("(\\d{5})?")) {
            return BackEndServer.Response.error(400, "INVALID_ZIP", "Not a ZIP code: " + zip);
        }
        JsonArray nearby = new JsonArray();
        for (JsonElement element : stores) {
            JsonObject store = element.getAsJsonObject().deepCopy();
            String storeZip = store.getAsJsonObject("location").getAsJsonObject("address").get("postalCode").getAsString();
            if (storeZip.regionMatches(0, zip, 0, 3)) {
                store.addProperty("storeDistance", Math.abs(Integer.parseInt(storeZip) - Integer.parseInt(zip)) / 10.0);
                nearby.add(store);
            }
        }
        JsonArray options = new JsonArray();
        options.add(shippingOption("ship-ground", "GROUND", "Standard shipping", new JsonArray()));
        options.add(shippingOption("ship-bopis", "BOPIS", "Pick up in store", nearby));
        return data(one("shippingOptions", options));
    }

    private static JsonObject shippingOption(String id, String carrier, String name, JsonArray storeList) {
        JsonObject option = new JsonObject();
        option.addProperty("id", id);
        option.addProperty("optionsId", id);
        option.addProperty("shipmentDetailsId", "shipment-1");
        option.addProperty("carrier", carrier);
        option.addProperty("displayName", name);
        option.add("storeList", storeList);
        return option;
    }

    /** Chooses one of the cart's shipping options; pick-up needs one of the stored stores. */
    private BackEndServer.Response updateShippingOption(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(body, "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        JsonObject chosen = body.has("shippingOptions") ? body.getAsJsonObject("shippingOptions") : new JsonObject();
        String optionId = String.valueOf(BackEndServer.textOrNull(chosen, "optionsId"));
        JsonArray storeList = new JsonArray();
        if (optionId.equals("ship-bopis")) {
            for (JsonElement store : stores) {
                if (store.getAsJsonObject().get("id").getAsString().equals(BackEndServer.textOrNull(chosen, "storeId"))) {
                    storeList.add(store);
                }
            }
            if (storeList.size() == 0) {
                return BackEndServer.Response.error(400, "STORE_REQUIRED", "Pick-up needs a known store");
            }
        } else if (!optionId.equals("ship-ground")) {
            return BackEndServer.Response.error(400, "UNKNOWN_SHIPPING_OPTION", "No shipping option " + optionId);
        }
        JsonObject option = shippingOption(optionId, optionId.equals("ship-bopis") ? "BOPIS" : "GROUND",
                optionId.equals("ship-bopis") ? "Pick up in store" : "Standard shipping", storeList);
        option.addProperty("selected", true);
        cart.add("shippingOption", option);
        return data(option);
    }

    private BackEndServer.Response submitOrder(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String cartId = String.valueOf(BackEndServer.textOrNull(body, "cartId"));
        JsonObject cart = carts.get(cartId);
        if (cart == null || cart.getAsJsonArray("lines").size() == 0) {
            return BackEndServer.Response.error(cart == null ? 404 : 400, "CART_NOT_ORDERABLE",
                    "Cart " + cartId + " is missing or empty");
        }
        carts.remove(cartId);
        JsonObject quote = cart.deepCopy();
        quote.addProperty("isEipOrder", body.has("eipOrder") && body.get("eipOrder").getAsBoolean());
        for (String flag : new String[] {"accessoriesEipEligible", "isSelectedPlanTaxInclusive",
                "hasTaxExclusiveServices", "isAccessoryOnly", "isByod"}) {
            if (!quote.has(flag)) {
                quote.addProperty(flag, false);
            }
        }
        int number = counter.incrementAndGet();
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "order-" + number);
        order.addProperty("orderNumber", String.format("%08d", number));
        order.addProperty("externalOrderNumber", "ext-order-" + number);
        order.addProperty("profileId", BackEndServer.textOrNull(body, "profileId"));
        order.add("quote", quote);
        order.add("shippingOptions", cart.has("shippingOption") ? cart.get("shippingOption")
                : shippingOption("none", "NONE", "No shipping", new JsonArray()));
        orders.put("order-" + number, order);
        return data(order);
    }

    /**
     * Sets the addresses (ppu, e911, shipping) of the cart whose external id is given; each part sent needs a
     * street, city, state and ZIP code. The shipping part becomes the cart's shipping address; with a profile id
     * the parts are kept as that profile's addresses.
     */
    private BackEndServer.Response updateAddresses(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = null;
        for (JsonObject candidate : carts.values()) {
            if (candidate.get("extCartId").getAsString().equals(BackEndServer.textOrNull(body, "extCartId"))) {
                cart = candidate;
            }
        }
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "extCartId"));
        }
        JsonArray addresses = new JsonArray();
        for (String part : new String[] {"ppu", "e911", "shipping"}) {
            JsonObject given = body.has(part) && body.get(part).isJsonObject() ? body.getAsJsonObject(part) : null;
            if (given == null) {
                continue;
            }
            if (String.valueOf(BackEndServer.textOrNull(given, "address1")).isBlank() || String.valueOf(BackEndServer.textOrNull(given, "city")).isBlank()
                    || String.valueOf(BackEndServer.textOrNull(given, "state")).isBlank() || !String.valueOf(BackEndServer.textOrNull(given, "zipCode")).matches("\\d{5}")) {
                return BackEndServer.Response.error(400, "INVALID_ADDRESS", "A " + part + " address needs a street, city, state and ZIP code");
            }
            JsonObject address = given.deepCopy();
            address.addProperty("addressId", "address-" + counter.incrementAndGet());
            JsonArray types = new JsonArray();
            JsonArray lineIds = body.has("lineIds") ? body.getAsJsonArray("lineIds") : new JsonArray();
            for (JsonElement lineId : lineIds) {
                JsonObject type = new JsonObject();
                type.addProperty("associationId", cart.get("cartId").getAsString());
                type.addProperty("relatedResourceId", lineId.getAsString());
                type.addProperty("type", part.toUpperCase());
                types.add(type);
            }
            address.add("addressTypes", types);
            if (part.equals("shipping")) {
                cart.add("shippingAddress", address);
            }
            addresses.add(address);
        }
        if (addresses.isEmpty()) {
            return BackEndServer.Response.error(400, "INVALID_ADDRESS", "No address to update");
        }
        String profileId = BackEndServer.textOrNull(body, "profileId");
        if (profileId != null) {
            profileAddresses.put(profileId, addresses.deepCopy());
        }
        JsonObject result = new JsonObject();
        result.add("addresses", addresses);
        result.add("notifications", new JsonArray());
        return data(result);
    }

    /**
     * The quote of a cart: a SIM item per line (a physical SIM costs 10.00 up front, an eSIM nothing) and its
     * chosen plan with the plan's monthly prices; the total adds a 10 % tax to the up-front subtotal.
     */
    private BackEndServer.Response quotes(BackEndServer.Request request) {
        JsonObject cart = carts.get(request.pathParams.get("cartId"));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + request.pathParams.get("cartId"));
        }
        JsonArray items = new JsonArray();
        double subtotal = 0;
        for (JsonElement element : cart.getAsJsonArray("lines")) {
            JsonObject line = element.getAsJsonObject();
            String lineType = String.valueOf(BackEndServer.textOrNull(line, "lineType"));
            double simPrice = "PSIM".equals(lineType) ? 10.0 : 0.0;
            subtotal += simPrice;
            JsonObject simPrices = new JsonObject();
            simPrices.add("upfrontPrice", price("SIM", simPrice, null));
            items.add(quoteItem(line.get("id").getAsString(), "SIM", "SIM-" + lineType, lineType + " SIM", simPrices));
            String soc = BackEndServer.textOrNull(line, "plan");
            for (JsonElement candidate : plans) {
                JsonObject plan = candidate.getAsJsonObject();
                if (plan.get("soc").getAsString().equals(soc)) {
                    items.add(quoteItem(line.get("id").getAsString() + "-plan", "PLAN", plan.get("id").getAsString(),
                            plan.get("name").getAsString(), plan.getAsJsonObject("priceSummary").deepCopy()));
                }
            }
        }
        double tax = Math.round(subtotal * 10) / 100.0;
        JsonArray upfront = new JsonArray();
        upfront.add(price("subTotal", subtotal, null));
        upfront.add(price("total", subtotal + tax, tax));
        JsonObject summary = new JsonObject();
        summary.add("upfrontPrice", upfront);
        summary.add("recurringPrices", new JsonArray());
        JsonObject quote = new JsonObject();
        quote.add("cartID", cart.get("cartId"));
        quote.add("extCartID", cart.get("extCartId"));
        quote.add("cartCreatedDate", cart.get("cartCreatedDate"));
        quote.add("cartItems", items);
        quote.add("priceSummary", summary);
        return data(quote);
    }

    /** A shop cart's quote (404 for an unknown cart). */
    private BackEndServer.Response cartQuote(BackEndServer.Request request) {
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(request.jsonBody(), "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(request.jsonBody(), "cartId"));
        }
        return data(one("cart", quote(cart)));
    }

    /**
     * The cart priced: its lines and accessories, due today the sale prices of the devices paid in full and of the
     * accessories less the promo codes' discounts, with 10 % tax, and monthly the financed devices over 24 months and
     * the lines' protection services.
     */
    private JsonObject quote(JsonObject cart) {
        double today = 0;
        double monthly = 0;
        for (JsonElement line : cart.getAsJsonArray("lines")) {
            double sale = frpPrice(line.getAsJsonObject().getAsJsonObject("device").get("skuCode").getAsString()).get("salePrice").getAsDouble();
            if (cart.get("isEipOrder").getAsBoolean()) {
                monthly += Math.round(sale / 24 * 100) / 100.0;
            } else {
                today += sale;
            }
            for (JsonElement offerId : lineServices(line.getAsJsonObject())) {
                monthly += findService(offerId.getAsString()).get("monthly").getAsDouble();
            }
        }
        for (JsonElement accessory : cart.has("accessories") ? cart.getAsJsonArray("accessories") : new JsonArray()) {
            today += frpPrice(accessory.getAsJsonObject().get("id").getAsString()).get("salePrice").getAsDouble();
        }
        for (JsonElement code : cart.has("promoCodes") ? cart.getAsJsonArray("promoCodes") : new JsonArray()) {
            today = Math.max(0, today - promoCodes.get(code.getAsString()).getAsDouble());
        }
        double tax = Math.round(today * 10) / 100.0;
        JsonObject quote = cart.deepCopy();
        for (String flag : new String[] {"accessoriesEipEligible", "isSelectedPlanTaxInclusive", "hasTaxExclusiveServices", "isByod"}) {
            quote.addProperty(flag, false);
        }
        quote.add("transform", null);
        JsonObject pricing = new JsonObject();
        pricing.add("subTotal", one("priceSummary", summary(today, monthly)));
        pricing.add("total", summary(today + tax, monthly));
        pricing.add("tax", one("totalTax", amount(tax)));
        quote.add("pricing", pricing);
        return quote;
    }

    private static JsonObject summary(double today, double monthly) {
        JsonObject summary = one("payNowPrice", one("salePrice", amount(today)));
        summary.add("monthlyPrice", one("salePrice", amount(monthly)));
        summary.getAsJsonObject("monthlyPrice").addProperty("contractTerm", 24);
        return summary;
    }

    private static JsonObject amount(double value) {
        double rounded = Math.round(value * 100) / 100.0;
        JsonObject amount = one("amount", new JsonPrimitive(rounded));
        amount.addProperty("display", String.format("$%.2f", rounded));
        return amount;
    }

    private static JsonObject price(String category, double salePrice, Double tax) {
        JsonObject price = new JsonObject();
        price.addProperty("category", category);
        price.addProperty("listPrice", salePrice);
        price.addProperty("salePrice", salePrice);
        if (tax != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("taxAmount", tax);
            detail.addProperty("salePrice", salePrice);
            price.add("price", detail);
        }
        return price;
    }

    private static JsonObject quoteItem(String id, String itemType, String offerId, String name, JsonObject priceSummary) {
        JsonObject offering = new JsonObject();
        offering.addProperty("group", itemType);
        offering.addProperty("id", offerId);
        offering.addProperty("familyName", name);
        offering.add("priceSummary", priceSummary);
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("action", "add");
        item.addProperty("quantity", 1);
        item.addProperty("itemType", itemType);
        item.add("productOffering", offering);
        item.add("priceSummary", priceSummary.deepCopy());
        return item;
    }

    /** Address suggestions: the known places whose full address contains the query (case ignored); 400 without one. */
    private BackEndServer.Response geocoders(BackEndServer.Request request) {
        String query = BackEndServer.textOrNull(request.jsonBody(), "query");
        if (query == null || query.isBlank()) {
            return BackEndServer.Response.error(400, "INVALID_QUERY", "query is required");
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : places) {
            JsonObject place = element.getAsJsonObject();
            String address = place.get("street1").getAsString() + ", " + place.get("city").getAsString() + ", "
                    + place.get("state").getAsString() + " " + place.get("zipCode").getAsString();
            if (!address.toLowerCase().contains(query.trim().toLowerCase())) {
                continue;
            }
            JsonObject meta = new JsonObject();
            for (String key : new String[] {"street1", "street2", "city", "state", "zipCode"}) {
                meta.add(key, place.get(key));
            }
            meta.addProperty("country", "US");
            meta.addProperty("placeType", "address");
            meta.addProperty("locationKey", "place-" + found.size());
            JsonObject center = new JsonObject();
            center.add("lat", place.get("lat"));
            center.add("lng", place.get("lng"));
            JsonArray coordinates = new JsonArray();
            coordinates.add(place.get("lng"));
            coordinates.add(place.get("lat"));
            JsonObject crs = new JsonObject();
            crs.addProperty("type", "name");
            JsonObject geometry = new JsonObject();
            geometry.add("coordinates", coordinates);
            geometry.add("crs", crs);
            geometry.addProperty("type", "Point");
            JsonObject geocoder = new JsonObject();
            geocoder.addProperty("id", "geo-" + address.hashCode());
            geocoder.addProperty("relevance", 1);
            geocoder.addProperty("precision", 1);
            geocoder.addProperty("address", address);
            geocoder.add("center", center);
            geocoder.add("geometry", geometry);
            geocoder.add("meta", meta);
            found.add(geocoder);
        }
        return data(one("geocoders", found));
    }

    /** The addresses last saved for the profile (none before its first update). */
    private BackEndServer.Response getAddresses(BackEndServer.Request request) {
        JsonArray saved = profileAddresses.get(String.valueOf(BackEndServer.textOrNull(request.jsonBody(), "profileId")));
        JsonObject result = new JsonObject();
        result.add("addresses", saved == null ? new JsonArray() : saved.deepCopy());
        result.add("notifications", new JsonArray());
        return data(result);
    }

    /** The customer's eligibility to buy a catalogue device: 404 for a sku the catalogue lacks. */
    private BackEndServer.Response shopEligibility(BackEndServer.Request request) {
        String sku = BackEndServer.textOrNull(request.jsonBody(), "deviceSku");
        if (sku == null || findSku(sku) == null) {
            return BackEndServer.Response.error(404, "SKU_NOT_FOUND", "No product with sku " + sku);
        }
        return data(account.getAsJsonObject("eligibility"));
    }

    /** The customer's lines whose plan is one of the compatible plans asked for, with their devices. */
    private BackEndServer.Response accountDevices(BackEndServer.Request request) {
        JsonArray plans = request.jsonBody().has("compatiblePlanSoc") ? request.jsonBody().getAsJsonArray("compatiblePlanSoc") : new JsonArray();
        if (plans.size() == 0) {
            return BackEndServer.Response.error(400, "PLAN_SOC_REQUIRED", "compatiblePlanSoc is required");
        }
        JsonArray subscribers = new JsonArray();
        for (JsonElement subscriber : account.getAsJsonArray("subscribers")) {
            if (plans.contains(subscriber.getAsJsonObject().get("planSoc"))) {
                subscribers.add(subscriber);
            }
        }
        JsonObject result = new JsonObject();
        result.add("contact", account.get("contact"));
        result.add("subscribers", subscribers);
        return data(result);
    }

    private static String characteristic(JsonObject item, String name) {
        JsonArray list = item.getAsJsonArray("characteristics");
        for (JsonElement element : list == null ? new JsonArray() : list) {
            if (name.equals(BackEndServer.textOrNull(element.getAsJsonObject(), "name"))) {
                return BackEndServer.textOrNull(element.getAsJsonObject(), "value");
            }
        }
        return null;
    }

    private JsonObject findLine(JsonObject cart, String lineId) {
        for (JsonElement line : cart.getAsJsonArray("lines")) {
            if (lineId != null && lineId.equals(BackEndServer.textOrNull(line.getAsJsonObject(), "id"))) {
                return line.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject cartBody(JsonObject cart) {
        JsonObject body = new JsonObject();
        for (String key : new String[]{"cartId", "extCartId", "cartCreatedDate"}) {
            body.add(key, cart.get(key));
        }
        JsonArray items = new JsonArray();
        for (JsonElement line : cart.getAsJsonArray("lines")) {
            JsonObject item = new JsonObject();
            item.add("id", line.getAsJsonObject().get("id"));
            item.add("itemSubType", line.getAsJsonObject().get("lineType"));
            item.add("plan", line.getAsJsonObject().get("plan"));
            items.add(item);
        }
        body.add("cartItems", items);
        body.add("cartMetaData", new JsonArray());
        return body;
    }

    /** A new cart with one line per SIM item (add-a-line); deleteLines is implied by a new cart. */
    private BackEndServer.Response createCart(BackEndServer.Request request) {
        JsonArray items = request.jsonBody().getAsJsonArray("cartItems");
        if (items == null || items.size() == 0) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "cartItems is required");
        }
        JsonObject cart = new JsonObject();
        String cartId = "cart-" + counter.incrementAndGet();
        cart.addProperty("cartId", cartId);
        cart.addProperty("extCartId", "ext-" + cartId);
        cart.addProperty("cartCreatedDate", Instant.now().toString());
        JsonArray lines = new JsonArray();
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (!"SIM".equals(BackEndServer.textOrNull(item, "itemType"))) {
                return BackEndServer.Response.error(400, "INVALID_ITEM", "A new cart takes SIM items only");
            }
            JsonObject line = new JsonObject();
            line.addProperty("id", "line-" + counter.incrementAndGet());
            line.addProperty("lineType", BackEndServer.textOrNull(item, "itemSubType"));
            line.addProperty("sku", characteristic(item, "sku"));
            line.addProperty("deviceImei", characteristic(item, "deviceImei"));
            lines.add(line);
        }
        cart.add("lines", lines);
        cart.add("pricing", new JsonObject());
        carts.put(cartId, cart);
        return data(cartBody(cart));
    }

    /** Adds (or replaces) the plan of a cart's line: item id = line id, productOffering.id = the plan's SOC. */
    private synchronized BackEndServer.Response updateCart(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(BackEndServer.textOrNull(body, "cartId"));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        for (JsonElement element : body.getAsJsonArray("cartItems")) {
            JsonObject item = element.getAsJsonObject();
            JsonObject line = findLine(cart, BackEndServer.textOrNull(item, "id"));
            if (line == null) {
                return BackEndServer.Response.error(404, "LINE_NOT_FOUND", "No line " + BackEndServer.textOrNull(item, "id"));
            }
            if (!"PLAN".equals(BackEndServer.textOrNull(item, "itemType"))) {
                return BackEndServer.Response.error(400, "INVALID_ITEM", "Only PLAN items are updated");
            }
            JsonObject offering = item.getAsJsonObject("productOffering");
            String soc = offering == null ? null : BackEndServer.textOrNull(offering, "id");
            JsonObject plan = null;
            for (JsonElement candidate : plans) {
                if (soc != null && soc.equals(BackEndServer.textOrNull(candidate.getAsJsonObject(), "soc"))) {
                    plan = candidate.getAsJsonObject();
                }
            }
            if (plan == null) {
                return BackEndServer.Response.error(404, "PLAN_NOT_FOUND", "No plan " + soc);
            }
            line.addProperty("plan", soc);
        }
        return data(cartBody(cart));
    }

    /** The plans of the requested type for a line of the cart; the line's chosen plan is its current SOC. */
    private BackEndServer.Response eligiblePlans(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(BackEndServer.textOrNull(body, "cartId"));
        JsonObject line = cart == null ? null : findLine(cart, BackEndServer.textOrNull(body, "lineId"));
        if (line == null) {
            return BackEndServer.Response.error(404, "LINE_NOT_FOUND", "No line " + BackEndServer.textOrNull(body, "lineId") + " in cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        String planType = BackEndServer.textOrNull(body, "planType");
        JsonArray tariffs = new JsonArray();
        for (JsonElement element : plans) {
            JsonObject plan = element.getAsJsonObject().deepCopy();
            if (planType != null && planType.equals(BackEndServer.textOrNull(plan, "planType"))) {
                plan.addProperty("isCurrentSoc", BackEndServer.textOrNull(plan, "soc").equals(BackEndServer.textOrNull(line, "plan")));
                tariffs.add(plan);
            }
        }
        JsonObject result = new JsonObject();
        JsonArray eligible = new JsonArray();
        eligible.add(BackEndServer.textOrNull(line, "id"));
        result.add("eligibleLines", eligible);
        result.addProperty("progressionType", line.has("plan") ? "CHANGE" : "NEW");
        result.addProperty("planType", planType);
        result.addProperty("activeGsmLines", cart.getAsJsonArray("lines").size());
        result.addProperty("autopayEnrolled", false);
        result.add("tariffs", tariffs);
        return data(result);
    }

    private static JsonArray lineServices(JsonObject line) {
        return line.has("services") ? line.getAsJsonArray("services") : new JsonArray();
    }

    private JsonObject findService(String offerId) {
        for (JsonElement service : services) {
            if (service.getAsJsonObject().get("offerId").getAsString().equals(offerId)) {
                return service.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * The protection services for a product category (all for none asked), priced monthly; a service is the current
     * selection when a cart line of the asked phone number holds it.
     */
    private BackEndServer.Response eligibleServices(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String category = String.valueOf(BackEndServer.textOrNull(body, "sku"));
        JsonArray chosen = new JsonArray();
        for (JsonObject cart : carts.values()) {
            for (JsonElement line : cart.getAsJsonArray("lines")) {
                if (String.valueOf(BackEndServer.textOrNull(body, "msisdn")).equals(BackEndServer.textOrNull(line.getAsJsonObject(), "phoneNumber"))) {
                    chosen.addAll(lineServices(line.getAsJsonObject()));
                }
            }
        }
        JsonArray found = new JsonArray();
        for (JsonElement element : services) {
            JsonObject service = element.getAsJsonObject().deepCopy();
            if (!category.isEmpty() && !category.equals("null") && !service.getAsJsonArray("productSubCategories").contains(new JsonPrimitive(category))) {
                continue;
            }
            service.add("price", one("priceSummary", summary(0, service.remove("monthly").getAsDouble())));
            service.addProperty("cartConflict", false);
            service.addProperty("currentSelection", chosen.contains(service.get("offerId")));
            service.addProperty("existingSelection", false);
            found.add(service);
        }
        return data(one("services", found));
    }

    /** Adds and removes protection services on a cart's line (404 for an unknown cart, line or service). */
    private synchronized BackEndServer.Response updateServices(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(body, "cartId")));
        JsonObject line = cart == null ? null : findLine(cart, BackEndServer.textOrNull(body, "lineId"));
        if (line == null) {
            return BackEndServer.Response.error(404, "LINE_NOT_FOUND", "No line " + BackEndServer.textOrNull(body, "lineId") + " in cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        JsonArray kept = lineServices(line).deepCopy();
        for (JsonElement offerId : body.has("offerIdsToRemove") ? body.getAsJsonArray("offerIdsToRemove") : new JsonArray()) {
            kept.remove(offerId);
        }
        for (JsonElement offerId : body.has("offerIdsToAdd") ? body.getAsJsonArray("offerIdsToAdd") : new JsonArray()) {
            if (findService(offerId.getAsString()) == null) {
                return BackEndServer.Response.error(404, "SERVICE_NOT_FOUND", "No service " + offerId.getAsString());
            }
            if (!kept.contains(offerId)) {
                kept.add(offerId);
            }
        }
        line.add("services", kept);
        JsonObject result = one("cart", quote(cart));
        result.addProperty("token", "token-" + counter.incrementAndGet());
        return data(result);
    }

    /** A content fragment by its screen id (404 for one there is none for); HTML attachments go out in Base64. */
    private BackEndServer.Response contentFragment(BackEndServer.Request request) {
        JsonElement fragment = content.get(String.valueOf(request.query.get("screenId")));
        if (fragment == null) {
            return BackEndServer.Response.error(404, "CONTENT_NOT_FOUND", "No content for screen " + request.query.get("screenId"));
        }
        JsonArray items = fragment.getAsJsonArray().deepCopy();
        for (JsonElement item : items) {
            for (JsonElement attachment : item.getAsJsonObject().has("attachments") ? item.getAsJsonObject().getAsJsonArray("attachments") : new JsonArray()) {
                String html = attachment.getAsJsonObject().get("content").getAsString();
                attachment.getAsJsonObject().addProperty("content", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
            }
        }
        return data(items);
    }

    /** The asked stores that hold every asked SKU in stock, with each SKU's count; 400 without stores or SKUs. */
    private BackEndServer.Response inventory(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonArray locations = body.has("locations") ? body.getAsJsonArray("locations") : new JsonArray();
        JsonArray skus = body.has("products") ? body.getAsJsonArray("products") : new JsonArray();
        if (locations.size() == 0 || skus.size() == 0) {
            return BackEndServer.Response.error(400, "INVALID_REQUEST", "locations and products are required");
        }
        JsonArray found = new JsonArray();
        for (JsonElement location : locations) {
            JsonObject counts = stock.has(location.getAsString()) ? stock.getAsJsonObject(location.getAsString()) : new JsonObject();
            JsonArray details = new JsonArray();
            for (JsonElement sku : skus) {
                int count = counts.has(sku.getAsString()) ? counts.get(sku.getAsString()).getAsInt() : 0;
                if (count == 0) {
                    details = null;
                    break;
                }
                JsonObject quantity = new JsonObject();
                for (String key : new String[] {"availableQuantity", "netAvailableQuantity", "netAvailableLessThresholdQuantity"}) {
                    quantity.addProperty(key, count);
                }
                quantity.addProperty("inTransitQuantity", 0);
                quantity.addProperty("reservedQuantity", 0);
                quantity.addProperty("thresholdQuantity", 0);
                JsonObject detail = one("quantity", quantity);
                detail.add("skuId", sku);
                detail.addProperty("availabilityStatus", 1);
                detail.addProperty("availabilityMessage", "In stock");
                detail.addProperty("skuParticipation", "FULL");
                details.add(detail);
            }
            if (details != null) {
                JsonObject entry = one("skuDetails", details);
                entry.add("storeId", location);
                entry.addProperty("displayMode", "STANDARD");
                entry.addProperty("storeParticipation", "FULL");
                found.add(entry);
            }
        }
        return data(one("inventory", found));
    }

    /** The installment plans of a cart: one per line whose device is financed (none for a cart paid in full). */
    private JsonArray installmentPlans(JsonObject cart) {
        JsonArray plans = new JsonArray();
        for (JsonElement element : cart.get("isEipOrder").getAsBoolean() ? cart.getAsJsonArray("lines") : new JsonArray()) {
            JsonObject device = element.getAsJsonObject().getAsJsonObject("device");
            JsonObject item = new JsonObject();
            item.addProperty("description", BackEndServer.textOrNull(device, "familyName") + " " + BackEndServer.textOrNull(device, "color")
                    + " " + BackEndServer.textOrNull(device, "memory") + " GB");
            item.add("skuCode", device.get("skuCode"));
            JsonArray items = new JsonArray();
            items.add(item);
            JsonObject plan = one("items", items);
            plan.addProperty("installmentPlanId", "eip-" + element.getAsJsonObject().get("id").getAsString());
            plans.add(plan);
        }
        return plans;
    }

    private BackEndServer.Response eipPlans(BackEndServer.Request request) {
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(request.jsonBody(), "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(request.jsonBody(), "cartId"));
        }
        return data(one("plans", installmentPlans(cart)));
    }

    /**
     * The installment agreement of one of the cart's plans, as HTML in Base64 (the device, its price and 24 monthly
     * payments); it is kept on the cart. 404 for an unknown cart or plan.
     */
    private synchronized BackEndServer.Response generateAgreement(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(body, "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        for (JsonElement element : installmentPlans(cart)) {
            JsonObject plan = element.getAsJsonObject();
            if (!plan.get("installmentPlanId").getAsString().equals(BackEndServer.textOrNull(body, "installmentPlanId"))) {
                continue;
            }
            JsonObject item = plan.getAsJsonArray("items").get(0).getAsJsonObject();
            double sale = frpPrice(item.get("skuCode").getAsString()).get("salePrice").getAsDouble();
            String html = String.format("<h3>Equipment installment plan agreement</h3><p>%s (%s): $%.2f, paid in 24 monthly payments of $%.2f"
                    + " with $0.00 down.</p>", item.get("description").getAsString(), item.get("skuCode").getAsString(), sale,
                    Math.round(sale / 24 * 100) / 100.0);
            JsonObject attachment = new JsonObject();
            attachment.addProperty("content", Base64.getEncoder().encodeToString(html.getBytes(StandardCharsets.UTF_8)));
            attachment.addProperty("typeCode", "HTML");
            JsonArray attachments = new JsonArray();
            attachments.add(attachment);
            JsonObject document = one("attachments", attachments);
            document.addProperty("agreementId", "AGR-" + counter.incrementAndGet());
            document.addProperty("documentType", "EIP");
            JsonArray agreements = cart.has("agreements") ? cart.getAsJsonArray("agreements") : new JsonArray();
            agreements.add(document.get("agreementId"));
            cart.add("agreements", agreements);
            JsonArray documents = new JsonArray();
            documents.add(document);
            return data(one("documentDetails", documents));
        }
        return BackEndServer.Response.error(404, "PLAN_NOT_FOUND", "No installment plan " + BackEndServer.textOrNull(body, "installmentPlanId"));
    }

    /** The financed cart's quote (404 for an unknown cart). */
    private BackEndServer.Response financeEstimates(BackEndServer.Request request) {
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(request.jsonBody(), "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(request.jsonBody(), "cartId"));
        }
        JsonObject result = one("cart", quote(cart));
        result.add("cartMetaData", new JsonArray());
        result.addProperty("downPaymentChanged", false);
        return data(result);
    }

    /** Applies a known promo code to the cart once (its discount comes off what is due today); an unknown code is named. */
    private synchronized BackEndServer.Response addPromoCode(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject cart = carts.get(String.valueOf(BackEndServer.textOrNull(body, "cartId")));
        if (cart == null) {
            return BackEndServer.Response.error(404, "CART_NOT_FOUND", "No cart " + BackEndServer.textOrNull(body, "cartId"));
        }
        String code = String.valueOf(BackEndServer.textOrNull(body, "code")).toUpperCase();
        JsonObject result = new JsonObject();
        if (promoCodes.has(code)) {
            JsonArray applied = cart.has("promoCodes") ? cart.getAsJsonArray("promoCodes") : new JsonArray();
            if (!applied.contains(new JsonPrimitive(code))) {
                applied.add(code);
            }
            cart.add("promoCodes", applied);
        } else {
            JsonObject error = new JsonObject();
            error.addProperty("code", "INVALID_PROMO_CODE");
            error.addProperty("userMessage", "The promo code " + code + " is not valid");
            error.addProperty("systemMessage", "Unknown promo code");
            error.add("additionalProperties", new JsonArray());
            result.add("errorResponse", error);
        }
        result.add("cart", quote(cart));
        result.add("cartMetaData", new JsonArray());
        result.addProperty("downPaymentChanged", false);
        return data(result);
    }

    /** The account's lines: their phone number, user, devices and upgrade eligibility. */
    private BackEndServer.Response lineDetails(BackEndServer.Request request) {
        JsonArray lines = new JsonArray();
        for (JsonElement element : account.getAsJsonArray("subscribers")) {
            JsonObject subscriber = element.getAsJsonObject();
            JsonObject line = new JsonObject();
            line.add("contact", subscriber.get("contact"));
            line.add("phoneNumber", subscriber.get("phoneNumber"));
            line.add("deviceDetails", subscriber.get("deviceDetails"));
            line.add("lineType", subscriber.get("lineType"));
            JsonObject eligibility = new JsonObject();
            eligibility.addProperty("lineType", "STANDARD");
            eligibility.add("upgradeEligible", subscriber.getAsJsonObject("eligibility").get("upgradeEligible"));
            line.add("eligibility", eligibility);
            lines.add(line);
        }
        return data(lines);
    }
}
