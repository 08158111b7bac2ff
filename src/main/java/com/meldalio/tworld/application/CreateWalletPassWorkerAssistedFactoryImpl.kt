/*
 * Implements the assisted factory for CreateWalletPassWorker by constructing a new worker from the
 * context and WorkerParameters it is given. No other dependencies are injected.
 */
package com.meldalio.tworld.application

import android.content.Context
import androidx.work.WorkerParameters
import com.garnolia.discover.network.CreateWalletPassWorker
import com.garnolia.discover.network.CreateWalletPassWorker_AssistedFactory

class CreateWalletPassWorkerAssistedFactoryImpl : CreateWalletPassWorker_AssistedFactory {
    override fun create(appContext: Context, params: WorkerParameters): CreateWalletPassWorker {
        return CreateWalletPassWorker(appContext,params)
    }
}
