/*
 * Runs one of six background jobs. The constructor's integer code picks the job, and the untyped
 * task is cast to the class that job expects. Codes 0 to 4 each have their own branch, and every
 * other code falls to the conversation-refresh branch. The connection tasks write a duration into
 * AmsConnectionAnalytics and then call their callback's onTaskSuccess. Most database work is
 * queued on DataBaseExecutor rather than run in place.
 */
package com.evdedex.messaging.commands.tasks

import android.text.TextUtils
import app.callbacks.ConversationDbCommand
import app.callbacks.ConversationIdsQuery
import app.callbacks.ConversationQuery
import app.callbacks.ConversationsCallback
import app.callbacks.DatabaseUpdateTask
import app.callbacks.DialogUpdateTask
import app.callbacks.OfflineMessagingRunnable
import app.callbacks.ResendMessagesRunnable
import app.callbacks.SdkCallbackHandler
import app.callbacks.UserTask
import com.evdedex.infra.configuration.ConfigurableResource
import com.evdedex.infra.configuration.Configuration
import com.evdedex.infra.database.DataBaseCommand
import com.evdedex.infra.database.DataBaseExecutor
import com.evdedex.infra.log.FlowTags
import com.evdedex.infra.log.LPLog
import com.evdedex.infra.managers.PreferenceManager
import com.evdedex.infra.messaging.R
import com.evdedex.messaging.Messaging
import com.evdedex.messaging.model.AmsConnectionAnalytics
import com.evdedex.messaging.model.AmsConversations
import com.evdedex.messaging.model.AmsDialogs
import com.evdedex.messaging.model.AmsMessages
import com.evdedex.messaging.model.Dialog
import com.evdedex.messaging.offline.OfflineMessagingManager
import com.evdedex.messaging.utils.joinWithSeparator
import java.util.HashSet

/**
 * The task and mTaskType must match, for example 3 with a DataBaseTask. Otherwise the cast in run
 * throws and none of that branch's work happens.
 */
