/*
 * Dagger Factory type for VideoCallingViewModel, marked DaggerGenerated and annotated with empty
 * scope and qualifier metadata.
 */
package com.meldalio.tworld.connect.kids_watch.videocalling.callview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VideoCallingViewModel_Factory implements Factory<VideoCallingViewModel> {
  @Override
  public VideoCallingViewModel get() {
    throw null;
  }

}
