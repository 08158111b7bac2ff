/*
 * Swaps the fragment shown in the activity's content_frame container and keeps its own record of
 * the back stack as class-name strings: a list for order and a map for membership, trimmed
 * alongside the support FragmentManager's back stack. Callers either use a change overload, which
 * builds a Builder and goes through secureReplaceFragment, or take a Builder from changeBuilder
 * and call its change. replaceFragment copies the Builder's flags into the fragment, and
 * setAddDrawerToBackStack decides whether a Drawer_ entry is pushed. setNextFragment then either
 * pushes a new entry and commits a transaction, or pops back to an entry already recorded. Up to
 * two Drawer_ entries are tracked, the second under the drawer class name with "2" appended, and
 * setMainActivity must be called before any change or back handling because nearly every path
 * reads mainActivity.
 */
package com.valsaro.tuesdays.components;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.Consumer;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons;
import com.valsaro.tuesdays.components.drawer.Drawer_;
import com.valsaro.tuesdays.components.hamburger.Hamburger;
import com.valsaro.tuesdays.fragments.FragmentMaintenance_;
import com.valsaro.tuesdays.fragments.FragmentNotConnected_;
import com.valsaro.tuesdays.fragments.FragmentPolicy_;
import com.valsaro.tuesdays.fragments.FragmentSplashScreen_;
import com.valsaro.tuesdays.fragments.offday.BackPressedListener;
import com.valsaro.tuesdays.fragments.offday.FragmentOffDayCountDown_;
import com.valsaro.tuesdays.logging.KLogger;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@EBean
public class ChangeFragment {

    /**
     * Optional callbacks run around a change. setNextFragment runs beforeChange only just before a
     * new transaction is committed, and runs afterChange after every change that reaches it, pops
     * included. Both are run with a null argument.
     */
    public static class TransactionInterceptor {
        private Consumer<FragmentTransaction> afterChange;
        private Consumer<FragmentTransaction> beforeChange;

        public static TransactionInterceptor create() {
            return new TransactionInterceptor();
        }

        public Consumer<FragmentTransaction> getBeforeChange() {
            return beforeChange;
        }

        public Consumer<FragmentTransaction> getAfterChange() {
            return afterChange;
        }

        public TransactionInterceptor setAfterChange(Consumer<FragmentTransaction> afterChange) {
            this.afterChange = afterChange;
            return this;
        }
    }

    /**
     * Collects the settings for one fragment change. The change only happens through the onBuild
     * callback, so calling change on a Builder that never got setOnBuild does nothing. Unset
     * fields default to false and null, and the animation offset defaults to 0.
     */
    public static class Builder {
        private Consumer<Builder> onBuild;
        private Fragment fragment;
        private boolean isToolbarVisible;
        private boolean isHamburgerButtonActive;
        private boolean isBackButtonActive;
        private boolean addFragmentToBackStack;
        private ChangeFragment.AnimationType animationType;
        private int animationOffset = 0;
        private TransactionInterceptor transactionInterceptor;

        protected Builder() {

        }

        public ChangeFragment.Builder setOnBuild(Consumer<Builder> onBuild) {
            this.onBuild = onBuild;
            return this;
        }

        public ChangeFragment.Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public ChangeFragment.Builder setIsToolbarVisible(boolean isToolbarVisible) {
            this.isToolbarVisible = isToolbarVisible;
            return this;
        }

        public ChangeFragment.Builder setHamburgerButtonActive(boolean hamburgerButtonActive) {
            isHamburgerButtonActive = hamburgerButtonActive;
            return this;
        }

        public ChangeFragment.Builder setBackButtonActive(boolean backButtonActive) {
            isBackButtonActive = backButtonActive;
            return this;
        }

        public ChangeFragment.Builder setAddFragmentToBackStack(boolean addFragmentToBackStack) {
            this.addFragmentToBackStack = addFragmentToBackStack;
            return this;
        }

        public ChangeFragment.Builder setAnimationType(ChangeFragment.AnimationType animationType) {
            this.animationType = animationType;
            return this;
        }

