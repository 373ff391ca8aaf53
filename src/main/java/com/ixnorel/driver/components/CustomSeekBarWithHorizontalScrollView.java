/*
 * Builds the same stepped slider as a labelled SeekBar, but wraps it in a HorizontalScrollView so
 * a long row of labels can scroll sideways instead of being squeezed into the parent's width. The
 * view tree runs from the parent to the scroll view, then to a vertical content layout that stacks
 * the SeekBar and the label row. The constructor only stores settings; addSeekBar builds the views
 * and must run before setItemSelected. The listener receives the selected index rather than the
 * label text, so the caller maps it to its own data.
 */
package com.ixnorel.driver.components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

public class CustomSeekBarWithHorizontalScrollView {

    Context mContext;
    SeekBar mSeekBar;
    LinearLayout linearLayoutLabels;
    int maxCount;
    int textColor;
    List<String> textList;
    Boolean labelsBelowSeekBar;
    private final CustomSeekBarProgressChangedListener mCustomSeekBarProgressChangedLitener;

    public interface CustomSeekBarProgressChangedListener {
        void onSeekBarProgressChanged(int pos);
    }


    public CustomSeekBarWithHorizontalScrollView(Context context, int maxCount, int textColor, List<String> textList, Boolean labelsBelowSeekBar, CustomSeekBarProgressChangedListener listener) {
        this.mContext = context;
        this.maxCount = maxCount;
        this.textColor = textColor;
        this.textList = textList;
        this.labelsBelowSeekBar = labelsBelowSeekBar;
        this.mCustomSeekBarProgressChangedLitener = listener;
    }

    public void addSeekBar(LinearLayout parent) {
        parent.removeAllViews();
        if (parent instanceof LinearLayout) {
            // The parent becomes horizontal and holds only the scroll view, which fills it.
            parent.setOrientation(LinearLayout.HORIZONTAL);

            HorizontalScrollView hsv = new HorizontalScrollView(mContext);
            FrameLayout.LayoutParams hsvParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // The scroll bar is hidden, but scrolling still works by dragging.
            hsv.setHorizontalScrollBarEnabled(false);
            hsv.setLayoutParams(hsvParams);
            parent.addView(hsv);

            // A scroll view accepts one direct child, so the slider and the label row go into this
            // vertical container.
            LinearLayout content = new LinearLayout(mContext);
            content.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            content.setLayoutParams(contentParams);
            hsv.addView(content);

            linearLayoutLabels = new LinearLayout(mContext);
            linearLayoutLabels.setOrientation(LinearLayout.HORIZONTAL);
            linearLayoutLabels.setPadding(10, 10, 10, 0);
            // Weights work as in the plain version: maxCount - 1 labels of weight 1 and a last
            // label of weight 0. They sum to maxCount - 1, so the label starts follow the slider
            // steps.
            linearLayoutLabels.setWeightSum(maxCount - 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(35, 10, 35, 10);
            linearLayoutLabels.setLayoutParams(params);

            mSeekBar = new SeekBar(mContext);
            LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            seekBarParams.setMargins(30, 15, 30, 0);
            mSeekBar.setLayoutParams(seekBarParams);
            // Gives maxCount positions, indexed 0 to maxCount - 1.
            mSeekBar.setMax(maxCount - 1);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only the index is passed, so this callback does not read textList and works
                    // with a null list.
                    mCustomSeekBarProgressChangedLitener.onSeekBarProgressChanged(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            addLabelsSeekBar();
            if (labelsBelowSeekBar) {
                content.addView(mSeekBar);
                content.addView(linearLayoutLabels);
            } else {
                content.addView(linearLayoutLabels);
                content.addView(mSeekBar);
            }
        } else {
            Log.e("CustomSeekBar", " Parent is not a LinearLayout");
        }
    }

    /**
     * SeekBar clamps the index to the valid range. Calling this fires the listener when the value
     * changes, so it can restore a saved choice.
     */
    public void setItemSelected(int index) {
        mSeekBar.setProgress(index);
    }

    private void addLabelsSeekBar() {
        for (int j = 0; j < maxCount; j++) {
            TextView label = new TextView(mContext);
            if (textList == null) {
                label.setText(String.valueOf(j + 1));
            } else {
                // Two spaces on each side widen every label and keep neighbouring texts apart, so
                // "Small" is shown as "  Small  ". Numbered labels from the null branch get no
                // padding.
                label.setText("  " + textList.get(j) + "  ");
            }
            label.setId(j);
            label.setTextColor(textColor);
            label.setGravity(Gravity.LEFT);
            linearLayoutLabels.addView(label);
            label.setLayoutParams(getLayoutParams(j == maxCount - 1 ? 0 : 1));
        }
    }

    LinearLayout.LayoutParams getLayoutParams(float weight) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                weight
        );
        return params;
    }
}
