package com.valsaro.tuesdays.components.textview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.valsaro.tuesdays.R;

/**
 * Animated layout which shows an arrow growing from the left side of the view to the right side.
 * Text and chevron are optional.
 */
public class AnimatedArrowView extends View {

	private TextPaint textPaint;
	private Paint arrowPaint;
	private Path arrowPath;

	private DynamicLayout textLayout;
	private float textPosY;
	private float textPosX;
	private int textWidth;
	private int textHeight;
	private float textSize;

	// Top position of the chevron.
	private int chevronPosY;
	private int chevronWidth;
	private int chevronHeight;

	// Animators for chevron and text to animate out of view.
	private ObjectAnimator chevronAnimator2;
	private ObjectAnimator textAnimator2;

	private String text;
	private final int arrowColor;
	private BitmapDrawable chevronDrawable;
	private float paddingLeftPercentage;
	private float paddingLeft;
	private int textLayoutWidth;
	private float textBasePosX;
	//Activity animation length to delay arrow and other views animations
	private final int activityAnimationLength;
	boolean isAnimationStarted;

	public AnimatedArrowView(Context context) {
		this(context, null);
	}

	public AnimatedArrowView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Indices 0 to 6 are positions in R.styleable.AnimatedArrowView, so reordering that
		// attribute set shifts every value read here.
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AnimatedArrowView);
		arrowColor = array.getColor(0, Color.WHITE);
		chevronDrawable =(BitmapDrawable)array.getDrawable(1);
		// The attribute is a whole percent of the view width, for example 20 becomes 0.2.
		paddingLeftPercentage = array.getInteger(4, 0) * 0.01f;
		text = array.getString(5);
		// This is the upper bound for getTextSize. A size of 0 makes getTextSize return 0.
		textSize = array.getDimensionPixelSize(3, 14);
		String customFontPath = array.getString(6);
		int textColor = array.getColor(2, Color.RED);

		arrowPaint = new Paint();
		arrowPaint.setColor(arrowColor);
		arrowPath = new Path();

		textPaint = new TextPaint();
		textPaint.setAntiAlias(true);
		textPaint.setColor(textColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
		if (customFontPath != null) {
			textPaint.setTypeface(getTypeface(context, customFontPath));
		}

		// This is the start delay shared by all three animations. The chevron and text add their
		// own offsets to it.
		activityAnimationLength = context.getResources().getInteger(2131689476);

		array.recycle();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Start animation on layout completed
		if (!isAnimationStarted) {
			// This must run before calculateTextDimensions, which subtracts chevronWidth. Without
			// a chevron drawable the width stays 0.
			calculateChevronDimensions();
			calculateTextDimensions();
			startArrowAnimation();
			startChevronAnimation();
			startTextAnimation();
			isAnimationStarted = true;
		}
	}

	// Resize text to fit custom text view height and width and get position of the text when it should be centered
	private void calculateTextDimensions() {
		paddingLeft = getWidth() * paddingLeftPercentage;
		//Getting max possible text layout width to determine text size
		textLayoutWidth = (int) (getWidth() - paddingLeft - chevronWidth);
		textHeight = getHeight() - getPaddingTop() - getPaddingBottom();
		textSize = getTextSize(textLayoutWidth, textHeight);
		textPaint.setTextSize(textSize);

		// textWidth is the widest measured line, set as a side effect of getTextSize on the line
		// above, so that call must come first.
		textLayout = new DynamicLayout(text != null ? text : "", textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);

		// Center the text by height.
		textPosY = (int) ((getHeight() - textLayout.getHeight()) * 0.5);
		//Width might be less than layout width so need to recalculate max text width for animation
		float halfTextWidth = (float) (textWidth * 0.5);
		// The text is placed against the right edge, left of the chevron. For example, a width of
		// 400, textWidth 100 and chevron 24 give 326, which setAnimateText scales.
		textBasePosX = getWidth() - halfTextWidth - chevronWidth;
	}

	// Calculate chevron positions to make it centered by height
	private void calculateChevronDimensions() {
		if (chevronDrawable != null) {
			Bitmap bitmap = chevronDrawable.getBitmap();
			chevronWidth = bitmap.getWidth();
			chevronHeight = bitmap.getHeight();
			chevronPosY = (int) ((getHeight() - chevronHeight) * 0.5);
		}
	}

	/**
	 * Arrow animation from left side to right side
	 */
	private void startArrowAnimation() {
		// The property name is resolved by reflection to setAnimateArrow, so renaming that setter
		// silently stops the animation. Ending at 1.2 pushes the tip past the right edge: a 500 px
		// view ends at 600.
		ObjectAnimator scaleRatioAnimation = ObjectAnimator.ofFloat(this, "animateArrow", 0f, 1.2f);
		scaleRatioAnimation.setDuration(500);
		scaleRatioAnimation.setStartDelay(activityAnimationLength);
		scaleRatioAnimation.start();
	}

	/**
	 * Button chevron animation - animate in and out
	 */
	private void startChevronAnimation() {
		final AnimatorSet animatorSet = new AnimatorSet();

		// Starting at -0.1 places the chevron left of the view, slightly off screen.
		final ObjectAnimator animatorIn = ObjectAnimator.ofFloat(this, "animateChevron", -0.1f, 1.0f);
		// The arrow starts at the base delay, the chevron 200 ms later, and the text 300 ms later.
		animatorIn.setStartDelay(activityAnimationLength + 200);
		animatorIn.setDuration(500);

		chevronAnimator2 = ObjectAnimator.ofFloat(this, "animateChevron", 1.0f, 2.0f);//Animation will move chevron out off the layout visible area
		chevronAnimator2.setDuration(200);
		// In runs from L+200 to L+700, and 3000 ms later the slide-out starts at L+3700, the same
		// moment as the text.
		chevronAnimator2.setStartDelay(3000);
		chevronAnimator2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// Restarting the whole set from the end listener loops forever until the listener
				// is removed. A zero delay brings the chevron back as soon as it leaves.
				animatorIn.setStartDelay(0);
				animatorSet.start();
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		animatorSet.playSequentially(animatorIn, chevronAnimator2);
		animatorSet.start();
	}

	/**
	 * Text animation - animate in and out
	 */
	private void startTextAnimation() {
		final AnimatorSet animatorSet = new AnimatorSet();

		final ObjectAnimator animatorIn = ObjectAnimator.ofFloat(this, "animateText", -1f, 1.0f);
		animatorIn.setStartDelay(activityAnimationLength + 300);
		animatorIn.setDuration(500);

		textAnimator2 = ObjectAnimator.ofFloat(this, "animateText", 1f, 2f);//Animation will move text out off the layout visible area
		textAnimator2.setDuration(200);
		// In ends at L+800, and 2900 ms later the slide-out starts at L+3700, in step with the
		// chevron.
		textAnimator2.setStartDelay(2900);
		textAnimator2.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				// A 100 ms delay keeps the text trailing the chevron by 100 ms, as in the first
				// cycle.
				animatorIn.setStartDelay(100);
				animatorSet.start();
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		animatorSet.playSequentially(animatorIn, textAnimator2);
		animatorSet.start();
	}

	public void setAnimateArrow(float scaleRatio) {
		setArrowPath(scaleRatio);
		invalidate();
	}

	public void setAnimateText(float scaleRatio) {
		// With a base of 326, a ratio of -1 gives -326 (off the left edge), 1 gives 326 and 2
		// gives 652 (off the right edge).
		textPosX = (int) (textBasePosX * scaleRatio);
		invalidate();
	}

	public void setAnimateChevron(float scaleRatio) {
		setChevronPosition(scaleRatio);
		invalidate();
	}

	private void setChevronPosition(float scaleRatio) {
		if (chevronDrawable != null) {
			// The ratio runs from 0 at the left edge to 1 at the right edge, and 2 is off the
			// view.
			int chevronPosX = (int) ((getWidth() - chevronWidth) * scaleRatio);
			chevronDrawable.setBounds(chevronPosX, chevronPosY, chevronPosX + chevronWidth, chevronPosY + chevronHeight);
		}
	}

	/**
	 * Resize arrow and animate
	 */
	private Path setArrowPath(float scaleRatio) {
		int width = (int) (getWidth() * scaleRatio);
		int height = getHeight();

		// Integer division: a height of 100 gives 33, so the tip slants over 33 px and ends at the
		// vertical middle.
		float arrowHeight = height / 3;

		//Start at top left corner
		arrowPath.moveTo(0, 0);

		//Top edge
		arrowPath.lineTo(width - arrowHeight, 0);

		//Right edge
		arrowPath.lineTo(width, height / 2);

		//Bottom edge
		arrowPath.lineTo(width - arrowHeight, height);

		//Bottom left edge
		arrowPath.lineTo(0, height);

		//Left edge
		arrowPath.close();
		return arrowPath;
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (arrowPath != null) {
			canvas.drawPath(arrowPath, arrowPaint);
		}

		if (chevronDrawable != null) {
			chevronDrawable.draw(canvas);
		}

		canvas.save();
		canvas.translate(textPosX, textPosY);
		textLayout.draw(canvas);
		canvas.restore();
	}

	/**
	 * This returns 0 when the text is empty, a bound is not positive or the start size is 0. It
	 * also sets textWidth.
	 */
	public float getTextSize(int maxTextWidth, int maxHeight) {
		double desiredTextViewHeight = (getHeight() * 0.5);
		final float low = 5;
		float high = 0;
		float currentTextSize = 0;

		if (text != null && text.length() != 0 && maxHeight > 0 && maxTextWidth > 0 && textSize != 0) {
			if (desiredTextViewHeight > 0) {
				// There should be a cap on the pixel-sized text. The maximum size is 50% of the view height.
				// if the required text size is less than that, we are going to use it.
				high = Math.min(textSize, (float) desiredTextViewHeight);
			} else {
				// if the desired height is 0 we are going to use the initial text size.
				high = textSize;
			}

			// Fist, measure the text with the maximum size possible.
			StaticLayout layout = getTextHeightLayout(text, textPaint, maxTextWidth, high);

			// Take the measure of the maximum size
			int textHeight = layout.getHeight();
			textWidth = (int) getMaxLineWidth(layout);
			int lineCount = layout.getLineCount();

			// In case that the current text height is bigger than needed, we need to shrink it.
			while ((textHeight >= maxHeight || textWidth > maxTextWidth || lineCount > 2) && high > low) {
				// Reduce the text size by 2 points, to reduce number of loops.
				high = Math.max(high - 2, low);

				// Measure with the new text size.
				layout = getTextHeightLayout(text, textPaint, maxTextWidth, high);

				// Take the measure of the new layout with the new text size.
				textHeight = layout.getHeight();
				textWidth = (int) getMaxLineWidth(layout);
				lineCount = layout.getLineCount();

			}
			currentTextSize = high;
		}
		return currentTextSize;
	}

	private StaticLayout getTextHeightLayout(CharSequence source, TextPaint paint, int textWidth, float textSize) {

		// Measuring on a copy leaves textPaint's own size unchanged.
		TextPaint _paint = new TextPaint(paint);

		_paint.setTextSize(textSize);

		StaticLayout layout = new StaticLayout(source, _paint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);

		return layout;
	}

	private float getMaxLineWidth(Layout layout) {
		float maxLineWidth = 0f;
		int lineCount = layout.getLineCount();
		for (int i = 0; i < lineCount; i++) {
			if (layout.getLineWidth(i) > maxLineWidth) {
				maxLineWidth = layout.getLineWidth(i);
			}
		}

		return maxLineWidth;
	}

	private Typeface getTypeface(Context context, String customFontName) {
		return Typeface.createFromAsset(context.getAssets(), customFontName);
	}

	/**
	 * Call this only after the first layout, because both animators are created there. Removing
	 * their end listeners ends the loop after the current pass.
	 */
	public void clearAnimatorListeners() {
		clearAnimation();
		textAnimator2.removeAllListeners();
		chevronAnimator2.removeAllListeners();
	}
}
