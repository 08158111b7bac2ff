/*
 * Holds up to three objects and an int so that one instance can serve as a player listener event,
 * a background runnable or a database query, depending on which interface method is called. The
 * fields mean different things in each role. In invoke they are an event time and two positions.
 * In run they are a stack frame, a throwable and a message. In e they are a repository, a target
 * id and a type list. The two constructors differ only in parameter order.
 */
package app.callbacks;

import android.database.Cursor;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.instabug.library.Feature;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.InstabugSDKLogger;
import com.evdedex.infra.database.BaseDBRepository;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.model.AmsFiles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

// One holder shared by the position-discontinuity events, non-fatal reporting and the oldest-files query.
public final class MediaEventTask implements ListenerSet.Event, com.google.android.exoplayer2.util.ListenerSet.Event,
        VoidRunnable, DataBaseCommand.QueryCommand {

    public final int kind;

    public final Object first,second,third;
    public final int index;

    public MediaEventTask(int index, int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.index = index;
        this.second = second;
        this.third = third;
    }

    public MediaEventTask(Object first, Serializable second, Object third, int index, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.index = index;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 serves the media3 listener set and hands the fields plus index to the listener's
        // L. Any other kind passes them to the static ExoPlayer 2 DefaultAnalyticsCollector.K.
        switch (kind) {
            case 0:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime)first;
                Player.PositionInfo positionInfo = (Player.PositionInfo)second;
                Player.PositionInfo positionInfo2 = (Player.PositionInfo)third;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                // getClass() turns a null listener into an immediate NullPointerException.
                analyticsListener.getClass();
                analyticsListener.L(eventTime, positionInfo, positionInfo2, index);
                break;
            default:
                DefaultAnalyticsCollector.K((com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime)first,index,(com.google.android.exoplayer2.Player.PositionInfo)second,(com.google.android.exoplayer2.Player.PositionInfo)third,(com.google.android.exoplayer2.analytics.AnalyticsListener)obj);
                break;
        }
    }

    @Override
    public final void run() {
        {
            StackTraceElement stackTraceElement = (StackTraceElement)first;
            Throwable throwable = (Throwable) second;
            String message = (String) third;
            // When the NON_FATAL_ERRORS feature is disabled, the error is only logged as skipped
            // and nothing is reported.
            if (InstabugCore.g("NON_FATAL_ERRORS") == Feature.State.DISABLED) {
                InstabugSDKLogger.a("IBG-Core", "NonFatals reporting is DISABLED");
            } else {
                // A null stack frame is allowed. Only the file-name step is skipped, and the
                // report still goes out with the null frame.
                if (stackTraceElement != null) {
                    com.instabug.library.diagnostics.nonfatals.g.a(stackTraceElement.getFileName());
                }
                com.instabug.library.diagnostics.nonfatals.c.b(index,stackTraceElement,message,throwable);
            }
        }
    }

    @Override
    public final Object e() {
        BaseDBRepository baseDBRepository = (AmsFiles) first;
        String targetId = (String) second;
        List fileTypes = (List) third;
        baseDBRepository.getClass();
        ArrayList paths = new ArrayList();
        // Worked example: target "t1", types ["jpg","png"] and index 5 give the args [t1, jpg,
        // png, 5] and the filter " and LOWER(files.fileType) IN ( ? , ? ) ". The placeholders and
        // the args therefore line up in the same order.
        StringBuilder query = new StringBuilder("select localUrl from files, messages, dialogs where dialogs.target_id= ? and localUrl <> '' ");
        ArrayList args = new ArrayList();
        args.add(targetId);
        // Optional filter on the file types, one placeholder per type
        if (fileTypes != null && !fileTypes.isEmpty()) {
            // This block is reached only for a non-empty list; a null or empty list adds no type
            // filter at all.
            StringBuilder placeholders = new StringBuilder(") IN (");
            for (int i = 0; i < fileTypes.size(); i++) {
                if (i == 0) {
                    placeholders.append(" ? ");
                } else {
                    placeholders.append(", ? ");
                }
            }
            args.addAll(fileTypes);
            placeholders.append(") ");
            // Only the column is lower-cased, so a type given in upper case never matches.
            query.append(" and LOWER(files.fileType");
            query.append((CharSequence) placeholders);
        }
        // The limit value is added last because its placeholder is the final one in the statement.
        args.add(Integer.valueOf(index));
        // Rows come back in ascending localUrlTimestamp order, so the list holds at most index
        // paths, oldest first.
        query.append(" and dialogs.dialog_id=messages.dialogId and files.relatedMessageRowID=messages._id order by localUrlTimestamp limit ? ;");
        String sql = query.toString();
        LoggingQueue loggingQueue = LPLog.a;
        StringUtils2.logConcatenated("query: ", sql, "AmsFiles");
        Cursor cursor = baseDBRepository.b.d(sql, args);
        // A null cursor gives an empty list. Otherwise the cursor is closed in finally, even if
        // reading a row throws.
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    do {
                        String localUrl = cursor.getString(0);
                        LoggingQueue loggingQueue2 = LPLog.a;
                        LPLog.b("AmsFiles", "getMultipleOldestLocalPathFromDB: Add to list old file with local url: " + localUrl);
                        paths.add(localUrl);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        return paths;
    }
}
