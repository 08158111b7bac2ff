/*
 * Hosts a three-page tutorial carousel in a ViewPager, with pages supplied by HomeScreenAdapter, a
 * circle indicator, previous and next buttons and a skip link. After the views are bound,
 * initItems builds the adapter, styles and animates the indicator, and registers a page listener.
 * That listener reports tracking screens and events, remembers the selected page in initialPage
 * and hides the skip link on the last page. Button listeners are attached in onResume and removed
 * in onStop, while the app-logo listener is set in onResume and cleared in onPause. Child pages
 * call setBackgroundDuringDestroyView so a snapshot of the page being removed stays behind as the
 * container's background.
 */
package com.valsaro.tuesdays.components.viewpager;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.activities.MainActivity;
import com.valsaro.tuesdays.components.FragmentBean;
import com.valsaro.tuesdays.services.net.PrizeService;
import com.valsaro.tuesdays.services.tracking.TrackingSystem;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

import java.util.List;

import me.relex.circleindicator.CircleIndicator;
import me.relex.circleindicator.Config;

@EFragment(R.layout.fragment_home_view_pager)
public class FragmentHomeViewPager extends FragmentBean {

    @ViewById
    protected TextView tvSkipButton;

    @ViewById
    protected LinearLayout prevPageButton;

    @ViewById
    protected LinearLayout nextPageButton;

    @ViewById
    protected CircleIndicator circleIndicator;

    @ViewById
    protected ViewPager viewPager;

    @ViewById
    protected RelativeLayout viewPagerBar;

    @ViewById
    protected RelativeLayout pagerView;

    /**
     * Created anew on each initItems run with the current goToHowItWorks flag; tvSkipButton uses
     * its page count to find the last page.
     */
    protected HomeScreenAdapter homeScreenAdapter;

    @Bean
    protected TrackingSystem trackingSystem;

    @Bean
    protected PrizeService prizeService;

    @FragmentArg
    protected boolean goToHowItWorks;

    /**
     * Page index applied by initItems. onPageSelected overwrites it on every page change, so when
     * the view is built again the pager returns to the last page shown instead of page 0.
     */
    protected int initialPage = 0;

    private Animation fromBottom;

    private List<Fragment> children;

    /**
     * Draws the given view into a new bitmap.
     *
     * @param toDraw View to be drawn
     * @return Bitmap of the view
     */
    private static Bitmap loadBitmapFromView(View toDraw) {
        // createBitmap rejects a zero width or height, so callers pass only views with a positive
        // size. ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 view needs 8,294,400 bytes.
        Bitmap bitmap = Bitmap.createBitmap(toDraw.getWidth(), toDraw.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        toDraw.layout(0, 0, toDraw.getWidth(), toDraw.getHeight());
        toDraw.draw(canvas);
        return bitmap;
    }

    /**
     * Set position of initial page in view pager
     *
     * @param page page number in view pager
     */
    public void setInitialPage(int page) {
        this.initialPage = page;
    }

    @Override
    public void onDestroy() {
        // The view may never have been bound, so viewPager can be null here; clearing removes the
        // page listener added in initItems.
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        super.onDestroy();
    }

    /**
     * Show next page in view pager
     */
    public void nextPage() {
        // Index 2 is the last of the three pages the adapter reports, so nothing happens there;
        // from page 0 one call moves to page 1.
        if (viewPager.getCurrentItem() < 2) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Show prev page in view pager
     */
    public void prevPage() {
        // Stops at page 0; from page 2 one call moves to page 1.
        if (viewPager.getCurrentItem() > 0) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    @AfterViews
    protected void init() {
        initItems();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The logo listener is installed on each resume and removed in onPause, so it acts only
        // while this fragment is in the foreground.
        if (getMainActivity() != null) {
            getMainActivity().setAppLogoPressedListener(new MainActivity.AppLogoPressedListener() {
                @Override
                public boolean onAppLogoPressed() {
                    // A logo press leaves the carousel only in the how-it-works flow, after the
                    // animation offset is reset to 0; either way the listener returns true,
                    // reporting the press as handled.
                    if (goToHowItWorks) {
                        setAnimationOffset(0);
                        changeHomeScreen().change();
                    }
                    return true;
                }
            });
        }

        // Both buttons act only when the inherited clickTwoButtons exists and its
        // checkClickingTime returns true; otherwise the tap is dropped.
        nextPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                    clickNextPageButton();
                }
            }
        });

        prevPageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickTwoButtons != null && clickTwoButtons.checkClickingTime()) {
                    clickPrevPageButton();
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getMainActivity() != null) {
            getMainActivity().clearAppLogoPressedListener();
        }
    }

    @Override
    public void onStop() {
        // Detaches the listeners set in onResume; the next onResume sets them again.
        nextPageButton.setOnClickListener(null);
        prevPageButton.setOnClickListener(null);
        super.onStop();
    }

    @Click
    protected void tvSkipButton() {
        // Only pages 0 and 1 report a skip event, because the page listener hides the link on page
        // 2.
        switch (viewPager.getCurrentItem()) {
            case 0:
                trackingSystem.reportNewEvent("TutorialCarousel", "SkipLinkClick",
                        "App_Tutorial_Carousel_Evergreen_SkipLinkClick", "Evergreen", null);
                break;
            case 1:
                trackingSystem.reportNewEvent("TutorialCarousel", "SkipLinkClick",
                        "App_Tutorial Carousel_Prize_SkipLinkClick", "Prize", null);
                break;
            default:
                //not needed
                break;
        }
        // Jumps to the last page, index 2 given the adapter's count of 3, after reporting the
        // tracking event above.
        viewPager.setCurrentItem(homeScreenAdapter.getCount() - 1);
    }

    /**
     * The UI-thread annotation makes page changes started from the button listeners reach the
     * ViewPager on the main thread.
     */
    @UiThread
    protected void clickPrevPageButton() {
        prevPage();
    }

    @UiThread
    protected void clickNextPageButton() {
        nextPage();
    }

    private void initItems() {

        // In the how-it-works flow the indicator's slide-in starts 500 ms late; otherwise it
        // starts at once. The value becomes fromBottom's start offset below.
        if (goToHowItWorks) {
            setAnimationOffset(500);
        } else {
            setAnimationOffset(0);
        }
        // Hidden until its animation is attached, then shown so that it appears through that
        // animation.
        circleIndicator.setVisibility(View.INVISIBLE);
        getMainActivity().setAppLogoVisible(View.VISIBLE);
        // Reports the carousel screen and then its first page, because selecting page 0 while the
        // pager already sits on it produces no page-selected callback.
        trackingSystem.setScreen("TutorialCarousel");
        trackingSystem.setScreen("TutorialCarouselEvergreen");
        // Dot size and spacing come from dimension resources rounded to whole pixels.
        circleIndicator.initialize(new Config.Builder()
                .width(Math.round(getResources().getDimension(R.dimen.dimens14)))
                .height(Math.round(getResources().getDimension(R.dimen.dimens14)))
                .margin(Math.round(getResources().getDimension(R.dimen.dimens10)))
                .drawable(R.drawable.viewpagereelectric_shape)               // background of active page
                .drawableUnselected(R.drawable.viewpagerelectric_border)     // background of non active pages
                .build());

        fromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.anim_from_button_short);
        fromBottom.setStartOffset(animationOffset);
        circleIndicator.setAnimation(fromBottom);
        circleIndicator.setVisibility(View.VISIBLE);

        homeScreenAdapter = new HomeScreenAdapter(getChildFragmentManager(), goToHowItWorks);
        viewPager.setAdapter(homeScreenAdapter);
        // One page is kept on each side of the current one. Moving from page 1 to page 2 therefore
        // removes page 0's view, which runs that page's onDestroyView.
        viewPager.setOffscreenPageLimit(1);
        children = getChildFragmentManager().getFragments();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (tvSkipButton != null) {
                    // The skip link shows only on pages 0 and 1. During a drag, position is the
                    // leftmost visible page, so the link reappears as soon as a drag back from
                    // page 2 begins.
                    tvSkipButton.setVisibility(position < 2 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Stores the page so that a rebuilt view returns to it.
                setInitialPage(position);

                // Each page change reports a screen name and a carousel-tracking event for the
                // page that became current.
                switch (position) {
                    case 0:
                        trackingSystem.setScreen("TutorialCarouselEvergreen");
                        trackingSystem.reportNewEvent("TutorialCarousel", "CarouselTracking",
                                "App_Tutorial Carousel_Tutorial_CarouselTracking", "Tutorial", null);
                        break;
                    case 1:
                        trackingSystem.setScreen("TutorialCarouselPrize");
                        trackingSystem.reportNewEvent("TutorialCarousel", "CarouselTracking",
                                "App_Tutorial Carousel_Tutorial_CarouselTracking", "Tutorial", null);
                        break;
                    case 2:
                        trackingSystem.setScreen("TutorialCarouselCTA");
                        trackingSystem.reportNewEvent("TutorialCarousel", "CarouselTracking",
                                "App_Tutorial Carousel_Evergreen_CarouselTracking", "Evergreen", null);
                        break;
                    case 3:
                        trackingSystem.reportNewEvent("TutorialCarousel", "CarouselTracking",
                                "App_Tutorial Carousel_Prize_CarouselTracking", "Prize", null);
                        break;
                    default:
                        //not needed
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The tracking listener is registered before setCurrentItem, so a move to a non-zero
        // initialPage is reported as a page selection.
        circleIndicator.setViewPager(viewPager);
        viewPager.setCurrentItem(initialPage);

        viewPagerBar.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_from_down_long));
    }

    public void setBackgroundDuringDestroyView(View view) {
        // A child page calls this from its onDestroyView while it is the current page, after
        // checking that its view has a positive size, which the bitmap requires. The snapshot
        // becomes pagerView's background, so the page's image stays in place after its view is
        // gone.
        Bitmap screenshot = loadBitmapFromView(view);
        BitmapDrawable bd = new BitmapDrawable(getMainActivity().getResources(), screenshot);
        pagerView.setBackground(bd);
    }

}
