/*
 * Makes one item of a Material bottom navigation bar blink on request, and keeps each item's
 * accessibility description in step with its selection. While the view is attached, a local
 * broadcast with action "action_tmo_nav_blink" and a "tmo_nav_blink" extra starts a 21-tick RxJava
 * timer. On the main thread, each tick swaps the named item's icon, flips its tint and fades its
 * alpha out and back in. The last tick puts back the saved icon and the normal tint. The tick,
 * error and completion handlers share the state in blinkIndex and savedIcon.
 */
package com.valsaro.tmte.view.customviews;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarItemView;

import com.valsaro.tuesdays.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TmoBottomNavigationView extends BottomNavigationView {

    /**
     * First child of this view, cached in onFinishInflate; getItemView reads it, so it is null
     * until inflation has finished.
     */
    private ViewGroup menuView;

    /**
     * Menu index of the item the latest tick changed, or -1 when the broadcast name matched no
     * item; the error and completion handlers restore this index.
     */
    private int blinkIndex = -1;

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so blinks are
     * only started while the view is attached.
     */
    private BroadcastReceiver blinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (context != null && intent != null) {
                //get the name of the icon that we actually want updated
                String iconName = intent.getStringExtra("tmo_nav_blink");
                // A missing or empty extra starts no timer.
                if (TextUtils.isEmpty(iconName)) {
                    return;
                }
                TmoBottomNavigationView.this.scheduleBlink(iconName);
            }
        }
    };

    /**
     * The item's icon from before the blink; null means nothing is waiting to be restored, which
     * makes repeated restoreIcon calls do nothing.
     */
    private Drawable savedIcon = null;

    private void scheduleBlink(final String nameOfIcon) {
        // Emits ticks 0, 1, 2 and so on every 25 ms on the computation scheduler and delivers them
        // on the main thread; takeWhile stops at the first tick above 20, so 21 ticks (about half
        // a second) reach applyBlink before completion. Each call starts its own independent
        // timer.
        Flowable.interval(25, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .takeWhile(frame -> frame <= 20)
                .subscribe(
                        tick -> applyBlink(nameOfIcon, tick),
                        error -> onBlinkError(error),
                        () -> onBlinkFinished());
    }

    /**
     * Puts back savedIcon and the normal tint; does nothing for index -1 or when no icon is saved.
     */
    private void restoreIcon(int iconIndex){

        if (iconIndex == -1 || this.savedIcon == null){
            return;
        }

        @SuppressWarnings("ConstantConditions")
        MenuItem item = getMenu().getItem(iconIndex);
        if (item != null) {
            item.setIcon(this.savedIcon);
            this.savedIcon = null;
            // true gives the normal colours: white when unchecked, magenta when checked.
            setIconTint(iconIndex, true);
        }
    }

    /**
     * Returns null for children that are not menu item views, and onDraw skips those.
     */
    private View getItemView(final int index) {
        final View childAt = menuView.getChildAt(index);
        return childAt instanceof MenuView.ItemView ? childAt : null;
    }

    /**
     * Handles one tick: it picks the item and the icon variant from the broadcast name, swaps the
     * icon in and sets its alpha from the tick number.
     */
    private void applyBlink(final String filterIconName, final Long frame) {

        // Ticks that arrive while the view is detached or hidden change nothing, though the timer
        // keeps running.
        if (!this.isAttachedToWindow() || !this.isShown()) {
            return;
        }

        // Cleared first so that an unmatched name leaves -1 and the end handlers restore nothing.
        blinkIndex = -1;

        int iconToBlink = -1;

        int menuItemIndex = -1;

        switch(filterIconName){

            case "tmo_nav_blink_mystuff":
                menuItemIndex = 1;
                // The active drawable is used when this tab is the selected one, so the blink
                // keeps the selected look.
                iconToBlink = getSelectedItemId() == R.id.action_my_stuff ? R.drawable.icon_mystuff_active : R.drawable.icon_mystuff;
                break;
            case "tmo_nav_blink_messages":
                menuItemIndex = 2;
                iconToBlink = getSelectedItemId() == R.id.action_my_messages ? R.drawable.icon_messages_active : R.drawable.icon_messages;
                break;
            default:
                return;
        }

        blinkIndex = menuItemIndex;

        @SuppressWarnings("ConstantConditions")
        MenuItem item = getMenu().getItem(menuItemIndex);

        if (item == null) {
            return;
        }

        // Stored on the first visible tick before the icon is replaced. restoreIcon reinstates
        // it and then clears it.
        if (this.savedIcon == null) {
            // mutate() keeps later changes to the saved drawable from reaching other drawables
            // loaded from the same resource.
            this.savedIcon = item.getIcon().mutate();
        }

        item.setIcon(iconToBlink);

        // false swaps the colours for the length of the blink: magenta when unchecked, white when
        // checked.
        setIconTint(menuItemIndex, false);

        // Alpha falls from 255 to 0 over ticks 0 to 10 and climbs back over ticks 11 to 20. For
        // example, tick 5 gives 255 - (int) 127.5 = 128, tick 15 gives 255 - (int) (5 * 25.5) =
        // 128, and tick 20 gives 255.
        if (frame <= 10) {
            item.getIcon().setAlpha((255 - (int) ((frame * 25.5))));
        } else {
            item.getIcon().setAlpha((255 - (int) (((20 - frame) * 25.5))));
        }

        // The last tick restores the icon itself, so onBlinkFinished then finds savedIcon null and
        // does nothing.
        if(frame >= 20){
            restoreIcon(menuItemIndex);
        }
    }

    /**
     * Both end handlers restore whichever item the last tick set, so an error part-way through
     * still puts back the original icon and tint.
     */
    private void onBlinkError(final Throwable error) {

        restoreIcon(blinkIndex);

    }

    private void onBlinkFinished() {

        restoreIcon(blinkIndex);

    }

    /**
     * Builds a two-state tint list (unchecked, checked) for the item view at menuItemIndex: true
     * gives white then magenta, false gives magenta then white.
     */
    @SuppressLint("RestrictedApi")
    private void setIconTint(int menuItemIndex, boolean isTintMagenta) {
        // Relies on the first child being the BottomNavigationMenuView that holds one
        // BottomNavigationItemView per menu item, in menu order.
        final ViewGroup bv = (BottomNavigationMenuView) this.getChildAt(0);
        final int itemCount = bv.getChildCount();

        NavigationBarItemView bottomNavMenuItem = null;

        for (int i = 0; i < itemCount; i++) {
            bottomNavMenuItem = (BottomNavigationItemView) bv.getChildAt(i);
            if (i == menuItemIndex) {
                break;
            }
        }

        if (bottomNavMenuItem == null) {
            return;
        }

        int[][] states = new int[][] {
            new int[] {-android.R.attr.state_checked}, // unchecked
            new int[] {android.R.attr.state_checked}  // checked
        };

        int[] iconColor = new int[] {
            getContext().getResources().getColor( isTintMagenta ? R.color.color_white : R.color.color_magenta ),
            getContext().getResources().getColor( isTintMagenta ? R.color.color_magenta : R.color.color_white)
        };

        ColorStateList csl = new ColorStateList(states, iconColor);
        bottomNavMenuItem.setIconTintList(csl);

    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_tmo_nav_blink");
        // LocalBroadcastManager delivers only intents sent within this app process.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(blinkReceiver, intentFilter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregisters the receiver that onAttachedToWindow registered.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(blinkReceiver);
    }

    public TmoBottomNavigationView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; clearing the flag makes onDraw run, so content
        // descriptions are refreshed on every draw.
        this.setWillNotDraw(false);
        this.setClipToPadding(false);
        this.setClipToOutline(false);
    }

    /**
     * On every draw, each item gets a content description built from its title: the "selected"
     * string format for the checked item and the plain format for the others.
     */
    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final int maxSize = getMenu().size();

        for (int i = 0; i < maxSize; i++) {
            final MenuItem item = getMenu().getItem(i);
            final boolean isItemSelected = item.isChecked();
            final View itemView = getItemView(i);
            if (itemView != null) {
                final String itemTitle = item.getTitle().toString();
                final String contentDesc;
                if (isItemSelected) {
                    contentDesc =
                        getResources().getString(R.string.accessibility_bottom_tab_format_selected, itemTitle);
                } else {
                    contentDesc = getResources().getString(R.string.accessibility_bottom_tab_format, itemTitle);
                }
                itemView.setContentDescription(contentDesc);
            }
        }
    }

    @Override
    protected void onFinishInflate() {

        super.onFinishInflate();
        // Caches the menu view once the children exist; getItemView depends on this.
        menuView = (ViewGroup) this.getChildAt(0);

    }

}
