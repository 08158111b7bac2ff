/*
 * Empty nested holder classes; neither one declares any members or behavior.
 */
package com.meldalio.tworld.hsi.more.restart_gateway.analytics

class HSIResetGatewayAnalytics {

    class ResetGateway

}
