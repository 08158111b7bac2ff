/*
 * Holds no data; the finish screen takes an instance as its state.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.finish_setup

class FTSMeshFinishSetupState
