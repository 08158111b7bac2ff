/*
 * Maps each client outcome to up to four numeric codes and back: UAF error, UAF ASM status, UAF
 * command status and CAL error. Every constant holds a Codes instance whose fields start at the
 * defaults 0xff, 0x01, 0x01 and 0x01, and only the setters chained in its declaration overwrite
 * them. Each of the four static lookups scans values() in declaration order and returns the first
 * constant with a matching code, falling back to FAILURE. A constant can therefore be found from a
 * code family only through a code it sets explicitly.
 */
package com.dorrotro.android.client.utils;

public enum Outcome {
    /**
     * All four codes are zero, so a zero code in any family resolves to SUCCESS.
     */
    SUCCESS(new Codes().uafError(0).uafAsmStatus(0x00).uafCmdStatus(0x00).calError(0x00)),
    /**
     * Declared without codes, so it carries the defaults; each lookup returns it both for those
     * defaults and for any code no constant matches.
     */
    FAILURE,
    WAIT_USER_ACTION(new Codes().uafError(1)),
    INSECURE_TRANSPORT(new Codes().uafError(2)),
    CANCELED(new Codes().uafError(3).uafAsmStatus(0x03).uafCmdStatus(0x05).calError(13)),
    NOT_COMPATIBLE(new Codes().uafError(4)),
    NO_MATCH(new Codes().uafError(5)),
    PROTOCOL_ERROR(new Codes().uafError(6)),
    APP_NOT_FOUND(new Codes().uafError(7)),
    KEY_DISAPPEARED_PERMANENTLY(new Codes().uafError(0x09).uafAsmStatus(0x09).uafCmdStatus(0x09).calError(14)),
    ACCESS_DENIED(new Codes().uafError(0x0c).uafAsmStatus(0x02).uafCmdStatus(0x02)),
    INVALID_TRANSACTION_CONTENT(new Codes().uafError(0x0d).uafAsmStatus(0x04).uafCmdStatus(0x04)),
    USER_NOT_RESPONSIVE(new Codes().uafError(0x0e).uafAsmStatus(0x0e).uafCmdStatus(0x0e).calError(18)),
    INSUFFICIENT_AUTHENTICATOR_RESOURCES(new Codes().uafError(0x0f).uafAsmStatus(0x0f).uafCmdStatus(0x0f)),
    USER_LOCKOUT(new Codes().uafError(0x10).uafAsmStatus(0x10).uafCmdStatus(0x10).calError(11)),
    /**
     * Only the ASM status is set, so only fromAsmStatusCode can return this constant; its other
     * codes equal FAILURE's defaults, which the lookups answer with FAILURE before scanning.
     */
    AUTHENTICATOR_DISCONNECTED(new Codes().uafAsmStatus(0x0b)),
    USER_NOT_ENROLLED(new Codes().uafError(0x11).uafAsmStatus(0x11).uafCmdStatus(0x03).calError(15)),
    CMD_NOT_SUPPORTED(new Codes().uafCmdStatus(0x06).calError(2)),

    ATTESTATION_NOT_SUPPORTED(new Codes().uafCmdStatus(0x07)),
    PARAMS_INVALID(new Codes().uafCmdStatus(0x08)),
    TIMEOUT(new Codes().uafCmdStatus(0x0a)),
    ERR_PIN_SLOTRESET(new Codes().uafCmdStatus(0x0d)),

    AUTHENTICATOR_EXISTS(new Codes().uafCmdStatus(0x11)),

    SAMSUNG_USER_LOCKOUT(new Codes().uafCmdStatus(0x3fff)),
    /**
     * Like the other constants declared without arguments, it shares FAILURE's default codes, so
     * no from lookup ever returns it.
     */
    ALREADY_INITIALIZED,

    NOT_INSTALLED,

    CHANGE_AUTHENTICATOR,
    NOT_SUPPORTED,
    INVALID_MESSAGE,
    BAD_TOKEN,
    MISMATCH,

    FALLBACK(new Codes().uafError(0x2fff).uafAsmStatus(0x2fff).uafCmdStatus(0x00ee).calError(16)),

    SYSTEM_CANCELED(new Codes().uafError(0x12).uafAsmStatus(0x12).uafCmdStatus(0x12).calError(17));

    private final Codes mCodes;

    Outcome(Codes aCodes) {
        mCodes = aCodes;
    }

    // Outcomes without explicit codes use the default codes
    Outcome() {
        mCodes = new Codes();
    }

    /**
     * Mutable builder of one code set; each setter stores its argument and returns this, so calls
     * chain inside the constant declarations.
     */
    public static class Codes {
        public short mUafError = (short) 0xff;
        public short mUafAsmStatus = 0x01;
        public short mUafCmdStatus = 0x01;
        public int mCalError = 0x01;

        /**
         * The cast keeps only the low 16 bits, so values above 0x7fff become negative shorts.
         */
        public Codes uafError(int aUafError) {
            mUafError = (short) aUafError;
            return this;
        }

        public Codes calError(int aCalError) {
            mCalError = aCalError;
            return this;
        }

        public Codes uafAsmStatus(int aUafAsmStatus) {
            mUafAsmStatus = (short) aUafAsmStatus;
            return this;
        }

        public Codes uafCmdStatus(int aUafCmdStatus) {
            mUafCmdStatus = (short) aUafCmdStatus;
            return this;
        }
    }

    /**
     * Example: 0x0e skips the early check and the scan stops at USER_NOT_RESPONSIVE; (short) 0xff
     * equals FAILURE's default and returns FAILURE without scanning, even though other constants
     * share that code.
     */
    public static Outcome fromUafErrorCode(short aUafErrorCode) {
        if (FAILURE.getUafErrorCode() != aUafErrorCode)
            for (Outcome o : values())
                if (o.getUafErrorCode() == aUafErrorCode)
                    return o;

        return FAILURE;
    }

    public static Outcome fromCalErrorCode(int aCalErrorCode) {
        if (FAILURE.getCalErrorCode() != aCalErrorCode)
            for (Outcome o : values())
                if (o.getCalErrorCode() == aCalErrorCode)
                    return o;

        return FAILURE;
    }

    public static Outcome fromAsmStatusCode(short aAsmStatusCode) {
        if (FAILURE.getUafAsmStatusCode() != aAsmStatusCode)
            for (Outcome o : values())
                if (o.getUafAsmStatusCode() == aAsmStatusCode)
                    return o;

        return FAILURE;
    }

    public static Outcome fromUafCmdStatusCode(short aCmdStatusCode) {
        if (FAILURE.getUafCmdStatusCode() != aCmdStatusCode)
            for (Outcome o : values())
                if (o.getUafCmdStatusCode() == aCmdStatusCode)
                    return o;

        return FAILURE;
    }

    public short getUafErrorCode() {
        return mCodes.mUafError;
    }

    public int getCalErrorCode() {
        return mCodes.mCalError;
    }

    public short getUafAsmStatusCode() {
        return mCodes.mUafAsmStatus;
    }

    public short getUafCmdStatusCode() {
        return mCodes.mUafCmdStatus;
    }
}
