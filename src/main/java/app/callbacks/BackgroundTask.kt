/*
 * Runnable that does one of four jobs chosen by kind, casting player and target to the types that
 * job needs. Kind 0 hands an asset and a bitmap callback to BitmapUtils.c. Kind 1 reads one frame
 * from a video file and hands a kind 2 task to PoolProvider.q; kind 2 then gives that frame to the
 * callback. Any other kind reads c from an i and, if it yields a value, runs a g with it.
 */
package app.callbacks

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import com.instabug.library.model.AssetEntity
import com.instabug.library.util.BitmapUtils
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.util.OnVideoFrameReady
import com.instabug.library.util.threading.PoolProvider
import java.io.File
import java.io.IOException

class BackgroundTask(private val kind: Int, private val player: Any?, private val target: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> BitmapUtils.c(player as AssetEntity, target as BitmapUtils.OnBitmapReady)
            1 -> {
                val path: String = (player as String)
                val videoFrameReady = target as OnVideoFrameReady

                var videoFrame: Bitmap? = null
                // A missing file skips extraction, so the callback still runs with a null frame.
                if (File(path).exists()) {
                    val metadataRetriever = MediaMetadataRetriever()
                    try {
                        metadataRetriever.setDataSource(path)
                        videoFrame = metadataRetriever.frameAtTime

                    } catch (ignored: IllegalArgumentException) {
                        InstabugSDKLogger.c(
                            "IBG-Core",
                            "Error while extracting video frame",
                            ignored
                        )
                    } finally {
                        // Release sits in finally so the retriever is freed whether or not
                        // extraction threw.
                        try {
                            metadataRetriever.release()
                        } catch (e: IOException) {
                            InstabugSDKLogger.a(
                                "IBG-Core",
                                "Error while releasing mediaMetadataRetriever$e"
                            )
                        }

                    }
                }

                val finalVideoFrame = videoFrame

                PoolProvider.q(BackgroundTask(2, videoFrameReady, finalVideoFrame))
            }
            2 -> (player as OnVideoFrameReady).a(target as Bitmap?)
            else -> {
                val codeProvider = player as com.instabug.library.util.i
                val job = target as com.instabug.library.util.g

                val ref = codeProvider.c.get()
                ref?.let { job.invoke(it) }
                // b is cleared even when get() yields nothing and the job is skipped.
                codeProvider.b = null
            }
        }
    }
}
