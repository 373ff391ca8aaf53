/*
 * Runs a ZXing camera scanner for the print-label flow and hands each confirmed code to the
 * activity-scoped ScanPrintLabelViewModel. onResume fetches the shared view model, starts or stops
 * the camera according to its scanner-active flag, and begins scanning when camera permission is
 * held. A decoded code is shown in a dialog; its OK button both stores the code and resumes the
 * preview. onPause stops the camera.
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

import com.ixnorel.driver.controllers.ScanPrintLabelViewModel;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerPrintLabelFragment extends Fragment implements ZXingScannerView.ResultHandler {
    private static final int MY_CAMERA_REQUEST_CODE = 1;
    private ZXingScannerView mScannerView;
    private ScanPrintLabelViewModel viewModel;

    public ScannerPrintLabelFragment() {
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

        // Activity scope means this instance is shared with the host activity, which can toggle
        // the scanner through the same flag.
        viewModel = new ViewModelProvider(getActivity()).get(ScanPrintLabelViewModel.class);
        // Null is ignored; unlike the acceptance scanner, autofocus is not switched on when the
        // camera starts here.
        viewModel.getIsScannerActive().observe(getViewLifecycleOwner(), isScannerActive -> {
            if (isScannerActive != null) {
                if (isScannerActive) {
                    mScannerView.startCamera();
                } else {
                    mScannerView.stopCamera();
                }
            }
        });

        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            mScannerView.setResultHandler(this); //Register this fragment as the result handler
            mScannerView.startCamera();
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
    }

    /**
     * No duplicate check is made: the same code confirmed twice is passed to addCode twice.
     */
    @Override
    public void handleResult(Result result) {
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
        mScannerView.stopCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
