/*
 * Builds the drawer menu as a stack of inflated rows inside listContainer and animates two kinds
 * of transitions on it. Tapping the first row expands a MyStuffListView inserted after it: the app
 * logo slides up, the row moves to the top, the rows below are pushed down by the list's height
 * and the list slides in from the right. Collapsing runs the same steps in reverse. Tapping any
 * other row first collapses an open list, then slides the row contents off to the right and tells
 * the presenter when the slide ends. The flags isInAnimation, isMyStuffExpanded and
 * isDrawerItemClicked are shared by every animator callback and click handler, and they gate new
 * input while an animation runs. init must run before onResume because it sets mainActivity and
 * builds the listeners, and presenter must be assigned before onResume calls presenter.onCreate.
 * Listeners are attached in onResume, detached in onPause and released in onDestroy.
 */
package com.valsaro.tuesdays.components.drawer;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.ChangeFragment;
import com.valsaro.tuesdays.components.ChangeHomeScreen;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.components.KyobiApp;
import com.valsaro.tuesdays.components.MyStuffListView;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.clickHandling.TouchToClickListener;
import com.valsaro.tuesdays.components.hamburger.Hamburger;
import com.valsaro.tuesdays.components.textview.CustomFontTextView;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.logging.KLogger;
import com.valsaro.tuesdays.services.accounts.UserProvider;
import com.valsaro.tuesdays.services.net.ServiceError;
import com.valsaro.tuesdays.services.net.models.WalletSourceType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

/**
 * The fragment containing my stuff drawer.
 * From here the sub MY STUFF fragments can be accessed.
 */
public class Drawer extends FragmentBean implements View.OnKeyListener {

    /**
     * One logger shared by all instances and tagged once in the static block.
     */
    private static final KLogger logger = new KLogger();

    static {
        logger.init("Drawer");
    }

    /**
     * Hamburger click handler; built in init, attached in onResume and cleared in onPause.
     */
    private View.OnClickListener onClickCloseListener;
    private MyStuffListView myStuffListView;
    /**
     * Watches the list's layout passes to start the expansion when expandOnStart is set.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
    private View.OnTouchListener onTouchListener;
    private ViewTreeObserver.OnScrollChangedListener onScrollChangedListener;

    /**
     * True while the list is open; flipped only when animatorList ends, or directly through
     * setIsMyStuffExpanded.
     */
    boolean isMyStuffExpanded;

    /**
     * Set in each animator's onAnimationStart and cleared on end or cancel; every click path
     * checks it so only one transition runs at a time.
     */
    private boolean isInAnimation;
    /**
     * Set when a row other than the first is tapped; whichever end or cancel callback sees it
     * first resets it and calls presenter.actionDrawerItemClicked, so the presenter is told once.
     */
    private boolean isDrawerItemClicked;
    /**
     * Slide-out animator for rows other than the first; its value is in pixels, from 0 to the
     * screen width.
     */
    private ValueAnimator animator;
    /**
     * Expand/collapse animator whose value runs 0 to 1 when opening and 1 to 0 when closing.
     */
    private ValueAnimator animatorList;

    /**
     * Set true by unregisterAnimators and reset when animatorList ends; the cancel handler reads
     * it to snap the layout with animatorListFinish.
     */
    private boolean animatorListCanceled;
    /**
     * Runs only when collapsing: it slides the list off to the right, then starts animatorList.
     */
    private ValueAnimator animatorMyStuff;
    private MyStuffListView.OnLayoutSizeChangeListener onLayoutSizeChangeListener;
    private MyStuffListView.OnListInteractionListener onListInteractionListener;

    /**
     * Provide the MyStuffListView of the fragment
     * @return the myStuffListView
     */
    public MyStuffListView getMyStuffListView() {
        return myStuffListView;
    }

    protected DrawerPresenter presenter;
    protected FrameLayout listContainer;
    /**
     * When true, the first layout pass that gives the list a height opens it; cleared once an
     * expansion ends.
     */
    protected boolean expandOnStart;
    protected KyobiApp kyobiApp;
    protected ChangeFragment changeFragment;
    protected ChangeHomeScreen changeHomeScreen;
    protected UserProvider userProvider;
    protected ScrollView scroller;
    private List<DrawerItem> drawerItems;
    protected MainActivity mainActivity;
    protected ClickTwoButtons clickTwoButtons;
    /**
     * Text sizes in dip: index 0 is used for divider rows and index 2 for plain rows. It must be
     * set before setDrawerList runs.
     */
    protected int[] dimensDrawer;

