/*
 * Abstract, empty base class that the SpecialLeaf classes extend.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public abstract class SpecialBase {
}
