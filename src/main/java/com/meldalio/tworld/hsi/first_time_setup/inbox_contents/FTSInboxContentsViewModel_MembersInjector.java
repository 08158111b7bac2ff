/*
 * injectMembers does no work on the FTSInboxContentsViewModel it receives, so field injection
 * through this class never changes the instance.
 */
package com.meldalio.tworld.hsi.first_time_setup.inbox_contents;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FTSInboxContentsViewModel_MembersInjector implements MembersInjector<FTSInboxContentsViewModel> {
  @Override
  public void injectMembers(FTSInboxContentsViewModel instance) {
  }
}
