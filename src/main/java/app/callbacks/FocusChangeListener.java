/*
 * Reacts to focus changes in one of three ways, chosen by type. Type 0 hands the view and the
 * focus flag to a survey question view holder. Type 1 passes them with an EditText array to
 * DateSelector.b0. Any other type moves focus away from the view and onto a stored ImageView.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import apptentive.com.android.feedback.survey.viewmodel.SingleLineQuestionListItem;

import com.google.android.material.datepicker.DateSelector;

public final class FocusChangeListener implements View.OnFocusChangeListener {
  public final int type;
  public final Object obj;

  public FocusChangeListener(final Object obj, final int type) {
    this.type = type;
    this.obj = obj;
  }

  @Override
  public final void onFocusChange(final View view, final boolean boolVal) {

    final Object target = this.obj;
    switch (type) {
      case 0:
        SingleLineQuestionListItem.ViewHolder.f((SingleLineQuestionListItem.ViewHolder) target, view, boolVal);
        break;


      case 1:
        DateSelector.b0((EditText[]) target, view, boolVal);
        break;

      case 2:
      default:
        final ImageView imageView = (ImageView) target;
        // Only gaining focus is redirected. Losing focus does nothing, including the loss that
        // clearFocus causes just below.
        if (boolVal) {
          view.clearFocus();
          imageView.requestFocus();
        }
        break;

    }
  }
}
