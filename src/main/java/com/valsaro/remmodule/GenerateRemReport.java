/*
 * Collects per-flow event reports in the shared static map reports, keyed by flow name, where each
 * REMReport holds a list of SessionAction objects and one PrimaryAppParams block. startReport or
 * recordSessionAction creates a flow's entry, and the API-response and crash helpers add details
 * to a SessionAction builder and to the flow's params. buildReport then refreshes the device, app
 * and timing fields before each backup or send. Sending runs sendReport or sendReportForFlow, then
 * sendReportIfEnabled, then postReport, which checks the flow's config switch, holds DAT reports
 * back while a retry delay is active, and posts through REMServiceImpl. The synchronized entry
 * points also lock on the class object, which is the same reentrant monitor, so nested calls
 * between them do not block.
 */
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

public class GenerateRemReport {

    private static final SimpleDateFormat JSON_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    /**
     * Maps a flow name to its REMReport and is read and written by nearly every method here. The
     * map uses raw types, so each read is cast to REMReport.
     */
    public static final ConcurrentHashMap reports = new ConcurrentHashMap();

    /**
     * Builds a new formatter on each call so that no SimpleDateFormat, which is not thread-safe,
     * is shared between callers. The trailing Z is a literal and is only correct because the zone
     * is set to UTC; for example, 0 formats as 1970-01-01T00:00:00.000Z.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        AsdkLog.v("Formatted time to: " + sdf.format(Long.valueOf(timestamp)));
        return sdf.format(Long.valueOf(timestamp));
    }

    /**
     * Maps each known flow name to its own config-service switch. Any other name, including one
     * with different casing, returns true, so reporting is on by default for unknown flows.
     */
    public static boolean isFlowEnabled(String flow) {
        // Throws NullPointerException for a null flow before the switch is reached.
        flow.getClass();
        switch (flow) {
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
     * A call with any null argument is logged and ignored, and so is an action whose REM JSON is
     * empty. Otherwise the action is appended to the flow's report, and the whole report is
     * rebuilt and backed up.
     */
    public static synchronized void recordSessionAction(Context context, SessionAction sessionAction, String flow) {
        if (context == null || sessionAction == null || flow == null) {
            AsdkLog.e("This should not happen. Null value parameters.");
        } else if (sessionAction.getRemJSONObject().length() != 0) {
            // The first action for a flow with no report creates a default one, using the "login"
            // component and the current runtime OAuth params and transaction id.
            if (!reports.containsKey(flow)) {
                PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder();
                builder.flow = flow;
                builder.flowComponent = "login";
                builder.authParams = RunTimeVariables.getInstance().getOauthParams();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                reports.put(flow, new REMReport(builder.build()));
            }
            ((REMReport) reports.get(flow)).sessionActions.add(sessionAction);
            try {
                // Each recorded action overwrites the flow's backup in prefs with the full rebuilt
                // report. buildReport also draws a new sdkId on each call, so every backup carries
                // a different one.
                REMReport report = buildReport(context, getReportParams(flow), flow);
                ASDKEnvPrefs prefs = REMPrefs.getInstance();
                prefs.writeString("com.valsaro.remmodule_BACKUP_REM_REPORT".concat(flow), report.convertToJsonString());
            } catch (Exception e) {
                // A failure while building or saving is only logged, and the action stays in the
                // in-memory list.
                AsdkLog.e(e);
            }
        }
    }

    // Prepends the report to the "~"-separated backlog of DAT reports that could not be sent yet.
    public static synchronized void saveFailedDatReport(String report) {
        ASDKEnvPrefs prefs = REMPrefs.getInstance();
        // Newest first: with a backlog of "b~c", saving "a" gives "a~b~c". A "~" in the report is
        // stored as its JSON escape, so postReport does not split it apart.
        report = report.replace("~", "\\u007e");
        prefs.writeString("failed_dat_rem", prefs.contains("failed_dat_rem") ? report + "~" + prefs.readString("failed_dat_rem", null) : report);
    }

    /**
     * Treats the response as an error when it has a non-empty error_description or errorCode. In
     * that case it records an apiErrorCode taken from "error" or else from "statusCode", stores
     * the full response, stores the request when it parses as JSON, and copies the error into the
     * flow's params through recordErrorResponse. A successful response contributes only its
     * session number and its uuid, with user_id used in place of uuid.
     */
    public static SessionAction addApiResponseActions(SessionAction.Builder builder, String responseBody, String requestBody, long endTime, String apiUrl, String flow) throws ASDKException {
        try {
            JSONObject responseJson = new JSONObject(responseBody);
            builder.addTimestamp("apiEndTime", endTime);
            if ((responseJson.has("error_description") && responseJson.getString("error_description") != null && !responseJson.getString("error_description").isEmpty()) || (responseJson.has("errorCode") && responseJson.getString("errorCode") != null && !responseJson.getString("errorCode").isEmpty())) {
                if (responseJson.has("error")) {
                    builder.addExtraAction(new Pair("apiErrorCode", responseJson.getString("error")));
                } else if (responseJson.has("statusCode")) {
                    builder.addExtraAction(new Pair("apiErrorCode", responseJson.getString("statusCode")));
                }
                builder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody", responseJson);
                try {
                    JSONObject requestJson = new JSONObject(requestBody);
                    builder.addExtraActionWithJsonInnerAction("apiRequest", "requestBody", requestJson);
                } catch (Exception unused) {
                    AsdkLog.d("unable to parse request to json.");
                }
                recordErrorResponse(responseBody, apiUrl, flow);
            } else {
                if (responseJson.has("session_number")) {
                    builder.addExtraActionWithInnerAction("apiResponseBody", "sessionNumber", responseJson.getString("session_number"));
                }
                if (responseJson.has("uuid")) {
                    builder.addExtraActionWithInnerAction("apiResponseBody", "uuid", responseJson.getString("uuid"));
                } else if (responseJson.has("user_id")) {
                    builder.addExtraActionWithInnerAction("apiResponseBody", "uuid", responseJson.getString("user_id"));
                }
            }
            return builder.build();
        } catch (JSONException unused2) {
            // A body that is not JSON is stored raw. apiEndTime is not added on this path, because
            // the parse fails before the timestamp step.
            return builder.addExtraActionWithInnerAction("apiResponseBody", "response", responseBody).build();
        }
    }

    /**
     * Does nothing when there is no context, no report for the flow, or an empty action list. By
     * the time buildReport runs, the flow is known to be in the map, so buildReport fills the
     * stored report's params and the primaryAppParams argument is not used.
     */
    public static synchronized void sendReport(Context context, PrimaryAppParams primaryAppParams, String accessToken, String flow) {
        synchronized (GenerateRemReport.class) {
            if (context == null) {
                return;
            }
            if (!reports.containsKey(flow)) {
                AsdkLog.d("remReport map does not contain the flow specified, report not generated");
                return;
            }
            REMReport report = (REMReport) reports.get(flow);
            if (report.sessionActions.isEmpty()) {
                AsdkLog.d("Session actions list is empty, report not generated");
            } else {
                sendReportIfEnabled(context, buildReport(context, primaryAppParams, flow), accessToken, flow);
            }
        }
    }

    public static synchronized void sendReportForFlow(Context context, String accessToken, String flow) {
        synchronized (GenerateRemReport.class) {
            // Passes the flow's own stored params, which is the object that buildReport uses
            // anyway.
            sendReport(context, getReportParams(flow), accessToken, flow);
        }
    }

    /**
     * Returns the live params object of the stored report, so writes by callers change that
     * report, and a missing params object is created on first access. For a flow with no report it
     * returns a new detached object, and writes to it are not stored anywhere.
     */
    public static PrimaryAppParams getReportParams(String flow) {
        REMReport report = (REMReport) reports.get(flow);
        if (report != null) {
            if (report.appParams == null) {
                report.appParams = new PrimaryAppParams();
            }
            return report.appParams;
        }
        return new PrimaryAppParams();
    }

    /**
     * Returns the report's own list rather than a copy, so callers see later additions and can
     * change the list. An unknown flow gets a new empty list.
     */
    public static synchronized ArrayList getSessionActions(String flow) {
        synchronized (GenerateRemReport.class) {
            if (!reports.containsKey(flow)) {
                return new ArrayList();
            }
            return ((REMReport) reports.get(flow)).sessionActions;
        }
    }

    /**
     * Decodes percent-escapes first and then cuts everything up to the end of the first occurrence
     * of the authority. For example, a URL with authority host:8443 and path /a/b?x=1 yields
     * /a/b?x=1. A string that cannot be parsed as a URL is returned decoded but otherwise
     * unchanged.
     */
    public static String stripHostFromUrl(String address) {
        try {
            address = Uri.decode(address);
            URL url = new URL(address);
            String authority = url.getAuthority();
            int authorityStart = address.indexOf(authority);
            return address.substring(authority.length() + authorityStart);
        } catch (MalformedURLException e) {
            AsdkLog.e(e, "while trying to create URL object for %s", address);
            return address;
        }
    }

    /**
     * Always marks the flow as failed. The failure fields are filled only while failureReason is
     * still empty, so the first recorded failure of a flow is the one that is kept. A crash action
     * is added unless the newest recorded crash has the same stack trace.
     */
    public static void addCrashDetails(SessionAction.Builder builder, Throwable th, long time, String flow) {
        String userMessage;
        PrimaryAppParams reportParams = getReportParams(flow);
        reportParams.status = "failed";
        if (th != null) {
            PrimaryAppParams reportParams2 = getReportParams(flow);
            String sdkFrame = "";
            if (reportParams2.failureReason == null || reportParams2.failureReason.isEmpty()) {
                if (th.getMessage() != null) {
                    userMessage = th.getMessage();
                } else {
                    userMessage = "";
                }
                String simpleName = th.getClass().getSimpleName();
                // The first frame from the SDK's own code is reported as the failure location.
                for (StackTraceElement stackTraceElement : th.getStackTrace()) {
                    if (stackTraceElement.toString().startsWith("com.valsaro")) {
                        sdkFrame = stackTraceElement.toString();
                        break;
                    }
                }
                AsdkLog.e("CheckedException Stacktrace: " + Arrays.toString(th.getStackTrace()));
                String apiRoute = (String) builder.getExtraActionValue("apiRoute");
                // For an ASDKException, its code replaces the class name as systemMessage and as
                // apiErrorCode.
                if (th instanceof ASDKException) {
                    simpleName = ((ASDKException) th).getCode();
                    userMessage = ((ASDKException) th).getMessage();
                } else if (th instanceof Exception) {
                    userMessage = th.getMessage() != null ? th.getMessage() : "";
                }
                // failureReason reads "<path> API returned: <message>. At: <frame>" when the
                // builder has an apiRoute, and "<message>. At: <frame>" otherwise. apiErrorCode is
                // added only in the first case.
                String apiPrefix = apiRoute != null ? stripHostFromUrl(apiRoute) + " API returned: " : "";
                String failureReason = apiPrefix + userMessage + ". At: " + sdkFrame;
                if (!apiPrefix.isEmpty()) {
                    builder.addExtraAction(new Pair("apiErrorCode", simpleName));
                }
                reportParams2.systemMessage = simpleName;
                reportParams2.userMessage = userMessage;
                reportParams2.failureReason = failureReason;
            }
            // The duplicate check only matches if stored crash traces were encoded the same way.
            String encodedTrace = Base64.encodeToString(Log.getStackTraceString(th).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            String lastCrashTrace = "";
            // Skip the crash action when the latest recorded crash has the same stack trace.
            synchronized (GenerateRemReport.class) {
                ArrayList sessionActions = getSessionActions(flow);
                int size = sessionActions.size();
                // Scans from the newest action back to the oldest and stops at the first one with
                // a non-empty crash trace. If no such action exists, the value stays empty and so
                // cannot equal the new encoded trace.
                for (int i = size - 1; i >= 0; i--) {
                    lastCrashTrace = ((SessionAction) sessionActions.get(i)).getExtraActionString("crashCallStackTrace");
                    if (!lastCrashTrace.isEmpty()) {
                        break;
                    }
                }
            }
            if (!encodedTrace.equals(lastCrashTrace)) {
                builder.addCrashAction(th, time);
            }
        }
    }

    /**
     * Unlike addCrashDetails, this overwrites the failure fields on every call. failureReason is
     * set to the top stack frame alone, with no message or API path.
     */
    public static void fillErrorFields(PrimaryAppParams primaryAppParams, Throwable th) {
        String failureReason;
        StackTraceElement[] stackTrace = th.getStackTrace();
        if (stackTrace.length > 0) {
            failureReason = String.valueOf(stackTrace[0]);
        } else {
            failureReason = "Crash stack trace is empty";
        }
        primaryAppParams.status = "failed";
        primaryAppParams.failureReason = failureReason;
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
     * For a known flow, the passed params are replaced by the stored report's params, which are
     * filled in place. For an unknown flow, the passed params are wrapped in a new report that is
     * returned but not put into the map.
     */
    public static synchronized REMReport buildReport(Context context, PrimaryAppParams primaryAppParams, String flow) {
        REMReport report;
        synchronized (GenerateRemReport.class) {
            if (!reports.containsKey(flow)) {
                report = new REMReport(primaryAppParams);
            } else {
                REMReport storedReport = (REMReport) reports.get(flow);
                if (storedReport.appParams == null) {
                    storedReport.appParams = new PrimaryAppParams();
                }
                primaryAppParams = storedReport.appParams;
                report = storedReport;
            }
            String networkType = "mobile";
            if (NetworkUtils.isWifiConnected()) {
                networkType = "wifi";
            }
            // The network type is set before the try block, so it is kept even if the package
            // lookup fails.
            primaryAppParams.networkType = networkType;
            try {
                // If the app's own package info cannot be found, none of the fields that follow in
                // this block are refreshed, and only the error is logged.
                primaryAppParams.appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
                if (RunTimeVariables.getInstance().getTransId() != null) {
                    primaryAppParams.transId = RunTimeVariables.getInstance().getTransId();
                } else {
                    primaryAppParams.transId = primaryAppParams.transId;
                }
                // A new random id is drawn on every build, so each backup and each send of the
                // same flow carries a different sdkId.
                primaryAppParams.sdkId = UUID.randomUUID().toString();
                Map<String, String> authParams = primaryAppParams.authParams;
                String clientId = null;
                if (authParams != null) {
                    clientId = authParams.get("client_id");
                }
                // The client_id from the auth params is preferred, and the runtime client id is
                // used when that value is missing or empty.
                if (clientId == null || clientId.isEmpty()) {
                    clientId = RunTimeVariables.getInstance().getClientId();
                }
                primaryAppParams.clientId = clientId;
                try {
                    // If no network or cached time is available, transEnd keeps its previous
                    // value.
                    primaryAppParams.transEnd = formatTimestamp(NetworkTime.getInstance().getSystemOrCachedTime());
                } catch (CustomException.TimeNotAvailableException e) {
                    AsdkLog.e(e);
                }
                primaryAppParams.appName = DeviceUtils.getAppName(context);
                primaryAppParams.microServiceEnv = RunTimeVariables.getInstance().getEnvironment().toLowerCase();
                // keepMeLoggedIn is filled for every flow component except "dat".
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
            report.appParams = primaryAppParams;
        }
        return report;
    }

    /**
     * A status of "200" only marks the flow as a success and stores neither body. Any other status
     * stores the response and the request, and then takes error details from either an OAuth-style
     * error_description or a systemMessage/userMessage pair. A request body that is not JSON
     * throws JSONException, so the raw response is also stored on the catch path.
     */
    public static SessionAction handleApiResponse(SessionAction.Builder builder, String response, String bodyParam, String statusCode, long endTime, String apiUrl, String flowType) throws ASDKException {
        try {
            JSONObject jsonObject = new JSONObject(response);
            builder.addTimestamp("apiEndTime", endTime);
            if (statusCode.equals("200")) {
                PrimaryAppParams reportParams = getReportParams(flowType);
                reportParams.status = "success";
            } else {
                builder.addExtraActionWithJsonInnerAction("apiResponseBody", "responseBody", jsonObject);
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
                    recordErrorResponse(response, apiUrl, flowType);
                } else if (jsonObject.has("systemMessage") && jsonObject.getString("systemMessage") != null && !jsonObject.getString("systemMessage").isEmpty()) {
                    builder.addExtraAction(new Pair("apiErrorCode", jsonObject.getString("code")));
                    PrimaryAppParams reportParams2 = getReportParams(flowType);
                    reportParams2.systemMessage = jsonObject.getString("systemMessage");
                    reportParams2.userMessage = jsonObject.getString("userMessage");
                    // Unlike addCrashDetails, this uses the full apiUrl, not the stripped path,
                    // and overwrites any earlier failureReason.
                    reportParams2.failureReason = apiUrl + " API returned: " + jsonObject.getString("userMessage");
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
     * When the flow is disabled, its actions are cleared but the report entry stays in the map.
     * When it is enabled, the entry is removed once postReport returns, whatever the later network
     * result. It is kept only if JSON conversion throws.
     */
    public static synchronized void sendReportIfEnabled(Context context, REMReport report, String accessToken, String flow) {
        synchronized (GenerateRemReport.class) {
            if (!isFlowEnabled(flow)) {
                AsdkLog.i(flow.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
                if (reports.get(flow) != null && ((REMReport) reports.get(flow)).sessionActions != null) {
                    ((REMReport) reports.get(flow)).sessionActions.clear();
                }
                return;
            }
            try {
                postReport(context, report.convertToJsonString(), accessToken, flow);
                reports.remove(flow);
            } catch (ASDKException e) {
                AsdkLog.e(e);
            }
        }
    }

    /**
     * Checks the flow switch again, because it can be called directly. For dat_token after a
     * recorded failure, it either queues the report while the retry time has not yet passed, or it
     * first posts the newest queued report and then sends the current one. Results are observed on
     * the main thread by RemResponseHandler, and stream errors are only logged.
     */
    public static synchronized void postReport(Context context, String report, String accessToken, String flow) {
        synchronized (GenerateRemReport.class) {
            if (context == null) {
                AsdkLog.e("This should not happen. Null value parameters.");
                return;
            }
            if (!isFlowEnabled(flow)) {
                AsdkLog.i(flow.toUpperCase() + " Rem Report is not sharing to Server: Config Service says NO");
                if (reports.get(flow) != null && ((REMReport) reports.get(flow)).sessionActions != null) {
                    ((REMReport) reports.get(flow)).sessionActions.clear();
                }
                return;
            }
            try {
                ASDKEnvPrefs prefs = REMPrefs.getInstance();
                boolean datReportFailed = prefs.readBoolean("is_dat_rem_failed", false);
                // After a failed DAT report, further DAT reports are queued until the retry time has passed.
                if (flow.equals("dat_token") && datReportFailed) {
                    // Without a stored time, the default of 86400000 ms (one day after the epoch)
                    // lies in the past, so the queue is flushed.
                    long nextDatReportTime = prefs.readLong("NEXT_DAT_REM_TIME", 86400000L);
                    Calendar retryTime = Calendar.getInstance();
                    retryTime.setTimeInMillis(nextDatReportTime);
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(NetworkTime.getInstance().getSystemOrCachedTime());
                    if (!now.after(retryTime)) {
                        saveFailedDatReport(report);
                        return;
                    }
                    String backlog = prefs.readString("failed_dat_rem", null);
                    ArrayList backlogReports = new ArrayList(Arrays.asList(backlog.split("~")));
                    // The failure flag is cleared before the recursive call below, so that call
                    // skips this branch and posts directly.
                    prefs.writeBoolean("is_dat_rem_failed", false);
                    // Because saveFailedDatReport prepends, index 0 is the newest report.
                    // Re-saving the remaining reports one by one prepends each of them again, so a
                    // backlog of "a~b~c" leaves "c~b".
                    String firstBacklogReport = (String) backlogReports.remove(0);
                    prefs.remove("failed_dat_rem");
                    Iterator it = backlogReports.iterator();
                    while (it.hasNext()) {
                        saveFailedDatReport((String) it.next());
                    }
                    postReport(context, firstBacklogReport, accessToken, flow);
                }
                new REMServiceImpl().sendREMReport(report, context, accessToken).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new RemResponseHandler(prefs, flow, report), error -> AsdkLog.v("sendRemReport Exception: %s", ((Throwable) error).getMessage()), Functions.EMPTY_ACTION, Functions.emptyConsumer()));
            } catch (Exception e) {
                AsdkLog.v("sendRemReport Exception: %s", e, new Object[0]);
            }
        }
    }

    /**
     * Replaces any existing report for the flow, dropping its actions, and stamps transStart with
     * the current time. The report is then built from these same params and backed up.
     */
    public static void startReport(Context context, PrimaryAppParams primaryAppParams, String flow) {
        try {
            primaryAppParams.transStart = formatTimestamp(NetworkTime.getInstance().getSystemOrCachedTime());
            reports.put(flow, new REMReport(primaryAppParams));
            REMReport report = buildReport(context, primaryAppParams, flow);
            ASDKEnvPrefs prefs = REMPrefs.getInstance();
            prefs.writeString("com.valsaro.remmodule_BACKUP_REM_REPORT".concat(flow), report.convertToJsonString());
        } catch (Exception e) {
            AsdkLog.e(e);
        }
    }

    /**
     * Creates the default "login" report for an unknown flow, so that the error fields are stored.
     * The flow is marked failed before parsing, so this status is kept even when the body is not
     * JSON.
     */
    public static void recordErrorResponse(String responseBody, String apiUrl, String flow) {
        try {
            if (!reports.containsKey(flow)) {
                PrimaryAppParams.Builder builder = new PrimaryAppParams.Builder();
                builder.flow = flow;
                builder.flowComponent = "login";
                builder.authParams = RunTimeVariables.getInstance().getOauthParams();
                builder.transId = RunTimeVariables.getInstance().getTransId();
                reports.put(flow, new REMReport(builder.build()));
            }
            PrimaryAppParams reportParams = getReportParams(flow);
            reportParams.status = "failed";
            JSONObject responseJson = new JSONObject(responseBody);
            // systemMessage is taken from the first non-empty value of error, error_code and
            // errorCode, and is cleared to null when none of them is present.
            if (responseJson.has("error") && responseJson.getString("error") != null && !responseJson.getString("error").isEmpty()) {
                reportParams.systemMessage = responseJson.getString("error");
            } else if (responseJson.has("error_code") && responseJson.getString("error_code") != null && !responseJson.getString("error_code").isEmpty()) {
                reportParams.systemMessage = responseJson.getString("error_code");
            } else if (!responseJson.has("errorCode") || responseJson.getString("errorCode") == null || responseJson.getString("errorCode").isEmpty()) {
                reportParams.systemMessage = null;
            } else {
                reportParams.systemMessage = responseJson.getString("errorCode");
            }
            // userMessage comes from error_description or else from errorDescription.
            // failureReason changes only when one of these is found, so without a description an
            // earlier failureReason remains.
            if (responseJson.has("error_description") && responseJson.getString("error_description") != null && !responseJson.getString("error_description").isEmpty()) {
                reportParams.userMessage = responseJson.getString("error_description");
                reportParams.failureReason = apiUrl + " API returned: " + responseJson.getString("error_description");
            } else if (responseJson.has("errorDescription") && responseJson.getString("errorDescription") != null && !responseJson.getString("errorDescription").isEmpty()) {
                reportParams.userMessage = responseJson.getString("errorDescription");
                reportParams.failureReason = apiUrl + " API returned: " + responseJson.getString("errorDescription");
            } else {
                reportParams.userMessage = null;
            }
            ((REMReport) reports.get(flow)).appParams = reportParams;
        } catch (JSONException e) {
            AsdkLog.e("Exception : %s", e.getMessage());
        }
    }
}
