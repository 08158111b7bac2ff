// Stand-in for the Airship SDK's AirshipConfigOptions (com.urbanairship), which no registry serves: the app
// only passes it along.
package com.urbanairship;

public class AirshipConfigOptions {
}
