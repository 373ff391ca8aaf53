package com.ixnorel.driver;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.components.ConnectivityReceiver;
import com.ixnorel.driver.components.UploadPhotoSliderComponent;
import com.ixnorel.driver.controllers.ProofOfDeliveryViewModel;
import com.ixnorel.driver.dialogs.PhotoChooserDialogFragment;
import com.ixnorel.driver.models.Cash;
import com.ixnorel.driver.models.Flag;
import com.ixnorel.driver.models.OfflineActionModel;
import com.ixnorel.driver.models.TaskModel;
import com.ixnorel.driver.models.TaskWaypoint;
import com.ixnorel.driver.models.TaskWaypointAction;
import com.ixnorel.driver.models.TaskWaypointType;
import com.ixnorel.driver.rest.models.requests.PinRequestModel;
import com.ixnorel.driver.singletons.AppExecutors;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.ixnorel.driver.utils.AndroidUtils;
import com.ixnorel.driver.utils.AppUtils;
import com.google.gson.Gson;
import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Proof of delivery (or pickup) of one waypoint: receiver name / NRIC / mobile, a signature or a
 * verified PIN, photos and, when the waypoint asks for it, the cash collected. Submitting sends
 * the DONE (CO) action with the POD parts; offline, the action is queued as an
 * OfflineActionModel whose POD JSON keeps the signature as Base64 (read back by StringToBitMap).
 */
public class ProofDeliveryActivity extends BaseActivity implements PhotoChooserDialogFragment.TakeFromDialogListener {

    public static final String TASK = "TASK";
    public static final String TASK_ID = "TASK_ID";
    public static final String WAYPOINT = "WAYPOINT";
    public static final String WAYPOINT_ID = "WAYPOINT_ID";
    public static final String FLAGS = "FLAGS";
    public static final String CASH = "CASH";
    public static final String WAYPOINT_TYPE = "WAYPOINT_TYPE";

    private static final int REQUEST_CAMERA = 4;
    private static final int REQUEST_GALLERY = 6;
    private static final String STATE_PHOTO_URI = "STATE_PHOTO_URI";

    private ProofOfDeliveryViewModel viewModel;
    private EditText etName;
    private EditText etNric;
    private EditText etMobile;
    private EditText etPin;
    private EditText etNote;
    private TextView tvPinStatus;
    private CheckBox chkCash;
    private ProgressBar progressBar;
    private SignatureView signatureView;
    private UploadPhotoSliderComponent uploadPhotoSlider;
    private String waypointJson;
    private Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera writes to photoUri while this activity may be destroyed. It is restored
        // before anything else so onActivityResult can still add the photo.
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable(STATE_PHOTO_URI);
        setContentView(R.layout.activity_proof_delivery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewModel = new ViewModelProvider(this).get(ProofOfDeliveryViewModel.class);
        readExtras(getIntent().getExtras());
        init();

        viewModel.initLocationWatcher().observe(this, location -> {
            // Null fixes are ignored, so the last known location stays set for submit and the
            // offline device info.
            if (location != null) viewModel.setLocation(location);
        });
    }

    private void readExtras(Bundle extras) {
        if (extras == null) return;
        Gson gson = new Gson();
        viewModel.setTaskId(extras.getString(TASK_ID));
        viewModel.setWaypointId(extras.getString(WAYPOINT_ID));
        viewModel.setWaypointType(TaskWaypointType.getType(extras.getString(WAYPOINT_TYPE)));
        waypointJson = extras.getString(WAYPOINT);
        // Every JSON extra is optional. An absent one leaves that view model value unset, and
        // later code checks for null.
        if (extras.getString(TASK) != null) viewModel.setTask(gson.fromJson(extras.getString(TASK), TaskModel.class));
        if (waypointJson != null) viewModel.setWaypoint(gson.fromJson(waypointJson, TaskWaypoint.class));
        if (extras.getString(FLAGS) != null) viewModel.setFlags(gson.fromJson(extras.getString(FLAGS), Flag.class));
        if (extras.getString(CASH) != null) viewModel.setCash(gson.fromJson(extras.getString(CASH), Cash.class));
    }

