// Stand-in for MPAndroidChart's BarDataSet: the bars of one series with their colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    private final String label;
    private int[] colors = {Color.rgb(140, 234, 255)};
    private int highLightColor = Color.BLACK;
    private int barShadowColor = Color.rgb(215, 215, 215);
    private boolean drawValues = true;

    public BarDataSet(List<BarEntry> values, String label) {
        // The list is copied here; MPAndroidChart keeps the caller's list itself.
        this.values = new ArrayList<>(values);
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    /** Colours repeat when there are fewer colours than bars. */
    public int getColor(int index) {
        return colors[index % colors.length];
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    public void setBarShadowColor(int color) {
        barShadowColor = color;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
