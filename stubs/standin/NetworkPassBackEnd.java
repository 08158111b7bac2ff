// Stand-in for the Network Pass back end, part of BackEndServer: trial offer eligibility for a non-carrier
// number (contact, billing address, coverage), placing the trial order (an eSIM reserved here by its ICCID/IMSI,
// E911 address, a cap on attempts), trial status and contact info, order status by last name, zip and order key,
// an order cancelled by the carrier's side (a PUT of orders/{order}/cancel, the order named by its id or the number
// it was placed for: the order and its line then Cancelled),
// address verification, and the network scorecard and its summary by eligibility or zip. It is also the eSIM
// SDK's server: it reserves eSIM profiles (a new ICCID, matching id and IMSI each, its SM-DP+ being this server's
// own address), tells an ICCID's status (ALLOCATED, RELEASED once a trial order holds it, INSTALLED once
// downloaded) and, as that SM-DP+, hands a released profile to the device whose activation code names it; it tells the
// sign-in stand-in the trial number of an installed profile's IMSI (the line the network serves on that SIM).
// Prospects, eligibilities, orders and profiles are kept in memory; carriers, existing customers, states, uncovered
// zips, scorecards and the network's ICCID issuer come from stubs/standin/data/networkpass/networkpass.json, its IMSIs'
// network code from signin/devices.json. Error codes are the ones ErrorResponseEnum reads.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

final class NetworkPassBackEnd {

    private static final String SALES = "/digital-bff/sales/network-pass/v1/";
    private static final String SERVICES = "/digital-bff/services/network-pass/v1/";
    private static final String ESIM = "/giffen/v1/";

    private final JsonObject config;
    /** The network's own mobile network code, which begins its IMSIs (signin/devices.json). */
    private final String homeNetwork;
    private final Set<String> states = new HashSet<>();
    private final Set<String> existingCustomers = new HashSet<>();
    private final Set<String> uncoveredZips = new HashSet<>();
    /** Prospects by their non-carrier number. */
    private final Map<String, JsonObject> prospects = new HashMap<>();
    /** Non-carrier number by eligibility id, and by the trial number once the order is placed. */
    private final Map<String, String> byEligibility = new HashMap<>();
    private final Map<String, String> byTrialNumber = new HashMap<>();
    private final Map<String, JsonObject> orders = new HashMap<>();
    /** Reserved eSIM profiles by ICCID, and their ICCID by matching id. */
    private final Map<String, JsonObject> profiles = new HashMap<>();
    private final Map<String, String> byMatchingId = new HashMap<>();
    private int nextId = 1;

    NetworkPassBackEnd(BackEndServer server) throws IOException {
        config = server.read("networkpass/networkpass.json").getAsJsonObject();
        homeNetwork = server.read("signin/devices.json").getAsJsonObject().get("homeNetwork").getAsString();
        for (JsonElement e : config.getAsJsonArray("states")) states.add(e.getAsString());
        for (JsonElement e : config.getAsJsonArray("existingCustomers")) existingCustomers.add(e.getAsString());
        for (JsonElement e : config.getAsJsonArray("uncoveredZips")) uncoveredZips.add(e.getAsString());
        server.route("POST", SALES + "trial-offer-eligibility", this::eligibility);
        server.route("POST", SALES + "place-trial-order", this::placeOrder);
        server.route("POST", SALES + "trial-status", this::trialStatus);
        server.route("POST", SALES + "trial-contact-info", this::contactInfo);
        server.route("POST", SALES + "order-status", this::orderStatus);
        server.route("PUT", SALES + "orders/{order}/cancel", this::cancelOrder);
        server.route("POST", SERVICES + "network-scorecard", request -> scorecard(request, false));
        server.route("POST", SERVICES + "network-scorecard-summary", request -> scorecard(request, true));
        server.route("POST", "/common/auth/address/verify", this::verifyAddress);
        server.route("POST", ESIM + "reserve-esim", this::reserveEsim);
        server.route("POST", ESIM + "iccid-status", this::iccidStatus);
        server.route("POST", "/es9plus/download-profile", this::downloadProfile);
    }

