/*
 * Shows the privacy "do not sell" settings screen. It uses a data-bound layout whose presenter
 * gets this fragment as both its view and its callbacks, so the presenter calls back into openUrl,
 * openSettingsForResult and trackEvent here. When AppConfig enables sync, the status is fetched
 * through DoNotSellSync on every resume and pushed on each screen view. Each screen view also
 * reports whether the toggle is on or off.
 */
package com.valsaro.tmte.controller.settings.donotsell;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.valsaro.tmte.BaseFragment;
import com.valsaro.tmte.databinding.DnsDetailsBinding;
import com.valsaro.tmte.services.tracking.AnalyticsTracker;
import com.valsaro.tmte.services.urls.UrlProvider;
import com.valsaro.tmte.utils.AppConfig;
import com.valsaro.tmte.utils.RemoteConfigManager;
import com.valsaro.tmte.utils.SessionUtils;
import com.valsaro.tuesdays.R;

public class DoNotSellFragment extends BaseFragment implements DoNotSellView,
        androidx.lifecycle.k_2, DoNotSellCallbacks {

    private DnsDetailsBinding binding;
    private DoNotSellSync.DoNotSellSyncListener syncListener;
    private DoNotSellPresenter presenter;

    public static Fragment newInstance() {
        return new DoNotSellFragment();
    }
    @Override
    public void openUrl(String url) {
        openWebPage(url, false, UrlProvider.getInstance().getUrl());
    }

    @Override
    public void openSettingsForResult() {
        // Request code 400 identifies this settings launch when its result comes back.
        launchForResult(400);
    }

    @Override
    public void trackEvent(String category, String action) {
        AnalyticsTracker.getInstance().trackEvent(category, action);
    }

    @Override
    protected View createContentView() {
        return binding.getRoot();
    }

    @Override
    protected Toolbar getToolbar() {
        return binding.toolbar;
    }

    @Override
    protected boolean showsToolbar() {
        return true;
    }

    public String getToolbarTitle() {
        return getString(R.string.toolbar_privacy_title);
    }

    @Override
    public void trackScreenView() {
        if (AppConfig.isDoNotSellSyncEnabled()) new DoNotSellSync(syncListener).pushStatus();

        // Example: with do-not-sell enabled the tracker receives "on", otherwise "off".
        String dnsToggle = AppConfig.isDoNotSellEnabled() ? "on" : "off";
        SessionUtils.refresh();
        AnalyticsTracker.getInstance().trackDoNotSellToggle(dnsToggle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter must exist before onCreateView, which binds the inflated layout to it. The
        // title string comes from resources, which getString can read once the fragment is
        // attached in onCreate.
        presenter = new DoNotSellPresenter(this, this,
                RemoteConfigManager.getInstance().getDoNotSellConfig(),
                getToolbarTitle(),
                getContext());
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is valid only from here until onDestroyView clears it. createContentView and
        // getToolbar dereference it, so calling them outside that window throws a
        // NullPointerException.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dns_details, container, false);
        binding.setPresenter(presenter);
        super.onCreateView(inflater, container, savedInstanceState);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference lets the view hierarchy be freed while the fragment itself stays
        // alive, as it does on the back stack.
        binding = null;
    }

    @Override
    public void onResume() {
        if (AppConfig.isDoNotSellSyncEnabled()) {
            // Running here rather than in onCreate refreshes the status each time the screen
            // returns to the foreground.
            new DoNotSellSync(syncListener).fetchStatus();
        }
        super.onResume();
    }

}
