/*
 * Shows a flippable card: a FrameLayout that inflates a horizontal- or vertical-image card layout,
 * chosen by a styled attribute, and offers setters that fill a front face (title, circular image,
 * partner image, description, expiry, status, legal text) and a reverse face (details, expiry).
 * The more-info links flip the card to the reverse with a one-second Y rotation, and the close
 * button flips it back, while cardAnimation swings the whole card in or out by 90 degrees.
 * setCardContent loads CMS content for a MyStuffItem, starts two Picasso image loads sharing one
 * callback, and counts their results so the caller hears one outcome after the second result.
 * releaseViews drops view references, and any running animator cancels itself when it sees them
 * null.
 */
package com.valsaro.tuesdays.components;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.HtmlMarkers.HtmlTagHandler;
import com.valsaro.tuesdays.components.clickHandling.ClickTwoButtons_;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.fragments.mystuff.MyStuffItem;
import com.valsaro.tuesdays.prizelogic.model.StatusEnumResponse;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.FailureCallback;
import com.valsaro.tuesdays.services.SuccessCallback;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;

public class CardView extends FrameLayout {
    /**
     * Moves from NOT_INITIALIZE to INITIALIZE on the first setCardContent call, and to
     * COMPLETE_INITIALIZE only after CMS content was applied while the card was shown; once
     * complete, later calls skip the reload and report success at once.
     */
    private CardStatus cardStatus;

    private enum CardStatus {
        NOT_INITIALIZE,
        INITIALIZE,
        COMPLETE_INITIALIZE
    }

    /**
     * Picks the flip direction in actionRotateCard: FRONT turns the front away to reveal the
     * reverse, and REVERSE turns the reverse away to bring the front back.
     */
    enum CARD_SIDE {
        FRONT,
        REVERSE
    }

    /**
     * Picasso callback shared by both image loads in setCardContent, so each load's result goes
     * through the same counter; it is rebuilt on each initializing call.
     */
    private Callback callback;
    private boolean useHorizontalImagesLayout;

    /**
     * True for the length of a flip; the more-info links ignore clicks while it is set, so a
     * second flip cannot start midway through the first.
     */
    private boolean isInAnimation;
    private String cardViewContentKiey;
    /**
     * Kept per instance, so each CardView counts only its own image loads. It is reset to 0 each
     * time this card's CMS content loads.
     */
    private int numberOfImageLoaded;

    public String getCardViewContentKey() {
        return cardViewContentKiey;
    }

    public void setCardViewContentKey(String cardViewContentKey) {
        this.cardViewContentKiey = cardViewContentKey;
    }

    /**
     * Sets the same rotationY property on the main layout that cardAnimation drives, so it can
     * place the card at a chosen starting angle.
     */
    public void setCardViewAngle(int cardAngle) {
        mainLayout.setRotationY(cardAngle);
    }

    /**
     * Clears container children and nulls every view reference, the listener and the Picasso
     * callback. Running animators check mainLayout or front/reverse on each frame and cancel
     * themselves once these are null. The setters dereference these fields directly, so call this
     * only when the card will not be used again.
     */
    public void releaseViews() {
        if (header != null) {
            header.removeAllViews();
            header = null;
        }
        if (linearCardUsed != null) {
            linearCardUsed.removeAllViews();
            linearCardUsed = null;
        }
        if (content != null) {
            content.removeAllViews();
            content = null;
        }
        if (contentUsed != null) {
            contentUsed.removeAllViews();
            contentUsed = null;
        }
        if (image != null) {
            image = null;
        }
        if (moreInfo != null) {
            moreInfo = null;
        }
        if (topTitleTextView != null) {
            topTitleTextView = null;
        }
        if (bottomTitleTextView != null) {
            bottomTitleTextView = null;
        }
        if (contentTextView != null) {
            contentTextView = null;
        }
        if (expiredTextView != null) {
            expiredTextView = null;
        }
        if (statusTextView != null) {
            statusTextView = null;
        }
        if (moreInfoUsed != null) {
            moreInfoUsed = null;
        }
        if (reverse != null) {
            reverse.removeAllViews();
            reverse = null;
        }
        if (redeemNumberTextView != null) {
            redeemNumberTextView = null;
        }
        if (redeemTextView != null) {
            redeemTextView = null;
        }
        if (legalTextView != null) {
            legalTextView = null;
        }
        if (mainLayout != null) {
            mainLayout.removeAllViews();
            mainLayout = null;
        }
        if (reverseDate != null) {
            reverseDate = null;
        }
        if (reverseContent != null) {
            reverseContent = null;
        }
        if (front != null) {
            front.removeAllViews();
            front = null;
        }
        if (descriptionView != null) {
            descriptionView = null;
        }
        if (imPartnerImage != null) {
            imPartnerImage = null;
        }
        if (moreInfoListener != null) {
            moreInfoListener = null;
        }
        if (callback != null) {
            callback = null;
        }

    }