    public void init() {

        // Taking focus in touch mode lets back key events reach onKey.
        if (getView() != null) {
            getView().setFocusableInTouchMode(true);
            getView().requestFocus();
            getView().setOnKeyListener(this);
        }
        mainActivity = getMainActivity();
        myStuffListView = new MyStuffListView(mainActivity);
        // The state is set here and again below; onStop restores state 1.
        setHamburgerState(2);
        setIsBackButtonVisible(false);

        // Resets the logo and moves the list right by its own width; before the first layout that
        // width is 0, so there is no shift yet.
        setInitialAnimationParameters();

        // Runs on every layout pass of the list, so the isInAnimation check stops restarts
        // mid-animation. Clearing expandOnStart at the end of the expansion keeps it from firing
        // again.
        onGlobalLayoutListener = () -> {
            if (myStuffListView != null && drawerItems != null && expandOnStart && myStuffListView.getHeight() > 0) {
                if (isInAnimation)
                    return;
                if (drawerItems != null && drawerItems.size() > 0) {
                    if (drawerItems.get(0).getView() != null) {
                        setMyStuffAnimation(drawerItems.get(0).getView(), null);
                    }
                }
            }

        };

        // While the list is in removing mode, touches go to the list and are consumed, so the
        // scroller does not scroll; otherwise it returns false and scrolling proceeds.
        onTouchListener = (v, event) -> {
            boolean result = false;
            if (myStuffListView.isRemoving()) {
                myStuffListView.touchedScreen(v, event);
                result = true;
            }
            return result;
        };

        // Moves the hamburger with the scroll, for example scrollY 120 gives translationY -120.
        onScrollChangedListener = () -> {
            if (scroller != null) {
                mainActivity.getHamburger().setTranslationY(-scroller.getScrollY());
            }
        };

        setHamburgerState(2);
        setIsBackButtonVisible(false);

        // Clicks pass only through the clickTwoButtons timing check. A logo at translation 0 with
        // the list closed (or no items) means nothing is open, so it goes back; otherwise it
        // collapses the list.
        onClickCloseListener = v -> {
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                if (isInAnimation) {
                    return;
                }
                if (getMainActivity().getAppLogo().getTranslationY() == 0 && (!isMyStuffExpanded || drawerItems == null)) {
                    onBackPress();
                } else {
                    setMyStuffAnimation(drawerItems.get(0).getView(), null);
                }
            }
        };

    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is started on every resume and is expected to feed rows and list content
        // back through setDrawerList and configureMyStuff.
        presenter.onCreate(this.getArguments(), mainActivity, this);
        if (myStuffListView != null) {
            // Removing before adding keeps repeated resumes from registering the same listener
            // twice.
            myStuffListView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            myStuffListView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
            myStuffListView.resetTranslations();
        }
        Hamburger hamburger = mainActivity.getHamburger();
        if (hamburger != null)
            hamburger.setOnClickListener(onClickCloseListener);

        if (scroller != null) {
            scroller.setOnTouchListener(onTouchListener);
            // Each resume adds the scroll listener once, and onPause removes it, so the two stay
            // paired.
            scroller.getViewTreeObserver().addOnScrollChangedListener(onScrollChangedListener);
        }

