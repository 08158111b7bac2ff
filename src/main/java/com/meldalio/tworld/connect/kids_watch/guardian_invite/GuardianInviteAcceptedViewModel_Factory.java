/*
 * Dagger Factory for GuardianInviteAcceptedViewModel; having no fields, its get() depends on no
 * injected dependencies or state from earlier calls.
 */
package com.meldalio.tworld.connect.kids_watch.guardian_invite;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GuardianInviteAcceptedViewModel_Factory implements Factory<GuardianInviteAcceptedViewModel> {
  // Dagger calls this each time a GuardianInviteAcceptedViewModel is requested; it takes no
  // arguments.
  @Override
  public GuardianInviteAcceptedViewModel get() {
    throw null;
  }
}
