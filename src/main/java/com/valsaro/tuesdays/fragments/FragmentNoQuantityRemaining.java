/*
 * Shows the no-quantity-remaining screen for a MyStuffItem argument, with one button that opens
 * the drawer expanded. The button's tracking event and getItemContentKey both get the item's
 * content key from MyStuffItem.getContentKeyIfMyStuffItemNotNull, so the two report the same
 * value.
 */
package com.valsaro.tuesdays.fragments;

import android.widget.Button;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_no_quantity_remaining)
public class FragmentNoQuantityRemaining extends FragmentBean {

    @FragmentArg
    protected MyStuffItem myStuffItem;

    @ViewById
    protected Button NoQuantityButtonGoToMyStuff;

    @AfterViews
    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("NoQuantityRemaining");
    }

    @Click
    void NoQuantityButtonGoToMyStuff() {
        // The event carries an OfferId parameter set to the item's content key.
        TrackingSystem_.getInstance_(getContext()).reportNewEvent("NoQuantityRemaining",
                "MyStuffButtonClick",
                "App_NoQuantityRemaining_OfferId_MyStuffButtonClick",
                "OfferId",
                MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem));
        changeFragment().change(new Drawer_().builder().expandOnStart(true).build(), true, true);
    }

    /**
     * Exposes the same key that the button click reports under OfferId.
     */
    public String getItemContentKey() {
        return MyStuffItem.getContentKeyIfMyStuffItemNotNull(myStuffItem);
    }
}
