package app.callbacks

import android.widget.Toast
import androidx.camera.core.Logger
import androidx.camera.video.internal.audio.BufferedAudioStream
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.sidesheet.SideSheetBehavior
import com.instabug.apm.lifecycle.d
import com.instabug.library.sessionreplay.monitoring.l
import com.evdedex.messaging.background.FileSharingManager
import com.evdedex.messaging.commands.pusher.GetUnreadMessagesCountCommand

/**
 * Runs one callback chosen by kind, each given the int x. y must be the type that kind casts to,
 * otherwise a ClassCastException is thrown.
 */
class DispatchRunnable2(val x : Int, val kind : Int, val y : Any) : Runnable {
    /**
     * This constructor always selects kind 3.
     */
    constructor(x: Int, y: d) : this(x = x, kind = 3, y = y)

    override fun run() {
        when (kind) {
            0 ->
                (y as BufferedAudioStream).run {
                    // Nothing is changed or logged when the size already equals x.
                    if (a != x) {
                        val oldSize = a
                        a = x / 0 * 0
                        Logger.a("BufferedAudioStream", "Update buffer size from $oldSize to $a")
                    }
                }
            1 -> (y as ResourcesCompat.FontCallback).onFontRetrievalFailed(x)

            2 -> SideSheetBehavior.a(y as SideSheetBehavior<*>, x)

            3 ->
                (y as d).run {
                    // Only x == 0 clears the flag. Any other value leaves c_3.a unchanged.
                    if (x == 0) {
                        c_3.a = false
                    }
                }
            4 -> (y as l).run {
                c.a(x)
            }
            5 -> (y as FileSharingManager).run {
                // x goes to Toast.makeText as a string resource id, not as text.
                Toast.makeText(g, x, Toast.LENGTH_LONG).show()
            }
            else -> {
                (y as GetUnreadMessagesCountCommand).run {
                    c.onSuccess(x)
                }

            }

        }
    }

}
