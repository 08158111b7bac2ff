/*
 * Provides comparators selected by kind. They cover a CameraX surface order based on each output's
 * class, a wrapper that turns a two-argument function's numeric result into an Int, and Firestore
 * view-change and document orders handed to static helpers.
 */
package app.callbacks

import android.media.MediaCodec
import androidx.camera.core.Preview
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.internal.compat.workaround.SurfaceSorter
import com.google.firebase.firestore.core.DocumentViewChange
import com.google.firebase.firestore.core.View
import com.google.firebase.firestore.model.Document
import com.google.firebase.firestore.model.DocumentSet
import java.util.Comparator

class ComparatorTask(
    val target: Any,
    val kind: Int,
) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(obj1: Any?, obj2: Any?) =
        when (kind) {
            0 -> {
                target as SurfaceSorter
                // Preview surfaces sort first, MediaCodec surfaces last
                val firstClass = (obj1 as SessionConfig.OutputConfig).e().j
                val firstPriority = when (firstClass) {
                    MediaCodec::class.java -> 2
                    Preview::class.java -> 0
                    else -> 1
                }
                val secondClass = (obj2 as SessionConfig.OutputConfig).e().j
                val secondPriority = when (secondClass) {
                    MediaCodec::class.java -> 2
                    Preview::class.java -> 0
                    else -> 1
                }
                // Priorities lie in 0..2, so the difference cannot overflow. For example, Preview
                // against MediaCodec gives 0-2 = -2, so the Preview output sorts first, and two
                // other classes tie at 0.
                firstPriority - secondPriority
            }
            // toInt truncates fractions, so a result of 0.5 becomes 0 and the two items compare
            // equal.
            1 -> (target as Function2<Any?, Any?, Number>)(obj1, obj2).toInt()
            2 -> View.a(target as View, obj1 as DocumentViewChange, obj2 as DocumentViewChange)
            else -> DocumentSet.c(target as Comparator<Document>, obj1 as Document, obj2 as Document)
        }
}