class TaskRunnable(
    val task: Any?,
    val mTaskType: Int
) : Runnable {
    override fun run() {
        // Any code outside 0..4, including negative values, is treated as a
        // RefreshNotUpdatedConversationsTask.
        when (mTaskType) {
            0 -> {
                val lptagTask: LptagTask = task as LptagTask
                lptagTask.lptagRequest.execute()
            }

            1 -> {
                val callback: OfflineModeSubscriptionRequestCallback = task as OfflineModeSubscriptionRequestCallback
                val messaging: Messaging = callback.messaging
                val dialog: Dialog? = messaging.amsDialogs.getActiveDialog()
                // Only the dialog this subscription was requested for is switched to offline mode
                if (dialog?.dialogId == callback.dialogId) {
                    val offlineMessagingManager: OfflineMessagingManager = messaging.offlineMessagingManager
                    // The flag is set on this thread before the runnable is handed to
                    // DataBaseExecutor. The flag is therefore already on when the queued runnable
                    // is submitted.
                    offlineMessagingManager.setOfflineMode(true)
                    DataBaseExecutor.execute(OfflineMessagingRunnable(10, offlineMessagingManager, dialog!!))
                }
            }

            2 -> {
                val collectConfigurationDataTask: BaseAmsAccountConnectionTask = task as CollectSDKConfigurationDataTask
                // The boolean, integer and dimension results feed the report, appended in that
                // order.
                val booleanResult = Configuration.getConfigurableResources(R.bool::class.java)
                Configuration.getConfigurableResources(R.color::class.java)
                val integerResult = Configuration.getConfigurableResources(R.integer::class.java)
                val dimensionResult = Configuration.getConfigurableResources(R.dimen::class.java)
                // Each report is concatenated straight onto the prefix, with no separator added
                // here.
                var resultStr = "SDKConfiguration: "
                resultStr += CollectSDKConfigurationDataTask.buildConfigurationReport(booleanResult, ConfigurableResource.ResourceType.Boolean)
                resultStr += CollectSDKConfigurationDataTask.buildConfigurationReport(integerResult, ConfigurableResource.ResourceType.Integer)
                resultStr += CollectSDKConfigurationDataTask.buildConfigurationReport(dimensionResult, ConfigurableResource.ResourceType.Dimension)
                LPLog.d("CollectConfigurationDataTask", "Android configuration is: $resultStr")
                // The start time is read from the shared AmsConnectionAnalytics field and is not
                // set in this branch. For example, a start of 1000 and an end of 1250 log "task
                // time = 250 millis".
                AmsConnectionAnalytics.collectSdkConfigurationEnd = System.currentTimeMillis()
                LPLog.i("AmsConnectionAnalytics", FlowTags.LOGIN, "CollectSDKConfigurationDataTask: task time = " + (AmsConnectionAnalytics.collectSdkConfigurationEnd - AmsConnectionAnalytics.collectSdkConfigurationStart) + " millis")
                val preferenceManager = PreferenceManager.getInstance()
                val publishDate = System.currentTimeMillis()
                // The key and the "appLevelPreferences" file must match what readers of the
                // publish date use. The value logged on the next line is a fresh clock reading, so
                // it can differ from the stored one.
                preferenceManager.setLongValue(publishDate, "configuration_data_publish_date_preference_key", "appLevelPreferences")
                LPLog.d("CollectConfigurationDataTask", "Android configuration setLongValue: " + System.currentTimeMillis())

                // Success is reported only if every step above finished without throwing.
                collectConfigurationDataTask.callback.onTaskSuccess()
            }

            3 -> {
                val dataBaseTask: DataBaseTask = task as DataBaseTask
                // These three commands are queued, not awaited. onTaskSuccess below can therefore
                // run before they complete.
                DataBaseExecutor.execute(UserTask(dataBaseTask.users, dataBaseTask.brandId, 1))
                DataBaseExecutor.execute(ConversationDbCommand(dataBaseTask.conversations, dataBaseTask.brandId, 1))
                DataBaseExecutor.execute(DialogUpdateTask(dataBaseTask.dialogs, dataBaseTask.brandId, 0))
                val dialogsManager: AmsDialogs = dataBaseTask.dialogs
                val dialog: com.evdedex.messaging.model.Dialog? = dialogsManager.getActiveDialog()
                // The participant lookup runs only when a dialog is active and its conversationId
                // is non-empty. It calls execute() directly, with SdkCallbackHandler as the
                // callback.
                if (dialog != null) {
                    val conversationId: String = dialog.conversationId
                    if (!TextUtils.isEmpty(conversationId)) {
                        val viewConversationCommand: DataBaseCommand<*> = dataBaseTask.users.getUsersForConversation(conversationId)
                        viewConversationCommand.callback = SdkCallbackHandler()
                        viewConversationCommand.execute()
                    }
                }

                // The duration is computed the same way as in the configuration branch, from
                // shared start and end fields.
                AmsConnectionAnalytics.dataBaseTaskEnd = System.currentTimeMillis()
                LPLog.i("AmsConnectionAnalytics", FlowTags.LOGIN, "DataBaseTask: task time = " + (AmsConnectionAnalytics.dataBaseTaskEnd - AmsConnectionAnalytics.dataBaseTaskStart) + " millis")
                dataBaseTask.callback.onTaskSuccess()
            }

            4 -> {
                val handlePendingMessagesTask: HandlePendingMessagesTask = task as HandlePendingMessagesTask
                val brandId: String = handlePendingMessagesTask.brandId
                val messages: AmsMessages = handlePendingMessagesTask.messages
                val maxRetry = Configuration.getInteger(com.evdedex.infra.messaging.R.integer.max_pending_message_retry)
                // The update task is queued before the resend runnable. maxRetry, read from
                // configuration, is passed only to the resend runnable.
                DataBaseExecutor.execute(DatabaseUpdateTask(3, messages, brandId))
                DataBaseExecutor.execute(ResendMessagesRunnable(messages, brandId, maxRetry))
            }

            else -> {
                val refreshNotUpdatedConversationsTask: RefreshNotUpdatedConversationsTask = task as RefreshNotUpdatedConversationsTask
                LPLog.d("RefreshNotUpdatedConversationsTask", "run RefreshNotUpdatedConversationsTask")
                val messaging: Messaging = refreshNotUpdatedConversationsTask.messaging
                val conversations: AmsConversations = messaging.amsConversations
                val brandId: String = refreshNotUpdatedConversationsTask.brandId
                // The first query covers the brand's conversations. Its result goes to
                // MapReadyCallback, which is given this task.
                val conversationQueryCommand = DataBaseCommand(ConversationQuery(conversations, brandId, 2))
                conversationQueryCommand.callback = MapReadyCallback(refreshNotUpdatedConversationsTask)
                conversationQueryCommand.execute()

                val conversations2: AmsConversations = messaging.amsConversations
                PreferenceManager.getInstance()
                val defaultIds = HashSet<String>()
                // The key is built per brand. The empty default means a brand with no stored ids
                // yields an empty set rather than null.
                val storedIds = PreferenceManager.sharedPreferences.getStringSet(PreferenceManager.buildKey("KEY_UMS_CONVERSATION_SET", brandId), defaultIds)
                // The ids are copied into a new set, so later code does not work on the instance
                // returned by SharedPreferences.
                val conversationIds = HashSet(storedIds)
                // With no stored ids, the second query is skipped.
                if (conversationIds.size != 0) {
                    // HashSet iteration order is not fixed, so the order of ids in the joined
                    // string can vary.
                    val conversationIdIn = joinWithSeparator(", ", conversationIds)
                    val conversationQueryCommand2 = DataBaseCommand(ConversationIdsQuery(conversations2, conversationIdIn, brandId, 1))
                    conversationQueryCommand2.callback = ConversationsCallback(conversations2)
                    conversationQueryCommand2.execute()
                }
            }
        }
    }
}
