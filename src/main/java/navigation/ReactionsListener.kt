package navigation

import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.valsaro.tmtnavigation.ActionWorkerViewModel
import com.valsaro.tmtcore.models.action.Reactions

/**
 * Hands the reactions of each action work that succeeded to the view model's reactionsLiveData.
 */
class ReactionsListener(private val viewModel: ActionWorkerViewModel) : Observer<List<WorkInfo>> {
    override fun onChanged(value: List<WorkInfo>) {
        value.filter { it.state == WorkInfo.State.SUCCEEDED }.forEach { workInfo ->
            viewModel.reactionsLiveData.value = Reactions(
                workInfo.outputData.getString("TYPE") ?: "",
                workInfo.outputData.getString("MODULE_ACTION") ?: "",
                workInfo.outputData.getBoolean("ANIMATED", false),
                workInfo.outputData.getBoolean("REFRESH_PAGE", false)
            )
        }
    }

    companion object {
        const val ACTION_WORKER_TAG = "INTERACTION_ACTION_WORKER_TAG"
    }
}
