/*
 * Shows a full-screen dialog holding an image, a close button and a legal text that starts
 * collapsed under a gradient overlay. The caller sets bitmap, legalText and changeFragment before
 * the dialog is created. The more/less button's callbacks expand or collapse the text and fade the
 * overlay out or in. Drag callbacks grow or shrink the text one line at a time, and endMovement
 * snaps it to fully expanded or collapsed. Tapping the background or the close button dismisses
 * the dialog; tapping the image dismisses it and switches to the drawer fragment.
 */
package com.valsaro.tuesdays.components.poplist;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.HtmlMarkers.HtmlUtils;
import com.valsaro.tuesdays.components.buttons.MoreLessButton;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.dialog.MyDialogFragment;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.components.imageview.KyobiImageView;

public class PopListDialog extends MyDialogFragment implements MoreLessButton.MoreLessButtonListener {

    /**
     * Held from onAttach to onDetach; onCreateDialog uses it to resolve the background color.
     */
    private Activity context;
    protected KyobiImageView imageView;
    protected Bitmap bitmap;
    protected Button closeButton;
    protected MoreLessButton moreLessButton;
    protected String legalText;
    protected PopListTextView legalTextView;
    protected TextGradientOverlay legalOverlay;

    ChangeFragment changeFragment;
    private ClickTwoButtons_ clickTwoButtons;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context = activity;
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        LinearLayout ll = new LinearLayout(getContext());
        ll.setOrientation(LinearLayout.VERTICAL);

        FrameLayout frameLayout = (FrameLayout) View.inflate(getContext(), R.layout.poplist_dialog_fragment, null);
        // The top padding adds the status bar height so the content starts below the status bar in
        // the full-screen dialog style.
        frameLayout.setPadding(Math.round(getResources().getDimension(R.dimen.standard_side_padding_full)), Math.round(getResources().getDimension(R.dimen.standard_poplist_top_padding) + getStatusBarHeight()), Math.round(getResources().getDimension(R.dimen.standard_side_padding_full)), Math.round(getResources().getDimension(R.dimen.standard_poplist_top_padding)));

        //clicking handling
        clickTwoButtons = ClickTwoButtons_.getInstance_(getActivity());

        imageView = (KyobiImageView) frameLayout.findViewById(R.id.poplist_imageview);
        closeButton = (Button) frameLayout.findViewById(R.id.poplist_closebutton);
        moreLessButton = (MoreLessButton) frameLayout.findViewById(R.id.moreLessButton);
        legalTextView = (PopListTextView) frameLayout.findViewById(R.id.legal_text);
        // legalText must be set before the dialog is created, because it is converted here once.
        legalTextView.setText(HtmlUtils.removePTagsToSpanned(legalText));
        legalOverlay = (TextGradientOverlay) frameLayout.findViewById(R.id.legal_text_gradient_overlay);

        //close button action
        closeButton.setOnClickListener((View view) -> closeDialog());

        //clicking the image goes to My Stuff
        imageView.setOnClickListener((View view) -> goToMyStuff());

        moreLessButton.setMoreLessButtonListener(this);

        //close the dialog when the user hits the pop list background
        frameLayout.setOnClickListener((View view) -> {
            //two buttons preventing
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                closeDialog();
            }
        });

        ll.addView(frameLayout);

        //set img
        imageView.setImageBitmap(bitmap);

        Dialog dialog = new Dialog(getActivity(), R.style.full_screen_dialog);
        // Dims the activity behind the dialog with a translucent color resource.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.mocha80)));
        dialog.setContentView(ll);
        return dialog;
    }

    protected void closeDialog() {
        getDialog().dismiss();
    }

    protected void goToMyStuff() {
        closeDialog();
        // changeFragment must be assigned before the image is tapped, since it is dereferenced
        // here without a check.
        changeFragment.change(Drawer_.builder().expandOnStart(true).build(), true, true);
    }

    /**
     * Clears the fragment references and detaches the listeners registered in onCreateDialog, so
     * the views no longer call back into this fragment.
     */
    @Override
    public void onDestroyView() {

        if(changeFragment != null) {
            changeFragment = null;
        }

        if(clickTwoButtons != null) {
            clickTwoButtons = null;
        }

        if (closeButton != null) {
            closeButton.setOnClickListener(null);
        }
        if (imageView != null) {
            imageView.setOnClickListener(null);
        }
        if(moreLessButton != null) {
            moreLessButton.setMoreLessButtonListener(null);
        }

        super.onDestroyView();
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Resolves the platform's own status bar dimension by name; the result stays 0 when the
        // resource is not found.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void onMoreClick() {
        legalTextView.setExpandState(true);
        legalOverlay.fadeOut();
    }

    @Override
    public void onLessClick() {
        legalTextView.setExpandState(false);
        legalOverlay.fadeIn();
    }

    @Override
    public void onDragY(boolean up) {
        legalTextView.move(up);
    }

    @Override
    public void endMovement() {
        // Snaps to a state after a drag: e.g. 6 visible lines give (6-3)/12 = 0.25, so the text
        // expands; 5 lines give about 0.17, so it collapses.
        if(legalTextView.getRevealPercent() > 0.2) {
            legalTextView.setExpandState(true);
            legalOverlay.fadeOut();
            moreLessButton.expandButton();
        } else {
            legalTextView.setExpandState(false);
            legalOverlay.fadeIn();
            moreLessButton.collapseButton();
        }
    }
}
