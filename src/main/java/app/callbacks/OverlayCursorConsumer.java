/*
 * A Firestore Consumer that receives query cursors and hands each one to one of three static
 * SQLiteDocumentOverlayCache methods, together with the cache, background queue and overlay map
 * fixed at construction. The kind picks the method: 0 selects f, 1 selects c, and every other
 * value selects e. Because the same map and queue objects are passed on every call, each cursor
 * handled by one instance works against them.
 */
package app.callbacks;

import android.database.Cursor;

import com.google.firebase.firestore.local.SQLiteDocumentOverlayCache;
import com.google.firebase.firestore.util.BackgroundQueue;
import com.google.firebase.firestore.util.Consumer;

import java.util.Map;

public final class OverlayCursorConsumer implements Consumer {
    public final int kind;
    public final SQLiteDocumentOverlayCache cache;
    public final BackgroundQueue queue;
    public final Map overlays;

    public OverlayCursorConsumer(SQLiteDocumentOverlayCache cache, BackgroundQueue queue, Map overlays, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.queue = queue;
        this.overlays = overlays;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        BackgroundQueue queue = this.queue;
        SQLiteDocumentOverlayCache cache = this.cache;
        Map overlays = this.overlays;
        switch (kind) {
            case 0:
                SQLiteDocumentOverlayCache.f(cache, queue, overlays, (Cursor) obj);
                return;
            case 1:
                SQLiteDocumentOverlayCache.c(cache, queue, overlays, (Cursor) obj);
                return;
            default:
                SQLiteDocumentOverlayCache.e(cache, queue, overlays, (Cursor) obj);
                return;
        }
    }
}
