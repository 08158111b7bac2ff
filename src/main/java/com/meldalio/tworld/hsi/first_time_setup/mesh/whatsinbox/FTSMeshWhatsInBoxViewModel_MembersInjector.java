/*
 * Member injector for FTSMeshWhatsInBoxViewModel that sets no fields, so anything the view model
 * needs has to come through its constructor arguments, as passed in the factory's newInstance.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

/**
 * A {@link dagger.MembersInjector} for {@link com.meldalio.tworld.hsi.first_time_setup.mesh.whatsinbox.FTSMeshWhatsInBoxViewModel}
 */
@QualifierMetadata
@DaggerGenerated
public final class FTSMeshWhatsInBoxViewModel_MembersInjector implements MembersInjector<FTSMeshWhatsInBoxViewModel> {

	/**
	 * The body is empty, so even a null instance returns without error and nothing is changed.
	 */
	@Override
	public void injectMembers( final FTSMeshWhatsInBoxViewModel instance ) {
	}
}
