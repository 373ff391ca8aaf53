/*
 * Shows an image for cropping and reports the outcome to the caller through the result code. The
 * caller must pass both an image URI string and a name; if either is missing the activity finishes
 * with RESULT_CANCELED. Save writes the crop back asynchronously and returns RESULT_OK once it
 * completes; retry returns RESULT_RETRY.
 */
package com.ixnorel.driver;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageActivity extends BaseActivity {
    private static final String TAG = "CropImageActivity";

    public static final String EXTRA_IMAGE_URI = "extra_image_uri";
    public static final String EXTRA_IMAGE_NAME = "extra_image_name";
    /**
     * Custom result code, 99, that the caller can tell apart from RESULT_OK and RESULT_CANCELED.
     */
    public static final int RESULT_RETRY = 99;

    String photoName;
    CropImageView mCropImageView;
    TextView mTvSave;
    TextView mTvRetry;
    Uri photoUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);

        Bundle extras = getIntent().getExtras();
        if(extras == null || !extras.containsKey(EXTRA_IMAGE_URI) || !extras.containsKey(EXTRA_IMAGE_NAME)) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        photoUri = Uri.parse(extras.getString(EXTRA_IMAGE_URI));
        photoName = extras.getString(EXTRA_IMAGE_NAME);

        init();
    }

    private void init() {
        mCropImageView = findViewById(R.id.cropImageView);
        mCropImageView.setImageUriAsync(photoUri);

        mTvSave = findViewById(R.id.tv_photo_crop_save);
        mTvRetry = findViewById(R.id.tv_photo_crop_retry);

        mCropImageView.setOnCropImageCompleteListener((view, result) -> {
            setResult(RESULT_OK);
            finish();
        });

        mTvSave.setOnClickListener(v -> {
            // The output target is the input URI, so the cropped image replaces the source; the
            // completion listener registered above then sets RESULT_OK and closes the screen.
            mCropImageView.saveCroppedImageAsync(photoUri);
        });

        mTvRetry.setOnClickListener(v -> {
            setResult(RESULT_RETRY);
            finish();
        });
    }
}
