/*
 * Concrete, empty subclass of GenericBase with no fields or methods.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public class GenericLeafC extends GenericBase {
}
