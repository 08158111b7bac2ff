/*
 * Supplies the assisted factory for ActionWorker, building each worker straight from the context
 * and WorkerParameters it is given, with no extra dependencies.
 */
package com.meldalio.tworld.application

import android.content.Context
import androidx.work.WorkerParameters
import com.valsaro.core.navigation.ActionWorker
import com.valsaro.core.navigation.ActionWorker_AssistedFactory

class ActionWorkerAssistedFactoryImpl : ActionWorker_AssistedFactory {
    override fun create(appContext: Context, params: WorkerParameters): ActionWorker {
        return ActionWorker(appContext,params)
    }
}
