/*
 * Keeps the signed-in user's session fields in one lazily created, process-wide instance and lets
 * it travel in a Parcel. First name, bio flags, access token and auth code are not fields; static
 * getters read them from the static prefs. That prefs is assigned only by the no-argument
 * constructor, so getInstance or getInstanceWithContext must run before any static getter.
 * resetUserInfo clears the instance fields and copies first name and bio flags from RasPrefsData
 * back into prefs.
 */
package com.valsaro.ras.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.sdk.RasPrefsData;
import com.valsaro.ras.utils.RasPrefs;
import com.valsaro.ras.utils.Utility;

public class UserInfo implements Parcelable {
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        public UserInfo createFromParcel(Parcel parcel) {
            return new UserInfo(parcel);
        }

        public UserInfo[] newArray(int i) {
            return new UserInfo[i];
        }
    };
    /**
     * Created on the first call of either synchronized getter and reused afterwards; resetUserInfo
     * clears its fields but keeps the same object.
     */
    public static UserInfo instance = null;
    /**
     * Shared by all instances and static getters; each no-argument construction reassigns it, and
     * the Parcel constructor leaves it as it is.
     */
    public static RasPrefs prefs;
    public String clientId;
    public String displayType;
    public String email;
    public boolean keepMeLoggedIn;
    public boolean logoutFlag;
    public String msisdn;
    public boolean needsBioChangedEmail;
    public boolean primaryUser;
    public String transId;
    public String userId;
    public boolean bioUpdateEmail;
    public boolean skipBioPrompt;


    /**
     * Create your UserInfo
     */
    public UserInfo() {
        prefs = RasPrefs.getInstance();
    }

    /**
     * Recreate a UserInfo from a Parcel
     * @param source the Parcel back from writeToParcel()
     */
    public UserInfo(Parcel source) {
        // The first name and the two bio flags written by writeToParcel are read and dropped,
        // since their values come from prefs. The reads must still follow the write order exactly,
        // or every later field would be read from the wrong position.
        source.readString();
        source.readByte();
        source.readByte();
        this.keepMeLoggedIn = source.readByte() != 0;
        this.userId = source.readString();
        this.clientId = source.readString();
        this.primaryUser = source.readByte() != 0;
        this.transId = source.readString();
        this.needsBioChangedEmail = source.readByte() != 0;
        this.bioUpdateEmail = source.readByte() != 0;
        this.msisdn = source.readString();
        this.email = source.readString();
        this.displayType = source.readString();
        this.logoutFlag = source.readByte() != 0;
    }

    /**
     * Returns the stored access token if it exists and its SSO session is still valid
     */
    public static AccessToken getAccessToken() throws ASDKException {
        // A missing or empty stored token raises NO_SESSION with one message string.
        String accessTokenJson = prefs.readString("com.valsaro.rassdk.accesstoken", null);
        if ((accessTokenJson == null) || (accessTokenJson.isEmpty())) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(2132023598));
        }

        AccessToken accessTokenModel = AccessToken.fromJson(accessTokenJson);

        // A token that Utility.isDateInFuture rejects for its SSO session id and TTL also raises
        // NO_SESSION, but with a different message string than the absent case.
        if (!Utility.isDateInFuture(accessTokenModel.getSsoSessionId(), accessTokenModel.getSsoSessionTtl())) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(2132024994));
        }
        return accessTokenModel;
    }

    /**
     * Returns the stored auth code if it exists and its SSO session is still valid
     */
    public static AuthCode getAuthCode() throws ASDKException {
        // Works like getAccessToken but reads the auth code key and parses with AuthCode.fromJson;
        // the two failure cases raise NO_SESSION with the same two message strings.
        String authCodeJson = prefs.readString("com.valsaro.rassdk.authcode", null);
        if ((authCodeJson == null) || (authCodeJson.isEmpty())) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(2132023598));
        }

        AuthCode authCodeModel = AuthCode.fromJson(authCodeJson);

        if (!Utility.isDateInFuture(authCodeModel.getSsoSessionId(), authCodeModel.getSsoSessionTtl())) {
            ExceptionHandler.getInstance();
            throw ExceptionHandler.createCustomException(ExceptionCode.NO_SESSION, AsdkContextProvider.context.getResources().getString(2132024994));
        }
        return authCodeModel;
    }

    /**
     * Returns the first name, if known
     */
    public static String getFirstName() {
        return prefs.readString("com.valsaro.firstName", null);
    }

    /**
     * Returns the stored bio-enabled flag, true if it was never set
     */
    public static boolean isBioEnabled() {
        // Defaults to true when never written, but resetUserInfo writes false whenever
        // RasPrefsData holds no value, so after a reset a missing source reads as false.
        return prefs.readBoolean("com.valsaro.rassdk.isBasEnabled", true);
    }

    /**
     * Returns the stored bio-registered flag and mirrors it into RunTimeVariables
     */
    public static boolean isBioRegistered() {
        // Every call writes the flag into RunTimeVariables, so toString and writeToParcel update
        // it as a side effect.
        boolean isAppBioRegistered = prefs.readBoolean("com.valsaro.rassdk.isbasregistered", false);
        RunTimeVariables.getInstance().setBioRegistered(isAppBioRegistered);
        return isAppBioRegistered;
    }


    /**
     * Get a pointer to the singleton UserInfo
     *
     * @return the UserInfo instance
     */
    public static synchronized UserInfo getInstance() {
        // Synchronized so that two threads cannot each create an instance and each reassign prefs.
        if (instance == null) {
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * Behaves like getInstance and shares its lock, as both are static synchronized methods.
     */
    public static synchronized UserInfo getInstanceWithContext() {
        if (instance == null) {
            AsdkContextProvider.Companion companion = AsdkContextProvider.Companion;
            instance = new UserInfo();
        }
        return instance;
    }

    /**
     * Clear the session data of the UserInfo singleton; first name and bio flags are restored from RasPrefsData
     */
    public static synchronized void resetUserInfo() {
        try {
            // Getting the instance first ensures prefs has been assigned before the writes below.
            UserInfo info = getInstanceWithContext();
            String firstName = RasPrefsData.Companion.getInstance().readString("com.valsaro.firstName", null);
            // A null first name in RasPrefsData leaves the value already in prefs untouched.
            if (firstName != null) {
                prefs.writeString("com.valsaro.firstName", firstName);
            }

            // Both bio flags are always written, so a missing source value overwrites prefs with
            // false.
            boolean isBioEnable = RasPrefsData.Companion.getInstance().readBoolean("com.valsaro.rassdk.isBasEnabled", false);
            prefs.writeBoolean("com.valsaro.rassdk.isBasEnabled", isBioEnable);

            boolean isAppBioRegistered = RasPrefsData.Companion.getInstance().readBoolean("com.valsaro.rassdk.isbasregistered", false);
            RunTimeVariables.getInstance().setBioRegistered(isAppBioRegistered);
            prefs.writeBoolean("com.valsaro.rassdk.isbasregistered", isAppBioRegistered);

            // The instance fields return to null or false; the object itself stays the singleton.
            info.keepMeLoggedIn = false;
            info.userId = null;
            info.clientId = null;
            info.primaryUser = false;
            info.transId = null;
            info.needsBioChangedEmail = false;
            info.msisdn = null;
            info.email = null;
            info.bioUpdateEmail = false;
            info.displayType = null;
            info.logoutFlag = false;
        } catch (Exception e) {
            // only ASDKException is logged; anything else propagates
            if (!(e instanceof ASDKException)) {
                throw e;
            }
            AsdkLog.e((ASDKException) e);
        }
    }


    @Override
    public final int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;

    }

    @Override
    public final String toString() {
        try {
            // The first name and bio flags are read through prefs, so a null prefs throws here and
            // is caught below; isBioRegistered also updates RunTimeVariables.
            return "UserInfo{" +
                    "firstName='" + getFirstName() + '\'' +
                    ", isBioEnabled=" + isBioEnabled() +
                    ", isBioRegistered=" + isBioRegistered() +
                    ", keepMeLoggedIn=" + keepMeLoggedIn +
                    ", userId='" + userId + '\'' +
                    ", clientId='" + clientId + '\'' +
                    ", isPrimaryUser=" + primaryUser +
                    ", transId='" + transId + '\'' +
                    ", needsBioChangedEmail=" + needsBioChangedEmail +
                    ", bioUpdateEmail=" + bioUpdateEmail +
                    ", msisdn='" + msisdn + '\'' +
                    ", email='" + email + '\'' +
                    ", displayType='" + displayType + '\'' +
                    ", logoutFlag=" + logoutFlag +
                    '}';
        } catch (Exception e) {
            AsdkLog.e(e);
        }
        return "Really should never happen";
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        try {
            // Fields are written in the same order the Parcel constructor reads them, each boolean
            // as one byte, 1 for true and 0 for false. Changing one side without the other
            // misaligns every later field.
            dest.writeString(getFirstName());
            dest.writeByte(isBioEnabled() ? (byte) 1 : (byte) 0);
            dest.writeByte(isBioRegistered() ? (byte) 1 : (byte) 0);
            dest.writeByte(keepMeLoggedIn ? (byte) 1 : (byte) 0);
            dest.writeString(userId);
            dest.writeString(clientId);
            dest.writeByte(primaryUser ? (byte) 1 : (byte) 0);
            dest.writeString(transId);
            dest.writeByte(needsBioChangedEmail ? (byte) 1 : (byte) 0);
            dest.writeByte(bioUpdateEmail ? (byte) 1 : (byte) 0);
            dest.writeString(msisdn);
            dest.writeString(email);
            dest.writeString(displayType);
            dest.writeByte(logoutFlag ? (byte) 1 : (byte) 0);
        } catch (Exception e) {
            // only ASDKException is logged; anything else propagates
            if (!(e instanceof ASDKException)) {
                throw e;
            }
            AsdkLog.e((ASDKException) e);
        }
    }

}
