/*
 * Holds the orgId string and a raw list of user data entries.
 */
package com.dalsalio.TrustDefender.device;

import java.util.List;

public class TMXProfilingOptions {
    public String orgId;
    public List userDataEntries;
}
