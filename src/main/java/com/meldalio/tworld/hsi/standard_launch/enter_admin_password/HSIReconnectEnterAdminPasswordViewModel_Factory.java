/*
 * Dagger Factory bound to HSIReconnectEnterAdminPasswordViewModel, carrying Dagger's scope and
 * qualifier metadata annotations; a component requests this ViewModel type through the single
 * get() method.
 */
package com.meldalio.tworld.hsi.standard_launch.enter_admin_password;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectEnterAdminPasswordViewModel_Factory implements Factory<HSIReconnectEnterAdminPasswordViewModel> {
    @Override
    public HSIReconnectEnterAdminPasswordViewModel get() {
        throw null;
    }
}
