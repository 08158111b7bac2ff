// Stand-in for the communication SDK's user identifier (com.azure.android.communication.common), which no registry
// serves: a user of the communication service by id.
package com.azure.android.communication.common;

public final class CommunicationUserIdentifier extends CommunicationIdentifier {
    private final String id;

    public CommunicationUserIdentifier(String id) {
        if (id == null || id.isEmpty()) {
            throw new IllegalArgumentException("The initialization parameter [id] cannot be null or empty.");
        }
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CommunicationUserIdentifier && id.equals(((CommunicationUserIdentifier) other).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
