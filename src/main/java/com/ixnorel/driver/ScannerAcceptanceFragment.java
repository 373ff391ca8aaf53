/*
 * Shows a full-screen ZXing camera scanner and passes each decoded code to the activity-scoped
 * ScanAcceptanceViewModel once the user confirms it in a dialog. onCreateView builds the scanner
 * view. onResume fetches the shared view model, follows its scanner-active flag to start or stop
 * the camera, and starts scanning when camera permission is already held. onPause stops the
 * camera. Scanning resumes only from the dialog's OK button, so codes are handled one at a time.
 */
package com.ixnorel.driver;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.ScanAcceptanceViewModel;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerAcceptanceFragment extends Fragment implements ZXingScannerView.ResultHandler {

    private static final int MY_CAMERA_REQUEST_CODE = 1;
    private ZXingScannerView mScannerView;
    private ScanAcceptanceViewModel viewModel;

    public ScannerAcceptanceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containter, Bundle savedInstance) {
        mScannerView = new ZXingScannerView(getActivity());
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Scoping to getActivity() returns the same view model instance that the host activity and
        // its other fragments use, so the flag and the added codes are shared with them.
        viewModel = new ViewModelProvider(getActivity()).get(ScanAcceptanceViewModel.class);
        // Null values are ignored; true starts the camera with autofocus on, and false stops it.
        viewModel.getIsScannerActive().observe(getViewLifecycleOwner(), isScannerActive -> {
            if (isScannerActive != null) {
                if (isScannerActive) {
                    mScannerView.startCamera();
                    mScannerView.setAutoFocus(true);
                } else {
                    mScannerView.stopCamera();
                }
            }
        });

        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            // The handler is set before startCamera so that the first decoded frame already
            // reaches handleResult.
            mScannerView.setResultHandler(this); //Register this fragment as the result handler
            mScannerView.startCamera();
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void handleResult(Result result) {
        // No duplicate check is made here, and the code reaches the view model only when OK is
        // pressed; the preview is resumed in the same click.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setIcon(R.drawable.ic_check_circle_outline);
        builder.setTitle("Code " + result.getText() + " successfully scanned.");
        builder.setPositiveButton(R.string.ok, (dialog, which) -> {
            dialog.dismiss();
            viewModel.addCode(result.getText());
            mScannerView.resumeCameraPreview(this);
        });
        builder.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released whenever the fragment leaves the foreground; onResume starts it
        // again.
        mScannerView.stopCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
