/*
 * Represents one row of a parallax prize list. createView inflates the row, binds the title, small
 * text, background image and two HTML long-text blocks, and wires taps: the first block ends in a
 * "more" link and the second in a "less" link. Expanding reveals the second block and reports the
 * measured expanded height to an OnSizeChangeListener; collapsing hides it and reports 0.
 * animationUpdate cross-fades the collapsed header into the expanded header as progress moves
 * between 0 and 1, while prepareExpandView and prepareCollapseView snap the row to either end
 * state. The view fields and context are assigned only in createView, so the view-handling methods
 * depend on it having run first.
 */
package com.valsaro.tuesdays.components.parallaxlistview;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.valsaro.tuesdays.R;
import com.valsaro.tuesdays.components.HtmlMarkers.HtmlTagHandler;
import com.valsaro.tuesdays.components.HtmlMarkers.HtmlUtils;
import com.valsaro.tuesdays.components.KyobiApp_;
import com.valsaro.tuesdays.components.OnViewChangedObservator;
import com.valsaro.tuesdays.components.clickHandling.KyobiLinkMovementMethod;
import com.valsaro.tuesdays.components.clickHandling.OnKyobiLinkListener;
import com.valsaro.tuesdays.components.cms.Cms;
import com.valsaro.tuesdays.components.textview.LinkifyParallaxMoreTextView;
import com.valsaro.tuesdays.prizelogic.model.TypeEnumResponse;
import com.valsaro.tuesdays.services.tracking.TrackingSystem_;
import com.valsaro.tuesdays.utils.UIUtils;

@SuppressWarnings("WeakerAccess")
public class Item extends ParallaxListViewItem {

    @SuppressWarnings("WeakerAccess")
    public interface OnRulesClickedListener {
        void onRulesClicked();
    }

    /**
     * Link labels read from resources in createView. injectStringToHTML appends moreText to long
     * text 1 and lessText to long text 2.
     */
    private String moreText;
    private String lessText;
    /**
     * Measured height of the measuring layout plus long text 1, recomputed by each
     * setLongText2Params call.
     */
    private int lessViewSize;

    private OnSizeChangeListener onSizeChangeListener;
    private OnUpdateListener onUpdateListener;
    private OnRulesClickedListener onRulesClickedListener;

    private String title;
    private String subTitle;
    private String smallText;
    private String smallImage;
    private String bigImage;
    private String status;
    /**
     * Each is stored through its setter, so HtmlUtils.removePTags has been applied. createView
     * rewrites both once more after normalizing them.
     */
    private String longText1;
    private String longText2;
    private String contentKey;
    private String partnerLogo;
    private int position;
    private Context context;

    /**
     * HTML shown in the "you could win" headline for rows whose status is not "exclusive".
     */
    private String headContent;

    private View imageViewRowShadow;
    private View imageViewRowGradient;

    private View view;

    private ImageView ivRowBackground;
    private ImageView imageViewExclusiveGiftInTitle;
    private TextView tvSmallText;

    private LinearLayout linearLayoutExpandView;
    private RelativeLayout linearLayoutSmallView;
    private TextView textViewPrizeScreenSubTitle;
    private ImageView imageViewPrizeScreenGiftIcon;
    private TextView textViewPrizeScreenTitle;
    private LinkifyParallaxMoreTextView textViewPrizeScreenLongText1;
    private LinkifyParallaxMoreTextView textViewPrizeScreenLongText2;
    private LinearLayout linearLayoutPrizeScreenLongText2AndLess;
    private LinearLayout layoutToCalculateLessLayoutSize;
    private TextView textViewPrizeScreenRulesLink;
    private TextView calculateOfficialRules;
    private TextView tvYouCouldWin;
    /**
     * Scratch view: createView renders each long text into it and reads it back as HTML,
     * normalizing the text before links are appended.
     */
    private TextView calculateLongText;
    private View divider;

    private TypeEnumResponse type;

