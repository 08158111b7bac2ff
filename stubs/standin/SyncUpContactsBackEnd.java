// Stand-in for the sync-up back end's kids' watch contacts, part of BackEndServer: the contacts a parent
// keeps for the family's watches (stubs/standin/data/syncup/contacts.json), each with its type, emergency
// flag, the watches it is assigned to with its nickname there, and for a guardian the invite it has not
// claimed yet; contacts are created, changed, given an icon and deleted in memory. It is not the real service.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.UUID;

final class SyncUpContactsBackEnd {

    private final BackEndServer server;
    private final JsonArray contacts;
    private int iconVersion;

    SyncUpContactsBackEnd(BackEndServer server) throws IOException {
        this.server = server;
        contacts = server.read("syncup/contacts.json").getAsJsonObject().getAsJsonArray("contacts");
        server.route("GET", "/syncup/v1/auth/fetch/contacts", this::list);
        server.route("GET", "/syncup/v1/auth/fetch/contacts/{contactId}", this::contact);
        server.route("POST", "/syncup/v1/auth/create/contact", this::create);
        server.route("PUT", "/syncup/v1/auth/update/contact/{contactId}", this::update);
        server.route("DELETE", "/syncup/v1/auth/delete/contact/{contactId}", this::delete);
        server.route("POST", "/syncup/v1/auth/{contactId}/update/contact-icon", this::icon);
    }

    private synchronized BackEndServer.Response list(BackEndServer.Request request) {
        JsonObject data = new JsonObject();
        data.add("contactList", contacts.deepCopy());
        return BackEndServer.syncUpOk(data);
    }

    private synchronized BackEndServer.Response contact(BackEndServer.Request request) {
        JsonObject contact = find(request.pathParams.get("contactId"));
        return contact == null ? missing(request) : BackEndServer.syncUpOk(contact.deepCopy());
    }

    /** A contact needs a first name and a number of 10 to 15 digits; a guardian gets an unclaimed invite. */
    private synchronized BackEndServer.Response create(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject contact = new JsonObject();
        contact.addProperty("id", "contact-" + UUID.randomUUID());
        String type = BackEndServer.trimmedText(body, "type");
        contact.addProperty("type", type.isEmpty() ? "BASIC" : type);
        contact.add("accessInvites", new JsonArray());
        BackEndServer.Response refused = apply(contact, body);
        if (refused != null) {
            return refused;
        }
        if (BackEndServer.trimmedText(contact, "firstName").isEmpty()) {
            return BackEndServer.Response.error(400, "CONTACT-400", "A contact needs a first name");
        }
        if ("GUARDIAN".equals(contact.get("type").getAsString())) {
            JsonObject invite = new JsonObject();
            invite.addProperty("accessInviteId", "invite-" + UUID.randomUUID());
            JsonArray thingIds = new JsonArray();
            contact.getAsJsonObject("things").keySet().forEach(thingIds::add);
            invite.add("thingIds", thingIds);
            invite.addProperty("accessInviteStatus", "UNCLAIMED");
            contact.getAsJsonArray("accessInvites").add(invite);
        }
        contacts.add(contact);
        return BackEndServer.syncUpOk(contact.deepCopy());
    }

    private synchronized BackEndServer.Response update(BackEndServer.Request request) {
        JsonObject contact = find(request.pathParams.get("contactId"));
        if (contact == null) {
            return missing(request);
        }
        JsonObject changed = contact.deepCopy();
        JsonObject body = request.jsonBody();
        if (body.has("type") && !body.get("type").isJsonNull()) {
            changed.add("type", body.get("type"));
        }
        BackEndServer.Response refused = apply(changed, body);
        if (refused != null) {
            return refused;
        }
        contacts.remove(contact);
        contacts.add(changed);
        return BackEndServer.syncUpOk(changed.deepCopy());
    }

