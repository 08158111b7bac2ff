/*
 * Runs one deferred job for each instance. run() casts the stored target to the type that taskType
 * selects and calls the matching private handler, so one Runnable class can be posted for many
 * unrelated jobs. Codes 0 to 28 each pick a handler, and every other code, negatives included,
 * falls through to the AirshipChannel branch. A target that does not match its code fails with a
 * ClassCastException only when run() executes, not at construction. Handlers keep no state of
 * their own and touch only their target, static locators and singletons.
 */
package app.callbacks

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.widget.TextView
import androidx.core.util.Consumer
import androidx.fragment.app.Fragment
import com.instabug.commons.di.CommonsLocator
import com.instabug.library.ReproConfigurations
import com.instabug.library.diagnostics.IBGDiagnostics
import com.instabug.library.featuresflags.EnhancementRequestBodyParams
import com.instabug.library.featuresflags.di.FeaturesFlagServiceLocator
import com.instabug.library.internal.device.InstabugDeviceProperties
import com.instabug.library.internal.storage.cache.db.DatabaseManager
import com.instabug.library.model.State
import com.instabug.library.networkv2.NetworkManager
import com.instabug.library.networkv2.request.Request
import com.instabug.library.networkv2.request.RequestExtKt
import com.instabug.library.networkv2.request.RequestParameter
import com.instabug.library.settings.SettingsManager
import com.instabug.library.util.DeviceStateProvider
import com.instabug.library.util.InstabugSDKLogger
import com.instabug.library.visualusersteps.ReproCapturingProxy
import com.instabug.survey.models.Survey
import com.evdedex.api.response.types.DialogState
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.errors.ErrorCode
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.messaging_ui.ConversationActivity
import com.evdedex.infra.messaging_ui.uicomponents.inlinemessages.OffHours
import com.evdedex.infra.network.http.HttpHandler
import com.evdedex.infra.network.http.request.HttpRequest
import com.evdedex.infra.network.socket.SocketManager
import com.evdedex.messaging.background.filesharing.BaseUploadTask
import com.evdedex.messaging.commands.InitAmsSessionCommand
import com.evdedex.messaging.commands.QueryMessagesUMSCommand
import com.evdedex.messaging.commands.SendSetUserProfileCommand
import com.evdedex.messaging.commands.pusher.GetIsPusherRegisteredCommand
import com.evdedex.messaging.commands.pusher.GetUnreadMessagesCountCommand
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.model.MessagingChatMessage
import com.evdedex.messaging.model.MessagingUserProfile
import com.evdedex.messaging.network.http.QueryMessagesINCACommand
import com.evdedex.messaging.network.socket.requests.SetUsersProfileRequest
import com.evdedex.messaging.offline.OfflineMessagingManager
import com.evdedex.monitoring.connection.tasks.CSDSTask
import com.evdedex.monitoring.sdk.callbacks.IMonitoringCallback
import com.evdedex.monitoring.sdk.callbacks.MonitoringErrorType
import com.valsaro.nalactivitysdk.NALActivity
import com.valsaro.pushhandlersdk.view.PushBioAuthenticationFragment
import com.valsaro.pushhandlersdk.viewmodel.PushBioConfirmationViewModel
import com.urbanairship.automation.AutomationDriver
import com.urbanairship.automation.AutomationEngine
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.job.JobDispatcher
import com.urbanairship.job.SchedulerException
import com.urbanairship.messagecenter.MessageCenter
import com.urbanairship.permission.PermissionRequestResult
import com.urbanairship.permission.PermissionStatus
import org.json.JSONObject

/**
 * target and taskType are fixed at construction and must agree, because run() casts target purely
 * on the strength of taskType.
 */
