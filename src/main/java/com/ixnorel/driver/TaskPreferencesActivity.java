package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import com.ixnorel.driver.preferences.PreferenceManager;

/**
 * The driver's task preferences: default sort of the my-tasks and my-routes lists, and the
 * remembered answers of the navigation-app and issue-submitted dialogs. Every change is saved at
 * once through PreferenceManager.
 */
public class TaskPreferencesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_preferences);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PreferenceManager prefs = PreferenceManager.getInstance();
        // Each sorter reads and writes its own key, chosen by isTaskSorter.
        configSorter(findViewById(R.id.sp_pref_task_sorter), R.array.lov_task_sort, true);
        configSorter(findViewById(R.id.sp_pref_route_sorter), R.array.lov_routes_sort, false);

        CheckBox chkOpenNav = findViewById(R.id.chk_pref_open_nav_app);
        // Only the TRUE status checks the box; any other stored status leaves it unchecked.
        chkOpenNav.setChecked(prefs.isOpenNavPref() == PreferenceManager.PreferenceStatus.TRUE.getStatus());
        // Each toggle is saved at once; there is no separate save step.
        chkOpenNav.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.setOpenNavAppPref(isChecked));

        CheckBox chkIssue = findViewById(R.id.chk_pref_issue_submitted);
        chkIssue.setChecked(prefs.isIssueSubmitedRememberChoice() == PreferenceManager.PreferenceStatus.TRUE.getStatus());
        chkIssue.setOnCheckedChangeListener((buttonView, isChecked) -> prefs.setIssueSubmitedRememberChoice(isChecked));
    }

    private void configSorter(Spinner spinner, int lovResource, boolean isTaskSorter) {
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, lovResource, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        String saved = isTaskSorter ? PreferenceManager.getInstance().getTaskSorter() : PreferenceManager.getInstance().getRouteSorter();
        // An unset or unknown saved value keeps the first entry.
        int position = adapter.getPosition(saved);
        spinner.setSelection(Math.max(position, 0), false);
        // The listener is attached after the restored selection is set.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // The entry's text is stored, and it is matched again on the next open.
                String value = parent.getItemAtPosition(pos).toString();
                if (isTaskSorter) {
                    PreferenceManager.getInstance().setTaskSorter(value);
                } else {
                    PreferenceManager.getInstance().setRouteSorter(value);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