    private void init() {
        TaskModel task = viewModel.getTask();
        // The consignment number is the title when known. Otherwise the title is the pickup or
        // delivery label, chosen by waypoint type.
        getSupportActionBar().setTitle(task != null && task.getCn() != null ? task.getCn()
                : (viewModel.getWaypointType() == TaskWaypointType.PICKUP ? getString(R.string.proof_of_pickup) : getString(R.string.proof_of_delivery)));

        etName = findViewById(R.id.et_pod_name);
        etNric = findViewById(R.id.et_pod_nric);
        etMobile = findViewById(R.id.et_pod_mobile);
        etPin = findViewById(R.id.et_pod_pin);
        etNote = findViewById(R.id.et_pod_note);
        tvPinStatus = findViewById(R.id.tv_pod_pin_status);
        chkCash = findViewById(R.id.chk_pod_cash);
        progressBar = findViewById(R.id.pb_pod);

        signatureView = new SignatureView(this);
        ((FrameLayout) findViewById(R.id.fl_pod_signature)).addView(signatureView);
        // Runs after every stroke, so the stored bitmap always includes the latest stroke. A
        // single tap also counts as signed.
        signatureView.onSigned = () -> {
            viewModel.setSignatureReady(true);
            viewModel.setUserSignature(signatureView.getBitmap());
        };
        findViewById(R.id.btn_pod_clear_signature).setOnClickListener(v -> {
            // Clearing resets both the drawing and the flag, so validate again needs a new
            // signature or a PIN.
            signatureView.clear();
            viewModel.setSignatureReady(false);
            viewModel.setUserSignature(null);
        });

        uploadPhotoSlider = findViewById(R.id.uploadPhotoSlider);
        uploadPhotoSlider.setUris(new ArrayList<>());
        uploadPhotoSlider.setListener(() -> new PhotoChooserDialogFragment().show(getSupportFragmentManager(), "PhotoChooserDialogFragment"));

        // Cash to collect is shown, and must be ticked, only when the waypoint asks to confirm it.
        Cash cash = viewModel.getCash();
        // Cash is shown only when confirmCash is true and the amount is above zero. For example,
        // amount 12.5 with currency "USD" reads "<cod>: USD 12.50". String.format uses the default
        // locale, so the decimal mark may be a comma.
        if (isFlagSet(viewModel.getFlags() != null ? viewModel.getFlags().getConfirmCash() : null)
                && cash != null && cash.getAmount() != null && cash.getAmount() > 0) {
            chkCash.setVisibility(View.VISIBLE);
            chkCash.setText(getString(R.string.cod) + ": " + (cash.getCurrency() != null ? cash.getCurrency() + " " : "") + String.format("%.2f", cash.getAmount()));
        }

        findViewById(R.id.btn_pod_verify_pin).setOnClickListener(v -> checkPin());
        findViewById(R.id.btn_pod_submit).setOnClickListener(v -> submit());
    }

    private static boolean isFlagSet(Boolean flag) {
        return flag != null && flag;
    }

    private void checkPin() {
        String pin = etPin.getText().toString().trim();
        if (pin.isEmpty()) {
            etPin.setError(getString(R.string.empty_field_error));
            return;
        }
        viewModel.checkPin(new PinRequestModel(pin)).observe(this, resource -> {
            // Only a server SUCCESS marks the PIN ready. ERROR clears it, and LOADING is ignored.
            switch (resource.status) {
                case SUCCESS:
                    viewModel.setPinReady(true);
                    tvPinStatus.setText(R.string.pin_verified);
                    break;
                case ERROR:
                    viewModel.setPinReady(false);
                    tvPinStatus.setText("");
                    AndroidUtils.showErrorDialog(this, resource.message);
                    break;
            }
        });
    }

    private boolean validate() {
        Flag flags = viewModel.getFlags();
        // The name is required only when confirmContact is set. NRIC, mobile and note are never
        // required.
        if (flags != null && isFlagSet(flags.getConfirmContact()) && TextUtils.isEmpty(etName.getText())) {
            etName.setError(getString(R.string.empty_field_error));
            return false;
        }
        // Either the receiver signs or a PIN checked by the server stands for the signature.
        if (!viewModel.getSignatureReady() && !viewModel.getPinReady()) {
            AndroidUtils.showErrorDialog(this, getString(R.string.pod_signature_or_pin_required));
            return false;
        }
        // The checkbox is made visible only in init, when there is cash to confirm. So its
        // visibility is the test for whether cash must be ticked.
        if (chkCash.getVisibility() == View.VISIBLE && !chkCash.isChecked()) {
            AndroidUtils.showErrorDialog(this, getString(R.string.pod_confirm_cash));
            return false;
        }
        return true;
    }