class TaskRunnable3(@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {

    /**
     * The unchecked cast warning is suppressed for DataBaseCommand<Any?> and
     * Consumer<PermissionRequestResult>, whose type arguments are erased at runtime and so cannot
     * be verified by the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (taskType) {
            0 -> cacheSurvey(target as Survey)
            1 -> submitSurveyApi(target as com.instabug.survey.d)
            2 -> delayThankYouFragment(target as com.instabug.survey.ui.a_2)
            3 -> checkTerminationStatus(target as com.instabug.terminations.m)
            4 -> getUnSyncedTerminations(target as com.instabug.terminations.sync.c)
            5 -> executeDatabase(target as DataBaseCommand<Any?>)
            6 -> showConversation(target as ConversationActivity)
            7 -> offHousRunnable(target as OffHours)
            8 -> httpRequest(target as HttpRequest)
            9 -> uploadFile(target as BaseUploadTask)
            10 -> authenticate(target as InitAmsSessionCommand)
            11 -> executeCommandDatabase(target as QueryMessagesUMSCommand)
            12 -> sendProfileTask(target as SendSetUserProfileCommand)
            13 -> getIsPusherRegistered(target as GetIsPusherRegisteredCommand)
            14 -> getUnreadMessageCount(target as GetUnreadMessagesCountCommand)
            15 -> removeQuararaMessage(target as AmsMessages)
            16 -> executeCommandDatabaseUrl(target as QueryMessagesINCACommand)
            17 -> startOfflineManager(target as OfflineMessagingManager)
            18 -> csdsTasks(target as CSDSTask)
            19 -> iMonitoringCallback(target as IMonitoringCallback)
            20 -> registerFingerPrint(target as NALActivity)
            21 -> handlePreChecks(target as NALActivity.NALActivityHandler)
            22 -> closeProgressFragment(target as PushBioAuthenticationFragment)
            23 -> dismissDialog(target as PushBioConfirmationViewModel)
            24 -> checkForAutoMationTriggers(target as AutomationEngine)
            25 -> prepareForSchedule(target as AutomationDriver.PrepareScheduleCallback)
            26 -> dispatchNow(target as JobDispatcher)
            27 -> update(target as MessageCenter)
            // Codes 27 and 28 both call update. Kotlin picks the overload from the static type
            // produced by the cast, so the cast alone decides which update runs.
            28 -> update(target as Consumer<PermissionRequestResult>)
            else -> updateRegistrationNeeded(target as AirshipChannel)
        }
    }

    private fun updateRegistrationNeeded(target: AirshipChannel) {
        target.i(2)
    }

    private fun update(target: Consumer<PermissionRequestResult>) {
        // The result handed to the consumer is built here from constants, GRANTED and false, not
        // read from any permission check.
        target.accept(PermissionRequestResult(PermissionStatus.GRANTED, false))
    }

    private fun update(target: MessageCenter) {
        target.k()
    }

    private fun dispatchNow(target: JobDispatcher) {
        // When c() throws SchedulerException, the runnable f is posted again on the main looper to
        // run after 1000 ms, so the retry happens on the main thread whatever thread this ran on.
        try {
            target.c()
        } catch (e: SchedulerException) {
            // retry from the main looper after a second
            val handler = Handler(Looper.getMainLooper())
            handler.removeCallbacks(target.f)
            handler.postDelayed(target.f, 1000)
        }
    }

    private fun prepareForSchedule(target: AutomationDriver.PrepareScheduleCallback) {
        target.a(4)
    }

    private fun checkForAutoMationTriggers(target: AutomationEngine) {
        AutomationEngine.a(target)
    }

    private fun dismissDialog(target: PushBioConfirmationViewModel) {
        // Posts a fixed pair whose first value is "expired" and second is "status" to deniedState.
        target.deniedState.postValue(Pair("expired", "status"))
    }

    private fun closeProgressFragment(target: PushBioAuthenticationFragment) {
        // activity is null once the fragment is detached, so the safe call makes a late run a
        // no-op instead of a crash.
        target.activity?.finish()
    }

    private fun handlePreChecks(target: NALActivity.NALActivityHandler) {
        // User info, the auth-code flag and the OAuth params are all read from the handler's
        // activity at the moment this runs, then passed together into the view model's
        // handlePreChecks.
        NALActivity.getNalViewModel(target.activity).handlePreChecks(NALActivity.getUserInfo(target.activity), NALActivity.isAuthCodeFlow(target.activity), NALActivity.getOauthParams2(target.activity))
    }

    private fun registerFingerPrint(target: NALActivity) {
        NALActivity.registerFingerPrint(target)
    }

    private fun iMonitoringCallback(target: IMonitoringCallback) {
        // Reports CSDS_ERROR with a null second argument directly on the callback.
        target.d(MonitoringErrorType.CSDS_ERROR, null)
    }

    private fun csdsTasks(target: CSDSTask) {
        // Same CSDS_ERROR report as code 19, but made through the task's field e.
        target.e.d(MonitoringErrorType.CSDS_ERROR, null)
    }

    private fun startOfflineManager(target: OfflineMessagingManager) {
        // Three guards each return early with a log line: the check on target.a.a(), an empty
        // brand id from target.a.d(), and target.d.v(brandId). The brand id must be non-empty
        // before it is used for any lookup below.
        if (!target.a.a()){
            LPLog.b("OfflineManager", "Offline mode is disabled. Skipping sending offline messages.")
            return
        }
        val brandId = target.a.d()
        if (brandId.isEmpty()) {
            LPLog.b("OfflineManager", "Brand id is empty. Skipping sending offline messages.")
            return
        }
        // if no offline messages for given brand id then return
        if (!target.d.v(brandId)) {
            LPLog.b("OfflineManager", "No offline messages found. Skipping creation of new conversation.")
            return
        }

        // look up an open dialog that is neither offline nor temporary
        var dialog = target.c.k()?.takeIf { it.b != "OFFLINE_DIALOG" }
            ?.takeIf { it.b != "TEMP_DIALOG" }?.takeIf { it.h != DialogState.CLOSE } ?: target.c.h(
                    brandId
                )
            // Only when both lookups give null does it run a DialogQuery through b() and then call
            // target.a.e(). The queried dialog is used here only in the log line.
            if (dialog == null) {
                dialog = DataBaseCommand(DialogQuery(target, 0L, 1)).b() as Dialog?
                LPLog.b("OfflineManager", "Sending new conversation request for offline dialog: $dialog")
                target.a.e()
            }
    }

    private fun executeCommandDatabaseUrl(target: QueryMessagesINCACommand) {
        target.f.a()
    }

    private fun removeQuararaMessage(target: AmsMessages) {
        LPLog.b("AmsMessages", "removeQuaraRaMessage: Remove quarara messages from database")
        // The "type=?" selection is bound to the QUARARA ordinal as a string. The rows matched
        // therefore depend on the declaration order of MessageType; reordering its constants would
        // change which rows this targets.
        target.b.f("type=?", arrayOf(MessagingChatMessage.MessageType.QUARARA.ordinal.toString()))
    }

    private fun getUnreadMessageCount(target: GetUnreadMessagesCountCommand) {
        target.a()
    }

    private fun getIsPusherRegistered(target: GetIsPusherRegisteredCommand) {
        target.b()
    }

    private fun sendProfileTask(target: SendSetUserProfileCommand) {
        val brandId = target.b
        // A null or empty brand id logs ERR_000000E5 and sends nothing. Every later step assumes a
        // non-empty brand id.
        if (TextUtils.isEmpty(brandId)) {
            LPLog.e("SendSetUserProfileCommand", ErrorCode.ERR_000000E5, "execute: " + "BrandId is empty. Cannot proceed with set user profile")
        } else {
            // The value from target.a.g.A(brandId) is logged with target.c and later stored as the
            // profile's e.
            val cookie =
                target.a.g.A(brandId)
            LPLog.b("SendSetUserProfileCommand", "Consumer id: " + LPLog.l(
                    StringBuilder().append(cookie).append("\n").append(
                            target.c
                        ).toString()
                )
            )
            // The profile is always built with user type CONSUMER, with its first two arguments
            // taken from target.c.a and target.c.b.
            val profile = MessagingUserProfile(
                target.c.a,
                target.c.b, com.evdedex.api.response.model.UserProfile.UserType.CONSUMER
            )
            profile.b(target.c.e)
            profile.c = target.c.d
            profile.i = target.c.c

            // PrivateData.a copies profile.i, so profile.i must be assigned from target.c.c on the
            // line above before this runs. Swapping the two steps would copy the constructor's
            // value instead.
            profile.k =
                com.evdedex.api.response.model.UserProfile.PrivateData().apply {
                    a = profile.i
                }
            profile.e = cookie
            // The request takes target.a.g, the value target.a.c.d(brandId) returns, the brand id
            // and the profile, and is handed to the SocketManager singleton through f.
            val request =
                SetUsersProfileRequest(
                    target.a.g,
                    target.a.c.d(
                        brandId
                    ), brandId, profile
                )
            SocketManager.a().f(request)
        }
    }

    private fun authenticate(target: InitAmsSessionCommand) {
        InitAmsSessionCommand.a(target)
    }

    private fun uploadFile(target: BaseUploadTask) {
        // add the message to the database and send it
        val task = target.a
        // messaging.B is consulted twice below. Only when B.a() and task.d() are both true and
        // B.h() is false does the code query for a dialog. Every other combination stores the
        // message as QUEUED right away.
        val messaging = task.b
        try {
            LPLog.b(TAG, "addMessageToDB")
            val dialogId = task.o()
            LPLog.b(TAG, "addMessageToDB File! - dialogId = " + dialogId)
            if (messaging.B.a() && task.d()) {
                if (messaging.B.h()) {
                    task.b(dialogId, task.e, MessagingChatMessage.MessageState.QUEUED)
                } else {
                    // The callback e must be set before a() is called, so that the
                    // SendFileQueryCallback is in place to receive the DialogQuery result.
                    DataBaseCommand(messaging.B.let { DialogQuery(it, 0L, 1) })
                        .apply {
                            e = SendFileQueryCallback(task, 0)
                            a()
                        }
                }
            } else {
                task.b(dialogId, task.e, MessagingChatMessage.MessageState.QUEUED)
            }
        } catch (e: Exception) {
            LPLog.f(
                TAG,
                ErrorCode.ERR_000000AA,
                "Exception while adding message to database or sending it.",
                e
            )
        }
    }

    private fun httpRequest(target: HttpRequest) {
        HttpHandler.a(target)
    }

    private fun offHousRunnable(target: OffHours) {
        // When get() yields null there is no view to change and nothing happens.
        val textView: TextView? = target.g.get() as TextView?
        textView?.visibility = View.GONE
    }

    private fun showConversation(target: ConversationActivity) {
        // Hides d and e, makes g visible and sends it a focus accessibility event so assistive
        // services move to it.
        target.d.visibility = View.GONE
        target.e.visibility = View.GONE
        target.g.visibility = View.VISIBLE
        target.g.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
        // The title is cleared, the back button gets a content description and the up-indicator
        // icon, and tapping navigation finishes the activity.
        target.g.setTitle("")
        target.g.setNavigationContentDescription(R.string.bg_back_button)
        target.g.navigationIcon = target.resources.getDrawable(R.drawable.ic_up_indicator_material)
        target.g.setNavigationOnClickListener { target.finish() }
    }

    private fun executeDatabase(target: DataBaseCommand<Any?>) {
        try {
            // Order matters: the optional pre-step d runs, then b() computes the result, then e
            // receives it synchronously on this thread. Only after that is the result posted
            // through the handler b, and only when c is set. If d or b() throws, neither callback
            // fires and only the log line remains.
            target.d?.run()
            val res = target.b()
            if (target.e != null) {
                target.e!!.onResult(res)
            }

            if (target.c != null) {
                // deliver the result through the command's handler
                target.b.post(com.instabug.library.i(25, target, res))
            }
        } catch (e: Exception) {
            LPLog.f("DataBaseCommand", ErrorCode.ERR_00000044, "Error while running DataBaseCommand.", e)
        }
    }

    private fun executeCommandDatabase(target: QueryMessagesUMSCommand) {
        target.f.a()
    }

    private fun getUnSyncedTerminations(target: com.instabug.terminations.sync.c) {
        InstabugSDKLogger.a("IBG-CR", "Starting terminations sync job")

        // With a null context the whole sync is skipped silently after the start log.
        val locator = com.instabug.terminations.di.a_2.a_5
        val context = com.instabug.terminations.di.a_2.a()
        if (context != null) {
            val terminations = locator.c().e(context)
            // The filter drops every termination with e of 0 or less. A termination with e of 1
            // goes down the reporting path, while any other positive e, such as 2, is handed to
            // target.g. The state is refreshed from h before either branch.
            for (termination in terminations.filter { it.e > 0 }) {
                termination.g = State.getState(context, termination.h)
                if (termination.e != 1) {
                    target.g(termination)
                } else {
                    // When target.e().a(termination) returns true, this termination is skipped
                    // without building a request.
                    if (target.e().a(termination)) {
                        continue
                    }
                    val builder = Request.Builder()
                    // The path is relative and the method is POST, and the state is applied to the
                    // builder before any parameters are added.
                    builder.b = COMMENTS_EXCEPTION_REPORTING_URL
                    builder.c = "POST"
                    RequestExtKt.a(builder, termination.g)

                    // When termination.b.a is non-null, the same id is added twice, once through
                    // builder.a and once through builder.b.
                    termination.b.a?.let { id ->
                        builder.a(RequestParameter("id", id))
                        builder.b(RequestParameter("id", id))
                    }

                    val currentSession = CommonsLocator.b().I()
                    val excludeProps =
                        termination.g?.getStateItems(
                            currentSession
                        )
                    // Feature-flag body parameters are built with the current session's state
                    // items as the exclusion list. current_activity is then removed, null values
                    // are skipped and every key is cast to String.
                    val params =
                        EnhancementRequestBodyParams.a(
                            FeaturesFlagServiceLocator.c().d(), excludeProps
                        ).toMutableMap()
                    params.remove("current_activity")
                    for ((key, value) in params) {
                        if (value != null) {
                            builder.b(RequestParameter(key as String, value))
                        }
                    }

                    val state = termination.g
                    val timestamp = termination.c

                    // Add the termination timestamp as reported_at when the state has none
                    if (state == null || state.isMinimalState() || state.getReportedAt() == 0L) {
                        runCatching {
                            builder.b(RequestParameter("reported_at", timestamp))
                        }.onFailure {
                            com.instabug.library.diagnostics.nonfatals.c.c(
                                0,
                                "Failed to update reported_at in termination reporting request.",
                                it
                            )
                        }
                    }

                    val errorObject = JSONObject().apply {
                        put("name", "User Termination")

                        // Integer division by 1000 drops the remainder, so a value of 4500 gives 4
                        // and the message reads "within 4 seconds".
                        val formattedTimeStamp: Long =
                            com.instabug.terminations.di.a_2.d().e() / 1000L

                        val message =
                            "The user terminated the app then relaunched it within %d seconds".format(
                                formattedTimeStamp
                            )
                        put("exception", "User Termination: $message")
                        put(
                            "message",
                            "The user terminated the app then relaunched it within %d seconds".format(
                                formattedTimeStamp
                            )
                        )
                        put("stackTrace", "")
                    }
                    // The title parameter is the JSON text of an object whose single key, error,
                    // holds the name, exception, message and empty stackTrace built above.
                    val title = JSONObject().apply { put("error", errorObject) }.toString()
                    builder.b(RequestParameter("title", title))

                    // attachments_count is the size of termination.d.b at the moment the request
                    // is built.
                    val attachmentsCount = termination.d.b.size
                    builder.b(
                        RequestParameter(
                            "attachments_count",
                            attachmentsCount
                        )
                    )

                    val request = builder.c()
                    val callback =
                        com.instabug.terminations.sync.c.d(
                            target,
                            termination
                        )
                    // The callback is built from both target and termination and passed with the
                    // request to the network manager held in target.a.
                    InstabugSDKLogger.a("IBG-CR", "Reporting termination $timestamp")
                    (target.a.value as NetworkManager).doRequestOnSameThread(1, request, callback)
                }
            }
        }
    }

    private fun checkTerminationStatus(target: com.instabug.terminations.m) {
        // Work happens only when SettingsManager.h() and SettingsManager.n() are both non-null.
        // Otherwise this runs as a no-op.
        if (SettingsManager.h() != null) {
            val configs: ReproConfigurations? = SettingsManager.n()
            if (configs != null) {
                (com.instabug.terminations.di.a_2.d.value as com.instabug.commons.configurations.d).m(configs.a())
                (target.c.value as ReproCapturingProxy).k(
                    com.instabug.terminations.di.a_2.d()
                )
            }
        }
    }

    private fun delayThankYouFragment(target: com.instabug.survey.ui.a_2) {
        // hand the thanks fragment, if shown, back to the activity
        val thanksFragment: Fragment? =
            target.supportFragmentManager.findFragmentByTag("THANKS_FRAGMENT")
        thanksFragment?.let {
            target.c1(
                it
            )
        }
    }

    private fun submitSurveyApi(target: com.instabug.survey.d) {
        // With no context from target.a, it returns before c_3 is assigned or i() is called.
        val capturingContext = target.a.get() as Context? ?: return

        // c_3 is built from the target, the app's versionName and DeviceStateProvider.c for the
        // same context, and must be assigned before the static i() call below.
        target.c_3 =
            com.instabug.survey.utils.g(
                target,
                InstabugDeviceProperties.b(
                    capturingContext
                ).versionName,
                DeviceStateProvider.c(capturingContext)
            )

        com.instabug.survey.d.i()
    }


    private fun cacheSurvey(target: Survey) {
        // The lock is the class object of com.instabug.survey.cache.b, so this insert is
        // serialized against any other code that synchronizes on that class. A failed insert is
        // reported to IBGDiagnostics with its message and is not rethrown.
        synchronized(com.instabug.survey.cache.b::class.java) {
            val input = DatabaseManager.a().c()
            try {
                com.instabug.survey.cache.b.h(input, target)
            } catch (e: Exception) {
                IBGDiagnostics.b(
                    "survey insertion failed due to ${e.message}",
                    "IBG-Surveys",
                    e
                )

            }
        }
    }


    companion object {
        /**
         * Relative POST path used for each user-termination report built in
         * getUnSyncedTerminations.
         */
        private const val COMMENTS_EXCEPTION_REPORTING_URL = "/crashes/android_user_termination"
        /**
         * Log tag used only by the file-upload handler.
         */
        private val TAG = "SendFileCommand"
    }
}
