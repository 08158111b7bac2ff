/*
 * Receives content for a view and hands all of it back unchanged, so none of it is consumed here.
 */
package app.callbacks;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentViewBehavior;

public final class ViewContentBehavior implements OnReceiveContentViewBehavior {

    @Override
    public final ContentInfoCompat onReceiveContent(ContentInfoCompat contentInfoCompat) {
        return contentInfoCompat;
    }
}