        public ChangeFragment.Builder setAnimationOffset(int animationOffset) {
            this.animationOffset = animationOffset;
            return this;
        }

        public ChangeFragment.Builder setTransactionInterceptor(TransactionInterceptor transactionInterceptor) {
            this.transactionInterceptor = transactionInterceptor;
            return this;
        }

        /**
         * Runs onBuild at most once: clearing it afterwards makes a second change call on the same
         * Builder a no-op.
         */
        public void change() {
            if (onBuild != null) {
                onBuild.run(this);
            }
            onBuild = null;
        }
    }

    /**
     * Chooses the enter, exit and pop animation set in setFragmentTransactionAnimation.
     */
    public enum AnimationType {
        GAME_ANIMATION, STANDARD, NEXT_FRAGMENT_POP_FROM_STACK, REVERS_ANIMATION, SPLASH_SCREEN
    }

    private MainActivity mainActivity;
    @Bean
    protected KLogger logger;
    @Bean
    protected ClickTwoButtons clickTwoButtons;
    protected FragmentManager.OnBackStackChangedListener backStackChangedListener;
    /**
     * Recorded entry names from oldest to newest, with the last element treated as the top. Every
     * entry is mirrored as a key in helpBackStackHashMap, which maps each name to itself and is
     * only used for membership lookups.
     */
    protected ArrayList<String> helpBackStackList = new ArrayList<>();
    protected HashMap<String, String> helpBackStackHashMap = new HashMap<>();
    /**
     * Name of the fragment being changed to. replaceFragment sets it and the private helpers after
     * it read it, and addFragmentToBackStackLists may rewrite it with the "2" suffix.
     */
    private String newFragmentName;
    protected String fragmentDrawerName;
    /**
     * Number of Drawer_ entries recorded, from 0 to 2; setDrawerOnBackStackCount recomputes it
     * from the map after pops.
     */
    private int drawerCountOnBackStack;
    /**
     * Per-change copy of the Builder flag. setAddDrawerToBackStack can clear it, which turns the
     * push into a trim of the recorded lists.
     */
    private boolean addFragmentToBackStack;
    private boolean addDrawerToBackStack;
    /**
     * Notified through onReset when a pop targets FragmentOffDayCountDown_.
     */
    private BackPressedListener backPressedListener;

    @AfterInject
    protected void afterInject() {
        fragmentDrawerName = Drawer_.class.getName();

        logger.init("ChangeFragment");
        // Only logs the fragment now in content_frame; it never changes the recorded lists.
        backStackChangedListener = () -> {
            if (mainActivity != null) {
                Fragment currentFragment = mainActivity.getSupportFragmentManager()
                        .findFragmentById(R.id.content_frame);
                if (currentFragment != null) {
                    logger.fine(() -> "BackStackChangedListener current Fragment: " + currentFragment.getClass().getSimpleName());
                } else {
                    logger.fine(() -> "BackStackChangedListener current Fragment: null");
                }
            }
        };
    }

    /**
     * Returns a Builder with the hamburger and toolbar on and STANDARD animation. Its change goes
     * straight to replaceFragment, so unlike the change overloads it is not deferred while the app
     * is paused.
     */
    public Builder changeBuilder(Fragment fragment) {
        return new Builder().setOnBuild(this::replaceFragment)
                .setFragment(fragment)
                .setHamburgerButtonActive(true)
                .setAnimationType(AnimationType.STANDARD)
                .setIsToolbarVisible(true);
    }

    public void setMainActivity(MainActivity mainActivity) {
        // Detaching from the previous activity first keeps the listener on a single
        // FragmentManager at a time; passing null only detaches.
        if (this.mainActivity != null) {
            FragmentManager fm = this.mainActivity.getSupportFragmentManager();
            fm.removeOnBackStackChangedListener(backStackChangedListener);
        }

        this.mainActivity = mainActivity;
        if (this.mainActivity != null) {
            FragmentManager fm = mainActivity.getSupportFragmentManager();
            fm.addOnBackStackChangedListener(backStackChangedListener);
        }
    }

