/*
 * Stateless marker state for the mesh landing screen; it holds no fields.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.landing

class FTSMeshLandingState
