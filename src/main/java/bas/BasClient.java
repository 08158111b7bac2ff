/*
 * Holds the per-activity state the finish pipelines share: the application context, network time,
 * runtime variables, one NetworkCallable reused by every network step, the prefs store and a list
 * of SessionActions that error reporters append to. Static helpers build the iam block of request
 * payloads, sign request bodies, parse UAF server replies and install a process-wide Rx error
 * handler. updateFidoMessage links parsing to delivery: a UAF reply is reduced to its message and
 * sent to dorroTro, which must be assigned first because the constructor leaves it null.
 */
package bas;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.Base64;

import com.valsaro.bassdk.dorrotro.DorroTro;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.environmentsdk.EnvironmentSdkImpl;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.networkhandler.operations.NetworkCallable;
import com.valsaro.popsigning.PopImpl;
import com.valsaro.ras.utils.RasPrefs;

import io.reactivex.exceptions.UndeliverableException;
import app.callbacks.LogFormatter;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import lombok.Lombok;
import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

public final class BasClient {

  public final Activity activity;
  public final Context context;

  /**
   * Computed once per process from the OS release, giving for example "android 13".
   */
  public static final String platform = "android " + Build.VERSION.RELEASE;
  public final NetworkTime networkTime;

  public final RunTimeVariables runTimeVariables;
  public final NetworkCallable networkCallable;
  /**
   * Filled by AuthErrorReporter and passed to Utility.parseAuthCodeResponse, so both sides see the
   * same list for the life of this client.
   */
  public final ArrayList<SessionAction> pendingActions = new ArrayList<>();
  public final RasPrefs rasPrefs;

  public DorroTro dorroTro;

  @SneakyThrows
  public BasClient(Activity ctx) {

    // A null activity is rethrown unchecked as a NULL_VALUE system exception, so construction
    // never yields a half-built client.
    if (ctx == null) {
      throw Lombok.sneakyThrow(ExceptionHandler.Companion.createSystemException(
          ExceptionCode.NULL_VALUE, "Context is missing"));
    }
    activity = ctx;
    // The application context is kept so later device and notification lookups do not depend on
    // the activity.
    context = activity.getApplicationContext();

    networkTime = NetworkTime.getInstance();
    runTimeVariables = RunTimeVariables.getInstance();
    networkCallable = new NetworkCallable<>();
    rasPrefs = RasPrefs.getInstance();
  }

  /**
   * Reduces a UAF server reply to the message to forward. A non-empty error_description is checked
   * first and fails with BIO_NOT_REGISTERED. Otherwise only statusCode "4430" or "4000" returns
   * the message, so {"statusCode":"4000","message":"m"} yields "m". Every other code throws, and
   * malformed JSON becomes a PARSE system exception.
   */
  @SneakyThrows
  public static String parseUafResponse(String response) {
    try {
      JSONObject jsonObj = new JSONObject(response);

      if (jsonObj.has("error_description")) {
        String errorDescription = jsonObj.getString("error_description");
        if (!errorDescription.isEmpty()) {
          throw Lombok.sneakyThrow(ExceptionHandler.Companion.createCustomException(
              ExceptionCode.BIO_NOT_REGISTERED, errorDescription));
        }
      }

      // A reply without statusCode defaults to "0", which the switch below treats as unparseable.
      String uafStatusCode = jsonObj.optString("statusCode", "0");
      AsdkLog.d("UAF statusCode: %s", uafStatusCode);

      switch (uafStatusCode) {
        case "4430":
          // Send finish response to DorroTro
          return jsonObj.getString("message");

        case "4000":
          // Send finish response to DorroTro
          return jsonObj.getString("message");

        case "0":
          throw Lombok.sneakyThrow(ExceptionHandler.Companion.createCustomException(ExceptionCode.BIO_NOT_REGISTERED,
            "Unable to parse statusCode from response: " + response));

        default:
          throw Lombok.sneakyThrow(ExceptionHandler.Companion.createCustomException(ExceptionCode.BIO_NOT_REGISTERED,
                  "uaf server error: ".concat(uafStatusCode)));

      }
    } catch (JSONException e) {
      AsdkLog.e(e);
      throw Lombok.sneakyThrow(ExceptionHandler.Companion.createSystemException(
          ExceptionCode.PARSE, ExceptionHandler.Companion.formatThrowable(e)));
    }
  }

  /**
   * Signs the body and headers with a token lifetime taken from runtime variables; callers must
   * add every other header before calling it.
   */
  public static String computePopToken(String payload, HashMap<String, String> headers) {
    return new PopImpl(RunTimeVariables.getInstance().getPopTokenTTL())
      .signPostWithPop(payload, headers);
  }

