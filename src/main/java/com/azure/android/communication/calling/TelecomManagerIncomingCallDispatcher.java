/*
 * Adapts a TelecomManagerIncomingCallListener to one of two static incoming-call handlers. It
 * forwards the stored options and each received event, with kind 0 choosing the CallClient$5
 * handler and any other value the CallClient$6 handler.
 */
package com.azure.android.communication.calling;

public final class TelecomManagerIncomingCallDispatcher implements TelecomManagerIncomingCallListener {
    public final TelecomManagerOptions options;
    public final int kind;

    public TelecomManagerIncomingCallDispatcher(
        final TelecomManagerOptions options,
        final int kind) {
        this.kind = kind;
        this.options = options;
    }

    @Override
    public final void onTelecomManagerIncomingCall(final TelecomManagerIncomingCallEvent event) {
        final int i = this.kind;
        final TelecomManagerOptions telecomManagerOptions = this.options;
        switch (i) {
            case 0:
                CallClient$5.handleIncomingCall(telecomManagerOptions, event);
                return;
            default:
                CallClient$6.handleIncomingCall(telecomManagerOptions, event);
                return;
        }
    }
}
