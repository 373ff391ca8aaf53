package com.ixnorel.driver;

import android.app.Activity;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

/**
 * The system's side of Activity.navigateUpTo, which Robolectric leaves out: the screen going up
 * to its parent closes.
 */
@Implements(Activity.class)
public class ShadowNavigateUp extends ShadowActivity {

    /**
     * Only the closing is modelled. The upIntent is never started, and true reports the parent as
     * reached.
     */
    @Implementation
    protected boolean navigateUpTo(Intent upIntent) {
        realActivity.finish();
        return true;
    }
}
