package com.valsaro.tmtnavigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.x_2
import com.valsaro.tmtcore.models.action.Reactions
import com.valsaro.tmtcore.util.TMTGlobalInfo
import navigation.ReactionsListener
import work.WorkRuntime

class ActionWorkerViewModel constructor(
    tmtGlobalInfo: TMTGlobalInfo
) : ViewModel() {

    private val globalInfoManager = WorkRuntime.getInstance(tmtGlobalInfo.context)

    val reactionsLiveData = x_2<Reactions>()

    private val reactionsListener = ReactionsListener(this)


    /**
     * Registered on creation and removed in onCleared, so the registry does not keep notifying
     * this ViewModel after it is cleared.
     */
    init {
        globalInfoManager.listenerRegistry().addListener(reactionsListener)
    }

    override fun onCleared() {
        globalInfoManager.listenerRegistry().removeListener(reactionsListener)
    }
}