    /**
     * The long texts go through their setters, so removePTags is applied from construction onward.
     */
    public Item(String mTitle, String smallText, String bigImage, String status, String largeText1, String largeText2, String smallImage, String contentKey, String partnerLogo, TypeEnumResponse type, String headContent, int position) {
        super();
        this.title = mTitle;
        this.smallText = smallText;
        this.bigImage = bigImage;
        this.status = status;
        setLongText1(largeText1);
        setLongText2(largeText2);
        this.smallImage = smallImage;
        this.contentKey = contentKey;
        this.partnerLogo = partnerLogo;
        this.type = type;
        this.headContent = headContent;
        this.position=position;
    }

    public View createView(final Context ctx) {

        view = new View(ctx);
        this.context = ctx;

        final LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(2130968726, null);

        tvSmallText = (TextView) view.findViewById(R.id.textViewPrizeScreenSmalltext);
        textViewPrizeScreenSubTitle = (TextView) view.findViewById(R.id.textViewPrizeScreenSubTitle);
        ivRowBackground = (ImageView) view.findViewById(R.id.imageViewRowBackground);
        imageViewRowShadow = view.findViewById(R.id.imageViewRowShadow);
        imageViewRowGradient = view.findViewById(R.id.imageViewRowGradient);
        imageViewPrizeScreenGiftIcon = (ImageView) view.findViewById(R.id.imageViewPrizeScreenGifticon);

        tvSmallText.setText(Html.fromHtml(Cms.validateHtmlText(getSmallText()), null, new HtmlTagHandler()));
        linearLayoutExpandView = (LinearLayout) view.findViewById(R.id.linearLayoutExpandView);
        textViewPrizeScreenTitle = (TextView) view.findViewById(R.id.textViewPrizeScreenTitle);
        textViewPrizeScreenLongText1 = (LinkifyParallaxMoreTextView) view.findViewById(R.id.textViewPrizeScreenLongTest1);
        textViewPrizeScreenLongText2 = (LinkifyParallaxMoreTextView) view.findViewById(R.id.textViewPrizeScreenLongTest2);
        textViewPrizeScreenRulesLink = (TextView) view.findViewById(R.id.textViewPrizeScreenRulesLink);
        calculateOfficialRules = (TextView) view.findViewById(R.id.calculateOfficialRules);
        layoutToCalculateLessLayoutSize = (LinearLayout) view.findViewById(R.id.layoutToCalculateLessLayoutSize);
        // Posted so measuring happens after layout. Before layout the parent width is 0, and
        // matchParentWidthSpec would fall back to an unconstrained width.
        layoutToCalculateLessLayoutSize.post(this::setLongText2Params);
        linearLayoutSmallView = (RelativeLayout) view.findViewById(R.id.linearLayoutSmallView);
        linearLayoutPrizeScreenLongText2AndLess = (LinearLayout) view.findViewById(R.id.linearLayoutPrizeScreenLongText2AndLess);
        linearLayoutExpandView.getMeasuredHeight();
        divider = view.findViewById(R.id.divider);
        tvYouCouldWin = (TextView) view.findViewById(R.id.tvYouCouldWin);
        imageViewExclusiveGiftInTitle = (ImageView) view.findViewById(R.id.imageViewExclusiveGiftInTitle);
        calculateLongText = (TextView) view.findViewById(R.id.calculateLongText);

        // The background is loaded only for a non-empty URL, so a null or empty image leaves the
        // layout's default.
        if (getBigImage() != null && getBigImage().length() > 0) {
            Picasso.with(ctx).load(getBigImage()).into(ivRowBackground);
        }

        // Exclusive rows show the gift icon, and show the small text only when it is non-empty.
        // All other rows hide both.
        if (!TextUtils.isEmpty(getStatus()) && getStatus().equals("exclusive")) {
            imageViewPrizeScreenGiftIcon.setVisibility(View.VISIBLE);
            tvSmallText.setVisibility(TextUtils.isEmpty(getSmallText()) ? View.GONE : View.VISIBLE);

        } else {
            imageViewPrizeScreenGiftIcon.setVisibility(View.GONE);
            tvSmallText.setVisibility(View.GONE);
        }

        imageViewRowShadow.setAlpha(1);
        textViewPrizeScreenTitle.setText(HtmlUtils.escapeHtml(getTitle()));

        textViewPrizeScreenSubTitle.setText(HtmlUtils.escapeHtml(getTitle()));

        moreText = ctx.getResources().getString(2131362390);
        lessText = ctx.getResources().getString(2131362385);

        // Each text takes a round trip: Html.fromHtml, then Html.toHtml, then
        // removeIncompleteWord, then the setter. Text 1 must be finished before the scratch view
        // is reused for text 2.
        calculateLongText.setText(Html.fromHtml(longText1), TextView.BufferType.EDITABLE);
        setLongText1(removeIncompleteWord(Html.toHtml(calculateLongText.getEditableText())));

        calculateLongText.setText(Html.fromHtml(longText2), TextView.BufferType.EDITABLE);
        setLongText2(removeIncompleteWord(Html.toHtml(calculateLongText.getEditableText())));

        // Initial collapsed state: text 1 ends with the more link, and text 2 is prepared with the
        // less link while hidden.
        textViewPrizeScreenLongText1.setText(injectStringToHTML(longText1, moreText));
        textViewPrizeScreenLongText2.setText(injectStringToHTML(longText2, lessText));

        KyobiLinkMovementMethod kyobiLinkMovementMethod = new KyobiLinkMovementMethod(ctx);
        kyobiLinkMovementMethod.setOnKyobiLinkListener(new OnKyobiLinkListener() {

            public void onNormalLink(String uri) {
            }

            public void onKyobiLink(String uri) {
                switch (uri) {
                    case "kyobi://MORE":
                        moreClickAction();
                        break;
                    case "kyobi://LESS":
                        lessClickAction();
                        break;
                    // Any kyobi link other than LESS, including an unknown one, expands the text
                    // just as MORE does.
                    default:
                        moreClickAction();
                        break;
                }
            }
        });

        // A tap anywhere on either text view toggles the row, not only a tap on the link word.
        textViewPrizeScreenLongText1.setOnClickListener(lessView -> moreClickAction());

        textViewPrizeScreenLongText2.setOnClickListener(moreView -> lessClickAction());

        // Tracking is reported before the listener runs. With no listener set, only the tracking
        // happens.
        textViewPrizeScreenRulesLink.setOnClickListener(rulesView -> {
            reportRulesClickAction();
            if (onRulesClickedListener != null) {
                onRulesClickedListener.onRulesClicked();
            }
        });

        // The row starts collapsed: the expanded header and the second text block are both hidden.
        linearLayoutExpandView.setVisibility(View.GONE);
        linearLayoutPrizeScreenLongText2AndLess.setVisibility(View.GONE);

        return view;
    }

