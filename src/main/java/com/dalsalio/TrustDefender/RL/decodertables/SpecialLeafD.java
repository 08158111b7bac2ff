/*
 * Concrete, empty subclass of SpecialBase with no members of its own.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public class SpecialLeafD extends SpecialBase {
}
