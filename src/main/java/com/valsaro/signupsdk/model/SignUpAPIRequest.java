/*
 * Holds a sign-up request's id, user id, client id and a map of OAuth parameters, and can be
 * written to and read back from an Android Parcel. The public constructor starts from
 * defaultOAuthParameters, which reads the access-token flag and language from RunTimeVariables,
 * then merges caller overrides in a fixed order. writeToParcel and the Parcel constructor must
 * keep the same field order: id, userId, clientId, then the map as a Serializable. Equality
 * compares userId and id, while the hash uses id alone.
 */
package com.valsaro.signupsdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * class defined as SignUpAPIRequest
 */
public class SignUpAPIRequest  implements Parcelable {

    public final String id;
    public final String userId;
    public final String clientId;
    public HashMap oauthParameters ;


    public static final Creator<SignUpAPIRequest> CREATOR = new Creator<SignUpAPIRequest>() {
        @Override
        public SignUpAPIRequest createFromParcel(Parcel in) {
            return new SignUpAPIRequest(in);
        }

        @Override
        public SignUpAPIRequest[] newArray(int size) {
            return new SignUpAPIRequest[size];
        }
    };

    /**
     * constructor defined as SignUpAPIRequest
     *
     * @param in
     */
    public SignUpAPIRequest(Parcel in) {
        // Reads in the exact order writeToParcel writes; reordering either side mixes up the
        // fields.
        id = in.readString();
        userId = in.readString();
        clientId = in.readString();
        oauthParameters = (HashMap) in.readSerializable();
    }

    /**
     * constructor defined as SignUpAPIRequest
     *
     * @param userId
     * @param clientId
     */
    public SignUpAPIRequest(String userId, String clientId, String id, Map oauthParameters) {

        this.userId = userId;
        this.clientId = clientId;
        this.id = id;
        this.oauthParameters = defaultOAuthParameters();

        if (oauthParameters != null && !oauthParameters.isEmpty()) {
            AsdkLog.w("overriding OAUTH defaults");
            Iterator iterator = oauthParameters.entrySet().iterator();

            // New keys are added; a key already in the defaults is kept unless the override value
            // is "sdk N". E.g. defaults display "app" with overrides {display: "web", scope: "x"}
            // keep display "app" and add scope "x".
            while(iterator.hasNext()) {
                Map.Entry<String, String> param = (Map.Entry)iterator.next();
                AsdkLog.w("%s=%s", new Object[]{param.getKey(), param.getValue()});
                // keep an existing default unless the override value is "sdk N"
                if (!"sdk N".equals(param.getValue()) && this.oauthParameters.containsKey(param.getKey())) {
                    continue;
                }
                this.oauthParameters.put(param.getKey(), param.getValue());
            }

            // Unlike the loop, redirect_uri and response_type always take the caller's value when
            // the key is present.
            if (oauthParameters.containsKey("redirect_uri")) {
                this.oauthParameters.put("redirect_uri", oauthParameters.get("redirect_uri"));
            }

            RunTimeVariables runTimeVariable = RunTimeVariables.getInstance();
            // Appends the runtime display type to the current display value: "app" with display
            // type "T" becomes "app T". This happens only when overrides were given.
            if (runTimeVariable.getDisplayType() != null && !TextUtils.isEmpty(runTimeVariable.getDisplayType())) {
                String display = (String) this.oauthParameters.get("display");
                this.oauthParameters.put("display", display + " " + runTimeVariable.getDisplayType());
            }

            if (oauthParameters.containsKey("response_type")) {
                this.oauthParameters.put("response_type", oauthParameters.get("response_type"));
            }
        } else {
            // With null or empty overrides the defaults are used as is, without the display-type
            // suffix.
            this.oauthParameters = defaultOAuthParameters();
        }


    }

    /**
     * field defined as defaultOAuthParameters
     *
     * @return
     */
    public static HashMap defaultOAuthParameters(){
        HashMap<String,String> defaultOauthParams = new HashMap();
        // Display is "app" without an access token and "sdk" with one.
        if(!RunTimeVariables.getInstance().isAccessToken()) {
            defaultOauthParams.put("display", "app");
        } else {
            defaultOauthParams.put("display", "sdk");
        }
        String language = AppLocale.getValue(RunTimeVariables.getInstance().getLanguage());
        defaultOauthParams.put("language", language);
        defaultOauthParams.put("redirect_uri", "https://localhost");
        defaultOauthParams.put("response_type", "code");
        return defaultOauthParams;
    }

    /**
     * field defined as describeContents
     *
     * @return integer content generated
     */
    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }

    /**
     * equal when userId and id match
     * @param obj object to compare
     * @return true if equal
     */
    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        if(!(obj instanceof SignUpAPIRequest)){
            return false;
        }
        SignUpAPIRequest apiRequest = (SignUpAPIRequest) obj;

        // userId and id must be non-null on this object, since equals is called on them directly.
        if(!this.userId.equals(apiRequest.userId)) {
            return false;
        }

        if(!this.id.equals(apiRequest.id)) {
            return false;
        }

        return true;
    }

    /**
     *
     * @return int hashCode
     */
    @Override
    public int hashCode() {
        // Consistent with equals: requests that are equal share an id and so share a hash.
        return id.hashCode();
    }

    /**
     *
     * @return string toString
     */
    @Override
    public String toString() {
        // clientId is left out of this text form.
        return "APIRequest{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", oauthParameters=" + oauthParameters +
                '}';
    }

    /**
     *
     * @param dest A content of parcel
     * @param flags parcel flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor.
        dest.writeString(id);
        dest.writeString(userId);
        dest.writeString(clientId);
        dest.writeSerializable(oauthParameters);

    }


}
