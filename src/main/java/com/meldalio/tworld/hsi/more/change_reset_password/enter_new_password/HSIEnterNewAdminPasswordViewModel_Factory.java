/*
 * Dagger Factory for HSIEnterNewAdminPasswordViewModel; get() throws rather than creating the view
 * model.
 */
package com.meldalio.tworld.hsi.more.change_reset_password.enter_new_password;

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
public final class HSIEnterNewAdminPasswordViewModel_Factory implements Factory<HSIEnterNewAdminPasswordViewModel> {
  @Override
  public HSIEnterNewAdminPasswordViewModel get() {
    // Throwing null causes a NullPointerException, so this factory never yields an instance.
    throw null;
  }
}
