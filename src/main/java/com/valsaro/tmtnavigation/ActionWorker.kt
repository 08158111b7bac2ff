/*
 * Runs a background action: it sends the ACTION_ID from its input to the API through the
 * repository's safe call, acts on the reactions that come back, and returns a summary of them as
 * the work output. Dependencies are fetched from a Hilt entry point at the start of each run,
 * because the worker itself is not constructor-injected. A successful response leads to
 * handleReactions and then a success result carrying TYPE, MODULE_ACTION, ANIMATED and
 * REFRESH_PAGE. A missing or empty id, a non-success response or any thrown exception ends in a
 * failure with no output.
 */
package com.valsaro.tmtnavigation

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import com.valsaro.tmtcore.models.action.Reactions
import com.valsaro.tmtcore.util.AppApiMonitor
import com.valsaro.tmtcore.util.ResultWrapper
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import logging.AppLog
import navigation.Navigator
import repository.ApiRepository
import repository.InteractionActionBlock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionWorker(context: Context, params: WorkerParameters): CoroutineWorker(context, params) {
    override suspend fun doWork(): Result = withContext(Dispatchers.IO){
        // Resolved from the application context on every run, so each run gets the
        // singleton-scoped bindings declared in ActionWorkerEntryPoint.
        val hiltEntryPoint = EntryPointAccessors.fromApplication(applicationContext, ActionWorkerEntryPoint::class.java)
        AppLog.debug("Do Work Started")
        val apiRepository:ApiRepository = hiltEntryPoint.getApiRepository()
        val navigator: Navigator = hiltEntryPoint.getNavigator()
        val appApiMonitor = hiltEntryPoint.getTmtAppApiMonitor()
        AppLog.debug("Api repository: $apiRepository")
        // A missing key and an empty string are both treated as "no action", and both lead to the
        // failure branch below.
        val actionId = inputData.getString("ACTION_ID")?: ""
        if(actionId != ""){
            try {
                val params = mapOf("id" to actionId)
                val response = apiRepository.safeApiCall(Dispatchers.IO, "INTERACTION_ACTION", InteractionActionBlock(apiRepository, params, null))
                // Any result other than Success becomes a plain failure. WorkManager does not
                // retry a failure.
                return@withContext if(response is ResultWrapper.Success){
                    AppLog.debug("Response is success")
                    // Each key gets a default, so the output always holds all four entries, even
                    // when response.value or reactions is null: empty strings for TYPE and
                    // MODULE_ACTION, false for both flags.
                    val dataMap = hashMapOf<String, Any>()
                    dataMap["TYPE"] = response.value?.reactions?.type ?: ""
                    dataMap["MODULE_ACTION"] = response.value?.reactions?.moduleAction ?: ""
                    dataMap["ANIMATED"] = response.value?.reactions?.animated ?: false
                    dataMap["REFRESH_PAGE"] = response.value?.reactions?.refreshPage ?: false
                    val inputData = Data(dataMap)
                    Data.toByteArrayInternal(inputData)
                    // Reactions are applied before the success result is returned. Because this
                    // call is inside the try, an exception thrown here turns an already successful
                    // API call into a failure.
                    ActionWorker.handleReactions(this@ActionWorker, response.value?.reactions, navigator, appApiMonitor)
                    return@withContext Result.success(inputData)
                }else{
                    AppLog.debug("Response is failure")
                    return@withContext Result.failure()
                }
            }catch (ex: Exception) {
                AppLog.error(ex.toString())
                return@withContext Result.failure()
            }
        }
        else{
            AppLog.debug("Action Id missing")
            return@withContext Result.failure()
        }
    }

    /**
     * Installed in SingletonComponent, so the repository, navigator and monitor are the same
     * app-wide instances that other code injects.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface ActionWorkerEntryPoint {
        fun getApiRepository(): ApiRepository
        fun getNavigator(): Navigator
        fun getTmtAppApiMonitor(): AppApiMonitor
    }

    companion object{
        /**
         * Acts only on types "INTERACTIVE" and "NAVIGATION". A null or any other type does
         * nothing. For INTERACTIVE, the close check and the refresh check are independent, so one
         * reaction can do both. A moduleAction of "CLOSE" matches because case is ignored, while a
         * null moduleAction does not match.
         */
        fun handleReactions(context: ActionWorker, reactions: Reactions?, navigator: Navigator, appApiMonitor: AppApiMonitor){
            when(reactions?.type){
                "INTERACTIVE" -> {
                    if(reactions?.moduleAction.equals("close", ignoreCase = true)){
                        navigator.handleAction("close")
                    }
                    if(reactions?.refreshPage == true){
                        appApiMonitor.updateHomeRefresh(true)
                    }
                }
                "NAVIGATION"->{
                    // In a navigation reaction the home refresh is always requested first.
                    // Navigation follows only when a location is present.
                    appApiMonitor.updateHomeRefresh(true)
                    reactions?.location?.let {
                        navigator.navigateTo(it)
                    }
                }
            }
        }

    }
}
