/*
 * Turns quarara SDK callbacks into state changes on QuararaRepositoryImpl and
 * QuararaRedactionRepositoryImpl. Show and hide calls move the banner between activities: a show
 * records the current activity and cancels any delayed hide for it, and a hide schedules a banner
 * removal 500 ms later for that activity. sessionDidUpdate maps the SDK session to a SessionStatus
 * and stores it in sessionState along with the status it replaces. sessionDidEnd reads that stored
 * previous status to choose between a snackbar, a dialog or nothing, then resets the repository.
 * The two view callbacks build per-activity view lists from the weak maps held by the redaction
 * repository.
 */
package com.valsaro.feature.quarara.data

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.view.inspector.WindowInspector
import androidx.compose.material3.SnackbarDuration
import com.meldalio.tworld.twcore.extensions.getFormattedString
import com.valsaro.core.navigation.NavigationBase
import com.valsaro.feature.quarara.R
import com.valsaro.feature.quarara.utils.QuararaAnalyticsUtil
import com.valsaro.feature.cobrowseinterface.SessionState
import com.valsaro.feature.cobrowseinterface.SessionStatus
import app.callbacks.SessionDialogClickListener
import io.quarara.QuararaIO
import io.quarara.Session
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Bridges quarara SDK callbacks to the repository. It handles banner visibility, session status,
 * the allow and end-of-session dialogs, and which views are redacted or unredacted per activity.
 */
