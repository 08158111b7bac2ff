/*
 * Passes each screen-recording service event from Instabug's video module straight to BugPlugin.a
 * and keeps no state of its own.
 */
package app.callbacks;

import com.instabug.bug.BugPlugin;
import com.instabug.library.internal.video.EventHandlerWithData;
import com.instabug.library.internal.video.ScreenRecordingServiceData;

public final class ScreenRecordingEventHandler implements EventHandlerWithData {
    @Override
    public final void a(ScreenRecordingServiceData screenRecordingServiceData) {
        BugPlugin.a(screenRecordingServiceData);
    }
}
