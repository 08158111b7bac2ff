/*
 * Turns the raw JSON text of a finish reply into an AuthCodeResponse for an Rx map step. It reads
 * the reply's status and hands it, together with the msisdn and the client's shared pending
 * actions and prefs, to Utility.parseAuthCodeResponse.
 */
package bas;

import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.ras.model.UserInfo;
import com.valsaro.ras.utils.Utility;

import io.reactivex.functions.Function;

import org.json.JSONObject;

public final class AuthCodeResponseMapper implements Function<String, AuthCodeResponse> {
  public final BasClient basManager;
  public final UserInfo userInfo;

  public AuthCodeResponseMapper(BasClient basManager, UserInfo userInfo) {
    this.basManager = basManager;
    this.userInfo = userInfo;
  }

  @Override
  public AuthCodeResponse apply(String finishData) throws Exception {
    String msisdn = userInfo.msisdn;
    // The status may be a JSON string or number that parses as an int, so "200" gives 200; a
    // missing key or a non-numeric value throws out of apply and fails the stream.
    int status = Integer.parseInt(new JSONObject(finishData).getString("status"));
    return Utility.parseAuthCodeResponse(
        msisdn, finishData, status, basManager.pendingActions, basManager.rasPrefs);
  }
}
