/*
 * Member injector for FTSScanQRCodePermissionDeniedViewModel that sets no fields, so the view
 * model's two collaborators must come through the constructor arguments given by the factory's
 * newInstance.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * A {@link dagger.MembersInjector} for {@link com.meldalio.tworld.hsi.first_time_setup.qr_code.permissiondenied.FTSScanQRCodePermissionDeniedViewModel}
 */
@QualifierMetadata
@DaggerGenerated
public final class FTSScanQRCodePermissionDeniedViewModel_MembersInjector implements MembersInjector<FTSScanQRCodePermissionDeniedViewModel> {

	/**
	 * The empty body reads nothing from the instance, so a null argument returns without error and
	 * no state changes.
	 */
	@Override
	public void injectMembers( final FTSScanQRCodePermissionDeniedViewModel instance ) {
	}
}
