/*
 * Holder for data-binding variable ids in this package; it declares no ids.
 */
package com.valsaro.pushhandlersdk;

public class BR {
}
