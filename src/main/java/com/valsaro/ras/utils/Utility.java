/*
 * Turns login server JSON into token and auth-code models and keeps the session and user identity
 * they carry. The RunTimeVariables not-me flag picks where state goes: the in-memory not-me fields
 * when set, otherwise the RasPrefs keys for session id, TTL, uuid and userId.
 * parseAccessTokenResponse and parseAuthCodeResponse are the main entry points: they parse the
 * body, save a user identifier, store session values, then turn prefill status and error fields
 * into exceptions or a response code. The session checks parse a TTL in the "EEE, dd MMM yyyy
 * HH:mm:ss zzz" form and compare it against network time, falling back to the device clock.
 */
package com.valsaro.ras.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.valsaro.commonssdk.models.AccessToken;
import com.valsaro.commonssdk.models.AccessTokenResponse;
import com.valsaro.commonssdk.models.AuthCode;
import com.valsaro.commonssdk.models.AuthCodeResponse;
import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.models.SprintUserCallBackData;
import com.valsaro.commonssdk.models.UserInput;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.AppLocale;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.commonssdk.utils.JsonUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode;
import com.valsaro.exceptionhandlersdk.exception.SDKSystemException;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler;
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;
import com.valsaro.ras.profile.ProfileTaskHelper;
import com.valsaro.ras.profile.V3FailureReporter;
import com.valsaro.ras.profile.ProfileV3Fetch;
import com.valsaro.ras.profile.V3RequestTimestampRecorder;
import com.valsaro.ras.profile.OauthRequestEmitter;
import com.valsaro.ras.profile.ProfileTaskImpl;
import com.valsaro.ras.sdk.AgentObservableInterface;
import com.valsaro.remmodule.GenerateRemReport;
import com.valsaro.remmodule.PrimaryAppParams;


import auth.models.LogObserver;
import auth.models.FirstNameParser;
import auth.models.ErrorToEmptyString;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableDoOnEach;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import lombok.SneakyThrows;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and shared static fields, so every caller sees the same prefs and time
 * source.
 */
public class Utility {
  /**
   * Shared parser that turns auth-code and access-token JSON into models in parseAuthCode and
   * parseAccessToken.
   */
  public static final JsonUtils jsonUtils = new JsonUtils();
  /**
   * Time source for every TTL comparison: a non-positive value from getSystemOrCachedTime counts
   * as unavailable, so the session checks use the device clock and secondsUntil returns 0.
   */
  public static final NetworkTime networkTime = NetworkTime.Companion.getInstance("time.google.com");
  /**
   * Static and possibly null until isSessionActive or isNoSessionStored assigns it;
   * clearSessionPrefs uses it with no null check, so it must be set before that call.
   */
  public static RasPrefs prefs;