    protected void reportRulesClickAction() {
        // Tracking fires only while the promotion service reports isOnDay. contentKey identifies
        // the prize in the event.
        if (KyobiApp_.getInstance().getPromotionService().isOnDay()) {
            TrackingSystem_.getInstance_(context).reportNewEvent("PrizeGallery", "MoreLinkClick", "App_PrizeGallery_Prize_Offer_Id_OnDayState_OfficialRulesLinkClick", "Prize_Offer_Id_OnDayState", contentKey);
        }
    }

    /**
     * Expands the row. The rules link becomes INVISIBLE, so it keeps its space. Text 1 is shown
     * without its more link, and block 2 appears. The new height is reported asynchronously once
     * text 2 has changed.
     */
    public void moreClickAction() {
        reportMoreClickAction();

        textViewPrizeScreenRulesLink.setVisibility(View.INVISIBLE);
        textViewPrizeScreenLongText1.setText(Html.fromHtml(longText1));
        textViewPrizeScreenLongText2.requestLayout();

        linearLayoutPrizeScreenLongText2AndLess.setVisibility(View.VISIBLE);

        setLongText2Params();
        linearLayoutPrizeScreenLongText2AndLess.requestLayout();

        // Posted so the visibility change and requestLayout take effect first. The listener is
        // checked inside the runnable, when it actually runs.
        linearLayoutPrizeScreenLongText2AndLess.post(() -> {
            if (onSizeChangeListener != null) {
                linearLayoutPrizeScreenLongText2AndLess.setVisibility(View.VISIBLE);

                new OnViewChangedObservator<>(textViewPrizeScreenLongText2, () -> {
                    // Measures with the parent's inner width and unbounded height, so the reported
                    // value is the full content height of the expanded view.
                    linearLayoutExpandView.measure(matchParentWidthSpec(linearLayoutExpandView), WRAP_HEIGHT_SPEC);
                    onSizeChangeListener.onSizeChange(linearLayoutExpandView.getMeasuredHeight());
                });
            }
        });
    }