    /**
     * The overloads fill defaults in turn: hamburger active, not added to the back stack, STANDARD
     * animation, toolbar visible and back button off.
     */
    public void change(Fragment nextFragment) {
        change(nextFragment, true);
    }

    public void change(Fragment nextFragment, boolean isHamburgerButtonActive) {
        change(nextFragment, isHamburgerButtonActive, false);
    }

    public void change(Fragment nextFragment, boolean isHamburgerButtonActive, boolean addFragmentToBackStack) {
        change(nextFragment, isHamburgerButtonActive, addFragmentToBackStack, ChangeFragment.AnimationType.STANDARD);
    }

    public void change(Fragment nextFragment, boolean isHamburgerButtonActive, boolean
            addFragmentToBackStack, ChangeFragment.AnimationType animationType) {
        Builder builder = new Builder()
                .setFragment(nextFragment)
                .setHamburgerButtonActive(isHamburgerButtonActive)
                .setAddFragmentToBackStack(addFragmentToBackStack)
                .setAnimationType(animationType)
                .setIsToolbarVisible(true);

        secureReplaceFragment(builder);
    }

    public void change(Fragment nextFragment, boolean isHamburgerButtonActive, boolean isBackButtonActive, boolean addFragmentToBackStack) {
        Builder builder = new Builder()
                .setFragment(nextFragment)
                .setHamburgerButtonActive(isHamburgerButtonActive)
                .setBackButtonActive(isBackButtonActive)
                .setAddFragmentToBackStack(addFragmentToBackStack)
                .setAnimationType(ChangeFragment.AnimationType.STANDARD)
                .setIsToolbarVisible(true);

        secureReplaceFragment(builder);
    }

    /**
     * While the app reports paused, the change waits for the unlock callback. That callback
     * dismisses the progress dialog and stops listening before it replaces, so it acts once.
     * Otherwise the change happens at once.
     */
    public void secureReplaceFragment(Builder builder) {
        if ((mainActivity != null) && (mainActivity.getKyobiApp() != null) && (mainActivity.getKyobiApp().isPaused())) {
            mainActivity.listenOnUnlock(() -> {
                mainActivity.dismissProgressDialog();
                mainActivity.stopListenOnUnlock();
                replaceFragment(builder);
            });
        } else {
            replaceFragment(builder);
        }
    }

    final void replaceFragment(Builder builder) {
        // Does nothing when there is no activity, no builder or fragment, or the activity is not
        // visible.
        if ((mainActivity != null) && (builder != null) && (builder.fragment != null) && (mainActivity.isVisible())) {
            // The fragment must be a FragmentBean, or the cast throws ClassCastException.
            FragmentBean fragment = (FragmentBean) builder.fragment;
            addFragmentToBackStack = builder.addFragmentToBackStack;
            newFragmentName = fragment.getClass().getName();

            // When the fragment's class matches the one in content_frame, nothing changes: no list
            // update and no interceptors.
            if (equalsCurrentFragment(fragment)) {
                logger.fine(() -> "Clicking on the same button twice, no action");
            } else {
                Fragment curFrag = mainActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (curFrag != null) {
                    logger.fine(() -> "Current Fragment: " + curFrag.getClass().getSimpleName() + " to: " + newFragmentName
                            + " addFragmentToBackStack: " + addFragmentToBackStack);
                }

                fragment.setIsHamburgerVisible(builder.isHamburgerButtonActive);
                fragment.setIsBackButtonVisible(builder.isBackButtonActive);
                fragment.setIsToolbarVisible(builder.isToolbarVisible);
                fragment.setAnimationOffset(builder.animationOffset);

                // Must run before setNextFragment, which reads the addDrawerToBackStack and
                // addFragmentToBackStack values set here.
                setAddDrawerToBackStack();
                setNextFragment(fragment, builder.transactionInterceptor, builder.animationType, builder.isHamburgerButtonActive);
            }
        }
    }

