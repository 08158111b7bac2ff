/*
 * Profile-fetch callback that fetchUserProfile creates when unread messages are queried. It pairs
 * with the +1 that fetchUserProfile puts on the queue before the request. On success and on error
 * alike it puts a -1 with success true for the same index, so a failed profile lookup still lets
 * the count reach zero and is never reported as a failed query.
 */
package com.evdedex.messaging.commands.tasks;

import com.evdedex.infra.ICallback;
import com.evdedex.messaging.model.ConversationData;
import com.evdedex.messaging.model.MessagingUserProfile;

import app.callbacks.ComposeViewModelResolver;

import java.util.concurrent.BlockingQueue;

class FetchConversationManager$3 implements ICallback<MessagingUserProfile, Exception> {
    public final FetchConversationManager manager;
    public final ConversationData conversationData;
    /**
     * Queue index whose outstanding count this callback decrements.
     */
    public final int index;
    public final BlockingQueue queue;

    public FetchConversationManager$3(FetchConversationManager manager, int index, BlockingQueue blockingQueue, ConversationData conversationData) {
        this.manager = manager;
        this.index = index;
        this.queue = blockingQueue;
        this.conversationData = conversationData;
    }

    @Override
    public void onSuccess(MessagingUserProfile messagingUserProfile) {
        StringBuilder builder = new StringBuilder("onSuccess Bringing user data for conversation index: ");
        ComposeViewModelResolver.appendAndLog(builder, this.index, "FetchConversationManager");
        FetchConversationManager.enqueueResolveRequest(this.manager, this.queue, this.index, this.conversationData, true);
    }

    @Override
    public void onError(Exception e) {
        StringBuilder builder = new StringBuilder("onError Bringing user data for conversation index: ");
        ComposeViewModelResolver.appendAndLog(builder, this.index, "FetchConversationManager");
        FetchConversationManager.enqueueResolveRequest(this.manager, this.queue, this.index, this.conversationData, true);
    }
}
