/*
 * Swaps the fragment shown in a container and avoids stacking duplicates. The fragment's class
 * name serves as both its tag and its back-stack entry name, so asking again for the same class
 * pops back to its earlier entry, or does nothing if one is already attached under that tag.
 */
package com.ixnorel.driver.utils;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixnorel.driver.R;

public abstract class FragmentUtils {
    private final static String TAG = "FragmentUtils";


    public static void changeFragment(FragmentActivity context, int placeHolderid, Fragment fragment, boolean addToBackTack, boolean animate) {
        String backStateName = fragment.getClass().getName();
        Log.d(TAG, "Fragment name: " + backStateName);
        try {
            FragmentManager manager = context.getSupportFragmentManager();
            // With flag 0, pops everything above the newest entry with this name and leaves that
            // entry on top; returns false when no such entry exists.
            boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

            if (!fragmentPopped && manager.findFragmentByTag(backStateName) == null) { //fragment not in back stack, create it.

                FragmentTransaction ft = manager.beginTransaction();
                if (animate) {
                    Log.d(TAG, "Change Fragment: animate");
                    // Enter and exit animations, then the pair used when this transaction is
                    // popped.
                    ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
                }
                ft.replace(placeHolderid, fragment, backStateName);
                if (addToBackTack) {
                    Log.d(TAG, "Change Fragment: addToBackTack " + backStateName);
                    ft.addToBackStack(backStateName);
                } else {
                    Log.d(TAG, "Change Fragment: NO addToBackTack");
                }
                ft.commit();
            }
        } catch (IllegalStateException ex) {
            // Thrown, for example, when the manager has already saved its state; the change is
            // dropped and logged instead of crashing.
            Log.w(TAG, "Unable to commit fragment, could be activity has been killed in background. " + ex.toString());
        }


    }
}