  /**
   * Copies a fixed set of oauth keys from the runtime map into the iam JSON block and adds the
   * current language. org.json's put removes a key whose value is null, so a key missing from the
   * map is left out of the block.
   */
  public static JSONObject buildOauthParams() throws ASDKException {

    JSONObject oauthParamsJson = new JSONObject();
    Map<String, String> oauthParams = RunTimeVariables.getInstance().getOauthParams();
    try {
      oauthParamsJson.put("client_id", oauthParams.get("client_id"));
      oauthParamsJson.put("access_type", oauthParams.get("access_type"));
      oauthParamsJson.put("approval_prompt", oauthParams.get("approval_prompt"));
      oauthParamsJson.put("response_selection", oauthParams.get("response_selection"));
      oauthParamsJson.put("display", oauthParams.get("display"));
      oauthParamsJson.put("scope", oauthParams.get("scope"));
      oauthParamsJson.put("response_type", oauthParams.get("response_type"));
      oauthParamsJson.put(
          "language", AppLocale.getValue(RunTimeVariables.getInstance().getLanguage()));
      oauthParamsJson.put("redirect_uri", oauthParams.get("redirect_uri"));
      oauthParamsJson.put("state", oauthParams.get("state"));
      oauthParamsJson.put("re_auth", oauthParams.get("re_auth"));
    } catch (JSONException e) {
      AsdkLog.e(e);
      throw ExceptionHandler.Companion.createSystemException(
          ExceptionCode.MISSING_INPUT, "Required keys are missing in oauth params");
    }
    return oauthParamsJson;
  }

  /**
   * Logs the raw string, then treats it as Base64 of a JSON document and logs it pretty-printed. A
   * null or empty string logs only "empty". Only a JSON parse failure is turned into a PARSE
   * exception; a bad Base64 string throws from Base64.decode uncaught.
   */
  @SneakyThrows
  public static void logDorroTroMessage(String operation, String jsonString) {

    if (jsonString != null && jsonString.length() > 0) {
      AsdkLog.d("%s : %s", operation, jsonString);

      try {
        byte[] byteArray = Base64.decode(jsonString.getBytes(), Base64.DEFAULT);
        String jsonDecoded = new String(byteArray);
        JSONObject jsonObject = new JSONObject(jsonDecoded);
        AsdkLog.d("DORROTRO %s : %s", operation, jsonObject.toString(4));
      } catch (JSONException jex) {
        AsdkLog.e(jex, "%s : unexpected JSON can't be parsed", operation);
        throw Lombok.sneakyThrow(ExceptionHandler.Companion.createSystemException(
            ExceptionCode.PARSE, ExceptionHandler.Companion.formatThrowable(jex)));
      }

    } else {
      AsdkLog.d("DORROTRO %s : empty", operation);
    }
  }

  /**
   * Replaces the global RxJava error handler, so calling it again has no extra effect; it affects
   * every Rx stream in the process.
   */
  public static void installRxErrorHandler() {
    RxJavaPlugins.setErrorHandler(BasClient::handleRxError);
  }

  /**
   * UndeliverableException, which RxJava raises for errors after a stream has ended, is only
   * logged; other errors go to the current thread's uncaught handler and are dropped if none is
   * set.
   */
  static void handleRxError(Throwable error) {
    if (error instanceof UndeliverableException) {
      AsdkLog.e(error);
      return;
    }
    Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.currentThread().getUncaughtExceptionHandler();
    if (uncaughtExceptionHandler != null) {
      uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), error);
    }
  }

  /**
   * Looks up the key in the config of the environment currently set in runtime variables; finish
   * routes are chosen this way.
   */
  public final String getEnvironmentValue(String key) throws ASDKException {
    return EnvironmentSdkImpl.INSTANCE.getEnvironmentConfig(runTimeVariables.getEnvironment(), key);
  }

  /**
   * Sends one-way, so no reply from dorroTro is awaited.
   */
  public final void updateFidoMessage(String forumReply) {
    AsdkLog.i(LogFormatter.concatTwo("updateFidoMessageForFinish: ", forumReply));

    // A parse failure is thrown out of this method. Only errors from sending to dorroTro are logged
    // and swallowed.
    String payload = parseUafResponse(forumReply);
    if (payload == null) {
      return;
    }
    
    try {
      dorroTro.sendToClient(DorroTro.CommandMode.WITHOUT_RESPONSE, payload);
    } catch (ASDKException e) {
      // Send errors are logged at debug level only, so the Rx chain carries on.
      AsdkLog.d(e);
    }
  }
}
