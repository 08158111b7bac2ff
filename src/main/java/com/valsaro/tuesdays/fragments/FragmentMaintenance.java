/*
 * Shows a maintenance or error page chosen by the isError argument, with a refresh button. init
 * picks the HTML message and, for errors only, a special background; refresh reads the same flag
 * to decide how to leave: a fresh home-screen change after an error, or returnFromMaintenance
 * otherwise.
 */
package com.valsaro.tuesdays.fragments;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.buttons.KyobiButton;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * Fragment for screen for maintenance page
 */
@EFragment(R.layout.fragment_maintenance)
public class FragmentMaintenance extends FragmentBean {

    @ViewById
    protected TextView textViewMaintenance;

    @FragmentArg
    protected boolean isError;

    @ViewById
    protected RelativeLayout background;

    @ViewById
    protected KyobiButton buttonRefresh;

    @AfterViews
    protected void init() {
        TrackingSystem_.getInstance_(getContext()).setScreen("MaintenanceScreen");
        // The movement method makes links inside the HTML string tappable once it is set as the
        // text.
        textViewMaintenance.setMovementMethod(LinkMovementMethod.getInstance());
        if (isError) {
            background.setBackgroundResource(R.drawable.background_maintenance);
            textViewMaintenance.setText(Html.fromHtml(getString(R.string.maintenance_error)));
        } else {
            textViewMaintenance.setText(Html.fromHtml(getString(R.string.maintenance_info)));
        }

        buttonRefresh.setOnSingleButtonClickListener(() -> refresh());
    }

    protected void refresh() {
        TrackingSystem_.getInstance_(getActivity())
                .reportNewEvent("MaintenanceScreen", "RefreshButtonClick", "App_MaintenanceScreen_RefreshButtonClick");

        // The flag read at init also decides how the refresh leaves this screen.
        if (isError) {
            changeHomeScreen().change();
        } else {
            changeHomeScreen().returnFromMaintenance();
        }
    }
}
