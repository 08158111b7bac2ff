/*
 * Declares an empty OtelUtils class with no members or behavior.
 */
package com.evdedex.infra.otel

class OtelUtils {

}
