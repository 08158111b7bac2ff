package com.valsaro.tmte;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.valsaro.tuesdays.R;

/**
 * A rewards screen that shows one fragment in R.id.activity_fragment_container. Subclasses pick the
 * layout and the fragment; the fragment is placed once the subclass's onCreate has set its views.
 */
public abstract class BaseActivity extends CoreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setupViews();
    }

    protected int getLayoutId() {
        return getContentLayoutId();
    }

    protected int getContentLayoutId() {
        return R.layout.fragment_container;
    }

    protected Fragment createFragment() {
        return createInitialFragment();
    }

    protected Fragment createInitialFragment() {
        return null;
    }

    protected void setupViews() {
        setupContentFragment();
    }

    protected void setupContentFragment() {
        showFragment();
    }

    protected void showFragment() {
        initFragment();
    }

    /**
     * Adds the fragment that createFragment makes while the container is empty; a screen without
     * one keeps its container empty.
     */
    protected void initFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.activity_fragment_container) == null) {
            Fragment fragment = createFragment();
            if (fragment != null) {
                fragmentManager.beginTransaction()
                        .replace(R.id.activity_fragment_container, fragment)
                        .commit();
            }
        }
    }
}
