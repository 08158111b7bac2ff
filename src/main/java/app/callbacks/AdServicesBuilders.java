/*
 * Static helpers that create Android ad-services request builders and apply fixed settings to a
 * DeletionRequest builder. Each with* method takes a builder, sets one field and returns what the
 * setter returns. Callers chain them after createDeletionRequestBuilder to get a request that uses
 * the delete match behavior and the all-data deletion mode, and that spans Instant.MIN to
 * Instant.MAX. The ad selection, join and leave helpers construct a builder without returning it,
 * and noOp, skip and idle have empty bodies.
 */
package app.callbacks;

import android.adservices.adselection.AdSelectionConfig;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.LeaveCustomAudienceRequest;
import android.adservices.measurement.DeletionRequest;

import java.time.Instant;

public abstract class AdServicesBuilders {
    public static DeletionRequest.Builder createDeletionRequestBuilder() {
        return new DeletionRequest.Builder();
    }

    public static DeletionRequest.Builder withMatchBehavior(DeletionRequest.Builder builder) {
        // MATCH_BEHAVIOR_DELETE makes the request delete the data that matches the given URIs
        // rather than the data that does not.
        return builder.setMatchBehavior(DeletionRequest.MATCH_BEHAVIOR_DELETE);
    }

    public static DeletionRequest.Builder withDeletionMode(DeletionRequest.Builder builder) {
        // DELETION_MODE_ALL selects the all-data deletion mode for the request.
        return builder.setDeletionMode(DeletionRequest.DELETION_MODE_ALL);
    }

    public static DeletionRequest.Builder withDomainUris(DeletionRequest.Builder builder) {
        // Null is passed for domain and origin URIs; start and end use the widest instants. How
        // null is handled is up to the platform builder.
        return builder.setDomainUris(null);
    }

    public static DeletionRequest.Builder withOriginUris(DeletionRequest.Builder builder) {
        return builder.setOriginUris(null);
    }

    public static DeletionRequest.Builder withStart(DeletionRequest.Builder builder) {
        return builder.setStart(Instant.MIN);
    }

    public static DeletionRequest.Builder withEnd(DeletionRequest.Builder builder) {
        return builder.setEnd(Instant.MAX);
    }

    /**
     * Returns a new builder with no fields set, so the caller has to supply every value the
     * audience needs.
     */
    public static CustomAudience.Builder createCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static void createAdSelectionBuilder() {
        new AdSelectionConfig.Builder();
    }

    public static void createJoinRequestBuilder() {
        new JoinCustomAudienceRequest.Builder();
    }

    public static void createLeaveRequestBuilder() {
        new LeaveCustomAudienceRequest.Builder();
    }

    public static void noOp() {}

    public static void skip() {}

    public static void idle() {}
}
