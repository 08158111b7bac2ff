/*
 * Dagger implementation of the CreateWalletPassWorker assisted factory; WorkManager supplies the
 * Context and WorkerParameters per worker run.
 */
package com.garnolia.discover.network;

import android.content.Context;

import androidx.work.WorkerParameters;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class CreateWalletPassWorker_AssistedFactory_Impl implements CreateWalletPassWorker_AssistedFactory {
  /**
   * Both arguments come from WorkManager at run time, not from the graph.
   */
  @Override
  public final CreateWalletPassWorker create(Context context, WorkerParameters parameters) {
    throw null;
  }
}
