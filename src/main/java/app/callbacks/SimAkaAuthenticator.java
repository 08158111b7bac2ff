/*
 * Runs SIM-based EAP-AKA authentication through the Android telephony API for one sim slot. The
 * constructor resolves the slot's active subscription and keeps a TelephonyManager bound to it;
 * getIccAkaAuthResponse then encodes a hex challenge, asks the USIM for its answer and wraps the
 * parsed reply in a BindingBase. The static hex helpers decode hex text into bytes and double as
 * input checks, throwing NumberFormatException on malformed strings.
 */
package app.callbacks;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Base64;

import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

/****************************************************************************************************************
 * DESCRIPTION                                                                                                  *
 * This Class provides utility methods to be used internally by the sdk for reading the eap credentials         *
 * using telephony api. The credentials contains the information required for sim based authentication         *
 ****************************************************************************************************************/
@TargetApi(Build.VERSION_CODES.Q)
public final class SimAkaAuthenticator {

    /**
     * Set by the constructor to the manager for the chosen slot's subscription;
     * getIccAkaAuthResponse reads it for every request.
     */
    public TelephonyManager telephony = null;

    /***************************************************************************************
     * SimAkaAuthenticator                                                                 *
     *                                                                                     *
     * DESCRIPTION                                                                         *
     *              This is the constructor of SimAkaAuthenticator                         *
     * PARAMS                                                                              *
     *              context: Application context                                           *
     *              simSlotIndex: sim slot index                                           *
     ***************************************************************************************/
    public SimAkaAuthenticator(Context context, int simSlotIndex) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        // A slot index of -1 falls back to the first sim slot
        int simSlotNumber = simSlotIndex == -1 ? 0 : simSlotIndex;
        // With no active subscription in that slot this returns null, and the next line throws
        // NullPointerException.
        SubscriptionInfo subscriptionInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(simSlotNumber);
        int subscriptionId = subscriptionInfo.getSubscriptionId();
        // createForSubscriptionId gives a TelephonyManager bound to that subscription, so later
        // ICC authentication targets the chosen sim rather than the default one.
        this.telephony = telephony.createForSubscriptionId(subscriptionId);
    }

    /***************************************************************************************
     * hexDigitValue                                                                       *
     *                                                                                     *
     * DESCRIPTION                                                                         *
     *              To get the value of the hex digit passed as argument                   *
     * PARAMS                                                                              *
     *              c: hex digit                                                           *
     * RETURN                                                                              *
     *              An integer which is the value of the hex digit                         *
     ***************************************************************************************/
    public static int hexDigitValue(char c) {
        if (c >= '0' && c <= '9') {
            // Example: '7' gives 7, while 'c' and 'C' both give 12.
            return c - '0';
        }
        if (c >= 'a' && c <= 'f') {
            return c - 'a' + 10;
        }
        if (c >= 'A' && c <= 'F') {
            return c - 'A' + 10;
        }
        // Any other character, including whitespace or a sign, is rejected.
        throw new NumberFormatException(c + " is not a valid hex digit");
    }

    /***************************************************************************************
     * hexStringToBytes                                                                    *
     *                                                                                     *
     * DESCRIPTION                                                                         *
     *              Converts a hex string into a byte array                                *
     * PARAMS                                                                              *
     *              s: the hex string                                                      *
     * RETURN                                                                              *
     *              Byte Array                                                             *
     ***************************************************************************************/
    public static byte[] hexStringToBytes(String s) {
        byte[] bytes;
        // Null returns an empty array rather than throwing.
        if (s == null) {
            bytes = new byte[0];
        } else {
            // Odd lengths are rejected before decoding, so each pass of the loop below always has
            // a second digit to read.
            if (s.length() % 2 != 0) {
                throw new NumberFormatException(s.concat(" is not a valid hex string"));
            }

            // The first byte holds the length and is stripped below
            bytes = new byte[s.length() / 2 + 1];
            // Example: "0a1B" makes {2, 0x0a, 0x1b}; the count byte wraps for inputs over 255
            // bytes but is dropped anyway.
            bytes[0] = (byte) (s.length() / 2);
            int i = 0;
            int bi = 1;
            while (i < s.length()) {
                // Since & binds looser than +, the pair is combined first and then masked; "ff"
                // gives 255, stored as byte -1.
                bytes[bi++] = (byte) (hexDigitValue(s.charAt(i)) * 16 + hexDigitValue(s.charAt(i + 1)) & 0xff);
                i += 2;
            }
        }
        // Only the null path reaches here with an empty array; every decoded array carries the
        // count byte, so the else branch copies all but it.
        if (bytes.length == 0) {
            return bytes;
        } else {
            // For "0a1B" the copy yields {0x0a, 0x1b}; an empty string yields an empty array.
            byte[] cleaned = new byte[bytes.length - 1];
            System.arraycopy(bytes, 1, cleaned, 0, bytes.length - 1);
            return cleaned;
        }
    }

    /**
     * Sends a hex challenge to the USIM for EAP-AKA and parses the reply into a BindingBase,
     * returning null when the telephony call gives no answer. The challenge is decoded to bytes
     * and Base64-encoded for getIccAuthentication, and the Base64 reply is turned back into hex by
     * HexUtils before parsing.
     */
    public final BindingBase getIccAkaAuthResponse(String hexRand) {
        //.............................................................................
        //Get sim credentials from the telephony
        //.............................................................................
        String encodedRand = Base64.encodeToString(hexStringToBytes(hexRand), Base64.NO_WRAP);
        // getIccAuthentication returns null when authentication does not succeed, which leads to
        // the null result below.
        String akaAuthCredentials = this.telephony.getIccAuthentication(TelephonyManager.APPTYPE_USIM, TelephonyManager.AUTHTYPE_EAP_AKA, encodedRand);
        AsdkLog.d("IccAkaAuthResponse build");
        //Hex string
        String akaAuthResponse = akaAuthCredentials == null
                ? null
                : HexUtils.bytesToHex(Base64.decode(akaAuthCredentials, Base64.NO_WRAP));
        BindingBase credentials;
        //.........................................................................
        //Check if credentials were successfully built
        //.........................................................................
        if (akaAuthResponse != null) {
            // The first two hex digits form the tag; a reply shorter than one byte throws
            // StringIndexOutOfBoundsException here.
            String responseTag = akaAuthResponse.substring(0, 2);
            // Validates the hex string
            hexStringToBytes(akaAuthResponse);
            // The bytes decoded on the line above are discarded, since that call matters only for
            // throwing on a malformed string. This false-flagged result is kept for any tag other
            // than DB or DC.
            credentials = new BindingBase(HexUtils.parseResponse(akaAuthResponse), false);
            AsdkLog.d(StringConcat.concat("Response tag: ", responseTag));

            // Matching ignores case, so "db" and "DB" behave alike; DB yields the same false flag
            // as the default, and only DC sets the flag to true.
            if (responseTag.equalsIgnoreCase("DB")) {
                credentials = new BindingBase(HexUtils.parseResponse(akaAuthResponse), false);
            } else if (responseTag.equalsIgnoreCase("DC")) {
                credentials = new BindingBase(HexUtils.parseResponse(akaAuthResponse), true);
            }
        }
        //.........................................................................
        //Log failure otherwise
        //.........................................................................
        else {
            AsdkLog.d("IccAkaAuthResponse build failed!");
            // Callers must handle null, the only failure signal besides thrown exceptions.
            credentials = null;
        }
        return credentials;
    }
}
