/*
 * Dagger Factory for GuardianInviteAcceptErrorViewModel; it stores no fields, so get() works
 * without injected dependencies or state carried between calls.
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
public final class GuardianInviteAcceptErrorViewModel_Factory implements Factory<GuardianInviteAcceptErrorViewModel> {
  // Invoked by Dagger for each GuardianInviteAcceptErrorViewModel request, with nothing passed in.
  @Override
  public GuardianInviteAcceptErrorViewModel get() {
    throw null;
  }
}
