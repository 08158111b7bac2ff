/*
 * Bridges UAF ASM requests to a pluggable authenticator kernel: initialize loads the matcher and
 * kernel named by the descriptor, then builds the AKProcessor, the registration database,
 * anti-hammering and the extension manager that the other public methods dereference. register and
 * authenticate follow one path: identify the caller by a SHA-256 of its signing certificate,
 * validate the input, run the extension processors, verify the user through the matcher (for
 * authenticate, optionally after a transaction screen), then build a kernel request and store or
 * return its result as JSON. A single-permit semaphore serialises database and kernel work;
 * matcher and selection UI steps run with the permit released, and helpers such as
 * deregisterKeyHandle, collectKeyHandles, signWithAk and mergeRegistrations expect their caller to
 * already hold it. Per-request values live in fields (callerId, tcDisplayResponse, showWhenLocked)
 * that later helpers read instead of taking them as parameters.
 */
package com.dorrotro.android.client.asm.core.uaf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.fido.android.framework.tm.core.prov.CryptoModule;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dorrotro.android.client.asm.api.AsmException;
import com.dorrotro.android.client.asm.api.UserVerification;
import com.dorrotro.android.client.asm.api.uaf.json.ASMResponse;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticateIn;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticateOut;
import com.dorrotro.android.client.asm.api.uaf.json.AuthenticatorInfo;
import com.dorrotro.android.client.asm.api.uaf.json.DeregisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.DisplayPNGCharacteristicsDescriptor;
import com.dorrotro.android.client.asm.api.uaf.json.Extension;
import com.dorrotro.android.client.asm.api.uaf.json.GetRegistrationsOut;
import com.dorrotro.android.client.asm.api.uaf.json.RegisterIn;
import com.dorrotro.android.client.asm.api.uaf.json.RegisterOut;
import com.dorrotro.android.client.asm.api.uaf.json.Version;
import com.dorrotro.android.client.asm.authenticator.KsUafAuthenticatorKernel;
import com.dorrotro.android.client.asm.core.GetInfoParams;
import com.dorrotro.android.client.asm.core.MatcherParamsHelper;
import com.dorrotro.android.client.asm.core.shared.DescriptorLoader;
import com.dorrotro.android.client.asm.extensions.KeyAttestation;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorKernel;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.asm.sdk.UVTMatcherOutParams;
import com.dorrotro.android.client.extension.ExtensionManager;
import com.dorrotro.android.client.extension.IExtensionProcessor;
import com.dorrotro.android.client.utils.Charsets;
import com.dorrotro.android.client.utils.JsonObjectAdapter;
import com.dorrotro.android.client.utils.Logger;
import com.dorrotro.android.client.utils.Outcome;
import com.dorrotro.android.client.utils.TransactionUIFactory;
import com.dorrotro.android.client.utils.UserSelectionUIFactory;
import com.dorrotro.android.uaf.asmcore.AKProcessor;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabase;
import com.dorrotro.android.uaf.asmcore.AuthenticatorDatabaseFactory;
import com.dorrotro.android.uaf.extensions.ExtensionList;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Constructor;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Per-authenticator state holder; as the AntiHammering erase callback, onErase deregisters every
 * stored registration. All public operations except the constructor dereference fields that only
 * initialize sets.
 */
public class AuthenticatorCore implements AntiHammering.IEraseCallback
{
    /**
     * Shared by all instances; getAsmToken fills a new ASM token from it.
     */
    public static final SecureRandom random = new SecureRandom();
    /**
     * Process-wide counter behind the key ids that enrollUser hands to the matcher; each call
     * increments it and formats the value as eight hex digits, so the first value is "00000001".
     * Past Integer.MAX_VALUE it wraps negative and prints as "80000000" and upward.
     */
    public static final AtomicInteger keyIdCounter = new AtomicInteger(0);

    public final IAuthenticatorDescriptor descriptor;
    /**
     * Assigned only by initialize; resource lookups, getCallerId calls and the fallback UI context
     * all read it.
     */
    protected Context mContext = null;

    /**
     * Created by initDatabase; for roaming authenticators many paths skip it, but
     * hasRegistrations, getAKConfig and the ASM token still go through it.
     */
    public AuthenticatorDatabase database = null;
    public AKProcessor akProcessor = null;
    public AKProcessor.AkAuthnrInfo authnrInfo = null;
    /**
     * SHA-256 digest of the current caller's first signing certificate, or null when the lookup
     * failed. register, authenticate, getRegistrations and deregister overwrite it at entry, and
     * processRegistration, signWithAk, collectKeyHandles, selectUsername and deregisterKeyHandle
     * read it from here, so it reflects the request that most recently set it.
     */
    public byte[] callerId = null;
    /**
     * Written by verifyUser when a transaction is confirmed; authenticate copies it into a local
     * right after verifyUser returns and passes that copy to signWithAk.
     */
    public TCDisplayResponse tcDisplayResponse = null;

    /**
     * Built only for non-roaming authenticators; stays null for roaming ones and is handed to the
     * matcher parameter helpers either way.
     */
    public AntiHammering antiHammering = null;
    public IMatcher matcher = null;
    public ExtensionManager extensionManager = null;

    public final Gson gson = JsonObjectAdapter.GsonBuilder().create();

    public IAuthenticatorKernel authenticatorKernel = null;

    /**
     * Turned on by authenticate when the showWhenLocked extension arrives and never turned off in
     * this class, so it stays true for later requests on the same instance; forwarded to the
     * transaction UI and the username selection UI.
     */
    public boolean showWhenLocked = false;

    /**
     * One permit, not reentrant: a thread that already holds it and calls acquireLock again
     * blocks, which is why the helpers that run under it never acquire it themselves.
     */
    public final Semaphore semaphore = new Semaphore(1);

    public AuthenticatorCore(IAuthenticatorDescriptor descriptor)
    {
        this.descriptor = descriptor;
    }

    /**
     * Blocks until the permit is free and maps an interrupt to a CANCELED AsmException. Callers
     * invoke it just before the try whose finally releases the permit, so a failed acquire never
     * releases a permit it did not take.
     */
    public final void acquireLock()
    {
        try
        {
            semaphore.acquire();
        }
        catch (InterruptedException e)
        {
            throw new AsmException(Outcome.CANCELED,
                    "The processing was interrupted", e);
        }
    }

    /**
     * Re-reads the kernel's info for the cached AAID and copies the refreshed fields into the
     * cached authnrInfo, then returns that same cached generalInfo object, so repeated calls
     * mutate and return one instance.
     */
    public AuthenticatorInfo getInfo()
    {
        // Queried before taking the permit; only the database index update and the enrollment
        // check below need it.
        AKProcessor.AkAuthnrInfo tempAuthnrInfo = akProcessor.getAKInfo(authnrInfo.generalInfo.aaid);

        acquireLock();
        try
        {
            // The index is switched first because checkUserEnrolled may fall back to
            // database.hasRegistrations, which must query under the refreshed index.
            database.setAuthenticatorIndex(tempAuthnrInfo.generalInfo.authenticatorIndex);
            authnrInfo.generalInfo.isUserEnrolled = checkUserEnrolled();
        }
        finally
        {
            semaphore.release();
        }

        // additionalInfo is replaced wholesale; its expectAPPID flag later decides whether app ids
        // are sent to the kernel.
        authnrInfo.additionalInfo = tempAuthnrInfo.additionalInfo;

        // Update later used information
        AuthenticatorInfo generalInfo = authnrInfo.generalInfo;
        generalInfo.authenticatorIndex = tempAuthnrInfo.generalInfo.authenticatorIndex;
        generalInfo.asmVersions = tempAuthnrInfo.generalInfo.asmVersions;
        generalInfo.assertionScheme = tempAuthnrInfo.generalInfo.assertionScheme;
        generalInfo.authenticationAlgorithm = tempAuthnrInfo.generalInfo.authenticationAlgorithm;
        generalInfo.attestationTypes = tempAuthnrInfo.generalInfo.attestationTypes;
        generalInfo.supportedExtensionIDs = tempAuthnrInfo.generalInfo.supportedExtensionIDs;

        generalInfo.keyProtection = tempAuthnrInfo.generalInfo.keyProtection;
        generalInfo.matcherProtection = tempAuthnrInfo.generalInfo.matcherProtection;
        generalInfo.isSecondFactorOnly = tempAuthnrInfo.generalInfo.isSecondFactorOnly;
        generalInfo.isRoamingAuthenticator = tempAuthnrInfo.generalInfo.isRoamingAuthenticator;

        generalInfo.tcDisplay = tempAuthnrInfo.generalInfo.tcDisplay;
        generalInfo.tcDisplayContentType = tempAuthnrInfo.generalInfo.tcDisplayContentType;
        generalInfo.tcDisplayPNGCharacteristics =
                tempAuthnrInfo.generalInfo.tcDisplayPNGCharacteristics;

        // The attachment hint is read from the kernel on every call and converted to its UAF
        // value.
        generalInfo.attachmentHint = IAuthenticatorKernel.AttachmentHint
                .getUafValue(authenticatorKernel.getAttachmentHint());

        // Description and title come from resource ids in the descriptor, resolved against the
        // context stored by initialize.
        generalInfo.description = mContext.getString(descriptor.getDescription());
        generalInfo.title = mContext.getString(descriptor.getTitle());

        return authnrInfo.generalInfo;
    }

