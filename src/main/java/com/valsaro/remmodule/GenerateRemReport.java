package com.valsaro.remmodule;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.valsaro.commonssdk.models.ConfigService;
import com.valsaro.commonssdk.models.RunTimeVariables;
import com.valsaro.commonssdk.ntp.NetworkTime;
import com.valsaro.commonssdk.ntp.NetworkUtils;
import com.valsaro.commonssdk.prefs.ASDKEnvPrefs;
import com.valsaro.commonssdk.sessionaction.SessionAction;
import com.valsaro.commonssdk.utils.BasUtils;
import com.valsaro.commonssdk.utils.DeviceUtils;
import com.valsaro.exceptionhandlersdk.exception.ASDKException;
import com.valsaro.exceptionhandlersdk.exception.custom.CustomException;
import com.valsaro.exceptionhandlersdk.utils.AsdkLog;


import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps one in-progress report per flow name in the static map, and locks on the class so record,
 * build and send steps for a flow do not interleave.
 */
public class GenerateRemReport {

    private static final SimpleDateFormat JSON_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /**
     * Entries are keyed by flow name. startReport, recordSessionAction and recordErrorResponse
     * create them, and sendReportIfEnabled removes one once postReport returns without throwing.
     */
    public static final ConcurrentHashMap reports = new ConcurrentHashMap();

