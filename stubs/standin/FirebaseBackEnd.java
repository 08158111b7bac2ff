// Stand-in for the two Firebase servers that the app's SDKs ask over Play services, part of BackEndServer. It is not
// the real service. Dynamic Links' short links: POST v1/shortLinks (the REST API's body, {"longDynamicLink": ...,
// "suffix": {"option": "SHORT" | "UNGUESSABLE"}}) keeps a new short link on the long link's domain (a random path of
// 4 or 17 letters and digits) and answers it with its preview link; GET {path} of a short link it keeps redirects to
// its long link, as the link's domain does (404 for a path it does not keep). Cloud Messaging's registration: POST
// fcm/register ({"appId", "sender", "device"}) issues the device's registration token for the app and sender, a
// new one on its first registration, the same one while it stands (400 without a field).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URI;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;

final class FirebaseBackEnd {

    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private final Map<String, String> shortLinks = new LinkedHashMap<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();

    FirebaseBackEnd(BackEndServer server) {
        server.route("POST", "/v1/shortLinks", this::shorten);
        server.route("POST", "/fcm/register", this::register);
        // a short link's path is one segment: this route stands last, after every other part's
        server.route("GET", "/{path}", this::open);
    }

    private synchronized BackEndServer.Response shorten(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String longLink = BackEndServer.trimmedText(body, "longDynamicLink");
        URI uri;
        try {
            uri = URI.create(longLink);
        } catch (IllegalArgumentException e) {
            uri = null;
        }
        if (uri == null || uri.getScheme() == null || uri.getHost() == null || uri.getRawQuery() == null
                || !("&" + uri.getRawQuery()).contains("&link=")) {
            return BackEndServer.Response.error(400, "INVALID_ARGUMENT", "A long dynamic link names its domain and its link");
        }
        JsonObject suffix = body.has("suffix") && body.get("suffix").isJsonObject() ? body.getAsJsonObject("suffix") : new JsonObject();
        int length = "SHORT".equals(BackEndServer.trimmedText(suffix, "option")) ? 4 : 17;
        String path;
        do {
            StringBuilder letters = new StringBuilder();
            for (int i = 0; i < length; i++) {
                letters.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
            }
            path = letters.toString();
        } while (shortLinks.containsKey(path));
        shortLinks.put(path, longLink);
        String shortLink = uri.getScheme() + "://" + uri.getRawAuthority() + "/" + path;
        JsonObject answer = new JsonObject();
        answer.addProperty("shortLink", shortLink);
        answer.addProperty("previewLink", shortLink + "?d=1");
        answer.add("warning", new JsonArray());
        return BackEndServer.Response.ok(answer);
    }

    private synchronized BackEndServer.Response open(BackEndServer.Request request) {
        String longLink = shortLinks.get(request.pathParams.get("path"));
        if (longLink == null) {
            return BackEndServer.Response.error(404, "NOT_FOUND", "No endpoint GET " + request.path);
        }
        return BackEndServer.Response.redirect(longLink);
    }

    private synchronized BackEndServer.Response register(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String appId = BackEndServer.trimmedText(body, "appId");
        String sender = BackEndServer.trimmedText(body, "sender");
        String device = BackEndServer.trimmedText(body, "device");
        if (appId.isEmpty() || sender.isEmpty() || device.isEmpty()) {
            return BackEndServer.Response.error(400, "INVALID_ARGUMENT", "appId, sender and device are required");
        }
        String token = tokens.computeIfAbsent(appId + "|" + sender + "|" + device, key -> randomText(16) + ":APA91b" + randomText(32));
        JsonObject answer = new JsonObject();
        answer.addProperty("token", token);
        return BackEndServer.Response.ok(answer);
    }

    private String randomText(int bytes) {
        byte[] data = new byte[bytes];
        random.nextBytes(data);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(data);
    }
}
