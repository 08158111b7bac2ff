/*
 * Links WorkManager to the UI: while this view model lives, it watches every work item tagged with
 * ReactionsListener.ACTION_WORKER_TAG and passes the updates to a listener built around this view
 * model.
 */
package com.valsaro.tmtnavigation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.work.WorkManager
import com.valsaro.tmtcore.models.action.Reactions
import com.valsaro.tmtcore.util.TMTGlobalInfo
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import navigation.ReactionsListener

@HiltViewModel
class ActionWorkerViewModel @Inject constructor(
    tmtGlobalInfo: TMTGlobalInfo
) : ViewModel() {

    private val globalInfoManager = WorkManager.getInstance(tmtGlobalInfo.context)

    val reactionsLiveData = MutableLiveData<Reactions>()

    private val reactionsListener = ReactionsListener(this)

    private val actionWorkInfos = globalInfoManager.getWorkInfosByTagLiveData(ReactionsListener.ACTION_WORKER_TAG)


    init {
        // observeForever has no lifecycle owner, so the observer stays attached until it is
        // removed explicitly.
        actionWorkInfos.observeForever(reactionsListener)
    }

    override fun onCleared() {
        // Detaching here keeps the WorkManager LiveData from holding the listener, and through it
        // this view model, after it is cleared.
        actionWorkInfos.removeObserver(reactionsListener)
    }
}
