/*
 * Consumer that forwards each Cursor it receives to SQLiteDocumentOverlayCache.b, together with
 * the arrays, queue and map captured at construction. The same array, queue and map instances are
 * passed for every accepted cursor, so anything b writes into them builds up across calls.
 */
package app.callbacks;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.HashMap;
import java.util.Map;

public final class OverlayCacheConsumer implements Consumer {
    public final SQLiteDocumentOverlayCache overlayCache;
    public final int[] columnIndices;
    public final String[] userIds;
    public final String[] documentKeys;
    public final BackgroundQueue queue;
    public final Map overlays;

    public OverlayCacheConsumer(SQLiteDocumentOverlayCache overlayCache, int[] columnIndices,
            String[] userIds, String[] documentKeys, BackgroundQueue queue, HashMap overlays) {
        this.overlayCache = overlayCache;
        this.columnIndices = columnIndices;
        this.userIds = userIds;
        this.documentKeys = documentKeys;
        this.queue = queue;
        this.overlays = overlays;
    }

    @Override
    public final void accept(Object object) {
        // The argument must be a Cursor; anything else fails the cast before b is called.
        SQLiteDocumentOverlayCache.b(overlayCache, columnIndices, userIds, documentKeys, queue,
                overlays, (Cursor) object);
    }
}
