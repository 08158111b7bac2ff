/*
 * Empty model with no fields or methods, so its instances carry no data.
 */
package com.valsaro.bassdk.models;

public class BasDeregisterResponse {
}
