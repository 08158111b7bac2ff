/*
 * Gives the troubleshoot success screen a state type with no fields.
 */
package com.meldalio.tworld.hsi.first_time_setup.mesh.troubleshoot.all_set_great_spot

internal class MeshTroubleshootAllSetSuccessState
