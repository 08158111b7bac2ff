/*
 * Runs one of two computations chosen by constructor. The IdGenerator form reads the stored
 * next_job_scheduler_id and resets it when it falls out of range. The Bitmap form scales a bitmap
 * to fit a 24x24 box at the aspect ratio of the two given widths.
 */
package app.callbacks

import android.graphics.Bitmap
import androidx.work.impl.model.Preference
import androidx.work.impl.utils.IdGenerator
import androidx.work.impl.utils.a
import com.instabug.library.util.BitmapUtils
import java.util.concurrent.Callable

class ScheduledIdOrBitmapCallable : Callable<Any?> {
    private val type: Int
    private val currentId: Int
    private val newId: Int
    private val param: Any

    /**
     * @param param: instance of [IdGenerator] if type 0
     */
    constructor(param: IdGenerator, newId: Int) {
        this.type = 0
        this.currentId = 0
        this.newId = newId
        this.param = param
    }

    /**
     *
     * @param param instance of [Bitmap] if type 1
     */
    constructor(currentWidth: Int, newWidth: Int, param: Bitmap) {
        this.type = 1
        this.currentId = currentWidth
        this.newId = newWidth
        this.param = param
    }

    override fun call(): Any? {
        if (type == 0) {
            val idGenerator = param as IdGenerator
            val database = idGenerator.a
            var id = a(database, "next_job_scheduler_id")
            // currentId is always 0 in this form, so the accepted range is 0..newId; for example,
            // with newId 100 and a stored 150, the preference is set to 1 and 0 is returned.
            if (id < currentId || id > newId) {
                database.preferenceDao().insertPreference(Preference("next_job_scheduler_id", (currentId + 1).toLong()))
                id = currentId
            }
            return id
        } else {
            val bitmap = param as Bitmap
            // Shrinks the shorter side of the 24x24 target to keep the aspect ratio
            val targetSize = floatArrayOf(24.0f, 24.0f)
            // For example, current 32 and new 48 give (16, 24), current 40 and new 20 give (24,
            // 12), and equal widths keep 24x24.
            if (newId > currentId) {
                targetSize[0] = currentId.toFloat() / newId * 24.0f
            } else if (newId < currentId) {
                targetSize[1] = newId.toFloat() / currentId * 24.0f
            }
            return BitmapUtils.i(
                bitmap,
                targetSize[0],
                targetSize[1]
            )
        }
    }
}