    protected void reportMoreClickAction() {
        if (KyobiApp_.getInstance().getPromotionService().isOnDay()) {
            TrackingSystem_.getInstance_(context).reportNewEvent("PrizeGallery", "MoreLinkClick", "App_PrizeGallery_Prize_Offer_Id_OnDayState_MoreLinkClick", "Prize_Offer_Id_OnDayState", contentKey);
        }
    }

    //strips line breaks and replaces trailing whitespace before the closing paragraph tag
    private String removeIncompleteWord(String htmlLongText1) {
        // Example: "<p>Win a car \n</p>\n" loses its newlines and becomes "<p>Win a car </p>". The
        // regex then replaces " </p>" with the resource string. "<p>Win</p>" is left unchanged
        // because \s+ needs at least one whitespace character.
        return htmlLongText1.replaceAll("\\n", "").replaceAll("\\s+</p>(\\s+)?$", context.getResources().getString(2131362354));
    }

    //add clickable "More" and "Less" to the end of contents
    private Spanned injectStringToHTML(String base, String inject) {

        // A closing </p> at the end, with optional whitespace around it, is replaced by a space,
        // the label and the resource string. Example: "Win a car</p>" with "More" gives "Win a car
        // More" followed by the resource string. A base with no trailing </p> is left unchanged.
        String result = base.replaceAll("(\\s+)?</p>(\\s+)?$",  " " + inject + context.getResources().getString(2131362354));

        // All whitespace is removed only to test for emptiness. A blank base with no </p> yields
        // just the label.
        final String trimmed = result.replaceAll("\\s+", "");

        if (TextUtils.isEmpty(trimmed)) {
            return Html.fromHtml(Cms.validateHtmlText(inject), null, new HtmlTagHandler());
        } else {

            // Checks the replaced result, not the original base, for a closing paragraph tag.
            final boolean containsHtmlP = result.contains("</p>");

            if (!containsHtmlP) {
                //no closing p in the base html, append the link directly
                return Html.fromHtml(String.format("%s&nbsp%s", result, inject));
            } else {
                return Html.fromHtml(Cms.validateHtmlText(result), null, new HtmlTagHandler());
            }
        }
    }

    public void lessClickAction() {
        // Collapses the row. Both texts get their links back and block 2 is hidden. The 0 height
        // is reported at once, unlike the deferred report on expand.
        reportLessClickAction();

        textViewPrizeScreenLongText2.setText(injectStringToHTML(longText2, lessText));
        textViewPrizeScreenLongText1.setText(injectStringToHTML(longText1, moreText));
        linearLayoutPrizeScreenLongText2AndLess.setVisibility(View.GONE);

        if (onSizeChangeListener != null) {
            onSizeChangeListener.onSizeChange(0f);
        }
    }

    protected void reportLessClickAction() {
        if (KyobiApp_.getInstance().getPromotionService().isOnDay()) {
            TrackingSystem_.getInstance_(context).reportNewEvent("PrizeGallery", "LessLinkClick", "App_PrizeGallery_Prize_Offer_Id_OnDayState_LessLinkClick", "Prize_Offer_Id_OnDayState", contentKey);
        }
    }

    public View getView() {
        return view;
    }

    public void resetAnimation() {
        // Snaps the row layout to collapsed, then collapses any expanded long text.
        prepareCollapseView();
        resetExpandedHeight();
    }

    //collapse the expanded long text
    public void resetExpandedHeight() {
        refreshTextViews();
        // Acts only when block 2 is showing, so an already collapsed row does not fire a second
        // size change of 0.
        if (linearLayoutPrizeScreenLongText2AndLess.getVisibility() == View.VISIBLE) {
            linearLayoutPrizeScreenLongText2AndLess.setVisibility(View.GONE);
            if (onSizeChangeListener != null) {
                onSizeChangeListener.onSizeChange(0f);
            }
            textViewPrizeScreenLongText1.setText(injectStringToHTML(longText1, moreText));
        }
    }

