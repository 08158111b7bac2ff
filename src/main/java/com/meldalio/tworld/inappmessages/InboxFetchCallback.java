/*
 * Adapts an Inbox fetch-completion callback to a coroutine producer scope. A single class serves
 * two repository flows, and the integer kind fixed at construction decides which static handler
 * receives the scope and the success flag.
 */
package com.meldalio.tworld.inappmessages;

import com.urbanairship.messagecenter.Inbox;

import kotlinx.coroutines.channels.ProducerScope;

public final class InboxFetchCallback implements Inbox.FetchMessagesCallback {
    public final int callbackKind;
    /**
     * Never read here except to hand it on to whichever handler the kind selects.
     */
    public final ProducerScope producerScope;

    public InboxFetchCallback(ProducerScope producerScope, int callbackKind) {
        this.callbackKind = callbackKind;
        this.producerScope = producerScope;
    }

    @Override
    public final void onFinished(boolean success) {
        // 0 reports to the message fetch flow, anything else to the fetch status flow
        switch (this.callbackKind) {
            case 0:
                // Without this return, case 0 would fall through into the default branch and also
                // report to the status handler.
                MessageRepository$fetchMessages$1.onMessagesFetched(this.producerScope, success);
                return;
            default:
                MessageRepository$fetchMessagesStatus$1.onStatusFetched(this.producerScope, success);
                return;
        }
    }
}
