package com.ixnorel.driver.preferences;

import android.content.SharedPreferences;

import com.ixnorel.driver.singletons.VelbenoApp;

/**
 * The driver's remembered choices (list sorters, "don't ask again" answers), kept in the default
 * shared preferences.
 */
public class PreferenceManager {

    private static final String ROUTE_SORTER = "route_sorter";
    private static final String TASK_SORTER = "task_sorter";
    private static final String OPEN_NAV_APP = "open_nav_app";
    private static final String ISSUE_SUBMITTED_REMEMBER_CHOICE = "issue_submitted_remember_choice";

    /**
     * Created lazily by getInstance() under the class lock.
     */
    private static PreferenceManager instance;

    /**
     * Stored value of a remembered answer: never answered, or answered with "remember".
     */
    public enum PreferenceStatus {
        /**
         * Only 0 and 1 are ever written. Unticking writes 0 again rather than removing the key, so
         * it reads the same as never answered.
         */
        NOT_SET(0),
        TRUE(1);

        private final int status;

        PreferenceStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    /**
     * The preferences are looked up on each call rather than cached. This needs VelbenoApp.app set
     * before first use.
     */
    private SharedPreferences prefs() {
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
    }

    public String getRouteSorter() {
        // Null until a sorter has been saved.
        return prefs().getString(ROUTE_SORTER, null);
    }

    /**
     * apply() writes to disk in the background, but a read straight after already sees the new
     * value.
     */
    public void setRouteSorter(String sorter) {
        prefs().edit().putString(ROUTE_SORTER, sorter).apply();
    }

    public String getTaskSorter() {
        return prefs().getString(TASK_SORTER, null);
    }

    public void setTaskSorter(String sorter) {
        prefs().edit().putString(TASK_SORTER, sorter).apply();
    }

    /**
     * Returns the raw int, so compare it with PreferenceStatus.TRUE.getStatus() rather than
     * treating it as a boolean.
     */
    public int isOpenNavPref() {
        return prefs().getInt(OPEN_NAV_APP, PreferenceStatus.NOT_SET.getStatus());
    }

    /**
     * Checked: open the navigation app without asking; unchecked: ask again next time.
     */
    public void setOpenNavAppPref(boolean remember) {
        prefs().edit().putInt(OPEN_NAV_APP, (remember ? PreferenceStatus.TRUE : PreferenceStatus.NOT_SET).getStatus()).apply();
    }

    public int isIssueSubmitedRememberChoice() {
        return prefs().getInt(ISSUE_SUBMITTED_REMEMBER_CHOICE, PreferenceStatus.NOT_SET.getStatus());
    }

    public void setIssueSubmitedRememberChoice(boolean remember) {
        prefs().edit().putInt(ISSUE_SUBMITTED_REMEMBER_CHOICE, (remember ? PreferenceStatus.TRUE : PreferenceStatus.NOT_SET).getStatus()).apply();
    }
}