    //refresh the small view layout by toggling its visibility
    private void refreshTextViews() {

        // The null check lets this run before createView has bound the small view.
        if (linearLayoutSmallView != null && linearLayoutSmallView.getVisibility() == View.VISIBLE) {

            linearLayoutSmallView.setVisibility(View.GONE);
            linearLayoutSmallView.setVisibility(View.VISIBLE);
        }
    }

    public void bigImageVisibility(int visibility) {
        // prepareExpandView changes nothing unless the row is taller than its threshold. Any
        // argument other than VISIBLE still forces the expanded header visible, whatever the
        // height.
        prepareExpandView();

        if (visibility != View.VISIBLE) {
            linearLayoutExpandView.setVisibility(View.VISIBLE);
        }
    }

    public int getBigImageVisibility() {
        return ivRowBackground.getVisibility();
    }

    public void animationUpdate(float animationProgress, Item upItem) {

        // Only progress strictly between 0.05 and 0.95 is applied. The end states come from
        // prepareExpandView and prepareCollapseView.
        if (animationProgress > 0.05 && animationProgress < 0.95) {

            // The small view and gift icon fade with UIUtils.ramp over 0.2 to 0.5. The expanded
            // header and gradient use the 0.5 to 0.8 window.
            linearLayoutSmallView.setAlpha(1 - (UIUtils.ramp(animationProgress, 0.2f, 0.5f)));

            linearLayoutExpandView.setAlpha(UIUtils.ramp(animationProgress, 0.5f, 0.8f));

            //set expand fake header's gradient
            imageViewRowGradient.setAlpha(UIUtils.ramp(animationProgress, 0.5f, 0.8f));

            imageViewPrizeScreenGiftIcon.setAlpha(1 - UIUtils.ramp(animationProgress, 0.2f, 0.5f));

            // Set to GONE once fully transparent, so the small header stops taking layout space.
            if (linearLayoutSmallView.getAlpha() == 0) {
                linearLayoutSmallView.setVisibility(View.GONE);
            } else {
                linearLayoutSmallView.setVisibility(View.VISIBLE);
            }

            // Both branches show the expanded header. When it is still fully transparent on a row
            // taller than the dimension, only the gradient is hidden; otherwise the gradient shows
            // and the headline is refreshed.
            if (linearLayoutExpandView.getAlpha() == 0 && getView().getHeight() > context.getResources().getDimension(2131493334)) {
                linearLayoutExpandView.setVisibility(View.VISIBLE);
                imageViewRowGradient.setVisibility(View.GONE);
            } else {
                linearLayoutExpandView.setVisibility(View.VISIBLE);
                imageViewRowGradient.setVisibility(View.VISIBLE);
                updateExpandView();
            }

            // Example: progress 0.4 gives a shadow alpha of 0.6. At or below 0.15 the shadow keeps
            // its previous alpha.
            if (animationProgress > 0.15) {
                imageViewRowShadow.setAlpha(1 - animationProgress);
            }
        }
    }

