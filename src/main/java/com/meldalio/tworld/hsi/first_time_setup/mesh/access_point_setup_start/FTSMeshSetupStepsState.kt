/*
 * A state type with no fields: the mesh setup steps screen keeps no data.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.access_point_setup_start

class FTSMeshSetupStepsState
