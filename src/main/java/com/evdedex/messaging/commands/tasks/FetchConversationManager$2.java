/*
 * Completion callback for the UpdateEmptyDialogCommand that finishFetch starts; success and
 * failure both call messaging.d.j0(true), so the outcome of the empty-dialog update does not
 * change how the fetch ends.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.messaging.SocketTaskType;

class FetchConversationManager$2 implements BaseAmsSocketConnectionCallback {
    public final FetchConversationManager manager;

    public FetchConversationManager$2(FetchConversationManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        this.manager.messaging.d.j0(true);
    }

    @Override
    public void b(SocketTaskType socketTaskType, Throwable throwable) {
        this.manager.messaging.d.j0(true);
    }
}
