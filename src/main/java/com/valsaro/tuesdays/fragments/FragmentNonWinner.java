/*
 * Shows the non-winner screen, whose only button opens the drawer with expandOnStart set and
 * reports no tracking event.
 */
package com.valsaro.tuesdays.fragments;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.components.drawer.Drawer_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_non_winner)
public class FragmentNonWinner extends FragmentBean {

    @ViewById
    protected KyobiButton buttonMyStaff;

    @AfterViews
    protected void init() {
        buttonMyStaff.setOnSingleButtonClickListener(() -> goToMyStaff());
    }

    void goToMyStaff() {
        changeFragment().change(new Drawer_().builder().expandOnStart(true).build(), true, true);
    }
}
