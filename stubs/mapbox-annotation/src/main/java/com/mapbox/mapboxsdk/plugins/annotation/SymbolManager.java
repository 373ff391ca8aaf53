// Stand-in for the Mapbox annotation plugin's SymbolManager (the plugin draws through the native
// map renderer): keeps the symbols, draws them over the MapView at their projected positions with
// the style's images, and reports taps on them to the click listeners before the map sees them.
package com.mapbox.mapboxsdk.plugins.annotation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;

import java.util.ArrayList;
import java.util.List;

public class SymbolManager {
    /** Label size in dp; label offsets are given in multiples of it (ems). */
    private static final float TEXT_SIZE_DP = 16f;

    private final MapboxMap map;
    private final Style style;
    private final List<Symbol> symbols = new ArrayList<>();
    private final List<OnSymbolClickListener> clickListeners = new ArrayList<>();
    private final View overlay;
    private final float density;
    private long nextId;
    private Boolean iconAllowOverlap;
    private Boolean textAllowOverlap;
    private Boolean iconIgnorePlacement;

    public SymbolManager(MapView mapView, MapboxMap map, Style style) {
        this.map = map;
        this.style = style;
        this.density = mapView.getResources().getDisplayMetrics().density;
        this.overlay = new Overlay(mapView.getContext());
        mapView.addView(overlay, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        map.addOnCameraMoveListener(overlay::invalidate);
        map.addOnMapClickListener(this::onMapClick);
    }

    public Symbol create(SymbolOptions options) {
        Symbol symbol = options.build(nextId++);
        symbols.add(symbol);
        overlay.invalidate();
        return symbol;
    }

    public void update(Symbol symbol) {
        overlay.invalidate();
    }

    public void delete(Symbol symbol) {
        symbols.remove(symbol);
        overlay.invalidate();
    }

    public void deleteAll() {
        symbols.clear();
        overlay.invalidate();
    }

    public void addClickListener(OnSymbolClickListener listener) {
        clickListeners.add(listener);
    }

    /**
     * These three flags are only stored and never consulted when drawing, whereas the plugin sets
     * them on its symbol layer.
     */
    public void setIconAllowOverlap(Boolean allow) {
        iconAllowOverlap = allow;
    }

    public void setTextAllowOverlap(Boolean allow) {
        textAllowOverlap = allow;
    }

    public void setIconIgnorePlacement(Boolean ignore) {
        iconIgnorePlacement = ignore;
    }

    private Bitmap icon(Symbol symbol) {
        Style current = map.getStyle() != null ? map.getStyle() : style;
        return symbol.iconImage == null ? null : current.getImage(symbol.iconImage);
    }

    /** The topmost symbol whose icon covers the tapped point gets the click. */
    private boolean onMapClick(LatLng point) {
        if (clickListeners.isEmpty()) {
            return false;
        }
        PointF tap = map.getProjection().toScreenLocation(point);
        for (int i = symbols.size() - 1; i >= 0; i--) {
            Symbol symbol = symbols.get(i);
            PointF p = map.getProjection().toScreenLocation(symbol.latLng);
            Bitmap icon = icon(symbol);
            // The hit area is the icon's bitmap box, or 24 dp square without an icon; the plugin
            // queries rendered features instead.
            float halfW = icon != null ? icon.getWidth() / 2f : 12 * density;
            float halfH = icon != null ? icon.getHeight() / 2f : 12 * density;
            if (Math.abs(tap.x - p.x) <= halfW && Math.abs(tap.y - p.y) <= halfH) {
                for (OnSymbolClickListener listener : new ArrayList<>(clickListeners)) {
                    listener.onAnnotationClick(symbol);
                }
                return true;
            }
        }
        return false;
    }

    private class Overlay extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TEXT_SIZE_DP * density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float em = TEXT_SIZE_DP * density;
            for (Symbol symbol : symbols) {
                PointF p = map.getProjection().toScreenLocation(symbol.latLng);
                Bitmap icon = icon(symbol);
                if (icon != null) {
                    paint.setAlpha((int) (255 * symbol.iconOpacity));
                    canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, paint);
                }
                if (symbol.textField == null || symbol.textField.isEmpty()) {
                    continue;
                }
                // Labels are always drawn, never hidden by collision placement.
                String[] lines = symbol.textField.split("\n");
                float x = p.x + symbol.textOffset.x * em;
                float y = p.y + symbol.textOffset.y * em - (lines.length - 1) * em / 2f + em / 3f;
                for (String line : lines) {
                    if (symbol.textHaloWidth > 0) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(2 * symbol.textHaloWidth * density);
                        paint.setColor(symbol.textHaloColor);
                        paint.setAlpha((int) (Color.alpha(symbol.textHaloColor) * symbol.textOpacity));
                        canvas.drawText(line.trim(), x, y, paint);
                        paint.setStyle(Paint.Style.FILL);
                    }
                    paint.setColor(symbol.textColor);
                    paint.setAlpha((int) (Color.alpha(symbol.textColor) * symbol.textOpacity));
                    canvas.drawText(line.trim(), x, y, paint);
                    y += em;
                }
            }
        }
    }
}
