// Stand-in for the Mapbox annotation plugin's OnSymbolClickListener: told which Symbol was tapped.
package com.mapbox.mapboxsdk.plugins.annotation;

public interface OnSymbolClickListener {
    void onAnnotationClick(Symbol symbol);
}
