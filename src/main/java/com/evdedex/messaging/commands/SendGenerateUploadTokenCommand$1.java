/*
 * Adapts the result of generating an upload token to the command's callback: both outcomes go
 * unchanged to command.e. Errors are logged before they are forwarded, and successes are logged
 * after.
 */
package com.evdedex.messaging.commands;

import com.evdedex.infra.ICallback;
import com.evdedex.infra.log.LPLog;

class SendGenerateUploadTokenCommand$1 implements ICallback<Object, Throwable>
{
    public final SendGenerateUploadTokenCommand command;
    
    public SendGenerateUploadTokenCommand$1(final SendGenerateUploadTokenCommand command) {
        this.command = command;
    }
    
    @Override
    public final void onError(final Throwable t) {
        LPLog.p("SendGenUploadTokenCmd", "an error in parsing", t);
        this.command.e.onError(t);
    }
    
    @Override
    public final void onSuccess(final Object o) {
        this.command.e.onSuccess(o);
        LPLog.b("SendGenUploadTokenCmd", "onSuccess with value: " + o);
    }
}
