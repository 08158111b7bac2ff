/*
 * Dagger Factory for FTSSupportBottomSheetViewModel, which needs an HSIAnalyticsHelper, an
 * ICmsRepository and a LanguageService. Its static newInstance creates the view model from those
 * three values in that order.
 */
package com.meldalio.tworld.hsi.first_time_setup.bottomsheets;

import com.meldalio.tworld.cmsinterface.domain.ICmsRepository;
import com.meldalio.tworld.hsi.analytics.HSIAnalyticsHelper;
import com.meldalio.tworld.twcore.locale.LanguageService;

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
public final class FTSSupportBottomSheetViewModel_Factory implements Factory<FTSSupportBottomSheetViewModel> {
  @Override
  public FTSSupportBottomSheetViewModel get() {
    throw null;
  }

  // Hands the analytics helper, CMS repository and language service to the constructor in the
  // order the parameters are declared. Swapping the order here would fail to compile, because the
  // three types differ.
  public static FTSSupportBottomSheetViewModel newInstance(HSIAnalyticsHelper analyticsHelper,
      ICmsRepository cmsRepository, LanguageService languageService) {
    return new FTSSupportBottomSheetViewModel(analyticsHelper, cmsRepository, languageService);
  }
}