    /**
     * Only a Drawer_ change can set addDrawerToBackStack. With fewer than two drawers recorded and
     * Drawer_ already on top, the drawer is pushed without counting and addFragmentToBackStack is
     * cleared, so the lists are trimmed rather than grown. Otherwise the count rises, e.g. from 0
     * to 1 for the first drawer, or from 1 to 2 for a drawer opened over another fragment. Once
     * two are recorded, no further drawer entry is added.
     */
    private void setAddDrawerToBackStack() {
        if (newFragmentName.equals(fragmentDrawerName)) {
            if (drawerCountOnBackStack < 2) {
                String lastElementFromList = getLastElementFromList(helpBackStackList);
                if (lastElementFromList.equals(newFragmentName)) {
                    addDrawerToBackStack = true;
                    addFragmentToBackStack = false;
                } else {
                    drawerCountOnBackStack++;
                    addDrawerToBackStack = true;
                }
            } else {
                addDrawerToBackStack = false;
            }
        } else {
            addDrawerToBackStack = false;
        }
    }

    private void setNextFragment(Fragment nextFragment, TransactionInterceptor transactionInterceptor, AnimationType animationType, boolean isHamburgerButtonActive) {
        // Read before any pop or push, so it is the top entry as it was when this change started.
        String previousFragmentName = helpBackStackList.isEmpty() ? "" : helpBackStackList.get(helpBackStackList.size() - 1);
        String fragmentNotConnectedName = FragmentNotConnected_.class.getName();

        // With both drawers recorded and the second on top, any change that neither adds a drawer
        // entry nor goes to FragmentNotConnected_ first pops back to the first drawer. Example:
        // list [Home, Drawer_, Settings, Drawer_2] and a change to Settings pop down to [Home,
        // Drawer_] and set the count to 1. Settings is then unrecorded and takes the push branch
        // below.
        if ((drawerCountOnBackStack == 2
                && getLastElementFromList(helpBackStackList).equals(fragmentDrawerName + drawerCountOnBackStack)
                && !addDrawerToBackStack) && !newFragmentName.equals(fragmentNotConnectedName)) {
            popBackStackToDrawer();
        }

        // A name not yet recorded, or a drawer entry, gets a new transaction. A recorded name is
        // reached by popping back to it rather than stacking a second copy.
        if ((helpBackStackHashMap.get(newFragmentName) == null) || addDrawerToBackStack) {
            addFragmentToBackStackLists();
            runTransactionInterceptorBeforeChange(transactionInterceptor);
            fragmentTransaction(nextFragment, newFragmentName, animationType, isHamburgerButtonActive);
        } else {
            // Coming from FragmentNotConnected_ with two drawers recorded, this returns to the
            // second drawer entry instead of the requested name.
            if ((drawerCountOnBackStack == 2) && previousFragmentName.equals(fragmentNotConnectedName)) {
                popBackStackToSecondDrawer();
            } else {
                popBackStack(newFragmentName, 0);
            }
        }

        // Runs after both pushes and pops, so afterChange fires either way.
        mainActivity.dismissProgressDialog();
        logger.fine(() -> "After: " + this.toString());
        runTransactionInterceptorAfterChange(transactionInterceptor);
    }

    private void addFragmentToBackStackLists() {
        if (addFragmentToBackStack) {
            // The rename happens on the field, and setNextFragment passes the field to
            // fragmentTransaction after this call. So the FragmentManager entry gets the same
            // suffixed name that popBackStackToSecondDrawer and setDrawerOnBackStackCount look
            // for.
            if (helpBackStackHashMap.get(newFragmentName) == null || addDrawerToBackStack) {
                // A second drawer on the stack is stored under the drawer name with the count appended
                newFragmentName = ((drawerCountOnBackStack == 2) && addDrawerToBackStack)
                        ? newFragmentName + drawerCountOnBackStack : newFragmentName;
                helpBackStackList.add(newFragmentName);
                helpBackStackHashMap.put(newFragmentName, newFragmentName);
                logger.fine(() -> "Adding " + newFragmentName + " to mBackStack");
            }
        } else {
            // When not recording, the lists are trimmed toward their root instead.
            reduceHelpBackStackLists();
        }
    }