        if (getView() != null)
            getView().setOnKeyListener(this);


    }

    @Override
    public void onPause() {
        // Detaches everything onResume attached, before super.onPause.
        mainActivity.getHamburger().setOnClickListener(null);

        if (scroller != null) {
            scroller.setOnTouchListener(null);
            scroller.getViewTreeObserver().removeOnScrollChangedListener(onScrollChangedListener);
        }

        if(getView() != null)
            getView().setOnKeyListener(null);

        super.onPause();

    }

    @Override
    public void onStart() {
        // Recreates and reattaches the list listeners on each start, but only once rows, list and
        // container all exist.
        if (drawerItems != null && myStuffListView != null && listContainer != null) {
            attachListenersToAnimators(drawerItems);
        }
        super.onStart();
    }

    @Override
    public void onStop() {

        logger.fine(OnStopLogMessage.create());
        super.onStop();
        // Hands the hamburger back to the activity's own state and click handler.
        setHamburgerState(1);
        mainActivity.setOnClickHamburgerListener();
    }

    @Override
    public void onDestroy() {
        logger.fine(OnDestroyLogMessage.create());
        // Animators are stopped first so no update callback touches views released below.
        unregisterAnimators();

        if (myStuffListView != null) {
            myStuffListView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            myStuffListView.setOnLayoutSizeChangeListener(null);
            myStuffListView.setOnListInteractionListener(null);
            myStuffListView.onDestroy();
            myStuffListView = null;
        }

        if (drawerItems != null) {
            // Each item is expected to hold a view here, as setDrawerList assigns one to every row
            // it builds.
            for (DrawerItem drawerItem : drawerItems
                    ) {
                drawerItem.getView().setOnClickListener(null);
                drawerItem.setView(null);
            }
            drawerItems.clear();
            drawerItems = null;
        }

        if (presenter != null) {
            presenter.onDestroy();
        }

        if (mainActivity != null) {
            // This clears the toolbar touch listener that setDrawerList installed.
            mainActivity.getToolbar().setOnTouchListener(null);
        }
        dimensDrawer = null;
        myStuffListView = null;
        presenter = null;
        mainActivity = null;
        changeFragment = null;
        kyobiApp = null;
        userProvider = null;
        animator = null;
        onClickCloseListener = null;
        onGlobalLayoutListener = null;
        onTouchListener = null;
        onScrollChangedListener = null;
        onLayoutSizeChangeListener = null;
        onListInteractionListener = null;

        super.onDestroy();
    }

    /**
     * Listeners are removed before cancel, so cancel and end callbacks do not call back into the
     * fragment during teardown. animatorMyStuff is stopped first because its end would start
     * animatorList.
     */
    private void unregisterAnimators() {

        if (animatorMyStuff != null) {
            animatorMyStuff.removeAllUpdateListeners();
            animatorMyStuff.removeAllListeners();
            animatorMyStuff.cancel();
            animatorMyStuff = null;
        }
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (animatorList != null) {
            animatorListCanceled = true;
            animatorList.removeAllUpdateListeners();
            animatorList.removeAllListeners();
            animatorList.cancel();
            animatorList = null;
        }
    }

    /**
     * Set the drawer items in the sliding menu.
     *
     * @param drawerItems List of {@code DrawerItem} to set in list
     */
    public void setDrawerList(final List<DrawerItem> drawerItems) {
        // The list is stored even on the early return. Rows are built only into an empty
        // container, so a second call leaves the existing rows in place.
        this.drawerItems = drawerItems;
        if (listContainer == null || listContainer.getChildCount() > 0) {
            return;
        }
        // Running vertical offset of each row below the starting offset of two toolbar heights.
        float listHeight = 0;
        int i = 0;
        for (DrawerItem item : drawerItems) {

            // i is 1-based, so an extra half-toolbar gap is added before the fourth row. Example
            // with toolbar 100 and item dimen 60 (no dividers): rows at 200, 260, 320, then 180 +
            // 50 gives 430.
            i++;
            final DrawerItem itemDrawer = item;
            if (i == 4) {
                listHeight += mainActivity.getToolbar().getHeight() / 2;
            }

            final View itemView = View.inflate(mainActivity, R.layout.drawer_list_item, null);
            final ImageView icon = itemView.findViewById(R.id.drawer_item_icon);
            final CustomFontTextView title = itemView.findViewById(R.id.drawer_item_title);
            final View divider = itemView.findViewById(R.id.dividerTop);

            title.setText(item.getText());
            itemView.setLayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT));
            itemView.setTranslationY(mainActivity.getToolbar().getHeight() * 2);

            // An icon id of 0 means the row has no icon, and the image is removed from layout.
            if (item.getIconId() != 0) {
                icon.setBackgroundResource(item.getIconId());
            } else {
                icon.setVisibility(View.GONE);
            }

            // Divider rows use the larger header size. The first one keeps its line INVISIBLE, so
            // it still takes space.
            if (item.isDivider()) {
                divider.setVisibility(View.VISIBLE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dimensDrawer[0]);
                title.getLayoutParams().height = WRAP_CONTENT;
                if (item.isFirst()) {
                    divider.setVisibility(View.INVISIBLE);
                }

            } else {
                divider.setVisibility(View.INVISIBLE);
                title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dimensDrawer[2]);
                title.setTextColor(Color.GRAY);
                String typeFace = getRes().getString(R.string.tmobile_TeleGrotesk_Mittel);
                title.setTypeFace(getActivity(), typeFace);
                title.getLayoutParams().height = WRAP_CONTENT;
                ((LinearLayout.LayoutParams) title.getLayoutParams()).setMargins(0, 0, 0, 0);
            }

            // Clicks are ignored during an animation or when the timing check fails. The presenter
            // is told the position right away, without waiting for the animation.
            itemView.setOnClickListener(v -> {
                if (!isInAnimation && clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                    setListViewAnimation(itemView);
                    presenter.actionItemSelected(itemDrawer.getPosition());

                }
            });
            // The starting translation is kept on the item because the expand and collapse
            // interpolation starts from it and returns to it.
            itemView.setTranslationY(mainActivity.getToolbar().getHeight() * 2 + listHeight);
            item.setInitTranslationY(mainActivity.getToolbar().getHeight() * 2 + listHeight);

            item.setView(itemView);

            // Divider rows take 1.5 item heights, plain rows take one.
            if (item.isDivider()) {
                listHeight += mainActivity.getResources().getDimension(R.dimen.drawer_item_dimen) * 1.5;
            } else {
                listHeight += mainActivity.getResources().getDimension(R.dimen.drawer_item_dimen);
            }

            listContainer.addView(itemView);

            //only for first element
            if (itemDrawer.getPosition() == 0) {

                if (myStuffListView == null) {
                    myStuffListView = new MyStuffListView(mainActivity);
                }
                LinearLayout.LayoutParams listViewLayoutParams = new LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT);
                listViewLayoutParams.gravity = Gravity.TOP;
                myStuffListView.setLayoutParams(listViewLayoutParams);

                // A view can have only one parent, so it is added only when detached.
                if (myStuffListView.getParent() == null) {
                    listContainer.addView(myStuffListView);
                }
            }

            // This is reassigned on each pass, so it ends as two toolbar heights plus every row's
            // offset. In the example above with four rows: 200 + 290 = 490.
            listContainer.getLayoutParams().height = (int) (mainActivity.getToolbar().getHeight() * 2 + listHeight);
        }
        //click on Toolbar
        mainActivity.getToolbar().setOnTouchListener(new TouchToClickListener() {
            @Override
            public void clicked() {
                if (isMyStuffExpanded) {
                    if (myStuffListView != null && !myStuffListView.isInAnimation()) {
                        myStuffListView.expandFirstView(false, true);
                    }
                }
            }
        });
    }

    /**
     * Taking the error message and the service error and trying to set appropriate
     * action for the type of error.
     *
     * @param message     - message to show
     * @param serviceError - service error, could be null if there is no error
     */
    public void showMessage(String message, ServiceError serviceError) {
        // A null error shows the message in a dialog. Any service error instead switches the
        // presenter to the empty state, and the message is not shown.
        if (serviceError == null) {
            mainActivity.showErrorFragmentDialog(message);
        } else {
            presenter.initEmptyMyStuff();
        }
    }

    public void setListItemChecked(int position) {

    }

    public void setInitialAnimationParameters() {
        mainActivity.getAppLogo().setTranslationY(0);
        if (myStuffListView == null) {
            myStuffListView = new MyStuffListView(mainActivity);
        }
        // Places the list one width to the right, off screen.
        myStuffListView.setTranslationX(myStuffListView.getWidth());
    }

    /**
     * Rebuilds the list content at full screen width. It is placed just below the toolbar plus
     * padding and at x equal to the screen width, so it starts off screen until the expansion
     * slides it to translation 0.
     */
    public void configureMyStuff(int groupLayout, int
            childLayout, HashMap<DrawerHeaderEnum, ArrayList<MyStuffItem>> childList, WalletSourceType bindType, List<DrawerItem> drawerItems) {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        int myStuffListViewPaddingTop = (int) getResources().getDimension(R.dimen.my_stuff_list_view_padding_top);
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        myStuffListView.removeAllViewsInLayout();
        myStuffListView.setVisibility(View.VISIBLE);
        myStuffListView.setPadding(0, myStuffListViewPaddingTop, 0, 0);
        myStuffListView.configure(groupLayout, childLayout, childList, bindType, mainActivity);
        myStuffListView.setLayoutParams(new FrameLayout.LayoutParams(displaymetrics.widthPixels, FrameLayout.LayoutParams.WRAP_CONTENT));
        myStuffListView.setY(mainActivity.getToolbar().getHeight() + getResources().getDimension(R.dimen.padding_toolbar_drawer_list));
        myStuffListView.setX(displaymetrics.widthPixels);

        // The listeners capture the drawerItems passed here, not the field.
        attachListenersToAnimators(drawerItems);
    }

    /**
     * Both listener objects are created fresh on each call and replace the previous ones on the
     * list.
     */
    private void attachListenersToAnimators(List<DrawerItem> drawerItems) {
        // When the list changes size, every other container child except the first row shifts by
        // deltaHeight and the container height grows by the same amount. For example, delta 80
        // moves the rows down 80 and height 600 becomes 680.
        onLayoutSizeChangeListener = (deltaWidth, deltaHeight) -> {
            int heightDrawerContainer;
            if (listContainer != null) {
                for (int i = 0; i < listContainer.getChildCount(); i++) {
                    if (!listContainer.getChildAt(i).equals(drawerItems.get(0).getView()) && !
                            listContainer.getChildAt(i).equals(myStuffListView)) {
                        listContainer.getChildAt(i).setTranslationY(listContainer.getChildAt(i).
                                getTranslationY() + deltaHeight);
                    }
                }
                ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                heightDrawerContainer = (int) (layoutParams.height + deltaHeight);
                layoutParams.height = heightDrawerContainer;

            }
        };

        // Group clicks and deletions go straight to the presenter. Child, login and FAQ actions
        // collapse the list first and reach the presenter from the animation-end callback, and
        // login and FAQ act only while the list is open.
        onListInteractionListener = new MyStuffListView.OnListInteractionListener() {
            @Override
            public void onGroupClicked(DrawerHeaderEnum header) {
                presenter.actionMyStuffGroupClicked(header);
            }

            @Override
            public void onChildClicked(MyStuffItem item) {
                setMyStuffAnimation(drawerItems.get(0).getView(), () ->
                        presenter.actionMyStuffChildClicked(item)
                );
            }

            @Override
            public void onChildDeleted(final ViewGroup view, MyStuffItem item) {
                presenter.actionMyStuffChildDeleted(view, item);
            }

            @Override
            public void onLoginClicked() {
                if (isMyStuffExpanded) {
                    setMyStuffAnimation(drawerItems.get(0).getView(), () ->
                            presenter.actionLoginClicked()
                    );
                }
            }

            @Override
            public void onFaqClicked() {
                if (isMyStuffExpanded) {
                    setMyStuffAnimation(drawerItems.get(0).getView(), () ->
                            presenter.showHowItWorks()
                    );
                }
            }
        };

        myStuffListView.setOnLayoutSizeChangeListener(onLayoutSizeChangeListener);
        myStuffListView.setOnListInteractionListener(onListInteractionListener);
    }

    /**
     * The first row's title shows the MY_STUFF count, for example text plus "(3)". childList is
     * expected to contain a MY_STUFF entry.
     */
    public void updateMyStuff(HashMap<DrawerHeaderEnum, ArrayList<MyStuffItem>> childList) {
        if (myStuffListView != null && drawerItems != null) {
            ((TextView) drawerItems.get(0).getView().findViewById(R.id.drawer_item_title)).setText(drawerItems.
                    get(0).getText() + "(" + childList.get(DrawerHeaderEnum.MY_STUFF).size() + ")");
            myStuffListView.update(childList);
            mainActivity.dismissProgressDialog();
        }
    }

    /**
     * On the first row it only expands; a tap while already open does nothing here. Expanding also
     * clears the wallet's new-item flag and saves the user to the cache. Any other row is marked
     * as clicked and slides out by the screen width.
     */
    private void setListViewAnimation(View view) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        mainActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        if (drawerItems.get(0).getView().equals(view)) {
            if (!isMyStuffExpanded) {
                setMyStuffAnimation(view, null);
                userProvider.getActiveUser().getWallet().setIsNewItem(false);
                userProvider.updateUserInCache();
            }
        } else {
            isDrawerItemClicked = true;
            setSlideOutAnimation(displayMetrics.widthPixels, view);
        }
    }


    /**
     * Toggles the list. It needs no running transition, a non-null view and a measured list
     * (height not 0). Opening runs animatorList 0 to 1; closing first slides the list out with
     * animatorMyStuff and then runs animatorList 1 to 0.
     */
    final void setMyStuffAnimation(final View view, final OnAnimationEndListener listener) {
        float scaleHeight;
        int scaledItemMargin;
        if (!isInAnimation && view != null && myStuffListView.getHeight() != 0 && !(animatorList != null && animatorList.isRunning())) {

            // Half of the gap between toolbar and hamburger, where the first row settles when
            // open. For example, toolbar 112 and hamburger 72 give 20.
            scaledItemMargin = (getMainActivity().getToolbar().getHeight() - getMainActivity().getHamburger().getHeight()) / 2;
            // Target scale of the first row. Example: row 150, dimen 30 and hamburger 72 give 1 -
            // 48/100 = 0.52.
            scaleHeight = (1 - (view.getHeight() - getResources().getDimension(R.dimen.with_toolbar_drawer_list) - getMainActivity().
                    getHamburger().getHeight()) / 100);

            if (isMyStuffExpanded) {
                animatorList = ValueAnimator.ofFloat(1.0f, 0.f);
            } else {
                animatorList = ValueAnimator.ofFloat(0.f, 1.0f);
            }

            if (isMyStuffExpanded) {
                // When closing, group views are removed before anything moves.
                myStuffListView.forceRemoveGroupViews();
            }

            animatorList.setDuration(350);
            animatorList.addUpdateListener(animation -> {
                double heightDrawerContainer;

                // onDestroy nulls these fields, so the frame stops early, clears the flag and
                // still runs the callback.
                if (view == null || listContainer == null || mainActivity == null) {
                    isInAnimation = false;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    return;
                }

                float fraction = (float) animatorList.getAnimatedValue();//0 = list collapsed, 1 = list expanded
                // Linear from 1 to scaleHeight. For example, fraction 0.5 with scaleHeight 0.52
                // gives 0.76.
                float scale = 1 - fraction + scaleHeight * fraction;

                // Brought to front so the moving header is drawn over its siblings.
                listContainer.bringToFront();
                view.bringToFront();

                // The logo rises by one toolbar height when fully open.
                mainActivity.getAppLogo().setTranslationY(-mainActivity.getToolbar().getHeight() * fraction);
                // Moves from two toolbar heights down to scaledItemMargin, minus half the height
                // the scale removes. Example: margin 20, row 150 and scale 0.52 at fraction 1 give
                // 20 - 36 = -16.
                view.setTranslationY((mainActivity.getToolbar().getHeight() * 2) * (1 - fraction)
                        + scaledItemMargin * fraction - (view.getHeight() * (1 - scale) / 2));

                // Each other child moves from its stored starting translation toward a point below
                // the open list, offset by its distance from row 1, in proportion to fraction.
                for (int i = 1; i < listContainer.getChildCount(); i++) {
                    if (!listContainer.getChildAt(i).equals(view)) {

                        float to = view.getY() + view.getY() + view.getHeight();

                        float finalPositionBottomFixedItemOpenList = to + myStuffListView.getHeight() + drawerItems.get(i).getInitTranslationY()
                                - drawerItems.get(1).getInitTranslationY();
                        float resultingLastFinalYPosition = (drawerItems.get(i).getInitTranslationY() +
                                (finalPositionBottomFixedItemOpenList - drawerItems.get(i).getInitTranslationY()) * fraction);
                        listContainer.getChildAt(i).setTranslationY(resultingLastFinalYPosition);
                    }
                }
                // The last row's interpolated position plus its height becomes the container
                // height; requestLayout applies the new height.
                float ty = view.getY() + view.getTranslationY() + view.getHeight();
                float finalPositionLastItemOpenList = ty + myStuffListView.getHeight()
                        + drawerItems.get(drawerItems.size() - 1).getInitTranslationY() - drawerItems.get(1).getInitTranslationY();
                ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
                float resultingFinalYPosition = (drawerItems.get(drawerItems.size() - 1).getInitTranslationY() +
                        (finalPositionLastItemOpenList - drawerItems.get(drawerItems.size() - 1).getInitTranslationY()) * fraction);
                heightDrawerContainer = (int) (drawerItems.get(drawerItems.size() - 1).getView().getHeight() + resultingFinalYPosition);
                layoutParams.height = (int) heightDrawerContainer;

                listContainer.requestLayout();
            });

            animatorList.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Blocks new clicks from the first frame onward.
                    isInAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    // The flag still holds the state from before the run, so false here means the
                    // list has just opened: it slides in, the logo hides and the title gains the
                    // item count.
                    if (!isMyStuffExpanded && myStuffListView != null) {
                        myStuffListView.expandFirstView(true, false);
                        expandOnStart = false;
                        getMainActivity().getAppLogo().setVisibility(View.GONE);
                        myStuffListView.animate().translationX(0);
                        myStuffListView.slideInAnimation();
                        ((TextView) drawerItems.get(0).getView().findViewById(R.id.drawer_item_title)).setText(drawerItems.
                                get(0).getText() + "(" + myStuffListView.getAvailableChildListSize() + ")");
                    } else {
                        getMainActivity().getAppLogo().setVisibility(View.VISIBLE);
                        ((TextView) drawerItems.get(0).getView().findViewById(R.id.drawer_item_title)).setText(drawerItems.
                                get(0).getText());
                    }
                    // The flag flips only here, after the layout has finished moving.
                    isMyStuffExpanded = !isMyStuffExpanded;
                    isInAnimation = false;
                    drawerItems.get(0).getView().invalidate();
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    animatorListCanceled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                    // A pending row click is still forwarded when this run is cancelled.
                    if (isDrawerItemClicked) {
                        isDrawerItemClicked = false;
                        presenter.actionDrawerItemClicked();
                    }

                    // The layout is snapped to the state this run was heading for.
                    if (animatorListCanceled) {
                        animatorListFinish(view);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });

            if (isMyStuffExpanded) {
                animatorMyStuff = ValueAnimator.ofFloat(1.0f, 0.f);

                animatorMyStuff.setDuration(350);
                animatorMyStuff.addUpdateListener(animation -> {

                    float fraction = (float) animation.getAnimatedValue();//from 1 to 0: the list slides out to the right
                    // Example: fraction 0.25 gives translationX equal to 0.75 times the width,
                    // ending fully off screen at 0.
                    myStuffListView.setTranslationX(myStuffListView.getWidth() * (1 - fraction));


                });
                animatorMyStuff.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        isInAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        animatorMyStuff = null;
                        // Chains into the animatorList built earlier in the same call, so the list
                        // leaves before the rows move back.
                        animatorList.start();


                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                        if (isDrawerItemClicked) {
                            isDrawerItemClicked = false;
                            presenter.actionDrawerItemClicked();
                        }

                        // A cancelled slide leaves the list fully off screen.
                        myStuffListView.setTranslationX(myStuffListView.getWidth());
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {
                    }
                });
                animatorMyStuff.start();
            } else {
                animatorList.start();

            }
        }
    }

    /**
     * Applies the end state of the expand/collapse in one step: fraction 0 (closed layout) while
     * the flag says open, otherwise 1. Unlike the animated path, it also sets the row's scale, its
     * horizontal offset and its divider alpha.
     */
    private void animatorListFinish(final View view) {
        float scaleHeight;
        int scaledItemMargin;
        if (view != null && myStuffListView.getHeight() != 0) {
            scaledItemMargin = (getMainActivity().getToolbar().getHeight() - getMainActivity().getHamburger().getHeight()) / 2;
            final View divider = view.findViewById(R.id.dividerTop);
            scaleHeight = (1 - (view.getHeight() - getResources().getDimension(R.dimen.with_toolbar_drawer_list) - getMainActivity().
                    getHamburger().getHeight()) / 100);
            final float fraction = isMyStuffExpanded ? 0.0f : 1.0f;
            float scale = 1 - fraction + scaleHeight * fraction;

            listContainer.bringToFront();
            view.bringToFront();
            divider.setAlpha(1 - fraction);

            mainActivity.getAppLogo().setTranslationY(-mainActivity.getToolbar().getHeight() * fraction);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY((mainActivity.getToolbar().getHeight() * 2) * (1 - fraction)
                    + scaledItemMargin * fraction - (view.getHeight() * (1 - scale) / 2));

            // Moves left by half the width lost to scaling so the scaled row keeps its left edge.
            // Example: width 1000 at scale 0.52 gives -240.
            view.setTranslationX(-(view.getWidth() * (1 - scale) / 2));

            for (int i = 1; i < listContainer.getChildCount(); i++) {
                if (!listContainer.getChildAt(i).equals(view)) {

                    float ty = view.getY() + view.getTranslationY() + view.getHeight();

                    float finalPositionBottomFixedItemOpenList = ty + myStuffListView.getHeight() + drawerItems.get(i).getInitTranslationY()
                            - drawerItems.get(1).getInitTranslationY();
                    float resultingLastFinalYPosition = (drawerItems.get(i).getInitTranslationY() +
                            (finalPositionBottomFixedItemOpenList - drawerItems.get(i).getInitTranslationY()) * fraction);
                    listContainer.getChildAt(i).setTranslationY(resultingLastFinalYPosition);
                }
            }
            float ty = view.getY() + view.getTranslationY() + view.getHeight();
            float finalPositionLastItemOpenList = ty + myStuffListView.getHeight()
                    + drawerItems.get(drawerItems.size() - 1).getInitTranslationY() - drawerItems.get(1).getInitTranslationY();
            ViewGroup.LayoutParams layoutParams = listContainer.getLayoutParams();
            float resultingFinalYPosition = (drawerItems.get(drawerItems.size() - 1).getInitTranslationY() +
                    (finalPositionLastItemOpenList - drawerItems.get(drawerItems.size() - 1).getInitTranslationY()) * fraction);
            double heightDrawerContainer = (int) (drawerItems.get(drawerItems.size() - 1).getView().getHeight() + resultingFinalYPosition);
            layoutParams.height = (int) heightDrawerContainer;

            listContainer.requestLayout();

        }
    }

    private void setSlideOutAnimation(final float displayWidth, final View view) {
        if (isInAnimation) {
            return;
        }
        // An open list is closed first, and the slide-out starts from the collapse callback.
        if (isMyStuffExpanded) {
            //whichever item was selected, the open list is closed first and the slide out follows

            setMyStuffAnimation(drawerItems.get(0).getView(), () ->
                    slideOutAnimation(displayWidth, view)
            );
        } else {
            slideOutAnimation(displayWidth, view);
        }
    }

    private void slideOutAnimation(final float displayWidth, final View view) {

        if (view != null) {

            // The animated value is in pixels, not a 0-1 fraction.
            animator = ValueAnimator.ofFloat(0.0f, displayWidth);
            animator.setDuration(350);

            animator.addUpdateListener(animation -> {

                if (listContainer == null || listContainer.getChildCount() == 0) {
                    return;
                }

                float fraction = (float) animation.getAnimatedValue();
                int viewSelected = -1;

                if (view == null || listContainer == null || listContainer.getChildCount() == 0) {
                    return;
                }

                ViewGroup child;
                View childChild;
                // Finds the container index of the tapped row; it stays -1 if the row is not a
                // child.
                for (int i = 0; i < listContainer.getChildCount(); i++) {
                    if (listContainer.getChildAt(i).equals(view) && !view.equals(myStuffListView)) {
                        viewSelected = i;
                    }
                }

                for (int i = 0; i < listContainer.getChildCount(); i++) {

                    // Every child other than the list is cast, so each is expected to be a
                    // ViewGroup row.
                    child = (ViewGroup) listContainer.getChildAt(i);
                    if (child.equals(myStuffListView)) {
                        continue;
                    }
                    for (int j = 0; j < child.getChildCount(); j++) {
                        childChild = child.getChildAt(j);
                        View dividerTop = child.findViewById(R.id.dividerTop);
                        if (dividerTop.equals(childChild)) {
                            // When the tapped row is at index 2, every divider fades out instead
                            // of sliding. Example: value 540 of 1080 gives alpha 0.5.
                            if (viewSelected == 2) {
                                childChild.setAlpha(1 - fraction / displayWidth);
                            } else {
                                childChild.setTranslationX(fraction);
                            }

                        } else if (i != viewSelected) {
                            childChild.setTranslationX(fraction);
                        }
                    }

                }

            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    isInAnimation = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // End and cancel both forward a pending click once and free the drawer for
                    // input; presenter may already be null after onDestroy.
                    if (isDrawerItemClicked) {
                        isDrawerItemClicked = false;
                        if (presenter != null) {
                            presenter.actionDrawerItemClicked();
                        }

                    }
                    isInAnimation = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                    if (isDrawerItemClicked) {
                        isDrawerItemClicked = false;
                        if (presenter != null) {
                            presenter.actionDrawerItemClicked();
                        }
                    }
                    isInAnimation = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            animator.start();
        }
    }

    public void onBackPress() {
        // With entries on the back stack the activity pops one; otherwise the home screen is
        // changed.
        if (changeFragment.getBackStackCount() > 0) {
            if (getMainActivity() != null) {
                getMainActivity().onBackPressed();
            }
        } else {
            changeHomeScreen.change();
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of back is handled. It is consumed only when the timing check passes;
        // otherwise false lets it propagate.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                if (isMyStuffExpanded) {
                    setMyStuffAnimation(drawerItems.get(0).getView(), null);
                } else {
                    onBackPress();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Changes the flag without any animation or layout change.
     */
    public void setIsMyStuffExpanded(boolean isMyStuffExpanded) {
        this.isMyStuffExpanded = isMyStuffExpanded;
    }
    /**
     * Callback run once an expand or collapse finishes, or when an update frame stops early.
     */
    private interface OnAnimationEndListener {
        void onAnimationEnd();
    }
}
