/*
 * Implements a horizontal track with centered text and a draggable button at each end. Dragging
 * one button far enough toward the other side either expands it to fill the track, which makes the
 * control active, or, when that side has no activation state, notifies the swipe listener and
 * slides the button back. init builds the view tree from styled attributes and then installs a
 * touch listener, which turns ACTION_DOWN, MOVE and UP into dragging and into the expand, collapse
 * and move-back animations. The touch listener and the animation end callbacks share the fields
 * active and selectedButton, and an ACTION_UP while active collapses the button that
 * selectedButton holds. The text fades out while a button is dragged and fades back in on
 * move-back or collapse, and optional trail layers stretch behind the moving left button.
 */
package com.velbeno.doubleswippebutton;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * A RelativeLayout whose children are the track and the two buttons. The buttons are added after
 * the track, so they draw above it.
 */
public class DoubleSwipeButton extends RelativeLayout {

    private static final String TAG = "DoubleSwipeButton";

    /**
     * Values of the initial_state attribute. init lays out the active state only for ENABLED, and
     * uses DISABLED as the default when the attribute is absent.
     */
    private static final int ENABLED = 0;
    private static final int DISABLED = 1;

    /**
     * The track is a full-width child centered in this view that holds the text wrapper and any
     * trail layers. Both setBackground and setSlidingButtonBackground act on it rather than on
     * this view.
     */
    private RelativeLayout background;
    private TextView centerText;
    /**
     * Set GONE by init when the second_text attribute is empty, and shown again by setSecondText.
     */
    private TextView secondText;

    private ImageView leftButton;
    private ImageView rightButton;

    /**
     * Created only when the matching trail attribute is true and null otherwise. setTrailingEffect
     * and setTrailBackground check the enabled flags before they touch them.
     */
    private LinearLayout leftTrailLayer;
    private LinearLayout rightTrailLayer;

    /**
     * Set on ACTION_DOWN only while inactive, and to the expanded button when it expands. It is
     * kept while active, so the next ACTION_UP collapses the same button that was expanded.
     */
    private ImageView selectedButton;

    /**
     * True while a button fills the track. It is written only by init, the expand and collapse end
     * callbacks and the two not-animated setters, so it flips when an animation finishes, not when
     * it starts.
     */
    private boolean active;

    private boolean trailLeftEnabled = false;
    private boolean trailRightEnabled = false;

    /**
     * Visibility chosen through the hide and show methods. The move-back animations show the
     * opposite button again only when its flag is true.
     */
    private boolean btnRightVisible = true;
    private boolean btnLeftVisible = true;

    /**
     * Paddings read from attributes in init. They are kept so setDisabledStateNotAnimated can
     * restore the left button's padding.
     */
    private float leftButtonLeftPadding;
    private float leftButtonTopPadding;
    private float leftButtonRightPadding;
    private float leftButtonBottomPadding;

    private float rightButtonLeftPadding;
    private float rightButtonTopPadding;
    private float rightButtonRightPadding;
    private float rightButtonBottomPadding;

    /**
     * Collapsed button sizes in pixels from the image width and height attributes, or -2
     * (WRAP_CONTENT) when an attribute is absent. A collapse animates back to this width, or to
     * the button's height when the width is -2.
     */
    private int collapsedBtnLeftWidth;
    private int collapsedBtnLeftHeight;

    private int collapsedBtnRightWidth;
    private int collapsedBtnRightHeight;

    private OnStateChangeListener onStateChangeListener;
    private OnSwipeListener onSwipeListener;

    /**
     * The image for each state: enabled while active, disabled while inactive. The setters below
     * store the drawable and apply it at once only when it matches the current state.
     */
    private Drawable leftEnabledDrawable;
    private Drawable leftDisabledDrawable;

    private Drawable rightEnabledDrawable;
    private Drawable rightDisabledDrawable;

    /**
     * When false, a completed swipe of that button does not expand it. The swipe listener is
     * called instead and the button slides back. The default is true, and init then replaces it
     * with the attribute value.
     */
    private boolean hasLeftActivationState;
    private boolean hasRightActivationState;

    /**
     * With null attrs, every styled attribute read in init falls back to its default.
     */
    public DoubleSwipeButton(Context context) {
        super(context);
        init(context, null, -1, -1);
    }

