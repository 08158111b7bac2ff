/*
 * Sets the three injectable fields of the startup AppForegroundDetector after it has been
 * constructed: a foreground detector from the core interface utils package, an analytics helper
 * and an analytic event helper. The injector holds one provider per field. On injectMembers it
 * pulls a value from each provider and hands it to a static setter. The static setters can also be
 * called on their own to set a single field. No scope is recorded here, so each injectMembers call
 * asks the providers afresh and stores whatever they return.
 */
package com.meldalio.tworld.startup;

import com.meldalio.tworld.feature.discoverinterface.analytic.AnalyticEventHelper;
import com.meldalio.tworld.twcoreanalyticsinterface.contract.IAnalyticsHelper;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class AppForegroundDetector_MembersInjector implements MembersInjector<AppForegroundDetector> {
  /**
   * The type is the core interface AppForegroundDetector, written fully qualified because the
   * class being injected in this package has the same simple name.
   */
  private final Provider<com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector> foregroundDetectorProvider;

  private final Provider<IAnalyticsHelper> mAnalyticsHelperProvider;

  private final Provider<AnalyticEventHelper> mAnalyticsEventHelperProvider;

  public AppForegroundDetector_MembersInjector(Provider<com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector> foregroundDetectorProvider, Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<AnalyticEventHelper> mAnalyticsEventHelperProvider) {
    this.foregroundDetectorProvider = foregroundDetectorProvider;
    this.mAnalyticsHelperProvider = mAnalyticsHelperProvider;
    this.mAnalyticsEventHelperProvider = mAnalyticsEventHelperProvider;
  }

  public static MembersInjector<AppForegroundDetector> create(Provider<com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector> foregroundDetectorProvider, Provider<IAnalyticsHelper> mAnalyticsHelperProvider, Provider<AnalyticEventHelper> mAnalyticsEventHelperProvider) {
    return new AppForegroundDetector_MembersInjector(foregroundDetectorProvider, mAnalyticsHelperProvider, mAnalyticsEventHelperProvider);
  }

  @Override
  public void injectMembers(AppForegroundDetector instance) {
    // Fields are set in declaration order. If a provider throws, the earlier fields stay assigned
    // and the later ones are left untouched.
    injectForegroundDetector(instance, foregroundDetectorProvider.get());
    injectMAnalyticsHelper(instance, mAnalyticsHelperProvider.get());
    injectMAnalyticsEventHelper(instance, mAnalyticsEventHelperProvider.get());
  }

  /**
   * Assigns the field directly with no null check, so a null detector is stored as given.
   */
  @InjectedFieldSignature("com.meldalio.tworld.startup.AppForegroundDetector.foregroundDetector")
  public static void injectForegroundDetector(AppForegroundDetector instance, com.meldalio.tworld.twcoreinterface.utils.AppForegroundDetector foregroundDetector) {
    instance.foregroundDetector = foregroundDetector;
  }

  @InjectedFieldSignature("com.meldalio.tworld.startup.AppForegroundDetector.mAnalyticsHelper")
  public static void injectMAnalyticsHelper(AppForegroundDetector instance, IAnalyticsHelper mAnalyticsHelper) {
    instance.mAnalyticsHelper = mAnalyticsHelper;
  }

  @InjectedFieldSignature("com.meldalio.tworld.startup.AppForegroundDetector.mAnalyticsEventHelper")
  public static void injectMAnalyticsEventHelper(AppForegroundDetector instance, AnalyticEventHelper mAnalyticsEventHelper) {
    instance.mAnalyticsEventHelper = mAnalyticsEventHelper;
  }
}
