/*
 * Member injector for FTSMeshWifiAccessPointViewModel whose injectMembers does nothing, so the
 * view model receives its collaborators only through the constructor used by the factory's
 * newInstance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * A {@link dagger.MembersInjector} for {@link com.meldalio.tworld.hsi.first_time_setup.mesh.wifi_access_position.FTSMeshWifiAccessPointViewModel}
 */
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshWifiAccessPointViewModel_MembersInjector implements MembersInjector<FTSMeshWifiAccessPointViewModel> {

	/**
	 * With an empty body no field of the instance is read or written, and a null argument causes
	 * no error.
	 */
	@Override
	public void injectMembers( final FTSMeshWifiAccessPointViewModel instance ) {
	}
}
