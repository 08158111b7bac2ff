// Stand-in for the home internet gateway's local API (TMI/v1), part of BackEndServer: the router SDK's HSI adapter
// talks to it. One gateway, seeded from stubs/standin/data/gateway/gateway.json and kept in memory: admin login (by
// password or by a PIN the gateway issues), admin password change and reset, onboarding flag, Wi-Fi networks,
// connected clients and cellular telemetry, internet-pause schedules per client, reboot and factory reset; and its mesh
// (hsi/v1: the mesh id for the gateway's serial, the access points, rename and removal, an access point onboarded by
// its QR code); and the placement assistant's
// tower lookup (hsi/v1/gpa: the compass direction from a place to the nearest cell tower of gateway/towers.json, an
// error past its reach, BFF_HSI_ERR_0015 outside the towers' market). Calls that
// need a session answer 401 without a valid bearer token; a reboot or reset ends every session. What the user does to
// the hardware is told by a PUT, as README's: the gateway unplugged or plugged in (TMI/v1/gateway/power), a cable
// plugged into an access point (hsi/v1/mesh/{id}/device/{id}).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class GatewayBackEnd {

    private static final String BASE = "/TMI/v1/";

    private final JsonObject seed;
    private final JsonObject towers;
    private final SecureRandom random = new SecureRandom();
    private JsonObject state;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private String pin;
    private long bootMillis;
    private boolean plugged = true;
    private final BackEndServer server;

    GatewayBackEnd(BackEndServer server) throws IOException {
        this.server = server;
        seed = server.read("gateway/gateway.json").getAsJsonObject();
        towers = server.read("gateway/towers.json").getAsJsonObject();
        factoryReset();
        server.route("PUT", BASE + "gateway/power", this::power);
        local("POST", "auth/login", this::login);
        local("POST", "auth/pin", request -> {
            pin = String.format("%06d", random.nextInt(1_000_000));
            return BackEndServer.Response.ok(new JsonObject());
        });
        local("POST", "auth/admin/reset", this::resetAdmin);
        local("GET", "gateway", request -> BackEndServer.Response.ok(gateway()));
        local("POST", "gateway/reset", this::reset);
        local("GET", "setup/onboard", request -> BackEndServer.Response.ok(onboard()));
        local("POST", "setup/onboard", this::setOnboard);
        local("GET", "network/telemetry", request -> authorized(request) ? BackEndServer.Response.ok(telemetry()) : unauthorized());
        local("GET", "network/configuration/v2", request -> {
            if (!authorized(request)) {
                return unauthorized();
            }
            JsonObject answer = new JsonObject();
            answer.add("ssids", state.getAsJsonArray("ssids").deepCopy());
            return BackEndServer.Response.ok(answer);
        });
        local("POST", "network/configuration/v2", this::setNetworks);
        local("GET", "profile/schedules", request -> {
            if (!authorized(request)) {
                return unauthorized();
            }
            JsonObject answer = new JsonObject();
            answer.add("schedules", state.getAsJsonArray("schedules").deepCopy());
            return BackEndServer.Response.ok(answer);
        });
        local("POST", "profile/schedules", this::setSchedule);
        server.route("POST", "/hsi/v1/init-local-service", this::initMesh);
        server.route("GET", "/hsi/v1/mesh/{chServiceId}/device/details", request -> {
            JsonObject answer = new JsonObject();
            answer.add("meshDevices", state.getAsJsonArray("meshDevices").deepCopy());
            return knownMesh(request) ? BackEndServer.syncUpOk(answer) : meshNotFound();
        });
        server.route("PATCH", "/hsi/v1/mesh/{chServiceId}/device/{id}", this::renameMeshDevice);
        server.route("DELETE", "/hsi/v1/mesh/{chServiceId}/device/{id}", this::removeMeshDevice);
        server.route("PUT", "/hsi/v1/mesh/{chServiceId}/device/{id}", this::plugInAccessPoint);
        server.route("PUT", "/hsi/v1/mesh/{chServiceId}/onboard", this::onboardAccessPoint);
        server.route("GET", "/hsi/v1/gpa/latlng/details", this::towerDirection);
    }

    // The gateway's local API answers only while the gateway is plugged in; unplugged, a request gets no answer.
    private void local(String method, String path, BackEndServer.Handler handler) {
        server.route(method, BASE + path, request -> plugged ? handler.handle(request) : null);
    }

    // The user unplugs the gateway ({"on": false}) or plugs it in again, which boots it (every session ends).
    private BackEndServer.Response power(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (!body.has("on")) {
            return failure(400, "invalid_request", "on is required");
        }
        plugged = body.get("on").getAsBoolean();
        if (plugged) {
            boot();
        }
        return BackEndServer.Response.ok(body);
    }

    // query is "latitude,longitude"; the direction is the tower's bearing from there, on the 8-point compass.
    private BackEndServer.Response towerDirection(BackEndServer.Request request) {
        String[] point = String.valueOf(request.query.get("query")).split(",");
        double lat;
        double lng;
        try {
            lat = Math.toRadians(Double.parseDouble(point[0].trim()));
            lng = Math.toRadians(Double.parseDouble(point[1].trim()));
        } catch (RuntimeException e) {
            return BackEndServer.Response.error(400, "400", "query must be latitude,longitude");
        }
        JsonObject nearest = null;
        double nearestKm = Double.MAX_VALUE;
        for (JsonElement element : towers.getAsJsonArray("towers")) {
            JsonObject tower = element.getAsJsonObject();
            double towerLat = Math.toRadians(tower.get("lat").getAsDouble());
            double dLng = Math.toRadians(tower.get("lng").getAsDouble()) - lng;
            double km = 6371 * Math.acos(Math.min(1, Math.sin(lat) * Math.sin(towerLat) + Math.cos(lat) * Math.cos(towerLat) * Math.cos(dLng)));
            if (km < nearestKm) {
                nearest = tower;
                nearestKm = km;
            }
        }
        if (nearest == null || nearestKm > towers.get("marketKm").getAsDouble()) {
            return BackEndServer.Response.error(422, "BFF_HSI_ERR_0015", "This location is outside the service area");
        }
        if (nearestKm > nearest.get("reachKm").getAsDouble()) {
            return BackEndServer.Response.error(404, "404", "No tower reaches this location");
        }
        double towerLat = Math.toRadians(nearest.get("lat").getAsDouble());
        double dLng = Math.toRadians(nearest.get("lng").getAsDouble()) - lng;
        double bearing = Math.toDegrees(Math.atan2(Math.sin(dLng) * Math.cos(towerLat),
            Math.cos(lat) * Math.sin(towerLat) - Math.sin(lat) * Math.cos(towerLat) * Math.cos(dLng)));
        String[] compass = {"N", "NE", "E", "SE", "S", "SW", "W", "NW"};
        JsonObject source = new JsonObject();
        source.addProperty("lat", nearest.get("lat").getAsString());
        source.addProperty("lng", nearest.get("lng").getAsString());
        JsonObject answer = new JsonObject();
        answer.addProperty("direction", compass[(int) Math.round((bearing + 360) / 45) % 8]);
        answer.add("sourceLocation", source);
        return BackEndServer.syncUpOk(answer);
    }

    // What the gateway's display shows: the PIN it issued for an admin login, until that login uses it.
    String display() {
        return pin;
    }

    private String meshId() {
        return "CH-" + state.getAsJsonObject("device").get("serial").getAsString();
    }

    private boolean knownMesh(BackEndServer.Request request) {
        return meshId().equals(request.pathParams.get("chServiceId"));
    }

    private static BackEndServer.Response meshNotFound() {
        return BackEndServer.Response.error(404, "404", "No such mesh or access point");
    }

    // The mesh service knows the gateway by the serial number its header data carries.
    private BackEndServer.Response initMesh(BackEndServer.Request request) {
        String serial = BackEndServer.textOrNull(request.jsonBody(), "serialNumber");
        if (!state.getAsJsonObject("device").get("serial").getAsString().equals(serial)) {
            return meshNotFound();
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("chServiceId", meshId());
        return BackEndServer.syncUpOk(answer);
    }

    private JsonObject meshDevice(BackEndServer.Request request) {
        for (JsonElement element : state.getAsJsonArray("meshDevices")) {
            if (knownMesh(request) && request.pathParams.get("id").equals(BackEndServer.textOrNull(element.getAsJsonObject(), "id"))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private BackEndServer.Response renameMeshDevice(BackEndServer.Request request) {
        JsonObject device = meshDevice(request);
        String label = BackEndServer.textOrNull(request.jsonBody(), "label");
        if (device == null) {
            return meshNotFound();
        }
        if (label == null || label.isBlank()) {
            return BackEndServer.Response.error(400, "400", "label is required");
        }
        device.addProperty("label", label.trim());
        return BackEndServer.syncUpOk(device.deepCopy());
    }

    // The gateway itself (isMaster) can't be removed from its own mesh.
    private BackEndServer.Response removeMeshDevice(BackEndServer.Request request) {
        JsonObject device = meshDevice(request);
        if (device == null || device.get("isMaster").getAsBoolean()) {
            return meshNotFound();
        }
        state.getAsJsonArray("meshDevices").remove(device);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "DEPROVISIONED");
        answer.add("pairingMode", device.get("pairingMode"));
        return BackEndServer.syncUpOk(answer);
    }

    // The user plugs a cable from the gateway into an access point: it joins the mesh, connected by Ethernet (the
    // gateway itself can't be replaced).
    private BackEndServer.Response plugInAccessPoint(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject known = meshDevice(request);
        if (!knownMesh(request) || known != null && known.get("isMaster").getAsBoolean()) {
            return meshNotFound();
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", request.pathParams.get("id"));
        for (String field : new String[] {"label", "serialNumber", "macAddress"}) {
            if (BackEndServer.textOrNull(body, field) == null) {
                return BackEndServer.Response.error(400, "400", field + " is required");
            }
            device.add(field, body.get(field));
        }
        device.addProperty("isMaster", false);
        device.addProperty("state", "CONNECTED");
        device.addProperty("connectionType", "ETHERNET");
        device.addProperty("connectedTo", "GATEWAY");
        JsonArray devices = state.getAsJsonArray("meshDevices");
        devices.remove(known);
        devices.add(device);
        return BackEndServer.syncUpOk(device.deepCopy());
    }

    // An access point's QR code, scanned in the app, is its Wi-Fi Easy Connect URI (DPP:...;M:<its MAC, 12 hex
    // digits>;I:<its serial number>;K:<its public key>;;): the gateway, its configurator, provisions it, and it joins the
    // mesh by Wi-Fi under its serial number (one already in the mesh is provisioned again).
    private BackEndServer.Response onboardAccessPoint(BackEndServer.Request request) {
        String code = BackEndServer.textOrNull(request.jsonBody(), "qrCode");
        if (!knownMesh(request)) {
            return meshNotFound();
        }
        java.util.Map<String, String> fields = new java.util.HashMap<>();
        if (code != null && code.startsWith("DPP:")) {
            for (String field : code.substring(4).split(";")) {
                int colon = field.indexOf(':');
                if (colon > 0) {
                    fields.put(field.substring(0, colon), field.substring(colon + 1));
                }
            }
        }
        String mac = fields.get("M");
        String serial = fields.get("I");
        if (mac == null || !mac.matches("[0-9A-Fa-f]{12}") || serial == null || serial.isBlank() || !fields.containsKey("K")) {
            return BackEndServer.Response.error(400, "400", "qrCode is no access point's DPP URI (M, I and K are required)");
        }
        String macAddress = mac.toUpperCase().replaceAll("(..)(?!$)", "$1:");
        JsonArray devices = state.getAsJsonArray("meshDevices");
        int next = 1;
        for (JsonElement element : devices.deepCopy()) {
            JsonObject known = element.getAsJsonObject();
            if (serial.equals(BackEndServer.textOrNull(known, "serialNumber")) && !known.get("isMaster").getAsBoolean()) {
                devices.remove(element);
            }
            String id = known.get("id").getAsString();
            if (id.matches("mesh-\\d+")) {
                next = Math.max(next, Integer.parseInt(id.substring(5)) + 1);
            }
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", "mesh-" + next);
        device.addProperty("label", serial);
        device.addProperty("serialNumber", serial);
        device.addProperty("macAddress", macAddress);
        device.addProperty("isMaster", false);
        device.addProperty("state", "CONNECTED");
        device.addProperty("connectionType", "WIFI");
        device.addProperty("connectedTo", "GATEWAY");
        device.addProperty("pairingMode", "DPP");
        devices.add(device);
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "ONBOARDED");
        answer.addProperty("meshSerialNumber", serial);
        answer.addProperty("macAddress", macAddress);
        return BackEndServer.syncUpOk(answer);
    }

    // A boot ends every session.
    private void boot() {
        tokens.clear();
        bootMillis = System.currentTimeMillis();
    }

    private void factoryReset() {
        state = seed.deepCopy();
        tokens.clear();
        pin = null;
        bootMillis = System.currentTimeMillis();
    }

    private boolean authorized(BackEndServer.Request request) {
        String header = request.header("Authorization");
        return header != null && header.startsWith("Bearer ") && tokens.contains(header.substring(7));
    }

    private static BackEndServer.Response failure(int code, String error, String message) {
        JsonObject body = new JsonObject();
        JsonObject detail = new JsonObject();
        detail.addProperty("error", error);
        detail.addProperty("message", message);
        detail.addProperty("statusCode", String.valueOf(code));
        body.add("error", detail);
        return BackEndServer.Response.json(code, body);
    }

    private static BackEndServer.Response unauthorized() {
        return failure(401, "unauthorized", "Login required");
    }

    private BackEndServer.Response login(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject admin = state.getAsJsonObject("admin");
        // The PIN comes as a number (the app's LoginRequest.pin is a Long), so a leading zero is not sent.
        String givenPin = BackEndServer.textOrNull(body, "pin");
        boolean byPin = givenPin != null && pin != null && givenPin.matches("\\d+") && Long.parseLong(givenPin) == Long.parseLong(pin);
        boolean byPassword = admin.get("username").getAsString().equals(BackEndServer.textOrNull(body, "username"))
            && admin.get("password").getAsString().equals(BackEndServer.textOrNull(body, "password"));
        if (!byPin && !byPassword) {
            return failure(401, "invalid_credentials", "Wrong username, password or PIN");
        }
        // A PIN is good for one login.
        if (byPin) {
            pin = null;
        }
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject auth = new JsonObject();
        auth.addProperty("token", token);
        auth.addProperty("expiration", 3600);
        auth.addProperty("refreshCountLeft", 4);
        auth.addProperty("refreshCountMax", 4);
        JsonObject answer = new JsonObject();
        answer.add("auth", auth);
        return BackEndServer.Response.ok(answer);
    }

    private BackEndServer.Response resetAdmin(BackEndServer.Request request) {
        if (!authorized(request)) {
            return unauthorized();
        }
        JsonObject body = request.jsonBody();
        JsonObject admin = state.getAsJsonObject("admin");
        String password = BackEndServer.textOrNull(body, "passwordNew");
        if (password == null) {
            // No new password: back to the one on the gateway's label.
            admin.add("password", seed.getAsJsonObject("admin").get("password"));
        } else if (password.length() < 8) {
            return failure(400, "invalid_password", "The password needs at least 8 characters");
        } else {
            admin.addProperty("password", password);
            String username = BackEndServer.textOrNull(body, "usernameNew");
            if (username != null && !username.isEmpty()) {
                admin.addProperty("username", username);
            }
        }
        return BackEndServer.Response.ok(new JsonObject());
    }

    private JsonObject gateway() {
        JsonObject answer = new JsonObject();
        answer.add("device", state.getAsJsonObject("device").deepCopy());
        JsonObject time = state.getAsJsonObject("time").deepCopy();
        long now = System.currentTimeMillis();
        time.addProperty("localTime", now / 1000);
        time.addProperty("upTime", (now - bootMillis) / 1000);
        answer.add("time", time);
        return answer;
    }

    private BackEndServer.Response reset(BackEndServer.Request request) {
        if (!authorized(request)) {
            return unauthorized();
        }
        String set = request.query.get("set");
        if ("factoryReset".equals(set)) {
            factoryReset();
        } else if ("reboot".equals(set)) {
            boot();
        } else {
            return failure(400, "invalid_request", "set must be reboot or factoryReset");
        }
        return BackEndServer.Response.ok(new JsonObject());
    }

    private JsonObject onboard() {
        JsonObject onboardState = new JsonObject();
        onboardState.addProperty("state", state.get("onboarded").getAsBoolean());
        JsonObject answer = new JsonObject();
        answer.add("onboard", onboardState);
        return answer;
    }

    private BackEndServer.Response setOnboard(BackEndServer.Request request) {
        if (!authorized(request)) {
            return unauthorized();
        }
        JsonObject body = request.jsonBody();
        if (!body.has("onboard") || !body.getAsJsonObject("onboard").has("state")) {
            return failure(400, "invalid_request", "onboard.state is required");
        }
        state.addProperty("onboarded", body.getAsJsonObject("onboard").get("state").getAsBoolean());
        return BackEndServer.Response.ok(onboard());
    }

    private JsonObject telemetry() {
        JsonObject answer = new JsonObject();
        answer.add("cell", state.get("cell").deepCopy());
        answer.add("sim", state.get("sim").deepCopy());
        answer.add("clients", state.get("clients").deepCopy());
        return answer;
    }

    private BackEndServer.Response setNetworks(BackEndServer.Request request) {
        if (!authorized(request)) {
            return unauthorized();
        }
        JsonArray ssids = request.jsonBody().getAsJsonArray("ssids");
        if (ssids == null || ssids.size() == 0) {
            return failure(400, "invalid_request", "ssids are required");
        }
        for (JsonElement element : ssids) {
            JsonObject ssid = element.getAsJsonObject();
            String name = BackEndServer.textOrNull(ssid, "ssidName");
            String key = BackEndServer.textOrNull(ssid, "wpaKey");
            if (name == null || name.isEmpty() || name.length() > 32) {
                return failure(400, "invalid_ssid", "A network name needs 1 to 32 characters");
            }
            if (key == null || key.length() < 8 || key.length() > 63) {
                return failure(400, "invalid_password", "A network password needs 8 to 63 characters");
            }
        }
        state.add("ssids", ssids.deepCopy());
        return BackEndServer.Response.ok(new JsonObject());
    }

    private BackEndServer.Response setSchedule(BackEndServer.Request request) {
        if (!authorized(request)) {
            return unauthorized();
        }
        JsonObject schedule = request.jsonBody();
        String mac = BackEndServer.textOrNull(schedule, "mac");
        if (mac == null || mac.isEmpty()) {
            return failure(400, "invalid_request", "mac is required");
        }
        JsonArray schedules = state.getAsJsonArray("schedules");
        for (int i = 0; i < schedules.size(); i++) {
            if (mac.equalsIgnoreCase(BackEndServer.textOrNull(schedules.get(i).getAsJsonObject(), "mac"))) {
                schedules.set(i, schedule);
                return BackEndServer.Response.ok(new JsonObject());
            }
        }
        schedules.add(schedule);
        return BackEndServer.Response.ok(new JsonObject());
    }
}
