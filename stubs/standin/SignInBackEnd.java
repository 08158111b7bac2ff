// Stand-in for the sign-in SDK's push approval service, part of BackEndServer (no real accounts or keys; the
// signature headers are not checked). Push requests come from data/signin/push.json and live in memory, each
// pending until approved or denied and expired once its time to live has passed:
// GET push/v1/requests/{requestId} (status, expiry, creation time), POST push/v1/requests/action (approve or deny
// a pending request; 404 unknown, 409 expired or already answered), POST pin/v1/validate (200 for the stored
// PIN, 400 with the reason otherwise), POST profile/v1/password (the profile SDK's password update: the account of
// data.userId, from data/signin/accounts.json, takes data.password.newPassword as sent, RSA-encrypted, when
// keyInfo.sessionId is one of its open IAM sessions, which the update then closes; an unknown session answers
// status "invalid_iam_session"), POST generic_devices (the security SDK's device service: a request array of an
// authentication object and one message; devices come from data/signin/devices.json, the authentication names the
// device by device-id and, for fast AKA, carries the device's AKA token (another token answers 1003, an unknown
// device 1004); getMSISDN answers the device's number and a service fingerprint, manageService operation 0 provisions
// a service instance when the fingerprint matches (1020 otherwise), operation 5 issues an instance token for a
// provisioned instance (1021 otherwise), managePushToken keeps the push token; JSON bodies only, no gzip),
// POST dat/v1/register and dat/v1/token (the DAT service: a Diffie-Hellman exchange between the service's key,
// made per process, and the device's Device_PK in the app's group, the shared secret kept per device key; then
// Device_Attributes, AES-256-CBC under the secret's first 32 bytes with the next 16 as IV, give a DAT for that
// device: a JWT signed with a key made per process, whose network claim names the SIM's line (msisdn, imsi, imei) and,
// for the SIM of an installed Network Pass trial profile (NetworkPassBackEnd), the trial's number with its service
// entitlement (appSpecificInfo.serviceEntitlementStatus 6100); an unknown device key answers RECORD_NOT_FOUND),
// POST bas/v3/auth/init and bas/v3/auth/finish (the session service: for a DAT this service signed and that has
// not expired, init gives the device named in the FIDO client's message a challenge, and finish, when the client's
// answer carries that challenge, opens a session: an access token with a signed network id token for the DAT's line,
// or, for a device registered for an account, a session of that account as its password opens; a DAT whose SIM (IMSI)
// is of another network than devices.json's homeNetwork gets no network session), POST bas/v3/auth/verify
// (a bio push's verification: the answer to init's challenge from a device registered for an account; no session),
// POST bas/v3/reg/init and bas/v3/reg/finish (bio registration: for an open password session (sso_session_id), init
// gives the device named in the FIDO client's message a challenge, and finish, when the client answers it, registers
// the device for the session's account and renews the session's token), POST bas/v3/reg/delete (for a DAT signed here,
// removes every registration of the device the FIDO client's message names),
// POST ras/v3/profile (the profile of the account an access token was issued to: its first name, email and number),
// POST nse/v1/sendEmail (the SDK's notification mail, kept in memory for a DAT signed here; nothing is sent),
// POST ras/v3/token (the token service: a user_id (the account's id, email or number) with its password from
// data/signin/accounts.json opens a password session (a 400 with the reason otherwise), an sso_session_id of such a
// session renews its tokens, and any other request answers the "authenticate" action; a session's token carries a
// direct id token signed here, at LOA2, with the account's acct claim, and its session id is one of the account's open
// sessions; an account with a pending server action answers, for its password or session, that action with its page's
// address here instead), PUT ras/v1/accounts/{userId}/action (sets the account's pending action: its name, title and
// text), GET ras/v1/actions/{ticket} (the action's page: its title, text and a form) and POST ras/v1/actions/{ticket}
// (the page's form: clears the action, opens the account's session and redirects to the app's redirect_uri with the
// session's token as its response), POST ras/v1/logout (closes the body's sso_session_id: isSignedOut), POST
// configserviceasdk/v1/configService (for a DAT signed here, the SDK's feature configuration from
// data/signin/config.json as a JWT signed with the same key) and GET dat/v1/openid/certs (that key's self-signed
// certificate, made per process, under the key id the JWTs name).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.asn1.x509.TBSCertificate;
import org.bouncycastle.asn1.x509.Time;
import org.bouncycastle.asn1.x509.V3TBSCertificateGenerator;

