/*
 * Mutable holder for a count, a label, and total and available amounts.
 */
package com.dalsalio.TrustDefender.device;

public class Measurement {
    public int count = 0;
    public String label = "";
    public long total = 0;
    public long available = 0;
}
