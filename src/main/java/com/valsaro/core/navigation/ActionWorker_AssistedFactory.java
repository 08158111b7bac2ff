/*
 * Assisted factory contract for ActionWorker; the worker's Context and parameters are supplied at
 * creation.
 */
package com.valsaro.core.navigation;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface ActionWorker_AssistedFactory extends WorkerAssistedFactory<ActionWorker> {
}