    private void submit() {
        if (!validate()) return;
        // Values are sent as typed, without trimming.
        String name = etName.getText().toString();
        String nric = etNric.getText().toString();
        String mobile = etMobile.getText().toString();
        String note = etNote.getText().toString();
        List<String> podPictures = uploadPhotoSlider.getUriList();
        LatLng latLng = viewModel.getLocation() != null ? viewModel.getLocation().getLocationAsLatLng() : null;

        if (!ConnectivityReceiver.isConnected()) {
            // Offline, the action is queued and the screen finishes with RESULT_OK, just as on a
            // server success.
            queueOffline(name, nric, mobile, note, podPictures, latLng);
            return;
        }

        // The view model's address/contact/email arguments carry podName/podNRIC/podMobile.
        viewModel.updateTask(viewModel.getTaskId(), viewModel.getWaypointId(), TaskWaypointAction.DONE, latLng,
                name, nric, mobile, note, null, null, viewModel.getUserSignature(), null, podPictures)
                .observe(this, resource -> {
                    switch (resource.status) {
                        case LOADING:
                            progressBar.setVisibility(View.VISIBLE);
                            break;
                        case SUCCESS:
                            progressBar.setVisibility(View.GONE);
                            // RESULT_OK tells the caller the waypoint was completed.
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

    /**
     * Stores the DONE action with its POD for TaskRepository.syncOfflineAction and marks the stored
     * waypoint done, so the lists move on before the replay.
     */
    private void queueOffline(String name, String nric, String mobile, String note, List<String> podPictures, LatLng latLng) {
        Gson gson = new Gson();
        JSONObject pod = new JSONObject();
        try {
            pod.put("podName", name);
            pod.put("podNRIC", nric);
            pod.put("podMobile", mobile);
            pod.put("feedbackNote", note);
            pod.put("feedbackStatus", "");
            // The signature is stored as Base64 PNG. It is an empty string when only a PIN was
            // used.
            pod.put("bitmapSignature", viewModel.getUserSignature() != null ? BitMapToString(viewModel.getUserSignature()) : "");
            // Both picture lists are stored as JSON array strings nested inside the POD object.
            pod.put("feedbackPictureList", "[]");
            pod.put("podPictureList", gson.toJson(podPictures != null ? podPictures : new ArrayList<String>()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String waypointId = viewModel.getWaypointId();
        // Stored as Gson's form of the JSONObject, which is what the replay parses back.
        OfflineActionModel offlineAction = new OfflineActionModel(Integer.valueOf(viewModel.getTaskId()), waypointId,
                TaskWaypointAction.DONE.getAction(), waypointJson != null ? waypointJson : "", gson.toJson(pod),
                AppUtils.getDeviceInfoAsJson(latLng));

        // Disk work runs off the main thread, and the activity finishes without waiting for it.
        // The action is inserted before the waypoint is marked.
        AppExecutors.getInstance().diskIO().execute(() -> {
            VelbenoApp.app.getDb().offlineActionDAO().insertOfflineAction(offlineAction);
            TaskWaypoint waypoint = VelbenoApp.app.getDb().taskDao().getWaypointByIdSync(waypointId);
            if (waypoint != null) {
                // Marking the stored waypoint DONE now moves the lists on before the queued action
                // is replayed.
                waypoint.setStatus(TaskWaypointAction.DONE.getAction());
                VelbenoApp.app.getDb().taskDao().updateWaypoint(waypoint);
            }
        });

        Toast.makeText(this, getString(R.string.no_internet_but_can_continue), Toast.LENGTH_LONG).show();
        setResult(RESULT_OK);
        finish();
    }

    private static String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, and the quality argument 100 is ignored for it.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        // Base64.DEFAULT wraps lines. StringToBitMap decodes with the same flag, which accepts
        // them.
        return Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
    }

    /**
     * Decodes a Base64 PNG/JPEG string as written for the offline POD; null when it is empty or
     * not an image.
     */
    public static Bitmap StringToBitMap(String encodedString) {
        if (TextUtils.isEmpty(encodedString)) return null;
        try {
            byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
            // decodeByteArray returns null for bytes that are not an image. The catch turns
            // malformed Base64 into null as well.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void onDialogSelectPhotoOrigin(int origin) {
        Uri cameraUri = AndroidUtils.startPhotoPicker(this, origin, REQUEST_CAMERA, REQUEST_GALLERY);
        // Only the camera path returns a URI. A gallery pick returns null and keeps the previous
        // photoUri.
        if (cameraUri != null) photoUri = cameraUri;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUri != null) outState.putParcelable(STATE_PHOTO_URI, photoUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) return;
        // A camera result carries no data. The photo is the file at photoUri.
        if (requestCode == REQUEST_CAMERA && photoUri != null) {
            uploadPhotoSlider.addImageUri(photoUri.toString());
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            uploadPhotoSlider.addImageUri(data.getData().toString());
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Plain finger-drawn signature pad; onSigned runs each time a stroke ends.
     */
    static class SignatureView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Runnable onSigned;

        SignatureView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Other actions, including cancel and extra pointers, are not consumed and do not
            // redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Keeps the scroll view from taking the stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    path.lineTo(event.getX(), event.getY());
                    if (onSigned != null) onSigned.run();
                    break;
                default:
                    return false;
            }
            invalidate();
            return true;
        }

        Bitmap getBitmap() {
            // createBitmap throws on a zero size, which a view that has not been laid out yet has.
            // So each side is at least 1.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(getWidth(), 1), Math.max(getHeight(), 1), Bitmap.Config.ARGB_8888);
            // draw paints the white background too, so the bitmap has no transparent areas.
            draw(new Canvas(bitmap));
            return bitmap;
        }

        void clear() {
            path.reset();
            invalidate();
        }
    }
}
