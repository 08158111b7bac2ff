/*
 * Defers reporting a failed query. When run, it passes the QUERY_MESSAGES task type and the
 * captured exception to command.f.b, on whichever thread executes it.
 */
package app.callbacks;

import com.evdedex.messaging.SocketTaskType;
import com.evdedex.messaging.network.http.QueryMessagesINCACommand;

public final class QueryMessagesFailureRunnable implements Runnable {
    public final QueryMessagesINCACommand command;
    public final Exception error;

    public QueryMessagesFailureRunnable(QueryMessagesINCACommand command, Exception error) {
        this.command = command;
        this.error = error;
    }

    @Override
    public final void run() {
        this.command.f.b(SocketTaskType.QUERY_MESSAGES, this.error);
    }
}
