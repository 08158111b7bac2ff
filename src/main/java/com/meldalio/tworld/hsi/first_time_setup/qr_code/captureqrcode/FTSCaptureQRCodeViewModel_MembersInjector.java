/*
 * Member injector for FTSCaptureQRCodeViewModel that injects no fields, so the view model's four
 * collaborators can reach it only through the constructor arguments passed by the factory's
 * newInstance.
 */
package com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * A {@link dagger.MembersInjector} for {@link com.meldalio.tworld.hsi.first_time_setup.qr_code.captureqrcode.FTSCaptureQRCodeViewModel}
 */
@QualifierMetadata
@DaggerGenerated
public final class FTSCaptureQRCodeViewModel_MembersInjector implements MembersInjector<FTSCaptureQRCodeViewModel> {

	/**
	 * Nothing happens here, so the instance, even if null, is returned to the caller unchanged and
	 * without error.
	 */
	@Override
	public void injectMembers( final FTSCaptureQRCodeViewModel instance ) {
	}
}
