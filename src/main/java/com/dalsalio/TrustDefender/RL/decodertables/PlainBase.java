/*
 * Empty, non-final class with no fields or methods.
 */
package com.dalsalio.TrustDefender.RL.decodertables;

public class PlainBase {
}
