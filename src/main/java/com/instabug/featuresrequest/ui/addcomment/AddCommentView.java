package com.instabug.featuresrequest.ui.addcomment;

import com.instabug.library.core.ui.BaseContract;

/**
 * The presenter's result runnables always call hideProgress before onCommentAdded or
 * showCommentError. Implementations can therefore rely on progress being gone.
 */
public interface AddCommentView extends BaseContract.View {
    /**
     * @return The submitted comment.
     */
    String getCommentText();

    String getAuthorName();

    void setCommentHint(String hint);

    /**
     * Submit state is driven by the presenter, not by the view itself.
     */
    void setSubmitEnabled(boolean enabled);
    void showKeyboard();
    void showCommentText(String comment);

    void showProgress();
    void hideProgress();


    /**
     * A simple comment was added successfully
     */
    void onCommentAdded();

    /**
     * An error occurred while adding a comment
     */
    void showCommentError();

    void showEmptyCommentError();
}
