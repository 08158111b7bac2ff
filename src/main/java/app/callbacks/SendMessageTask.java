/*
 * Builds a SendMessageWithURLCommand from the fields captured at construction and executes it on
 * the thread that calls run.
 */
package app.callbacks;

import com.evdedex.infra.CommandCallback;
import com.evdedex.infra.utils.MaskedMessage;
import com.evdedex.messaging.Messaging;
import com.evdedex.messaging.commands.SendMessageWithURLCommand;

public final class SendMessageTask implements Runnable {
    /**
     * The constructor sets this to null, so the command is always run with a null callback.
     */
    public final CommandCallback callback;
    public final String fileName;
    public final String id;
    public final MaskedMessage message;
    public final Messaging messaging;
    public final String mimeType;
    public final String text;
    public final String title;
    public final String token;
    public final String url;

    public SendMessageTask(Messaging messaging, String id, String token, MaskedMessage maskedMessage, String url, String fileName, String mimeType, String title, String text) {
        this.messaging = messaging;
        this.id = id;
        this.token = token;
        this.message = maskedMessage;
        this.url = url;
        this.fileName = fileName;
        this.mimeType = mimeType;
        this.title = title;
        this.text = text;
        this.callback = null;
    }

    @Override
    public final void run() {
        // A new command is built on each run, so running the task twice executes two separate
        // commands with the same arguments.
        SendMessageWithURLCommand command = new SendMessageWithURLCommand(this.message, this.messaging, this.id, this.token, this.url, this.fileName, this.mimeType, this.title, this.text);
        command.a = this.callback;
        command.execute();
    }
}
