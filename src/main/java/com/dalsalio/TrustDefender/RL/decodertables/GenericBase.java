/*
 * Abstract, empty base class that GenericLeafA to GenericLeafD extend.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public abstract class GenericBase {
}