    /**
     * Formats epoch milliseconds as UTC ISO-8601 text, e.g. 0 becomes "1970-01-01T00:00:00.000Z".
     * A new formatter is made on each call because SimpleDateFormat is not thread-safe.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The pattern prints a literal 'Z', so the zone must really be UTC or the text would carry
        // the wrong offset.
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        AsdkLog.v("Formatted time to: " + sdf.format(Long.valueOf(timestamp)));
        return sdf.format(Long.valueOf(timestamp));
    }

    /**
     * Flow names not listed here count as enabled, so a new flow is reported until it gets its own
     * config switch.
     */
    public static boolean isFlowEnabled(String str) {
        // A null flow name throws NullPointerException here.
        str.getClass();
        switch (str) {
            case "set_bio_enabled":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_SETBIOENABLED);
            case "dat_certificate":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATCERTIFICATE);
            case "update_profile":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_UPDATE_PROFILE);
            case "first_name":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_FIRSTNAME);
            case "auth_code":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_AUTHCODE);
            case "dat_token":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_DATTAKEN);
            case "access_token":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_ACCESSTOKEN);
            case "nse_email":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_NSEEMAIL);
            case "user_profile":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_USERPROFILE);
            case "bio_push":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_BIOPUSH);
            case "config_service":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_CONFIGSERVICE);
            case "logout":
                return RunTimeVariables.getInstance().configServiceEnabled(ConfigService.ENABLE_REM_LOGOUT);
            default:
                return true;
        }
    }

    /**
     * Null arguments are only logged. Actions whose REM JSON is empty are dropped.
     */
    public static synchronized void recordSessionAction(Context context, SessionAction sessionAction, String str) {
        if (context == null || sessionAction == null || str == null) {
            AsdkLog.e("This should not happen. Null value parameters.");
        } else if (sessionAction.getRemJSONObject().length() != 0) {
            ConcurrentHashMap concurrentHashMap = reports;
            if (!concurrentHashMap.containsKey(str)) {
                // A flow recorded before startReport gets a default "login" report, so the action
                // is kept rather than lost.
                PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder();
                builder.flow = str;
                builder.flowComponent = "login";
                builder.authParams = RunTimeVariables.getInstance().getOauthParams();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                concurrentHashMap.put(str, new REMReport(builder.build()));
            }
            ((REMReport) concurrentHashMap.get(str)).sessionActions.add(sessionAction);
            // After each action the whole report is rebuilt and saved as a backup under a per-flow
            // key. A failure here is only logged, and the action stays in memory.
            try {
                REMReport buildReport = buildReport(context, getReportParams(str), str);
                ASDKEnvPrefs instance = REMPrefs.getInstance();
                instance.writeString("com.valsaro.remmodule_BACKUP_REM_REPORT".concat(str), buildReport.convertToJsonString());
            } catch (Exception e) {
                AsdkLog.e(e);
            }
        }
    }

    // Prepends the report to the "~"-separated backlog of DAT reports that could not be sent yet.
    public static synchronized void saveFailedDatReport(String str) {
        ASDKEnvPrefs instance = REMPrefs.getInstance();
        // Newest first: with a backlog of "b~c", saving "a" gives "a~b~c". A "~" in the report is
        // stored as its JSON escape, so postReport does not split it apart.
        str = str.replace("~", "\\u007e");
        instance.writeString("failed_dat_rem", instance.contains("failed_dat_rem") ? str + "~" + instance.readString("failed_dat_rem", null) : str);
    }

    /**
     * A response counts as an error when error_description or errorCode is non-empty. Any other
     * JSON only adds session number and uuid/user_id. A body that is not JSON is stored raw under
     * apiResponseBody.response.
     */
    public static SessionAction addApiResponseActions(SessionAction.Builder builder, String str, String str2, long j, String str3, String str4) throws ASDKException {
        try {
            JSONObject jSONObject = new JSONObject(str);
            builder.addTimestamp("apiEndTime", j);
            if ((jSONObject.has("error_description") && jSONObject.getString("error_description") != null && !jSONObject.getString("error_description").isEmpty()) || (jSONObject.has("errorCode") && jSONObject.getString("errorCode") != null && !jSONObject.getString("errorCode").isEmpty())) {
                if (jSONObject.has("error")) {
                    builder.addExtraAction(new Pair("apiErrorCode", jSONObject.getString("error")));
                } else if (jSONObject.has("statusCode")) {
                    builder.addExtraAction(new Pair("apiErrorCode", jSONObject.getString("statusCode")));
                }
                builder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody", jSONObject);
                // A request body that cannot be parsed is left out, and the error is still
                // recorded.
                try {
                    JSONObject jSONObject2 = new JSONObject(str2);
                    builder.addExtraActionWithJsonInnerAction("apiRequest", "requestBody", jSONObject2);
                } catch (Exception unused) {
                    AsdkLog.d("unable to parse request to json.");
                }
                recordErrorResponse(str, str3, str4);
            } else {
                if (jSONObject.has("session_number")) {
                    builder.addExtraActionWithInnerAction("apiResponseBody", "sessionNumber", jSONObject.getString("session_number"));
                }
                if (jSONObject.has("uuid")) {
                    builder.addExtraActionWithInnerAction("apiResponseBody", "uuid", jSONObject.getString("uuid"));
                } else if (jSONObject.has("user_id")) {
                    builder.addExtraActionWithInnerAction("apiResponseBody", "uuid", jSONObject.getString("user_id"));
                }
            }
            return builder.build();
        } catch (JSONException unused2) {
            return builder.addExtraActionWithInnerAction("apiResponseBody", "response", str).build();
        }
    }

    /**
     * Nothing is sent when the context is null, the flow has no report, or the report has no
     * session actions. When the report exists, its stored params are used instead of the ones
     * passed in.
     */
    public static synchronized void sendReport(Context context, PrimaryAppParams primaryAppParams, String str, String str2) {
        synchronized (GenerateRemReport.class) {
            if (context == null) {
                return;
            }
            ConcurrentHashMap concurrentHashMap = reports;
            if (!concurrentHashMap.containsKey(str2)) {
                AsdkLog.d("remReport map does not contain the flow specified, report not generated");
                return;
            }
            REMReport rEMReport = (REMReport) concurrentHashMap.get(str2);
            if (rEMReport.sessionActions.isEmpty()) {
                AsdkLog.d("Session actions list is empty, report not generated");
            } else {
                sendReportIfEnabled(context, buildReport(context, primaryAppParams, str2), str, str2);
            }
        }
    }

    public static synchronized void sendReportForFlow(Context context, String str, String str2) {
        synchronized (GenerateRemReport.class) {
            sendReport(context, getReportParams(str2), str, str2);
        }
    }

    /**
     * Stored params are created lazily, so callers can change them in place. For an unknown flow a
     * new, unstored object comes back, and changes made to it are lost.
     */
    public static PrimaryAppParams getReportParams(String str) {
        REMReport rEMReport = (REMReport) reports.get(str);
        if (rEMReport != null) {
            if (rEMReport.appParams == null) {
                rEMReport.appParams = new PrimaryAppParams();
            }
            return rEMReport.appParams;
        }
        return new PrimaryAppParams();
    }

    /**
     * Returns the live list, not a copy, so callers must hold the class lock while iterating. An
     * unknown flow gets a new empty list that is not stored.
     */
    public static synchronized ArrayList getSessionActions(String str) {
        synchronized (GenerateRemReport.class) {
            ConcurrentHashMap concurrentHashMap = reports;
            if (!concurrentHashMap.containsKey(str)) {
                return new ArrayList();
            }
            return ((REMReport) concurrentHashMap.get(str)).sessionActions;
        }
    }

    /**
     * Percent-escapes are decoded first, then everything after the first occurrence of the
     * authority is returned. Authority "h:8080" with path "/p?q=1" gives "/p?q=1". Malformed input
     * comes back decoded but otherwise unchanged.
     */
    public static String stripHostFromUrl(String str) {
        try {
            str = Uri.decode(str);
            URL url = new URL(str);
            String authority = url.getAuthority();
            int indexOf = str.indexOf(authority);
            String substring = str.substring(authority.length() + indexOf);
            return substring;
        } catch (MalformedURLException e) {
            AsdkLog.e(e, "while trying to create URL object for %s", str);
            return str;
        }
    }

    /**
     * Marks the flow failed even when th is null. The failure text fields are filled only while
     * failureReason is empty, so the first failure in a flow is the one reported.
     */
    public static void addCrashDetails(SessionAction.Builder builder, Throwable th, long j, String str) {
        String str2;
        PrimaryAppParams reportParams = getReportParams(str);
        reportParams.status = "failed";
        if (th != null) {
            PrimaryAppParams reportParams2 = getReportParams(str);
            String str3 = "";
            if (reportParams2.failureReason == null || reportParams2.failureReason.isEmpty()) {
                if (th.getMessage() != null) {
                    str2 = th.getMessage();
                } else {
                    str2 = "";
                }
                String simpleName = th.getClass().getSimpleName();
                // The first frame from the SDK's own code is reported as the failure location.
                for (StackTraceElement stackTraceElement : th.getStackTrace()) {
                    if (stackTraceElement.toString().startsWith("com.valsaro")) {
                        str3 = stackTraceElement.toString();
                        break;
                    }
                }
                AsdkLog.e("CheckedException Stacktrace: " + Arrays.toString(th.getStackTrace()));
                String str4 = (String) builder.getExtraActionValue("apiRoute");
                // An ASDKException's code takes the place of the class name as the system message.
                if (th instanceof ASDKException) {
                    simpleName = ((ASDKException) th).getCode();
                    str2 = ((ASDKException) th).getMessage();
                } else if (th instanceof Exception) {
                    str2 = th.getMessage() != null ? th.getMessage() : "";
                }
                // Example failureReason: "/p API returned: timeout. At: <first SDK frame>".
                // apiErrorCode is added only when the builder carries an apiRoute.
                String apiPrefix = str4 != null ? stripHostFromUrl(str4) + " API returned: " : "";
                String concatFour2 = apiPrefix + str2 + ". At: " + str3;
                if (!apiPrefix.isEmpty()) {
                    builder.addExtraAction(new Pair("apiErrorCode", simpleName));
                }
                reportParams2.systemMessage = simpleName;
                reportParams2.userMessage = str2;
                reportParams2.failureReason = concatFour2;
            }
            // Flag 2 is NO_WRAP. The duplicate check only matches if stored crash traces were
            // encoded the same way.
            String encodeToString = Base64.encodeToString(Log.getStackTraceString(th).getBytes(StandardCharsets.UTF_8), 2);
            String str5 = "";
            // Skip the crash action when the latest recorded crash has the same stack trace.
            synchronized (GenerateRemReport.class) {
                ArrayList sessionActions = getSessionActions(str);
                int size = sessionActions.size();
                for (int i = size - 1; i >= 0; i--) {
                    str5 = ((SessionAction) sessionActions.get(i)).getExtraActionString("crashCallStackTrace");
                    if (!str5.isEmpty()) {
                        break;
                    }
                }
            }
            if (!encodeToString.equals(str5)) {
                builder.addCrashAction(th, j);
            }
        }
    }

    /**
     * failureReason is the top stack frame, or a fixed placeholder when the trace is empty.
     */
    public static void fillErrorFields(PrimaryAppParams primaryAppParams, Throwable th) {
        String valueOf;
        StackTraceElement[] stackTrace = th.getStackTrace();
        if (stackTrace.length > 0) {
            valueOf = String.valueOf(stackTrace[0]);
        } else {
            valueOf = "Crash stack trace is empty";
        }
        primaryAppParams.status = "failed";
        primaryAppParams.failureReason = valueOf;
        String simpleName = th.getClass().getSimpleName();
        if (th instanceof ASDKException) {
            ASDKException aSDKException = (ASDKException) th;
            primaryAppParams.systemMessage = aSDKException.getCode();
            primaryAppParams.userMessage = aSDKException.getMessage();
        } else {
            primaryAppParams.systemMessage = simpleName;
            primaryAppParams.userMessage = th.getMessage();
        }
    }

    /**
     * For a known flow the passed params are ignored and the stored ones are filled in. Otherwise
     * a new report is returned without being put in the map.
     */
    public static synchronized REMReport buildReport(Context context, PrimaryAppParams primaryAppParams, String str) {
        REMReport rEMReport;
        synchronized (GenerateRemReport.class) {
            ConcurrentHashMap concurrentHashMap = reports;
            if (!concurrentHashMap.containsKey(str)) {
                rEMReport = new REMReport(primaryAppParams);
            } else {
                REMReport rEMReport2 = (REMReport) concurrentHashMap.get(str);
                if (rEMReport2.appParams == null) {
                    rEMReport2.appParams = new PrimaryAppParams();
                }
                primaryAppParams = rEMReport2.appParams;
                rEMReport = rEMReport2;
            }
            String str2 = "mobile";
            if (NetworkUtils.isWifiConnected()) {
                str2 = "wifi";
            }
            primaryAppParams.networkType = str2;
            try {
                // If the package lookup fails, every field below it in this try is left unset.
                primaryAppParams.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (RunTimeVariables.getInstance().getTransId() != null) {
                    primaryAppParams.transId = RunTimeVariables.getInstance().getTransId();
                } else {
                    primaryAppParams.transId = primaryAppParams.transId;
                }
                // A fresh random id is made on every build, so each rebuild or backup carries a
                // different sdkId.
                primaryAppParams.sdkId = UUID.randomUUID().toString();
                Map<String, String> map = primaryAppParams.authParams;
                String str3 = null;
                if (map != null) {
                    str3 = map.get("client_id");
                }
                // client_id from the auth params wins, and the runtime client id is used only when
                // it is missing or empty.
                if (str3 == null || str3.isEmpty()) {
                    str3 = RunTimeVariables.getInstance().getClientId();
                }
                primaryAppParams.clientId = str3;
                try {
                    primaryAppParams.transEnd = formatTimestamp(NetworkTime.getInstance().getSystemOrCachedTime());
                } catch (CustomException.TimeNotAvailableException e) {
                    AsdkLog.e(e);
                }
                primaryAppParams.appName = DeviceUtils.getAppName(context);
                primaryAppParams.microServiceEnv = RunTimeVariables.getInstance().getEnvironment().toLowerCase();
                // Keep-me-logged-in is not set on "dat" reports.
                if (!"dat".equals(primaryAppParams.flowComponent)) {
                    primaryAppParams.keepMeLoggedIn = String.valueOf(RunTimeVariables.getInstance().isKeepMeLogin());
                }
                primaryAppParams.isDeviceBioCapable = String.valueOf(BasUtils.canAuthenticateBiometric());
                primaryAppParams.isDeviceBioEnrolled = String.valueOf(BasUtils.hasFingerprintEnrolled());
                primaryAppParams.isDeviceBioRegistered = String.valueOf(RunTimeVariables.getInstance().isBioRegistered());
                primaryAppParams.biometryType = BasUtils.getBiometryTypesString().toLowerCase();
                primaryAppParams.isPushNotificationEnabled = String.valueOf(DeviceUtils.areNotificationsEnabled(context));
            } catch (PackageManager.NameNotFoundException e) {
                AsdkLog.e(e);
            }
            rEMReport.appParams = primaryAppParams;
        }
        return rEMReport;
    }

    /**
     * A status of "200" marks the flow success. Any other status records the response and request
     * bodies. A null statusCode throws NullPointerException.
     */
    public static SessionAction handleApiResponse(SessionAction.Builder builder, String response, String bodyParam, String statusCode, long j, String str, String flowType) throws ASDKException {
        try {
            JSONObject jsonObject = new JSONObject(response);
            builder.addTimestamp("apiEndTime", j);
            if (statusCode.equals("200")) {
                PrimaryAppParams reportParams = getReportParams(flowType);
                reportParams.status = "success";
            } else {
                builder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody", jsonObject);
                // If bodyParam is present but not JSON, the JSONException sends control to the
                // raw-response path below.
                if (bodyParam != null) {
                    JSONObject requestJsonObject = new JSONObject(bodyParam);
                    builder.addExtraActionWithJsonInnerAction("apiRequest", "requestBody", requestJsonObject);
                }
                if (jsonObject.has("error_description") && jsonObject.getString("error_description") != null && !jsonObject.getString("error_description").isEmpty()) {
                    if (jsonObject.has("error")) {
                        builder.addExtraAction(new Pair("apiErrorCode", jsonObject.getString("error")));
                    } else if (jsonObject.has("statusCode")) {
                        builder.addExtraAction(new Pair("apiErrorCode", jsonObject.getString("statusCode")));
                    }
                    recordErrorResponse(response, str, flowType);
                } else if (jsonObject.has("systemMessage") && jsonObject.getString("systemMessage") != null && !jsonObject.getString("systemMessage").isEmpty()) {
                    builder.addExtraAction(new Pair("apiErrorCode", jsonObject.getString("code")));
                    PrimaryAppParams reportParams2 = getReportParams(flowType);
                    reportParams2.systemMessage = jsonObject.getString("systemMessage");
                    reportParams2.userMessage = jsonObject.getString("userMessage");
                    reportParams2.failureReason = str + " API returned: " + jsonObject.getString("userMessage");
                    reportParams2.status = "failed";
                    REMReport flowReport = (REMReport) reports.get(flowType);
                    if (flowReport == null) {
                        // A flow without a report gets the default "login" report, as in recordErrorResponse.
                        reportParams2.flow = flowType;
                        reportParams2.flowComponent = "login";
                        reportParams2.authParams = RunTimeVariables.getInstance().getOauthParams();
                        reportParams2.transId = RunTimeVariables.getInstance().getTransId();
                        reports.put(flowType, new REMReport(reportParams2));
                    } else {
                        flowReport.appParams = reportParams2;
                    }
                }
            }
        } catch (JSONException unused2) {
            return builder.addExtraActionWithInnerAction("apiResponseBody", "response", response).build();
        }
        return builder.build();
    }

    /**
     * A disabled flow has its actions cleared but keeps its report entry. The entry is removed
     * only after postReport returns.
     */
    public static synchronized void sendReportIfEnabled(Context context, REMReport rEMReport, String str, String str2) {
        synchronized (GenerateRemReport.class) {
            if (!isFlowEnabled(str2)) {
                AsdkLog.i(str2.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
                ConcurrentHashMap concurrentHashMap = reports;
                if (concurrentHashMap.get(str2) != null && ((REMReport) concurrentHashMap.get(str2)).sessionActions != null) {
                    ((REMReport) concurrentHashMap.get(str2)).sessionActions.clear();
                }
                return;
            }
            try {
                postReport(context, rEMReport.convertToJsonString(), str, str2);
                reports.remove(str2);
            } catch (ASDKException e) {
                AsdkLog.e(e);
            }
        }
    }

    /**
     * Null context is only logged. A disabled flow clears its actions and sends nothing.
     */
    public static synchronized void postReport(Context context, String str, String str2, String str3) {
        synchronized (GenerateRemReport.class) {
            if (context == null) {
                AsdkLog.e("This should not happen. Null value parameters.");
                return;
            }
            if (!isFlowEnabled(str3)) {
                AsdkLog.i(str3.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
                ConcurrentHashMap concurrentHashMap = reports;
                if (concurrentHashMap.get(str3) != null && ((REMReport) concurrentHashMap.get(str3)).sessionActions != null) {
                    ((REMReport) concurrentHashMap.get(str3)).sessionActions.clear();
                }
                return;
            }
            try {
                ASDKEnvPrefs instance = REMPrefs.getInstance();
                boolean readBoolean = instance.readBoolean("is_dat_rem_failed", false);
                // After a failed DAT report, further DAT reports are queued until the retry time has passed.
                if (str3.equals("dat_token") && readBoolean) {
                    // With no stored time, the default of one day after the epoch is always in the
                    // past, so the backlog is replayed at once.
                    long readLong = instance.readLong("NEXT_DAT_REM_TIME", 86400000L);
                    Calendar calendar2 = Calendar.getInstance();
                    calendar2.setTimeInMillis(readLong);
                    Calendar calendar3 = Calendar.getInstance();
                    calendar3.setTimeInMillis(NetworkTime.getInstance().getSystemOrCachedTime());
                    if (!calendar3.after(calendar2)) {
                        saveFailedDatReport(str);
                        return;
                    }
                    String readString = instance.readString("failed_dat_rem", null);
                    ArrayList arrayList = new ArrayList(Arrays.asList(readString.split("~")));
                    // The flag is cleared before the recursive post so that call does not enter
                    // this branch again.
                    instance.writeBoolean("is_dat_rem_failed", false);
                    // The first backlog entry is posted now. The rest are written back one at a
                    // time through saveFailedDatReport, which prepends, so their order is
                    // reversed.
                    String str4 = (String) arrayList.remove(0);
                    instance.remove("failed_dat_rem");
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        saveFailedDatReport((String) it.next());
                    }
                    postReport(context, str4, str2, str3);
                }
                // The current report is sent after any replay, and results are observed on the
                // main thread. Errors while setting up the send are only logged.
                new REMServiceImpl().sendREMReport(str, context, str2).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new RemResponseHandler(instance, str3, str), error -> AsdkLog.v("sendRemReport Exception: %s", ((Throwable) error).getMessage()), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            } catch (Exception e) {
                AsdkLog.v("sendRemReport Exception: %s", e, new Object[0]);
            }
        }
    }

    /**
     * Replaces any existing report for the flow, dropping its recorded actions, then stamps the
     * start time and writes the backup.
     */
    public static void startReport(Context context, PrimaryAppParams primaryAppParams, String str) {
        try {
            primaryAppParams.transStart = formatTimestamp(NetworkTime.getInstance().getSystemOrCachedTime());
            ConcurrentHashMap concurrentHashMap = reports;
            concurrentHashMap.put(str, new REMReport(primaryAppParams));
            REMReport buildReport = buildReport(context, primaryAppParams, str);
            ASDKEnvPrefs instance = REMPrefs.getInstance();
            instance.writeString("com.valsaro.remmodule_BACKUP_REM_REPORT".concat(str), buildReport.convertToJsonString());
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * Status is set to failed before parsing, so a body that is not JSON still marks the flow
     * failed and only logs the parse error.
     */
    public static void recordErrorResponse(String str, String str2, String str3) {
        try {
            ConcurrentHashMap concurrentHashMap = reports;
            if (!concurrentHashMap.containsKey(str3)) {
                PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder();
                builder.flow = str3;
                builder.flowComponent = "login";
                builder.authParams = RunTimeVariables.getInstance().getOauthParams();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                concurrentHashMap.put(str3, new REMReport(builder.build()));
            }
            PrimaryAppParams reportParams = getReportParams(str3);
            reportParams.status = "failed";
            JSONObject jSONObject = new JSONObject(str);
            // System message order: error, then error_code, then errorCode, else null.
            if (jSONObject.has("error") && jSONObject.getString("error") != null && !jSONObject.getString("error").isEmpty()) {
                reportParams.systemMessage = jSONObject.getString("error");
            } else if (jSONObject.has("error_code") && jSONObject.getString("error_code") != null && !jSONObject.getString("error_code").isEmpty()) {
                reportParams.systemMessage = jSONObject.getString("error_code");
            } else if (!jSONObject.has("errorCode") || jSONObject.getString("errorCode") == null || jSONObject.getString("errorCode").isEmpty()) {
                reportParams.systemMessage = null;
            } else {
                reportParams.systemMessage = jSONObject.getString("errorCode");
            }
            // User message comes from error_description, else errorDescription, else null. In the
            // null case failureReason keeps its earlier value.
            if (jSONObject.has("error_description") && jSONObject.getString("error_description") != null && !jSONObject.getString("error_description").isEmpty()) {
                reportParams.userMessage = jSONObject.getString("error_description");
                reportParams.failureReason = str2 + " API returned: " + jSONObject.getString("error_description");
            } else if (jSONObject.has("errorDescription") && jSONObject.getString("errorDescription") != null && !jSONObject.getString("errorDescription").isEmpty()) {
                reportParams.userMessage = jSONObject.getString("errorDescription");
                reportParams.failureReason = str2 + " API returned: " + jSONObject.getString("errorDescription");
            } else {
                reportParams.userMessage = null;
            }
            ((REMReport) concurrentHashMap.get(str3)).appParams = reportParams;
        } catch (JSONException e) {
            AsdkLog.e("Exception : %s", e.getMessage());
        }
    }
}
