/*
 * Hilt modules linked to AgreementBottomSheetViewModel through OriginatingElement; BindsModule and
 * KeyModule both install into ViewModelComponent, so they live only as long as a ViewModel, and
 * neither declares bindings.
 */
package com.valsaro.commerce.presentation.screens.agreement;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AgreementBottomSheetViewModel.class
)
public final class AgreementBottomSheetViewModel_HiltModules {
  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public static final class KeyModule {
  }
}