    public DoubleSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1, -1);
    }

    public DoubleSwipeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The style value is passed on to obtainStyledAttributes in init.
        init(context, attrs, defStyleAttr, -1);
    }

    public DoubleSwipeButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    /* Active or inactive */

    public boolean isActive() {
        return active;
    }

    /**
     * Sets only the first line, and leaves the visibility and padding of the second line as they
     * are.
     */
    public void setText(String text) {
        centerText.setText(text);
    }

    /**
     * Showing the second line replaces the 20 px top and bottom padding that init gives a lone
     * center line with 8 px.
     */
    public void setSecondText(String text) {
        secondText.setText(text);
        secondText.setVisibility(VISIBLE);
        centerText.setPadding(0, 8, 0, 8);
    }

    /**
     * Redirects to the track instead of this view. A call that arrives before init has created the
     * track, such as one made from the superclass constructor, finds the field null and is
     * ignored.
     */
    @Override
    public void setBackground(Drawable background) {
        if (this.background != null) {
            this.background.setBackground(background);
        }
    }

    /**
     * Also targets the track, not a button. Unlike setBackground it does not check for null, so it
     * must only be called after construction.
     */
    public void setSlidingButtonBackground(Drawable slidingBtnBackground) {
        background.setBackground(slidingBtnBackground);
    }

    /**
     * The left button gets inactiveColor, and both the right button and the track get activeColor.
     * A plain color replaces whatever drawable background init set on each of them.
     */
    public void setColors(int activeColor, int inactiveColor){
        leftButton.setBackgroundColor(inactiveColor);
        rightButton.setBackgroundColor(activeColor);
        background.setBackgroundColor(activeColor);
    }

    /**
     * Only the left button is changed. A null drawable is ignored instead of clearing the
     * background.
     */
    public void setButtonBackground(Drawable drawable) {
        if (drawable != null) {
            leftButton.setBackground(drawable);
        }
    }

    /**
     * While active, the drawable is only stored; it appears when a collapse ends.
     */
    public void setLeftDisabledDrawable(Drawable drawable) {
        leftDisabledDrawable = drawable;
        if (!active) {
            leftButton.setImageDrawable(drawable);
        }
    }

    public void setRightDisabledDrawable(Drawable drawable) {
        rightDisabledDrawable = drawable;
        if (!active) {
            rightButton.setImageDrawable(drawable);
        }
    }

    /**
     * While inactive, the drawable is only stored; it appears when an expand ends or when
     * setEnabledStateNotAnimated runs.
     */
    public void setLeftEnabledDrawable(Drawable drawable) {
        leftEnabledDrawable = drawable;
        if (active) {
            leftButton.setImageDrawable(drawable);
        }
    }

    public void setRightEnabledDrawable(Drawable drawable) {
        rightEnabledDrawable = drawable;
        if (active) {
            rightButton.setImageDrawable(drawable);
        }
    }

    /**
     *  Setters
     */

    public void setOnStateChangeListener(OnStateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Overrides the padding that init or setSecondText put on the center text.
     */
    public void setInnerTextPadding(int left, int top, int right, int bottom) {
        centerText.setPadding(left, top, right, bottom);
    }

    public void setLeftSwipeButtonPadding(int left, int top, int right, int bottom) {
        leftButton.setPadding(left, top, right, bottom);
    }

    public void setRightSwipeButtonPadding(int left, int top, int right, int bottom) {
        rightButton.setPadding(left, top, right, bottom);
    }

    /**
     * Read at the next ACTION_UP, so a change made during a drag applies to that release.
     */
    public void setHasLeftActivationState(boolean has) {
        hasLeftActivationState = has;
    }

    public void setHasRightActivationState(boolean has) {
        hasRightActivationState = has;
    }


    /**
     * Builds the track, the two text lines and both buttons. Styling, trail layers and adding the
     * buttons to the layout happen for every constructor; a null attrs gives the attribute
     * defaults.
     */
    private void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {

        // Defaults that hold until the attributes are read near the end of init.
        hasLeftActivationState = true;
        hasRightActivationState = true;

        background = new RelativeLayout(context);
        // These params are reused later for the trail layers, so those layers also span the track
        // and are centered in it.
        LayoutParams backgroundParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        backgroundParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        addView(background, backgroundParams);

        // Stacks the two text lines vertically and centers them inside the track.
        LinearLayout textWrapper = new LinearLayout(context);
        LinearLayout.LayoutParams textWrapperParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textWrapper.setOrientation(LinearLayout.VERTICAL);
        textWrapper.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        textWrapper.setVerticalGravity(Gravity.CENTER_VERTICAL);
        background.addView(textWrapper, textWrapperParams);

        TextView centerTextView = new TextView(context);
        centerText = centerTextView;
        centerText.setGravity(Gravity.CENTER);

        TextView secondTextView = new TextView(context);
        secondText = secondTextView;
        secondText.setGravity(Gravity.CENTER);

        textWrapper.addView(centerTextView);
        textWrapper.addView(secondTextView);

        // The buttons are added to this view only in the initial-state branch below, after the
        // track, so they sit above it.
        leftButton = new ImageView(context);
        rightButton = new ImageView(context);

        {
            TypedArray typedArray = null;

            // The typed array is read throughout the block and must stay open until it is recycled
            // at the end.
            typedArray = context.obtainStyledAttributes(attrs, R.styleable.DoubleSwipeButton, defStyleAttr, defStyleRes);

            Drawable backgroundDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_inner_text_background);

            // Without the attribute, the track falls back to the library's shape_rounded drawable.
            if (backgroundDrawable != null) {
                this.background.setBackground(backgroundDrawable);
            }else{
                this.background.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_rounded));
            }


            // The default of 4 is used as a raw pixel value, because getDimension returns the
            // default unconverted.
            float padLeft = typedArray.getDimension(R.styleable.DoubleSwipeButton_inner_text_left_padding, 4);
            float padTop = typedArray.getDimension(R.styleable.DoubleSwipeButton_inner_text_top_padding, 4);
            float padRight = typedArray.getDimension(R.styleable.DoubleSwipeButton_inner_text_right_padding, 4);
            float padBottom = typedArray.getDimension(R.styleable.DoubleSwipeButton_inner_text_bottom_padding, 4);

            // An absent or empty attribute gives an empty string, so setText never receives null.
            String centerTextStr = !TextUtils.isEmpty(typedArray.getText(R.styleable.DoubleSwipeButton_inner_text)) ? typedArray.getText(R.styleable.DoubleSwipeButton_inner_text).toString() : "";
            String secondTextStr = !TextUtils.isEmpty(typedArray.getText(R.styleable.DoubleSwipeButton_second_text)) ? typedArray.getText(R.styleable.DoubleSwipeButton_second_text).toString() : "";

            // Both lines are bold and share one color attribute, with white as the default.
            centerText.setTypeface(null, Typeface.BOLD);
            centerText.setText(centerTextStr);
            centerText.setTextColor(typedArray.getColor(R.styleable.DoubleSwipeButton_inner_text_color, Color.WHITE));
            secondText.setTypeface(null, Typeface.BOLD);
            secondText.setText(secondTextStr);
            secondText.setTextColor(typedArray.getColor(R.styleable.DoubleSwipeButton_inner_text_color, Color.WHITE));

            //Convert the arrived attribute using dimensions to sp as currently 'setTextSize' divide this by default multiplier
            float textSize = typedArray.getDimension(R.styleable.DoubleSwipeButton_inner_text_size, 0);
            textSize = DimentionUtils.converPixelsToSp(textSize, context);
            if (textSize != 0) {
                centerText.setTextSize(textSize);
                secondText.setTextSize(textSize - 2);
            } else {
                centerText.setTextSize(14);
                secondText.setTextSize(12);
            }

            // With no second line, the center text gets 20 px of vertical padding and the empty
            // second TextView is removed from the layout with GONE.
            if (TextUtils.isEmpty(typedArray.getText(R.styleable.DoubleSwipeButton_second_text))) {
                centerText.setPadding(0, 20, 0, 20);
                secondText.setVisibility(GONE);
            }

            // The default of -2 equals WRAP_CONTENT, and the int cast drops any fractional pixels.
            collapsedBtnLeftWidth = (int) typedArray.getDimension(R.styleable.DoubleSwipeButton_left_button_image_width, -2);
            collapsedBtnLeftHeight = (int) typedArray.getDimension(R.styleable.DoubleSwipeButton_left_button_image_height, -2);

            collapsedBtnRightWidth = (int) typedArray.getDimension(R.styleable.DoubleSwipeButton_right_button_image_width, -2);
            collapsedBtnRightHeight = (int) typedArray.getDimension(R.styleable.DoubleSwipeButton_right_button_image_height, -2);

            trailLeftEnabled = typedArray.getBoolean(R.styleable.DoubleSwipeButton_left_button_trail_enabled, false);
            trailRightEnabled = typedArray.getBoolean(R.styleable.DoubleSwipeButton_right_button_trail_enabled, false);

            Drawable drawableTrailBackgroundLeft = typedArray.getDrawable(R.styleable.DoubleSwipeButton_left_button_trail_drawable);
            Drawable drawableTrailBackgroundRight = typedArray.getDrawable(R.styleable.DoubleSwipeButton_right_button_trail_drawable);

            // Without a trail drawable, the layer takes the left button's background attribute.
            // That attribute may also be absent, which leaves the layer with no background.
            if (trailLeftEnabled) {
                leftTrailLayer = new LinearLayout(context);
                if (drawableTrailBackgroundLeft != null) {
                    leftTrailLayer.setBackground(drawableTrailBackgroundLeft);
                }else{
                    leftTrailLayer.setBackground(typedArray.getDrawable(R.styleable.DoubleSwipeButton_left_button_background));
                }
                // The layer stays hidden until setTrailingEffect first runs. It is added after the
                // text wrapper, so within the track it draws above the text.
                leftTrailLayer.setGravity(Gravity.START);
                leftTrailLayer.setVisibility(View.GONE);
                background.addView(leftTrailLayer, backgroundParams);
            }


            if (trailRightEnabled) {
                rightTrailLayer = new LinearLayout(context);
                if (drawableTrailBackgroundRight != null) {
                    rightTrailLayer.setBackground(drawableTrailBackgroundRight);
                }else{
                    rightTrailLayer.setBackground(typedArray.getDrawable(R.styleable.DoubleSwipeButton_right_button_background));
                }
                rightTrailLayer.setGravity(Gravity.END);
                rightTrailLayer.setVisibility(View.GONE);
                background.addView(rightTrailLayer, backgroundParams);
            }

            leftDisabledDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_left_button_image_disabled);
            leftEnabledDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_left_button_image_enabled);

            rightDisabledDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_right_button_image_disabled);
            rightEnabledDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_right_button_image_enabled);

            // Any value other than ENABLED, including the DISABLED default, gives the inactive
            // layout.
            int initialState = typedArray.getInt(R.styleable.DoubleSwipeButton_initial_state, DISABLED);

            // In the active layout both buttons span the full width and show their enabled images,
            // and active starts as true.
            if (initialState == ENABLED) {

                LayoutParams paramsLeft = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LayoutParams paramsRight = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                paramsLeft.addRule(ALIGN_PARENT_LEFT, -1);
                paramsLeft.addRule(CENTER_VERTICAL, -1);
                paramsRight.addRule(ALIGN_PARENT_RIGHT, -1);
                paramsRight.addRule(CENTER_VERTICAL, -1);

                leftButton.setImageDrawable(leftEnabledDrawable);
                rightButton.setImageDrawable(rightEnabledDrawable);

                // In both branches a 4 dp margin keeps each button off its outer edge.
                paramsLeft.leftMargin = DimentionUtils.roundDipToPx(4, context);
                paramsRight.rightMargin = DimentionUtils.roundDipToPx(4, context);

                addView(leftButton, paramsLeft);
                addView(rightButton, paramsRight);

                active = true;
            } else {

                // The collapsed sizes become the layout size directly, so -2 means the button
                // wraps its content.
                LayoutParams paramsLeft = new LayoutParams(collapsedBtnLeftWidth, collapsedBtnLeftHeight);
                LayoutParams paramsRight = new LayoutParams(collapsedBtnRightWidth, collapsedBtnRightHeight);

                paramsLeft.addRule(ALIGN_PARENT_LEFT, -1);
                paramsLeft.addRule(CENTER_VERTICAL, -1);
                paramsRight.addRule(ALIGN_PARENT_RIGHT, -1);
                paramsRight.addRule(CENTER_VERTICAL, -1);

                leftButton.setImageDrawable(leftDisabledDrawable);
                rightButton.setImageDrawable(rightDisabledDrawable);

                paramsLeft.leftMargin = DimentionUtils.roundDipToPx(4, context);
                paramsRight.rightMargin = DimentionUtils.roundDipToPx(4, context);

                addView(leftButton, paramsLeft);
                addView(rightButton, paramsRight);

                active = false;
            }

            // The pixel paddings read above are applied to the wrapper, not to the individual text
            // views.
            textWrapper.setPadding((int) padLeft, (int) padTop, (int) padRight, (int) padBottom);

            Drawable leftButtonDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_left_button_background);
            Drawable rightButtonDrawable = typedArray.getDrawable(R.styleable.DoubleSwipeButton_right_button_background);
            // Any button without its own background attribute falls back to shape_button.
            if (leftButtonDrawable != null) {
                leftButton.setBackground(leftButtonDrawable);
            }else{
                leftButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button));
            }
            if (rightButtonDrawable != null) {
                rightButton.setBackground(rightButtonDrawable);
            }else{
                rightButton.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_button));
            }

            // The paddings are stored in fields rather than in locals because
            // setDisabledStateNotAnimated applies the left set again later.
            leftButtonLeftPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_left_button_left_padding, 0);
            leftButtonTopPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_left_button_top_padding, 0);
            leftButtonRightPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_left_button_right_padding, 0);
            leftButtonBottomPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_left_button_bottom_padding, 0);

            rightButtonLeftPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_right_button_left_padding, 0);
            rightButtonTopPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_right_button_top_padding, 0);
            rightButtonRightPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_right_button_right_padding, 0);
            rightButtonBottomPadding = typedArray.getDimension(R.styleable.DoubleSwipeButton_right_button_bottom_padding, 0);

            leftButton.setPadding(
                    (int) leftButtonLeftPadding,
                    (int) leftButtonTopPadding,
                    (int) leftButtonRightPadding,
                    (int) leftButtonBottomPadding
            );

            rightButton.setPadding(
                    (int) rightButtonLeftPadding,
                    (int) rightButtonTopPadding,
                    (int) rightButtonRightPadding,
                    (int) rightButtonBottomPadding
            );

            // The attribute values replace the defaults of true set at the start of init.
            hasLeftActivationState = typedArray.getBoolean(R.styleable.DoubleSwipeButton_left_has_activate_state, true);
            hasRightActivationState = typedArray.getBoolean(R.styleable.DoubleSwipeButton_right_has_activate_state, true);

            // Recycling releases the typed array, so no attribute may be read after this point.
            typedArray.recycle();

        }

        // Installed for every constructor.
        setOnTouchListener(getButtonTouchListener());

    }

    /**
     *
     * Touch handlers
     * */

    private OnTouchListener getButtonTouchListener() {
        // The listener drives all interaction. It reads and writes active and selectedButton, and
        // it starts the animations whose end callbacks update them.
        return new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        // Stops an enclosing parent, such as a scroll container, from intercepting
                        // the drag until ACTION_UP allows it again.
                        getParent().requestDisallowInterceptTouchEvent(true);

                        // While active, the gesture is consumed without touching selectedButton,
                        // so it still holds the expanded button when ACTION_UP arrives.
                        if (active) {
                            return true;
                        }

                        selectedButton = null;

                        // A touch selects a button when the helper does not report it as outside
                        // that button's initial position; the right test also receives the view
                        // width.
                        boolean isLeftSelected = !TouchUtils.isTouchOutsideLeftBtnInitialPosition(event, leftButton);
                        boolean isRightSelected = !TouchUtils.isTouchOutsideRightBtnInitialPosition(event, rightButton, getWidth());

                        if (isLeftSelected) {
                            selectedButton = leftButton;
                            rightButton.setVisibility(View.GONE);
                        }

                        // The right test runs second, so when both tests pass the right button
                        // ends up as selectedButton.
                        if (isRightSelected) {
                            selectedButton = rightButton;
                            leftButton.setVisibility(View.GONE);
                        }

                        // Returning false leaves an ACTION_DOWN that hit neither button unconsumed
                        // by the listener, so the view's own touch handling receives it.
                        return isLeftSelected || isRightSelected;

                    case MotionEvent.ACTION_MOVE:

                        // The button is centered on the finger, and moves only while the touch x
                        // is more than half a button from each edge.
                        if (selectedButton == leftButton && event.getX() > leftButton.getWidth() / 2
                                && event.getX() + leftButton.getWidth() / 2 < getWidth()) {
                            leftButton.setX(event.getX() - leftButton.getWidth() / 2);
                            // Text alpha falls as the button's right edge moves right. On a 1000
                            // px track, a 100 px button at x 400 gives 1 - 500 * 1.3 / 1000 =
                            // 0.35, and alpha reaches 0 when the right edge is near 769 px.
                            centerText.setAlpha(1 - ((leftButton.getX() + leftButton.getWidth()) * 1.3f / getWidth()));
                            secondText.setAlpha(1 - ((leftButton.getX() + leftButton.getWidth()) * 1.3f / getWidth()));

                            setTrailingEffect();
                        }

                        if (selectedButton == rightButton && event.getX() < (getWidth() - rightButton.getWidth() / 2)
                                && event.getX() + rightButton.getWidth() / 2 > getX()) {
                            rightButton.setX(event.getX() - rightButton.getWidth() / 2);
                            // The right-side formula uses the track width minus x plus the button
                            // width. On a 1000 px track, a 100 px button at x 500 gives 1 - 600 *
                            // 1.3 / 1000 = 0.22.
                            centerText.setAlpha(1 - ((getWidth() - rightButton.getX() + rightButton.getWidth()) * 1.3f / getWidth()));
                            secondText.setAlpha(1 - ((getWidth() - rightButton.getX() + rightButton.getWidth()) * 1.3f / getWidth()));

                            setTrailingEffect();
                        }

                        // Snaps the selected button to an end when the finger goes past the range
                        // handled above. It goes flush right when the touch is within half a
                        // button of the right edge while the button's center is still inside, and
                        // to x 0 when the touch is within half a button of the left edge.
                        if (selectedButton != null) {
                            if ((event.getX() + selectedButton.getWidth() / 2) > getWidth()
                                    && (selectedButton.getX() + selectedButton.getWidth() / 2) < getWidth()) {
                                selectedButton.setX(getWidth() - selectedButton.getWidth());
                            }

                            if (event.getX() < selectedButton.getWidth() / 2) {
                                selectedButton.setX(0);
                            }
                        }

                        return true;
                    case MotionEvent.ACTION_UP:

                        // Allows the parent to intercept touches again now that the gesture is
                        // over.
                        getParent().requestDisallowInterceptTouchEvent(false);

                        // A release while active collapses whichever button the expand callback
                        // recorded, wherever the finger lifted.
                        if (active) {
                            if (selectedButton == leftButton) {
                                collapseLeftButton();
                            }

                            if (selectedButton == rightButton) {
                                collapseRightButton();
                            }
                            return true;
                        }

                        if (selectedButton == leftButton) {
                            // A left swipe completes when the button's right edge passes 70% of
                            // the width, so beyond 700 px on a 1000 px track.
                            if ((leftButton.getX() + leftButton.getWidth()) > (getWidth() * 0.7)) {
                                // With an activation state the button expands and the listeners
                                // are called when the expansion ends. Without one, onSwipeToRight
                                // is called right away and the button slides back.
                                if (hasLeftActivationState) {
                                    expandLeftButton();
                                } else if (onSwipeListener != null) {
                                    onSwipeListener.onSwipeToRight();
                                    moveLeftButtonBack();
                                }
                            } else {
                                moveLeftButtonBack();
                            }
                        }

                        if (selectedButton == rightButton) {
                            // A right swipe completes when the right button's right edge is left
                            // of 30% of the width, so below 300 px on a 1000 px track.
                            if ((rightButton.getX() + rightButton.getWidth()) < (getWidth() * 0.3)) {
                                if (hasRightActivationState) {
                                    expandRightButton();
                                } else if (onSwipeListener != null) {
                                    onSwipeListener.onSwipeToLeft();
                                    moveRightButtonBack();
                                }
                            } else {
                                moveRightButtonBack();
                            }
                        }
                        return true;

                }

                return false;
            }
        };
    }

    /**
     *
     * Button expansion/collapsing/moving of the button - functionalities
     */
    private void expandLeftButton() {

        // Slides the button to x 0 while it grows to the full view width. Both animators run in
        // one AnimatorSet with no duration set, so they start together and use the default
        // duration.
        ValueAnimator animatorX = ValueAnimator.ofFloat(leftButton.getX(), 0);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animatorX.getAnimatedValue();
                leftButton.setX(val);
            }
        });

        // The width changes through the layout params on every frame, which triggers a new layout
        // each time rather than only a redraw.
        final ValueAnimator animatorWidth = ValueAnimator.ofInt(leftButton.getWidth(), getWidth());
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = leftButton.getLayoutParams();
                layoutParams.width = (Integer) animatorWidth.getAnimatedValue();
                leftButton.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animation = new AnimatorSet();
        // The state changes only here, at the end: active becomes true, this button becomes
        // selectedButton, the enabled image is shown and the other button is hidden. The state
        // listener then receives true, and after it the swipe listener receives onSwipeToRight.
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = true;
                selectedButton = leftButton;
                leftButton.setImageDrawable(leftEnabledDrawable);
                rightButton.setVisibility(View.GONE);
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(active);
                }
                if (onSwipeListener != null)
                    onSwipeListener.onSwipeToRight();
            }
        });
        animation.playTogether(animatorX, animatorWidth);
        animation.start();

    }

    /**
     * Mirrors expandLeftButton for the right button. It also slides to x 0 while growing to the
     * full width, and at the end it reports onSwipeToLeft.
     */
    private void expandRightButton() {

        ValueAnimator animatorX = ValueAnimator.ofFloat(rightButton.getX(), 0);
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animatorX.getAnimatedValue();
                rightButton.setX(val);
            }
        });

        final ValueAnimator animatorWidth = ValueAnimator.ofInt(rightButton.getWidth(), getWidth());
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
                layoutParams.width = (Integer) animatorWidth.getAnimatedValue();
                rightButton.setLayoutParams(layoutParams);
            }
        });

        AnimatorSet animation = new AnimatorSet();
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = true;
                selectedButton = rightButton;
                rightButton.setImageDrawable(rightEnabledDrawable);
                leftButton.setVisibility(View.GONE);
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(active);
                }
                if (onSwipeListener != null)
                    onSwipeListener.onSwipeToLeft();
            }
        });
        animation.playTogether(animatorX, animatorWidth);
        animation.start();

    }

    /**
     * Returns the button to x 0 over 200 ms with ease-in-out while both text lines fade back to
     * full opacity. The alpha animators have no duration set, so they use the default and may
     * finish after the slide.
     */
    private void moveLeftButtonBack() {
        ValueAnimator animatorX = ValueAnimator.ofFloat(leftButton.getX(), 0);
        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animatorX.getAnimatedValue();
                leftButton.setX(val);

                // Updating the trail on every frame makes it shrink along with the returning
                // button.
                setTrailingEffect();
            }
        });

        // At the end the trail is hidden, and the right button reappears only if hideRightButton
        // has not been called.
        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (leftTrailLayer != null)
                    leftTrailLayer.setVisibility(View.GONE);
                if (btnRightVisible)
                    rightButton.setVisibility(VISIBLE);
            }
        });

        ObjectAnimator alpha = ObjectAnimator.ofFloat(centerText, "alpha", 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(secondText, "alpha", 1);
        animatorX.setDuration(200);
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(alpha, alpha2, animatorX);
        animation.start();
    }

    private void moveRightButtonBack() {
        // The target puts the button flush with the right edge, so a 100 px button on a 1000 px
        // track ends at x 900.
        ValueAnimator animatorX = ValueAnimator.ofFloat(rightButton.getX(), getWidth() - rightButton.getWidth());
        animatorX.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float val = (Float) animatorX.getAnimatedValue();
                rightButton.setX(val);

                setTrailingEffect();
            }
        });

        animatorX.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (rightTrailLayer != null)
                    rightTrailLayer.setVisibility(View.GONE);
                if (btnLeftVisible)
                    leftButton.setVisibility(VISIBLE);
            }
        });
        ObjectAnimator alpha = ObjectAnimator.ofFloat(centerText, "alpha", 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(secondText, "alpha", 1);
        animatorX.setDuration(200);
        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(alpha,alpha2, animatorX);
        animation.start();
    }

    /**
     * Shrinks the expanded left button in place, since it already sits at x 0, while the text
     * fades back in. Only at the end does active become false, the disabled image return, the
     * state listener receive false and the right button reappear.
     */
    private void collapseLeftButton() {
        int initialWidth = collapsedBtnLeftWidth;
        // With no width attribute the button collapses to a square: a 48 px tall button shrinks to
        // 48 px wide.
        if (collapsedBtnLeftWidth == -2)
            initialWidth = leftButton.getHeight();

        final ValueAnimator animatorWidth = ValueAnimator.ofInt(leftButton.getWidth(), initialWidth);
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = leftButton.getLayoutParams();
                layoutParams.width = (Integer) animatorWidth.getAnimatedValue();
                leftButton.setLayoutParams(layoutParams);
                // Updating the trail on every frame makes it follow the button's shrinking right
                // edge.
                setTrailingEffect();
            }
        });

        animatorWidth.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = false;
                leftButton.setImageDrawable(leftDisabledDrawable);
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(active);
                }
                if (leftTrailLayer != null)
                    leftTrailLayer.setVisibility(View.GONE);
                rightButton.setVisibility(VISIBLE);
            }
        });

        ObjectAnimator alpha = ObjectAnimator.ofFloat(centerText, "alpha", 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(secondText, "alpha", 1);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(alpha,alpha2, animatorWidth);
        animation.start();
    }

    /**
     * The target width is the right button's collapsed width, or its height when no width
     * attribute was given.
     */
    private void collapseRightButton() {
        // Same sequence as collapseLeftButton for the right button, which also moves back to the
        // right edge as it shrinks, since expansion left it at x 0; the left button is shown again
        // at the end.
        int initialWidth = collapsedBtnRightWidth;
        if (collapsedBtnRightWidth == -2)
            initialWidth = rightButton.getHeight();

        final ValueAnimator animatorWidth = ValueAnimator.ofInt(rightButton.getWidth(), initialWidth);
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ViewGroup.LayoutParams layoutParams = rightButton.getLayoutParams();
                layoutParams.width = (Integer) animatorWidth.getAnimatedValue();
                rightButton.setLayoutParams(layoutParams);
                // Pins the button's right edge to the view's right edge as its width shrinks.
                rightButton.setX(getWidth() - rightButton.getWidth());
                setTrailingEffect();
            }
        });

        animatorWidth.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                active = false;
                rightButton.setImageDrawable(rightDisabledDrawable);
                if (onStateChangeListener != null) {
                    onStateChangeListener.onStateChange(active);
                }
                if (rightTrailLayer != null)
                    rightTrailLayer.setVisibility(View.GONE);
                leftButton.setVisibility(VISIBLE);
            }
        });
        ObjectAnimator alpha = ObjectAnimator.ofFloat(centerText, "alpha", 1);
        ObjectAnimator alpha2 = ObjectAnimator.ofFloat(secondText, "alpha", 1);

        AnimatorSet animation = new AnimatorSet();
        animation.playTogether(alpha,alpha2, animatorWidth);
        animation.start();
    }

    /**
     *
     *
     * State setters without animation
     * */

    public void setEnabledStateNotAnimated() {
        // Jumps straight to the left button's expanded state: x 0, MATCH_PARENT width, enabled
        // image and fully transparent text. No listener is called and the right button's
        // visibility is not changed.
        leftButton.setX(0);
        ViewGroup.LayoutParams layoutParams = leftButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        leftButton.setLayoutParams(layoutParams);
        leftButton.setImageDrawable(leftEnabledDrawable);
        active = true;
        // Recording the left button here makes the next ACTION_UP collapse it.
        selectedButton = leftButton;
        centerText.setAlpha(0);
        secondText.setAlpha(0);
    }

    /**
     * Restores the left button's inactive look with no animation and no listener calls. The
     * collapsed width becomes WRAP_CONTENT, so later collapses shrink to the button's height
     * instead of the width attribute.
     */
    public void setDisabledStateNotAnimated() {
        ViewGroup.LayoutParams layoutParams = leftButton.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        collapsedBtnLeftWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        leftButton.setImageDrawable(leftDisabledDrawable);
        active = false;
        centerText.setAlpha(1);
        secondText.setAlpha(1);
        leftButton.setPadding(
                (int) leftButtonLeftPadding,
                (int) leftButtonTopPadding,
                (int) leftButtonRightPadding,
                (int) leftButtonBottomPadding
        );
        leftButton.setLayoutParams(layoutParams);
    }

    /**
     *
     * Trailing effect
     * */

    private void setTrailingEffect() {
        // Called on every drag step and animation frame. The left layer ends one third of the way
        // into the left button and matches the center text's height, so a 90 px button at x 300
        // gives a 330 px layer.
        if (trailLeftEnabled) {
            leftTrailLayer.setVisibility(View.VISIBLE);
            leftTrailLayer.setLayoutParams(new LayoutParams((int) (leftButton.getX() + (leftButton.getWidth() / 3)), centerText.getHeight()));
        }
        if (trailRightEnabled) {
            rightTrailLayer.setVisibility(View.VISIBLE);
            rightTrailLayer.setLayoutParams(new LayoutParams((int) (leftButton.getX() + (leftButton.getWidth() / 3)), centerText.getHeight()));
        }
    }

    /**
     * Applies one drawable to every enabled trail. A disabled trail is null and is skipped.
     */
    public void setTrailBackground(Drawable drawable) {
        if (trailLeftEnabled) {
            leftTrailLayer.setBackground(drawable);
        }
        if (trailRightEnabled) {
            rightTrailLayer.setBackground(drawable);
        }
    }

    /**
     *
     * Toggling state function
     * */

    public void toggleLeftState() {
        // Chooses between collapse and expand only from the shared active flag, which changes when
        // the started animation ends.
        if (isActive()) {
            collapseLeftButton();
        } else {
            expandLeftButton();
        }
    }

    public void toggleRightState() {
        if (isActive()) {
            collapseRightButton();
        } else {
            expandRightButton();
        }
    }

    /**
     * color is a color resource id resolved through the given context, not a packed ARGB value.
     */
    public void setCenterTextColor(Context context, int color) {
        centerText.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     *
     * Hiding / Showing left / right button
     * */

    public void hideLeftButton() {
        // Besides changing visibility now, the flag decides whether the right button's move-back
        // shows this button again.
        leftButton.setVisibility(GONE);
        btnLeftVisible = false;
    }

    public void showLeftButton() {
        leftButton.setVisibility(VISIBLE);
        btnLeftVisible = true;
    }

    /**
     * Besides changing visibility now, the flag decides whether the left button's move-back shows
     * this button again.
     */
    public void hideRightButton() {
        rightButton.setVisibility(GONE);
        btnRightVisible = false;
    }

    public void showRightButton() {
        rightButton.setVisibility(VISIBLE);
        btnRightVisible = true;
    }

}
