package com.valsaro.tuesdays.components.buttons;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valsaro.tuesdays.R;

/**
 * A LinearLayout with a TextView label and a rotating arrow view.
 *
 */
public class MoreLessButton extends LinearLayout implements GestureDetector.OnGestureListener, View.OnTouchListener{

    /**
     * Tracks COLLAPSED or EXPANDED. Tapping toggles the label and arrow and tells the listener; a
     * vertical drag reports direction instead.
     */
    TextView labelTextView;
    RotateArrowView rotateArrowView;
    protected GestureDetector detector;
    private boolean dragMode = false;
    private String collapseLabel = "";
    private String expandLabel = "";
    private State currentState = State.COLLAPSED;
    private MoreLessButtonListener moreLessButtonListener;

    public MoreLessButton(Context context) {
        super(context);
        init(context, null);
    }

    public MoreLessButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MoreLessButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    protected void init(Context context, AttributeSet attrs) {
        //
        //  Initialize the custom collapse and expand label attributes
        //
    if(attrs != null) {
        // Only read when inflated from XML; the one-argument constructor keeps the empty-string
        // labels.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MoreLessButton, 0, 0);

        try {
            //TODO
            //  Need to handle the scenario where the attribute was not
            //  defined - provide a default like 'none' instead of a blank.
            //
            collapseLabel = a.getString(R.styleable.MoreLessButton_collapseLabel);
            expandLabel = a.getString(R.styleable.MoreLessButton_expandLabel);

        } finally {
            // Recycled in finally so the TypedArray is returned even if a read throws.
            a.recycle();
        }
    }
        //
        //  Create our views and attach to us
        //
        createAndAddRotatedArrow();
        // Order matters: the arrow is added first so it sits left of the label, and both must be
        // added before resizeToFit uses the arrow's layout params.
        createAndAddTextView();

        //
        // We want our rotating arrow to be 1/3 our height,
        // so set a match to our (TextView's) height
        rotateArrowView.resizeToFit(labelTextView);
        // Clickable keeps the view receiving the rest of the gesture even when the detector
        // returns false for the down event.
        setClickable(true);
        setOnTouchListener(this);
        detector = new GestureDetector(getContext(), this);
        //
        //  Give sub classs a change to do what they want with init
        //
        afterInit();
    }

    protected void createAndAddRotatedArrow(){
        //
        //  Create a custom view that rotates and add to us
        //
        rotateArrowView = new RotateArrowView(getContext());
        this.addView(rotateArrowView);
    }

    protected void createAndAddTextView(){
        //
        //  Create a new TextView and add it. This sets the
        //  left padding to get away from the arrow and
        //  matches the text color to the arrow image color we are using
        //
        labelTextView = new TextView(getContext());
        labelTextView.setBackgroundColor(Color.TRANSPARENT);
        labelTextView.setPadding(getDimension(R.dimen.sixMargin), 0, 0, 0);
        labelTextView.setTextColor(ContextCompat.getColor(getContext(),R.color.kyobired));
        this.addView(labelTextView);
    }

    protected int getDimension(int res_id){
        return (int) getContext().getResources().getDimension(res_id);
    }


    //
    //  Override this method to do what every you want
    //  after the init method has completed.
    //
    protected void afterInit(){
        // Matches the initial COLLAPSED state.
        labelTextView.setText(collapseLabel);
    }

    public void triggerClick() {
        // With no listener set, taps change neither state nor label.
        if (moreLessButtonListener != null) {
            switch (currentState) {
                case COLLAPSED:
                    expandButton();
                    moreLessButtonListener.onMoreClick();
                    break;
                case EXPANDED:
                    collapseButton();
                    moreLessButtonListener.onLessClick();
                    break;
            }
        }
    }

    public void collapseButton() {
        labelTextView.setText(collapseLabel);
        rotateArrowView.rotateUp();
        currentState = State.COLLAPSED;
    }

    public void expandButton() {
        labelTextView.setText(expandLabel);
        rotateArrowView.rotateDown();
        currentState = State.EXPANDED;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // ACTION_UP is handled here and never reaches the detector; it either ends a drag or
        // counts as a tap, never both.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (dragMode) {
                if (moreLessButtonListener != null) {
                    moreLessButtonListener.endMovement();
                }
                dragMode = false;
            } else {
                triggerClick();
            }
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (dragMode) {
                if (moreLessButtonListener != null) {
                    moreLessButtonListener.endMovement();
                }
                dragMode = false;
            }
            return this.detector.onTouchEvent(event);
        } else {
            return this.detector.onTouchEvent(event);
        }
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        dragMode = true;
        // Total offset from the down point, not the step since the last call; negative means
        // upward. Example: down at y=200, now at y=140 gives -60, so onDragY(true). Offsets from
        // -50 to 50 report nothing.
        int dragDistanceY = (int) (e2.getY() - e1.getY());
        // onScroll fires repeatedly, so onDragY can be called many times in one drag.
        if (dragDistanceY != 0 && moreLessButtonListener != null) {
            if (dragDistanceY < -50) {
                moreLessButtonListener.onDragY(true);
            } else if (dragDistanceY > 50) {
                moreLessButtonListener.onDragY(false);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    //
    //  Special widget that rotates to indicate direction
    //
    public class RotateArrowView extends ImageView{

        public RotateArrowView(Context context) {
            super(context);
            //
            //  Init our view with our arrow
            //
            init();
        }

        protected void init(){
            this.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_chevron_down));
            this.setAdjustViewBounds(true);
        }

        public void resizeToFit(View sizeProvider){
            sizeProvider.measure(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            MoreLessButton.this.setGravity(Gravity.CENTER);
            //
            //  Make our view 1/3 (integer division) the size of the text field
            //
            int sizeToMatch = sizeProvider.getMeasuredHeight();
            // Height is a third of the label's measured height with integer division, for example
            // 50 becomes 16.
            this.getLayoutParams().height = sizeToMatch / 3;
        }

        public void rotateUp(){
            // Rotation is absolute, so repeated calls leave the arrow at the same angle.
            this.animate().rotation(0).start();
        }

        public void rotateDown(){
            this.animate().rotation(180).start();
        }
    }

    public String getCollapseLabel() {
        return collapseLabel;
    }

    public void setCollapseLabel(String collapseLabel) {
        this.collapseLabel = collapseLabel;
    }

    public String getExpandLabel() {
        return expandLabel;
    }

    public void setExpandLabel(String expandLabel) {
        this.expandLabel = expandLabel;
    }

    public State getCurrentState() {
        return currentState;
    }

    /**
     * Changes only the state, not the label or arrow; the next tap acts on the new state.
     */
    public void setCurrentState(State currentState) {
        this.currentState = currentState;
    }

    public MoreLessButtonListener getMoreLessButtonListener() {
        return moreLessButtonListener;
    }

    public void setMoreLessButtonListener(MoreLessButtonListener mMoreLessButtonListener) {
        moreLessButtonListener = mMoreLessButtonListener;
    }



    enum State {
        COLLAPSED,
        EXPANDED
    }

    public interface MoreLessButtonListener {
        void onMoreClick();
        void onLessClick();
        void onDragY(boolean isDragUp);
        void endMovement();
    }
}
