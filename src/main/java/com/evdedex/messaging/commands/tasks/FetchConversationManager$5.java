/*
 * Auth-state listener that retries one message-query command. It waits for a change from
 * AUTH_IN_PROGRESS to AUTHENTICATED in which the value ConsumerManager.d reads is non-null before
 * and after and has changed; it then unsubscribes and runs the command again, which still carries
 * its $4 callback. On AUTH_FAILED it unsubscribes and calls the failure callback. Any other
 * transition is ignored and the subscription stays active.
 */
package com.evdedex.messaging.commands.tasks;

import android.text.TextUtils;

import com.evdedex.infra.callbacks.AuthStateSubscription;
import com.evdedex.infra.managers.ConsumerManager;
import com.evdedex.infra.model.Consumer;
import com.evdedex.messaging.commands.BasicQueryMessagesCommand;

class FetchConversationManager$5 implements AuthStateSubscription {
    public final BasicQueryMessagesCommand command;
    public final FetchConversationManager.OnTaskFailedCallback failedCallback;
    public final ConsumerManager consumerManager;

    public FetchConversationManager$5(ConsumerManager consumerManager, BasicQueryMessagesCommand basicQueryMessagesCommand, QueryTaskFailedCallback onTaskFailedCallback, Throwable th) {
        this.consumerManager = consumerManager;
        this.command = basicQueryMessagesCommand;
        this.failedCallback = onTaskFailedCallback;
    }

    @Override
    public void a(ConsumerManager.AuthState oldState, ConsumerManager.AuthState newState, Consumer oldConsumerAuthData, Consumer newConsumerAuthData) {
        // Uses & rather than &&, so ConsumerManager.d is called on both consumers even when the
        // states do not match.
        boolean isJwtChanged = oldState.equals(ConsumerManager.AuthState.AUTH_IN_PROGRESS)
                & newState.equals(ConsumerManager.AuthState.AUTHENTICATED)
                & ConsumerManager.d(oldConsumerAuthData) != null
                & ConsumerManager.d(newConsumerAuthData) != null
                & !TextUtils.equals(ConsumerManager.d(oldConsumerAuthData), ConsumerManager.d(newConsumerAuthData));
        boolean isAuthFailed = newState.equals(ConsumerManager.AuthState.AUTH_FAILED);
        if (isJwtChanged) {
            this.consumerManager.h(this);
            this.command.execute();
        } else if (isAuthFailed) {
            this.consumerManager.h(this);
            this.failedCallback.onFailure();
        }
    }
}
