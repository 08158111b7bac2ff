/*
 * Hosts the game flow: GameStarter chooses the first screen, and this activity routes
 * child-activity results and back presses to the fragment in the shared container. An OK result
 * for request 301 goes to the current BaseFragment2, while an OK result for request 1 either
 * reopens the level screen or closes the activity. Back pops the redeem and prize detail screens,
 * defers to PrizeFragment, or finishes.
 */
package com.valsaro.tmte.controller.games;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.valsaro.tmte.BaseActivity;
import com.valsaro.tmte.BaseFragment2;
import com.valsaro.tmte.controller.kotlin.games.GameAnimationActivity;
import com.valsaro.tmte.controller.redeem.offers.RedeemOffersFragment;
import com.valsaro.tmte.controller.redeem.prize.PrizeFragment;
import com.valsaro.tmte.controller.redeem.prize.detail.PrizeDetailFragment;
import com.valsaro.tmte.feature.redeem.history.RedeemHistoryFragment;
import com.valsaro.tmte.ui.redeem.detail.RedeemDetailFragment;
import com.valsaro.tuesdays.R;

public class GameActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return super.getContentLayoutId();
    }

    @Override
    protected void setupContentFragment() {
        // Content is picked by GameStarter at setup instead of through createInitialFragment,
        // which returns null.
        new GameStarter(this).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301 && resultCode == Activity.RESULT_OK) {
            // Precondition: whatever fills the container when an OK result for 301 arrives must be
            // a BaseFragment2, or the cast throws.
            BaseFragment2 baseFragment = (BaseFragment2) getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
            baseFragment.onBuyOfferResult();
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            // The same extra is checked against two codes: enterToWinCode swaps in a fresh
            // GameLevelFragment, winResultCode closes the game, and any other value leaves the
            // screen as it is.
            if (data.getIntExtra(GameAnimationActivity.enterToWinExtraKey, 0) == GameAnimationActivity.enterToWinCode) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.activity_fragment_container, GameLevelFragment.newInstance());
                fragmentTransaction.commit();
            } else if (data.getIntExtra(GameAnimationActivity.enterToWinExtraKey, 0) == GameAnimationActivity.winResultCode) {
                finish();
            }

        }
    }

    @Override
    protected Fragment createInitialFragment() {
        return null;
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_fragment_container);
        if((fragment instanceof RedeemOffersFragment
                || fragment instanceof RedeemDetailFragment
                || fragment instanceof RedeemHistoryFragment
                || fragment instanceof PrizeDetailFragment)) {
            // These screens sit on the back stack, so popping returns to the screen beneath
            // instead of leaving the game.
            getSupportFragmentManager().popBackStack();
        } else if (fragment instanceof PrizeFragment) {
            PrizeFragment fr = (PrizeFragment) fragment;
            // PrizeFragment decides for itself what back does.
            fr.handleBackPressed();
        } else {
            finish();
        }
    }
}
