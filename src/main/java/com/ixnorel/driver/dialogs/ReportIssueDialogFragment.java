/*
 * A dialog for reporting a task issue: the user picks an issue from a spinner filled by a view
 * model, types a note and attaches photos, and Submit passes all three to the host activity.
 * Tapping the photo slider opens a chooser dialog whose answer calls launchCamera or
 * launchGallery. Their results come back to onActivityResult as request codes 4 (photo taken), 5
 * (photo cropped) and 6 (gallery pick). A camera photo goes through the crop screen before it
 * joins the slider. photoURI and photoName carry the camera target across these steps and are
 * saved with the instance state.
 */
package com.ixnorel.driver.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.CropImageActivity;
import com.ixnorel.driver.R;
import com.ixnorel.driver.components.UploadPhotoSliderComponent;
import com.ixnorel.driver.controllers.ReportIssueViewModel;
import com.ixnorel.driver.models.TaskIssue;
import com.ixnorel.driver.utils.AndroidUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the chooser callback so the photo-source dialog opened from the slider can report the
 * user's choice back here.
 */
public class ReportIssueDialogFragment extends DialogFragment implements PhotoChooserDialogFragment.TakeFromDialogListener {

    private Spinner mIssue;
    private EditText mNote;
    private UploadPhotoSliderComponent uploadPhotoSlider;

    /**
     * Set in onAttach from the host context and called once when Submit is pressed.
     */
    private ReportIssueDialogListener mListener;
    private ReportIssueViewModel viewModel;

    public interface ReportIssueDialogListener {
        void onSubmitReportIssueListener(TaskIssue taskIssue, String note, List<String> attachments);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that if the activity is recreated while the camera app is open, the result
        // handler still knows which file the camera wrote and its name.
        outState.putParcelable("photoURI", photoURI);
        outState.putString("photoName", photoName);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Restores the camera target before any result can arrive.
        if (savedInstanceState != null) {
            photoURI = savedInstanceState.getParcelable("photoURI");
            photoName = savedInstanceState.getString("photoName");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because the AlertDialog provides the container once setView is
        // applied.
        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_report_issue, null);
        builder.setView(dialogView);

        bindControls(dialogView);

        builder.setPositiveButton(R.string.submit, (dialog, id) -> {
            // If the issue list has not loaded, the spinner has no selected item and null is
            // passed as the issue; the attachments are every URI the slider holds.
            this.mListener.onSubmitReportIssueListener(
                    (TaskIssue) this.mIssue.getSelectedItem(),
                    this.mNote.getText().toString(),
                    this.uploadPhotoSlider.getUriList()
            );

            this.dismiss();
        });

        builder.setNegativeButton(R.string.cancel, (dialog, id) -> {
            this.dismiss();
        });

        // Must follow bindControls, because the observer fills mIssue and the listener is set on
        // uploadPhotoSlider.
        registerObservers();
        registerListeners();

        return builder.create();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void bindControls(LinearLayout dialogView) {
        mIssue = dialogView.findViewById(R.id.tv_cancle_issue);
        mNote = dialogView.findViewById(R.id.tv_cancel_note);
        uploadPhotoSlider = dialogView.findViewById(R.id.uploadPhotoSlider);

        // The slider starts with an empty list that addImageUri later appends to.
        List<String> photoUris = new ArrayList<>();
        uploadPhotoSlider.setUris(photoUris);
    }

    private void registerObservers() {
        // Scoped to this fragment, so the loaded issues survive a configuration change; the
        // observer is tied to the fragment's lifecycle.
        viewModel = new ViewModelProvider(this).get(ReportIssueViewModel.class);
        viewModel.getTaskIssues().observe(this, resource -> {
            switch (resource.status) {
                case SUCCESS:
                    configIssuesSpinner(resource.data);
                    break;
                // On error, any data the resource still carries is shown anyway, so a stale list
                // beats an empty spinner.
                case ERROR:
                    if (resource.data != null) {
                        configIssuesSpinner(resource.data);
                    }
                    break;
            }
        });
    }

    private void configIssuesSpinner(List<TaskIssue> data) {
        // A null or empty list leaves the spinner's current adapter in place.
        if (data != null && !data.isEmpty()) {
            ArrayAdapter<TaskIssue> dataAdapter = new ArrayAdapter<TaskIssue>(getContext(), android.R.layout.simple_spinner_item, data);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            mIssue.setAdapter(dataAdapter);
        }

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement the listener; otherwise the cast error is rethrown
            // with a clearer message.
            mListener = (ReportIssueDialogListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement ReportIssueDialogListener");
        }
    }

