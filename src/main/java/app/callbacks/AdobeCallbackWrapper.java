/*
 * Adapts an AdobeCallback so that, given an Event, it passes one value from the event's map e to
 * the wrapped callback instead of the event itself. Kinds 0 to 2 each pass a single string key to
 * DataReader.l. Any other kind reads the visitoridslist entry and hands it to
 * VisitorIDSerializer.a.
 */
package app.callbacks;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.internal.util.VisitorIDSerializer;
import com.adobe.marketing.mobile.util.DataReader;
import com.adobe.marketing.mobile.util.DataReaderException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AdobeCallbackWrapper implements AdobeCallback {
    public final int kind;
    public final AdobeCallback callback;
    public AdobeCallbackWrapper(AdobeCallback callback, int i) {this.kind=i;    this.callback = callback;}

    @Override
    public final void call(Object obj) {
        // Every branch casts obj to Event, so any other argument type throws ClassCastException.
        switch (kind) {
            case 0:
                callback.call(DataReader.l("mid", "", ((Event) obj).e));
                return;
            case 1:
                callback.call(DataReader.l("updatedurl", "", ((Event) obj).e));
                return;
            case 2:
                callback.call(DataReader.l("urlvariables", "", ((Event) obj).e));
                return;
            default:
                List list;
        Map map = ((Event) obj).e;
        List arrayList = new ArrayList();
        try {
            list = DataReader.e(Map.class, "visitoridslist", map);
        } catch (DataReaderException unused) {
            list = null;
        }
        // If DataReader.e throws or returns null, list falls back to the empty ArrayList, so
        // VisitorIDSerializer.a is never handed null.
        if (list == null) {
            list = arrayList;
        }
        callback.call(VisitorIDSerializer.a(list));
                return;
        }
    }
}
