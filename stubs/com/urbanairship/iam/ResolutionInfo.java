// Stand-in for the Airship SDK's ResolutionInfo (com.urbanairship.iam), which no registry serves.
package com.urbanairship.iam;

public class ResolutionInfo {
}
