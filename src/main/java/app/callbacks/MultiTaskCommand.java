/*
 * Implements five unrelated callback interfaces in one class. One instance can serve as a media3
 * ListenerSet event, an accessibility view command, a Task continuation, a VoidRunnable or a
 * database query command. Each entry point casts data to the type it needs and pairs it with
 * index, and only run reads kind. The caller must build the instance with the data type that
 * matches the interface it will be used through.
 */
package app.callbacks;

import android.database.Cursor;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.instabug.bug.BugReporting;
import com.instabug.bug.onboardingbugreporting.utils.a_2;
import com.instabug.library.apichecker.VoidRunnable;
import com.evdedex.infra.database.DBUtilities;
import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.model.AmsMessages;
import com.evdedex.messaging.model.MessagingChatMessage;

public final class MultiTaskCommand implements ListenerSet.Event, AccessibilityViewCommand, Continuation, VoidRunnable, DataBaseCommand.QueryCommand {
    public final int kind;
    public final Object data;
    public final int index;

    public MultiTaskCommand(int index,int i, Object obj) {this.kind=i;this.data=obj;this.index=index;}
    /**
     * Sets kind 4, the only value for which run reads data as an int array.
     */
    public MultiTaskCommand(int index,int[] arr) {this.kind=4; this.index=index; this.data= arr; }

    @Override
    public final Object e() {
        AmsMessages amsMessages = (AmsMessages) data;
DBUtilities dBUtilities = amsMessages.b;
// index serves as the serverSequence value and is matched together with the fixed dialog id
// string.
String[] strArr = {String.valueOf(index), "KEY_WELCOME_DIALOG_ID"};

MessagingChatMessage messagingChatMessage = null;
// Only the first matching row is read; with no rows or a null cursor, the method returns null.
Cursor c = dBUtilities.c("serverSequence =? AND dialogId =?", null, null, strArr);
if (c != null) {
    try {
        if (c.moveToFirst()) {
            messagingChatMessage = AmsMessages.W(c);
        }
    } finally {
        // Closing in finally releases the cursor even if AmsMessages.W throws.
        c.close();
    }
}

return messagingChatMessage;
        
    }

    @Override
    public final void invoke(Object listener) {
        MediaItem mediaItem = (MediaItem) data;
        ((Player.Listener) listener).D(mediaItem, index);
    }

    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        return SideSheetBehavior.b((SideSheetBehavior) data, this.index, view, arguments);
    }

    @Override
    public final void run() {
        switch (kind) {
            case 4:
                BugReporting.a(index, (int[]) data);
        break;
    default:
        BugReporting.f((a_2) data, index);
break;
        }
    }

    @Override
    public final Object then(Task task) {
        return FirebaseAuthCredentialsProvider.a((FirebaseAuthCredentialsProvider) data, this.index, task);
    }
}
