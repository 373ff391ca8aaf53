// Stand-in for the Mapbox annotation plugin's Symbol: one pin on the map with its icon name, label
// and look; changes show once it is passed to SymbolManager.update, as in the plugin.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.graphics.PointF;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * Only some of the plugin's accessors exist; there is no setLatLng.
 */
public class Symbol {
    private final long id;
    LatLng latLng;
    String iconImage;
    String textField;
    int textColor;
    PointF textOffset;
    int textHaloColor;
    float textHaloWidth;
    float iconOpacity = 1f;
    float textOpacity = 1f;

    Symbol(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getTextField() {
        return textField;
    }

    public void setTextField(String textField) {
        this.textField = textField;
    }

    public void setTextColor(int color) {
        this.textColor = color;
    }

    public void setTextOffset(PointF offset) {
        this.textOffset = offset;
    }

    public void setIconOpacity(float opacity) {
        this.iconOpacity = opacity;
    }

    public void setTextOpacity(float opacity) {
        this.textOpacity = opacity;
    }
}
