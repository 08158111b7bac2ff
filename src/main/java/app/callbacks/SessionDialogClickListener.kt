/*
 * Handles a button click in a session dialog against the shared repository. Action 0 marks the
 * session inactive. Action 1 logs the "Ok" click on the ended-session screen. Any other value
 * opens the help deep link and logs a "Start New Session" click. Both analytics branches pass the
 * repository's analyticsHelper.
 */
package app.callbacks

import android.content.DialogInterface
import com.valsaro.feature.quarara.data.QuararaRepositoryImpl
import com.valsaro.feature.quarara.utils.QuararaAnalyticsUtil

class SessionDialogClickListener(
    private val repository: QuararaRepositoryImpl,
    private val actionId: Int
) : DialogInterface.OnClickListener {
    /**
     * The pressed button (which) and the dialog are ignored, so actionId, set at construction,
     * alone decides the action.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (actionId) {
            0 -> {
                // apply gives the block access to the repository's members, such as
                // analyticsHelper and navigationManager.
                repository.apply {
                    setSessionActive(false)
                }
            }
            1 -> {
                repository.apply {
                    QuararaAnalyticsUtil.trackScreenShareEvent(
                        "Click Ok on Session has Ended",
                        linkedMapOf(
                            "click_to_action" to "1",
                            "action" to "Button Click",
                            "label" to "Ok",
                            "screen_name" to "Share This Code"
                        ),
                        analyticsHelper
                    )
                }
            }
            else -> {
                repository.apply {
                    // Navigation runs before tracking, so a throw from handleUrl would skip the
                    // analytics event.
                    navigationManager.handleUrl("tmus://me/me_help_quarara?auth=true")
                    QuararaAnalyticsUtil.trackScreenShareEvent(
                        "Click Start New Session",
                        linkedMapOf(
                            "click_to_action" to "1",
                            "action" to "Button Click",
                            "label" to "Start New Session",
                            "screen_name" to "Share This Code"
                        ),
                        analyticsHelper
                    )
                }
            }
        }
    }
}
