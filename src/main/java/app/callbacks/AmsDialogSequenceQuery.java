/*
 * Advances a dialog's stored last server sequence only when it is exactly gap behind the new
 * value, and reports whether a row changed. e() builds a conditional update and runs it through
 * the dialogs' DBUtilities, then logs the row count. If notify is set it passes the dialog to
 * AmsDialogs.U, and when no row changed it reads back and logs the stored sequence. The result is
 * a Boolean.
 */
package app.callbacks;

import android.content.ContentValues;
import android.database.Cursor;

import com.evdedex.infra.database.DBUtilities;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.infra.log.LPLog;
import com.evdedex.infra.log.LoggingQueue;
import com.evdedex.messaging.model.AmsDialogs;
import com.evdedex.messaging.model.Dialog;

public final class AmsDialogSequenceQuery implements DataBaseCommand.QueryCommand {
    public final AmsDialogs dialogs;
    public final int gap;
    public final String dialogId;
    public final int sequence;
    public final boolean notify;
    public final Dialog dialog;


    /**
     * Here i becomes the new sequence and i2 the gap, in that order.
     */
    public AmsDialogSequenceQuery(AmsDialogs amsDialogs, int i, int i2, String str, Dialog dialog, boolean z) {
        this.dialogs = amsDialogs;
        this.sequence = i;
        this.gap = i2;
        this.dialogId = str;
        this.dialog = dialog;
        this.notify = z;
    }

    @Override // com.evdedex.infra.database.DataBaseCommand.QueryCommand
    public final Object e() {
        boolean z;

        AmsDialogs amsDialogs = this.dialogs;
        // Null check on the dialogs object before any database work.
        amsDialogs.getClass();

        ContentValues contentValues = new ContentValues();
        int i = this.sequence;
        contentValues.put("last_server_sequence", Integer.valueOf(i));
        int i2 = this.gap;
        // Only update when the stored sequence plus the gap matches the new sequence
        String str = "dialog_id=? and last_server_sequence+" + i2 + " = " + i;

        String[] strArr = new String[]{this.dialogId};
        DBUtilities dBUtilities = amsDialogs.b;
        // g counts updated rows; with sequence 10 and gap 1 the condition reads
        // last_server_sequence+1 = 10, so only a row holding 9 becomes 10 and a row holding 8 or
        // 10 is left alone. The two numbers are written into the SQL text, and only the dialog id
        // is bound as a parameter.
        int g = dBUtilities.g(contentValues, str, strArr);

        LoggingQueue loggingQueue = LPLog.a;
        LPLog.b("AmsDialogs", "update sequence " + i + " for " + strArr[0] + ". gap = " + i2 + ". updated rows = " + g);

        // The notification runs before the update result is checked, so it fires even when no row
        // changed.
        if (this.dialog != null && this.notify) {
            AmsDialogs.U(this.dialog);
        }

        if (g > 0) {
            z = true;
        } else {
            // The stored value is read only for logging; if the dialog row does not exist nothing
            // is logged, and the cursor is closed either way.
            Cursor e = dBUtilities.e("select last_server_sequence from dialogs where dialog_id =?", strArr);
            if (e.moveToFirst()) {
                LPLog.b("AmsDialogs", "No rows updated! last sequence stored in db : " + e.getInt(e.getColumnIndex("last_server_sequence")));
            }
            e.close();
            z = false;
        }

        return Boolean.valueOf(z);
    }
}