    public void updateTriangleLogo(float animationProgress) {
        // Progress is inverted before the 0.1 to 0.95 ramp, so the value passed on moves opposite
        // to the expansion.
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate(UIUtils.ramp(1 - animationProgress, 0.1f, 0.95f));
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSmallText() {
        return smallText;
    }

    public String getStatus() {
        return status;
    }

    public String getBigImage() {
        return bigImage;
    }

    public void setLongText1(String lt1) {
        // removePTags runs on every set, including the normalized rewrite in createView.
        this.longText1 = HtmlUtils.removePTags(lt1);
    }

    public void setLongText2(String lt2) {
        this.longText2 = HtmlUtils.removePTags(lt2);
    }

    public String getPartnerLogo() {
        return partnerLogo;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public String toString() {
        return title + " " + subTitle + " " + smallText;
    }

    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Listener notified with the expanded view height when the long text is expanded or collapsed.
     */
    public void setOnSizeChangeListener(OnSizeChangeListener onSizeChangeListener) {
        this.onSizeChangeListener = onSizeChangeListener;
    }

    public TextView getTextViewPrizeScreenRulesLink() {
        return textViewPrizeScreenRulesLink;
    }

    @SuppressWarnings("unused")
    public void setOnRulesClickedListener(OnRulesClickedListener onRulesClickedListener) {
        this.onRulesClickedListener = onRulesClickedListener;
    }

    //switches the row to its expanded layout
    public void prepareExpandView() {
        // The threshold dimension is rounded to whole pixels. A row at or below it is left
        // unchanged.
        int expandViewSize = Math.round(context.getResources().getDimension(2131493333));

        if (getView().getHeight() > expandViewSize) {

            imageViewRowGradient.setAlpha(1);
            imageViewRowShadow.setAlpha(0);
            divider.setVisibility(View.GONE);
            imageViewPrizeScreenGiftIcon.setVisibility(View.GONE);
            linearLayoutExpandView.setVisibility(View.VISIBLE);
            imageViewRowGradient.setVisibility(View.VISIBLE);
            divider.setVisibility(View.GONE);
            linearLayoutSmallView.setAlpha(0);
            linearLayoutSmallView.setVisibility(View.GONE);

            // Refreshes the headline and remeasures the long texts for the expanded layout.
            updateExpandView();
        }
    }

    //switches the row to its collapsed layout
    public void prepareCollapseView() {
        // Resets the alphas and visibilities of the small view, shadow, gradient, divider and
        // expanded header to the collapsed look. The gift icon is restored only for "exclusive"
        // status.
        imageViewRowGradient.setVisibility(View.GONE);
        imageViewRowShadow.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        imageViewRowShadow.setAlpha(1);
        linearLayoutExpandView.setVisibility(View.GONE);
        linearLayoutSmallView.setAlpha(1);
        linearLayoutSmallView.setVisibility(View.VISIBLE);
        imageViewRowGradient.setAlpha(0);

        if (getStatus() != null && getStatus().equals("exclusive")) {
            imageViewPrizeScreenGiftIcon.setVisibility(View.VISIBLE);
            imageViewPrizeScreenGiftIcon.setAlpha(1);
        } else {
            imageViewPrizeScreenGiftIcon.setVisibility(View.GONE);
            imageViewPrizeScreenGiftIcon.setAlpha(0);
        }
    }

    //this is the "you could win ---" headline info
    public void updateExpandView() {
        setLongText2Params();

        // Exclusive rows set the headline to INVISIBLE, so it keeps its space beside the gift
        // image. Other rows render headContent as HTML.
        if (getStatus() != null && getStatus().equals("exclusive")) {
            tvYouCouldWin.setVisibility(View.INVISIBLE);
            imageViewExclusiveGiftInTitle.setVisibility(View.VISIBLE);
        } else {
            tvYouCouldWin.setVisibility(View.VISIBLE);
            tvYouCouldWin.setText(Html.fromHtml(headContent));

            imageViewExclusiveGiftInTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the posted task in createView, from moreClickAction and from updateExpandView.
     * Each call overwrites lessViewSize with fresh measurements.
     */
    final void setLongText2Params() {

        layoutToCalculateLessLayoutSize.measure(matchParentWidthSpec(layoutToCalculateLessLayoutSize), WRAP_HEIGHT_SPEC);
        textViewPrizeScreenLongText1.measure(matchParentWidthSpec(textViewPrizeScreenLongText1), WRAP_HEIGHT_SPEC);

        lessViewSize = layoutToCalculateLessLayoutSize.getMeasuredHeight() + textViewPrizeScreenLongText1.getMeasuredHeight();
    }

    /**
     * UNSPECIFIED with size 0 lets a view report its natural content height.
     */
    private static final int WRAP_HEIGHT_SPEC = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

    /**
     * Example: a parent 1080 wide with 32 padding on each side gives an EXACTLY spec of 1016. A
     * parent that is not a View, has not been laid out, or has padding that leaves no width gives
     * UNSPECIFIED instead.
     */
    private static int matchParentWidthSpec(View v) {
        int width = 0;
        if (v.getParent() instanceof View) {
            View parent = (View) v.getParent();
            width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        }
        return width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    public interface OnUpdateListener {
        /**
         * Receives the inverted, ramped progress computed in updateTriangleLogo.
         */
        void onUpdate(float alpha);
    }

    public interface OnSizeChangeListener {
        void onSizeChange(float toSize);
    }
}