    /**
     * Notified when a flip toward the reverse side finishes, not when the link is tapped.
     */
    public interface MoreInfoListener {
        void onMoreInfoClicked();
    }

    private RelativeLayout front;
    private LinearLayout reverse;

    private CircularImageView image;
    private TextView moreInfo;
    private FrameLayout mainLayout;
    private TextView moreInfoUsed;
    
    private TextView topTitleTextView;
    private TextView bottomTitleTextView;

    private TextView contentTextView;

    private TextView expiredTextView;

    private TextView statusTextView;

    private View descriptionView;

    private ImageView imPartnerImage;
    private LinearLayout header;
    private LinearLayout content;
    private RelativeLayout contentUsed;
    private LinearLayout linearCardUsed;

    private TextView reverseDate;
    private TextView reverseContent;

    private MoreInfoListener moreInfoListener;

    private Context context;
    private TextView redeemNumberTextView;
    private TextView redeemTextView;
    private TextView legalTextView;

    /**
     * Built from code with no attributes, so setupView falls back to the vertical layout and no
     * circular drawable.
     */
    public CardView(Context context) {
        super(context);
        this.context = context;
        setupView(null);
    }

    /**
     * Inflated from XML; the attributes pick the layout and the initial circular drawable.
     */
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setupView(attrs);
    }

    /**
     * Has to run before any setter, because it inflates the layout and fills every view field the
     * setters use.
     */
    private void setupView(AttributeSet attrs) {
        TrackingSystem_.getInstance_(getContext()).setScreen("PrizeDetails");
        // With attrs null the defaults apply: useHorizontalImagesLayout is false and the drawable
        // is null.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CardView, 0, 0);
        useHorizontalImagesLayout = a.getBoolean(R.styleable.CardView_useHorizontalImagesLayout, false);
        Drawable drawable;
        try {
            drawable = a.getDrawable(R.styleable.CardView_circular_drawable);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the drawable throws; the
            // boolean was already read before the try.
            a.recycle();
        }
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        int layoutId = R.layout.view_card_horizontal_images_layout;
        if (!useHorizontalImagesLayout) {
            layoutId = R.layout.view_card_vertical_images_layout;
        }

        // Attached to this view, so the findViewById calls below can reach the inflated children.
        inflater.inflate(layoutId, this, true);
        // description content, added later by setCardContent or setCardUsedContent
        descriptionView = (View) inflater.inflate(R.layout.view_card_description_content, null, false);
        // These five are looked up on descriptionView because it is not yet in this view's
        // hierarchy; the remaining lookups search the inflated card.
        bottomTitleTextView = (TextView) descriptionView.findViewById(R.id.view_card_default_title);
        contentTextView = (TextView) descriptionView.findViewById(R.id.view_card_default_content);
        expiredTextView = (TextView) descriptionView.findViewById(R.id.view_card_default_expired);
        statusTextView = (TextView) descriptionView.findViewById(R.id.view_card_default_status);
        legalTextView = (TextView) descriptionView.findViewById(R.id.view_card_legal);
        redeemNumberTextView = (TextView) findViewById(R.id.card_view_redeem_number_tv);
        redeemTextView = (TextView) findViewById(R.id.card_view_redeem_text_tv);
        topTitleTextView = (TextView) findViewById(R.id.card_view_top_title);
        linearCardUsed = (LinearLayout) findViewById(R.id.card_view_used);
        header = (LinearLayout) findViewById(R.id.card_view_header);
        content = (LinearLayout) findViewById(R.id.card_view_content);
        contentUsed = (RelativeLayout) findViewById(R.id.card_view_content_used);
        image = (CircularImageView) findViewById(R.id.card_view_image);
        moreInfo = (TextView) findViewById(R.id.card_view_more_info);
        moreInfoUsed = (TextView) findViewById(R.id.card_view_more_info_used);
        reverse = (LinearLayout) findViewById(R.id.card_view_revers);
        front = (RelativeLayout) findViewById(R.id.card_view_main_view);
        reverseContent = (TextView) findViewById(R.id.card_view_revers_content);
        reverseDate = (TextView) findViewById(R.id.card_view_revers_exp_date);
        final ImageView reverseClose = (ImageView) findViewById(R.id.card_view_reverse_close);
        imPartnerImage = (ImageView) findViewById(R.id.card_view_image_partner_image);
        mainLayout = (FrameLayout) findViewById(R.id.card_view_main_layout);

        // Camera distance scaled by density, e.g. density 3 gives 30000, so the Y rotations of the
        // flip keep a mild perspective instead of stretching toward the viewer near 90 degrees.
        final float scale = getResources().getDisplayMetrics().density;
        front.setCameraDistance(10000 * scale);
        reverse.setCameraDistance(10000 * scale);
        mainLayout.setCameraDistance(10000 * scale);

        // Since && binds tighter than ||, this reads (API 17+ and navigation bar present) or
        // (below API 17 and no back key); in either case the circular image shrinks to the smaller
        // dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && MainActivityProvider_.getInstance_(getContext()).getMainActivity().isNavBarPresent() || Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && !MainActivityProvider_.getInstance_(getContext()).getMainActivity().hasBackKey()) {
            image.getLayoutParams().width = (int) getResources().getDimension(R.dimen.circular_drawable_smaller_size);
            image.getLayoutParams().height = (int) getResources().getDimension(R.dimen.circular_drawable_smaller_size);
        }

        // One link handler is shared by the reverse details and the legal text; custom links do
        // nothing, and only links containing "http" open.
        final KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(getContext());
        kyobiLinkMovementMethod.setOnKyobiLinkListener(new OnKyobiLinkListener() {
            @Override
            public void onKyobiLink(String link) {

            }

            @Override
            public void onNormalLink(String link) {
                if (link.contains("http")) {
                    Intent intentWeb = new Intent(Intent.ACTION_VIEW);
                    // NEW_TASK lets the viewer start even when the stored context is not an
                    // activity.
                    intentWeb.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentWeb.setData(Uri.parse(link));
                    if (context != null)
                        context.startActivity(intentWeb);
                }
            }
        });

        reverseContent.setMovementMethod(kyobiLinkMovementMethod);
        legalTextView.setMovementMethod(kyobiLinkMovementMethod);
        // The reverse starts hidden, and the more-info link stays hidden until setMoreInfoListener
        // is called.
        reverse.setVisibility(GONE);
        setImage(drawable);
        moreInfo.setVisibility(GONE);
        // The CMS string is rendered as HTML so markup in it shows as styled text on both
        // more-info links.
        moreInfo.setText(Html.fromHtml(String.format(context.getString(R.string.general_cms_text_card_view_more_info))));
        moreInfoUsed.setText(Html.fromHtml(String.format(context.getString(R.string.general_cms_text_card_view_more_info))));

        // Click handlers are attached only at runtime, not in the layout editor preview.
        if (!isInEditMode()) {
            moreInfo.setOnClickListener((view) -> {
                if (!isInAnimation)
                    actionRotateCard(CARD_SIDE.FRONT);
            });

            moreInfoUsed.setOnClickListener((view) -> {
                if (!isInAnimation)
                    actionRotateCard(CARD_SIDE.FRONT);
            });

            reverseClose.setOnClickListener((view) -> {
                // The close action runs only when checkClickingTime returns true; it then records
                // a tracking event tagged with this card's content key before flipping back.
                if (ClickTwoButtons_.getInstance_(context).checkClickingTime()) {
                    TrackingSystem_.getInstance_(getContext()).reportNewEvent("PrizeDetails", "CloseWindowClick", "App_PrizeDetails_PrizeId_CloseWindowClick", "PrizeId", getCardViewContentKey());
                    actionRotateCard(CARD_SIDE.REVERSE);
                }
            });
        }

        // Set last, so a card is marked NOT_INITIALIZE only after all views are in place.
        cardStatus = CardStatus.NOT_INITIALIZE;
    }

    /**
     * Replaces the content block's weight in its LinearLayout parent; toggling visibility makes it
     * lay out again with the new weight, and it always ends VISIBLE.
     */
    private void setContentLayoutWeight(float weight) {
        LinearLayout.LayoutParams contentViewParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        contentViewParams.weight = weight;
        content.setLayoutParams(contentViewParams);
        content.setVisibility(GONE);
        content.setVisibility(VISIBLE);
    }

    public enum CardAnimation {
        START,
        STOP
    }

    /**
     * Runs for 600 ms with the view disabled. START turns the main layout from -90 to 0 degrees,
     * e.g. progress 0.5 gives -45; STOP turns it from 0 to 90. The callback must be non-null,
     * since onAnimationEnd calls it unconditionally.
     */
    public void cardAnimation(CardAnimation startStopAnimation, final SuccessCallback callback) {
        final ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(600);
        va.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {
                setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                setEnabled(true);
                callback.success(true);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        va.addUpdateListener((animation) -> {
            // check if null because listeners should be removed in on release view
            if (mainLayout == null) {
                // Cancelling a ValueAnimator still runs onAnimationEnd, so the view is re-enabled
                // and the callback still fires after releaseViews.
                va.cancel();
                return;
            }
            final float progress = (float) animation.getAnimatedValue();
            if (startStopAnimation == CardAnimation.START) {
                mainLayout.setRotationY((progress - 1) * 90);
            } else {
                mainLayout.setRotationY((progress) * 90);
            }
        });
        va.start();
    }

    /**
     * Flips over 1000 ms, swapping visibility at the halfway point. For FRONT, the front turns 0
     * to 90 degrees up to progress 0.5; past it, the reverse is shown at 180 + 180 * progress,
     * e.g. 0.75 gives 315 and 1 gives 360, i.e. facing the viewer. REVERSE runs the mirror path.
     */
    private void actionRotateCard(final CARD_SIDE side) {
        final ValueAnimator va = ValueAnimator.ofFloat(0, 1);
        va.setDuration(1000);
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                isInAnimation = true;
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                isInAnimation = false;
                // The listener fires only after a flip to the reverse, and only if set; a flip
                // cancelled after releaseViews finds it null.
                if (moreInfoListener != null && side == CARD_SIDE.FRONT)
                    moreInfoListener.onMoreInfoClicked();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        va.addUpdateListener((animation) -> {
            // After releaseViews these are null, so the animation cancels itself instead of
            // touching them.
            if (front == null || reverse == null) {
                va.cancel();
                return;
            }
            float progress = (float) animation.getAnimatedValue();
            if (side == CARD_SIDE.FRONT) {
                if (progress > 0.5) {
                    //hide front reshow reverse
                    if (front.getVisibility() == VISIBLE) {
                        reverse.setVisibility(VISIBLE);
                        front.setVisibility(GONE);
                    }
                    reverse.setRotationY(180 + (180 * progress));
                } else {
                    front.setRotationY((180 * progress));
                }
            } else {
                // REVERSE: the reverse turns 0 to -90 up to 0.5; the first frame past 0.5 only
                // swaps visibility, and later frames turn the front by (progress - 1) * -180, e.g.
                // 0.75 gives 45 and 1 gives 0.
                if (progress > 0.5) {
                    if (reverse.getVisibility() == VISIBLE) {
                        front.setVisibility(VISIBLE);
                        reverse.setVisibility(GONE);
                    } else {
                        front.setRotationY(((progress - 1) * -180));
                    }
                } else {
                    reverse.setRotationY(-180 * progress);
                }
            }
        });
        va.start();
    }

    /**
     * Shows the used-card section and shrinks the content block to weight 0.3.
     */
    public void setLinearCardUsed() {
        linearCardUsed.setVisibility(VISIBLE);
        setContentLayoutWeight(0.3f);
    }

    public void setReverseExpirationDate(String formattedDate) {
        reverseDate.setText(formattedDate);
    }

    @SuppressWarnings("deprecation")
    public void setReverseContent(String content) {
        // Renders the text as HTML; setCardContent fills the same view from the CMS instead.
        reverseContent.setText(Html.fromHtml(content));
    }

    /**
     * Each call appends another view, so repeated calls stack header views rather than replacing
     * them.
     */
    public void setHeader(View view) {
        header.addView(view);
    }

    /**
     * Builds a centered white header label in the tiny font size, given in pixels because
     * getDimension already returns pixels.
     */
    public void setHeader(String headerTitle) {
        TextView tv = new TextView(context);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.general_font_tiny));
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(getResources().getColor((R.color.general_white)));
        tv.setText(headerTitle);
        header.addView(tv);
    }

    /**
     * Writes the CMS title into the top or bottom title view, matching the inflated layout; if the
     * card is not shown when the content arrives, nothing changes.
     */
    public void setTitle(String contentKey, String resourceId) {
        Cms.with(getContext(), contentKey).onLoad(cms -> {
            if (isShown()) {
                if (useHorizontalImagesLayout) {
                    cms.applyText(topTitleTextView, context.getString(R.string.cms_prize_card_title), "");
                    topTitleTextView.setVisibility(VISIBLE);
                } else {
                    cms.applyText(bottomTitleTextView, context.getString(R.string.cms_prize_card_title), "");
                    bottomTitleTextView.setVisibility(VISIBLE);
                }
            }
        }).load();
    }

    public void setRedeemDescriptionAndNumber(String description) {
        // A null or empty description leaves the view hidden; HtmlTagHandler is called for tags
        // the built-in HTML parser does not handle.
        if (redeemTextView != null && !TextUtils.isEmpty(description)) {
            redeemTextView.setText(Html.fromHtml(description, null, new HtmlTagHandler()));
            redeemTextView.setVisibility(VISIBLE);
        }
    }

    public void setLegal(String legal) {
        // Only non-empty legal text is shown, and showing it also shrinks the content block to
        // weight 0.3.
        if (legalTextView != null && !TextUtils.isEmpty(legal)) {
            legalTextView.setVisibility(VISIBLE);
            legalTextView.setText(Html.fromHtml(legal));
            setContentLayoutWeight(0.3f);
        }

    }

    /**
     * Sets the plain title on whichever title view belongs to the inflated layout.
     */
    public void setTitle(String title) {
        if (useHorizontalImagesLayout) {
            topTitleTextView.setText(title);
            topTitleTextView.setVisibility(VISIBLE);
        } else {
            bottomTitleTextView.setText(title);
            bottomTitleTextView.setVisibility(VISIBLE);
        }
    }

    public void setCardContent() {
        // The parent check keeps the description from being added twice; adding a view that
        // already has a parent throws IllegalStateException.
        if (descriptionView.getParent() == null) {
            content.addView(descriptionView);
        }
    }

    public void setCardUsedContent() {
        // The gray styling is applied only when the description is first attached here; if
        // setCardContent attached it earlier, this call does nothing.
        if (descriptionView.getParent() == null) {
            contentUsed.addView(descriptionView);
            bottomTitleTextView.setTextColor(Color.GRAY);
            expiredTextView.setTextColor(Color.GRAY);
            legalTextView.setTextColor(Color.GRAY);
        }
    }

    public void setExpiredDate(String date) {
        if (!TextUtils.isEmpty(date)) {
            expiredTextView.setVisibility(VISIBLE);
            expiredTextView.setText(date);
        }
    }

    /**
     * The status must be non-null, since it is compared to the pending string to switch to the
     * pending style.
     */
    public void setStatus(String status) {
        statusTextView.setVisibility(VISIBLE);
        statusTextView.setText(status);
        if (status.equals(context.getString(R.string.card_view_status_pending))) {
            setPendingStatus();
        }
    }

    /**
     * Fills the card from the CMS entry for the item's content key. Success or failure is reported
     * through the counters once the second image result arrives; a CMS error reports failure
     * directly. If the card is not shown when content arrives, neither callback fires and the
     * status stays INITIALIZE, so a later call loads again.
     */
    public void setCardContent(MyStuffItem myStuffItem, String expDate, SuccessCallback successCallback, FailureCallback failureCallback) {
        if (cardStatus == CardStatus.NOT_INITIALIZE) {
            cardStatus = CardStatus.INITIALIZE;
        }
        if (cardStatus == CardStatus.INITIALIZE) {
            setReverseExpirationDate(expDate);
            // Expiry text is plain unless the item is a PRIZE or IW with status GETIT, in which
            // case the "will be added soon" note is appended.
            if (!((myStuffItem.getType() == TypeEnumResponse.PRIZE || myStuffItem.getType() == TypeEnumResponse.IW) && myStuffItem.getStatus() == StatusEnumResponse.GETIT)) {
                setExpiredDate(expDate);
            } else {
                setExpiredDate(expDate + " " + context.getString(R.string.my_stuff_redeem_description_will_be_added_soon));
            }
            callback = new Callback() {

                @Override
                public void onSuccess() {
                    counterSuccess(successCallback);
                }

                @Override
                public void onError() {
                    counterFailure(failureCallback);
                }
            };
            Cms.with(getContext(), myStuffItem.getContentKey()).onLoad(cms -> {
                // Reset before either image result arrives, so the count covers only this load's
                // two results.
                numberOfImageLoaded = 0;
                if (isShown()) {
                    String title = cms.getTextWithoutHtmlTags(context.getString(R.string.cms_prize_card_title), "");
                    title = Cms.removeHtmlTags(title);
                    setTitle(title);
                    // With no content key the bundled image is loaded instead of a CMS image, and
                    // its result still goes through the shared callback.
                    if (TextUtils.isEmpty(myStuffItem.getContentKey())) {
                        Picasso.with(context).load(R.drawable.kyobi_image).fit().centerInside().into(image, callback);
                    } else {
                        String imageUrl = cms.getImagePath(context.getString(R.string.cms_prize_card_main_image), "");
                        // A missing main image URL counts as one failed result, so the counter
                        // still reaches its second result.
                        if (!imageUrl.isEmpty()) {
                            Picasso.with(KyobiApp.getContext()).load(imageUrl).fit().centerInside().into(image, callback);
                        } else {
                            counterFailure(failureCallback);
                        }
                    }

                    String imagePartnerUrl = cms.getImagePath(context.getString(R.string.cms_prize_card_prize_partner_image), "");
                    if (!imagePartnerUrl.isEmpty()) {
                        Picasso.with(KyobiApp.getContext()).load(imagePartnerUrl).fit().centerInside().into(imPartnerImage, callback);
                    } else {
                        counterFailure(failureCallback);
                    }


                    cms.applyText(reverseContent, context.getString(R.string.cms_prize_card_reverse_details), "");

                    String legalText = cms.getTextWithoutHtmlTags(context.getString(R.string.cms_prize_card_details), "");
                    legalText = Cms.removeHtmlTags(legalText);
                    setLegal(legalText);
                    // Marked complete only here, after the content has been applied while the card
                    // was shown.
                    cardStatus = CardStatus.COMPLETE_INITIALIZE;
                }

            }).onError(cmsError -> failureCallback.failure("no cms content")).load();
        } else {
            // An already complete card skips the reload and reports success straight away.
            successCallback.success("ok");
        }
    }

    /**
     * Only the second result triggers a callback, and that result decides which one. E.g. main
     * image succeeds (count 0 to 1), then partner fails: failure("not_ok") is sent and success is
     * never sent.
     */
    private void counterSuccess(SuccessCallback successCallback) {
        if (numberOfImageLoaded < 1) {
            numberOfImageLoaded++;
        } else {
            successCallback.success("ok");
        }
    }

    /**
     * Mirror of counterSuccess: a failure arriving second reports failure, and one arriving first
     * only raises the count. E.g. main image URL missing, then partner loads: success("ok").
     */
    private void counterFailure(FailureCallback failureCallback) {
        if (numberOfImageLoaded < 1) {
            numberOfImageLoaded++;
        } else {
            failureCallback.failure("not_ok");
        }
    }

    public void setPendingStatus() {
        //noinspection deprecation
        statusTextView.setTextAppearance(context, R.style.card_view_default_status_pending);
    }

    /**
     * Loads the partner image from the CMS using defaultImageKey as the fallback entry; an empty
     * resolved path leaves the current image.
     */
    public void setImPartnerImage(String cmsKey, int imageKey, int defaultImageKey) {
        Cms.with(getContext(), cmsKey).onLoad(cms -> {
            String imageUrl = cms.getImagePath(context.getString(imageKey), context.getString(defaultImageKey));
            if (!imageUrl.isEmpty()) {
                Picasso.with(KyobiApp.getContext()).load(imageUrl).fit().centerInside().into(imPartnerImage);
            }
        }).load();
    }

    public ImageView getImPartnerImage() {
        return imPartnerImage;
    }

    public void setImPartnerImage(Bitmap partnerBitmap) {
        // A null bitmap falls back to the bundled drawable, so the partner image is never left
        // blank by this call.
        if (partnerBitmap != null) {
            imPartnerImage.setImageBitmap(partnerBitmap);
        } else {
            imPartnerImage.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.kyobi_body));
        }
    }

    public void setContextText(SpannableString text) {
        // Empty or null text leaves the view hidden; the standard LinkMovementMethod makes spans
        // in the text clickable.
        if (!TextUtils.isEmpty(text)) {
            contentTextView.setVisibility(VISIBLE);
            contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            contentTextView.setText(text);
        }
    }

    public void setImage(Drawable drawable) {
        image.setImageDrawable(drawable);
    }

    public CircularImageView getImage() {
        return image;
    }

    /**
     * A null bitmap falls back to the bundled card image.
     */
    public void setImage(Bitmap bitmap) {
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        } else {
            image.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.kyobi_image));
        }
    }

    public void setImageUrl(String contentKey, int resourceId) {
        // An empty or null key loads the bundled image; otherwise the CMS image is applied with
        // the bundled image as fallback.
        if (TextUtils.isEmpty(contentKey)) {
            Picasso.with(context).load(R.drawable.kyobi_image).into(image);
        } else {
            Cms.with(context, contentKey).onLoad(cms -> cms.applyImage(image, resourceId, R.drawable.kyobi_image)).load();
        }
    }

    /**
     * Setting the listener also reveals the more-info link, even when the listener is null; the
     * link then still flips the card.
     */
    public void setMoreInfoListener(MoreInfoListener moreInfoListener) {
        this.moreInfoListener = moreInfoListener;
        moreInfo.setVisibility(VISIBLE);
    }
}
