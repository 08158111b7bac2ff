/*
 * Groups five nested classes inside one outer class; none has members, state or behavior.
 */
package com.meldalio.tworld.hsi.more.add_or_remove_gateway.analytics

class HSIAddRemoveGatewayAnalytics {

    class AddOrRemoveGateway

    class ConnectToWifiGATEWAY

    class LetsGetConnectedGateway

    class WhereIsMyPasswordGateway

    class EnterAdminPassword
}
