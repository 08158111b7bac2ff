/*
 * Assisted factory through which Hilt's WorkManager integration builds CreateWalletPassWorker from
 * a runtime Context and WorkerParameters.
 */
package com.garnolia.discover.network;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface CreateWalletPassWorker_AssistedFactory extends WorkerAssistedFactory<CreateWalletPassWorker> {
}
