/*
 * Dagger factory that builds ActionWorkerViewModel from the Application. The Application provider
 * is stored at creation and read on each get, and newInstance calls the constructor, so every get
 * yields a new view model. This class holds no instance, so keeping one view model across calls is
 * up to the caller.
 */
package com.valsaro.core.navigation;

import android.app.Application;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ActionWorkerViewModel_Factory implements Factory<ActionWorkerViewModel> {
  private final Provider<Application> applicationProvider;

  public ActionWorkerViewModel_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ActionWorkerViewModel get() {
    // The Application is resolved at call time, not when the factory is made.
    return newInstance(applicationProvider.get());
  }

  public static ActionWorkerViewModel_Factory create(Provider<Application> applicationProvider) {
    return new ActionWorkerViewModel_Factory(applicationProvider);
  }

  public static ActionWorkerViewModel newInstance(Application application) {
    return new ActionWorkerViewModel(application);
  }
}
