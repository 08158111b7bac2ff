/*
 * Registers ActionWorker's assisted factory in a singleton-level map of worker factories, keyed by
 * the worker's fully qualified class name string.
 */
package com.valsaro.core.navigation;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;
import dagger.Binds;
import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = ActionWorker.class
)
public interface ActionWorker_HiltModule {
  /**
   * The key must equal ActionWorker's class name exactly; if it does not, lookups by that name
   * find no factory.
   */
  @Binds
  @IntoMap
  @StringKey("com.valsaro.core.navigation.ActionWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(ActionWorker_AssistedFactory factory);
}
