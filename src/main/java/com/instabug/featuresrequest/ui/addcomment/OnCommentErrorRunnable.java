/*
 * Error path for a comment submission: when the presenter still has a view, hides its progress
 * first and then shows the comment error.
 */
package com.instabug.featuresrequest.ui.addcomment;

class OnCommentErrorRunnable implements Runnable {

    public final AddCommentPresenter presenter;

    public OnCommentErrorRunnable(AddCommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        if (presenter.view != null) {
            presenter.view.hideProgress();
            presenter.view.showCommentError();
        }
    }
}