    /** The parent's own (admin) contact stays. */
    private synchronized BackEndServer.Response delete(BackEndServer.Request request) {
        JsonObject contact = find(request.pathParams.get("contactId"));
        if (contact == null) {
            return missing(request);
        }
        if ("ADMIN".equals(BackEndServer.trimmedText(contact, "type"))) {
            return BackEndServer.Response.error(403, "CONTACT-403", "The admin contact cannot be deleted");
        }
        contacts.remove(contact);
        return BackEndServer.syncUpOk(new JsonObject());
    }

    private synchronized BackEndServer.Response icon(BackEndServer.Request request) {
        JsonObject contact = find(request.pathParams.get("contactId"));
        if (contact == null) {
            return missing(request);
        }
        if (request.body == null || request.body.isEmpty()) {
            return BackEndServer.Response.error(400, "CONTACT-400", "No icon sent");
        }
        contact.addProperty("iconUrl", server.baseUrl() + "syncup/contact-icons/" + contact.get("id").getAsString()
                + "-" + (++iconVersion) + ".jpg");
        return BackEndServer.syncUpOk(contact.deepCopy());
    }

    /** Copies the request's given fields onto the contact; the assigned watches come as displayNames. */
    private static BackEndServer.Response apply(JsonObject contact, JsonObject body) {
        for (String key : new String[] {"msisdn", "countryCode", "firstName", "lastName", "email", "iconUrl", "emergency"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                contact.add(key, body.get(key));
            }
        }
        if (!contact.has("emergency")) {
            contact.addProperty("emergency", false);
        }
        if (!BackEndServer.trimmedText(contact, "msisdn").matches("\\+?[0-9]{10,15}")) {
            return BackEndServer.Response.error(400, "CONTACT-400", "A contact needs a number of 10 to 15 digits");
        }
        if (body.has("displayNames") && body.get("displayNames").isJsonArray() || !contact.has("things")) {
            JsonObject things = new JsonObject();
            JsonObject names = new JsonObject();
            JsonArray assigned = body.has("displayNames") && body.get("displayNames").isJsonArray()
                    ? body.getAsJsonArray("displayNames") : new JsonArray();
            for (JsonElement element : assigned) {
                JsonObject kid = element.getAsJsonObject();
                String thingId = BackEndServer.trimmedText(kid, "thingId");
                if (!thingId.isEmpty()) {
                    things.addProperty(thingId, BackEndServer.trimmedText(kid, "nickname"));
                    names.addProperty(thingId, BackEndServer.trimmedText(kid, "name"));
                }
            }
            contact.add("things", things);
            contact.add("entityDisplayNames", names);
        }
        return null;
    }

    /** The account holder's own contact, the one the app's calls come from. */
    synchronized String adminContactId() {
        for (JsonElement element : contacts) {
            if ("ADMIN".equals(BackEndServer.trimmedText(element.getAsJsonObject(), "type"))) {
                return element.getAsJsonObject().get("id").getAsString();
            }
        }
        return null;
    }

    /** The access invite of that id that a guardian contact holds, or null. */
    synchronized JsonObject accessInvite(String inviteId) {
        for (JsonElement element : contacts) {
            JsonArray invites = element.getAsJsonObject().getAsJsonArray("accessInvites");
            for (JsonElement invite : invites == null ? new JsonArray() : invites) {
                if (inviteId.equals(BackEndServer.trimmedText(invite.getAsJsonObject(), "accessInviteId"))) {
                    return invite.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private JsonObject find(String contactId) {
        for (JsonElement element : contacts) {
            JsonObject contact = element.getAsJsonObject();
            if (contactId.equals(BackEndServer.trimmedText(contact, "id"))) {
                return contact;
            }
        }
        return null;
    }

    private static BackEndServer.Response missing(BackEndServer.Request request) {
        return BackEndServer.Response.error(404, "CONTACT-404", "No contact " + request.pathParams.get("contactId"));
    }
}