    private void fragmentTransaction(Fragment fragment, String fragmentName, AnimationType animationType, boolean isHamburgerButtonActive) {
        FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
        String fragmentNotConnectedName = FragmentNotConnected_.class.getName();
        String fragmentMaintenanceName = FragmentMaintenance_.class.getName();
        String fragmentSplashScreen = FragmentSplashScreen_.class.getName();

        // Animations are set before replace or add, because a transaction applies custom
        // animations only to operations added after the call.
        setFragmentTransactionAnimation(fragment, fragmentTransaction, animationType);
        setHamburger(isHamburgerButtonActive);

        // FragmentNotConnected_ and FragmentMaintenance_ are added to the container without a back
        // stack entry only while the FragmentManager back stack is empty. Every other case
        // replaces the content and, except for the splash screen, records a back stack entry named
        // fragmentName.
        if ((!fragmentName.equals(fragmentNotConnectedName) && !fragmentName.equals(fragmentMaintenanceName)) || getBackStackCount() != 0) {
            fragmentTransaction.replace(R.id.content_frame, fragment);
            if (!fragmentName.equals(fragmentSplashScreen)) {
                fragmentTransaction.addToBackStack(fragmentName);
            }
        } else {
            fragmentTransaction.add(R.id.content_frame, fragment);
        }

        // commit is asynchronous, so the FragmentManager's back stack count may not include this
        // entry straight after the call.
        fragmentTransaction.commit();
        logger.fine(() -> "Changing the fragment to " + newFragmentName);
    }

