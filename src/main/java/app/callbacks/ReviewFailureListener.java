/*
 * Forwards a failed review-flow task to a static GooglePlayReviewManager handler with the stored
 * long, manager and callback; switching_field picks b for 0 and d otherwise.
 */
package app.callbacks;

import apptentive.com.android.feedback.rating.reviewmanager.GooglePlayReviewManager;
import apptentive.com.android.feedback.rating.reviewmanager.InAppReviewCallback;

import com.google.android.gms.tasks.OnFailureListener;

public final class ReviewFailureListener implements OnFailureListener {
    public final int switching_field;

    /**
     * Captured when the listener is built and handed unchanged to either handler along with the
     * failure.
     */
    public final long l;

    public final GooglePlayReviewManager manager;
    public final InAppReviewCallback callback;

    public ReviewFailureListener(long j, GooglePlayReviewManager googlePlayReviewManager, InAppReviewCallback inAppReviewCallback, int i) {
        this.switching_field = i;

        this.l = j;
        this.manager = googlePlayReviewManager;
        this.callback = inAppReviewCallback;
    }

    @Override // com.google.android.gms.tasks.OnFailureListener
    public final void onFailure(Exception exc) {
        switch (this.switching_field) {
            case 0: GooglePlayReviewManager.b(this.l, this.manager, this.callback, exc);
                return;
            // Every code but 0, negatives included, goes to d.
            default: GooglePlayReviewManager.d(this.l, this.manager, this.callback, exc);
                return;
        }
    }
}
