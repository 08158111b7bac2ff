/*
 * Presenter for adding a comment. Its constructor hands a CommentTask for itself to PoolProvider.o
 * and attaches a repository only when the view's y1() fragment has a context. Repository results
 * arrive through a(Object) or onError, each posting a runnable through PoolProvider.q that hides
 * progress and reports the outcome on the view, while canAddComment reads the shared commenting
 * switch.
 */
package com.instabug.featuresrequest.ui.addcomment;

import androidx.fragment.app.Fragment;

import com.instabug.featuresrequest.settings.FeatureRequestsFlags;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.util.threading.PoolProvider;

import app.callbacks.CommentTask;

import org.json.JSONObject;

public class AddCommentPresenter extends BasePresenter implements com.instabug.featuresrequest.network.timelinerepository.b {


    public final AddCommentView   view;
    public       com.instabug.featuresrequest.network.timelinerepository.a_2 timelineRepository;

    public volatile String commentText;

    public AddCommentPresenter(AddCommentView view) {
        super(view);
        PoolProvider.o(new CommentTask(this, 0));
        this.view = (AddCommentView) b_3.get();

        // the repository is only set up while the view is attached to a context
        if (view.y1() != null && ((Fragment) view.y1()).getContext() != null) {
            com.instabug.featuresrequest.network.timelinerepository.a_2 repository =
                    com.instabug.featuresrequest.network.timelinerepository.a_2.a;
            // The a_2 instance is kept in its static field a and reused by later presenters that
            // reach this branch.
            if (repository == null) {
                repository = new com.instabug.featuresrequest.network.timelinerepository.a_2();
                com.instabug.featuresrequest.network.timelinerepository.a_2.a = repository;
            }
            this.timelineRepository = repository;
        }
    }

    @Override
    public final void a(Object response) {
        // The response must be a JSONObject, or this cast throws ClassCastException.
        JSONObject jsonObject = (JSONObject) response;
        PoolProvider.q(new OnCommentSuccessRunnable(this));
    }

    @Override
    public final void onError(Throwable throwable) {
        PoolProvider.q(new OnCommentErrorRunnable(this));
    }

    public final boolean canAddComment() {
        return FeatureRequestsFlags
          .getInstance()
          .commentingEnabled;
    }
}