    /**
     * A null type keeps the default transitions and leaves the fragment unmarked as animated. The
     * four resources are enter, exit, pop-enter and pop-exit, in that order.
     */
    private void setFragmentTransactionAnimation(Fragment fragment, FragmentTransaction fragmentTransaction, AnimationType animationType) {
        if (animationType != null) {

            ((FragmentBean) fragment).setIsAnimation(true);

            switch (animationType) {
                case STANDARD:
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case REVERS_ANIMATION:
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_right, R.anim.slide_out_left);
                    break;
                case NEXT_FRAGMENT_POP_FROM_STACK:
                    fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_left, R.anim.slide_out_right);
                    break;
                case GAME_ANIMATION:
                    fragmentTransaction.setCustomAnimations(R.anim.zoom_in, R.anim.zoom_out, R.anim.zoom_in, R.anim.zoom_out);
                    break;
                case SPLASH_SCREEN:
                    fragmentTransaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sets the hamburger animation duration from a resource on every change and hides it when
     * inactive; it never shows the hamburger here.
     */
    private void setHamburger(boolean isHamburgerButtonActive) {
        int toolbarAnimDuration = mainActivity.getInt(R.integer.toolbar_anim_duration);
        Hamburger hamburger = mainActivity.getHamburger();
        hamburger.setDuration(toolbarAnimDuration);
        if (!isHamburgerButtonActive) {
            hamburger.hide();
        }
    }

    /**
     * Both hooks receive null, so a consumer cannot use the transaction argument.
     */
    private void runTransactionInterceptorBeforeChange(TransactionInterceptor transactionInterceptor) {
        if (transactionInterceptor != null && transactionInterceptor.getBeforeChange() != null) {
            transactionInterceptor.getBeforeChange().run(null);
        }
    }
    private void runTransactionInterceptorAfterChange(TransactionInterceptor transactionInterceptor) {
        if (transactionInterceptor != null && transactionInterceptor.getAfterChange() != null) {
            transactionInterceptor.getAfterChange().run(null);
        }
    }

    /**
     * Resets only the recorded lists and the drawer count; the FragmentManager back stack is left
     * as it is.
     */
    public void clearBackStackLists() {
        helpBackStackList.clear();
        helpBackStackHashMap.clear();
        drawerCountOnBackStack = 0;
        logger.fine(() -> "After clear BackStack: " + this.toString());
    }

    /**
     * Skipped for FragmentNotConnected_. Otherwise it drops entries from the top while more than
     * one is recorded and the FragmentManager holds more than one entry, stopping early at a
     * two-entry list whose second entry is Drawer_. Example: [Home, A, B] with a count of 3
     * becomes [Home], and [Home, Drawer_, A] becomes [Home, Drawer_]. Nothing here pops, so the
     * count stays fixed during the loop.
     */
    private void reduceHelpBackStackLists() {
        String fragmentNotConnected = FragmentNotConnected_.class.getName();
        if (!newFragmentName.equals(fragmentNotConnected)) {
            while (helpBackStackList.size() > 1
                    && getBackStackCount() > 1
                    && !((helpBackStackList.size() == 2) && helpBackStackList.get(1).equals(fragmentDrawerName))) {

                helpBackStackHashMap.remove(getLastElementFromList(helpBackStackList));
                helpBackStackList.remove(helpBackStackList.size() - 1);
            }

            if (!helpBackStackList.isEmpty()) {
                logger.fine(() -> "Deleting last element from stack. Current key: " + getLastElementFromList(helpBackStackList));
            } else {
                logger.fine(() -> "mBackStackHashMap is empty, no data to show");
            }
        }
    }

    /**
     * Reads the live FragmentManager count, which can differ from the recorded list size, for
     * example when an entry was committed without being recorded.
     */
    public int getBackStackCount() {
        return mainActivity.getSupportFragmentManager().getBackStackEntryCount();
    }

    /**
     * Taps are ignored while the button is hidden or mid-animation.
     */
    public void onHamburgerPressed(View button) {
        Hamburger hamburger = (Hamburger) button;
        if (hamburger != null && hamburger.isVisible() && !hamburger.isDuringAnimation()) {
            onHamburgerPressed(hamburger);
        }
    }

    private void onHamburgerPressed(Hamburger hamburger) {
        // In hamburger state this opens Drawer_ recorded on the back stack. In cross state it acts
        // as Back, but only when clickTwoButtons.checkClickingTime() returns true.
        if (hamburger.canChange() && hamburger.isHamburger()) {
            mainActivity.actionTrackEventsOnHamburgerButtonClick();
            change(new Drawer_(), true, true);
            mainActivity.hideKeyboard();
        } else if (hamburger.canChange() && hamburger.isCross() && clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
            mainActivity.onBackPressed();
        }
    }

    /**
     * Ignored while the hamburger animates. With exactly one recorded entry but more
     * FragmentManager entries, it pops back to that entry and keeps the lists, e.g. [Home] with
     * three entries pops to Home. With records and a non-empty back stack, it drops the top record
     * and pops to the one below. Otherwise it clears the records and finishes the task.
     */
    public void onBackPressed() {
        logger.fine(() -> "BackPressed");
        if ((mainActivity != null) && mainActivity.getHamburger().isDuringAnimation()) return;

        if (getBackStackCount() > helpBackStackList.size() && helpBackStackList.size() == 1) {
            mainActivity.getSupportFragmentManager().popBackStack(getLastElementFromList(helpBackStackList), 0);
        } else if (!helpBackStackList.isEmpty() && getBackStackCount() > 0) {
            popBackStack();
        } else if (mainActivity != null) {
            clearBackStackLists();
            mainActivity.finishAffinity();
        }
    }

    /**
     * Removes the top record, recounts the drawers, then pops the FragmentManager to the new top
     * with flag 0. That keeps the named entry and pops everything above it. If the list ends up
     * empty, the task finishes instead.
     */
    public void popBackStack() {
        logger.fine(() -> "popBackStack()");
        helpBackStackHashMap.remove(getLastElementFromList(helpBackStackList));
        helpBackStackList.remove(getLastElementFromList(helpBackStackList));
        setDrawerOnBackStackCount();

        if (!helpBackStackList.isEmpty()) {
            logger.fine(() -> "Using popBackStack, current key is: " + getLastElementFromList(helpBackStackList));
            mainActivity.getSupportFragmentManager().popBackStack(getLastElementFromList(helpBackStackList), 0);
        } else {
            logger.fine(() -> "helpBackStackList & mBackStackHashMap is empty, no data to show");
            mainActivity.finishAffinity();
        }
    }

    /**
     * Resets FragmentOffDayCountDown_ through the listener before popping to it. The recorded
     * lists are trimmed down to fragmentName first, so an unrecorded name empties the list and
     * finishes the task instead of popping.
     */
    public void popBackStack(String fragmentName, int PopBackStack) {
        String fragmentOffDayCountDownName = FragmentOffDayCountDown_.class.getName();
        if ((fragmentName != null) && fragmentName.equals(fragmentOffDayCountDownName)) {
            if (backPressedListener != null) {
                backPressedListener.onReset();
            }
        }

        logger.fine(() -> "popBackStack(String fragmentName, int PopBackStack)");
        clearListBackStack(fragmentName);
        if (helpBackStackList.isEmpty()) {
            mainActivity.finishAffinity();
        } else {
            mainActivity.getSupportFragmentManager().popBackStack(fragmentName, PopBackStack);
        }
    }

    /**
     * Removes records from the top until fragmentName is on top, or until the list is empty when
     * the name is absent, then recounts the drawers.
     */
    private void clearListBackStack(String fragmentName) {
        while (!helpBackStackList.isEmpty() && !getLastElementFromList(helpBackStackList).equals(fragmentName)) {
            helpBackStackHashMap.remove(getLastElementFromList(helpBackStackList));
            helpBackStackList.remove(getLastElementFromList(helpBackStackList));
        }

        if (!helpBackStackList.isEmpty()) {
            logger.fine(() -> "Using popBackStack, current key is: " + getLastElementFromList(helpBackStackList));
        } else {
            logger.fine(() -> "helpBackStackList & mBackStackHashMap is empty, no data to show");
        }

        setDrawerOnBackStackCount();
    }

    /**
     * Counts each drawer key found in the map, so the result is 0, 1 or 2 whatever order they were
     * added in.
     */
    private void setDrawerOnBackStackCount() {
        drawerCountOnBackStack = 0;
        if (helpBackStackHashMap.get(fragmentDrawerName + 2) != null) {
            drawerCountOnBackStack++;
        }
        if (helpBackStackHashMap.get(fragmentDrawerName) != null) {
            drawerCountOnBackStack++;
        }
    }

    /**
     * Compares class names with the fragment in content_frame. Returns false for null input, an
     * empty container or any FragmentPolicy_, so a policy fragment can be shown again over itself.
     */
    public boolean equalsCurrentFragment(Fragment fragmentNew) {
        boolean result = false;
        if ((fragmentNew != null) && !(fragmentNew instanceof FragmentPolicy_)) {
            Fragment fragmentStored = mainActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            if (fragmentStored != null) {
                String fragmentName = fragmentNew.getClass().getName();
                String fragmentStoredName = fragmentStored.getClass().getName();
                result = fragmentStoredName.equals(fragmentName);
            }
        }
        return result;
    }

    public Fragment getCurrentFragment() {
        return mainActivity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Pops to the first drawer entry and sets the count to 1, because the second drawer entry
     * above it is discarded.
     */
    private void popBackStackToDrawer() {
        popBackStack(fragmentDrawerName, 0);
        drawerCountOnBackStack = 1;
    }

    /**
     * Pops to the suffixed drawer entry (the drawer name plus the count, normally 2), then
     * recounts from the map.
     */
    private void popBackStackToSecondDrawer() {
        popBackStack(fragmentDrawerName + drawerCountOnBackStack, 0);
        setDrawerOnBackStackCount();
    }

    /**
     * Returns an empty string for an empty list or a null last element, so callers can call equals
     * without a null check.
     */
    public String getLastElementFromList(List<String> myList) {
        String lastElementFromList = "";

        if (!myList.isEmpty()) {
            lastElementFromList = myList.get(myList.size() - 1);
            if (lastElementFromList == null) {
                lastElementFromList = "";
            }
        }
        return lastElementFromList;
    }

    public void setBackPressedListener(BackPressedListener backPressedListener) {
        this.backPressedListener = backPressedListener;
    }

    public int getHelpBackStackListSize() {
        return helpBackStackList.size();
    }

    /**
     * Checks names as stored, so the second drawer is found only under its suffixed name.
     */
    public boolean isFragmentInBackStack(String fragmentName) {
        return helpBackStackHashMap.get(fragmentName) != null;
    }
}
