/*
 * Forwards one of four activity events to a FragmentManager: a Configuration, an Integer code, a
 * multi-window change or a picture-in-picture change. The type tag decides how the incoming object
 * is cast and which manager method receives it. Each branch acts only when the manager's P check
 * passes. Otherwise the event is dropped.
 */
package app.callbacks;

import android.content.res.Configuration;

import androidx.core.app.MultiWindowModeChangedInfo;
import androidx.core.app.PictureInPictureModeChangedInfo;
import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentManager;

public final class FragmentModeListener implements Consumer {
    public final int type;
    public final FragmentManager manager;

    public FragmentModeListener(FragmentManager fragmentManager, int type) {
        this.type = type;
        this.manager = fragmentManager;
    }

    @Override // androidx.core.util.Consumer
    public final void accept(Object obj) {
        int type = this.type;
        FragmentManager fragmentManager = this.manager;
        // Any tag above 2 is handled as picture-in-picture. An input of the wrong type for the tag
        // throws ClassCastException.
        switch (type) {
            case 0:
                Configuration configuration = (Configuration) obj;
                if (fragmentManager.P()) {
                    fragmentManager.j(false, configuration);
                    return;
                }
                return;
            case 1:
                // The Integer must equal 80 exactly. Other codes are ignored even when P passes.
                if (fragmentManager.P() && ((Integer) obj).intValue() == 80) {
                    fragmentManager.n(false);
                    return;
                }
                return;
            case 2:
                MultiWindowModeChangedInfo multiWindowModeChangedInfo = (MultiWindowModeChangedInfo) obj;
                if (fragmentManager.P()) {
                    // Only the change info's a field is passed on, with false as the second
                    // argument.
                    fragmentManager.o(multiWindowModeChangedInfo.a, false);
                    return;
                }
                return;
            default:
                PictureInPictureModeChangedInfo pictureInPictureModeChangedInfo = (PictureInPictureModeChangedInfo) obj;
                if (fragmentManager.P()) {
                    // As with multi-window, only field a of the info reaches t, along with false.
                    fragmentManager.t(pictureInPictureModeChangedInfo.a, false);
                    return;
                }
                return;
        }
    }
}
