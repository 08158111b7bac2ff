/*
 * Success path for a comment submission: when the presenter's view is non-null, it stops the
 * progress indicator and then calls onCommentAdded.
 */
package com.instabug.featuresrequest.ui.addcomment;

class OnCommentSuccessRunnable implements Runnable {

    public final AddCommentPresenter presenter;

    public OnCommentSuccessRunnable(AddCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.onCommentAdded();
        }
    }
}
