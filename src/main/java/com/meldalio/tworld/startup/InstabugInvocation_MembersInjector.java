/*
 * Injects the login preference into an InstabugInvocation by plain field assignment, taking it
 * from one provider each time injectMembers runs. injectILoginPreference can set the field
 * directly when no injector instance is at hand.
 */
package com.meldalio.tworld.startup;

import com.meldalio.tworld.twcoreinterface.preferences.ILoginPreference;
import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;
import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class InstabugInvocation_MembersInjector implements MembersInjector<InstabugInvocation> {
  private final Provider<ILoginPreference> iLoginPreferenceProvider;

  public InstabugInvocation_MembersInjector(Provider<ILoginPreference> iLoginPreferenceProvider) {
    this.iLoginPreferenceProvider = iLoginPreferenceProvider;
  }

  public static MembersInjector<InstabugInvocation> create(Provider<ILoginPreference> iLoginPreferenceProvider) {
    return new InstabugInvocation_MembersInjector(iLoginPreferenceProvider);
  }

  /**
   * Because get() is called on every injection, injecting twice may assign a different
   * ILoginPreference unless the provider's binding is scoped.
   */
  @Override
  public void injectMembers(InstabugInvocation instance) {
    injectILoginPreference(instance, iLoginPreferenceProvider.get());
  }

  @InjectedFieldSignature("com.meldalio.tworld.startup.InstabugInvocation.iLoginPreference")
  public static void injectILoginPreference(InstabugInvocation instance, ILoginPreference iLoginPreference) {
    instance.iLoginPreference = iLoginPreference;
  }
}
