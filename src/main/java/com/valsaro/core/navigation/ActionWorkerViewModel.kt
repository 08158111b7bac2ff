package com.valsaro.core.navigation

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.LiveDataUtils
import androidx.work.impl.utils.PruneWorkRunnable
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Tag of every action work request, so the action workers can be watched together.
 */
internal const val ACTION_WORKER_TAG = "INTERACTION_ACTION_WORKER_TAG"

@HiltViewModel
internal class ActionWorkerViewModel @Inject constructor(application: Application) : ViewModel() {
    private val workManager: WorkManagerImpl =
        WorkManagerImpl.getInstance(application.applicationContext)
    val workInfoLiveData = MutableLiveData<Any>()

    // Work infos of the action workers, the ones DeepLinkNavigationUtils tags when it enqueues them.
    private val workInfos = LiveDataUtils.dedupedMappedLiveDataFor(
        workManager.workDatabase.workSpecDao().getWorkStatusPojoLiveDataForTag(ACTION_WORKER_TAG),
        WorkSpec.WORK_INFO_MAPPER,
        workManager.workTaskExecutor
    )

    /**
     * Runs when the view model is cleared, before the base class cleanup.
     */
    override fun onCleared() {
        workInfos.removeObserver(workObserver)
        super.onCleared()
    }

    /**
     * This will remove all the workers that are in the cancelled or failed or succeeded states.
     */
    @Suppress("unused")
    fun pruneWork() {
        val workManagerImpl = workManager
        workManagerImpl.workTaskExecutor.executeOnTaskThread(PruneWorkRunnable(workManagerImpl))
    }

    /**
     * Forwards each mapped work update into workInfoLiveData for observers.
     */
    private val workObserver = Observer<Any> { workInfo ->
        workInfoLiveData.value = workInfo
    }

    /**
     * Must stay below workObserver: initialisers and init blocks run in declaration order, so
     * placed earlier this would pass a null observer.
     */
    init {
        // get live data updates regarding the live result
        workInfos.observeForever(workObserver)
    }
}
