/*
 * Observer that, chosen by kind, serves either ActionWorkerViewModel or WebViewActivity. For the
 * view model it scans WorkManager results for finished interaction workers. It publishes a
 * Reactions built from a successful worker's output and prunes work once a worker has ended. For
 * the activity it shows or hides the loading bar and closes the task once loading is hidden.
 */
package app.callbacks

import android.view.View
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.valsaro.core.model.models.action.Reactions
import com.valsaro.core.navigation.ActionWorkerViewModel
import com.valsaro.forgotpassword.webview.WebViewActivity
import kotlin.text.contains
import timber.log.Timber

class ObserverDispatcher(private val target: Any, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        val observer = target
        when (kind) {
            0 -> {
                val viewModel = observer as ActionWorkerViewModel
                val workInfoList = value as List<WorkInfo>
                try {
                    // An empty list returns before any pruning.
                    if (workInfoList.isEmpty()) {
                        return
                    }
                    for (workInfo in workInfoList) {
                        // Matching runs on the text of the whole tag set, so any tag that contains
                        // this text counts.
                        if (workInfo.tags.toString().contains("INTERACTION_ACTION_WORKER_TAG")) {
                            val workState = workInfo.state
                            // CANCELLED is finished too but falls into the empty branch, so it
                            // neither publishes nor prunes.
                            if (workState.isFinished) {
                                when (workState) {
                                    WorkInfo.State.FAILED -> {
                                        viewModel.pruneWork()
                                    }
                                    WorkInfo.State.SUCCEEDED -> {
                                        // Missing output keys default to empty strings and false.
                                        viewModel.workInfoLiveData.setValue(
                                            Reactions(
                                                workInfo.outputData.getString("TYPE")
                                                    ?: "",
                                                workInfo.outputData.getString("MODULE_ACTION")
                                                    ?: "",
                                                workInfo.outputData.getBoolean("ANIMATED", false),
                                                workInfo.outputData.getBoolean("REFRESH_PAGE", false)
                                            )
                                        )
                                        viewModel.pruneWork()
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                } catch (exception: Exception) {
                    // Any exception while scanning still prunes work before it is logged.
                    viewModel.pruneWork()
                    Timber.e(exception)
                }
            }
            else -> {
                val activity = observer as WebViewActivity
                val show = value as Boolean
                activity.loadingProgressBar.visibility = if (show) View.VISIBLE else View.GONE

                if (!show)
                    // Hiding the bar also finishes the activity and removes its task from the
                    // recents list.
                    activity.finishAndRemoveTask()
            }
        }
    }
}