class QuararaDelegate(
    private val repository: QuararaRepositoryImpl,
    private val redactions: QuararaRedactionRepositoryImpl
) : QuararaIO.SessionControlsDelegate, QuararaIO.RedactionDelegate, QuararaIO.UnredactionDelegate,
    QuararaIO.SessionRequestDelegate {
    /**
     * The activity whose banner was last shown. Any hide call clears it, so a later show for
     * another activity hides the old one only if no hide came in between.
     */
    private var currentActivity: Activity? = null
    /**
     * Holds at most one delayed banner-hide job per activity. The job removes its own entry when
     * it finishes, and a show for the same activity removes and cancels it.
     */
    private val pendingHideJobs = mutableMapOf<Activity, Job>()

    /**
     * A null activity means the SDK has no host, so only the current activity's banner is hidden.
     * Example: show(A) then show(B) schedules A's hide, makes B current, cancels any pending hide
     * for B and shows B's banner.
     */
    override fun showSessionControls(activity: Activity?, session: Session) {
        Timber.d("showSessionControls: $activity")
        repository.hostActivity = activity

        if (activity != null) {
            // hideSessionControls sets currentActivity to null, so the assignment below has to
            // come after this call or B would not be recorded.
            if (activity != currentActivity && currentActivity != null) {
                hideSessionControls(currentActivity, session)
            }
            currentActivity = activity

            // Manage pending hide jobs
            pendingHideJobs.remove(activity)?.cancel()
            // The hide job for this activity was cancelled just above, so a hide and then a show
            // within 500 ms leaves the banner visible.
            repository.setBannerVisible(activity, true)
        } else {
            // If no activity is current, a null activity has no effect on any banner.
            currentActivity?.let {
                hideSessionControls(it, session)
            }
        }
    }

    override fun hideSessionControls(activity: Activity?, session: Session) {
        Timber.d("hideSessionControls activity: $activity")
        currentActivity = null

        if (activity != null) {
            // A hide that is already pending is left alone, so repeated hides do not restart the
            // 500 ms delay.
            if (!pendingHideJobs.containsKey(activity)) {
                // Each job runs in its own Main-dispatcher scope, so only the cancel in
                // showSessionControls can stop it before the banner is hidden.
                pendingHideJobs[activity] = CoroutineScope(Dispatchers.Main).launch {
                    delay(500)
                    repository.setBannerVisible(activity, false)
                    pendingHideJobs.remove(activity)
                }
            }
        }
    }

    /**
     * The agent fields fall back to empty strings and are used only in the debug log.
     */
    override fun sessionDidUpdate(session: Session) {
        val id = session.id()
        val state = session.state()
        val code = session.code()
        val hasAgent = session.hasAgent()
        val agent = session.agent()
        val agentId = agent?.agentId ?: ""
        val agentName = agent?.agentName ?: ""
        val agentEmail = agent?.agentEmail ?: ""
        val fullDeviceState = session.fullDevice()

        Timber.d("sessionDidUpdate id: $id"
                + ", state: $state"
                + ", code: $code"
                + ", hasAgent: $hasAgent"
                + ", agentId: $agentId"
                + ", agentName: $agentName"
                + ", agentEmail: $agentEmail"
                + ", fullDeviceState: $fullDeviceState")

        // This is read before the new status is stored, so the transition check and previousStatus
        // both see the value from before this update. The when below tests isActive first, so an
        // active session never maps to Ended, and any state string other than the two constants
        // maps to NotStarted.
        val previousSessionState = repository.stateFlow.value
        // update current session state
        val currentSessionStatus = when {
            // active
            session.isActive() -> SessionStatus.Active
            // ended
            session.isEnded() -> SessionStatus.Ended
            // authorizing
            SESSION_STATE_AUTHORIZING == session.state() -> SessionStatus.Authorizing
            // pending
            SESSION_STATE_PENDING == session.state() -> SessionStatus.Pending
            // not started
            else -> SessionStatus.NotStarted
        }

        // The navigation command is sent only when the status enters Active. For example, Pending
        // to Active sends it once, and Active to Active sends nothing.
        if (currentSessionStatus == SessionStatus.Active &&
            previousSessionState.status != SessionStatus.Active
        ) {
            val intent = NavigationBase.openHomePostLogout
            repository.navigationManager.dispatchCommand(intent)
        }

        // sessionDidEnd reads previousStatus from this value to decide whether to show the
        // end-of-session popup.
        repository.sessionState.value = SessionState(
            status = currentSessionStatus,
            previousStatus = previousSessionState.status
        )
    }

    /**
     * Sends an analytics event, then shows a prompt. Allow activates the session, and Cancel is
     * handled by SessionDialogClickListener with the value 0.
     */
    override fun handleSessionRequest(activity: Activity?, session: Session) {
        QuararaAnalyticsUtil.trackScreenShareEvent(
            "Allow Screen Share Confirmation Pending", linkedMapOf(
                "modal_load" to "1",
                "modal_name" to "Allow Screen Share with a Contoso Expert",
                "action" to "Popup",
                "label" to "Allow Screen Share with a Contoso Expert",
                "screen_name" to "Share This Code"
            ),
            repository.analyticsHelper
        )
        // user confirmation popup
        val builder = AlertDialog.Builder(activity)
        val languageService = repository.languageService
        builder.setTitle(languageService.getFormattedString(R.string.alert_allow_session_title))
        builder.setMessage(languageService.getFormattedString(R.string.alert_allow_session_message))
        builder.setPositiveButton(
            languageService.getFormattedString(R.string.alert_allow_session_allow_button),
            DialogInterface.OnClickListener { _, _ -> session.activate() }
        )
        builder.setNegativeButton(
            languageService.getFormattedString(R.string.alert_allow_session_cancel_button),
            SessionDialogClickListener(repository, 0)
        )
        // Back presses and outside touches cannot dismiss the prompt, so it closes only through
        // one of its two buttons.
        builder.setCancelable(false)
        builder.create().show()
    }

    /**
     * The popup depends on the status before the final update. Active followed by Ended stores
     * previousStatus Active and gets a snackbar or dialog, while a session that ends from Pending
     * shows nothing.
     */
    override fun sessionDidEnd(session: Session) {
        Timber.d("sessionDidEnd")

        // The SDK is stopped before any UI is shown.
        repository.stopSdk()

        // user existing session popup
        val previousSessionState = repository.sessionState.value
        if (previousSessionState.previousStatus == SessionStatus.Active) {
            // When a logout is pending, a short snackbar is shown and the dialog is skipped.
            if (repository.isLogoutPending) {
                val languageService = repository.languageService
                repository.snackBarDelegate.showSnackBar(
                    message = languageService.getFormattedString(R.string.alert_user_logged_out),
                    duration = SnackbarDuration.Short,
                    iconRes = R.drawable.ic_logout
                )
            } else {
                // A finishing or destroyed host gets no dialog, and nothing replaces it.
                val activity = repository.hostActivity?.takeIf {
                    !it.isFinishing && !it.isDestroyed
                }
                activity?.let {
                    val languageService = repository.languageService
                    val builder = AlertDialog.Builder(it)
                    builder.setTitle(languageService.getFormattedString(R.string.alert_existing_session_title))
                    builder.setMessage(languageService.getFormattedString(R.string.alert_existing_session_message))
                    builder.setNeutralButton(
                        languageService.getFormattedString(android.R.string.ok),
                        SessionDialogClickListener(repository, 1)
                    )
                    builder.setNegativeButton(
                        languageService.getFormattedString(R.string.alert_existing_session_leave_button),
                        SessionDialogClickListener(repository, 2)
                    )
                    builder.setCancelable(false)
                    builder.create().show()
                }
            }
        }

        // The banner is hidden at once here, with no delayed job. This must run before
        // hostActivity is cleared below.
        repository.hostActivity?.let { activity ->
            repository.setBannerVisible(activity, false)
        }

        // clear active session code and hostActivity
        repository.sessionCode = null
        repository.hostActivity = null
        repository.isLogoutPending = false
        // Both fields are reset to NotStarted, so a later end without a new Active update shows no
        // popup.
        repository.sessionState.value =
            SessionState(status = SessionStatus.NotStarted, previousStatus = SessionStatus.NotStarted)
    }

    /**
     * Returns the keys of this activity's viewsToUnredact weak set, which unredactedViews fills
     * with ad hoc views. If the activity's class is excluded, the whole decor view is added too.
     * An activity with no stored info gets an empty list unless its class is excluded.
     */
    override fun redactedViews(activity: Activity): ArrayList<View> {
        val redactionInfo = redactions.redactionInfoByActivity[activity]
        val viewsToRedact = redactionInfo?.viewsToUnredact?.keys?.toMutableList() ?: mutableListOf()
        // The set lookup uses exact class equality, so subclasses of an excluded class do not
        // match.
        if (activity::class.java in redactions.excludedActivityClasses) {
            viewsToRedact.add(activity.window.decorView)
        }

        return ArrayList(viewsToRedact)
    }

    /**
     * Collects the content root of every window whose hosting activity is not excluded, including
     * windows of other activities. It then adds the views stored in this activity's viewsToRedact
     * map.
     */
    override fun unredactedViews(activity: Activity): ArrayList<View> {
        val viewsToUnredact = ArrayList<View>()

        // On API 29 and above, the public inspector API returns every window root in the process,
        // dialogs included.
        val globalWindowViews: List<View>? = if (Build.VERSION.SDK_INT >= 29) {
            WindowInspector.getGlobalWindowViews()
        } else {
            // Below API 29 the window views are read from WindowManagerGlobal via reflection
            try {
                val windowManagerGlobal = Class.forName("android.view.WindowManagerGlobal")
                val instance = windowManagerGlobal.getMethod("getInstance").invoke(null)
                if (instance != null) {
                    val viewsField = windowManagerGlobal.getDeclaredField("mViews")
                    viewsField.isAccessible = true
                    val views = viewsField.get(instance)
                    // The platform field may hold a List or an array of views, and each shape is
                    // read. Any other shape yields null.
                    if (views is List<*>) {
                        viewsField.get(instance) as List<View>
                    } else if (views is Array<*> && views.isArrayOf<View>()) {
                        listOf(*(viewsField.get(instance) as Array<View>))
                    } else {
                        null
                    }
                } else {
                    null
                }
            } catch (e: Throwable) {
                // Any failure in reflection sends the code to the single-view fallback below.
                null
            }
        }

        // When no window list is available, only this activity's content view, or its decor view
        // if that is missing, is checked.
        val windowViews: List<View> =
            (globalWindowViews ?: listOf(activity.findViewById<View>(android.R.id.content)
                ?: activity.window.decorView))

        val adhocViewsToRedact = ArrayList<View>()
        windowViews.forEach { rootView ->
            rootView.findViewById<View?>(android.R.id.content)?.let { redactedRoot ->
                // Walk the context wrappers up to the hosting activity
                var context: Context? = redactedRoot.context
                var hostActivity: Activity? = null
                // The loop stops at the first Activity. A chain that ends in a context that is not
                // a wrapper leaves hostActivity null, and that root is skipped.
                while (context is ContextWrapper) {
                    if (context is Activity) {
                        hostActivity = context
                        break
                    }
                    context = context.baseContext
                }
                hostActivity?.let { activity ->
                    if (activity::class.java !in redactions.excludedActivityClasses) {
                        viewsToUnredact.add(redactedRoot)
                    }
                    // Each ad hoc id is looked up under every collected root. Ids that are not
                    // found are dropped by listOfNotNull.
                    redactions.adhocViewIdsToRedact.forEach { id ->
                        adhocViewsToRedact.addAll(listOfNotNull(redactedRoot.findViewById(id.toInt())))
                    }
                }
            }
        }

        // An entry is created only when there are ad hoc views to record. Otherwise the existing
        // entry, or null, is used.
        val redactionInfo =
            if (adhocViewsToRedact.isNotEmpty()) {
                redactions.redactionInfoByActivity.computeIfAbsent(activity) { QuararaRedactionRepositoryImpl.RedactionInfo() }
            } else {
                redactions.redactionInfoByActivity[activity]
            }

        // viewsToUnredact, whose keys redactedViews returns, is used as a weak set with Unit
        // values. Collected views drop out without explicit removal.
        redactionInfo?.let { info ->
            adhocViewsToRedact.forEach { view ->
                if (!info.viewsToUnredact.contains(view)) {
                    info.viewsToUnredact[view] = Unit
                }
            }
            // Views stored in the activity's viewsToRedact map come after the window roots in the
            // returned list.
            viewsToUnredact.addAll(info.viewsToRedact.keys)
        }

        return viewsToUnredact
    }

    /**
     * These are compared exactly and case-sensitively with the SDK's raw state string.
     */
    companion object {
        private const val SESSION_STATE_AUTHORIZING = "authorizing"
        private const val SESSION_STATE_PENDING = "pending"
    }

}
