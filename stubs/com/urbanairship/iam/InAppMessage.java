// Stand-in for the Airship SDK's InAppMessage (com.urbanairship.iam), which no registry serves: only the
// members the app calls.
package com.urbanairship.iam;

public class InAppMessage {
    private final String name;

    public InAppMessage(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