  @SneakyThrows
  public static JSONObject buildDeviceInfo(Context context)
      throws ASDKException {
    JSONObject deviceInfoMap = DeviceUtils.getDeviceInfoJson(context);
    try {
      deviceInfoMap.put("app_pkg_id", "com.valsaro.asdk");
      deviceInfoMap.put("lang", AppLocale
          .getValue(RunTimeVariables.getInstance().getLanguage()));
      deviceInfoMap.put("sdk_name", "asdk");
      String device = Build.DEVICE;
      // Caps the device name at 50 characters, then trims; a 60-character name whose 50th
      // character is a space ends up shorter than 50.
      if (device.length() > 50)
        device = device.substring(0, 50).trim();
      deviceInfoMap.put("device_name", device);
      deviceInfoMap.put("make", Build.MANUFACTURER);
      deviceInfoMap.put("network", NetworkUtils.getInstance().getNetworkType());
      deviceInfoMap.put("type", "Mobile");
    } catch (JSONException e) {
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(e));
    }
    return deviceInfoMap;
  }

  /**
   * Turns off not-me mode and blanks its TTL, session id and access token. After this,
   * isSessionActive and isNoSessionStored read RasPrefs, and isNotMeSessionActive returns false
   * because the session id is empty.
   */
  public static void clearNotMeSession() {
    RunTimeVariables runTimeVariables = RunTimeVariables.getInstance();
    runTimeVariables.setNotMeUser(false);
    runTimeVariables.setNotMeSessionTtl("");
    runTimeVariables.setNotMeSessionId("");
    runTimeVariables.setNotMeAccessToken("");
  }

  /**
   * Deletes the stored session id and TTL, so for a regular user isNoSessionStored then returns
   * true and isSessionActive returns false.
   */
  public static void clearSessionPrefs()
  {
    prefs.remove("com.valsaro.rassdk_session_id");
    prefs.remove("com.valsaro.rassdk_session_ttl");
  }


  /**
   * Builds the callback data from the root statusCode int and the urls array; if either is missing
   * or of the wrong type, the JSONException becomes a PARSE system exception. Used for 303
   * responses.
   */
  public static SprintUserCallBackData parseUserCallBackData(JSONObject jsonObject)
      throws ASDKException {

    try {
      return new SprintUserCallBackData(
          jsonObject.getInt("statusCode"),
          jsonObject.getJSONArray("urls"));

    } catch (JSONException e) {
      AsdkLog.e(e);
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(e));
    }
  }

  /**
   * Gets the user identifier from a JSON string of user input. Display type "O" or "N" (either
   * case) prefers email, any other value prefers msisdn, and the other field is used when the
   * preferred one is missing or empty. Example: display type "n" with {"msisdn":"123"} has no
   * email, so "123" goes to saveUserId. Nothing is saved when both fields are empty, and malformed
   * JSON throws PARSE.
   */
  public static void saveUserFromInput(String userInString, RasPrefs prefs)
      throws ASDKException {

    boolean emailIdSupport = false;
    String displayType = RunTimeVariables.getInstance().getDisplayType();

    if (null != displayType && (displayType.equalsIgnoreCase("O") ||
        displayType.equalsIgnoreCase("N"))) {
      emailIdSupport = true;
    }


    try {
      JSONObject userInfoSprint = new JSONObject(userInString);

      String userid = null;
      if (emailIdSupport) {
        if (userInfoSprint.has("email"))
          userid = userInfoSprint.getString("email");
      } else {
        if (userInfoSprint.has("msisdn"))
          userid = userInfoSprint.getString("msisdn");
      }
      if (userid == null || userid.isEmpty()) {
        if (emailIdSupport) {
          if (userInfoSprint.has("msisdn"))
            userid = userInfoSprint.getString("msisdn");
        } else {
          if (userInfoSprint.has("email"))
            userid = userInfoSprint.getString("email");
        }
      }
      if (userid != null && !userid.isEmpty())
        saveUserId(userid, prefs);

    } catch (JSONException e) {
      AsdkLog.e(e);
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(e));
    }
  }

  /**
   * Returns the whole body when the root has "actions". Otherwise it returns the nested token
   * object as text when that object has "actions", and null in any other case. The root-level
   * check wins when both exist.
   */
  @SneakyThrows
  public static String extractActionsJson(String responseData) throws ASDKException {
    try {
      JSONObject rootObject = new JSONObject(responseData);
      String actionJson = null;


      if (rootObject.has("actions")) {
        actionJson = responseData;
      } else if (rootObject.has("token")) {
        JSONObject authTokenObj = rootObject.getJSONObject("token");
        if (authTokenObj.has("actions"))
          actionJson = authTokenObj.toString();

      }
      return actionJson;

    } catch (JSONException e) {
      AsdkLog.e(e);
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(e));
    }
  }

  /**
   * Checks only the not-me session id for emptiness; a null or empty id returns false without
   * reading the TTL.
   */
  @SneakyThrows
  public static boolean isNotMeSessionActive() throws ASDKException {
    String sdkSessionId;
    String sdkTTL;
    RunTimeVariables runtimeVars = RunTimeVariables.getInstance();
    sdkSessionId = runtimeVars.getNotMeSessionId();
    sdkTTL = runtimeVars.getNotMeSessionTtl();

    if (sdkSessionId != null && sdkSessionId.length() > 0) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        // A null or unparseable TTL makes parseDate throw, and that exception is rewrapped below.
        Date sessionTTLDate = parseDate(sdf, sdkTTL);
        long systemOrCachedTime = networkTime.getSystemOrCachedTime();
        // Prefers network time when positive. The comparison is strict, so a TTL exactly equal to
        // now counts as expired.
        Date currentDate = systemOrCachedTime > 0 ? new Date(systemOrCachedTime) : new Date();
        return sessionTTLDate.after(currentDate);
      } catch (ASDKException e) {
        AsdkLog.e(e);
        // Rewraps the parse failure as an SDK system exception that keeps the original message.
        throw ExceptionHandler.getInstance().createSdkSystemException(e, e.getMessage());
      }
    }
    return false;
  }

  /**
   * Checks only that a TTL is present, not whether it has expired, and ignores the session id.
   * Not-me users are judged from the in-memory TTL; regular users from the stored key.
   */
  public static boolean isNoSessionStored() throws ASDKException {
    RunTimeVariables runtimeVars = RunTimeVariables.getInstance();
    if(runtimeVars.isNotMeUser()) {
      String offlineTTL = runtimeVars.getNotMeSessionTtl();
      return (offlineTTL == null || offlineTTL.isEmpty());
    }

    // Lazily initialises the shared prefs, which clearSessionPrefs also relies on.
    if(prefs == null)
      prefs = RasPrefs.getInstance();

    String ttl = prefs.readString("com.valsaro.rassdk_session_ttl", null);
    return (ttl == null || ttl.isEmpty());
  }

  /**
   * Not-me users are sent to isNotMeSessionActive. For regular users it reassigns the shared prefs
   * on every call and needs both the stored id and TTL to be non-empty (TextUtils.isEmpty also
   * treats null as empty) before it compares the TTL with the current time.
   */
  @SneakyThrows
  public static boolean isSessionActive() throws ASDKException {
    String sdkSessionId;
    String sdkTTL;
    if (RunTimeVariables.getInstance().isNotMeUser()) {
      return isNotMeSessionActive();
    } else {
      prefs = RasPrefs.getInstance();
      sdkSessionId = prefs.readString("com.valsaro.rassdk_session_id", null);
      sdkTTL = prefs.readString("com.valsaro.rassdk_session_ttl", null);
    }
    if (!TextUtils.isEmpty(sdkSessionId) && !TextUtils.isEmpty(sdkTTL)) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        Date sessionTTLDate = parseDate(sdf, sdkTTL);
        long systemOrCachedTime = networkTime.getSystemOrCachedTime();
        Date currentDate = systemOrCachedTime > 0 ? new Date(systemOrCachedTime) : new Date();
        return sessionTTLDate.after(currentDate);
      } catch (ASDKException e) {
        AsdkLog.e(e);
        throw ExceptionHandler.getInstance().createSdkSystemException(e, e.getMessage());
      }
    }
    return false;
  }

  /**
   * Runs the same TTL-versus-now comparison on values the caller passes in. Only the session id is
   * checked for emptiness; a bad TTL throws through parseDate.
   */
  public static boolean isDateInFuture(String sdkSessionId, String sdkTTL)
      throws SDKSystemException {
    if (sdkSessionId != null &&
        sdkSessionId.length() > 0) {
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        Date sessionTTLDate = parseDate(sdf, sdkTTL);
        long systemOrCachedTime = networkTime.getSystemOrCachedTime();
        Date currentDate = systemOrCachedTime > 0 ? new Date(systemOrCachedTime) : new Date();
        return sessionTTLDate.after(currentDate);

      } catch (ASDKException e) {
        AsdkLog.e(e);
        throw ExceptionHandler.getInstance().createSdkSystemException(e, e.getMessage());
      }
    }
    return false;
  }

  /**
   * Returns null, not an exception, when the root has "error" or "error_description"; callers
   * treat null as a failed response. When present, the authorization_code_response value replaces
   * the body before model parsing.
   */
  public static AuthCode parseAuthCode(String responseJson, RasPrefs prefs, boolean isAccessToken)
      throws ASDKException {
    try {

      JSONObject rootObject = new JSONObject(responseJson);

      if (rootObject.has("error_description") ||
          rootObject.has("error"))
        return null;

      if (rootObject.has("authorization_code_response"))
        responseJson = rootObject.getString("authorization_code_response");

      AuthCode parsedResponse = jsonUtils.fromAuthJson(responseJson);

      // Only regular users get the raw JSON persisted, under the access-token key when
      // isAccessToken is true and the auth-code key otherwise; nothing is stored for not-me users.
      if (!RunTimeVariables.getInstance().isNotMeUser()) {
        prefs.writeString(isAccessToken ? "com.valsaro.rassdk.accesstoken" : "com.valsaro.rassdk.authcode", responseJson);
      }

      return parsedResponse;

    } catch (JSONException jsonExp) {
      AsdkLog.e(jsonExp);
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(jsonExp));
    }
  }

  /**
   * Same error rule as parseAuthCode: an error field yields null. The nested "token" value, when
   * present, replaces the body, and that unwrapped text is what gets stored.
   */
  public static AccessToken parseAccessToken(String responseJson, RasPrefs prefs)
      throws ASDKException {
    try {
      AccessToken tokenResponse;

      JSONObject rootObject = new JSONObject(responseJson);

      if (rootObject.has("error_description") ||
          rootObject.has("error"))
        return null;

      if (rootObject.has("token"))
        responseJson = rootObject.getString("token");


      tokenResponse = jsonUtils.fromAccessTokenJson(responseJson);

      // Regular users persist the token unless its status code string is exactly "303". Not-me
      // users always keep it in memory, including for 303.
      if (!RunTimeVariables.getInstance().isNotMeUser()) {

        if (!"303".equals(tokenResponse.getStatusCode())) // Don't save the token of a 303 response
          prefs.writeString("com.valsaro.rassdk.accesstoken", responseJson);
      } else
        RunTimeVariables.getInstance().setNotMeAccessToken(responseJson);

      return tokenResponse;

    } catch (JSONException jsonExp) {
      AsdkLog.e(jsonExp);
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(jsonExp));
    }
  }


  /**
   * Full handling of a token response. It parses the body, picks the access-token or auth-code
   * model, saves the user identifier, stores session values, may start a first-name profile fetch,
   * and then maps errors. Persistence happens before the 401, sign_up and status checks throw, so
   * stored values stay even when the call ends in an exception.
   */
  public static AccessTokenResponse parseAccessTokenResponse(String trackingID, String finalResponseData, int prefillStatus,
                                                             ArrayList states, RasPrefs prefs, String datToken)
      throws ASDKException, JSONException {

    AsdkLog.v("ParsedRasAccessTokenResponse received");
    AccessTokenResponse parsedResponse;
    boolean authCodeError;
    JSONObject responseObj;
    boolean isSprintUser3;

    try {
      // A body that is not JSON becomes a FALLBACK_LOGIN service exception whose message is the
      // prefill status.
      responseObj = new JSONObject(finalResponseData);
    } catch (JSONException e) {
      AsdkLog.e(e);
      throw ExceptionHandler.getInstance().createServiceException(ExceptionCode.FALLBACK_LOGIN,String.valueOf(prefillStatus));
    }
    // A root statusCode of 203 sends the body down the auth-code path. A present but non-numeric
    // statusCode throws JSONException out of this method.
    isSprintUser3 = (responseObj.has("statusCode") && responseObj.getInt("statusCode") == 203);


    if (!isSprintUser3) {
      AccessToken parsedAuthToken = parseAccessToken(finalResponseData, prefs);
      authCodeError = (parsedAuthToken == null);
      parsedResponse = new AccessTokenResponse(parsedAuthToken, null, new ArrayList(states),extractActionsJson(finalResponseData));
    } else {
      // Passes true so the auth code JSON is stored under the access-token key.
      AuthCode authCode = parseAuthCode(finalResponseData, prefs, true);
      authCodeError = (authCode == null);
      // The states list is copied into the response here, so the states.clear() at the end empties
      // only the caller's list.
      parsedResponse = new AccessTokenResponse(null, authCode, new ArrayList(states),extractActionsJson(finalResponseData));
    }
    // A null model (error body) skips all identity and session storage and goes straight to the
    // fallback message and error mapping.
    if (!authCodeError) {
      // A positive prefill status becomes the response code; 0 leaves it unset, and -1 is handled
      // below.
      if (prefillStatus > 0) {
        parsedResponse.setResponseCode(prefillStatus);
      }
      // A non-empty action still lets the user identifier be saved but skips the session storage
      // and the profile fetch.
      boolean iUserStateAction = (parsedResponse.getAction() != null && !parsedResponse.getAction().isEmpty());
      String sessionId = null;
      String sessionTtl = null;
      String uuid = null;
      String userInput = null;
      // Defaults to "0" when the model has no status. The status string is later passed to
      // Integer.parseInt, so a non-numeric value would throw NumberFormatException.
      String statusCode = "0";
      boolean isAnyInfoAvailable = false;
      UserInput objUserInput = null;

      if (parsedResponse.getAccessToken() != null) {
        isAnyInfoAvailable = true;
        statusCode = parsedResponse.getAccessToken().getStatusCode() != null && !parsedResponse.getAccessToken().getStatusCode().isEmpty() ?
            parsedResponse.getAccessToken().getStatusCode() : statusCode;

        sessionId = parsedResponse.getAccessToken().getSsoSessionId();
        sessionTtl = parsedResponse.getAccessToken().getSsoSessionTtl();
        uuid = parsedResponse.getAccessToken().getUuid();
        objUserInput = parsedResponse.getAccessToken().getUserInput();
        // The model form of the user input is checked first; this string form is parsed as JSON by
        // saveUserFromInput.
        userInput = parsedResponse.getAccessToken().getUser_input();

      } else if (parsedResponse.getAuthCode() != null) {
        isAnyInfoAvailable = true;
        statusCode = parsedResponse.getAuthCode().getStatusCode() != null && !parsedResponse.getAuthCode().getStatusCode().isEmpty() ?
            parsedResponse.getAuthCode().getStatusCode() : statusCode;

        sessionId = parsedResponse.getAuthCode().getSsoSessionId();
        sessionTtl = parsedResponse.getAuthCode().getSsoSessionTtl();
        uuid = parsedResponse.getAuthCode().getUuid();
        objUserInput = parsedResponse.getAuthCode().getUserInput();
        userInput = parsedResponse.getAuthCode().getUserInputString();

      }

      // With prefill status -1 the body status is used instead; for example, an access token with
      // status "200" gives response code 200.
      if (prefillStatus == -1)
      {
        parsedResponse.setResponseCode(Integer.parseInt(statusCode));
      }


      // A 303 removes a regular user's stored userId, attaches the callback data from the root and
      // returns early. That skips the fallback message reset, the error checks and states.clear().
      if (Integer.parseInt(statusCode) == 303) {
        if (!RunTimeVariables.getInstance().isNotMeUser()) {
          prefs.remove("com.valsaro.userId");
        }

        parsedResponse.setSprintUserCallBackData(parseUserCallBackData(responseObj));
        return parsedResponse;
      } else {
        // The identifier comes from, in order: the model when it has an msisdn or email, then the
        // JSON string, then trackingID.
        if (objUserInput != null &&
            ((objUserInput.getMsisdn() != null && !objUserInput.getMsisdn().isEmpty())
                || (objUserInput.getEmail() != null && !objUserInput.getEmail().isEmpty()))) {
          saveUserFromUserInput(objUserInput, prefs);
        } else if (userInput != null && !userInput.isEmpty()) {
          saveUserFromInput(userInput, prefs);
        } else if(trackingID != null && !trackingID.isEmpty()) {
          saveUserId(trackingID, prefs);
        }


        if (!iUserStateAction) {
          if (Integer.parseInt(statusCode) == 303) {
            parsedResponse.setSprintUserCallBackData(parseUserCallBackData(responseObj));
          } else if (isAnyInfoAvailable) {
            RunTimeVariables runtime = RunTimeVariables.getInstance();
            // Not-me values go to RunTimeVariables. Each is written only when non-empty, so a
            // blank field keeps its previous value.
            if (runtime.isNotMeUser()) {
              if (sessionId != null && !sessionId.isEmpty())
                runtime.setNotMeSessionId(sessionId);

              if (sessionTtl != null && !sessionTtl.isEmpty())
                runtime.setNotMeSessionTtl(sessionTtl);

              if (uuid != null && !uuid.isEmpty())
                runtime.setNotMeUUID(uuid);

              if (trackingID != null && !trackingID.isEmpty())
                runtime.setNotMeUserId(trackingID);

            } else {
              if (sessionId != null && !sessionId.isEmpty())
                prefs.writeString("com.valsaro.rassdk_session_id", sessionId);

              if (sessionTtl != null && !sessionTtl.isEmpty())
                prefs.writeString("com.valsaro.rassdk_session_ttl", sessionTtl);

              if (uuid != null && !uuid.isEmpty())
                prefs.writeString("com.valsaro.uuid", uuid);

              // trackingID fills userId only when none is stored yet, so an identifier saved above
              // is kept.
              if (prefs.readString("com.valsaro.userId", "").isEmpty() && trackingID != null && !trackingID.isEmpty())
                prefs.writeString("com.valsaro.userId", trackingID);

              String transId = RunTimeVariables.getInstance().getTransId();
              String userId = prefs.readString("com.valsaro.userId", null);

              String accessToken = parsedResponse.getAccessToken() != null ? parsedResponse.getAccessToken().getToken() : null;


              // The profile fetch needs an access token, a non-empty DAT token and a stored
              // userId. On the auth-code path the access token is null, so no fetch starts.
              if (accessToken != null && datToken != null && !datToken.isEmpty() && userId != null && !userId.isEmpty()) {

                HashMap emailParams = new HashMap();
                emailParams.put("trans_id", transId);
                emailParams.put("access_token", accessToken);

                emailParams.put("user_id", userId);


                // A new CompositeDisposable for each fetch, handed to LogObserver.
                CompositeDisposable disposable = new CompositeDisposable();

                Observable<String> profileApi;

                ProfileTaskImpl profileTask =
                    ProfileTaskImpl.getInstance(AsdkContextProvider.context);

                // When the profile task is enabled, a ready-made V3 profile observable is used;
                // otherwise the request chain is built below.
                if(profileTask.enabled)
                {
                  profileApi = AgentObservableInterface.INSTANCE.getV3Profile();
                }
                else {
                  ProfileTaskHelper helper = profileTask.helper;
                  PrimaryAppParams.Builder paramsBuilder = new PrimaryAppParams.Builder();
                  paramsBuilder.flow = "first_name";
                  paramsBuilder.flowComponent = "login";
                  paramsBuilder.authParams = RunTimeVariables.getInstance().getOauthParams();
                  // Reads the TTL from RasPrefs.getInstance(), not from the prefs parameter.
                  // Example: a TTL 90 seconds after network time gives "90", and unavailable
                  // network time gives "0". With no stored TTL the value is null.
                  String storedTtl = RasPrefs.getInstance().readString("com.valsaro.rassdk_session_ttl", null);
                  // remaining session lifetime in seconds
                  paramsBuilder.ssoTtlRemaining = storedTtl != null ? "" + secondsUntil(storedTtl) : null;
                  paramsBuilder.transId = RunTimeVariables.getInstance().getTransId();
                  PrimaryAppParams params = paramsBuilder.build();
                  // The report for the "first_name" flow starts before the request observable is
                  // built.
                  GenerateRemReport.startReport(helper.context, params, "first_name");
                  SessionAction.Builder actionBuilder = new SessionAction.Builder();
                  // OauthRequestEmitter emits the request. The DoOnEach wrapper acts as doOnNext
                  // with timestampRecorder, flatMap runs ProfileV3Fetch, and the outer DoOnEach
                  // acts as doOnError with failureReporter. All three share actionBuilder.
                  ObservableCreate requestSource =
                      new ObservableCreate<>(new OauthRequestEmitter(helper, emailParams, datToken));
                  V3RequestTimestampRecorder timestampRecorder = new V3RequestTimestampRecorder(helper, actionBuilder);
                  Consumer emptyConsumer = Functions.emptyConsumer();
                  Action emptyAction = Functions.EMPTY_ACTION;
                  Observable profileRequest = new ObservableDoOnEach<>(requestSource, timestampRecorder, emptyConsumer, emptyAction, emptyAction)
                      .flatMap(new ProfileV3Fetch(helper, paramsBuilder, actionBuilder, datToken));
                  V3FailureReporter failureReporter = new V3FailureReporter(helper, actionBuilder, datToken);
                  profileApi = new ObservableDoOnEach<>(profileRequest, emptyConsumer, failureReporter, emptyAction, emptyAction);
                }


                // Fire-and-forget: the method returns without waiting. No subscribeOn is applied,
                // so subscription starts on the calling thread and only the operators after
                // observeOn run on the io scheduler. onErrorReturn turns any error into a value
                // before FirstNameParser maps it.
                profileApi.observeOn(Schedulers.io())
                    .onErrorReturn(new ErrorToEmptyString())
                    .map(new FirstNameParser())
                    .subscribe
                        (new LogObserver(disposable));

              }
            }
          }
        }
      }
    }

    // The message is always cleared first and set from the body's error_description only while the
    // FALLBACK_LOGIN config service is off. A parse failure here is only logged.
    RunTimeVariables.getInstance().setFallBackLoginMessage("");
    boolean falbackMsg = RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FALLBACK_LOGIN);
    if (!falbackMsg) {
      try {
        JSONObject rootObject = new JSONObject(finalResponseData);
        if (rootObject.has("error_description")) {
          RunTimeVariables.getInstance().setFallBackLoginMessage(rootObject.getString("error_description"));
        }
      } catch (JSONException jsonExp) {
        AsdkLog.e(jsonExp.getMessage());
      }
    }

    // A 401 prefill status always throws DAT_TOKEN_MISMATCH, even after a successful parse and
    // storage.
    if(prefillStatus == 401) {
      throw ExceptionHandler.getInstance().createCustomException
          (ExceptionCode.DAT_TOKEN_MISMATCH, ExceptionCode.DAT_TOKEN_MISMATCH.getErrorDescription());
    }


    // Only an error value of exactly "sign_up" after trimming throws; other error values fall
    // through.
    if (responseObj.has("error")) {
      String errorTxt = responseObj.getString("error").trim();
      if (!errorTxt.isEmpty() && errorTxt.equals("sign_up")) {
        throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BAD_REQUEST, errorTxt);
      }
    }
    // A case-insensitive search of the raw body for the literal "responseDataJSON" throws
    // BAD_REQUEST carrying the whole body.
    if (finalResponseData.toUpperCase().contains("responseDataJSON".toUpperCase())) {
      throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BAD_REQUEST, finalResponseData);
    } else if (prefillStatus > 403) {
      throw ExceptionHandler.getInstance().createServiceException(ExceptionCode.FALLBACK_LOGIN,String.valueOf(prefillStatus));
    } else {

      // A non-blank error_description also overwrites the response code with the prefill status,
      // so -1 here sets -1 even after the body status was used above.
      if (responseObj.has("error_description")) {
        String errDescription = responseObj.getString("error_description").trim();
        if (!errDescription.isEmpty()) {
          parsedResponse.setErrorDescription(errDescription);
          parsedResponse.setResponseCode(prefillStatus);
        }
      }

      // Empties the caller's list; the response keeps the copy it made at construction.
      states.clear();
      return parsedResponse;
    }
  }

  /**
   * Like parseAccessTokenResponse but always on the auth-code path. It has no trackingID fallback
   * for the user identifier and no profile fetch, a 303 does not return early, and
   * error_description does not change the response code. On an error body it removes a regular
   * user's stored userId.
   */
  public static AuthCodeResponse parseAuthCodeResponse(String trackingID, String finalResponseData, int prefillStatus,
                                                       ArrayList states, RasPrefs prefs)
      throws ASDKException, JSONException {

    JSONObject responseObj;
    try {
      responseObj = new JSONObject(finalResponseData);
    } catch (JSONException e) {
      AsdkLog.e(e);
      throw ExceptionHandler.getInstance().createServiceException(ExceptionCode.FALLBACK_LOGIN,String.valueOf(prefillStatus));
    }

    AuthCodeResponse parsedResponse;
    // Passes false so the JSON is stored under the auth-code key for regular users.
    AuthCode authToken = parseAuthCode(finalResponseData, prefs, false);
    boolean authCodeError = (authToken == null);

    parsedResponse = new AuthCodeResponse(authToken, new ArrayList(states),extractActionsJson(finalResponseData));

    if (!authCodeError) {
      if (prefillStatus > 0) {
        parsedResponse.setResponseCode(prefillStatus);
      }
      boolean iUserStateAction = (parsedResponse.getAction() != null && !parsedResponse.getAction().isEmpty());
      String sessionId = null;
      String sessionTtl = null;
      String uuid = null;
      String userInput = null;
      UserInput objUserInput = null;
      String statusCode = "0";
      statusCode = authToken.getStatusCode() != null && !authToken.getStatusCode().isEmpty() ?
          authToken.getStatusCode() : statusCode;
      // A missing or empty status becomes 0, and parseInt throws NumberFormatException on a
      // non-numeric status.
      int parsedStatusCode = Integer.parseInt(statusCode);

      sessionId = authToken.getSsoSessionId();
      sessionTtl = authToken.getSsoSessionTtl();
      uuid = authToken.getUuid();
      objUserInput = parsedResponse.getAuthCode().getUserInput();
      userInput = parsedResponse.getAuthCode().getUserInputString();


      if (objUserInput != null &&
          ((objUserInput.getMsisdn() != null && !objUserInput.getMsisdn().isEmpty())
              || (objUserInput.getEmail() != null && !objUserInput.getEmail().isEmpty()))) {
        saveUserFromUserInput(objUserInput, prefs);
      } else if (userInput != null && !userInput.isEmpty()) {
        saveUserFromInput(userInput, prefs);
      }


      if (!iUserStateAction) {
        // A 303 attaches callback data and skips session storage but then continues into the error
        // mapping below.
        if (parsedStatusCode == 303) {
          parsedResponse.setSprintUserCallBackData(parseUserCallBackData(responseObj));
        } else {
          RunTimeVariables runtime = RunTimeVariables.getInstance();
          if (runtime.isNotMeUser()) {
            if (sessionId != null && !sessionId.isEmpty())
              runtime.setNotMeSessionId(sessionId);

            if (sessionTtl != null && !sessionTtl.isEmpty())
              runtime.setNotMeSessionTtl(sessionTtl);

            if (uuid != null && !uuid.isEmpty())
              runtime.setNotMeUUID(uuid);

            if (trackingID != null && !trackingID.isEmpty())
              runtime.setNotMeUserId(trackingID);

          } else {
            if (sessionId != null && !sessionId.isEmpty())
              prefs.writeString("com.valsaro.rassdk_session_id", sessionId);

            if (sessionTtl != null && !sessionTtl.isEmpty())
              prefs.writeString("com.valsaro.rassdk_session_ttl", sessionTtl);

            if (uuid != null && !uuid.isEmpty())
              prefs.writeString("com.valsaro.uuid", uuid);

            if (prefs.readString("com.valsaro.userId", "").isEmpty() && trackingID != null && !trackingID.isEmpty())
              prefs.writeString("com.valsaro.userId", trackingID);


          }
        }
      }
    } else {
      // Here the auth code is null (the body had an error field), so a regular user's stored
      // userId is removed.
      if (!RunTimeVariables.getInstance().isNotMeUser()) {
        prefs.remove("com.valsaro.userId");
      }
    }

    RunTimeVariables.getInstance().setFallBackLoginMessage("");
    boolean fallbackMsg = RunTimeVariables.getInstance().configServiceEnabled(ConfigService.FALLBACK_LOGIN);
    if (!fallbackMsg) {
      try {
        JSONObject rootObject = new JSONObject(finalResponseData);
        if (rootObject.has("error_description")) {
          RunTimeVariables.getInstance().setFallBackLoginMessage(rootObject.getString("error_description"));
        }
      } catch (JSONException jsonExp) {
        AsdkLog.e(jsonExp.getMessage());
      }
    }

    if(prefillStatus == 401) {
      throw ExceptionHandler.getInstance().createCustomException
          (ExceptionCode.DAT_TOKEN_MISMATCH, ExceptionCode.DAT_TOKEN_MISMATCH.getErrorDescription());
    }

    if (responseObj.has("error")) {
      String errorTxt = responseObj.getString("error").trim();
      if (!errorTxt.isEmpty() && errorTxt.equals("sign_up")) {
        throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BAD_REQUEST, errorTxt);
      }
    }
    if (finalResponseData.toUpperCase().contains("responseDataJSON".toUpperCase())) {
      throw ExceptionHandler.getInstance().createCustomException(ExceptionCode.BAD_REQUEST, finalResponseData);
    } else if (prefillStatus > 403) {
      throw ExceptionHandler.getInstance().createServiceException(ExceptionCode.FALLBACK_LOGIN,String.valueOf(prefillStatus));
    } else {

      if (responseObj.has("error_description")) {
        String errDescription = responseObj.getString("error_description").trim();
        if (!errDescription.isEmpty()) {
          // Unlike the access-token variant, the response code is left unchanged here.
          parsedResponse.setErrorDescription(errDescription);
        }
      }

      states.clear();
      return parsedResponse;
    }
  }

  /**
   * Whole seconds from network time to the given date, truncated toward zero: a TTL 2500 ms ahead
   * gives 2, and one 1500 ms past gives -1. It returns 0 when network time is non-positive or
   * unavailable, or when the date does not parse; unlike the session checks, it never uses the
   * device clock.
   */
  public static long secondsUntil(String dateString) {
    try {
      long systemOrCachedTime = networkTime.getSystemOrCachedTime();
      SimpleDateFormat sdf = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
      if (systemOrCachedTime <= 0)
        return 0;
      long ts = sdf.parse(dateString).getTime() - systemOrCachedTime;
      return ts / 1000;

    } catch (CustomException.TimeNotAvailableException | ParseException e) {
      return 0;
    }
  }

  /**
   * A not-me user, or a null or empty id, always goes to the in-memory not-me id. So a regular
   * user passing "" clears that field and leaves the stored userId untouched.
   */
  public static void saveUserId(String userId, RasPrefs prefs) {

    if (RunTimeVariables.getInstance().isNotMeUser() || userId == null || userId.isEmpty())
    {
      RunTimeVariables.getInstance().setNotMeUserId(userId);
    }
    else {
      prefs.writeString("com.valsaro.userId", userId);
    }
  }

  /**
   * Uses the same email-or-msisdn preference as saveUserFromInput, but on a model. objUserInput is
   * dereferenced without a check, so callers must pass non-null.
   */
  public static void saveUserFromUserInput(UserInput objUserInput, RasPrefs prefs) {
    String userInput;
    boolean emailIdSupport = false;
    String displayType = RunTimeVariables.getInstance().getDisplayType();
    if (null != displayType && (displayType.equalsIgnoreCase("O") ||
        displayType.equalsIgnoreCase("N"))) {
      emailIdSupport = true;
    }

    if (emailIdSupport)
      userInput = objUserInput.getEmail();
    else {
      userInput = objUserInput.getMsisdn();
    }
    if (userInput == null || userInput.isEmpty()) {
      if (emailIdSupport)
        userInput = objUserInput.getMsisdn();
      else
        userInput = objUserInput.getEmail();
    }

    if (userInput != null && !userInput.isEmpty())
      saveUserId(userInput, prefs);

  }


  /**
   * Either returns the parsed date or throws: a ParseException becomes PARSE and a
   * NullPointerException, such as from a null string, becomes NULL_VALUE. Both are logged at debug
   * level first.
   */
  public static Date parseDate(SimpleDateFormat dateFormatter, String dateString)
      throws ASDKException {
    Date dateParsed = null;
    try {
      dateParsed = dateFormatter.parse(dateString);
    } catch (ParseException parseExp) {
      AsdkLog.d("Date ParseException: " + parseExp.getMessage());
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.PARSE, ExceptionHandler.getErrorDetails(parseExp));
    } catch (NullPointerException nullExp) {
      AsdkLog.d("Date ParseException: " + nullExp.getMessage());
      ExceptionHandler.getInstance();
      throw ExceptionHandler.getInstance().createSystemException(ExceptionCode.NULL_VALUE, ExceptionHandler.getErrorDetails(nullExp));
    }

    return dateParsed;
  }

}
