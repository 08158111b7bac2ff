/*
 * Implements the ActionWorker assisted factory by forwarding to ActionWorker_Factory. create
 * passes the Context and WorkerParameters straight through to the delegate's get, which builds the
 * worker.
 */
package com.valsaro.core.navigation;

import android.content.Context;
import androidx.work.WorkerParameters;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActionWorker_AssistedFactory_Impl implements ActionWorker_AssistedFactory {
  private final ActionWorker_Factory delegateFactory;

  ActionWorker_AssistedFactory_Impl(ActionWorker_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ActionWorker create(Context p0, WorkerParameters p1) {
    return delegateFactory.get(p0, p1);
  }

  public static Provider<ActionWorker_AssistedFactory> create(ActionWorker_Factory delegateFactory) {
    // Wraps one shared Impl in a constant provider, so every lookup returns that same assisted
    // factory while each create still makes a new worker.
    return InstanceFactory.create(new ActionWorker_AssistedFactory_Impl(delegateFactory));
  }
}
