/*
 * Dagger MembersInjector for HSIReconnectEnterAdminPasswordViewModel whose injectMembers leaves
 * the instance untouched, so calling it on any argument, including null, has no effect.
 */
package com.meldalio.tworld.hsi.standard_launch.enter_admin_password;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

@QualifierMetadata
@DaggerGenerated
public final class HSIReconnectEnterAdminPasswordViewModel_MembersInjector implements MembersInjector<HSIReconnectEnterAdminPasswordViewModel> {
    @Override
    public void injectMembers(HSIReconnectEnterAdminPasswordViewModel instance) {
        // No members to inject.
    }
}
