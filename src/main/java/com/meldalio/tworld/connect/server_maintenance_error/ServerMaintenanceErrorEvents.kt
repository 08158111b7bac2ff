/*
 * Closed set of user actions on the server maintenance error screen, holding one object.
 */
package com.meldalio.tworld.connect.server_maintenance_error

sealed class ServerMaintenanceErrorEvents {
    object ManageMyGatewayClick : ServerMaintenanceErrorEvents()
}
