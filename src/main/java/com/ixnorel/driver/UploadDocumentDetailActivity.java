/*
 * Shows one document type's upload screen, where the driver adds up to five photos from the camera
 * or the gallery, uploads each one and returns a success result. The caller's intent extra picks
 * the document type, which sets the titles and the type stored in UploadDocumentsViewModel. A
 * camera shot goes through several activity results in order: the capture returns code 4, the crop
 * screen returns code 5, and only then is the photo added. A gallery pick returns code 6 and is
 * added directly. Missing permissions stop a launch, and the permission callback retries it.
 */
package com.ixnorel.driver;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.UploadDocumentsViewModel;
import com.ixnorel.driver.dialogs.PhotoChooserDialogFragment;
import com.ixnorel.driver.models.DriverDocumentsType;
import com.ixnorel.driver.utils.AndroidUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UploadDocumentDetailActivity extends BaseActivity implements PhotoChooserDialogFragment.TakeFromDialogListener {
    /**
     * Where the camera is told to write the current shot, and that file's name. Both are set in
     * launchCamera and read again when the camera and crop screens return.
     */
    private Uri photoURI;
    private String photoName;
    private Button mBtnSave;
    private Button mBtnAddPhoto;
    private TextView mTitle;
    private ImageView mPhotoDelete;
    private ImageView mPhoto;
    private LinearLayout mLlPhotoList;
    /**
     * Holds the photo list, request code and selected document type that the methods below share.
     */
    private UploadDocumentsViewModel uploadDocsViewModel;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the pending photo location through recreation, so the code 4 and 5 results can
        // still find the file if the activity was rebuilt while the camera or crop screen was in
        // front.
        outState.putParcelable("photoURI", photoURI);
        outState.putString("photoName", photoName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_document_detail);
        // Restores the pending photo before init runs. The photo list itself is not restored: init
        // replaces it.
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
            photoName = savedInstanceState.getString("photoName");
        }
        init();
    }

    private void init() {
        // Each onCreate installs a fresh empty list, replacing whatever list the ViewModel held,
        // so the five-photo count starts from zero on this screen.
        uploadDocsViewModel = new ViewModelProvider(this).get(UploadDocumentsViewModel.class);
        uploadDocsViewModel.setPhotosList(new ArrayList<Uri>());
        mPhoto = findViewById(R.id.iv_upload_docs_details_photo);
        mPhotoDelete = findViewById(R.id.iv_upload_docs_det_photo_delete);
        mLlPhotoList = findViewById(R.id.ll_upload_docs_images_uploaded);
        mTitle = findViewById(R.id.tv_upload_docs_details_title);
        mBtnAddPhoto = findViewById(R.id.btn_upload_docs_detail_add);
        mBtnAddPhoto.setOnClickListener(v -> showChoosePhotoDialog());
        mBtnSave = findViewById(R.id.btn_upload_docs_detail_save);
        // With no extra, the screen falls back to the identification card type.
        int requestCode = getIntent().getIntExtra(UploadDocumentsActivity.REQUEST_CODE, UploadDocumentsActivity.REQUEST_IDENTIFICATION_CARD);
        setTitleMsg(requestCode);
        uploadDocsViewModel.setRequestCode(requestCode);
        mBtnSave.setOnClickListener(v -> uploadDocuments());
        // The thumbnail strip and the delete icon stay hidden until addPhoto shows the first
        // photo.
        mLlPhotoList.setVisibility(View.GONE);
        mPhotoDelete.setVisibility(View.INVISIBLE);
    }

    /**
     * Maps the request code to an action bar title, a message and the document type that addPhoto
     * uploads under. A code outside the four cases leaves all three unset.
     */
    private void setTitleMsg(int requestCode) {
        switch (requestCode) {
            case UploadDocumentsActivity.REQUEST_IDENTIFICATION_CARD:
                getSupportActionBar().setTitle(R.string.upload_docs_id_card);
                mTitle.setText(R.string.ud_id_card_msg);
                uploadDocsViewModel.setDocumentTypeSelected(DriverDocumentsType.USER_NRIC);
                break;
            case UploadDocumentsActivity.REQUEST_DRIVING_LICENCE:
                getSupportActionBar().setTitle(R.string.upload_docs_driving_license);
                mTitle.setText(R.string.ud_driving_license_msg);
                uploadDocsViewModel.setDocumentTypeSelected(DriverDocumentsType.USER_DRIVING_LICENSE);
                break;
            case UploadDocumentsActivity.REQUEST_ROAD_TAX:
                getSupportActionBar().setTitle(R.string.upload_docs_road_tax);
                mTitle.setText(R.string.ud_road_tax_msg);
                uploadDocsViewModel.setDocumentTypeSelected(DriverDocumentsType.VEHICLE_ROAD_TAX);
                break;
            case UploadDocumentsActivity.REQUEST_VEHICLE_INSURANCE:
                getSupportActionBar().setTitle(R.string.upload_docs_vehicle_insurance);
                mTitle.setText(R.string.ud_vehicle_insurance_msg);
                uploadDocsViewModel.setDocumentTypeSelected(DriverDocumentsType.VEHICLE_INSURANCE);
        }
    }

    /**
     * Save does no upload of its own, because addPhoto already sends each photo. It only reports
     * success to the caller through goBack.
     */
    private void uploadDocuments() {
        goBack();
    }

    private void showChoosePhotoDialog() {
        // The limit of five matches the five thumbnail slots filled in addPhoto. At five photos,
        // an error is shown instead of the chooser.
        if (uploadDocsViewModel.getPhotosList() != null && uploadDocsViewModel.getPhotosList().size() >= 5) {
            AndroidUtils.showErrorDialog(this, getString(R.string.DOCUMENTS_PICTURES_FLIE_LIMIT));
            return;
        }
        PhotoChooserDialogFragment dialogFragment = new PhotoChooserDialogFragment();
        dialogFragment.show(getSupportFragmentManager(), "PhotoChooserDialogFragment");
    }

    /**
     * Checks permissions in order: camera first, then storage write. Each missing permission is
     * requested and the method returns. onRequestPermissionsResult calls it again, so the next
     * missing permission is checked on the next pass.
     */
    private void launchCamera() {
        if (AndroidUtils.isMissingCameraPermission(this)) {
            AndroidUtils.requestCameraPermission(this);
            return;
        }

        if (AndroidUtils.isMissingWriteExternalStoragePermission(this)) {
            AndroidUtils.requestWriteExternalStoragePermission(this);
            return;
        }

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // The file's name is kept for the crop screen. If the file cannot be created, the
                // method returns without launching anything.
                photoFile = AndroidUtils.createImageFile(this);
                photoName = photoFile.getName();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            if (photoFile == null) return;
            // Through EXTRA_OUTPUT, the camera writes the full image to this content URI. The code
            // 4 result therefore reads photoURI, not the returned intent.
            photoURI = FileProvider.getUriForFile(this, "com.ixnorel.driver.mypickup.fileprovider", photoFile);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                // Code 4 is handled in onActivityResult, which opens the crop screen.
                startActivityForResult(takePictureIntent, 4);
            }
        }
    }

    private void launchGallery() {
        if (AndroidUtils.isMissingReadExternalStoragePermission(this)) {
            AndroidUtils.requestReadExternalStoragePermission(this);
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        // Code 6 returns the picked image's URI in the result intent's data.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }

    private void addPhoto(Uri photoUri) {
        // Starts the upload under the selected type's name. Only an ERROR status gets a reaction,
        // an error dialog. The photo is added to the list below whether or not the upload
        // succeeds.
        uploadDocsViewModel.uploadDocument(uploadDocsViewModel.getDocumentTypeSelected().toString(), photoUri).observe(this, resource -> {
            switch (resource.status) {
                case ERROR:
                    AndroidUtils.showErrorDialog(UploadDocumentDetailActivity.this, resource.message);
                    break;
                default:
                    break;
            }
        });
        List<Uri> photosList = uploadDocsViewModel.getPhotosList();
        // The list's new size picks the slot. Size 1 falls to default, fills slot 1, sets the
        // large preview and shows the delete icon. Size 3 fills the third thumbnail. Any size
        // other than 2 to 5 also lands in default.
        photosList.add(photoUri);
        if (photosList.size() >= 1) {
            mLlPhotoList.setVisibility(View.VISIBLE);
            ImageView ivPhoto;
            switch (photosList.size()) {
                case 2:
                    ivPhoto = findViewById(R.id.iv_upload_docs_image_2);
                    break;
                case 3:
                    ivPhoto = findViewById(R.id.iv_upload_docs_image_3);
                    break;
                case 4:
                    ivPhoto = findViewById(R.id.iv_upload_docs_image_4);
                    break;
                case 5:
                    ivPhoto = findViewById(R.id.iv_upload_docs_image_5);
                    break;
                default:
                    ivPhoto = findViewById(R.id.iv_upload_docs_image_1);
                    mPhoto.setImageURI(photoUri);
                    mPhotoDelete.setVisibility(View.VISIBLE);
            }
            // Shows the photo just appended at the end of the list in the chosen slot.
            ivPhoto.setImageURI(photosList.get(photosList.size() - 1));
        }
    }


    /*------------CALLBACK------------*/

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 99 retries the camera whatever the request code was. Since 99 is not
        // RESULT_OK, the check below then returns.
        if (resultCode == 99) {
            launchCamera();
        }

        // Cancelled or failed results stop here, and super is not called for them.
        if (resultCode != Activity.RESULT_OK) return;

        // The camera has written to photoURI. That URI and the file name go to the crop screen,
        // whose OK result comes back as code 5.
        if (requestCode == 4) {
            Intent intent = new Intent(this, CropImageActivity.class);
            intent.putExtra("extra_image_uri", photoURI.toString());
            intent.putExtra("extra_image_name", photoName);
            startActivityForResult(intent, 5);
        }
        if (requestCode == 5) {
            // After cropping, the same photoURI is added and uploaded.
            addPhoto(photoURI);
        }

        if (requestCode == 6) {
            // For a gallery pick, the URI comes from the result intent, not from photoURI.
            addPhoto(data.getData());
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDialogSelectPhotoOrigin(int photoOrigin) {
        // Any other value from the dialog does nothing.
        if (PhotoChooserDialogFragment.ORIGIN_CAMERA == photoOrigin) {
            launchCamera();
        } else if (PhotoChooserDialogFragment.ORIGIN_GALLERY == photoOrigin) {
            launchGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 1 and 2 both retry launchCamera, which checks every permission again in order.
        // Code 3 retries the gallery. An empty grantResults array counts as denied and shows the
        // matching message.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    AndroidUtils.showErrorDialog(this, "Please grant camera permission to take photos");
                }
                break;
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchCamera();
                } else {
                    AndroidUtils.showErrorDialog(this, "Please grant write files permission to take photos and save it in the device");
                }
                break;
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    launchGallery();
                } else {
                    AndroidUtils.showErrorDialog(this, "Please grant read files permission to pick photos from gallery");
                }
                break;
        }
    }


    /*---------GO TO--------*/

    private void goBack() {
        // Sets RESULT_OK so that the screen that started this one sees success.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