import java.io.IOException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHPublicKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class SignInBackEnd {

    private static final String EXPIRED_PAGE = "<html><body><h1>This page has expired</h1></body></html>";

    private final String pin;
    private final Map<String, JsonObject> requests = new LinkedHashMap<>();
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private final Map<String, JsonObject> devices = new LinkedHashMap<>();
    private final Map<String, byte[]> datSecrets = new HashMap<>();
    private final Map<String, String> authChallenges = new HashMap<>();
    private final Map<String, String> regChallenges = new HashMap<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final List<JsonObject> mails = new ArrayList<>();
    private final Map<String, String> passwordSessions = new HashMap<>();
    private final Map<String, String> actionPages = new HashMap<>();
    private KeyPair datServerKeys;
    private KeyPair datSigningKey;
    private final String featureConfig;
    /** The network's own mobile network code (an IMSI's first digits): the lines it serves. */
    private final String homeNetwork;
    private int issued;
    private final NetworkPassBackEnd networkPass;

    SignInBackEnd(BackEndServer server, NetworkPassBackEnd networkPass) throws IOException {
        this.networkPass = networkPass;
        JsonObject data = server.read("signin/push.json").getAsJsonObject();
        pin = data.get("pin").getAsString();
        long now = System.currentTimeMillis();
        for (JsonElement element : data.getAsJsonArray("requests")) {
            JsonObject request = element.getAsJsonObject().deepCopy();
            request.addProperty("status", "pending");
            request.addProperty("createdAtMillis", now);
            request.addProperty("expiresAtMillis", now + request.get("ttlSeconds").getAsLong() * 1000);
            requests.put(request.get("requestId").getAsString(), request);
        }
        server.route("GET", "/push/v1/requests/{requestId}", this::pushRequest);
        server.route("POST", "/push/v1/requests/action", this::answer);
        server.route("POST", "/pin/v1/validate", this::validatePin);
        for (JsonElement element : server.read("signin/accounts.json").getAsJsonObject().getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject().deepCopy();
            accounts.put(account.get("userId").getAsString(), account);
        }
        server.route("POST", "/profile/v1/password", this::updatePassword);
        server.route("POST", "/ras/v3/token", this::issueAccessToken);
        server.route("POST", "/ras/v1/logout", this::logout);
        server.route("PUT", "/ras/v1/accounts/{userId}/action", this::putAction);
        server.route("GET", "/ras/v1/actions/{ticket}", this::actionPage);
        server.route("POST", "/ras/v1/actions/{ticket}", this::completeAction);
        JsonObject deviceData = server.read("signin/devices.json").getAsJsonObject();
        homeNetwork = deviceData.get("homeNetwork").getAsString();
        for (JsonElement element : deviceData.getAsJsonArray("devices")) {
            JsonObject device = element.getAsJsonObject().deepCopy();
            device.add("instances", new JsonObject());
            devices.put(device.get("deviceId").getAsString(), device);
        }
        server.route("POST", "/generic_devices", this::genericDevices);
        server.route("POST", "/dat/v1/register", this::registerDatDevice);
        server.route("POST", "/dat/v1/token", this::issueDat);
        server.route("POST", "/bas/v3/auth/init", this::authInit);
        server.route("POST", "/bas/v3/auth/finish", this::authFinish);
        server.route("POST", "/bas/v3/auth/verify", this::authVerify);
        server.route("POST", "/bas/v3/reg/init", this::regInit);
        server.route("POST", "/bas/v3/reg/finish", this::regFinish);
        server.route("POST", "/bas/v3/reg/delete", this::regDelete);
        server.route("POST", "/ras/v3/profile", this::profile);
        server.route("POST", "/nse/v1/sendEmail", this::sendEmail);
        server.route("POST", "/configserviceasdk/v1/configService", this::featureConfig);
        server.route("GET", "/dat/v1/openid/certs", this::certificates);
        featureConfig = server.read("signin/config.json").toString();
    }

    private synchronized BackEndServer.Response registerDatDevice(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        try {
            if (datServerKeys == null) {
                // Java's 2048-bit DH group is the app's (RFC 3526 group 14, generator 2).
                KeyPairGenerator generator = KeyPairGenerator.getInstance("DH");
                generator.initialize(2048);
                datServerKeys = generator.generateKeyPair();
            }
            DHPublicKey serverPublic = (DHPublicKey) datServerKeys.getPublic();
            String devicePk = body.get("Device_PK").getAsString();
            KeyAgreement agreement = KeyAgreement.getInstance("DH");
            agreement.init(datServerKeys.getPrivate());
            agreement.doPhase(KeyFactory.getInstance("DH").generatePublic(new DHPublicKeySpec(new BigInteger(1,
                    Base64.getDecoder().decode(devicePk)), serverPublic.getParams().getP(), serverPublic.getParams().getG())), true);
            datSecrets.put(devicePk, agreement.generateSecret());
            byte[] y = serverPublic.getY().toByteArray();
            JsonObject response = new JsonObject();
            response.addProperty("DAT_PK", Base64.getEncoder().encodeToString(y[0] == 0 ? Arrays.copyOfRange(y, 1, y.length) : y));
            return BackEndServer.Response.ok(response);
        } catch (GeneralSecurityException | RuntimeException e) {
            return datError("INVALID_KEY", "Device_PK is not a public key of the group");
        }
    }

    private synchronized BackEndServer.Response issueDat(BackEndServer.Request request) throws IOException {
        JsonObject body = request.jsonBody();
        byte[] secret = body.has("Device_PK") ? datSecrets.get(body.get("Device_PK").getAsString()) : null;
        if (secret == null) {
            return datError("RECORD_NOT_FOUND", "The device key is not registered");
        }
        JsonObject attributes;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, 0, 32, "AES"), new IvParameterSpec(secret, 32, 16));
            attributes = JsonParser.parseString(new String(cipher.doFinal(Base64.getDecoder().decode(
                    body.get("Device_Attributes").getAsString())), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (GeneralSecurityException | RuntimeException e) {
            return datError("DECRYPT_ERROR", "Device_Attributes do not decrypt under the device's key");
        }
        JsonObject network = new JsonObject();
        for (String name : new String[] {"msisdn", "imsi", "imei"}) {
            network.addProperty(name, attributes.has(name) ? attributes.get(name).getAsString() : "");
        }
        JsonObject device = network.deepCopy();
        device.add("cnf", attributes.get("Pop_Signing_Key"));
        // the SIM of an installed trial profile carries the trial's line: its number, entitled to the trial's service
        String trialNumber = networkPass.installedTrialNumber(network.get("imsi").getAsString());
        if (trialNumber != null) {
            network.addProperty("msisdn", trialNumber);
            JsonObject entitlement = new JsonObject();
            entitlement.addProperty("entitlementStatus", 6100);
            JsonArray statuses = new JsonArray();
            statuses.add(entitlement);
            JsonObject appSpecificInfo = new JsonObject();
            appSpecificInfo.add("serviceEntitlementStatus", statuses);
            network.add("appSpecificInfo", appSpecificInfo);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject claims = new JsonObject();
        claims.addProperty("iss", "standin-dat");
        claims.addProperty("iat", now);
        claims.addProperty("exp", now + 24 * 3600);
        claims.add("network", network);
        claims.add("device", device);
        JsonObject response = new JsonObject();
        response.addProperty("Device_Details", signedJwt(claims));
        return BackEndServer.Response.ok(response);
    }

    /** The key that signs this service's tokens, made on first use. */
    private KeyPair datSigningKey() throws GeneralSecurityException {
        if (datSigningKey == null) {
            datSigningKey = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        }
        return datSigningKey;
    }

    private String signedJwt(JsonObject claims) throws IOException {
        Base64.Encoder url = Base64.getUrlEncoder().withoutPadding();
        String unsigned = url.encodeToString("{\"alg\":\"RS256\",\"typ\":\"JWT\",\"kid\":\"standin\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + url.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8));
        try {
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(datSigningKey().getPrivate());
            signer.update(unsigned.getBytes(StandardCharsets.UTF_8));
            return unsigned + "." + url.encodeToString(signer.sign());
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The SDK's feature configuration (data/signin/config.json) for a device with a DAT signed here, as a signed JWT. */
    private synchronized BackEndServer.Response featureConfig(BackEndServer.Request request) throws IOException {
        if (datClaims(request) == null) {
            return BackEndServer.Response.error(401, "401", "The device's DAT is not valid");
        }
        JsonObject claims = new JsonObject();
        claims.addProperty("featureconfig", featureConfig);
        JsonObject response = new JsonObject();
        response.addProperty("feature_config", signedJwt(claims));
        return BackEndServer.Response.ok(response);
    }

    /** The signing key's self-signed certificate (PEM, Base64 as x5c) under the key id that the JWTs name. */
    private synchronized BackEndServer.Response certificates(BackEndServer.Request request) throws IOException {
        try {
            long now = System.currentTimeMillis();
            X500Name name = new X500Name("CN=standin");
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(PKCSObjectIdentifiers.sha256WithRSAEncryption, DERNull.INSTANCE);
            V3TBSCertificateGenerator generator = new V3TBSCertificateGenerator();
            generator.setSerialNumber(new ASN1Integer(now));
            generator.setIssuer(name);
            generator.setSubject(name);
            generator.setStartDate(new Time(new Date(now - 60_000L)));
            generator.setEndDate(new Time(new Date(now + 24 * 3_600_000L)));
            generator.setSignature(algorithm);
            generator.setSubjectPublicKeyInfo(SubjectPublicKeyInfo.getInstance(datSigningKey().getPublic().getEncoded()));
            TBSCertificate certificate = generator.generateTBSCertificate();
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(datSigningKey().getPrivate());
            signer.update(certificate.getEncoded(ASN1Encoding.DER));
            byte[] der = new DERSequence(new ASN1Encodable[] {certificate, algorithm, new DERBitString(signer.sign())})
                    .getEncoded(ASN1Encoding.DER);
            String pem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder().encodeToString(der) + "\n-----END CERTIFICATE-----\n";
            JsonObject key = new JsonObject();
            key.addProperty("kid", "standin");
            key.addProperty("x5c", Base64.getEncoder().encodeToString(pem.getBytes(StandardCharsets.UTF_8)));
            JsonArray keys = new JsonArray();
            keys.add(key);
            JsonObject response = new JsonObject();
            response.add("keys", keys);
            return BackEndServer.Response.ok(response);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** The claims of the request's DAT (authorization header) when this service signed it and it has not expired. */
    private JsonObject datClaims(BackEndServer.Request request) {
        return claims(String.valueOf(request.header("authorization")));
    }

    /** The claims of a token this service signed that has not expired, else null. */
    private JsonObject claims(String token) {
        String[] parts = token.split("\\.");
        try {
            Signature verifier = Signature.getInstance("SHA256withRSA");
            verifier.initVerify(datSigningKey.getPublic());
            verifier.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            JsonObject claims = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
            return verifier.verify(Base64.getUrlDecoder().decode(parts[2]))
                    && claims.get("exp").getAsLong() > System.currentTimeMillis() / 1000 ? claims : null;
        } catch (GeneralSecurityException | RuntimeException e) {
            return null;
        }
    }

    /** The FIDO client's message (Base64 JSON naming the device) from a BAS request body. */
    private static JsonObject clientMessage(BackEndServer.Request request) {
        return JsonParser.parseString(new String(Base64.getDecoder().decode(request.jsonBody().get("message").getAsString()),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String uafMessage(JsonObject message) {
        return Base64.getEncoder().encodeToString(message.toString().getBytes(StandardCharsets.UTF_8));
    }

    private synchronized BackEndServer.Response authInit(BackEndServer.Request request) {
        if (datClaims(request) == null) {
            return uafError("The device's DAT is not valid");
        }
        JsonObject challenge = new JsonObject();
        challenge.addProperty("op", "AUTH");
        challenge.addProperty("challenge", UUID.randomUUID().toString());
        String message = uafMessage(challenge);
        authChallenges.put(clientMessage(request).get("deviceId").getAsString(), message);
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "4000");
        response.addProperty("message", message);
        return BackEndServer.Response.ok(response);
    }

    private synchronized BackEndServer.Response authFinish(BackEndServer.Request request) throws IOException {
        JsonObject dat = datClaims(request);
        JsonObject client = clientMessage(request);
        String deviceId = client.get("deviceId").getAsString();
        String challenge = authChallenges.remove(deviceId);
        if (dat == null || challenge == null || !challenge.equals(client.get("uafResponse").getAsString())) {
            return uafError("The authentication does not answer the device's challenge");
        }
        JsonObject done = new JsonObject();
        done.addProperty("op", "AUTH_DONE");
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "4000");
        response.addProperty("message", uafMessage(done));
        // a device registered for an account opens a session of that account, as its password does
        for (JsonObject account : accounts.values()) {
            if (account.has("bioDevices") && account.getAsJsonArray("bioDevices").contains(new JsonPrimitive(deviceId))) {
                String sessionId = "iam-session-" + (++issued);
                account.getAsJsonArray("sessions").add(sessionId);
                passwordSessions.put(sessionId, account.get("userId").getAsString());
                response.add("token", passwordToken(account, sessionId));
                return BackEndServer.Response.ok(response);
            }
        }
        // the network session is only for a line of the network: a SIM the device's attributes name from another
        // network (its IMSI) is another carrier's line, which this network does not serve
        String imsi = dat.getAsJsonObject("network").get("imsi").getAsString();
        if (!imsi.isEmpty() && !imsi.startsWith(homeNetwork)) {
            return uafError("The network does not serve the device's line");
        }
        long now = System.currentTimeMillis();
        JsonObject idClaims = new JsonObject();
        idClaims.addProperty("iss", "standin-bas");
        idClaims.addProperty("sub", deviceId);
        idClaims.addProperty("acr", "LOA1");
        idClaims.addProperty("iat", now / 1000);
        idClaims.addProperty("exp", now / 1000 + 3600);
        idClaims.add("network", dat.get("network"));
        JsonObject idTokens = new JsonObject();
        idTokens.addProperty("id_token.network", signedJwt(idClaims));
        JsonArray idTokenList = new JsonArray();
        idTokenList.add(idTokens);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "at-" + deviceId + "-" + (++issued));
        token.addProperty("access_token_type", "Bearer");
        token.addProperty("access_token_ttl", 3600);
        token.addProperty("sso_session_id", "sso-" + issued);
        token.addProperty("sso_session_ttl", httpDate(now + 3_600_000L));
        token.add("id_tokens", idTokenList);
        response.add("token", token);
        return BackEndServer.Response.ok(response);
    }

    /** A bio push's verification: done when a device registered for an account answers its challenge. */
    private synchronized BackEndServer.Response authVerify(BackEndServer.Request request) {
        JsonObject client = clientMessage(request);
        JsonPrimitive deviceId = client.getAsJsonPrimitive("deviceId");
        String challenge = authChallenges.remove(deviceId.getAsString());
        if (datClaims(request) == null || challenge == null || !challenge.equals(client.get("uafResponse").getAsString())
                || accounts.values().stream().noneMatch(a -> a.has("bioDevices") && a.getAsJsonArray("bioDevices").contains(deviceId))) {
            return uafError("The verification does not answer a registered device's challenge");
        }
        JsonObject done = new JsonObject();
        done.addProperty("op", "AUTH_DONE");
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "4000");
        response.addProperty("message", uafMessage(done));
        return BackEndServer.Response.ok(response);
    }

    /** The account whose open password session the request body's sso_session_id names, else null. */
    private JsonObject sessionAccount(BackEndServer.Request request) {
        JsonElement sessionId = request.jsonBody().get("sso_session_id");
        return sessionId == null ? null : accounts.get(String.valueOf(passwordSessions.get(sessionId.getAsString())));
    }

    private synchronized BackEndServer.Response regInit(BackEndServer.Request request) {
        if (sessionAccount(request) == null) {
            return uafError("The registration needs an open password session");
        }
        JsonObject challenge = new JsonObject();
        challenge.addProperty("op", "REG");
        challenge.addProperty("challenge", UUID.randomUUID().toString());
        String message = uafMessage(challenge);
        regChallenges.put(clientMessage(request).get("deviceId").getAsString(), message);
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "4000");
        response.addProperty("message", message);
        return BackEndServer.Response.ok(response);
    }

    /** Registers the device for the session's account when the client answers its challenge, and renews the session's token. */
    private synchronized BackEndServer.Response regFinish(BackEndServer.Request request) throws IOException {
        JsonObject account = sessionAccount(request);
        JsonObject client = clientMessage(request);
        String deviceId = client.get("deviceId").getAsString();
        String challenge = regChallenges.remove(deviceId);
        if (account == null || challenge == null || !challenge.equals(client.get("uafResponse").getAsString())) {
            return uafError("The registration does not answer the device's challenge");
        }
        if (!account.has("bioDevices")) {
            account.add("bioDevices", new JsonArray());
        }
        account.getAsJsonArray("bioDevices").add(deviceId);
        JsonObject done = new JsonObject();
        done.addProperty("op", "REG_DONE");
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "4000");
        response.addProperty("message", uafMessage(done));
        JsonObject token = passwordToken(account, request.jsonBody().get("sso_session_id").getAsString());
        // the SDK reads a registration's outcome from its token's status code
        token.addProperty("statusCode", "200");
        response.add("token", token);
        return BackEndServer.Response.ok(response);
    }

    /** Removes every registration of the device the FIDO client's message names (deleteAll, as the app asks), for a DAT signed here. */
    private synchronized BackEndServer.Response regDelete(BackEndServer.Request request) {
        if (datClaims(request) == null) {
            return uafError("The device's DAT is not valid");
        }
        JsonPrimitive deviceId = clientMessage(request).getAsJsonPrimitive("deviceId");
        boolean removed = false;
        for (JsonObject account : accounts.values()) {
            removed |= account.has("bioDevices") && account.getAsJsonArray("bioDevices").remove(deviceId);
        }
        if (!removed) {
            return uafError("The device has no registration to delete");
        }
        JsonObject response = new JsonObject();
        response.addProperty("statusCode", "4000");
        return BackEndServer.Response.ok(response);
    }

    /** The profile (name, email, number) of the account that the body's access token was issued to. */
    private synchronized BackEndServer.Response profile(BackEndServer.Request request) {
        JsonElement accessToken = request.jsonBody().get("access_token");
        JsonObject account = accessToken == null ? null : accounts.get(accessTokens.get(accessToken.getAsString()));
        if (account == null) {
            return BackEndServer.Response.error(401, "401", "The access token is not valid");
        }
        JsonObject profile = new JsonObject();
        for (String field : new String[] {"firstName", "email", "msisdn"}) {
            profile.add(field, account.get(field));
        }
        return BackEndServer.Response.ok(profile);
    }

    /** Keeps the notification mail the SDK asks for (its template, user and client) for a DAT signed here; nothing is sent. */
    private synchronized BackEndServer.Response sendEmail(BackEndServer.Request request) {
        if (datClaims(request) == null) {
            return BackEndServer.Response.error(401, "401", "The device's DAT is not valid");
        }
        mails.add(request.jsonBody());
        JsonObject response = new JsonObject();
        response.addProperty("success_code", "EMAIL_INVOCATION_SUCCESS");
        return BackEndServer.Response.ok(response);
    }

    private synchronized BackEndServer.Response issueAccessToken(BackEndServer.Request request) throws IOException {
        JsonObject body = request.jsonBody();
        String sessionId = body.has("sso_session_id") ? body.get("sso_session_id").getAsString() : "";
        JsonObject account = accounts.get(String.valueOf(passwordSessions.get(sessionId)));
        if (body.has("password")) {
            String userId = body.has("user_id") ? body.get("user_id").getAsString() : "";
            account = null;
            for (JsonObject candidate : accounts.values()) {
                if (candidate.has("password") && candidate.get("password").getAsString().equals(body.get("password").getAsString())
                        && (userId.equals(candidate.get("userId").getAsString()) || userId.equals(candidate.get("email").getAsString())
                        || userId.equals(candidate.get("msisdn").getAsString()))) {
                    account = candidate;
                }
            }
            if (account == null) {
                JsonObject error = new JsonObject();
                error.addProperty("error", "invalid_grant");
                error.addProperty("error_description", "The user id or password is wrong");
                return BackEndServer.Response.json(400, error);
            }
        } else if (account == null || !account.getAsJsonArray("sessions").contains(new JsonPrimitive(sessionId))) {
            JsonObject action = new JsonObject();
            action.addProperty("action", "authenticate");
            JsonArray actions = new JsonArray();
            actions.add(action);
            JsonObject response = new JsonObject();
            response.add("actions", actions);
            return BackEndServer.Response.ok(response);
        }
        if (account.has("action")) {
            return BackEndServer.Response.ok(pendingAction(request, account));
        }
        if (body.has("password")) {
            sessionId = openSession(account);
        }
        return BackEndServer.Response.ok(passwordToken(account, sessionId));
    }

    private String openSession(JsonObject account) {
        String sessionId = "iam-session-" + (++issued);
        account.getAsJsonArray("sessions").add(sessionId);
        passwordSessions.put(sessionId, account.get("userId").getAsString());
        return sessionId;
    }

    /** The account's pending server action, with the address of its page here (for a ticket that names the account). */
    private JsonObject pendingAction(BackEndServer.Request request, JsonObject account) {
        String ticket = "action-" + (++issued);
        actionPages.put(ticket, account.get("userId").getAsString());
        JsonObject action = new JsonObject();
        action.add("action", account.getAsJsonObject("action").get("action"));
        JsonArray actions = new JsonArray();
        actions.add(action);
        JsonObject response = new JsonObject();
        response.add("actions", actions);
        response.addProperty("session_number", ticket);
        response.addProperty("web_view_url", "http://" + request.header("Host") + "/ras/v1/actions/" + ticket + "?action="
                + URLEncoder.encode(action.get("action").getAsString(), StandardCharsets.UTF_8));
        return response;
    }

    /** Sets the account's (its id or email) pending server action: {"action": name, "title": ..., "text": ...}. */
    private synchronized BackEndServer.Response putAction(BackEndServer.Request request) {
        String id = request.pathParams.get("userId");
        JsonObject account = accounts.values().stream().filter(a -> id.equals(a.get("userId").getAsString())
                || id.equals(a.get("email").getAsString())).findFirst().orElse(null);
        if (account == null) {
            return BackEndServer.Response.error(404, "RAS-404", "No such account");
        }
        JsonObject body = request.jsonBody();
        if (!body.has("action")) {
            return BackEndServer.Response.error(400, "RAS-400", "action is required");
        }
        account.add("action", body);
        return BackEndServer.Response.ok(body);
    }

    /** The action's page: its title and text, and a form that completes it. */
    private synchronized BackEndServer.Response actionPage(BackEndServer.Request request) {
        JsonObject account = accounts.get(String.valueOf(actionPages.get(request.pathParams.get("ticket"))));
        if (account == null || !account.has("action")) {
            return BackEndServer.Response.page(404, EXPIRED_PAGE);
        }
        JsonObject action = account.getAsJsonObject("action");
        String title = html(action.has("title") ? action.get("title").getAsString() : action.get("action").getAsString());
        String redirect = URLEncoder.encode(request.query.getOrDefault("redirect_uri", "https://localhost"), StandardCharsets.UTF_8);
        return BackEndServer.Response.page(200, "<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1><p>"
                + html(action.has("text") ? action.get("text").getAsString() : "") + "</p><form method=\"post\" action=\"/ras/v1/actions/"
                + request.pathParams.get("ticket") + "?redirect_uri=" + redirect + "\"><input type=\"submit\" value=\"Continue\"></form></body></html>");
    }

    /** The page's form: clears the action, opens the account's session and redirects to the app with its token. */
    private synchronized BackEndServer.Response completeAction(BackEndServer.Request request) throws IOException {
        JsonObject account = accounts.get(String.valueOf(actionPages.remove(request.pathParams.get("ticket"))));
        if (account == null || account.remove("action") == null) {
            return BackEndServer.Response.page(404, EXPIRED_PAGE);
        }
        String redirect = request.query.getOrDefault("redirect_uri", "https://localhost");
        return BackEndServer.Response.redirect(redirect + (redirect.contains("?") ? "&" : "?") + "response="
                + URLEncoder.encode(passwordToken(account, openSession(account)).toString(), StandardCharsets.UTF_8));
    }

    private static String html(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** An LOA2 access token for the account's password session, with its direct id token signed here. */
    private JsonObject passwordToken(JsonObject account, String sessionId) throws IOException {
        long now = System.currentTimeMillis();
        JsonObject idClaims = new JsonObject();
        idClaims.addProperty("iss", "standin-ras");
        idClaims.add("sub", account.get("userId"));
        idClaims.addProperty("acr", "LOA2");
        idClaims.addProperty("iat", now / 1000);
        idClaims.addProperty("exp", now / 1000 + 3600);
        idClaims.add("acct", account.get("acct"));
        JsonObject idTokens = new JsonObject();
        idTokens.addProperty("id_token.direct", signedJwt(idClaims));
        JsonArray idTokenList = new JsonArray();
        idTokenList.add(idTokens);
        JsonObject userInput = new JsonObject();
        userInput.add("email", account.get("email"));
        userInput.add("msisdn", account.get("msisdn"));
        JsonObject token = new JsonObject();
        token.addProperty("access_token", "at-" + account.get("userId").getAsString() + "-" + (++issued));
        accessTokens.put(token.get("access_token").getAsString(), account.get("userId").getAsString());
        token.addProperty("access_token_type", "Bearer");
        token.addProperty("access_token_ttl", 3600);
        token.addProperty("sso_session_id", sessionId);
        token.addProperty("sso_session_ttl", httpDate(now + 3_600_000L));
        token.add("user_id", account.get("userId"));
        token.add("userInput", userInput);
        token.add("id_tokens", idTokenList);
        return token;
    }

    private synchronized BackEndServer.Response logout(BackEndServer.Request request) {
        JsonElement sessionId = request.jsonBody().get("sso_session_id");
        JsonObject account = sessionId == null ? null : accounts.get(String.valueOf(passwordSessions.remove(sessionId.getAsString())));
        JsonObject response = new JsonObject();
        response.addProperty("isSignedOut", account == null || account.getAsJsonArray("sessions").remove(sessionId));
        return BackEndServer.Response.ok(response);
    }

    /** The devices (the FIDO client's ids) registered for the account's bio sign-in. */
    synchronized List<String> bioDevices(String userId) {
        List<String> devices = new ArrayList<>();
        JsonObject account = accounts.get(userId);
        if (account != null && account.has("bioDevices")) {
            account.getAsJsonArray("bioDevices").forEach(device -> devices.add(device.getAsString()));
        }
        return devices;
    }

    /** Whether a user has signed in here with a password and not signed out (account access). */
    synchronized boolean passwordSessionOpen() {
        return !passwordSessions.isEmpty();
    }

    /** Whether the request's bearer token is an id token of a session opened here (network or password sign-in). */
    synchronized boolean signedIn(BackEndServer.Request request) {
        String header = String.valueOf(request.header("Authorization"));
        JsonObject claims = header.startsWith("Bearer ") ? claims(header.substring(7)) : null;
        return claims != null && claims.has("acr");
    }

    /** The account whose password session the request's bearer id token is from, else null. */
    synchronized JsonObject account(BackEndServer.Request request) {
        String header = String.valueOf(request.header("Authorization"));
        JsonObject claims = header.startsWith("Bearer ") ? claims(header.substring(7)) : null;
        return claims != null && "standin-ras".equals(claims.get("iss").getAsString()) ? accounts.get(claims.get("sub").getAsString()) : null;
    }

    /** A BAS error body, whose error_description the app reads. */
    private static BackEndServer.Response uafError(String description) {
        JsonObject error = new JsonObject();
        error.addProperty("error_description", description);
        return BackEndServer.Response.json(401, error);
    }

    /** The DAT service's error body, whose error_code the app reads. */
    private static BackEndServer.Response datError(String errorCode, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("error_code", errorCode);
        error.addProperty("error_description", description);
        return BackEndServer.Response.json(400, error);
    }

    private synchronized BackEndServer.Response pushRequest(BackEndServer.Request request) {
        JsonObject stored = requests.get(request.pathParams.get("requestId"));
        if (stored == null) {
            return BackEndServer.Response.error(404, "PUSH-404", "No such push request");
        }
        boolean expired = isExpired(stored);
        JsonObject result = new JsonObject();
        result.addProperty("status", expired && "pending".equals(stored.get("status").getAsString())
                ? "expired" : stored.get("status").getAsString());
        result.addProperty("isExpired", expired);
        result.addProperty("createdAt", httpDate(stored.get("createdAtMillis").getAsLong()));
        result.addProperty("expiresIn", httpDate(stored.get("expiresAtMillis").getAsLong()));
        result.addProperty("statusDescription", expired ? "The request has expired" : "The request is " + stored.get("status").getAsString());
        result.add("contextSessionId", stored.get("contextSessionId"));
        JsonObject response = new JsonObject();
        response.add("result", result);
        return BackEndServer.Response.ok(response);
    }

    private synchronized BackEndServer.Response answer(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        String requestId = body.has("requestId") ? body.get("requestId").getAsString() : "";
        String status = body.has("status") ? body.get("status").getAsString() : "";
        JsonObject stored = requests.get(requestId);
        if (stored == null) {
            return BackEndServer.Response.error(404, "PUSH-404", "No such push request");
        }
        if (!"approved".equals(status) && !"denied".equals(status)) {
            return BackEndServer.Response.error(400, "PUSH-400", "A push request is approved or denied");
        }
        if (isExpired(stored) || !"pending".equals(stored.get("status").getAsString())) {
            return BackEndServer.Response.error(409, "PUSH-409", "The request is no longer pending");
        }
        stored.addProperty("status", status);
        JsonObject result = new JsonObject();
        result.addProperty("status", status);
        result.addProperty("requestId", requestId);
        JsonObject response = new JsonObject();
        response.add("result", result);
        return BackEndServer.Response.ok(response);
    }

    private BackEndServer.Response validatePin(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        if (body.has("pin") && pin.equals(body.get("pin").getAsString())) {
            JsonObject response = new JsonObject();
            response.addProperty("status", "valid");
            return BackEndServer.Response.ok(response);
        }
        return BackEndServer.Response.error(400, "PIN-400", "The PIN does not match");
    }

    private synchronized BackEndServer.Response updatePassword(BackEndServer.Request request) {
        JsonObject body = request.jsonBody();
        JsonObject data = body.getAsJsonObject("data");
        JsonObject account = data == null || !data.has("userId") ? null : accounts.get(data.get("userId").getAsString());
        if (account == null) {
            return BackEndServer.Response.error(404, "PROFILE-404", "No such account");
        }
        JsonObject keyInfo = body.getAsJsonObject("keyInfo");
        JsonElement session = keyInfo == null ? null : keyInfo.get("sessionId");
        JsonObject result = new JsonObject();
        JsonObject resultData = new JsonObject();
        resultData.addProperty("userId", account.get("userId").getAsString());
        if (session == null || !account.getAsJsonArray("sessions").remove(session)) {
            result.addProperty("status", "invalid_iam_session");
            resultData.addProperty("message", "The IAM session is not open");
            result.add("data", resultData);
            return BackEndServer.Response.json(400, result);
        }
        account.add("password", data.getAsJsonObject("password").get("newPassword"));
        account.addProperty("passwordUpdatedAtMillis", System.currentTimeMillis());
        account.add("sessions", new JsonArray());
        passwordSessions.values().removeIf(account.get("userId").getAsString()::equals);
        result.addProperty("status", "success");
        resultData.addProperty("message", "The password was changed");
        resultData.addProperty("mustChangePassword", false);
        result.add("data", resultData);
        return BackEndServer.Response.ok(result);
    }

    private synchronized BackEndServer.Response genericDevices(BackEndServer.Request request) {
        JsonArray body = com.google.gson.JsonParser.parseString(request.body).getAsJsonArray();
        JsonObject auth = body.get(0).getAsJsonObject();
        JsonObject message = body.size() > 1 && body.get(1).isJsonObject() ? body.get(1).getAsJsonObject() : new JsonObject();
        JsonObject device = devices.get(auth.has("device-id") ? auth.get("device-id").getAsString() : "");
        int authCode = device == null ? 1004
                : auth.has("aka-token") && !device.get("akaToken").getAsString().equals(auth.get("aka-token").getAsString()) ? 1003 : 1000;
        JsonObject appToken = new JsonObject();
        appToken.addProperty("response-code", authCode);
        appToken.addProperty("app-token", authCode == 1000 ? "app-" + device.get("deviceId").getAsString() : "");
        appToken.add("message-id", auth.get("message-id"));
        JsonObject answer = new JsonObject();
        answer.add("message-id", message.get("message-id"));
        String method = message.has("method") ? message.get("method").getAsString() : "";
        if (authCode == 1000 && "getMSISDN".equals(method)) {
            answer.addProperty("response-code", 1000);
            answer.add("msisdn", device.get("msisdn"));
            answer.addProperty("service-fingerprint", "fp-" + device.get("deviceId").getAsString());
        } else if (authCode == 1000 && "manageService".equals(method)) {
            JsonObject item = message.getAsJsonObject("service-item");
            String service = item.get("service-name").getAsString();
            JsonObject instances = device.getAsJsonObject("instances");
            if (message.get("operation").getAsInt() == 0) {
                boolean known = ("fp-" + device.get("deviceId").getAsString()).equals(item.get("service-fingerprint").getAsString());
                answer.addProperty("response-code", known ? 1000 : 1020);
                if (known) {
                    instances.addProperty(service, "si-" + (++issued));
                }
                JsonObject instance = new JsonObject();
                instance.addProperty("service-name", service);
                instance.add("service-instance-id", instances.get(service));
                instance.add("msisdn", device.get("msisdn"));
                answer.add("service-instance", instance);
            } else {
                JsonElement requested = message.getAsJsonObject("service-instance").get("service-instance-id");
                boolean provisioned = instances.has(service) && instances.get(service).equals(requested);
                answer.addProperty("response-code", provisioned ? 1000 : 1021);
                if (provisioned) {
                    JsonObject token = new JsonObject();
                    token.addProperty("service-instance-token", "sit-" + requested.getAsString() + "-" + (++issued));
                    token.addProperty("expiration-time", httpDate(System.currentTimeMillis() + 3_600_000L));
                    answer.add("instance-token", token);
                }
            }
        } else if (authCode == 1000 && "managePushToken".equals(method)) {
            device.add("pushToken", message.get("push-token"));
            answer.addProperty("response-code", 1000);
        } else {
            answer.addProperty("response-code", authCode == 1000 ? 1005 : authCode);
        }
        JsonArray response = new JsonArray();
        response.add(appToken);
        response.add(answer);
        return BackEndServer.Response.ok(response);
    }

    private static boolean isExpired(JsonObject stored) {
        return System.currentTimeMillis() >= stored.get("expiresAtMillis").getAsLong();
    }

    private static String httpDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}
