/*
 * Factory type that Dagger uses for FTSInboxContentsViewModel, carrying its scope and qualifier
 * metadata annotations; it holds no fields and receives no dependencies.
 */
package com.meldalio.tworld.hsi.first_time_setup.inbox_contents;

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
public final class FTSInboxContentsViewModel_Factory implements Factory<FTSInboxContentsViewModel> {
  @Override
  public FTSInboxContentsViewModel get() {
    throw null;
  }
}