    /**
     * Validates the request, enrolls the user through the matcher without the permit, then under
     * the permit asks the kernel to register, stores the new registration record and returns the
     * assertion. Once past input validation, every AsmException is rethrown carrying only its
     * outcome, and postProcessAK runs on both success and failure.
     */
    public ASMResponse register(RegisterIn data,
                                final @NonNull List<Extension> inAsmExtensions,
                                final Activity callerActivityContext, final String callerPkgName)
    {
        final Semaphore semaphore = this.semaphore;
        Logger.startTimer("AuthenticatorCore", "register");

        // getCallerId returns null when the package cannot be resolved; encodeToString then
        // dereferences that null array and the request ends with a NullPointerException instead of
        // an ASM outcome.
        final byte[] callerId = getCallerId(mContext, callerPkgName);
        this.callerId = callerId;
        // URL-safe alphabet with no wrapping or padding, so the 32-byte digest becomes a
        // 43-character id; the same encoding is used for every caller id lookup in the database.
        final String comboCallerId = Base64.encodeToString(callerId,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        try
        {
            final ASMResponse response = new ASMResponse();

            // These checks sit outside the inner try, so their exceptions keep their message and
            // postProcessAK is not called for them.
            if (!data.isValid())
            {
                Logger.e("AuthenticatorCore", "Invalid RegisterIn params");
                throw new AsmException(Outcome.FAILURE, "Invalid RegisterIn params");
            }

            boolean isValid = true;
            // A single null or invalid entry rejects the whole request; an empty list passes.
            for (Extension extension : inAsmExtensions)
            {
                if (null == extension || !extension.isValid())
                {
                    isValid = false;
                    break;
                }
            }

            if (!isValid)
            {
                Logger.e("AuthenticatorCore", "Invalid inAsmExtensions");
                throw new AsmException(Outcome.FAILURE, "Invalid inAsmExtensions");
            }

            Logger.d("AuthenticatorCore", String.format("AppID for Register: %s", data.appID));
            try
            {
                // Prepare final challenge to be used
                byte[] preparedFinalChallenge = akProcessor.prepareFinalChallenge(data.finalChallenge);
                if (preparedFinalChallenge == null)
                {
                    throw new AsmException(Outcome.FAILURE, "Value \"finalChallenge\" is null");
                }

                // Process extensions
                ExtensionList ksExtensions = new ExtensionList(inAsmExtensions);
                HashMap<IExtensionProcessor.ExtProcParamKey, String> ksExtensionResults = new HashMap<>();
                // Processors may put results into the map; only the presence of the
                // KS_ATTESTATION_KEY key, not its value, decides whether an attestation challenge
                // is built.
                extensionManager.start(
                        ksExtensions,
                        ksExtensionResults);

                // Generate attestation challenge
                byte[] kSAttestationChallenge = null;
                if (ksExtensionResults.containsKey(IExtensionProcessor.ExtProcParamKey.KS_ATTESTATION_KEY))
                {
                    // Request attestation certificate chain
                    Logger.i("AuthenticatorCore", "Request attestation certificate chain");

                    try
                    {
                        // The challenge is SHA-256 over the UTF-8 bytes of the original
                        // finalChallenge string, not over the prepared bytes; a missing algorithm
                        // becomes FAILURE.
                        MessageDigest digest = MessageDigest.getInstance("SHA256");
                        kSAttestationChallenge = digest.digest(data.finalChallenge.getBytes(Charsets.utf8Charset));
                    }
                    catch (NoSuchAlgorithmException e)
                    {
                        Logger.e("AuthenticatorCore", "Failed to calculate nonce", e);
                        throw new AsmException(Outcome.FAILURE, "Failed to calculate nonce");
                    }
                }

                // Register prompt text resource
                addPromptExtension(ksExtensions,
                        mContext.getString(2132023582));

                // Convert the extensions to be forwarded to the AK
                ArrayList<IMatcher.Extension> asmExtensions = new ArrayList<>();
                // Conversion runs after addPromptExtension so the generated prompt extension is
                // forwarded and the oobdomain entry is not; each data string is sent as its UTF-8
                // bytes.
                for (Extension ext : ksExtensions.getExtensions())
                {
                    Logger.i("AuthenticatorCore", String.format("Extension %s will be forwarded to AK", ext.id));
                    IMatcher.Extension asmExt = new IMatcher.Extension();
                    asmExt.fail_if_unknown = ext.fail_if_unknown;
                    asmExt.id = ext.id;
                    asmExt.data = ext.data.getBytes(Charsets.utf8Charset);
                    asmExtensions.add(asmExt);
                }

                // Runs without the permit; enrollUser takes it only to read hasRegistrations, so
                // other requests are not blocked while matcher.register runs.
                final UserVerifyResponse userVerifyResponse = enrollUser(
                        preparedFinalChallenge, callerActivityContext, asmExtensions,
                        comboCallerId, data);

                if (userVerifyResponse.getOutcome() != Outcome.SUCCESS)
                {
                    Logger.e("AuthenticatorCore", "Failed to enroll user");
                    throw new AsmException(Outcome.ACCESS_DENIED, "Failed to enroll user");
                }

                Logger.i("AuthenticatorCore", String.format(
                        "Is AppID expected: %s, is RoamingAuthenticator: %s",
                        authnrInfo.additionalInfo.expectAPPID,
                        authnrInfo.generalInfo.isRoamingAuthenticator));

                AKProcessor.AKResponseParams akResp;

                // Everything from the kernel call to storing the record runs under one permit
                // hold, so no other request sees a half-stored registration.
                acquireLock();
                try
                {
                    akResp = processRegistration(data, userVerifyResponse,
                            preparedFinalChallenge, kSAttestationChallenge, asmExtensions);

                    // Kernel-supplied config is stored before the outcome is checked, so it
                    // persists even when registration fails; roaming authenticators keep no config
                    // here.
                    byte[] additionalInfoToBeStored = akResp.additionalAKInfoToBeStored;
                    if (null != additionalInfoToBeStored && !authnrInfo.generalInfo.isRoamingAuthenticator)
                    {
                        database.storeAKConfig(Base64.encodeToString(additionalInfoToBeStored,
                                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    }

                    /* AK must return SUCCESS Outcome */
                    if (akResp.getOutcome() != Outcome.SUCCESS)
                    {
                        Logger.e("AuthenticatorCore", "AK failed to register");
                        // The config is reset to an empty string only when no registration is
                        // left, so config shared with existing registrations survives a failed
                        // attempt.
                        if (!database.hasRegistrations())
                        {
                            if (!authnrInfo.generalInfo.isRoamingAuthenticator)
                            {
                                database.storeAKConfig("");
                            }
                        }

                        throw new AsmException(akResp.getOutcome(), "AK failed to register");
                    }

                    // regRecord and akResp.regToBeStored are the same object; it is stamped with
                    // caller id, app id and wall-clock time, and mergeRegistrations later keeps
                    // the newest timeStamp per username.
                    AuthenticatorDatabase.RegistrationRecord regRecord = akResp.regToBeStored;
                    regRecord.callerID = comboCallerId;
                    regRecord.appID = data.appID;
                    regRecord.timeStamp = System.currentTimeMillis();

                    // enrollUser encoded the matcher's user id with Base64.DEFAULT; decoding here
                    // only validates it, and a malformed value becomes INVALID_MESSAGE.
                    if (userVerifyResponse.userId != null
                            && !userVerifyResponse.userId.equals(""))
                    {
                        Logger.d("AuthenticatorCore", "UserID is not null");
                        try
                        {
                            Base64.decode(userVerifyResponse.userId, Base64.DEFAULT);
                        }
                        catch (IllegalArgumentException iae)
                        {
                            throw new AsmException(Outcome.INVALID_MESSAGE);
                        }

                        akResp.regToBeStored.userID = userVerifyResponse.userId;
                    }

                    // Roaming authenticators keep no local records; the kernel holds their state.
                    if (!authnrInfo.generalInfo.isRoamingAuthenticator)
                    {
                        // Stashed matcher data is keyed by the hex key id enrollUser generated,
                        // and must move to the record before it is added.
                        database.transferStashedData(userVerifyResponse.matcherInParams.getKeyId(),
                                akResp.regToBeStored);
                        database.addRegistration(akResp.regToBeStored);
                    }

                    RegisterOut out = new RegisterOut();
                    out.assertion = akResp.assertion;
                    out.assertionScheme = authnrInfo.generalInfo.assertionScheme;
                    HashMap<IExtensionProcessor.ExtProcParamKey, String> extraData = new HashMap<>();
                    // KSAttestationX509 is passed whether or not attestation was requested, so it
                    // may be null.
                    extraData.put(IExtensionProcessor.ExtProcParamKey.KS_ATTESTATION_KEY, akResp.KSAttestationX509);
                    extensionManager.finish(new ExtensionList(response.exts), extraData);
                    // gson.toJsonTree returns a JsonElement; serialising a RegisterOut object
                    // yields an object node, so the cast holds.
                    response.responseData = (JsonObject) gson.toJsonTree(out);
                    response.setOutcome(Outcome.SUCCESS);
                }
                finally
                {
                    semaphore.release();
                }

                return response;
            }
            catch (AsmException e)
            {
                // Only the outcome survives the rethrow; the message, cause and any extensions set
                // by checkMatcherResult are dropped.
                if (e.error().equals(Outcome.CANCELED))
                {
                    Logger.w("AuthenticatorCore", "User cancelled to register UAF");
                }
                else
                {
                    Logger.e("AuthenticatorCore", "Failed to register UAF credentials", e);
                }

                throw new AsmException(e.error());
            }
            finally
            {
                // Runs after every attempt that got past input validation, including ones that
                // failed before any kernel call.
                akProcessor.postProcessAK();
            }
        }
        finally
        {
            Logger.endTimer("AuthenticatorCore", "register");
        }
    }

    /**
     * Verifies the user (optionally after a transaction confirmation screen), signs with the
     * kernel over the caller's key handles, and if the kernel returns usernames instead of an
     * assertion, lets the user pick one and signs again with that single handle. AsmExceptions are
     * rethrown unchanged, after removing this caller's registrations for the app when the outcome
     * says the user or key is gone.
     */
    public ASMResponse authenticate(AuthenticateIn data, @NonNull List<Extension> inAsmExtensions,
                                    Activity callerActivityContext, String callerPkgName)
    {
        final Semaphore semaphore = this.semaphore;
        Logger.startTimer("AuthenticatorCore", "authenticate");

        final byte[] callerId = getCallerId(mContext, callerPkgName);
        this.callerId = callerId;
        final String comboCallerId = Base64.encodeToString(callerId,
                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

        // Assigned inside the try and returned only after the timer is stopped.
        final ASMResponse response;

        try
        {
            response = new ASMResponse();

            if (!data.isValid())
            {
                Logger.e("AuthenticatorCore", "Invalid AuthenticateIn params");
                throw new AsmException(Outcome.FAILURE, "Invalid AuthenticateIn params");
            }

            // Second-factor authenticators need explicit key ids; a null or empty list gives
            // ACCESS_DENIED before any UI appears.
            if (authnrInfo.generalInfo.isSecondFactorOnly
                    && (null == data.keyIDs || data.keyIDs.size() == 0))
            {
                Logger.e("AuthenticatorCore", "AuthenticateIn.keyIDs " +
                        "should not be empty for Second Factor authenticator");
                throw new AsmException(Outcome.ACCESS_DENIED, "Invalid AuthenticateIn params");
            }

            boolean isValid = true;
            for (Extension extension : inAsmExtensions)
            {
                if (null == extension || !extension.isValid())
                {
                    isValid = false;
                    break;
                }
            }

            if (!isValid)
            {
                Logger.e("AuthenticatorCore", "Invalid inAsmExtensions");
                throw new AsmException(Outcome.FAILURE, " Invalid ASM Extensions");
            }

            boolean userEnrolled;

            // The enrollment result is acted on inside the next try so a USER_NOT_ENROLLED outcome
            // reaches the catch and clears this caller's registrations for the app.
            acquireLock();
            try
            {
                userEnrolled = checkUserEnrolled();
            }
            finally
            {
                semaphore.release();
            }

            // The AK is post-processed once it has been asked to sign
            boolean akSignCalled = false;
            try
            {
                if (!userEnrolled)
                {
                    Logger.e("AuthenticatorCore", "User is not enrolled");
                    throw new AsmException(Outcome.USER_NOT_ENROLLED, "User is not enrolled");
                }

                // Prepare final challenge to be used
                byte[] preparedFinalChallenge = akProcessor.prepareFinalChallenge(data.finalChallenge);
                if (preparedFinalChallenge == null)
                {
                    throw new AsmException(Outcome.FAILURE, "Value \"finalChallenge\" is null");
                }

                // Create extensions that will be sent
                ExtensionList ksExtensionList = new ExtensionList(inAsmExtensions);

                // Call extensions
                HashMap<IExtensionProcessor.ExtProcParamKey, String> extensionResults = new HashMap<>();
                extensionManager.start(ksExtensionList, extensionResults);

                // Prompt text resources for authentication without and with transaction
                String dialogText = mContext.getString(
                        null == data.transaction || data.transaction.size() == 0 ?
                                2132023585
                                : 2132023588);

                addPromptExtension(ksExtensionList, dialogText);

                // Convert the extensions to be forwarded to the AK
                ArrayList<IMatcher.Extension> asmExtensions = new ArrayList<>();

                for (Extension ext : ksExtensionList.getExtensions())
                {
                    Logger.i("AuthenticatorCore", String.format("Extension %s will be forwarded to AK", ext.id));

                    IMatcher.Extension asmExt = new IMatcher.Extension();
                    asmExt.fail_if_unknown = ext.fail_if_unknown;
                    asmExt.id = ext.id;
                    asmExt.data = ext.data.getBytes(Charsets.utf8Charset);
                    asmExtensions.add(asmExt);

                    // An exact id match turns the instance flag on; it is read by verifyUser and
                    // selectUsername.
                    if (ext.id.equals("dorrotro.showWhenLocked"))
                    {
                        showWhenLocked = true;
                    }
                }

                UserVerifyResponse userVerifyResponse;
                TCDisplayResponse tcDisplayResponse;

                byte[] tcDisplayContent = null;

                // UserAuthenticate step
                AuthenticateIn.Transaction displayTransaction = null;
                // Without transactions verifyUser is given null content, so it skips the
                // transaction UI and only runs the matcher, leaving tcDisplayResponse null here.
                if (null == data.transaction || data.transaction.size() == 0)
                {
                    tcDisplayResponse = null;
                    userVerifyResponse = verifyUser(null, null,
                            preparedFinalChallenge, callerActivityContext,
                            asmExtensions, comboCallerId, data);
                }
                else
                {
                    // Takes the first transaction whose content type equals the authenticator's
                    // tcDisplayContentType. Plain text matches directly; PNG also needs an equal
                    // characteristics descriptor. For example, with an image/png authenticator and
                    // transactions [text/plain, image/png with matching characteristics], the
                    // first is skipped and the second chosen.
                    for (AuthenticateIn.Transaction trObj : data.transaction)
                    {
                        if (!authnrInfo.generalInfo.tcDisplayContentType.equals(trObj.contentType))
                        {
                            continue;
                        }
                        if (trObj.contentType.equals("text/plain"))
                        {
                            displayTransaction = trObj;
                            break;
                        }
                        else if (trObj.contentType.equals("image/png"))
                        {
                            for (DisplayPNGCharacteristicsDescriptor dis :
                                    authnrInfo.generalInfo.tcDisplayPNGCharacteristics)
                            {
                                if (dis.equals(trObj.tcDisplayPNGCharacteristics))
                                {
                                    displayTransaction = trObj;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            // A transaction whose content type matches the authenticator but is
                            // neither supported kind fails the whole request.
                            throw new AsmException(Outcome.FAILURE, "Invalid transaction content type");
                        }

                        // Needed after the PNG branch, whose break only left the descriptor loop.
                        if (displayTransaction != null)
                        {
                            break;
                        }
                    }

                    // No matching transaction, or one with null or empty content, ends with
                    // FAILURE before any UI is shown.
                    if (displayTransaction == null
                            || displayTransaction.content == null
                            || displayTransaction.content.equals(""))
                    {
                        throw new AsmException(Outcome.FAILURE,
                                "No proper transaction is found in the request.");
                    }

                    userVerifyResponse = verifyUser(
                            displayTransaction.contentType, displayTransaction.content,
                            preparedFinalChallenge, callerActivityContext, asmExtensions,
                            comboCallerId, data);

                    // Cancellation is reported with its own outcome rather than being turned into
                    // ACCESS_DENIED below.
                    if (userVerifyResponse.getOutcome() == Outcome.CANCELED
                            || userVerifyResponse.getOutcome() == Outcome.SYSTEM_CANCELED)
                    {
                        Logger.w("AuthenticatorCore", "Transaction cancelled by user");
                        throw new AsmException(userVerifyResponse.getOutcome(),
                                "Transaction cancelled by user");
                    }

                    // verifyUser stored the transaction result in the field; it is copied here so
                    // the following steps use this request's value.
                    tcDisplayResponse = this.tcDisplayResponse;

                    // Both branches decode the same URL-safe Base64 text into the bytes handed to
                    // the kernel; a decoding that yields zero bytes is rejected after the user has
                    // already seen the screen.
                    tcDisplayContent = displayTransaction.contentType.equals("image/png")
                            ? Base64.decode(displayTransaction.content,
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)
                            : Base64.decode(displayTransaction.content.getBytes(Charsets.utf8Charset),
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

                    if (tcDisplayContent.length == 0)
                    {
                        Logger.e("AuthenticatorCore", "Nothing to display");
                        throw new AsmException(Outcome.FAILURE, "Nothing to display");
                    }
                }

                // Any remaining non-success outcome from verification becomes ACCESS_DENIED.
                if (userVerifyResponse.getOutcome() != Outcome.SUCCESS)
                {
                    Logger.e("AuthenticatorCore", "User is not verified");
                    throw new AsmException(Outcome.ACCESS_DENIED, "User is not verified");
                }

                // Add the extension output parameters
                if (userVerifyResponse.extensions != null)
                {
                    asmExtensions.addAll(userVerifyResponse.extensions);
                }

                AKProcessor.AKResponseParams akResp;
                ArrayList<String> keyHandles;
                acquireLock();
                try
                {
                    // Throws ACCESS_DENIED for a non-roaming caller with no stored registration
                    // for this app and the requested key ids.
                    keyHandles = collectKeyHandles(data);

                    // The last argument only reports whether extension processing produced an
                    // attestation key entry; signWithAk then sends an empty attestation challenge.
                    akResp = signWithAk(tcDisplayContent, tcDisplayResponse,
                            data, userVerifyResponse, preparedFinalChallenge,
                            asmExtensions, keyHandles,
                            extensionResults.containsKey(IExtensionProcessor.ExtProcParamKey.KS_ATTESTATION_KEY));
                }
                finally
                {
                    semaphore.release();
                }

                akSignCalled = true;

                // A null assertion means the kernel returned candidate usernames instead of
                // signing, so one must be chosen and the request resent.
                if (null == akResp.assertion)
                {
                    // An empty candidate list also guarantees selectUsername below gets at least
                    // one entry.
                    if (akResp.usernames.size() == 0)
                    {
                        Logger.e("AuthenticatorCore", "No keyhandle returned");
                        throw new AsmException(Outcome.ACCESS_DENIED, "No keyhandle returned");
                    }

                    if (authnrInfo.generalInfo.isSecondFactorOnly)
                    {
                        Logger.e("AuthenticatorCore", "No assertion is returned " +
                                "for this second factor authenticator");
                        throw new AsmException(Outcome.ACCESS_DENIED, "No assertion is returned " +
                                "for this second factor authenticator");
                    }

                    // Select username here
                    Username selectedUsername = selectUsername(akResp.usernames, data, callerActivityContext);
                    // signWithAk empties this list as it sends batches; clearing and adding leaves
                    // exactly the chosen handle for the second request.
                    keyHandles.clear();
                    keyHandles.add(selectedUsername.keyHandle);

                    acquireLock();
                    try
                    {
                        akResp = signWithAk(tcDisplayContent, tcDisplayResponse,
                                data, userVerifyResponse, preparedFinalChallenge,
                                asmExtensions, keyHandles,
                                extensionResults.containsKey(IExtensionProcessor.ExtProcParamKey.KS_ATTESTATION_KEY));
                    }
                    finally
                    {
                        semaphore.release();
                    }
                }

                AuthenticateOut out = new AuthenticateOut();
                out.assertion = akResp.assertion;
                out.assertionScheme = authnrInfo.generalInfo.assertionScheme;
                HashMap<IExtensionProcessor.ExtProcParamKey, String> extensionContext = new HashMap<>();
                extensionContext.put(IExtensionProcessor.ExtProcParamKey.KS_ATTESTATION_KEY, akResp.KSAttestationX509);
                extensionManager.finish(new ExtensionList(response.exts), extensionContext);
                response.responseData = (JsonObject) gson.toJsonTree(out);
                response.setOutcome(Outcome.SUCCESS);
            }
            catch (AsmException e)
            {
                // Cancel and lockout are only logged as warnings; for missing enrollment or a
                // permanently lost key, every registration of this caller under the app id is
                // removed before rethrowing.
                switch (e.error())
                {
                    case CANCELED:
                        Logger.w("AuthenticatorCore", "User cancelled UAF ASM");
                        break;

                    case USER_LOCKOUT:
                        Logger.w("AuthenticatorCore", "User did too many attempts to authenticate");
                        break;

                    case USER_NOT_ENROLLED:
                    case KEY_DISAPPEARED_PERMANENTLY:
                        database.removeRegistrations(comboCallerId, data.appID);
                        break;

                    default:
                        Logger.e("AuthenticatorCore", "Failed to authenticate the user with authenticator", e);
                        break;
                }

                throw e;
            }
            finally
            {
                // The kernel is post-processed only when signing was attempted, unlike register,
                // which always post-processes.
                if (akSignCalled)
                {
                    akProcessor.postProcessAK();
                }
            }
        }
        finally
        {
            Logger.endTimer("AuthenticatorCore", "authenticate");
        }

        return response;
    }

    /**
     * When an oobdomain extension exists and no prompt extension does, its URL-safe Base64 data is
     * decoded, put into the format and stored as a new prompt extension with fail_if_unknown
     * false. For example, data "YWJj" decodes to "abc"; with format "%s?" the message "abc?" is
     * stored as "YWJjPw". The oobdomain extension is removed in both cases, and without it the
     * list is left untouched.
     */
    public static void addPromptExtension(ExtensionList extensions, String format)
    {
        if (extensions.getExtension("dorrotro.oobdomain") != null)
        {
            if (extensions.getExtension("dorrotro.prompt") == null)
            {
                String oobDomain = new String(Base64.decode(extensions.getExtension(
                                "dorrotro.oobdomain").data,
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                String message = String.format(format, oobDomain);
                extensions.addExtension("dorrotro.prompt",
                        new String(Base64.encode(message.getBytes(Charsets.utf8Charset),
                                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                                Charsets.utf8Charset), false);
            }

            extensions.removeExtension("dorrotro.oobdomain");
        }
    }

    /**
     * The kernel-reported index, widened to long.
     */
    public long getReferenceID()
    {
        return authnrInfo.generalInfo.authenticatorIndex;
    }

    /**
     * Must run before any other call. The order matters: the kernel needs the loaded matcher, the
     * database needs authnrInfo and akProcessor, and loadAuthenticatorInfo needs the database for
     * its enrollment check. Extension processors named by the descriptor are built through their
     * public no-argument constructors, and KeyAttestation is always added after them.
     */
    public void initialize(Context context, IAuthenticatorDescriptor.AAIDInfo selectedAAID)
    {
        final Semaphore semaphore = this.semaphore;
        Logger.i("AuthenticatorCore", "initialize");

        this.mContext = context;

        matcher = DescriptorLoader.loadAuthenticatorUIFromClassName(
                descriptor.getMatcherClass(),
                context,
                ProtocolType.UAF);

        // Get authenticator kernel
        authenticatorKernel = DescriptorLoader.loadAKSelectorFromClassName(
                matcher,
                descriptor,
                context,
                ProtocolType.UAF, selectedAAID).getAuthenticatorKernel();

        // A selector that yields no kernel aborts initialization before any field beyond matcher
        // and authenticatorKernel is set.
        if (authenticatorKernel == null)
        {
            throw new AsmException(Outcome.FAILURE, "LoadAKSelector failed. No AAID Selected");
        }

        akProcessor = new AKProcessor(authenticatorKernel);

        // The info comes from the kernel for the selected AAID; its aaid then names the database
        // group in initDatabase.
        authnrInfo = akProcessor.getAKInfo(selectedAAID.aaid);
        acquireLock();
        try
        {
            // Must precede loadAuthenticatorInfo, whose enrollment check may call
            // database.hasRegistrations.
            initDatabase(context);

            loadAuthenticatorInfo();

            if (!authnrInfo.generalInfo.isRoamingAuthenticator)
            {
                // Passing this makes onErase the callback AntiHammering invokes to erase
                // registrations.
                antiHammering = new AntiHammering(database, this);
            }

            if (!authnrInfo.generalInfo.isRoamingAuthenticator)
            {
                // Stored registrations are checked against the matcher before the instance serves
                // any request.
                database.validateUserRegistrations(matcher);
            }
        }
        finally
        {
            semaphore.release();
        }

        ArrayList<IExtensionProcessor> extensionProcessors = new ArrayList<>();
        ArrayList<String> extensionProcessorClassNames =
                descriptor.getExtensionProcessors();

        try
        {
            if (extensionProcessorClassNames != null)
            {
                for (String className : extensionProcessorClassNames)
                {
                    // Any failure (unknown class, no public no-argument constructor, wrong type)
                    // becomes IllegalArgumentException, and extensionManager stays null.
                    Class<?> c = Class.forName(className);
                    Constructor<?> ctor = c.getConstructor();
                    extensionProcessors.add((IExtensionProcessor)ctor.newInstance());
                }
            }
        }
        catch (Exception ex)
        {
            throw new IllegalArgumentException("Failed to initialize the extension processor", ex);
        }

        // Always present, after the descriptor's processors, whatever the descriptor lists.
        extensionProcessors.add(new KeyAttestation(mContext));

        extensionManager = new ExtensionManager(extensionProcessors);
    }

    /**
     * Lists this caller's registrations grouped by app id, under the permit. AsmExceptions are
     * logged and rethrown; the IllegalArgumentException that buildRegistrationList raises for an
     * empty caller id passes through unlogged.
     */
    public ASMResponse getRegistrations(String callerPkgName)
    {
        final Semaphore semaphore = this.semaphore;
        callerId = getCallerId(mContext, callerPkgName);

        String comboCallerId;

        ASMResponse response = new ASMResponse();

        acquireLock();
        try
        {
            // A null callerId makes this encoding call throw inside the try, and the finally still
            // releases the permit.
            comboCallerId = Base64.encodeToString(callerId, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
            GetRegistrationsOut out = buildRegistrationList(comboCallerId);
            response.responseData = (JsonObject) gson.toJsonTree(out);
            response.setOutcome(Outcome.SUCCESS);
        }
        catch (AsmException e)
        {
            Logger.e("AuthenticatorCore", "Failed to get registrations", e);
            throw e;
        }
        finally
        {
            semaphore.release();
        }

        return response;
    }

    /**
     * Removes one key, or with an empty keyID every key this caller holds for the app id, entirely
     * under the permit. appID must be non-empty and at most 512 characters and keyID non-null,
     * else FAILURE.
     */
    public ASMResponse deregister(DeregisterIn data, @NonNull List<Extension> inAsmExtensions,
                                  String callerPkgName)
    {
        final Semaphore semaphore = this.semaphore;
        Logger.startTimer("AuthenticatorCore", "deregister");

        byte[] callerId = getCallerId(mContext, callerPkgName);
        this.callerId = callerId;

        ASMResponse response = new ASMResponse();
        acquireLock();
        try
        {
            // Validate the request and execute
            if (data.appID == null || data.appID.equals("") || data.appID.length() > 512
                    || data.keyID == null)
            {
                Logger.e("AuthenticatorCore", "Invalid DeregisterIn params");
                throw new AsmException(Outcome.FAILURE, "Invalid DeregisterIn params");
            }

            ASMResponse asmResponse;

            // KeyID is empty - deregister all keyhandles
            if (data.keyID.equals(""))
            {
                response.setOutcome(Outcome.SUCCESS);

                GetRegistrationsOut regsToDeregister =
                        buildRegistrationList(Base64.encodeToString(callerId,
                                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));

                for (GetRegistrationsOut.AppRegistration appReg : regsToDeregister.appRegs)
                {
                    if (!data.appID.equals(appReg.appID))
                    {
                        continue;
                    }

                    for (String keyID : appReg.keyIDs)
                    {
                        // deregisterKeyHandle throws on failure, so one failing key stops the loop
                        // and keys already handled stay removed.
                        asmResponse = deregisterKeyHandle(data.appID, keyID, inAsmExtensions);

                        if (asmResponse.getOutcome() != Outcome.SUCCESS)
                        {
                            response.setOutcome(asmResponse.getOutcome());
                        }
                    }
                }
            }
            // Deregister the requested keyID
            else
            {
                asmResponse = deregisterKeyHandle(data.appID, data.keyID, inAsmExtensions);

                // For a single key the helper's response is returned as is.
                response = asmResponse;
            }
        }
        finally
        {
            semaphore.release();
        }

        Logger.endTimer("AuthenticatorCore", "deregister");

        return response;
    }

    /**
     * Membership test through List.contains, so it relies on Version.equals.
     */
    public boolean hasAsmVersion(Version asmVersion)
    {
        return authnrInfo.generalInfo.asmVersions.contains(asmVersion);
    }

    /**
     * Deregisters every record the database returns, with an empty extension list, under the
     * permit. deregisterKeyHandle looks records up under the caller id currently held in the
     * callerId field, and a throw from it stops the loop.
     */
    @Override
    public void onErase()
    {
        final Semaphore semaphore = this.semaphore;
        acquireLock();
        try
        {
            List<Extension> dummyExtensions = new ArrayList<>();
            for (AuthenticatorDatabase.RegistrationRecord reg : database.getRegistrations())
            {
                deregisterKeyHandle(reg.appID, reg.keyID, dummyExtensions);
            }
        }
        finally
        {
            semaphore.release();
        }
    }


    /**
     * Only non-roaming authenticators whose matcher is not kernel-managed open the matcher's
     * settings; the response is SUCCESS in every case that returns.
     */
    public ASMResponse openSettings()
    {
        ASMResponse response = new ASMResponse();

        if (!authnrInfo.generalInfo.isRoamingAuthenticator)
        {
            MatcherParamsHelper.AuthenticatorMatcherType matcherType = MatcherParamsHelper
                    .getMatcherType(descriptor.isAKManagedMatcher(),
                            authnrInfo.generalInfo.isRoamingAuthenticator,
                            matcher);

            if (matcherType != MatcherParamsHelper.AuthenticatorMatcherType.MATCHER_TYPE_AKMANAGED)
            {
                matcher.settings(MatcherParamsHelper.createMatcherManageInParams(
                        matcher,
                        antiHammering,
                        authnrInfo.generalInfo.aaid));
            }
        }

        response.setOutcome(Outcome.SUCCESS);
        return response;
    }

    /**
     * Trusts the matcher's ENROLLED or NOT_ENROLLED answer. For UNAVAILABLE, a roaming
     * authenticator counts as enrolled and a non-roaming one counts as enrolled only if the
     * database holds any registration. Any other value throws IllegalArgumentException.
     */
    public final boolean checkUserEnrolled()
    {
        switch(matcher.isUserEnrolled())
        {
            case ENROLLED:
                return true;

            case NOT_ENROLLED:
                return false;

            case UNAVAILABLE:
                return authnrInfo.generalInfo.isRoamingAuthenticator || database.hasRegistrations();

            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Opens the store for this AAID together with a CryptoModule for the same group id. For
     * KsUafAuthenticatorKernel, a failed checkDatabase erases the whole store, then the
     * authenticator index is applied.
     */
    public final void initDatabase(Context context)
    {
        final String groupId = authnrInfo.generalInfo.aaid;
        database = AuthenticatorDatabaseFactory.createAuthenticatorStore(
                authnrInfo.generalInfo.isRoamingAuthenticator,
                groupId,
                new CryptoModule(groupId, context),
                context,
                akProcessor);

        if (authenticatorKernel instanceof KsUafAuthenticatorKernel)
        {
            Logger.i("AuthenticatorCore", "Checking the Authenticator Database");

            boolean databaseGood = ((KsUafAuthenticatorKernel) authenticatorKernel).
                    checkDatabase(database);
            if (!databaseGood)
            {
                Logger.w("AuthenticatorCore", "Erasing the Authenticator Database");
                database.eraseDatabase();
            }
        }

        database.setAuthenticatorIndex(authnrInfo.generalInfo.authenticatorIndex);
    }

    /**
     * Copies descriptor and kernel values into the cached info and computes the enrollment flag,
     * so the database must already exist. The icon resource is decoded and re-encoded as PNG;
     * quality 100 is ignored because PNG is lossless. It is stored as a data URL with standard
     * padded Base64, unlike the URL-safe encoding used elsewhere. An undecodable icon leaves the
     * field unchanged and is only logged.
     */
    public final void loadAuthenticatorInfo()
    {
        authnrInfo.generalInfo.userVerification = UserVerification.getUafValue(descriptor.getUserVerification());
        authnrInfo.generalInfo.attachmentHint = IAuthenticatorKernel.AttachmentHint
                .getUafValue(authenticatorKernel.getAttachmentHint());
        authnrInfo.generalInfo.hasSettings = descriptor.hasSettings();
        authnrInfo.generalInfo.isUserEnrolled = checkUserEnrolled();

        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), descriptor.getIcon());
        if (bmp != null)
        {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            authnrInfo.generalInfo.icon = String.format("data:image/png;base64,%s",
                    Base64.encodeToString(byteArray, Base64.NO_WRAP));
        }
        else
        {
            Logger.e("AuthenticatorCore", "Failed to find authenticator icon resource");
        }

        Logger.d("AuthenticatorCore", String.format("Authenticator info:\n%s", authnrInfo.generalInfo));
    }

    /**
     * Caller must hold the permit. For non-roaming authenticators the matching records are looked
     * up, their key handles decoded, and the record removed before the kernel is asked to delete
     * the key, so the local record is gone even if the kernel then fails. Returns SUCCESS or
     * throws an AsmException that keeps only the outcome.
     */
    public final ASMResponse deregisterKeyHandle(String appID, String keyID,
                                                 List<Extension> inAsmExtensions)
    {
        List<byte[]> keyHandles;

        ASMResponse response = new ASMResponse();
        try
        {
            keyHandles = null;

            if (!authnrInfo.generalInfo.isRoamingAuthenticator)
            {
                ArrayList<String> tempKeyIDs = new ArrayList<>();
                tempKeyIDs.add(keyID);

                String comboCallerId = Base64.encodeToString(callerId,
                        Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                List<AuthenticatorDatabase.RegistrationRecord> regs =
                        database.getRegistrations(comboCallerId, appID, tempKeyIDs);
                // keyHandles stays null when no record matches, and is also null for roaming
                // authenticators.
                if (null != regs && regs.size() > 0)
                {
                    keyHandles = new ArrayList<>();

                    for (AuthenticatorDatabase.RegistrationRecord reg : regs)
                    {
                        keyHandles.add(Base64.decode(reg.keyHandle,
                                Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
                    }
                }

                Logger.i("AuthenticatorCore", String.format("Delete registration for callerID: %s", comboCallerId));
                // Removal precedes the kernel call; a kernel failure below does not restore it.
                database.removeRegistration(comboCallerId, appID, keyID);
            }

            // The app id bytes are sent only when the kernel expects them or the authenticator is
            // roaming, matching processRegistration and signWithAk.
            AKProcessor.AKRequestParams params = new AKProcessor.AKRequestParams().setAppID(
                    authnrInfo.additionalInfo.expectAPPID
                            || authnrInfo.generalInfo.isRoamingAuthenticator ?
                            appID.getBytes(Charsets.utf8Charset) : null)
                    .setKeyID(Base64.decode(keyID, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING))
                    .setKHAccessToken(akProcessor.getKHAccessToken(
                            appID, callerId,
                            authnrInfo.generalInfo.isRoamingAuthenticator,
                            getAsmToken(), null))
                    .setAuthenticatorIndex((byte) authnrInfo.generalInfo.authenticatorIndex)
                    .setCmd((short) 13316);

            // Key handles are attached only for kernels that need them for deregistration and may
            // be null when no record matched.
            if (authenticatorKernel.requiresKeyHandleForDereg())
            {
                params.setKeyHandles(keyHandles);
            }

            ExtensionList extensions = new ExtensionList(inAsmExtensions);
            // Unlike register and authenticate, no results map is passed here.
            extensionManager.start(extensions, null);
            if (inAsmExtensions.size() > 0)
            {
                List<IMatcher.Extension> matcherExtensions = new ArrayList<>();

                for (Extension ext : inAsmExtensions)
                {
                    IMatcher.Extension asmExt = new IMatcher.Extension();
                    asmExt.fail_if_unknown = ext.fail_if_unknown;
                    asmExt.id = ext.id;
                    asmExt.data = ext.data.getBytes(Charsets.utf8Charset);

                    Logger.i("AuthenticatorCore", String.format("Extension %s will be forwarded to AK", asmExt.id));

                    matcherExtensions.add(asmExt);
                }

                if (matcherExtensions.size() > 0)
                {
                    params.setExtensions(matcherExtensions);
                }
            }

            try
            {
                // A non-success kernel outcome and any AsmException from the call are rewrapped
                // twice; only the outcome survives, under the outer message.
                AKProcessor.AKResponseParams akResp = akProcessor.processAK(params);

                if (akResp.getOutcome() != Outcome.SUCCESS)
                {
                    throw new AsmException(akResp.getOutcome(), "Dereg call to AK failed.");
                }
            }
            catch (AsmException e)
            {
                throw new AsmException(e.error(), "Deregister call to AK failed");
            }

            // Once the last registration is gone, the stored kernel config is reset to an empty
            // string for non-roaming authenticators.
            if (!database.hasRegistrations() && !authnrInfo.generalInfo.isRoamingAuthenticator)
            {
                database.storeAKConfig("");
            }
        }
        catch (AsmException e)
        {
            throw new AsmException(e.error(), "Failed to delete registration");
        }

        response.setOutcome(Outcome.SUCCESS);
        return response;
    }

    /**
     * Caller must hold the permit. Returns key handles as URL-safe Base64 strings;
     * processKeyHandleBatch decodes them. Roaming authenticators pass the request's key ids
     * through (null gives an empty list); otherwise the handles come from this caller's records
     * for the app id and key ids, and none found gives ACCESS_DENIED.
     */
    public final ArrayList collectKeyHandles(AuthenticateIn data)
    {
        ArrayList<String> keyHandles = new ArrayList<>();

        if (authnrInfo.generalInfo.isRoamingAuthenticator)
        {
            // Roaming authenticators get the key IDs as they are
            if (data.keyIDs != null)
            {
                keyHandles.addAll(data.keyIDs);
            }
        }
        else
        {
            String comboCallerId = Base64.encodeToString(callerId,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            List<AuthenticatorDatabase.RegistrationRecord> registrations =
                    database.getRegistrations(comboCallerId, data.appID, data.keyIDs);

            if (registrations.isEmpty())
            {
                Logger.e("AuthenticatorCore", "No registrations found");
                throw new AsmException(Outcome.ACCESS_DENIED);
            }

            for (AuthenticatorDatabase.RegistrationRecord reg : registrations)
            {
                keyHandles.add(reg.keyHandle);
            }
        }

        return keyHandles;
    }

    /**
     * Caller must hold the permit. Returns the stored token decoded, or creates 32 random bytes,
     * stores them as a 43-character URL-safe Base64 string and returns them. A roaming
     * authenticator with no stored token gets null.
     */
    public final byte[] getAsmToken()
    {
        byte[] bASMToken = null;

        String sASMToken = database.getASMToken();
        if (null == sASMToken)
        {
            if (!authnrInfo.generalInfo.isRoamingAuthenticator)
            {
                // Create new, and save it
                Logger.d("AuthenticatorCore", "Not roaming authenticator setting ASMToken");
                bASMToken = new byte[32];
                random.nextBytes(bASMToken);

                // Store ASMToken as base64
                sASMToken = Base64.encodeToString(bASMToken, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                database.storeASMToken(sASMToken);
            }
        }
        else
        {
            // ASMToken exists - decode it
            bASMToken = Base64.decode(sASMToken, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        }

        return bASMToken;
    }

    /**
     * Caller must hold the permit. Builds the kernel registration request from the verification
     * result and the stored kernel config, then runs it through processAK.
     */
    public final AKProcessor.AKResponseParams processRegistration(
            RegisterIn data, UserVerifyResponse userVerifyResponse,
            byte[] prepFinalChallenge, byte[] attestationChallenge, ArrayList extensions)
    {
        AKProcessor.AKRequestParams akRequestParams = new AKProcessor.AKRequestParams()
                .setAuthenticatorIndex(getAuthenticatorIndex(userVerifyResponse))
                .setAppID(authnrInfo.additionalInfo.expectAPPID
                        || authnrInfo.generalInfo.isRoamingAuthenticator ?
                        data.appID.getBytes(Charsets.utf8Charset) : null)
                .setFinalChallenge(prepFinalChallenge)
                .setKSAttestationChallenge(attestationChallenge)
                .setUserName(data.username.getBytes(Charsets.utf8Charset))
                .setAttestationType(data.attestationType)
                .setKHAccessToken(akProcessor.getKHAccessToken(
                        data.appID, callerId,
                        authnrInfo.generalInfo.isRoamingAuthenticator,
                        getAsmToken(), null))
                .setUserVerifyToken(userVerifyResponse.userVerifyToken);

        // A missing config is sent as an empty array rather than null.
        String akConfig = database.getAKConfig();
        byte[] additionalAKInfo =  (null != akConfig) ?
                Base64.decode(akConfig, (Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) : new byte[0];

        akRequestParams.setAdditionalAKArgument(additionalAKInfo)
                .setMatcherInParams(userVerifyResponse.matcherInParams)
                .setAuthenticatorDescriptor(descriptor)
                .setMatcherType(userVerifyResponse.matcherType)
                .setExtensions(extensions)
                .setCmd((short) 13314);

        return akProcessor.processAK(akRequestParams);
    }

    /**
     * Caller must hold the permit. For each kernel username, finds the database record with the
     * same key handle; usernames without a record are dropped. Per username it keeps the record
     * with the newest timeStamp and queues the others for deregistration. With alice/kh1 at t=100
     * then alice/kh2 at t=200, kh1 is kept first, then replaced by kh2 and kh1 queued; in the
     * reverse order kh1 is queued directly. On equal timestamps the later entry is queued.
     */
    public final void mergeRegistrations(List<Username> usernames,
                                         List<AuthenticatorDatabase.RegistrationRecord> appRegs,
                                         HashMap<String, Username> mergedRegs)
    {
        ArrayList<AuthenticatorDatabase.RegistrationRecord> regsForUnregister = new ArrayList<>();
        for (Username u : usernames)
        {
            String kh = u.keyHandle;
            AuthenticatorDatabase.RegistrationRecord reg = null;
            for (AuthenticatorDatabase.RegistrationRecord r : appRegs)
            {
                if (r.keyHandle.equals(kh))
                {
                    reg = r;
                    break;
                }
            }

            if (reg != null)
            {
                Username mu = mergedRegs.get(u.username);
                if (mu == null || reg.timeStamp > mu.timeStamp)
                {
                    if (mu != null)
                    {
                        AuthenticatorDatabase.RegistrationRecord regToDelete =
                                new AuthenticatorDatabase.RegistrationRecord();

                        // kh now names the previously kept, older handle whose record is to be
                        // removed.
                        kh = mu.keyHandle;
                        AuthenticatorDatabase.RegistrationRecord dup_reg = null;
                        for (AuthenticatorDatabase.RegistrationRecord r : appRegs)
                        {
                            if (r.keyHandle.equals(kh))
                            {
                                dup_reg = r;
                                break;
                            }
                        }

                        if (dup_reg != null)
                        {
                            regToDelete.appID = dup_reg.appID;
                            regToDelete.keyID = dup_reg.keyID;

                            regsForUnregister.add(regToDelete);
                        }

                    }

                    // Overwrites the kernel-supplied object's time with the stored record's, so
                    // later comparisons use database times.
                    u.timeStamp = reg.timeStamp;
                    mergedRegs.put(u.username, u);
                }
                else
                {
                    AuthenticatorDatabase.RegistrationRecord regToDelete =
                            new AuthenticatorDatabase.RegistrationRecord();

                    regToDelete.appID = reg.appID;
                    regToDelete.keyID = reg.keyID;

                    regsForUnregister.add(regToDelete);
                }
            }
        }

        // Deregistration happens after the scan so appRegs is not changed while it is searched; a
        // throw from deregisterKeyHandle stops the remaining removals.
        for (AuthenticatorDatabase.RegistrationRecord r : regsForUnregister)
        {
            ASMResponse asmResponse = deregisterKeyHandle(r.appID, r.keyID,
                    new ArrayList<Extension>());
            if (asmResponse.getOutcome() != Outcome.SUCCESS)
            {
                Logger.e("AuthenticatorCore", "Database cleanup info: Can't delete old registration");
            }
        }
    }

    /**
     * Moves the first size handles out of keyHandles, decoding them into the request, so the
     * caller's list shrinks by size. The request's handle list is cleared after the call so the
     * same request can carry the next batch. Kernel config is stored for non-roaming
     * authenticators before the caller looks at the outcome.
     */
    public final AKProcessor.AKResponseParams processKeyHandleBatch(AKProcessor.AKRequestParams akRequestParams,
                                                                    ArrayList keyHandles, int size)
    {
        // Always takes index 0 and removes it, so handles are consumed in list order.
        for (int i = 0; i < size; i++)
        {
            String kh = (String) keyHandles.get(0);
            akRequestParams.keyHandles.add(Base64.decode(kh, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
            keyHandles.remove(0);
        }

        AKProcessor.AKResponseParams akResponseParams = akProcessor.processAK(akRequestParams);

        akRequestParams.keyHandles.clear();

        byte[] additionalAKInfo = akResponseParams.additionalAKInfoToBeStored;
        if (null != additionalAKInfo && !authnrInfo.generalInfo.isRoamingAuthenticator)
        {
            database.storeAKConfig(Base64.encodeToString(additionalAKInfo,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING));
        }

        return akResponseParams;
    }

    /**
     * Caller must hold the permit. Builds one kernel request and sends the handles in batches,
     * throwing with the kernel's outcome on any failed batch. Only the final batch's response is
     * returned, with the usernames from earlier batches appended to its own; earlier assertions
     * are not kept.
     */
    public final AKProcessor.AKResponseParams signWithAk(byte[] tcDisplayContent,
                                                         TCDisplayResponse tcDisplayResponse,
                                                         AuthenticateIn data,
                                                         UserVerifyResponse userVerifyResponse,
                                                         byte[] preparedFinalChallenge,
                                                         ArrayList extensions,
                                                         ArrayList keyHandles,
                                                         boolean KSAttestationRequested)
    {
        AKProcessor.AKResponseParams akResp;

        Logger.startTimer("AuthenticatorCore", "AK Sign");
        try
        {
            AKProcessor.AKRequestParams akRequestParams = new AKProcessor.AKRequestParams();
            akRequestParams
                    .setCmd((short) 13315)
                    .setAppID(authnrInfo.additionalInfo.expectAPPID
                                    || authnrInfo.generalInfo.isRoamingAuthenticator ?
                            data.appID.getBytes(Charsets.utf8Charset) : null)
                    .setKHAccessToken(akProcessor.getKHAccessToken(
                            data.appID, callerId,
                            authnrInfo.generalInfo.isRoamingAuthenticator,
                            getAsmToken(), null))
                    .setTransaction(tcDisplayContent)
                    .setTransactionConfirmationToken(tcDisplayResponse != null ?
                            tcDisplayResponse.tcToken : null)
                    .setUserVerifyToken(userVerifyResponse.userVerifyToken);

            String akConfig = database.getAKConfig();
            byte[] additionalAKInfo =  (null != akConfig) ?
                    Base64.decode(akConfig, (Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING)) : new byte[0];

            // The key handle list must be non-null because processKeyHandleBatch adds to it.
            akRequestParams.setAdditionalAKArgument(additionalAKInfo)
                    .setAuthenticatorIndex(getAuthenticatorIndex(userVerifyResponse))
                    .setFinalChallenge(preparedFinalChallenge)
                    .setMatcherInParams(userVerifyResponse.matcherInParams)
                    .setAuthenticatorDescriptor(descriptor)
                    .setExtensions(extensions)
                    .setMatcherType(userVerifyResponse.matcherType)
                    .setKeyHandles(new ArrayList<byte[]>());

            // Only the presence of the challenge signals the request; its content is empty.
            if (KSAttestationRequested)
            {
                akRequestParams.setKSAttestationChallenge(new byte[0]);
            }

            ArrayList<Username> handlesUsernames = new ArrayList<>();

            // Get app registrations
            ArrayList<String> appRegistrations = keyHandles;

            // Batch size per kernel call.
            final int doneByAK = 15;

            // Process the key handles
            while (appRegistrations.size() > doneByAK + 1)
            {
                AKProcessor.AKResponseParams akResponseParams = processKeyHandleBatch(akRequestParams,
                        appRegistrations, doneByAK);

                if (akResponseParams.getOutcome() != Outcome.SUCCESS)
                {
                    Logger.e("AuthenticatorCore", "AK failed to sign");
                    throw new AsmException(akResponseParams.getOutcome());
                }

                handlesUsernames.addAll(akResponseParams.usernames);
            }

            akResp = processKeyHandleBatch(akRequestParams, appRegistrations, appRegistrations.size());

            if (akResp.getOutcome() != Outcome.SUCCESS)
            {
                Logger.e("AuthenticatorCore", "AK failed to sign");
                throw new AsmException(akResp.getOutcome());
            }

            akResp.usernames.addAll(handlesUsernames);
        }
        finally
        {
            Logger.endTimer("AuthenticatorCore", "AK Sign");
        }

        return akResp;
    }

    /**
     * Prefers the matcher-reported index; otherwise the configured index narrowed to a byte.
     */
    public final byte getAuthenticatorIndex(UserVerifyResponse userVerifyResponse)
    {
        byte authIndex;

        if (userVerifyResponse.authenticatorIndex != null)
        {
            authIndex = userVerifyResponse.authenticatorIndex;

            Logger.i("AuthenticatorCore",
                    String.format("AuthenticatorIndex returned by matcher: %s",
                            authIndex));
        }
        else
        {
            authIndex = (byte) authnrInfo.generalInfo.authenticatorIndex;
        }

        return authIndex;
    }

    /**
     * Maps usernames to candidates; a roaming authenticator keeps the last candidate per username,
     * others go through mergeRegistrations under the permit, which may deregister older
     * duplicates. With at most one entry that entry is returned without UI; otherwise the
     * selection UI is shown in map iteration order. The caller must pass a non-empty list.
     */
    public final Username selectUsername(List<Username> userNames,
                                         AuthenticateIn data, Activity callerActivityContext)
    {
        final Semaphore semaphore = this.semaphore;
        HashMap<String, Username> usernames = new HashMap<>();

        if (authnrInfo.generalInfo.isRoamingAuthenticator)
        {
            // Put all usernames and their keyhandles into map
            for (Username u : userNames)
            {
                usernames.put(u.username, u);
            }
        }
        else
        {
            String comboCallerId = Base64.encodeToString(callerId,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

            acquireLock();
            try
            {
                // Get app registrations
                List<AuthenticatorDatabase.RegistrationRecord> appRegs =
                        database.getRegistrations(comboCallerId, data.appID, data.keyIDs);

                mergeRegistrations(userNames, appRegs, usernames);
            }
            finally
            {
                semaphore.release();
            }
        }

        Username selectedUsername;

        // The lookup uses the first kernel-supplied username, whichever username the map holds.
        if (usernames.size() <= 1)
        {
            // If we have only one username, return it
            selectedUsername = usernames.get(userNames.get(0).username);
        }
        else
        {
            // Convert usernames to list
            ArrayList<Username> sortedUsernames = new ArrayList<>(usernames.values());

            // Create username list
            ArrayList<String> tempUsernames = new ArrayList<>();
            for (Username u : sortedUsernames)
            {
                tempUsernames.add(u.username);
            }

            // The UI gets the caller's activity when available, else the stored context.
            int selectedUsernameIndex = UserSelectionUIFactory.getInstance().
                    createUserSelectionUIInstance()
                    .openUI(null != callerActivityContext ? callerActivityContext : mContext,
                            tempUsernames, showWhenLocked);

            // An index outside the list means no choice: -2 maps to SYSTEM_CANCELED and any other
            // value to CANCELED.
            if (selectedUsernameIndex < 0 || selectedUsernameIndex >= sortedUsernames.size())
            {
                if (selectedUsernameIndex == -2)
                {
                    throw new AsmException(Outcome.SYSTEM_CANCELED);
                }
                else
                {
                    throw new AsmException(Outcome.CANCELED);
                }
            }

            selectedUsername = sortedUsernames.get(selectedUsernameIndex);

            if (null == selectedUsername)
            {
                Logger.w("AuthenticatorCore", "User canceled username selection");
                throw new AsmException(Outcome.CANCELED);
            }
        }

        return selectedUsername;
    }

    /**
     * Prepares matcher input with a fresh key id and either returns at once for kernel-managed
     * matchers or runs matcher.register. The result is SUCCESS or an AsmException from
     * checkMatcherResult; the initial ACCESS_DENIED is only a default.
     */
    public final UserVerifyResponse enrollUser(
            byte[] preparedFinalChallenge, Activity callerActivityContext,
            ArrayList asmExtensions, String comboCallerId, RegisterIn data)
    {
        final Semaphore semaphore = this.semaphore;
        Logger.d("AuthenticatorCore", "enrollUser");

        UserVerifyResponse response = new UserVerifyResponse();
        response.setOutcome(Outcome.ACCESS_DENIED);
        response.matcherType = MatcherParamsHelper
                .getMatcherType(descriptor.isAKManagedMatcher(),
                        authnrInfo.generalInfo.isRoamingAuthenticator,
                        matcher);

        // The permit is held just for the read, so the matcher call below runs without it.
        acquireLock();
        boolean hasRegistrations;
        try
        {
            hasRegistrations = database.hasRegistrations();
        }
        finally
        {
            semaphore.release();
        }

        GetInfoParams getInfoParams = new GetInfoParams();

        IMatcher.MatcherInParams matcherInParams = MatcherParamsHelper
                .createMatcherInParams(
                        response.matcherType,
                        getInfoParams,
                        preparedFinalChallenge,
                        antiHammering,
                        authnrInfo.generalInfo.aaid,
                        callerActivityContext,
                        hasRegistrations)
                .setExtensions(asmExtensions)
                .setCallerId(comboCallerId)
                .setAppId(data.appID)
                .setKeyId(String.format("%08x", keyIdCounter.incrementAndGet()));

        response.matcherInParams = matcherInParams;

        // Kernel-managed matchers are not called here; the prepared parameters go to the kernel
        // with the registration request.
        if (response.matcherType == MatcherParamsHelper.AuthenticatorMatcherType.MATCHER_TYPE_AKMANAGED)
        {
            response.setOutcome(Outcome.SUCCESS);
            return response;
        }

        IMatcher.MatcherOutParams matcherOutParams = matcher.register(matcherInParams);
        checkMatcherResult(matcherOutParams);

        response.setOutcome(Outcome.SUCCESS);

        response.extensions = matcherOutParams.getExtensions();
        response.authenticatorIndex = matcherOutParams.getAuthIndex();

        if (matcherOutParams.getUserID() != null)
        {
            // Base64.DEFAULT keeps padding and wraps lines every 76 characters, unlike the
            // URL-safe form used for ids.
            response.userId = Base64.encodeToString(matcherOutParams.getUserID(), Base64.DEFAULT);
        }

        if (response.matcherType == MatcherParamsHelper.AuthenticatorMatcherType.MATCHER_TYPE_UVT)
        {
            // Only the UVT matcher type returns UVTMatcherOutParams; the cast relies on that.
            response.userVerifyToken = ((UVTMatcherOutParams) matcherOutParams).getUVT();
        }

        return response;
    }

    /**
     * Null output becomes FAILURE; a non-SUCCESS result is mapped to an outcome, and any matcher
     * extensions are converted (data read as UTF-8) and attached to the thrown exception.
     */
    public static void checkMatcherResult(IMatcher.MatcherOutParams matcherOutParams)
    {
        if (null == matcherOutParams)
        {
            throw new AsmException(Outcome.FAILURE);
        }

        final IMatcher.RESULT matcherResult = matcherOutParams.getMatchResult();

        if (IMatcher.RESULT.SUCCESS != matcherResult)
        {
            if (null == matcherOutParams.getExtensions() ||
                    matcherOutParams.getExtensions().isEmpty())
            {
                throw new AsmException(IMatcher.RESULT.fromResult(matcherResult));
            }

            ArrayList<Extension> extensions = new ArrayList<>();
            for (IMatcher.Extension e : matcherOutParams.getExtensions())
            {
                extensions.add(new Extension(e.id, new String(e.data, Charsets.utf8Charset), e.fail_if_unknown));
            }

            throw new AsmException(IMatcher.RESULT.fromResult(matcherResult))
                    .setExtensions(extensions);
        }
    }

    /**
     * With non-null content, first handles transaction confirmation according to the descriptor's
     * UI type, storing the result in tcDisplayResponse. Then verifies the user through the matcher
     * the same way enrollUser does. A transaction step that does not succeed returns early with
     * ACCESS_DENIED, or the cancel outcome when the user or system cancelled.
     */
    public final UserVerifyResponse verifyUser(
            String type, String content, byte[] preparedFinalChallenge,
            Activity callerActivityContext, ArrayList asmExtensions,
            String comboCallerId, AuthenticateIn data)
    {
        final Semaphore semaphore = this.semaphore;

        UserVerifyResponse response = new UserVerifyResponse();
        response.setOutcome(Outcome.ACCESS_DENIED);

        if (null != content)
        {
            switch (descriptor.getTransactionUIType())
            {
                case Default:
                {
                    final boolean showWhenLocked = this.showWhenLocked;

                    // Stays FAILURE when the UI returns null.
                    TCDisplayResponse p = new TCDisplayResponse();
                    p.setOutcome(Outcome.FAILURE);

                    HashMap<String, String> optionalValues = new HashMap<>();
                    // The flag is passed as the string "true" or "false".
                    optionalValues.put(
                            "KEY_SHOW_WHEN_LOCKED", String.valueOf(showWhenLocked));

                    Outcome outcome = TransactionUIFactory.getInstance()
                            .createTransactionUIInstance()
                            .openUI(null != callerActivityContext ? callerActivityContext : mContext,
                                    content, type, optionalValues);

                    if (null != outcome)
                    {
                        if (outcome == Outcome.SUCCESS)
                        {
                            p.setOutcome(Outcome.SUCCESS);
                            // The token is computed over the decoded message bytes and the
                            // prepared challenge; empty content downgrades the result to FAILURE.
                            byte[] tcMessageData = Base64.decode(content,
                                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

                            if (tcMessageData.length == 0)
                            {
                                Logger.e("AuthenticatorCore", "Nothing to display");
                                p.setOutcome(Outcome.FAILURE);
                            }
                            else
                            {
                                p.tcToken = akProcessor.prepareTCToken(
                                        tcMessageData,
                                        preparedFinalChallenge);
                            }
                        }
                        else if (outcome == Outcome.SYSTEM_CANCELED)
                        {
                            p.setOutcome(Outcome.SYSTEM_CANCELED);
                        }
                        else
                        {
                            // Any other outcome from the UI counts as a user cancel.
                            p.setOutcome(Outcome.CANCELED);
                        }
                    }

                    tcDisplayResponse = p;

                    if (p.getOutcome() != Outcome.SUCCESS)
                    {
                        if (p.getOutcome() == Outcome.CANCELED || p.getOutcome() == Outcome.SYSTEM_CANCELED)
                        {
                            response.setOutcome(p.getOutcome());
                        }
                        return response;
                    }
                }break;

                // No screen is shown here; the token is computed straight from the content.
                case Custom:
                {
                    TCDisplayResponse p = new TCDisplayResponse();
                    // Assigned before validation, so even a FAILURE result is left in the field.
                    tcDisplayResponse = p;
                    p.setOutcome(Outcome.SUCCESS);

                    byte[] tcMessageData = Base64.decode(content,
                            Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);

                    if (tcMessageData.length == 0)
                    {
                        Logger.e("AuthenticatorCore", "No transaction text to display");
                        p.setOutcome(Outcome.FAILURE);
                        return response;
                    }

                    p.tcToken = akProcessor.prepareTCToken(
                            tcMessageData,
                            preparedFinalChallenge);
                }break;

                // The descriptor declares no transaction support, so any transaction content is
                // refused.
                case None:
                {
                    throw new AsmException(Outcome.ACCESS_DENIED,
                            "The authenticator doesn't support transaction confirmation");
                }
            }
        }

        String keyId = null;

        // Carries the transaction content, or null when none was shown.
        GetInfoParams getInfoParams = new GetInfoParams(
                content,
                null);

        // User Authenticate
        response.matcherType = MatcherParamsHelper
                .getMatcherType(descriptor.isAKManagedMatcher(),
                        authnrInfo.generalInfo.isRoamingAuthenticator,
                        matcher);

        boolean hasRegistrations;
        acquireLock();
        try
        {
            hasRegistrations = database.hasRegistrations();
        }
        finally
        {
            semaphore.release();
        }

        // A key id is handed to the matcher only when exactly one stored record matches the
        // requested ids; zero or several leave it null.
        if (null != data.keyIDs)
        {
            List<AuthenticatorDatabase.RegistrationRecord> keyIds = database.
                    getRegistrations(comboCallerId, data.appID, data.keyIDs);
            if (keyIds.size() == 1)
            {
                keyId = keyIds.get(0).keyID;
            }
        }

        IMatcher.MatcherInParams matcherInParams = MatcherParamsHelper
                .createMatcherInParams(
                        response.matcherType,
                        getInfoParams,
                        preparedFinalChallenge,
                        antiHammering,
                        authnrInfo.generalInfo.aaid,
                        callerActivityContext,
                        hasRegistrations)
                .setExtensions(asmExtensions)
                .setCallerId(comboCallerId)
                .setAppId(data.appID)
                .setKeyId(keyId);

        response.matcherInParams = matcherInParams;

        if (response.matcherType == MatcherParamsHelper.AuthenticatorMatcherType.MATCHER_TYPE_AKMANAGED)
        {
            response.setOutcome(Outcome.SUCCESS);
            return response;
        }

        IMatcher.MatcherOutParams matcherOutParams = matcher.authenticate(matcherInParams);

        checkMatcherResult(matcherOutParams);

        response.setOutcome(Outcome.SUCCESS);

        response.extensions = matcherOutParams.getExtensions();
        response.authenticatorIndex = matcherOutParams.getAuthIndex();

        if (matcherOutParams.getUserID() != null)
        {
            response.userId = Base64.encodeToString(matcherOutParams.getUserID(), Base64.DEFAULT);
        }

        if (response.matcherType == MatcherParamsHelper.AuthenticatorMatcherType.MATCHER_TYPE_UVT)
        {
            response.userVerifyToken = ((UVTMatcherOutParams) matcherOutParams).getUVT();
        }

        return response;
    }

    /**
     * Identifies a caller by the SHA-256 of its first signing certificate's encoding; other
     * signers are ignored. Returns null when the package is unknown, has no signatures, or any
     * exception occurs, which is logged.
     */
    public static byte[] getCallerId(Context context, String callerPkgName)
    {
        try
        {
            PackageInfo pkg = context.getPackageManager()
                    .getPackageInfo(callerPkgName, PackageManager.GET_SIGNATURES);

            Signature[] sigs = pkg.signatures;

            if (sigs != null && sigs.length != 0)
            {
                MessageDigest md = MessageDigest.getInstance("SHA256");
                md.update(sigs[0].toByteArray());
                return md.digest();
            }
        }
        catch(Exception e)
        {
            Logger.e("AuthenticatorCore", "Failed to get callerId", e);
        }
        return null;
    }

    /**
     * Rejects a null or empty caller id. For non-roaming authenticators, first validates
     * registrations against the matcher, then groups this caller's records by app id in first-seen
     * order. Records (A,k1),(B,k2),(A,k3) give [A:[k1,k3], B:[k2]].
     */
    public final GetRegistrationsOut buildRegistrationList(String callerID)
    {
        if (null == callerID || callerID.isEmpty())
        {
            throw new IllegalArgumentException("The callerID is invalid");
        }

        // Maps each app id to its position in appRegs so later records can be appended to the
        // right group.
        HashMap<String, Integer> apps = new HashMap<>();
        GetRegistrationsOut regs = new GetRegistrationsOut();
        ArrayList<GetRegistrationsOut.AppRegistration> appRegs =
                new ArrayList<>();

        int App_cnt = 0;

        /* Before telling the user or FIDO server about registered credentials,
           make sure they are still valid.
         */
        if (!authnrInfo.generalInfo.isRoamingAuthenticator)
        {
            database.validateUserRegistrations(matcher);
        }

        for (AuthenticatorDatabase.RegistrationRecord reg : database.getRegistrations(callerID))
        {
            Integer temp_App_cnt = apps.get(reg.appID);
            if (null == temp_App_cnt)
            {
                apps.put(reg.appID, App_cnt);
                GetRegistrationsOut.AppRegistration temp_appReg =
                        new GetRegistrationsOut.AppRegistration(reg.appID, reg.keyID);
                appRegs.add(temp_appReg);
                App_cnt++;
            }
            else
            {
                appRegs.get(temp_App_cnt).keyIDs.add(reg.keyID);
            }
        }

        regs.appRegs = appRegs;

        return regs;
    }

    /**
     * Result of enrollUser and verifyUser, carried into the kernel request.
     */
    public static class UserVerifyResponse
    {
        public byte[] userVerifyToken;
        public String userId;
        /**
         * The outcome is kept as a UAF ASM status code and converted back on read.
         */
        public short statusCode;
        /**
         * Null when the matcher gave no index; getAuthenticatorIndex then uses the configured one.
         */
        public Byte authenticatorIndex;
        public List<IMatcher.Extension> extensions;
        public MatcherParamsHelper.AuthenticatorMatcherType matcherType;
        /**
         * Kept so the kernel request can carry the matcher input, and so register can read the
         * generated key id.
         */
        public IMatcher.MatcherInParams matcherInParams = null;

        public Outcome getOutcome()
        {
            return Outcome.fromAsmStatusCode(statusCode);
        }

        public void setOutcome(Outcome outcome)
        {
            this.statusCode = outcome.getUafAsmStatusCode();
        }
    }

    /**
     * One candidate account returned by the kernel; keyHandle is the URL-safe Base64 form sent
     * back for signing.
     */
    public static class Username
    {
        public final String username;
        public final String keyHandle;
        /**
         * Mutable because mergeRegistrations replaces it with the stored record's time.
         */
        public long timeStamp;

        public Username(String username, String keyHandle, long timeStamp)
        {
            this.username = username;
            this.keyHandle = keyHandle;
            this.timeStamp = timeStamp;
        }
    }

    /**
     * Result of the transaction confirmation step; the outcome is stored directly, and tcToken is
     * set only on success.
     */
    public static class TCDisplayResponse
    {
        public byte[] tcToken;

        public Outcome outcome;

        public Outcome getOutcome()
        {
            return outcome;
        }

        public void setOutcome(Outcome outcome)
        {
            this.outcome = outcome;
        }
    }

}
