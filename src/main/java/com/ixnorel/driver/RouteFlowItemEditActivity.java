package com.ixnorel.driver;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.UploadPhotoSliderComponent;
import com.ixnorel.driver.controllers.RouteFlowItemEditViewModel;
import com.ixnorel.driver.dialogs.PhotoChooserDialogFragment;
import com.ixnorel.driver.models.Inventory;
import com.ixnorel.driver.models.ItemType;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.ViewObjects.WaypointTaskVO;
import com.ixnorel.driver.utils.AndroidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Edits one inventory item of a waypoint (type, weight, note, photos) and sends it with PATCH
 * /task/{task_id}/{waypointId}/inventory/{inventoryId}; the answer is written back into the
 * stored waypoint. Extras: WAYPOINT_ID, TYPE ("edit") and SNAP_TRIGGERED ("snap" opens the photo
 * chooser straight away).
 */
public class RouteFlowItemEditActivity extends BaseActivity implements PhotoChooserDialogFragment.TakeFromDialogListener {

    /**
     * Request codes that tell the camera result from the gallery result in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_GALLERY = 6;

    private RouteFlowItemEditViewModel viewModel;
    private Spinner spItem;
    private Spinner spType;
    private EditText etWeight;
    private EditText etNote;
    private UploadPhotoSliderComponent uploadPhotoSlider;
    private ProgressBar progressBar;
    private List<String> itemTypeNames = new ArrayList<>();
    /**
     * Camera target of the last capture. It is kept in the saved state because the activity can be
     * recreated while the camera app is open.
     */
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_route_flow_item_edit);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewModel = new ViewModelProvider(this).get(RouteFlowItemEditViewModel.class);
        // This is restored before anything else so a camera result that arrives after recreation
        // still finds its file.
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable("PHOTO_URI");
        Bundle extras = getIntent().getExtras();
        viewModel.setWaypointId(extras != null ? extras.getString("WAYPOINT_ID") : null);
        // Saving is allowed only when TYPE is exactly "edit". A missing or other TYPE leaves the
        // screen read-only, and save shows action_not_allowed.
        viewModel.setEditable("edit".equals(extras != null ? extras.getString("TYPE") : null));

        spItem = findViewById(R.id.sp_item_edit_item);
        spType = findViewById(R.id.sp_item_edit_type);
        etWeight = findViewById(R.id.et_item_edit_weight);
        etNote = findViewById(R.id.et_item_edit_note);
        progressBar = findViewById(R.id.pb_item_edit);
        uploadPhotoSlider = findViewById(R.id.uploadPhotoSlider);
        uploadPhotoSlider.setUris(new ArrayList<>());
        uploadPhotoSlider.setListener(this::openPhotoChooser);
        findViewById(R.id.btn_item_edit_save).setOnClickListener(v -> save());

        registerObservers();

        // Checking savedInstanceState stops the chooser from opening again when the activity is
        // recreated, for example on rotation.
        if (savedInstanceState == null && extras != null && "snap".equals(extras.getString("SNAP_TRIGGERED"))) {
            openPhotoChooser();
        }
    }

    private void registerObservers() {
        viewModel.getWaypoint(viewModel.getWaypointId()).observe(this, waypointTaskVO -> {
            if (waypointTaskVO == null || waypointTaskVO.getData() == null) {
                AndroidUtils.showErrorDialog(this, getString(R.string.error_find_waypoint));
                return;
            }
            // Only the first emission for this screen fills the form, so later writes of the same row keep the edits.
            if (viewModel.getWaypointTaskVO() != null && spItem.getAdapter() != null) return;
            // After recreation the spinner has no adapter, but the view model still holds the
            // earlier object and the edits made to its items. That object wins over the fresh
            // emission.
            if (viewModel.getWaypointTaskVO() != null) waypointTaskVO = viewModel.getWaypointTaskVO();
            viewModel.setWaypointTaskVO(waypointTaskVO);
            if (waypointTaskVO.getTask() != null) getSupportActionBar().setTitle(waypointTaskVO.getTask().getCn());
            configItemSpinner(waypointTaskVO.getData().getInventory());
        });

        // Types and inventory can arrive in either order. Both paths call selectItemType, so
        // whichever comes second sets the type.
        viewModel.getItemTypesList().observe(this, resource -> {
            // A resource without data, such as while loading, leaves the current list unchanged.
            if (resource.data == null) return;
            itemTypeNames.clear();
            for (ItemType itemType : resource.data) {
                itemTypeNames.add(itemType.getName());
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, itemTypeNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spType.setAdapter(adapter);
            selectItemType();
        });
    }

    private void configItemSpinner(List<Inventory> inventory) {
        // Without an adapter on spItem, a later waypoint emission passes the check above and runs
        // this again.
        if (inventory == null || inventory.isEmpty()) {
            AndroidUtils.showErrorDialog(this, getString(R.string.no_set_inventory));
            return;
        }
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < inventory.size(); i++) {
            Inventory item = inventory.get(i);
            // Labels are numbered from 1, e.g. "2. Box", so items of the same type stay apart.
            labels.add((i + 1) + ". " + (item.getType() != null ? item.getType() : getString(R.string.no_package_type)));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, labels);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spItem.setAdapter(adapter);
        spItem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                showItem(inventory.get(position));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the form with the first item now rather than waiting for a selection callback.
        showItem(inventory.get(0));
    }

    /**
     * This overwrites the weight and note fields, so unsaved text typed for the previous item is
     * lost when the selection changes.
     */
    private void showItem(Inventory item) {
        viewModel.setInventoryItem(item);
        etWeight.setText(item.getWeight() != null ? String.valueOf(item.getWeight()) : "");
        etNote.setText(item.getPnote() != null ? item.getPnote() : "");
        selectItemType();
    }

    /**
     * A type that is missing or not in the loaded list leaves the type spinner where it is.
     */
    private void selectItemType() {
        Inventory item = viewModel.getInventoryItem();
        if (item != null && item.getType() != null && itemTypeNames.contains(item.getType())) {
            spType.setSelection(itemTypeNames.indexOf(item.getType()));
        }
    }

    /**
     * The selected item is changed in place before the request is sent. It is the same object held
     * in the waypoint's inventory list.
     */
    private void save() {
        Inventory item = viewModel.getInventoryItem();
        WaypointTaskVO waypointTaskVO = viewModel.getWaypointTaskVO();
        if (item == null || waypointTaskVO == null || !viewModel.isEditable()) {
            AndroidUtils.showErrorDialog(this, getString(R.string.action_not_allowed));
            return;
        }
        String weight = etWeight.getText().toString().trim();
        // An empty field keeps the stored weight. Text that Double.valueOf rejects, such as "1,5",
        // stops the save before any request.
        if (!weight.isEmpty()) {
            try {
                item.setWeight(Double.valueOf(weight));
            } catch (NumberFormatException e) {
                etWeight.setError(getString(R.string.empty_field_error));
                return;
            }
        }
        // With no types loaded there is no selection, and the item keeps its type.
        if (spType.getSelectedItem() != null) item.setType((String) spType.getSelectedItem());
        item.setPnote(etNote.getText().toString());

        TaskWaypoint waypoint = waypointTaskVO.getData();
        // The view model's (status, remarks) arguments fill the repository's (taskId, waypointId).
        viewModel.updateWaypointAsMultiPart(item, waypoint.getTaskId().toString(), waypoint.getId(), uploadPhotoSlider.getBitmapList())
                .observe(this, resource -> {
                    switch (resource.status) {
                        case LOADING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case SUCCESS:
                            progressBar.setVisibility(View.GONE);
                            // The edited entry is replaced by the server's copy. If the item is
                            // not found, the locally changed object stays in the list.
                            List<Inventory> inventory = waypoint.getInventory();
                            if (resource.data != null && inventory.indexOf(item) >= 0) {
                                inventory.set(inventory.indexOf(item), resource.data);
                            }
                            // The whole waypoint row is written back so later readers see the new
                            // inventory.
                            viewModel.updateTaskWaypointsInDB(Collections.singletonList(waypoint));
                            setResult(RESULT_OK);
                            finish();
                            break;
                        case ERROR:
                            progressBar.setVisibility(View.GONE);
                            AndroidUtils.showErrorDialog(this, resource.message);
                            break;
                    }
                });
    }

    private void openPhotoChooser() {
        new PhotoChooserDialogFragment().show(getSupportFragmentManager(), "PhotoChooserDialogFragment");
    }

    @Override
    public void onDialogSelectPhotoOrigin(int origin) {
        // Only a camera launch yields a URI. A null answer keeps any earlier camera URI.
        Uri cameraUri = AndroidUtils.startPhotoPicker(this, origin, REQUEST_CAMERA, REQUEST_GALLERY);
        if (cameraUri != null) photoUri = cameraUri;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker adds nothing.
        if (resultCode != RESULT_OK) return;
        // A camera result carries no data; the photo is at the URI chosen before launch.
        if (requestCode == REQUEST_CAMERA && photoUri != null) {
            uploadPhotoSlider.addImageUri(photoUri.toString());
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            uploadPhotoSlider.addImageUri(data.getData().toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("PHOTO_URI", photoUri);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
