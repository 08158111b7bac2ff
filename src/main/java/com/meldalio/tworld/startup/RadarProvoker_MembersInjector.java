/*
 * Sets the three dependencies of a RadarProvoker: the login preference, the environment and a
 * DiscoverRadarReceiver from the discover radar package. The providers are captured once, through
 * the constructor or create. injectMembers reads each one and passes the value to the matching
 * static setter, which writes straight to the package-visible field of the instance.
 */
package com.meldalio.tworld.startup;

import com.garnolia.discover.radar.DiscoverRadarReceiver;
import com.meldalio.tworld.twcoreinterface.data.IEnvironment;
import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class RadarProvoker_MembersInjector implements MembersInjector<RadarProvoker> {
  private final Provider<ILoginPreference> iLoginPreferenceProvider;

  private final Provider<IEnvironment> environmentProvider;

  private final Provider<DiscoverRadarReceiver> radarReceiverProvider;

  public RadarProvoker_MembersInjector(Provider<ILoginPreference> iLoginPreferenceProvider, Provider<IEnvironment> environmentProvider, Provider<DiscoverRadarReceiver> radarReceiverProvider) {
    this.iLoginPreferenceProvider = iLoginPreferenceProvider;
    this.environmentProvider = environmentProvider;
    this.radarReceiverProvider = radarReceiverProvider;
  }

  public static MembersInjector<RadarProvoker> create(Provider<ILoginPreference> iLoginPreferenceProvider, Provider<IEnvironment> environmentProvider, Provider<DiscoverRadarReceiver> radarReceiverProvider) {
    return new RadarProvoker_MembersInjector(iLoginPreferenceProvider, environmentProvider, radarReceiverProvider);
  }

  /**
   * The order is login preference, environment, then radar receiver. Nothing here checks for null,
   * so a null from any provider is stored as is.
   */
  @Override
  public void injectMembers(RadarProvoker instance) {
    injectILoginPreference(instance, iLoginPreferenceProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectRadarReceiver(instance, radarReceiverProvider.get());
  }

  @InjectedFieldSignature("com.meldalio.tworld.startup.RadarProvoker.iLoginPreference")
  public static void injectILoginPreference(RadarProvoker instance, ILoginPreference iLoginPreference) {
    instance.iLoginPreference = iLoginPreference;
  }

  @InjectedFieldSignature("com.meldalio.tworld.startup.RadarProvoker.environment")
  public static void injectEnvironment(RadarProvoker instance, IEnvironment environment) {
    instance.environment = environment;
  }

  /**
   * This setter is static, so component code can assign the receiver alone when it already holds
   * the value.
   */
  @InjectedFieldSignature("com.meldalio.tworld.startup.RadarProvoker.radarReceiver")
  public static void injectRadarReceiver(RadarProvoker instance, DiscoverRadarReceiver radarReceiver) {
    instance.radarReceiver = radarReceiver;
  }
}
