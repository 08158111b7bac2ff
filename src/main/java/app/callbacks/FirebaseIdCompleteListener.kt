/*
 * Handles completion of a task that yields a string ID. On success it removes underscores, keeps
 * at most the first eight characters and stores the result as the Adobe settings locale. In both
 * outcomes it then asks the Adobe utils to append the visitor ID for the given key and callback.
 */
package app.callbacks

import android.util.Log

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.valsaro.fusionadobeprovider.utils.TmoAdobeUtils
import com.valsaro.fusioncontract.protocols.IPrismIdCallback

class FirebaseIdCompleteListener(private val tmoAdobeUtils: TmoAdobeUtils,
                                 private val key: String?,
                                 private val callback: IPrismIdCallback?): OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        if (task.isSuccessful && task.result != null) {
            var visitorId = (task.result as String).replace("_", "")
            // Example: "ab_cd_efghij" becomes "abcdefghij" and is cut to "abcdefgh". Shorter IDs
            // are kept whole.
            if (visitorId.length > EXPECTED_VISITOR_ID_LENGTH) {
                visitorId =
                    visitorId.substring(0, EXPECTED_VISITOR_ID_LENGTH)
            }
            tmoAdobeUtils.adobeSettings.locale = visitorId
            tmoAdobeUtils.appendVisitorId(key, callback)
        } else {
            Log.e("Fusion", "Unable to get Firebase Installation ID")
            tmoAdobeUtils.appendVisitorId(key, callback)
        }
    }

    companion object {
        const val EXPECTED_VISITOR_ID_LENGTH = 8
    }
}
