/*
 * Shows map display settings, a choice among three map style URLs and a traffic switch, and
 * applies each change at once. The no-arg constructor reads the saved values from the default
 * shared preferences. init then marks the saved style and switch state and only afterwards
 * attaches listeners. Every change writes both values back through savePreference, which also
 * notifies a MapSettingsDialogListener: either the one passed in, or the host activity if it
 * implements the interface. The OK button only closes the dialog, since nothing is pending by
 * then.
 */
package com.ixnorel.driver.dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.ixnorel.driver.R;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;

public class MapSettingsDialogFragment extends DialogFragment {

    /**
     * Shared-preference keys: the map type holds a style URL string, and traffic holds a boolean.
     */
    public static final String MAP_TYPE_SELECTED = "MAP_TYPE_SELECTED";
    public static final String MAP_SHOW_TRAFFIC = "MAP_SHOW_TRAFFIC";

    MapSettingsDialogListener mListener;

    View mapTypeDefault;
    View mapTypeSatellite;
    View mapTypeTerrain;
    Switch trafficSwitch;

    /**
     * Working copies of the two preferences; each handler updates one of them and savePreference
     * writes both.
     */
    String mapTypePref;
    boolean showTrafficPref;

    public interface MapSettingsDialogListener {
        public void onMapSettingsChange(String newMapType, boolean showTraffic);
    }

    public MapSettingsDialogFragment(MapSettingsDialogListener mListener) {
        // Chains to the no-arg constructor so the saved values are loaded before the listener is
        // stored.
        this();
        this.mListener = mListener;
    }

    public MapSettingsDialogFragment() {
        super();
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        // When nothing is saved, the streets style and traffic off are used.
        mapTypePref = sharedPref.getString(MAP_TYPE_SELECTED, "mapbox://styles/mapbox/streets-v11");
        showTrafficPref = sharedPref.getBoolean(MAP_SHOW_TRAFFIC, false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        LinearLayout layout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.dialog_map_settings, null);

        // init runs only on a non-null view, since it looks up child views inside it.
        if(layout != null) {
            init(layout);
        }

        builder.setView(layout);

        builder.setPositiveButton(R.string.ok, (dialog, which) -> dismiss());

        // Create the AlertDialog object and return it
        return builder.create();
    }

    private void init(View layout) {
        mapTypeDefault = layout.findViewById(R.id.map_settings_map_street);
        mapTypeSatellite = layout.findViewById(R.id.map_settings_map_satellite);
        mapTypeTerrain = layout.findViewById(R.id.map_settings_map_terrain);
        trafficSwitch = (Switch) layout.findViewById(R.id.map_settings_switch_traffic);

        TextView openAlarmAndPrefs = (TextView) layout.findViewById(R.id.map_settings_open_tasks_settings);

        // Runs before any listener is attached, so checking the switch here neither triggers
        // savePreference nor notifies the listener.
        loadDefaults();

        mapTypeDefault.setOnClickListener(v -> {
            mapTypePref = "mapbox://styles/mapbox/streets-v11";
            // Clearing all three entries before highlighting one keeps exactly one style marked.
            resetStyle();
            changeMapTypeSelected(mapTypeDefault, R.id.tv_map_street, R.id.iv_map_street, R.color.colorPrimary, R.drawable.btn_blue_outline_style);
            savePreference();
        });

        mapTypeSatellite.setOnClickListener(v -> {
            mapTypePref = "mapbox://styles/mapbox/satellite-streets-v11";
            resetStyle();
            changeMapTypeSelected(mapTypeSatellite, R.id.tv_map_satellite, R.id.iv_map_satellite, R.color.colorPrimary, R.drawable.btn_blue_outline_style);
            savePreference();
        });

        mapTypeTerrain.setOnClickListener(v -> {
            mapTypePref = "mapbox://styles/mapbox/satellite-v9";
            resetStyle();
            changeMapTypeSelected(mapTypeTerrain, R.id.tv_map_terrain, R.id.iv_map_terrain, R.color.colorPrimary, R.drawable.btn_blue_outline_style);
            savePreference();
        });

        trafficSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            showTrafficPref = isChecked;
            savePreference();
        });

        openAlarmAndPrefs.setOnClickListener(v -> {
            NavigationHandler.goTasksPreferencesActivity(getActivity());
            this.dismiss();
        });
    }

    private void loadDefaults() {
        if(showTrafficPref) {
            trafficSwitch.setChecked(true);
        }
        // A stored string that matches none of the three cases leaves no style highlighted.
        switch (mapTypePref) {
            case "mapbox://styles/mapbox/streets-v11":
                changeMapTypeSelected(mapTypeDefault, R.id.tv_map_street, R.id.iv_map_street, R.color.colorPrimary, R.drawable.btn_blue_outline_style);
                break;
            case "mapbox://styles/mapbox/satellite-streets-v11":
                changeMapTypeSelected(mapTypeSatellite, R.id.tv_map_satellite, R.id.iv_map_satellite, R.color.colorPrimary, R.drawable.btn_blue_outline_style);
                break;
            case "mapbox://styles/mapbox/satellite-v9":
                changeMapTypeSelected(mapTypeTerrain, R.id.tv_map_terrain, R.id.iv_map_terrain, R.color.colorPrimary, R.drawable.btn_blue_outline_style);
                break;
            default:
                break;
        }
    }

    private void savePreference() {
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(VelbenoApp.app.getApplicationContext());
        SharedPreferences.Editor spEditor = sharedPref.edit();
        spEditor.putString(MAP_TYPE_SELECTED, mapTypePref);
        spEditor.putBoolean(MAP_SHOW_TRAFFIC, showTrafficPref);
        // commit writes synchronously, so the values are stored before the listener is told.
        spEditor.commit();

        // When the dialog was created without a listener, the host activity is used if it
        // implements MapSettingsDialogListener; otherwise changes are saved but nobody is
        // notified.
        if (mListener == null && getActivity() instanceof MapSettingsDialogListener) {
            mListener = (MapSettingsDialogListener) getActivity();
        }
        if (mListener != null) {
            mListener.onMapSettingsChange(mapTypePref, showTrafficPref);
        }
    }

    /**
     * Styles one entry: size is the entry's container, layoutId and layoutId2 are its text and
     * image ids, layoutId3 is a color resource and layoutId4 is a drawable resource.
     */
    private void changeMapTypeSelected(View size, Integer layoutId, Integer layoutId2, Integer layoutId3, Integer layoutId4) {
        TextView tvSize = (TextView) size.findViewById(layoutId);
        ImageView ivSize = (ImageView) size.findViewById(layoutId2);

        // A null color falls back to android black, and a null drawable clears the image
        // background with resource 0; this is how resetStyle unmarks an entry.
        int colorId = layoutId3 != null ? layoutId3.intValue() : android.R.color.black;
        tvSize.setTextColor(ContextCompat.getColor(getActivity(), colorId));
        if(layoutId4 != null) {
            ivSize.setBackground(AndroidUtils.getDrawable(this.getResources(), layoutId4));
        } else {
            ivSize.setBackgroundResource(0);
        }
    }

    private void resetStyle() {
        changeMapTypeSelected(mapTypeDefault, R.id.tv_map_street, R.id.iv_map_street, null, null);
        changeMapTypeSelected(mapTypeSatellite, R.id.tv_map_satellite, R.id.iv_map_satellite, null, null);
        changeMapTypeSelected(mapTypeTerrain, R.id.tv_map_terrain, R.id.iv_map_terrain, null, null);
    }
}
