/*
 * Completion callback for one resolve-message insert started by the history fetch thread. Each
 * instance removes itself from the shared pendingCallbacks list, and whichever one leaves that
 * list empty while queueData is empty calls finishFetch with timedOut false. The run method clears
 * queueData when its loop ends, so finishing waits for both the loop and every pending insert.
 */
package com.evdedex.messaging.commands.tasks;

import android.util.SparseIntArray;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;

import java.util.ArrayList;

class FetchConversationManager$1$1 implements ICallback<Void, Exception> {
    public final FetchConversationManager$1 owner;
    public final ArrayList pendingCallbacks;
    public final SparseIntArray queueData;
    public final FetchConversationManager.QueryRequestMessage lastMessage;

    public FetchConversationManager$1$1(FetchConversationManager$1 owner, ArrayList pendingCallbacks, SparseIntArray queueData, FetchConversationManager.QueryRequestMessage queryRequestMessage) {
        this.owner = owner;
        this.pendingCallbacks = pendingCallbacks;
        this.queueData = queueData;
        this.lastMessage = queryRequestMessage;
    }

    @Override
    public void onSuccess(Void aVoid) {
        this.pendingCallbacks.remove(this);
        if (this.pendingCallbacks.isEmpty() && this.queueData.size() == 0) {
            this.owner.finishFetch(this.lastMessage, false);
        }
    }

    @Override
    public void onError(Exception e) {
        LPLog.p("FetchConversationManager", "Failed adding resolve message.", e);
        // The error is only logged; the bookkeeping matches onSuccess, so a failed insert still
        // lets the fetch finish.
        this.pendingCallbacks.remove(this);
        if (this.pendingCallbacks.isEmpty() && this.queueData.size() == 0) {
            this.owner.finishFetch(this.lastMessage, false);
        }
    }
}
