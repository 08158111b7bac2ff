/*
 * Reads each profile response string from the V3 fetch and, when its JSON has a firstName key,
 * saves that name to preferences and copies it into the stored access token. It runs as the onNext
 * callback of ProfileV3Fetch's doOnEach step, so it sees the string after V3ResponseHandler has
 * reported it and before subscribers receive it.
 */
package com.valsaro.ras.profile;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import org.json.JSONObject;

/**
 * If the first name is available, store it
 */
public final class FirstNameStorer implements Consumer<String> {
    public final ProfileV3Fetch parent;

    public FirstNameStorer(ProfileV3Fetch parent) {
        this.parent = parent;
    }

    @Override
    public void accept(String response) throws JSONException, ASDKException {
        // A body that is not a JSON object makes this throw JSONException, which the doOnEach
        // operator passes downstream as an error.
        JSONObject jsonResponse = new JSONObject(response);
        if (jsonResponse.has("firstName")) {
            UserInfo.getInstance();
            final String firstName = jsonResponse.getString("firstName");
            if (firstName != null) {
                UserInfo.prefs.writeString("com.valsaro.firstName", firstName);
            }

            final String storedFirstName = UserInfo.getFirstName();
            AccessToken accessToken = Utility.parseAccessToken(Utility.prefs.
                    readString("com.valsaro.rassdk.accesstoken", null), Utility.prefs);
            // When no token object results from the saved string, only the first-name preference
            // is updated.
            if (null != accessToken) {

                accessToken.setFirstName(storedFirstName);

                // The token is serialized again and written under the same key it was read from,
                // replacing the earlier copy.
                Utility.prefs.writeString("com.valsaro.rassdk.accesstoken", accessToken.toJsonString());
            }
        }

    }
}
