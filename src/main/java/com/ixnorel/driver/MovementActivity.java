package com.ixnorel.driver;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.MovementsAdapter;
import com.ixnorel.driver.components.date_navigator.DailyDateNavigator;
import com.ixnorel.driver.controllers.MapController;
import com.ixnorel.driver.controllers.MovementViewModel;
import com.ixnorel.driver.models.LocationHistoryModel;
import com.ixnorel.driver.rest.models.responses.summary.Summary;
import com.ixnorel.driver.utils.AndroidUtils;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.plugins.annotation.Symbol;
import com.mapbox.mapboxsdk.plugins.annotation.SymbolManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The driver's movement on one day: the reported locations as pins on the map and as a timeline
 * below it, with the day's mileage, time and tasks. Pins and timeline rows select each other.
 */
public class MovementActivity extends BaseActivity implements DailyDateNavigator.changeDateListener,
        MovementsAdapter.MovementItemClickListener {

    private static final double ZOOM = 14;

    private MovementViewModel viewModel;
    private MapView mapView;
    private MapboxMap mMap;
    private SymbolManager symbolManager;
    private RecyclerView mRvMovements;
    private TextView mTvNoMovements;
    private TextView mTvMileage;
    private TextView mTvTime;
    private TextView mTvTasks;
    private ProgressBar mPbStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movement);
        viewModel = new ViewModelProvider(this).get(MovementViewModel.class);

        DailyDateNavigator dateNavigator = findViewById(R.id.dateNavigatorMovement);
        dateNavigator.setListener(this);
        mTvMileage = findViewById(R.id.tv_movement_mileage);
        mTvTime = findViewById(R.id.tv_movement_time);
        mTvTasks = findViewById(R.id.tv_movement_tasks);
        mTvNoMovements = findViewById(R.id.tv_no_movements);
        mPbStatus = findViewById(R.id.pb_movement);
        mRvMovements = findViewById(R.id.rv_movements);
        mRvMovements.setLayoutManager(new LinearLayoutManager(this));

        mapView = findViewById(R.id.mapViewMovement);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this::onMapReady);

        registerObservers();
        if (viewModel.getSelectedDate() == null) viewModel.setSelectedDate(new Date());
        else dateNavigator.setSelectedDate(viewModel.getSelectedDate());
    }

    private void onMapReady(MapboxMap mapboxMap) {
        mMap = mapboxMap;
        mMap.getUiSettings().setLogoEnabled(false);
        mMap.getUiSettings().setAttributionEnabled(false);
        mMap.setStyle(MapController.getStyleBuilder(this, "mapbox://styles/mapbox/streets-v11"), style -> {
            symbolManager = new SymbolManager(mapView, mMap, style);
            symbolManager.setIconAllowOverlap(true);
            symbolManager.addClickListener(symbol -> {
                LocationHistoryModel location = viewModel.findMarkerInStore(symbol);
                if (location != null) selectLocation(viewModel.getLocationList().indexOf(location));
            });
            drawMarkers();
        });
    }

    private void registerObservers() {
        viewModel.getLocationHistoryLD().observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    mPbStatus.setVisibility(View.GONE);
                    viewModel.setLocationList(resource.data != null ? resource.data : new ArrayList<>());
                    showLocations();
                    break;
                case ERROR:
                    mPbStatus.setVisibility(View.GONE);
                    viewModel.setLocationList(new ArrayList<>());
                    showLocations();
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });

        viewModel.getSummaryLD().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    viewModel.setSummary(resource.data);
                    bindSummary(resource.data);
                    break;
                case ERROR:
                    bindSummary(null);
                    break;
            }
        });
    }

    private void bindSummary(Summary summary) {
        mTvMileage.setText(summary != null && summary.getTotalMileage() != null ? summary.getTotalMileage() + " km" : getString(R.string.no_set));
        mTvTime.setText(summary != null && summary.getTotalTime() != null ? summary.getTotalTime() + " m" : getString(R.string.no_set));
        mTvTasks.setText(summary != null && summary.getTotalTask() != null ? summary.getTotalTask().toString() : getString(R.string.no_set));
    }

    private void showLocations() {
        List<LocationHistoryModel> locations = viewModel.getLocationList();
        mTvNoMovements.setVisibility(locations.isEmpty() ? View.VISIBLE : View.GONE);
        mRvMovements.setAdapter(new MovementsAdapter(locations, this));
        viewModel.setSelectedLocation(null);
        viewModel.setSelectedLocationIndex(null);
        drawMarkers();
    }

    /**
     * One pin per location with coordinates; the store maps each pin back to its location.
     */
    private void drawMarkers() {
        if (symbolManager == null) return;
        symbolManager.deleteAll();
        viewModel.clearMarkerStore();
        LatLng last = null;
        for (LocationHistoryModel location : viewModel.getLocationList()) {
            LatLng latLng = toLatLng(location);
            if (latLng == null) continue;
            Symbol symbol = symbolManager.create(MapController.createNormalPin(latLng));
            viewModel.addMarkerToStore(symbol, location);
            last = latLng;
        }
        if (last != null) mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(last, ZOOM));
    }

    private LatLng toLatLng(LocationHistoryModel location) {
        if (location.getCoord() == null || location.getCoord().getLat() == null || location.getCoord().getLng() == null)
            return null;
        try {
            return new LatLng(Double.parseDouble(location.getCoord().getLat()), Double.parseDouble(location.getCoord().getLng()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void selectLocation(int position) {
        if (position < 0 || position >= viewModel.getLocationList().size()) return;
        LocationHistoryModel location = viewModel.getLocationList().get(position);
        viewModel.setSelectedLocationIndex(position);
        viewModel.setSelectedLocation(location);
        mRvMovements.scrollToPosition(position);
        LatLng latLng = toLatLng(location);
        if (mMap != null && latLng != null) mMap.easeCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM));
    }

    @Override
    public void onDayChange(Date previousDay, Date currentDay) {
        viewModel.setSelectedDate(currentDay);
    }

    @Override
    public void onMovementItemClickListener(int position, View view) {
        selectLocation(position);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }
}