    private static BackEndServer.Response ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", "200");
        body.add("data", data);
        return BackEndServer.Response.ok(body);
    }

    private static BackEndServer.Response error(int code, String errorCode, String message) {
        return BackEndServer.Response.error(code, "BFF_NETWORK_PASS_ERR_" + errorCode, message);
    }

    private static String text(JsonObject o, String... names) {
        if (o == null) return null;
        for (String name : names) {
            JsonElement e = o.get(name);
            if (e != null && !e.isJsonNull() && !e.getAsString().trim().isEmpty()) return e.getAsString().trim();
        }
        return null;
    }

    private static JsonObject object(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    private static String digits(String s) {
        return s == null ? null : s.replaceAll("[^0-9]", "");
    }

    private boolean validAddress(JsonObject a) {
        String zip = text(a, "zipCode");
        String state = text(a, "state");
        return text(a, "addressLine1") != null && text(a, "city") != null
                && state != null && states.contains(state.toUpperCase(Locale.US))
                && zip != null && zip.matches("\\d{5}(-?\\d{4})?");
    }

    private String carrierOf(String msisdn) {
        JsonObject carriers = config.getAsJsonObject("carriersByPrefix");
        String prefix = msisdn.substring(0, 3);
        return carriers.has(prefix) ? carriers.get(prefix).getAsString() : config.get("defaultCarrier").getAsString();
    }

    /** The prospect an eligibility id or a number (non-carrier or trial) names, or null. */
    private JsonObject prospectOf(String eligibilityId, String msisdn) {
        if (eligibilityId != null && byEligibility.containsKey(eligibilityId)) {
            return prospects.get(byEligibility.get(eligibilityId));
        }
        String number = digits(msisdn);
        if (number == null || number.isEmpty()) return null;
        if (byTrialNumber.containsKey(number)) return prospects.get(byTrialNumber.get(number));
        return prospects.get(number);
    }

    private synchronized BackEndServer.Response eligibility(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String msisdn = digits(text(body, "nonTmoMsisdn"));
        if (msisdn == null || msisdn.isEmpty()) {
            return error(400, "INVALID_INPUT_MISSING_NONTMOMSISDN", "A phone number on another carrier is needed");
        }
        if (msisdn.length() != 10) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "The phone number needs 10 digits");
        }
        if (existingCustomers.contains(msisdn) || byTrialNumber.containsKey(msisdn)) {
            return error(400, "INVALID_DATA_ALREADY_TMO_CUSTOMER", "This number is already on the network");
        }
        JsonObject known = prospects.get(msisdn);
        if (known != null && known.has("orderId")) {
            return error(409, "ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL", "This number has used its trial");
        }
        JsonObject contact = object(body, "contactInfo");
        String email = text(contact, "email");
        if (text(contact, "firstName") == null || text(contact, "lastName") == null
                || email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "First name, last name and a valid email are needed");
        }
        JsonObject address = object(body, "billingAddress");
        if (!validAddress(address)) {
            return error(400, "INVALID_ADDRESS", "The billing address could not be used");
        }
        String zip = text(address, "zipCode").substring(0, 5);
        JsonObject prospect = known != null ? known : new JsonObject();
        if (known == null) {
            String eligibilityId = String.format(Locale.US, "NPE-%06d", nextId++);
            prospect.addProperty("eligibilityId", eligibilityId);
            prospect.addProperty("msisdn", msisdn);
            prospect.addProperty("attempts", 0);
            prospects.put(msisdn, prospect);
            byEligibility.put(eligibilityId, msisdn);
        }
        prospect.add("contactInfo", contact.deepCopy());
        prospect.add("billingAddress", address.deepCopy());
        prospect.addProperty("zipCode", zip);
        if (object(body, "businessInfo") != null) prospect.add("businessInfo", object(body, "businessInfo").deepCopy());
        prospect.addProperty("serviceProviderName", carrierOf(msisdn));

        JsonObject addressInfo = new JsonObject();
        boolean covered = !uncoveredZips.contains(zip);
        addressInfo.addProperty("addressStatusCode", covered ? "IN_COVERAGE" : "OUT_OF_COVERAGE");
        addressInfo.addProperty("addressStatusMessage",
                covered ? "The address is in coverage" : "The address is outside coverage");
        JsonObject data = new JsonObject();
        data.add("addressInfo", addressInfo);
        data.add("eligibilityId", prospect.get("eligibilityId"));
        data.add("serviceProviderName", prospect.get("serviceProviderName"));
        return ok(data);
    }

    private synchronized BackEndServer.Response placeOrder(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String token = text(body, "eligibilityToken");
        JsonObject prospect = token == null ? null : prospectOf(token, null);
        if (prospect == null) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "The eligibility is unknown; check eligibility again");
        }
        if (prospect.has("orderId")) {
            return error(409, "ALREADY_USING_OR_HAS_COMPLETED_THE_TRIAL", "This number has used its trial");
        }
        int attempts = prospect.get("attempts").getAsInt() + 1;
        prospect.addProperty("attempts", attempts);
        if (attempts > config.get("maxOrderAttempts").getAsInt()) {
            return error(429, "SUBMIT_ORDER_MAX_ATTEMPT", "Too many order attempts");
        }
        String iccId = digits(text(body, "iccId"));
        String imsi = digits(text(body, "imsi"));
        JsonElement confirmed = body.get("iCCIDPrefixConfirmed");
        if (iccId == null || !iccId.matches("\\d{19,20}") || imsi == null || !imsi.matches("\\d{15}")
                || confirmed == null || !confirmed.getAsBoolean()) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "The device's eSIM details could not be used");
        }
        JsonObject profile = profiles.get(iccId);
        if (profile == null || !imsi.equals(profile.get("imsi").getAsString()) || profile.has("orderId")) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "The eSIM is not one reserved here for an order");
        }
        if (!validAddress(object(body, "e911Address"))) {
            return error(400, "INVALID_ADDRESS", "The E911 address could not be used");
        }
        String orderId = String.format(Locale.US, "NP%08d", nextId++);
        String trialNumber = String.format(Locale.US, "425555%04d", nextId++ % 10000);
        LocalDate today = LocalDate.now();
        prospect.addProperty("orderId", orderId);
        prospect.addProperty("trialMsisdn", trialNumber);
        prospect.addProperty("trialStartDate", today.toString());
        prospect.addProperty("trialEndDate", today.plusDays(config.get("trialDays").getAsInt()).toString());
        prospect.addProperty("usedData", "0");
        prospect.add("e911Address", object(body, "e911Address").deepCopy());
        prospect.addProperty("iccId", iccId);
        prospect.addProperty("imsi", imsi);
        profile.addProperty("orderId", orderId);
        profile.addProperty("status", "RELEASED");
        byTrialNumber.put(trialNumber, prospect.get("msisdn").getAsString());

        JsonObject contact = object(prospect, "contactInfo");
        JsonObject line = new JsonObject();
        line.addProperty("phoneNumber", trialNumber);
        line.add("portIn", null);
        line.addProperty("lineId", orderId + "-1");
        line.addProperty("lineStatus", "Activated");
        line.add("invitationCode", null);
        line.addProperty("simType", "ESIM");
        JsonArray lines = new JsonArray();
        lines.add(line);
        JsonObject order = new JsonObject();
        order.addProperty("orderId", orderId);
        order.addProperty("status", "Completed");
        order.addProperty("subStatus", "ESIM_READY");
        order.add("firstName", contact.get("firstName"));
        order.add("lastName", contact.get("lastName"));
        order.add("orderLines", lines);
        order.add("shippingDetails", null);
        orders.put(orderId, order);

        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        data.addProperty("trialTmoMsisdn", trialNumber);
        return ok(data);
    }

    private synchronized BackEndServer.Response trialStatus(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject prospect = prospectOf(text(body, "eligibilityId"), text(body, "msisdn"));
        if (prospect == null) {
            return error(404, "0099", "No Network Pass trial for this number");
        }
        JsonObject data = new JsonObject();
        data.add("eligibilityId", prospect.get("eligibilityId"));
        if (!prospect.has("orderId")) {
            // Signed up but no order placed: the prospect may sign up again.
            data.addProperty("status", "RESIGNUP_ELIGIBLE");
            return ok(data);
        }
        long daysLeft = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.parse(prospect.get("trialEndDate").getAsString()));
        data.addProperty("status", daysLeft > 0 ? "ACTIVE_TRIAL" : "TRIAL_ENDED");
        JsonObject usage = new JsonObject();
        usage.add("dataConsumed", prospect.get("usedData"));
        usage.addProperty("unit", "GB");
        usage.addProperty("numberOfDaysLeft", Math.max(0, daysLeft));
        data.add("usage", usage);
        return ok(data);
    }

    private synchronized BackEndServer.Response contactInfo(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject prospect = prospectOf(text(body, "eligibilityId"), text(body, "msisdn"));
        if (prospect == null) {
            return error(404, "0099", "No Network Pass sign-up for this number");
        }
        JsonObject data = new JsonObject();
        data.add("eligibilityId", prospect.get("eligibilityId"));
        return ok(data);
    }

    private synchronized BackEndServer.Response orderStatus(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String lastName = text(body, "lastName");
        String zip = text(body, "zipCode");
        String key = text(body, "orderKey");
        if (lastName == null || zip == null || key == null) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "Last name, zip code and order number are needed");
        }
        JsonObject order = orders.get(key.toUpperCase(Locale.US));
        JsonObject prospect = order == null ? null : prospects.get(byTrialNumber.get(
                order.getAsJsonArray("orderLines").get(0).getAsJsonObject().get("phoneNumber").getAsString()));
        if (prospect == null || !lastName.equalsIgnoreCase(order.get("lastName").getAsString())
                || !zip.startsWith(prospect.get("zipCode").getAsString())) {
            return error(404, "0099", "No order matches these details");
        }
        return ok(order.deepCopy());
    }

    private synchronized BackEndServer.Response cancelOrder(BackEndServer.Request request) {
        String key = request.pathParams.get("order");
        JsonObject prospect = prospectOf(null, key);
        JsonObject order = orders.get(prospect != null && prospect.has("orderId")
                ? prospect.get("orderId").getAsString() : key.toUpperCase(Locale.US));
        if (order == null) {
            return error(404, "0099", "No order matches this id or number");
        }
        order.addProperty("status", "Cancelled");
        order.getAsJsonArray("orderLines").get(0).getAsJsonObject().addProperty("lineStatus", "Cancelled");
        return ok(order.deepCopy());
    }

    private synchronized BackEndServer.Response scorecard(BackEndServer.Request request, boolean summary) {
        JsonObject body = request.jsonBody();
        String eligibilityId = text(body, "eligibilityId");
        JsonObject prospect = eligibilityId == null ? null : prospectOf(eligibilityId, null);
        if (eligibilityId != null && prospect == null) {
            return error(404, "0099", "The eligibility is unknown");
        }
        String zip = text(body, "searchZipCode");
        if (zip == null && prospect != null) zip = prospect.get("zipCode").getAsString();
        if (zip == null) {
            return error(400, "INVALID_DATA_FOR_TRIAL", "An eligibility id or a zip code is needed");
        }
        if (!zip.matches("\\d{5}")) {
            return error(400, "INVALID_ADDRESS", "The zip code needs 5 digits");
        }
        JsonObject cards = config.getAsJsonObject("scorecards");
        JsonObject card = (cards.has(zip) ? cards.getAsJsonObject(zip) : cards.getAsJsonObject("default")).deepCopy();
        LocalDate start = prospect != null && prospect.has("trialStartDate")
                ? LocalDate.parse(prospect.get("trialStartDate").getAsString()) : LocalDate.now();
        JsonObject benchmark = card.getAsJsonObject("benchmark");
        benchmark.addProperty("benchmarkStartDate", start.minusDays(30).toString());
        benchmark.addProperty("benchmarkEndDate", start.toString());
        JsonObject actual = card.getAsJsonObject("actual");
        actual.addProperty("actualStartDate", start.toString());
        actual.addProperty("actualEndDate", LocalDate.now().toString());

        JsonObject data = new JsonObject();
        data.addProperty("zipCode", zip);
        String carrier = text(body, "oldCarrier");
        if (carrier == null && prospect != null) carrier = prospect.get("serviceProviderName").getAsString();
        if (carrier != null) data.addProperty("serviceProviderName", carrier);
        if (prospect != null) {
            JsonObject status = new JsonObject();
            status.addProperty("status", prospect.has("orderId") ? "ACTIVE_TRIAL" : "RESIGNUP_ELIGIBLE");
            status.addProperty("date", prospect.has("trialStartDate")
                    ? prospect.get("trialStartDate").getAsString() : LocalDate.now().toString());
            data.add("trialStatus", status);
        }
        if (summary) {
            // The summary carries the trial's own numbers and the coverage (availability) comparison the home card draws.
            card.getAsJsonObject("benchmark").remove("performance");
            card.getAsJsonObject("benchmark").remove("speed");
        } else if (prospect != null && prospect.has("orderId")) {
            JsonObject contact = object(prospect, "contactInfo");
            JsonObject info = new JsonObject();
            info.add("firstName", contact.get("firstName"));
            if (contact.has("middleName")) info.add("middleName", contact.get("middleName"));
            info.add("lastName", contact.get("lastName"));
            info.add("trialStartDate", prospect.get("trialStartDate"));
            info.add("trialEndDate", prospect.get("trialEndDate"));
            info.addProperty("trialEndNumberOfDays", Math.max(0, ChronoUnit.DAYS.between(LocalDate.now(),
                    LocalDate.parse(prospect.get("trialEndDate").getAsString()))));
            JsonObject usage = new JsonObject();
            usage.add("usedData", prospect.get("usedData"));
            usage.addProperty("unit", "GB");
            usage.add("allocatedData", config.get("allocatedDataGb"));
            info.add("usageInfo", usage);
            data.add("trialInfo", info);
        }
        data.add("networkScorecard", card);
        return ok(data);
    }

    /** The eSIM SDK's reservation: a new profile on this SM-DP+ (the address the device reached it by). */
    private synchronized BackEndServer.Response reserveEsim(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String host = request.header("Host");
        if (text(body, "manufacturer") == null || text(body, "model") == null || host == null) {
            return BackEndServer.Response.error(400, "INPUT_ERROR", "The device's manufacturer and model are needed");
        }
        int serial = nextId++;
        String digits = config.get("iccidIssuer").getAsString() + String.format(Locale.US, "%012d", serial);
        JsonObject profile = new JsonObject();
        profile.addProperty("iccid", digits + luhn(digits));
        profile.addProperty("matchingId", UUID.randomUUID().toString().toUpperCase(Locale.US));
        profile.addProperty("smdpAddress", host);
        profile.addProperty("imsi", homeNetwork + String.format(Locale.US, "%09d", serial));
        JsonObject answer = profile.deepCopy();
        profile.addProperty("status", "ALLOCATED");
        profile.addProperty("device", text(body, "manufacturer") + " " + text(body, "model"));
        profiles.put(profile.get("iccid").getAsString(), profile);
        byMatchingId.put(profile.get("matchingId").getAsString(), profile.get("iccid").getAsString());
        return BackEndServer.Response.ok(answer);
    }

    /** The trial number of the order whose installed eSIM profile has this IMSI, else null. */
    synchronized String installedTrialNumber(String imsi) {
        for (JsonObject profile : profiles.values()) {
            if (profile.get("imsi").getAsString().equals(imsi) && profile.get("status").getAsString().equals("INSTALLED")) {
                return orders.get(profile.get("orderId").getAsString()).getAsJsonArray("orderLines").get(0)
                        .getAsJsonObject().get("phoneNumber").getAsString();
            }
        }
        return null;
    }

    /** The Luhn check digit that ends an ICCID. */
    private static int luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 0) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        return (10 - sum % 10) % 10;
    }

    private synchronized BackEndServer.Response iccidStatus(BackEndServer.Request request) {
        JsonObject profile = profiles.get(digits(text(request.jsonBody(), "iccid")));
        if (profile == null) {
            return BackEndServer.Response.error(404, "ICCID_NOT_FOUND", "No eSIM with this ICCID is reserved here");
        }
        JsonObject data = new JsonObject();
        data.add("iccidStatus", profile.get("status"));
        return BackEndServer.Response.ok(data);
    }

    /** The SM-DP+'s download: the profile that an activation code (1$<SM-DP+ address>$<matching id>) names, once released. */
    private synchronized BackEndServer.Response downloadProfile(BackEndServer.Request request) {
        String[] code = String.valueOf(text(request.jsonBody(), "activationCode")).split("\\$", -1);
        JsonObject profile = code.length == 3 && code[0].equals("1") ? profiles.get(byMatchingId.get(code[2])) : null;
        if (profile == null || !code[1].equals(profile.get("smdpAddress").getAsString())) {
            return BackEndServer.Response.error(404, "INVALID_ACTIVATION_CODE", "No profile of this SM-DP+ has this activation code");
        }
        if (!profile.get("status").getAsString().equals("RELEASED")) {
            return BackEndServer.Response.error(409, "PROFILE_NOT_RELEASED", "The profile is not released for download");
        }
        profile.addProperty("status", "INSTALLED");
        JsonObject data = new JsonObject();
        data.add("iccid", profile.get("iccid"));
        return BackEndServer.Response.ok(data);
    }

    private synchronized BackEndServer.Response verifyAddress(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String line1 = text(body, "addressline1", "addressLine1");
        String line2 = text(body, "addressline2", "addressLine2");
        String city = text(body, "cityname", "cityName");
        String state = text(body, "statecode", "stateCode");
        String postal = text(body, "postalcode", "postalCode");
        if (line1 == null || city == null || state == null || postal == null) {
            return BackEndServer.Response.error(400, "INVALID_ADDRESS", "Street, city, state and zip code are needed");
        }
        boolean valid = states.contains(state.toUpperCase(Locale.US)) && postal.matches("\\d{5}(-?\\d{4})?");
        // The verification codes the readers compare with: commerce's VerificationStatusCode, rewards'
        // AddressVerifyResponse.VerificationStatusCode.
        String status = valid ? "EXACT_MATCH" : "USER_INPUT_UNVERIFIED";
        JsonObject address = new JsonObject();
        address.addProperty("addressformattype", "STREET");
        address.addProperty("addressid", String.format(Locale.US, "ADDR-%06d", nextId++));
        address.addProperty("addressline1", line1.toUpperCase(Locale.US));
        address.addProperty("addressline2", line2 == null ? "" : line2.toUpperCase(Locale.US));
        address.addProperty("cityname", city.toUpperCase(Locale.US));
        address.addProperty("countrycode", "USA");
        address.addProperty("countyname", "");
        address.addProperty("geocode", "");
        address.addProperty("latitude", "");
        address.addProperty("longtitude", "");
        address.addProperty("overrideIndicator", false);
        // commerce's ValidatedAddressDto reads every key in lower case
        address.addProperty("overrideindicator", false);
        address.addProperty("postalcode", postal.substring(0, Math.min(5, postal.length())));
        address.addProperty("postalcodeextension", postal.length() > 5 ? postal.substring(postal.length() - 4) : "");
        address.addProperty("residentialindicator", "Y");
        address.addProperty("statecode", state.toUpperCase(Locale.US));
        address.addProperty("status", status);
        address.addProperty("uncertaintyindicator", "");
        // What a verified address may serve (UsageContext's names); a P.O. box is no place for E911 or a physical address.
        JsonArray usage = new JsonArray();
        if (valid) {
            boolean poBox = line1.toUpperCase(Locale.US).replaceAll("[^A-Z0-9 ]", "").matches("(P ?O )?BOX \\d+.*|POST OFFICE BOX.*");
            for (String context : poBox ? new String[] {"BILLING", "MAILING"} : new String[] {"BILLING", "MAILING", "SHIPPING", "PHYSICAL", "E911", "PPU"}) {
                usage.add(context);
            }
        }
        address.add("usagecontext", usage);
        JsonObject verification = new JsonObject();
        verification.addProperty("statuscode", status);
        verification.addProperty("statusmessage", valid ? "Address verified" : "Unknown state or zip code");
        address.add("verificationstatus", verification);
        JsonArray warnings = new JsonArray();
        if (!valid) {
            JsonObject warning = new JsonObject();
            warning.addProperty("code", "ADDRESS_NOT_FOUND");
            warning.addProperty("message", "The state or zip code is not known");
            warnings.add(warning);
        }
        address.add("verificationwarnings", warnings);
        JsonArray addresses = new JsonArray();
        addresses.add(address);
        JsonObject data = new JsonObject();
        data.add("addresses", addresses);
        JsonObject response = new JsonObject();
        response.addProperty("code", 200);
        response.add("data", data);
        response.addProperty("message", valid ? "Address verified" : "Address not verified");
        response.addProperty("status", valid ? "SUCCESS" : "FAILURE");
        return BackEndServer.Response.ok(response);
    }
}
