/*
 * Contract for the login header view. Through it a caller sets header and return texts, header
 * images and skip-link text, fills the user ID, and shows or hides the skip, back, sign-up, Klmi,
 * user ID, not-me and email sign-up controls.
 */
package login;

import android.text.SpannableStringBuilder;

public interface NalHeaderView {

    void setHeaderImage();

    void setHeaderText(SpannableStringBuilder headerText);

    void setReturnHeaderText(SpannableStringBuilder returnHeaderText);

    void setDefaultReturnHeaderText(String defaultText, SpannableStringBuilder headerText);

    void setUnauthorizedPaymentText(SpannableStringBuilder text);

    void setSkipLoginLinkText(SpannableStringBuilder linkText);

    void setDefaultReturnHeaderImage(String defaultImage);

    void setSignInReturnText();

    void showSkip(boolean show);

    void showBackButton(boolean show);

    void showSignup(boolean show);

    void showKlmi(boolean show);

    void showUserid(boolean show);

    void setUserID(String userId);

    void enableUserid(boolean enable);

    void showNotme(boolean show, String text);

    void showEmailSignupFlow(boolean show);

}