    private void registerListeners() {
        uploadPhotoSlider.setListener(()-> {
                // This fragment is passed in as the listener that receives
                // onDialogSelectPhotoOrigin.
                PhotoChooserDialogFragment dialogFragment = new PhotoChooserDialogFragment(this);
                dialogFragment.show(getChildFragmentManager(), "PhotoChooserDialogFragment");
        });
    }

    @Override
    public void onDialogSelectPhotoOrigin(int photoOrigin) {
        // Any origin other than camera or gallery is ignored.
        if (PhotoChooserDialogFragment.ORIGIN_CAMERA == photoOrigin) {
            launchCamera();
        } else if (PhotoChooserDialogFragment.ORIGIN_GALLERY == photoOrigin) {
            launchGallery();
        }
    }

    /**
     * Shared between launchCamera, which sets them, and onActivityResult, which reads them for
     * request codes 4 and 5.
     */
    private Uri photoURI;
    private String photoName;

    public void launchCamera() {

        // Each missing permission is requested and the method returns, so the camera opens only on
        // a later call once both are granted.
        if (AndroidUtils.isMissingCameraPermission(this.getActivity())) {
            AndroidUtils.requestCameraPermissionFromDialog(this.getActivity());
            return;
        }
        if (AndroidUtils.isMissingWriteExternalStoragePermission(this.getActivity())) {
            AndroidUtils.requestWriteExternalStoragePermissionFromDialog(this.getActivity());
            return;
        }


        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(this.getActivity().getPackageManager()) != null) {

            // Create the File where the photo should go


            File photoFile = null;
            try {
                // The file name is kept for the crop screen; if the file cannot be created, the
                // method returns without opening the camera.
                photoFile = AndroidUtils.createImageFile(this.getActivity());
                photoName = photoFile.getName();
            } catch (IOException ex) {
                // Error occurred while creating the File
                return;
            }
            // Continue only if the File was successfully created
            this.photoURI = FileProvider.getUriForFile(this.getContext(),
                    "com.ixnorel.driver.mypickup.fileprovider",
                    photoFile);

            // With EXTRA_OUTPUT the camera writes the full image to this URI rather than returning
            // it in the result intent, so photoURI is the only handle to the photo.
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            if (takePictureIntent.resolveActivity(this.getActivity().getPackageManager()) != null) {
                // request code 4: picture taken
                startActivityForResult(takePictureIntent, 4);
            }
        }
    }

    public void launchGallery() {

        if (AndroidUtils.isMissingReadExternalStoragePermission(this.getActivity())) {
            AndroidUtils.requestReadExternalStoragePermissionFromDialog(this.getActivity());
            return;
        }
        // ACTION_OPEN_DOCUMENT with a persistable grant lets onActivityResult keep read access to
        // the picked image after this session ends.
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        intent.setType("image/*");
        // request code 6: picture chosen from gallery
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // result code 99: permission denied without "don't ask again"
        if (resultCode == 99) {
            // Result code 99 starts the camera again and then falls through to the checks below.
            launchCamera();
        }

        // Canceled or failed results end here, so nothing is added to the slider.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // A camera photo goes to the crop screen first, which receives the file's URI as a string
        // and its name.
        if (requestCode == 4) {
            Intent intent = new Intent(this.getActivity(), CropImageActivity.class);
            intent.putExtra("extra_image_uri", this.photoURI.toString());
            intent.putExtra("extra_image_name", photoName);
            // request code 5: picture cropped
            startActivityForResult(intent, 5);
        }

        if (requestCode == 5) {
            // After cropping, the same URI the camera wrote to and the crop screen was given is
            // added to the slider.
            this.uploadPhotoSlider.addImageUri(this.photoURI.toString());
        }

        if (requestCode == 6) {

            Uri selectedImage = data.getData();

            // takePersistableUriPermission exists only from API 19, so older devices skip it and
            // add the URI directly.
            if (Build.VERSION.SDK_INT > 18) {
                final int takeFlags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                this.getActivity()
                        .getContentResolver()
                        .takePersistableUriPermission(selectedImage, takeFlags);
            }

            this.uploadPhotoSlider.addImageUri(selectedImage.toString());
        }


        super.onActivityResult(requestCode, resultCode, data);
    }


}
