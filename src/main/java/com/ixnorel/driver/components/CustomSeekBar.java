/*
 * Builds a stepped slider inside a caller-supplied LinearLayout: a SeekBar with one step per
 * entry, plus a row of text labels placed above or below the steps. The constructor only stores
 * settings. addSeekBar clears the parent and creates the views, so it must run before
 * setItemSelected, which uses mSeekBar. Each progress change reports the text of the selected
 * entry to the listener.
 */
package com.ixnorel.driver.components;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

public class CustomSeekBar {

    Context mContext;
    SeekBar mSeekBar;
    LinearLayout linearLayout;
    int maxCount;
    int textColor;
    List<String> textList;
    Boolean labelsBelowSeekBar;
    private final CustomSeekBarProgressChangedListener mCustomSeekBarProgressChangedLitener;

    public interface CustomSeekBarProgressChangedListener {
        void onSeekBarProgressChanged(String content);
    }


    public CustomSeekBar(Context context, int maxCount, int textColor, List<String> textList, Boolean labelsBelowSeekBar, CustomSeekBarProgressChangedListener listener) {
        this.mContext = context;
        this.maxCount = maxCount;
        this.textColor = textColor;
        this.textList = textList;
        this.labelsBelowSeekBar = labelsBelowSeekBar;
        this.mCustomSeekBarProgressChangedLitener = listener;
    }

    public void addSeekBar(LinearLayout parent) {
        // Clearing first lets addSeekBar be called again on the same parent without stacking
        // duplicate sliders.
        parent.removeAllViews();
        if (parent instanceof LinearLayout) {
            parent.setOrientation(LinearLayout.VERTICAL);
            linearLayout = new LinearLayout(mContext);
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
            linearLayout.setPadding(10, 10, 10, 0);
            // Label weights add up to maxCount - 1: every label but the last gets weight 1 and the
            // last gets 0. For maxCount 5, the four weighted labels each take a quarter of the row
            // and the fifth sits at the end, so the label starts line up with progress values 0 to
            // 4.
            linearLayout.setWeightSum(maxCount - 1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(35, 10, 35, 10);
            linearLayout.setLayoutParams(params);

            mSeekBar = new SeekBar(mContext);
            LinearLayout.LayoutParams seekBarParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            seekBarParams.setMargins(30, 15, 30, 0);
            mSeekBar.setLayoutParams(seekBarParams);
            // Progress runs from 0 to maxCount - 1, giving exactly maxCount positions, one per
            // label.
            mSeekBar.setMax(maxCount - 1);
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The progress value is used as an index into textList, so the list needs at
                    // least maxCount entries. This fires for programmatic changes such as
                    // setItemSelected as well as for user drags.
                    mCustomSeekBarProgressChangedLitener.onSeekBarProgressChanged(textList.get(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            addLabelsSeekBar();
            // Sets the stacking order in the vertical parent: slider then labels when true, labels
            // then slider otherwise.
            if (labelsBelowSeekBar) {
                parent.addView(mSeekBar);
                parent.addView(linearLayout);
            } else {
                parent.addView(linearLayout);
                parent.addView(mSeekBar);
            }
        } else {
            Log.e("CustomSeekBar", " Parent is not a LinearLayout");
        }
    }

    /**
     * SeekBar clamps the index to 0..maxCount - 1, and the listener fires only if the value
     * actually changes.
     */
    public void setItemSelected(int index){
        mSeekBar.setProgress(index);
    }

    private void addLabelsSeekBar() {
        for (int j = 0; j < maxCount; j++) {
            TextView label = new TextView(mContext);
            // Without a text list the labels are numbered from 1, so maxCount 3 shows "1", "2" and
            // "3".
            if(textList==null){
                label.setText(String.valueOf(j + 1));
            }else {
                label.setText(textList.get(j));
            }
            label.setId(j);
            label.setTextColor(textColor);
            label.setGravity(Gravity.LEFT);
            linearLayout.addView(label);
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
