/*
 * Receives a file message from a database query and turns it into a request for the file sharing
 * manager. It copies the details captured at construction, plus the stored local and thumbnail
 * paths, into a Bundle. It then tags the Message with a fresh id, registers the progress listener
 * under that id in the manager's q map, and hands the message to g.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Message;

import com.evdedex.infra.database.DataBaseCommand;
import com.evdedex.messaging.background.FileSharingManager;
import com.evdedex.messaging.background.filesharing.FileSharingType;
import com.evdedex.messaging.model.FileMessage;

public final class FileSharingQueryCallback implements DataBaseCommand.QueryCallback {
    public final FileSharingManager manager;
    public final String brandId;
    public final String targetId;
    public final String eventId;
    public final long originalMessageTime;
    public final long fileRowId;
    public final FileSharingType sharingType;
    public final String caption;
    public final FileSharingManager.FileUploadProgressListener progressListener;

    public FileSharingQueryCallback(final FileSharingManager manager, final String brandId, final String targetId, final String eventId, final long originalMessageTime, final long fileRowId, final FileSharingType sharingType, final String caption, final FileSharingManager.FileUploadProgressListener progressListener) {
        this.manager = manager;
        this.brandId = brandId;
        this.targetId = targetId;
        this.eventId = eventId;
        this.originalMessageTime = originalMessageTime;
        this.fileRowId = fileRowId;
        this.sharingType = sharingType;
        this.caption = caption;
        this.progressListener = progressListener;
    }

    @Override
    public void onResult(Object result) {
        // A null result fails with NullPointerException when the paths are read.
        final FileMessage fileMessage = (FileMessage) result;

        final var fileSharingManager = manager;
        final var queryMessage = Message.obtain();
        final var bundle = new Bundle();
        // arg1 is always 2 for messages built here.
        queryMessage.arg1 = 2;
        bundle.putString("brandId", brandId);
        bundle.putString("targetId", targetId);
        bundle.putString("EVENT_ID", eventId);
        bundle.putLong("ORIGINAL_MESSAGE_TIME", originalMessageTime);
        bundle.putLong("fileRowId", fileRowId);
        bundle.putString("ORIGINAL_LOCAL_URI_PATH", fileMessage.e);
        bundle.putString("THUMBNAIL_LOCAL_URI_PATH", fileMessage.b);
        // Stored as an ordinal, so it can be mapped back through FileSharingType.values().
        bundle.putInt("fileSharingType", sharingType.ordinal());
        bundle.putString("caption", caption);
        queryMessage.setData(bundle);
        // arg2 takes the current shared counter, then the counter moves on. With u at 7, this
        // message gets id 7, the listener is stored under 7, and u becomes 8.
        queryMessage.arg2 = FileSharingManager.u;
        FileSharingManager.u++;
        // The listener is put in q before g receives the message, so it is already registered
        // under the id when g runs.
        fileSharingManager.q.put(queryMessage.arg2, progressListener);
        fileSharingManager.g(queryMessage, 0);
    }
}
