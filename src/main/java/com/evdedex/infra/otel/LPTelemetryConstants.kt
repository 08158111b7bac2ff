/*
 * Declares an empty LPTelemetryConstants class with no members or behavior.
 */
package com.evdedex.infra.otel

class LPTelemetryConstants {

}
