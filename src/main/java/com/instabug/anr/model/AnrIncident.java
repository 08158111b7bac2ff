/*
 * Models an ANR incident and provides a factory that builds one either from a live thread dump
 * (createNew) or from a stored stream (fromFileStream). When the incident has a State, the factory
 * enriches it and writes it as JSON to an "anr_state" file in the incident directory returned by
 * a(context). The factory then fills the incident's attachmentsHolder, which both addAttachments
 * and addVisualUserSteps append to. writeStateFile must run after every State update, or the saved
 * file misses them.
 */
package com.instabug.anr.model;

import android.content.Context;
import android.net.Uri;

import com.instabug.anr.di.AnrServiceLocator;
import com.instabug.bganr.h;
import com.instabug.commons.AttachmentsHolder;
import com.instabug.commons.BasicAttachmentsHolder;
import com.instabug.commons.caching.DiskHelper;
import com.instabug.commons.models.Incident;
import com.instabug.commons.models.IncidentMetadata;
import com.instabug.commons.utils.StateExtKt;
import com.instabug.library.Feature;
import com.instabug.library.Instabug;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;
import com.instabug.library.internal.storage.AttachmentsUtility;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.internal.storage.cache.db.userAttribute.UserAttributesDbHelper;
import com.instabug.library.internal.storage.operation.WriteStateToFileDiskOperation;
import com.instabug.library.logging.InstabugLog;
import com.instabug.library.model.Attachment;
import com.instabug.library.model.State;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.ReportHelper;
import com.instabug.library.util.memory.MemoryUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AnrIncident implements Incident, AttachmentsHolder {

    /**
     * Both factory methods set this to the current time in milliseconds as a string. Two incidents
     * created in the same millisecond therefore share an id and a directory.
     */
    public final String incidentId;
    public final IncidentMetadata metadata;
    /**
     * Starts as ANR; fromFileStream replaces it with BG_ANR for background incidents, and getType
     * returns this field.
     */
    public Type incidentType = Incident.Type.ANR;
    public State state;
    public String threadsDump;
    public String threadsJsonArray;
    public String threadDump;
    public String message;
    public String processName;
    public String formatVersion = "v1";
    public boolean isUploaded = false;
    public final BasicAttachmentsHolder attachmentsHolder;
    public int attemptCount;

    /**
     * Leaves state, both dumps and message null. That is why the factory checks state for null
     * before enriching it.
     */
    public AnrIncident(String id, IncidentMetadata metadata) {
        this.incidentId = id;
        this.metadata = metadata;
        this.attachmentsHolder = new BasicAttachmentsHolder();
    }

    public AnrIncident(String id, String threadsDump,
                       String threadsJsonArray, String message, State state,
                       IncidentMetadata metadata) {
        this(id, metadata);
        this.state = state;
        this.threadsDump = threadsDump;
        this.threadsJsonArray = threadsJsonArray;
        this.message = message;
    }

    @Override
    public final File a(Context context) {
        // The directory always uses the ANR type name rather than incidentType, so BG_ANR
        // incidents are stored under the same type folder as ANR ones.
        return DiskHelper.a(context, Incident.Type.ANR.name(), incidentId);
    }

    public final List b() {
        return attachmentsHolder.b;
    }

    @Override
    public final IncidentMetadata getMetadata() {
        return metadata;
    }

    @Override
    public final Type getType() {
        return incidentType;
    }

    public static class AnrIncidentFactory {

        /**
         * Returns null, after logging, only when Instabug.e() gives no context. If State.getState
         * yields null, an incident is still returned, but without state enrichment or a state
         * file; only attachments are added.
         */
        public static AnrIncident createNew(final String threadName, final String errorMessage, IncidentMetadata metadata) throws JSONException {
            Context context = Instabug.e();
            if (context == null) {
                InstabugSDKLogger.b("IBG-CR", "Couldn't create a new instance of ANR due to a null context.");
                return null;
            }
            com.instabug.commons.threading.a_2.b.b_2 threadsStrategy = com.instabug.commons.threading.a_2.b.b_2.a;
            // The dump uses a fixed not-responding message together with the given threadName. The
            // runner's a_5 and b_3 results become the threadsDump and threadsJsonArray strings.
            com.instabug.commons.threading.a_2.a_3.b task = new com.instabug.commons.threading.a_2.a_3.b("ANRError: Application Not Responding for at least 5000 ms.", threadName);
            com.instabug.commons.threading.a_2 dumpRunner = new com.instabug.commons.threading.a_2(threadsStrategy, task, null, 60);
            String threadsDump = dumpRunner.a_5.toString();
            String threadsJsonArray = dumpRunner.b_3.toString();
            String incidentId = String.valueOf(System.currentTimeMillis());
            State state = State.getState(context);
            AnrIncident anrIncident = new AnrIncident(incidentId, threadsDump, threadsJsonArray, errorMessage, state, metadata);

            if (anrIncident.state != null) {
                Context currentContext = Instabug.e();
                if (currentContext != null) {
                    // User events are refreshed only when MemoryUtils.a returns false and
                    // USER_EVENTS is enabled. A JSON failure here is logged, and creation
                    // continues.
                    if (!MemoryUtils.a(currentContext)) {
                        if (InstabugCore.g("USER_EVENTS") == Feature.State.ENABLED) {
                            try {
                                anrIncident.state.updateUserEvents();
                            } catch (JSONException jsonException) {
                                InstabugSDKLogger.c("IBG-CR", "Got error while parsing user events logs", jsonException);
                            }
                        }
                    }
                }

                SettingsManager instance = SettingsManager.h();
                instance.getClass();
                // Tags, console log, user data and Instabug logs are filled in only when
                // SettingsManager.k() returns null. User data and logs each also need their own
                // feature to be enabled.
                if (SettingsManager.k() == null) {
                    State stateForTags = anrIncident.state;
                    SettingsManager.h().getClass();
                    stateForTags.setTags(SettingsManager.p());
                    anrIncident.state.updateConsoleLog();

                    if (InstabugCore.g("USER_DATA") == Feature.State.ENABLED) {
                        State stateForUserData = anrIncident.state;
                        SettingsManager.h().getClass();
                        stateForUserData.setUserData(SettingsManager.r());
                    }

                    if (InstabugCore.g("INSTABUG_LOGS") == Feature.State.ENABLED) {
                        anrIncident.state.setInstabugLog(InstabugLog.e());
                    }
                }

                // User attributes are set whenever a state exists, regardless of the branch above.
                anrIncident.state.setUserAttributes(UserAttributesDbHelper.b());
                // G gates refreshing the visual steps recorded in the state, while L below gates
                // copying the screenshot folder. Both require ANR to be available.
                if (AnrServiceLocator.INSTANCE.anrConfigurations().G()) {
                    anrIncident.state.updateVisualUserSteps();
                }

                StateExtKt.d(anrIncident.state);

                if (AnrServiceLocator.INSTANCE.anrConfigurations().L()) {
                    File reproScreenshotsLocation = CoreServiceLocator.j().c();
                    addVisualUserSteps(anrIncident, context, reproScreenshotsLocation);
                }

                State stateForReport = anrIncident.state;
                SettingsManager.h().getClass();
                ReportHelper.c(stateForReport, ReportHelper.a(SettingsManager.k()));
                // The file is written last, so its JSON includes every update made above.
                writeStateFile(context, anrIncident.state, anrIncident.a(context));
            }
            // Runs whether or not a state exists, so attachments are added even when the state is
            // null.
            addAttachments(context, anrIncident);
            return anrIncident;
        }


        public static AnrIncident fromFileStream(
                Context context, FileInputStream inputStream,
                State state, IncidentMetadata metadata,
                String incidentDirName, File currentVisualUserStepsLocation,
                boolean isBg
        ) throws JSONException {
            // isBg decides both values. For example, isBg true gives type BG_ANR with the
            // background message, and false gives ANR with the fixed not-responding message.
            String message = isBg ? "An ANR is detected while the app is in the background." : "ANRError: Application Not Responding for at least 5000 ms.";
            Type type = isBg ? Type.BG_ANR : Type.ANR;
            // The pair's first item, a JSONObject, becomes threadsDump, and its second, a
            // JSONArray, becomes threadsJsonArray, both via toString.
            Pair jsons = h.a(inputStream, message);

            AnrIncident incident = new AnrIncident(String.valueOf(System.currentTimeMillis()), ((JSONObject) jsons.getFirst()).toString(), ((JSONArray) jsons.getSecond()).toString(), message, state, metadata);
            incident.processName = incidentDirName;
            incident.incidentType = type;

            if (incident.state != null) {
                // The background status is set before writeStateFile, so the saved state reflects
                // it.
                if (type == Type.BG_ANR) {
                    incident.state.setAppStatusToBackground();
                }
                addVisualUserSteps(incident, context, currentVisualUserStepsLocation);
                writeStateFile(context, incident.state, incident.a(context));
            }
            addAttachments(context, incident);
            return incident;
        }

        public static void addAttachments(Context context, AnrIncident incident) {
            // A null or empty map skips the loop. Each entry's Uri key and String value are passed
            // to AttachmentsUtility.i; a null result is skipped, and otherwise the Uri is added as
            // ATTACHMENT_FILE with false.
            if (InstabugCore.f() != null && InstabugCore.f().size() >= 1) {
                for (Map.Entry entry : (Set<Map.Entry>) InstabugCore.f().entrySet()) {
                    Uri attachmentUri = AttachmentsUtility.i(context, (Uri) entry.getKey(), (String) entry.getValue());
                    if (attachmentUri == null) continue;
                    incident.attachmentsHolder.a(attachmentUri, Attachment.Type.ATTACHMENT_FILE, false);
                }
            }
        }

        public static void writeStateFile(Context context, State state, File incidentDir) throws JSONException {
            File stateFile = DiskHelper.b(incidentDir, "anr_state");
            // The Uri returned by the disk write of the state's JSON becomes the state's own Uri.
            state.setUri(new DiskUtils(context).k(new WriteStateToFileDiskOperation(stateFile, state.toJson())).a());
        }

        public static void addVisualUserSteps(AnrIncident incident, Context context, File reproScreenshotLocation) {
            // A null location means there are no screenshots to attach, so the incident is left
            // unchanged.
            if (reproScreenshotLocation == null) return;

            File incidentDir = incident.a(context);
            Pair vus = DiskHelper.c(context, incident.incidentId, incidentDir, reproScreenshotLocation);
            // Nothing is added when DiskHelper.c gives no path. Otherwise the path is parsed into
            // a Uri, and the pair's Boolean is passed on with it.
            if (vus.getFirst() == null) return;
            incident.attachmentsHolder.a(Uri.parse((String) vus.getFirst()), Attachment.Type.VISUAL_USER_STEPS, (Boolean) vus.getSecond());
        }
    }
}
