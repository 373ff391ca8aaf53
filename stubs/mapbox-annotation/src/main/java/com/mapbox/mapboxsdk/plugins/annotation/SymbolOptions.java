// Stand-in for the Mapbox annotation plugin's SymbolOptions: collects what a new Symbol looks like.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.Color;
import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

public class SymbolOptions {
    private LatLng latLng;
    private String iconImage;
    private String textField;
    private int textColor = Color.BLACK;
    private PointF textOffset = new PointF(0, 0);
    private int textHaloColor = Color.TRANSPARENT;
    private float textHaloWidth;

    public SymbolOptions withLatLng(LatLng latLng) {
        this.latLng = latLng;
        return this;
    }

    public SymbolOptions withIconImage(String iconImage) {
        this.iconImage = iconImage;
        return this;
    }

    public SymbolOptions withTextField(String textField) {
        this.textField = textField;
        return this;
    }

    /** Offset of the label in ems, {x, y}. */
    public SymbolOptions withTextOffset(Float[] textOffset) {
        this.textOffset = new PointF(textOffset[0], textOffset[1]);
        return this;
    }

    public SymbolOptions withTextColor(String color) {
        this.textColor = Color.parseColor(color);
        return this;
    }

    public SymbolOptions withTextHaloColor(String color) {
        this.textHaloColor = Color.parseColor(color);
        return this;
    }

    public SymbolOptions withTextHaloWidth(Float width) {
        this.textHaloWidth = width;
        return this;
    }

    Symbol build(long id) {
        Symbol symbol = new Symbol(id);
        symbol.latLng = latLng;
        symbol.iconImage = iconImage;
        symbol.textField = textField;
        symbol.textColor = textColor;
        symbol.textOffset = textOffset;
        symbol.textHaloColor = textHaloColor;
        symbol.textHaloWidth = textHaloWidth;
        return symbol;
    }
}
