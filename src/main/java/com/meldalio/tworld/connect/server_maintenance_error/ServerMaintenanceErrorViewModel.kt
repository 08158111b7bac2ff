/*
 * Hilt-injected view model that reads the environment name once, at construction, for the
 * maintenance screen to display.
 */
package com.meldalio.tworld.connect.server_maintenance_error

import androidx.lifecycle.ViewModel
import com.meldalio.tworld.twcoreinterface.data.IEnvironment
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ServerMaintenanceErrorViewModel @Inject constructor(
    iEnvironment: IEnvironment,
) : ViewModel() {
    val environmentValue = iEnvironment.environmentName()
}
