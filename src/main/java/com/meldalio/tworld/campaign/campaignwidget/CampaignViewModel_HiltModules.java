/*
 * Holds two Dagger modules tied to CampaignViewModel through OriginatingElement; BindsModule and
 * KeyModule are both installed in ViewModelComponent and declare no members.
 */
package com.meldalio.tworld.campaign.campaignwidget;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = CampaignViewModel.class
)
public final class CampaignViewModel_HiltModules {
  @InstallIn(ViewModelComponent.class)
  @dagger.Module
  public abstract static class BindsModule {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public static final class KeyModule {
  }
}
