package hilt_aggregated_deps;

import dagger.hilt.processor.internal.aggregateddeps.AggregatedDeps;

/**
 * A class describing the AggregatedDeps that are used by Hilt in this compilation.
 */
@AggregatedDeps(
    components = "dagger.hilt.android.components.ActivityRetainedComponent",
    modules = "com.meldalio.tworld.connect.create_invite.InviteMembersViewModel_HiltModules.KeyModule"
)
public class _com_meldalio_tworld_connect_create_invite_InviteMembersViewModel_HiltModules_KeyModule {}
