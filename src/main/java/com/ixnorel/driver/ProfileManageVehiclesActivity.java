package com.ixnorel.driver;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnorel.driver.adapters.VehiclesAdapter;
import com.ixnorel.driver.controllers.VehiclesViewModel;
import com.ixnorel.driver.models.DriverModel;
import com.ixnorel.driver.models.VehicleModel;
import com.ixnorel.driver.rest.models.requests.VehicleRequestModel;
import com.ixnorel.driver.singletons.UserSession;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.vo.Resource;
import com.ixnorel.driver.vo.Status;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;

/**
 * The driver's vehicles: the list on top, a form below that adds a new vehicle or, after a row is
 * tapped, edits that one.
 */
public class ProfileManageVehiclesActivity extends BaseActivity implements VehiclesAdapter.vehiclesAdapterInterface {

    private VehiclesViewModel vehiclesViewModel;
    private VehiclesAdapter adapter;
    private TextInputLayout mName;
    private TextInputLayout mRegNo;
    private TextInputLayout mType;
    private Button mBtnSave;
    private ProgressBar mPbStatus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_manage_vehicles);
        setTitle(R.string.vehicle_details);

        vehiclesViewModel = new ViewModelProvider(this).get(VehiclesViewModel.class);
        mName = findViewById(R.id.til_vehicle_name);
        mRegNo = findViewById(R.id.til_vehicle_reg_no);
        mType = findViewById(R.id.til_vehicle_type);
        mPbStatus = findViewById(R.id.pb_vehicles);
        mBtnSave = findViewById(R.id.btn_vehicle_save);
        mBtnSave.setOnClickListener(v -> saveVehicle());
        Button mBtnNew = findViewById(R.id.btn_vehicle_new);
        mBtnNew.setOnClickListener(v -> bindVehicle(null));

        RecyclerView mRvVehicles = findViewById(R.id.rv_vehicles);
        mRvVehicles.setLayoutManager(new LinearLayoutManager(this));
        adapter = new VehiclesAdapter(this);
        adapter.setDataSet(new ArrayList<>());
        mRvVehicles.setAdapter(adapter);

        // The view model outlives a rotation, so the vehicle being edited is bound again here.
        // Null means the form adds a new vehicle.
        bindVehicle(vehiclesViewModel.getVehicle());
        loadVehicles();
    }

    private void loadVehicles() {
        DriverModel driver = UserSession.getInstance().getDriver();
        if (driver == null) {
            AndroidUtils.showErrorDialog(this, getString(R.string.driver_not_registered));
            return;
        }
        // Only a successful answer with data replaces the rows. Loading and error states leave the
        // current list as it is.
        vehiclesViewModel.findDriverVehicles(driver.getId()).observe(this, resource -> {
            if (resource.status == Status.SUCCESS && resource.data != null) {
                adapter.setDataSet(resource.data);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * A row tap loads the stored vehicle into the form; the first answer is enough.
     */
    @Override
    public void editVehicle(Integer vehicleId) {
        LiveData<VehicleModel> vehicle = vehiclesViewModel.getVehicleById(vehicleId);
        vehicle.observe(this, model -> {
            // Null answers are skipped, so the form is not cleared before the stored row arrives.
            if (model == null) return;
            vehicle.removeObservers(this);
            bindVehicle(model);
        });
    }

    private void bindVehicle(VehicleModel vehicle) {
        // The vehicle kept here decides in saveVehicle whether to update it (with its id) or add a
        // new one. Null switches the form back to adding.
        vehiclesViewModel.setVehicle(vehicle);
        mName.getEditText().setText(vehicle != null ? vehicle.getName() : "");
        mRegNo.getEditText().setText(vehicle != null ? vehicle.getRegNo() : "");
        mType.getEditText().setText(vehicle != null ? vehicle.getType() : "");
    }

    private boolean isEmpty(TextInputLayout input) {
        boolean empty = TextUtils.isEmpty(input.getEditText().getText().toString().trim());
        input.setError(empty ? getString(R.string.empty_field_error) : null);
        return empty;
    }

    private void saveVehicle() {
        // The non-short-circuit |= runs every check, so each empty field shows its own error, not
        // just the first one.
        boolean missing = isEmpty(mName);
        missing |= isEmpty(mRegNo);
        missing |= isEmpty(mType);
        if (missing) return;
        if (UserSession.getInstance().getDriver() == null) {
            AndroidUtils.showErrorDialog(this, getString(R.string.driver_not_registered));
            return;
        }

        VehicleModel model = new VehicleModel();
        model.setName(mName.getEditText().getText().toString().trim());
        model.setRegNo(mRegNo.getEditText().getText().toString().trim());
        model.setType(mType.getEditText().getText().toString().trim());

        LiveData<Resource<VehicleModel>> request;
        // An update sends the model wrapped in a VehicleRequestModel with the stored id. An add
        // sends the bare model.
        if (vehiclesViewModel.getVehicle() != null) {
            model.setId(vehiclesViewModel.getVehicle().getId());
            VehicleRequestModel requestModel = new VehicleRequestModel();
            requestModel.setVehicle(model);
            request = vehiclesViewModel.updateVehicle(requestModel);
        } else {
            request = vehiclesViewModel.addVehicle(model);
        }

        // Save stays disabled until SUCCESS or ERROR, so one tap cannot send the same vehicle
        // twice.
        mBtnSave.setEnabled(false);
        request.observe(this, resource -> {
            switch (resource.status) {
                case LOADING:
                    mPbStatus.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS:
                    // The observer is dropped once the request is final, so a later emission
                    // cannot reset the form or show the snackbar again.
                    request.removeObservers(this);
                    mPbStatus.setVisibility(View.GONE);
                    mBtnSave.setEnabled(true);
                    // Clears the form and returns it to add mode before the list is reloaded.
                    bindVehicle(null);
                    AndroidUtils.showSnackbar(mBtnSave, getString(R.string.success));
                    loadVehicles();
                    break;
                case ERROR:
                    request.removeObservers(this);
                    mPbStatus.setVisibility(View.GONE);
                    mBtnSave.setEnabled(true);
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }
}
