// Stand-in for the app's back ends, which cannot be reached from here. It is not the real service:
// a small HTTP server on this machine that serves the endpoints the app's code calls, from the JSON
// files under stubs/standin/data and from state it keeps in memory. Tests and the start command run
// it on 127.0.0.1 and point the app's base URL setting at it (see README, "Stand-ins").
// Each part adds its endpoints with route(...) in its own method, called from the constructor.
// GET standin/text-message and standin/gateway-display answer, as plain text, what the user reads off the phone's SMS app
// (the code in the last text message sent) and the gateway's display (the PIN it issued), for a start against it run alone.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackEndServer implements AutoCloseable {

    /** Reads the request and answers it; path parameters come in as {name} from the route. */
    public interface Handler {
        Response handle(Request request) throws IOException;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> pathParams;
        public final Map<String, String> query;
        public final HttpExchange exchange;
        public final String body;

        Request(String method, String path, Map<String, String> pathParams, Map<String, String> query,
                HttpExchange exchange, String body) {
            this.method = method;
            this.path = path;
            this.pathParams = pathParams;
            this.query = query;
            this.exchange = exchange;
            this.body = body;
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public JsonObject jsonBody() {
            if (body == null || body.isEmpty()) {
                return new JsonObject();
            }
            JsonElement element = JsonParser.parseString(body);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        }
    }

    public static final class Response {
        final int code;
        final String body;
        String type = "application/json; charset=utf-8";
        String location;

        Response(int code, String body) {
            this.code = code;
            this.body = body;
        }

        /** A web page that the stand-in serves itself. */
        public static Response page(int code, String html) {
            Response response = new Response(code, html);
            response.type = "text/html; charset=utf-8";
            return response;
        }

        /** A redirect to the address given, as a page's form answers. */
        public static Response redirect(String location) {
            Response response = new Response(302, "");
            response.location = location;
            return response;
        }

        public static Response json(int code, JsonElement body) {
            return new Response(code, body.toString());
        }

        public static Response ok(JsonElement body) {
            return json(200, body);
        }

        /** The error answer the app's ErrorResponse reads. */
        public static Response error(int code, String errorCode, String message) {
            return json(code, errorBody(code, errorCode, message));
        }

        /** The error body the app's ErrorResponse reads. */
        static JsonObject errorBody(int code, String errorCode, String message) {
            JsonObject error = new JsonObject();
            error.addProperty("code", errorCode);
            error.addProperty("message", message);
            error.addProperty("id", UUID.randomUUID().toString());
            error.addProperty("timestamp", Instant.now().toString());
            error.addProperty("errorCategory", code >= 500 ? "SERVER" : "CLIENT");
            error.addProperty("retryable", code >= 500);
            return error;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names;
        final Handler handler;

        Route(String method, Pattern pattern, List<String> names, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.names = names;
            this.handler = handler;
        }
    }

    private final Path dataDir;
    private final List<Route> routes = new CopyOnWriteArrayList<>();
    private final List<String> requestLog = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> startupConfigs = new LinkedHashMap<>();
    private final JsonArray translationVersions;
    private final JsonArray configVersions;
    private final JsonArray menuItems;
    private final JsonArray experiments;
    private final JsonArray syncUpGroups;
    private final JsonArray syncUpMembers;
    private final JsonArray syncUpThings;
    private final JsonArray syncUpPlaces;
    private final JsonArray syncUpInvites;
    private final JsonArray syncUpTrackerGeofences;
    private final JsonArray syncUpNblLines;
    private final JsonArray syncUpUserTasks = new JsonArray();
    private final Map<String, JsonObject> syncUpPushDevices = new LinkedHashMap<>();
    final SignInBackEnd signIn;
    private final GatewayBackEnd gateway;
    private final SyncUpPairingBackEnd pairing;
    private HttpServer server;
    private ExecutorService executor;

    public BackEndServer() throws IOException {
        this(defaultDataDir());
    }

    public BackEndServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        JsonObject natcos = read("cms/startup-config.json").getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : natcos.entrySet()) {
            startupConfigs.put(entry.getKey(), entry.getValue().getAsJsonObject());
        }
        translationVersions = read("cms/i18n-versions.json").getAsJsonArray();
        configVersions = read("cms/config-versions.json").getAsJsonArray();
        menuItems = read("cms/menu-items.json").getAsJsonArray();
        experiments = read("cms/experiments.json").getAsJsonArray();
        addCmsRoutes();
        JsonObject family = read("syncup/family.json").getAsJsonObject();
        syncUpGroups = family.getAsJsonArray("groups");
        syncUpMembers = family.getAsJsonArray("members");
        syncUpThings = family.getAsJsonArray("things");
        syncUpPlaces = family.getAsJsonArray("places");
        syncUpInvites = family.getAsJsonArray("invites");
        syncUpTrackerGeofences = family.getAsJsonArray("trackerGeofences");
        syncUpNblLines = family.getAsJsonArray("nblLines");
        addSyncUpRoutes();
        SyncUpContactsBackEnd contacts = new SyncUpContactsBackEnd(this);
        pairing = new SyncUpPairingBackEnd(this, contacts);
        new SyncUpTrackerHistoryBackEnd(this);
        new SyncUpCommunicationLogBackEnd(this);
        new SyncUpNotificationBackEnd(this);
        new KidsWatchAlarmBackEnd(this);
        new KidsWatchSchoolModeBackEnd(this);
        new KidsWatchGeofenceBackEnd(this);
        new KidsWatchPresetMessageBackEnd(this);
        new KidsWatchParentalControlBackEnd(this);
        new KidsWatchActivityBackEnd(this);
        new CommerceBackEnd(this);
        new CampaignBackEnd(this);
        new DynamicCardsBackEnd(this);
        new RewardsParticipantBackEnd(this);
        new RewardsBackEnd(this);
        new RewardsOfferBackEnd(this);
        new ProfileBackEnd(this, pairing);
        new ScamShieldBackEnd(this);
        new SelfCareBackEnd(this);
        NetworkPassBackEnd networkPass = new NetworkPassBackEnd(this);
        new PaymentBackEnd(this);
        new AgreementBackEnd(this);
        gateway = new GatewayBackEnd(this);
        new AalBackEnd(this);
        signIn = new SignInBackEnd(this, networkPass);
        route("GET", "/standin/text-message", request -> shown(textMessage()));
        route("GET", "/standin/gateway-display", request -> shown(gatewayDisplay()));
        new FirebaseBackEnd(this);
    }

    /** What the stand-in gateway's display shows (the PIN it issued for an admin login), or null. */
    public String gatewayDisplay() {
        return gateway.display();
    }

    /** What the last text message the stand-in sent shows (the one-time code for a number), or null. */
    public String textMessage() {
        return pairing.lastCode();
    }

    private static Response shown(String text) {
        Response response = new Response(200, text == null ? "" : text);
        response.type = "text/plain; charset=utf-8";
        return response;
    }

    /** stubs/standin/data under the working folder, or the folder the standin.data property names. */
    public static Path defaultDataDir() {
        String configured = System.getProperty("standin.data");
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured);
        }
        return Paths.get("stubs", "standin", "data");
    }

    /** Starts on 127.0.0.1; port 0 takes a free port. */
    public BackEndServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "standin-backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::dispatch);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's setting takes, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    @Override
    public void close() {
        if (server != null) {
            server.stop(0);
            server = null;
            executor.shutdownNow();
        }
    }

    /** Every request served so far, as "METHOD /path". */
    public List<String> requests() {
        return new ArrayList<>(requestLog);
    }

    /** The devices registered for bio sign-in for the account (its user id), as the sign-in service keeps them. */
    public List<String> bioDevices(String userId) {
        return signIn.bioDevices(userId);
    }

    /** Adds an endpoint; {name} in the pattern matches one path segment. */
    public void route(String method, String pathPattern, Handler handler) {
        List<String> names = new ArrayList<>();
        Matcher matcher = Pattern.compile("\\{([^}/]+)}").matcher(pathPattern);
        StringBuilder regex = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            regex.append(Pattern.quote(pathPattern.substring(last, matcher.start())));
            regex.append("([^/]+)");
            names.add(matcher.group(1));
            last = matcher.end();
        }
        regex.append(Pattern.quote(pathPattern.substring(last)));
        routes.add(new Route(method, Pattern.compile(regex.toString()), names, handler));
    }

    public JsonElement read(String relativePath) throws IOException {
        try (InputStream in = Files.newInputStream(dataDir.resolve(relativePath))) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requestLog.add(method + " " + path);
            response = Response.error(404, "NOT_FOUND", "No endpoint " + method + " " + path);
            for (Route route : routes) {
                Matcher matcher = route.pattern.matcher(path);
                if (!route.method.equals(method) || !matcher.matches()) {
                    continue;
                }
                Map<String, String> params = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    params.put(route.names.get(i), decode(matcher.group(i + 1)));
                }
                Request request = new Request(method, path, params, query(exchange.getRequestURI().getRawQuery()),
                        exchange, body);
                response = route.handler.handle(request);
                break;
            }
        } catch (RuntimeException e) {
            response = Response.error(500, "9999", String.valueOf(e.getMessage()));
        }
        if (response == null) {
            // no answer, as from a device that is off: the connection closes
            exchange.close();
            return;
        }
        byte[] bytes = response.body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.type);
        if (response.location != null) {
            exchange.getResponseHeaders().set("Location", response.location);
        }
        if (bytes.length == 0) {
            // an empty body goes with its length, 0, which the app's NetworkResponseCall reads as an empty success (the
            // JDK leaves the length out of a 204)
            exchange.getResponseHeaders().set("Content-Length", "0");
        }
        exchange.sendResponseHeaders(response.code, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> result = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(key), decode(value));
        }
        return result;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    // CMS: start-up configuration, translations and configuration by version, menu items, A/B experiments.

    private void addCmsRoutes() {
        route("GET", "/v1/appStartupConfig/natco/{natcoKey}/cms/{cmsApiKey}", this::appStartupConfig);
        route("PUT", "/v1/appStartupConfig/natco/{natcoKey}/maintenanceMode", this::putMaintenanceMode);
        route("PUT", "/v1/appStartupConfig/natco/{natcoKey}/forceUpdate", this::putForceUpdate);
        route("PUT", "/v1/appStartupConfig/natco/{natcoKey}/deviceSupport", this::putDeviceSupport);
        route("GET", "/{apiKey}/{versionName}/i18n_diff.json", this::i18nDiff);
        route("GET", "/{apiKey}/{versionName}/config_diff.json", this::configDiff);
        route("GET", "/v1/manageMenuItems/getAllMenuItems/{natcoKey}", this::menuItems);
        route("GET", "/fetchExperiments", this::fetchExperiments);
    }

    private synchronized JsonObject natco(String natcoKey) {
        return startupConfigs.get(natcoKey);
    }

    private Response appStartupConfig(Request request) {
        JsonObject natco = natco(request.pathParams.get("natcoKey"));
        if (natco == null) {
            return Response.error(404, "CMS-404", "Unknown natco " + request.pathParams.get("natcoKey"));
        }
        String client = request.query.getOrDefault("client", "android");
        JsonObject status = new JsonObject();
        synchronized (this) {
            JsonObject forceUpdates = natco.getAsJsonObject("forceUpdate");
            if (forceUpdates != null && forceUpdates.has(client)) {
                status.add("forceUpdate", forceUpdates.get(client).deepCopy());
            }
            status.add("maintenanceMode", natco.get("maintenanceMode").deepCopy());
        }
        JsonObject meta = new JsonObject();
        meta.addProperty("apiMonitorConfigTimeStamp", natco.get("apiMonitorConfigTimeStamp").getAsLong());
        meta.addProperty("isPTRDisabled", natco.get("isPTRDisabled").getAsBoolean());
        meta.addProperty("latestConfigVersion", latestVersion(configVersions));
        meta.addProperty("latestTranslationVersion", latestVersion(translationVersions));
        status.add("meta", meta);
        return Response.ok(status);
    }

    private Response putMaintenanceMode(Request request) {
        JsonObject natco = natco(request.pathParams.get("natcoKey"));
        if (natco == null) {
            return Response.error(404, "CMS-404", "Unknown natco " + request.pathParams.get("natcoKey"));
        }
        JsonObject body = request.jsonBody();
        if (!body.has("active")) {
            return Response.error(400, "CMS-400", "active is required");
        }
        synchronized (this) {
            natco.add("maintenanceMode", body);
        }
        return Response.ok(body);
    }

    private Response putForceUpdate(Request request) {
        JsonObject natco = natco(request.pathParams.get("natcoKey"));
        if (natco == null) {
            return Response.error(404, "CMS-404", "Unknown natco " + request.pathParams.get("natcoKey"));
        }
        String client = request.query.getOrDefault("client", "android");
        JsonObject body = request.jsonBody();
        if (!body.has("active") || !body.has("description")) {
            return Response.error(400, "CMS-400", "active and description are required");
        }
        synchronized (this) {
            JsonObject forceUpdates = natco.getAsJsonObject("forceUpdate");
            if (forceUpdates == null) {
                forceUpdates = new JsonObject();
                natco.add("forceUpdate", forceUpdates);
            }
            forceUpdates.add(client, body);
        }
        return Response.ok(body);
    }

    /** Publishes a config version whose only change is the oldest Android version the app supports. */
    private Response putDeviceSupport(Request request) {
        if (natco(request.pathParams.get("natcoKey")) == null) {
            return Response.error(404, "CMS-404", "Unknown natco " + request.pathParams.get("natcoKey"));
        }
        JsonObject body = request.jsonBody();
        if (!body.has("minimumVersion")) {
            return Response.error(400, "CMS-400", "minimumVersion is required");
        }
        JsonObject central = new JsonObject();
        central.add("deviceSupport", body);
        JsonObject changes = new JsonObject();
        changes.add("central", central);
        JsonObject version = new JsonObject();
        synchronized (this) {
            version.addProperty("version", latestVersion(configVersions) + 1);
            version.add("changes", changes);
            configVersions.add(version);
        }
        return Response.ok(version);
    }

    private static int latestVersion(JsonArray versions) {
        int latest = 0;
        for (JsonElement version : versions) {
            latest = Math.max(latest, version.getAsJsonObject().get("version").getAsInt());
        }
        return latest;
    }

    private static Integer parseVersion(String versionName) {
        try {
            return Integer.parseInt(versionName.replaceFirst("^v", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // Everything that changed after versionName, later versions winning, for the natco's languages.
    private Response i18nDiff(Request request) {
        Integer since = parseVersion(request.pathParams.get("versionName"));
        if (since == null) {
            return Response.error(404, "CMS-404", "No translations for version " + request.pathParams.get("versionName"));
        }
        JsonObject natco = request.header("App-Natco") == null ? null : natco(request.header("App-Natco"));
        JsonObject diff = new JsonObject();
        for (JsonElement element : translationVersions) {
            JsonObject version = element.getAsJsonObject();
            if (version.get("version").getAsInt() <= since) {
                continue;
            }
            for (Map.Entry<String, JsonElement> language : version.getAsJsonObject("strings").entrySet()) {
                if (natco != null && !natco.getAsJsonArray("languages").contains(new JsonPrimitive(language.getKey()))) {
                    continue;
                }
                JsonObject target = diff.has(language.getKey()) ? diff.getAsJsonObject(language.getKey()) : new JsonObject();
                for (Map.Entry<String, JsonElement> entry : language.getValue().getAsJsonObject().entrySet()) {
                    target.add(entry.getKey(), entry.getValue());
                }
                diff.add(language.getKey(), target);
            }
        }
        return Response.ok(diff);
    }

    private synchronized Response configDiff(Request request) {
        Integer since = parseVersion(request.pathParams.get("versionName"));
        if (since == null) {
            return Response.error(404, "CMS-404", "No configuration for version " + request.pathParams.get("versionName"));
        }
        JsonObject diff = new JsonObject();
        for (JsonElement element : configVersions) {
            JsonObject version = element.getAsJsonObject();
            if (version.get("version").getAsInt() > since) {
                merge(diff, version.getAsJsonObject("changes"));
            }
        }
        diff.addProperty("version", latestVersion(configVersions));
        diff.addProperty("translationVersion", latestVersion(translationVersions));
        return Response.ok(diff);
    }

    private static void merge(JsonObject target, JsonObject changes) {
        for (Map.Entry<String, JsonElement> entry : changes.entrySet()) {
            JsonElement current = target.get(entry.getKey());
            if (current != null && current.isJsonObject() && entry.getValue().isJsonObject()) {
                merge(current.getAsJsonObject(), entry.getValue().getAsJsonObject());
            } else {
                target.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
    }

    private Response menuItems(Request request) {
        String natcoKey = request.pathParams.get("natcoKey");
        if (natco(natcoKey) == null) {
            return Response.error(404, "CMS-404", "Unknown natco " + natcoKey);
        }
        String language = request.query.getOrDefault("language", "en");
        String tenant = request.query.get("tenantId");
        String feature = request.query.get("feature");
        JsonArray result = new JsonArray();
        for (JsonElement element : menuItems) {
            JsonObject item = element.getAsJsonObject();
            if (!item.getAsJsonArray("natcos").contains(new JsonPrimitive(natcoKey))) {
                continue;
            }
            if (tenant != null && !tenant.isEmpty() && item.has("tenantId") && !tenant.equals(item.get("tenantId").getAsString())) {
                continue;
            }
            if (feature != null && !feature.isEmpty() && !feature.equals(item.get("feature").getAsString())) {
                continue;
            }
            JsonObject texts = item.getAsJsonObject("texts");
            JsonObject localized = texts.has(language) ? texts.getAsJsonObject(language) : texts.getAsJsonObject("en");
            JsonObject out = new JsonObject();
            out.add("deeplink", item.get("deeplink"));
            out.add("label", localized.get("label"));
            out.add("description", localized.get("description"));
            out.add("icon", item.get("icon"));
            out.add("service_types_list", item.get("service_types_list"));
            out.add("targetPage", item.get("targetPage"));
            out.add("settingsType", item.get("settingsType"));
            result.add(out);
        }
        return Response.ok(result);
    }

    // Each user falls in one bucket per experiment, by a stable hash of the experiment and the user
    // against the buckets' weights, so the same user gets the same variant on every call.
    private Response fetchExperiments(Request request) {
        String userId = request.query.get("userId");
        String natcoCode = request.header("natco-code");
        String os = request.header("os");
        if (userId == null || userId.isEmpty() || natcoCode == null) {
            return Response.error(400, "CMS-400", "userId and natco-code are required");
        }
        JsonArray variants = new JsonArray();
        for (JsonElement element : experiments) {
            JsonObject experiment = element.getAsJsonObject();
            if (!experiment.get("natco").getAsString().equals(natcoCode)) {
                continue;
            }
            if (os != null && experiment.has("os") && !experiment.get("os").getAsString().equalsIgnoreCase(os)) {
                continue;
            }
            String experimentKey = experiment.get("experimentKey").getAsString();
            JsonArray buckets = experiment.getAsJsonArray("buckets");
            int total = 0;
            for (JsonElement bucket : buckets) {
                total += bucket.getAsJsonObject().get("weight").getAsInt();
            }
            int point = (int) (stableHash(experimentKey + ":" + userId) % total);
            for (JsonElement bucket : buckets) {
                JsonObject b = bucket.getAsJsonObject();
                point -= b.get("weight").getAsInt();
                if (point < 0) {
                    JsonObject variant = new JsonObject();
                    variant.addProperty("experimentKey", experimentKey);
                    variant.addProperty("bucketKey", b.get("bucketKey").getAsString());
                    variant.add("description", experiment.get("description"));
                    variants.add(variant);
                    break;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("userid", userId);
        result.add("variants", variants);
        return Response.ok(result);
    }

    private static long stableHash(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8));
            long hash = 0;
            for (int i = 0; i < 8; i++) {
                hash = (hash << 8) | (digest[i] & 0xff);
            }
            return hash & Long.MAX_VALUE;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the server until the process ends: java standin.BackEndServer [port]. */
    public static void main(String[] args) throws IOException {
        BackEndServer server = new BackEndServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    // Sync-up (connect): the family's groups, their members and things, the dashboard built from
    // them, and each group's places (virtual boundaries) with the things whose alerts are off.

    private void addSyncUpRoutes() {
        route("GET", "/syncup/auth/fetch/groups", this::syncUpGroups);
        route("POST", "/syncup/auth/groups/create/group", this::syncUpCreateGroup);
        route("PATCH", "/syncup/auth/groups/update/group/{groupId}", this::syncUpRenameGroup);
        route("DELETE", "/syncup/auth/groups/delete/group/{groupId}", this::syncUpDeleteGroup);
        route("GET", "/syncup/auth/groups/{groupId}/fetch/things", this::syncUpGroupThings);
        route("GET", "/syncup/auth/groups/{groupId}/fetch/members", this::syncUpGroupMembers);
        route("DELETE", "/syncup/auth/groups/{groupId}/remove/member/{memberId}", this::syncUpRemoveMember);
        route("DELETE", "/syncup/auth/groups/{groupId}/invites/{inviteId}", this::syncUpDeleteInvite);
        route("POST", "/syncup/auth/groups/create/invite", this::syncUpCreateInvite);
        route("GET", "/syncup/auth/contact/suggestion/{userId}", this::syncUpContactSuggestions);
        route("PUT", "/syncup/auth/groups/{groupId}/phone-location/things/{thingId}/update/private-mode", this::syncUpPrivateMode);
        route("PATCH", "/syncup/auth/things/phone-location/{thingId}/update/primary-phone", this::syncUpPrimaryPhone);
        route("GET", "/nbl/lines", this::syncUpNblLines);
        route("PUT", "/phonelocation/v1/nbl/lines", this::syncUpConfigureNblLines);
        route("PUT", "/nbl/lines", this::syncUpConfigureNblLineList);
        route("GET", "/syncup/auth/fetch/dashboard", this::syncUpDashboard);
        route("POST", "/syncup/auth/v2/fetch/dashboard", this::syncUpDashboard);
        route("GET", "/syncup/v3/auth/fetch/items", this::syncUpItems);
        route("GET", "/syncup/auth/groups/{groupId}/fetch/places", this::syncUpPlaces);
        route("GET", "/syncup/v3/auth/fetch/geo-fences", this::syncUpTrackerGeofences);
        route("GET", "/syncup/v3/auth/fetch/thingsById/{thingId}", this::syncUpTracker);
        route("POST", "/syncup/auth/devices/push/register/device", this::syncUpRegisterPushDevice);
        route("DELETE", "/syncup/auth/devices/push/deregister/{token}", this::syncUpDeregisterPushDevice);
        route("POST", "/syncup/auth/groups/{groupId}/places/create/place", this::syncUpCreatePlace);
        route("PATCH", "/syncup/auth/groups/{groupId}/places/update/place/{placeId}", this::syncUpUpdatePlace);
        route("DELETE", "/syncup/auth/groups/{groupId}/places/delete/place/{placeId}", this::syncUpDeletePlace);
        route("PUT", "/syncup/auth/groups/{groupId}/places/{placeId}/update/notifications", this::syncUpPlaceNotifications);
        route("GET", "/syncup/auth/things/groups/{groupId}/places/{placeId}/fetch/things", this::syncUpPlaceThings);
        route("GET", "/syncup/auth/fetch/user-tasks", this::syncUpUserTasks);
        route("POST", "/syncup/auth/create/user-task", this::syncUpCreateUserTask);
        route("PATCH", "/syncup/auth/update/user-task/{taskId}", this::syncUpUpdateUserTask);
        route("DELETE", "/syncup/auth/delete/user-task", this::syncUpDeleteUserTask);
    }

    // Kids watch tasks: kept per watch (thingId) for as long as the server runs.

    private synchronized Response syncUpUserTasks(Request request) {
        String thingId = request.query.get("thingId");
        if (thingId == null || findById(syncUpThings, "thingId", thingId) == null) {
            return Response.error(404, "THING-404", "No watch " + thingId);
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement element : syncUpUserTasks) {
            if (thingId.equals(element.getAsJsonObject().get("thingId").getAsString())) {
                tasks.add(element.deepCopy());
            }
        }
        return syncUpOk(tasks);
    }

    private synchronized Response syncUpCreateUserTask(Request request) {
        JsonObject task = request.jsonBody().deepCopy();
        String thingId = task.has("thingId") ? task.get("thingId").getAsString() : "";
        if (findById(syncUpThings, "thingId", thingId) == null) {
            return Response.error(404, "THING-404", "No watch " + thingId);
        }
        if (!task.has("title") || task.get("title").getAsString().trim().isEmpty()) {
            return Response.error(400, "TASK-400", "A task needs a title");
        }
        task.addProperty("id", "task-" + UUID.randomUUID());
        task.addProperty("status", "CREATED");
        syncUpUserTasks.add(task);
        return syncUpOk(task.deepCopy());
    }

    private synchronized Response syncUpUpdateUserTask(Request request) {
        JsonObject task = findById(syncUpUserTasks, "id", request.pathParams.get("taskId"));
        if (task == null) {
            return Response.error(404, "TASK-404", "No task " + request.pathParams.get("taskId"));
        }
        for (Map.Entry<String, JsonElement> field : request.jsonBody().entrySet()) {
            if (!"id".equals(field.getKey()) && !field.getValue().isJsonNull()) {
                task.add(field.getKey(), field.getValue());
            }
        }
        return syncUpOk(task.deepCopy());
    }

    private synchronized Response syncUpDeleteUserTask(Request request) {
        JsonObject task = findById(syncUpUserTasks, "id", request.query.get("userTaskId"));
        if (task == null) {
            return Response.error(404, "TASK-404", "No task " + request.query.get("userTaskId"));
        }
        syncUpUserTasks.remove(task);
        return syncUpOk(new JsonObject());
    }

    /** The sync-up envelope: status, code and message around the data. */
    static Response syncUpOk(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("status", "SUCCESS");
        body.addProperty("code", "200");
        body.addProperty("message", "OK");
        body.add("data", data);
        return Response.ok(body);
    }

    private static JsonObject findById(JsonArray array, String key, String id) {
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has(key) && id.equals(object.get(key).getAsString())) {
                return object;
            }
        }
        return null;
    }

    private static JsonArray byGroup(JsonArray array, String groupId) {
        JsonArray result = new JsonArray();
        for (JsonElement element : array) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("groupId") && groupId.equals(object.get("groupId").getAsString())) {
                result.add(object);
            }
        }
        return result;
    }

    private static int countInGroup(JsonArray array, String groupId) {
        return byGroup(array, groupId).size();
    }

    private synchronized JsonObject groupWithCount(JsonObject group) {
        JsonObject result = group.deepCopy();
        String groupId = group.get("id").getAsString();
        result.addProperty("thingsCount", countInGroup(syncUpMembers, groupId) + countInGroup(syncUpThings, groupId));
        return result;
    }

    private synchronized Response syncUpGroups(Request request) {
        JsonArray groups = new JsonArray();
        for (JsonElement group : syncUpGroups) {
            groups.add(groupWithCount(group.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("groups", groups);
        return syncUpOk(data);
    }

    private synchronized Response syncUpCreateGroup(Request request) {
        String name = request.jsonBody().has("name") ? request.jsonBody().get("name").getAsString().trim() : "";
        if (name.isEmpty()) {
            return Response.error(400, "GROUP-400", "A group needs a name");
        }
        for (JsonElement group : syncUpGroups) {
            if (name.equalsIgnoreCase(group.getAsJsonObject().get("name").getAsString())) {
                return Response.error(409, "GROUP-409", "A group named " + name + " exists");
            }
        }
        JsonObject group = new JsonObject();
        group.addProperty("id", "group-" + UUID.randomUUID());
        group.addProperty("name", name);
        syncUpGroups.add(group);
        return syncUpGroups(request);
    }

    private synchronized Response syncUpRenameGroup(Request request) {
        JsonObject group = findById(syncUpGroups, "id", request.pathParams.get("groupId"));
        if (group == null) {
            return Response.error(404, "GROUP-404", "No group " + request.pathParams.get("groupId"));
        }
        // The body is a patch list: [{"op": "replace", "path": "/name", "value": "..."}].
        JsonElement body = request.body == null || request.body.isEmpty() ? new JsonArray() : JsonParser.parseString(request.body);
        if (body.isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray()) {
                JsonObject operation = element.getAsJsonObject();
                if ("/name".equals(operation.get("path").getAsString())) {
                    group.addProperty("name", operation.get("value").getAsString());
                }
            }
        }
        return syncUpOk(groupWithCount(group));
    }

    private synchronized Response syncUpDeleteGroup(Request request) {
        JsonObject group = findById(syncUpGroups, "id", request.pathParams.get("groupId"));
        if (group == null) {
            return Response.error(404, "GROUP-404", "No group " + request.pathParams.get("groupId"));
        }
        syncUpGroups.remove(group);
        String groupId = group.get("id").getAsString();
        for (JsonElement place : byGroup(syncUpPlaces, groupId)) {
            syncUpPlaces.remove(place);
        }
        return syncUpOk(new JsonObject());
    }

    private synchronized Response syncUpGroupThings(Request request) {
        String groupId = request.pathParams.get("groupId");
        if (findById(syncUpGroups, "id", groupId) == null) {
            return Response.error(404, "GROUP-404", "No group " + groupId);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : byGroup(syncUpMembers, groupId)) {
            JsonObject member = element.getAsJsonObject();
            JsonObject thing = new JsonObject();
            thing.addProperty("id", member.get("userId").getAsString());
            thing.addProperty("name", member.get("name").getAsString());
            thing.addProperty("thingType", member.get("thingType").getAsString());
            thing.add("latitude", member.get("latitude"));
            thing.add("longitude", member.get("longitude"));
            thing.add("lastUpdatedAt", member.get("lastUpdatedAt"));
            thing.add("flags", member.get("flags"));
            list.add(thing);
        }
        for (JsonElement element : byGroup(syncUpThings, groupId)) {
            JsonObject item = element.getAsJsonObject();
            JsonObject thing = new JsonObject();
            thing.addProperty("id", item.get("thingId").getAsString());
            thing.addProperty("name", item.get("thingName").getAsString());
            thing.addProperty("thingType", item.get("thingType").getAsString());
            thing.add("deviceId", item.get("deviceId"));
            thing.add("hardwareId", item.get("hardwareId"));
            thing.add("batteryLevel", item.get("batteryLevel"));
            thing.add("latitude", item.get("latitude"));
            thing.add("longitude", item.get("longitude"));
            thing.add("flags", item.get("flags"));
            list.add(thing);
        }
        JsonObject data = new JsonObject();
        data.add("groupsThingsList", list);
        return syncUpOk(data);
    }

    private synchronized Response syncUpItems(Request request) {
        JsonObject data = new JsonObject();
        data.add("items", syncUpThings.deepCopy());
        return syncUpOk(data);
    }

    private synchronized Response syncUpDashboard(Request request) {
        JsonArray members = new JsonArray();
        for (JsonElement element : syncUpMembers) {
            JsonObject member = element.getAsJsonObject().deepCopy();
            member.addProperty("memberName", member.get("firstName").getAsString());
            members.add(member);
        }
        JsonObject syncup = new JsonObject();
        syncup.add("items", syncUpThings.deepCopy());
        // No stores are kept here: the store part of the dashboard answers "no content".
        JsonObject store = new JsonObject();
        store.addProperty("httpStatus", 204);
        JsonObject data = new JsonObject();
        data.add("groupMembersList", members);
        data.add("syncupResponse", syncup);
        data.add("storeResponse", store);
        data.addProperty("memberCount", members.size());
        return syncUpOk(data);
    }

    private static JsonObject placeView(JsonObject place) {
        JsonObject view = place.deepCopy();
        view.remove("disabledThings");
        return view;
    }

    private synchronized Response syncUpPlaces(Request request) {
        String groupId = request.pathParams.get("groupId");
        if (findById(syncUpGroups, "id", groupId) == null) {
            return Response.error(404, "GROUP-404", "No group " + groupId);
        }
        JsonArray places = new JsonArray();
        for (JsonElement place : byGroup(syncUpPlaces, groupId)) {
            places.add(placeView(place.getAsJsonObject()));
        }
        JsonObject data = new JsonObject();
        data.add("places", places);
        return syncUpOk(data);
    }

    private synchronized Response syncUpCreatePlace(Request request) {
        String groupId = request.pathParams.get("groupId");
        if (findById(syncUpGroups, "id", groupId) == null) {
            return Response.error(404, "GROUP-404", "No group " + groupId);
        }
        JsonObject body = request.jsonBody();
        String name = body.has("name") ? body.get("name").getAsString().trim() : "";
        if (name.isEmpty() || !body.has("latitude") || body.get("latitude").isJsonNull()
                || !body.has("longitude") || body.get("longitude").isJsonNull()) {
            return Response.error(400, "PLACE-400", "A place needs a name and a location");
        }
        for (JsonElement place : byGroup(syncUpPlaces, groupId)) {
            if (name.equalsIgnoreCase(place.getAsJsonObject().get("name").getAsString())) {
                return Response.error(409, "PLACE-409", "A place named " + name + " exists in this group");
            }
        }
        JsonObject place = new JsonObject();
        place.addProperty("id", "place-" + UUID.randomUUID());
        place.addProperty("groupId", groupId);
        place.addProperty("name", name);
        place.add("address", body.get("address"));
        place.add("addressName", body.get("addressName"));
        place.add("latitude", body.get("latitude"));
        place.add("longitude", body.get("longitude"));
        place.add("radius", body.get("radius"));
        place.add("displayZoomLevel", body.get("displayZoomLevel"));
        place.addProperty("isEnabledForMember", true);
        place.add("disabledThings", body.has("disabledThings") ? body.get("disabledThings").deepCopy() : new JsonArray());
        syncUpPlaces.add(place);
        return syncUpOk(placeView(place));
    }

    private synchronized Response syncUpUpdatePlace(Request request) {
        JsonObject place = findById(byGroup(syncUpPlaces, request.pathParams.get("groupId")), "id", request.pathParams.get("placeId"));
        if (place == null) {
            return Response.error(404, "PLACE-404", "No place " + request.pathParams.get("placeId"));
        }
        // The body carries "params", a patch list of {"op": "replace", "path": "/name", "value": ...}.
        JsonObject body = request.jsonBody();
        if (body.has("params")) {
            for (JsonElement element : body.getAsJsonArray("params")) {
                JsonObject operation = element.getAsJsonObject();
                String field = operation.get("path").getAsString().replaceFirst("^/", "");
                if (field.equals("id") || field.equals("groupId")) {
                    return Response.error(400, "PLACE-400", "The " + field + " of a place cannot change");
                }
                place.add(field, operation.get("value").deepCopy());
            }
        }
        return syncUpOk(placeView(place));
    }

    private synchronized Response syncUpDeletePlace(Request request) {
        JsonObject place = findById(byGroup(syncUpPlaces, request.pathParams.get("groupId")), "id", request.pathParams.get("placeId"));
        if (place == null) {
            return Response.error(404, "PLACE-404", "No place " + request.pathParams.get("placeId"));
        }
        syncUpPlaces.remove(place);
        return syncUpOk(new JsonObject());
    }

    private synchronized Response syncUpPlaceNotifications(Request request) {
        JsonObject place = findById(byGroup(syncUpPlaces, request.pathParams.get("groupId")), "id", request.pathParams.get("placeId"));
        if (place == null) {
            return Response.error(404, "PLACE-404", "No place " + request.pathParams.get("placeId"));
        }
        JsonObject body = request.jsonBody();
        if (!body.has("enabled")) {
            return Response.error(400, "PLACE-400", "enabled is missing");
        }
        place.addProperty("isEnabledForMember", body.get("enabled").getAsBoolean());
        return syncUpOk(placeView(place));
    }

    private synchronized Response syncUpPlaceThings(Request request) {
        JsonObject place = findById(byGroup(syncUpPlaces, request.pathParams.get("groupId")), "id", request.pathParams.get("placeId"));
        if (place == null) {
            return Response.error(404, "PLACE-404", "No place " + request.pathParams.get("placeId"));
        }
        return syncUpOk(place.getAsJsonArray("disabledThings").deepCopy());
    }

    /** A field's text, trimmed; "" where the field is missing or null. */
    static String trimmedText(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString().trim() : "";
    }

    /** The field's text, or null where it is missing or null. */
    static String textOrNull(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : null;
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    /** A group's members, then its pending invites (the invites have an inviteId and no userId). */
    private synchronized Response syncUpGroupMembers(Request request) {
        String groupId = request.pathParams.get("groupId");
        if (findById(syncUpGroups, "id", groupId) == null) {
            return Response.error(404, "GROUP-404", "No group " + groupId);
        }
        JsonArray list = new JsonArray();
        for (JsonElement element : byGroup(syncUpMembers, groupId)) {
            JsonObject member = element.getAsJsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("id", text(member, "userId"));
            view.addProperty("userId", text(member, "userId"));
            view.addProperty("inviteId", "");
            view.addProperty("firstName", text(member, "firstName"));
            view.addProperty("lastName", text(member, "lastName"));
            view.addProperty("name", text(member, "name"));
            view.addProperty("msisdn", text(member, "msisdn"));
            view.addProperty("role", text(member, "role"));
            view.addProperty("avatarExpiration", "");
            view.addProperty("emergencyContact", false);
            view.addProperty("thingsCount", 0);
            list.add(view);
        }
        for (JsonElement element : byGroup(syncUpInvites, groupId)) {
            JsonObject invite = element.getAsJsonObject();
            JsonObject view = new JsonObject();
            view.addProperty("id", text(invite, "inviteId"));
            view.addProperty("userId", "");
            view.addProperty("inviteId", text(invite, "inviteId"));
            view.addProperty("firstName", text(invite, "firstName"));
            view.addProperty("lastName", text(invite, "lastName"));
            view.addProperty("name", text(invite, "name"));
            view.addProperty("msisdn", text(invite, "msisdn"));
            view.addProperty("role", text(invite, "role"));
            view.addProperty("avatarExpiration", "");
            view.addProperty("emergencyContact", false);
            view.addProperty("thingsCount", 0);
            list.add(view);
        }
        JsonObject data = new JsonObject();
        data.add("groupMemberList", list);
        return syncUpOk(data);
    }

    /**
     * Invite suggestions for a group: the people the user shares another group with (not yet in
     * this one), this group's members and its pending invites.
     */
    private synchronized Response syncUpContactSuggestions(Request request) {
        String userId = request.pathParams.get("userId");
        String groupId = request.query.getOrDefault("group-id", "");
        if (findById(syncUpGroups, "id", groupId) == null) {
            return Response.error(404, "GROUP-404", "No group " + groupId);
        }
        java.util.Set<String> inGroup = new java.util.HashSet<>();
        JsonArray groupMembers = new JsonArray();
        for (JsonElement element : byGroup(syncUpMembers, groupId)) {
            JsonObject member = element.getAsJsonObject();
            inGroup.add(text(member, "userId"));
            JsonObject view = new JsonObject();
            for (String key : new String[] {"userId", "firstName", "lastName", "name", "msisdn", "role"}) {
                view.addProperty(key, text(member, key));
            }
            view.addProperty("id", text(member, "userId"));
            groupMembers.add(view);
        }
        java.util.Set<String> userGroups = new java.util.HashSet<>();
        for (JsonElement element : syncUpMembers) {
            JsonObject member = element.getAsJsonObject();
            if (userId.equals(text(member, "userId"))) {
                userGroups.add(text(member, "groupId"));
            }
        }
        JsonArray contacts = new JsonArray();
        java.util.Set<String> seen = new java.util.HashSet<>(inGroup);
        seen.add(userId);
        for (JsonElement element : syncUpMembers) {
            JsonObject member = element.getAsJsonObject();
            if (userGroups.contains(text(member, "groupId")) && seen.add(text(member, "userId"))) {
                JsonObject view = new JsonObject();
                for (String key : new String[] {"userId", "firstName", "lastName", "msisdn", "countryCode"}) {
                    view.addProperty(key, text(member, key));
                }
                view.addProperty("id", text(member, "userId"));
                view.addProperty("type", text(member, "role"));
                view.add("accessInvites", new JsonArray());
                contacts.add(view);
            }
        }
        JsonArray invited = new JsonArray();
        for (JsonElement element : byGroup(syncUpInvites, groupId)) {
            JsonObject invite = element.getAsJsonObject();
            JsonObject view = new JsonObject();
            for (String key : new String[] {"inviteId", "firstName", "lastName", "name", "msisdn", "role"}) {
                view.addProperty(key, text(invite, key));
            }
            view.addProperty("id", text(invite, "inviteId"));
            view.addProperty("emergencyContact", false);
            view.addProperty("thingsCount", 0);
            invited.add(view);
        }
        JsonObject data = new JsonObject();
        data.add("contacts", contacts);
        data.add("groupMembers", groupMembers);
        data.add("invitedMembers", invited);
        return syncUpOk(data);
    }

    private synchronized Response syncUpRemoveMember(Request request) {
        String groupId = request.pathParams.get("groupId");
        JsonObject member = findById(byGroup(syncUpMembers, groupId), "userId", request.pathParams.get("memberId"));
        if (member == null) {
            return Response.error(404, "MEMBER-404", "No member " + request.pathParams.get("memberId") + " in " + groupId);
        }
        syncUpMembers.remove(member);
        return syncUpOk(new JsonObject());
    }

    /** Private mode is the PRIVATE_MODE flag (9) on the member whose phone location thing this is. */
    private synchronized Response syncUpPrivateMode(Request request) {
        String groupId = request.pathParams.get("groupId");
        JsonObject member = findById(byGroup(syncUpMembers, groupId), "userId", request.pathParams.get("thingId"));
        JsonObject body = request.jsonBody();
        if (member == null) {
            return Response.error(404, "THING-404", "No phone location " + request.pathParams.get("thingId") + " in " + groupId);
        }
        if (!body.has("enabled")) {
            return Response.error(400, "PRIVATE-MODE-400", "enabled is required");
        }
        JsonArray flags = new JsonArray();
        for (JsonElement flag : member.getAsJsonArray("flags")) {
            if (flag.getAsInt() != 9) {
                flags.add(flag);
            }
        }
        if (body.get("enabled").getAsBoolean()) {
            flags.add(9);
        }
        member.add("flags", flags);
        return syncUpOk(new JsonObject());
    }

    /** Makes the calling device the phone location thing's primary device (JSON patch of /deviceId). */
    private synchronized Response syncUpPrimaryPhone(Request request) {
        JsonObject member = findById(syncUpMembers, "userId", request.pathParams.get("thingId"));
        if (member == null || !"PHONE_LOCATION".equals(text(member, "thingType"))) {
            return Response.error(404, "THING-404", "No phone location " + request.pathParams.get("thingId"));
        }
        JsonElement body = JsonParser.parseString(request.body == null || request.body.isEmpty() ? "[]" : request.body);
        for (JsonElement element : body.isJsonArray() ? body.getAsJsonArray() : new JsonArray()) {
            JsonObject operation = element.getAsJsonObject();
            if ("/deviceId".equals(text(operation, "path")) && operation.has("value")) {
                member.addProperty("deviceId", operation.get("value").getAsString());
            }
        }
        if (!member.has("deviceId")) {
            return Response.error(400, "PRIMARY-PHONE-400", "A /deviceId replacement is required");
        }
        JsonArray flags = member.getAsJsonArray("flags");
        JsonObject thing = new JsonObject();
        thing.addProperty("id", text(member, "userId"));
        thing.addProperty("thingType", text(member, "thingType"));
        thing.addProperty("name", text(member, "name"));
        thing.addProperty("userId", text(member, "userId"));
        thing.addProperty("deviceId", text(member, "deviceId"));
        thing.addProperty("simulated", false);
        thing.addProperty("sharingLocation", !flags.contains(new JsonPrimitive(8)));
        thing.addProperty("online", !flags.contains(new JsonPrimitive(11)));
        return syncUpOk(thing);
    }

    /** The account's phone lines that network-based location can track. */
    private synchronized Response syncUpNblLines(Request request) {
        JsonObject data = new JsonObject();
        data.add("lines", syncUpNblLines.deepCopy());
        return syncUpOk(data);
    }

    /** Turns tracking on or off and names each given line; an unknown line refuses the whole change. */
    private synchronized Response syncUpConfigureNblLines(Request request) {
        return configureNblLines(request.jsonBody().getAsJsonArray("lines"));
    }

    /** The same change as the app's newer call sends it: the lines as a list. */
    private synchronized Response syncUpConfigureNblLineList(Request request) {
        JsonElement lines = JsonParser.parseString(request.body);
        return configureNblLines(lines.isJsonArray() ? lines.getAsJsonArray() : null);
    }

    private Response configureNblLines(JsonArray lines) {
        if (lines == null) {
            return Response.error(400, "NBL-400", "lines are required");
        }
        for (JsonElement element : lines) {
            if (findById(syncUpNblLines, "msisdn", text(element.getAsJsonObject(), "msisdn")) == null) {
                return Response.error(404, "NBL-404", "No line " + text(element.getAsJsonObject(), "msisdn"));
            }
        }
        for (JsonElement element : lines) {
            JsonObject change = element.getAsJsonObject();
            JsonObject line = findById(syncUpNblLines, "msisdn", text(change, "msisdn"));
            if (change.has("isEnabled")) {
                line.addProperty("isEnabled", change.get("isEnabled").getAsBoolean());
            }
            if (change.has("name")) {
                line.addProperty("name", text(change, "name"));
            }
        }
        return syncUpOk(new JsonObject());
    }

    /** A pending invite for a phone number in a group; one number is invited to a group once. */
    private synchronized Response syncUpCreateInvite(Request request) {
        JsonObject body = request.jsonBody();
        String groupId = text(body, "groupId");
        String msisdn = text(body, "msisdn");
        if (findById(syncUpGroups, "id", groupId) == null) {
            return Response.error(404, "GROUP-404", "No group " + groupId);
        }
        if (msisdn.isEmpty() || text(body, "firstName").isEmpty()) {
            return Response.error(400, "INVITE-400", "An invite needs a phone number and a first name");
        }
        if (findById(byGroup(syncUpInvites, groupId), "msisdn", msisdn) != null
                || findById(byGroup(syncUpMembers, groupId), "msisdn", msisdn) != null) {
            return Response.error(409, "INVITE-409", msisdn + " is already in " + groupId);
        }
        JsonObject invite = new JsonObject();
        invite.addProperty("groupId", groupId);
        invite.addProperty("inviteId", "invite-" + UUID.randomUUID());
        invite.addProperty("firstName", text(body, "firstName"));
        invite.addProperty("lastName", text(body, "lastName"));
        invite.addProperty("name", (text(body, "firstName") + " " + text(body, "lastName")).trim());
        invite.addProperty("msisdn", msisdn);
        invite.addProperty("role", text(body, "role"));
        syncUpInvites.add(invite);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(invite, "inviteId"));
        data.addProperty("firstName", text(invite, "firstName"));
        data.addProperty("lastName", text(invite, "lastName"));
        data.addProperty("msisdn", msisdn);
        data.addProperty("role", text(invite, "role"));
        data.addProperty("mob", text(body, "mob"));
        data.addProperty("createdBy", text(body, "userId"));
        data.addProperty("emergencyContact", false);
        data.addProperty("thingsCount", 0);
        return syncUpOk(data);
    }

    private synchronized Response syncUpDeleteInvite(Request request) {
        String groupId = request.pathParams.get("groupId");
        JsonObject invite = findById(byGroup(syncUpInvites, groupId), "inviteId", request.pathParams.get("inviteId"));
        if (invite == null) {
            return Response.error(404, "INVITE-404", "No invite " + request.pathParams.get("inviteId") + " in " + groupId);
        }
        syncUpInvites.remove(invite);
        return syncUpOk(new JsonObject());
    }

    /** The trackers' virtual boundaries (geofences), each naming the devices and things it watches. */
    private synchronized Response syncUpTrackerGeofences(Request request) {
        JsonObject data = new JsonObject();
        data.add("geofences", syncUpTrackerGeofences.deepCopy());
        return syncUpOk(data);
    }

    // A tracker of the dashboard's things as the tracker service gives it: its device, its geofences and its settings.
    private synchronized Response syncUpTracker(Request request) {
        JsonObject thing = findById(syncUpThings, "thingId", request.pathParams.get("thingId"));
        if (thing == null || !"TRACKER".equals(trimmedText(thing, "thingType"))) {
            return Response.error(404, "THING-404", "No tracker " + request.pathParams.get("thingId"));
        }
        JsonObject device = new JsonObject();
        device.addProperty("id", trimmedText(thing, "deviceId"));
        device.addProperty("hardwareId", trimmedText(thing, "hardwareId"));
        device.addProperty("status", "ACTIVE");
        device.addProperty("product", "TRACKER");
        device.addProperty("offline", false);
        JsonObject tracker = new JsonObject();
        tracker.addProperty("id", trimmedText(thing, "thingId"));
        tracker.addProperty("name", trimmedText(thing, "thingName"));
        tracker.addProperty("localAvatarImageName", trimmedText(thing, "localAvatarImageName"));
        tracker.addProperty("status", "ACTIVE");
        tracker.addProperty("safezone", false);
        tracker.add("currentDevice", device);
        tracker.addProperty("createdDateTime", "2026-12-01T09:00:00.000Z");
        tracker.addProperty("modifiedDateTime", "2026-12-01T09:00:00.000Z");
        JsonArray geofences = new JsonArray();
        for (JsonElement geofence : syncUpTrackerGeofences) {
            if (geofence.getAsJsonObject().getAsJsonArray("thingIds").contains(thing.get("thingId"))) {
                geofences.add(geofence.deepCopy());
            }
        }
        tracker.add("geofences", geofences);
        tracker.addProperty("trackerType", "TAG");
        tracker.addProperty("locationRateProfile", "PREDEFINED");
        tracker.addProperty("locationRateValueInSeconds", 900);
        tracker.addProperty("locationRateType", "BACKPACK");
        tracker.addProperty("enableLightSensor", false);
        tracker.addProperty("enableTrackMode", false);
        tracker.addProperty("liveLocationRateValue", 60);
        return syncUpOk(tracker);
    }

    // The app's push registration (its version, token and platform), one per installation; a new token replaces the old.
    private synchronized Response syncUpRegisterPushDevice(Request request) {
        JsonObject device = request.jsonBody().deepCopy();
        String installationId = trimmedText(device, "installationId");
        if (installationId.isEmpty() || trimmedText(device, "platform").isEmpty()) {
            return Response.error(400, "PUSH-400", "installationId and platform are required");
        }
        syncUpPushDevices.put(installationId, device);
        return syncUpOk(device.deepCopy());
    }

    // The registration with that push token goes (404 when none has it).
    private synchronized Response syncUpDeregisterPushDevice(Request request) {
        String token = request.pathParams.get("token");
        for (Map.Entry<String, JsonObject> entry : syncUpPushDevices.entrySet()) {
            if (token.equals(trimmedText(entry.getValue(), "deviceToken"))) {
                syncUpPushDevices.remove(entry.getKey());
                return syncUpOk(entry.getValue().deepCopy());
            }
        }
        return Response.error(404, "PUSH-404", "No push registration has the token " + token);
    }
}
