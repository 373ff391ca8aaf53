/*
 * Scans bag codes into the activity-scoped ScanBagDetailsViewModel and refuses any code already in
 * its list. onResume fetches the shared view model and stops the camera when the process-finished
 * flag turns true. It then starts scanning if camera permission is held. Each result is looked up
 * in getCodeList(); new codes are added immediately with a success dialog, and repeats get an
 * error dialog. The preview restarts only when OK is pressed in either dialog.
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

import com.ixnorel.driver.controllers.ScanBagDetailsViewModel;
import com.google.zxing.Result;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerFragment extends Fragment implements ZXingScannerView.ResultHandler {

    private static final int MY_CAMERA_REQUEST_CODE = 1;
    private ZXingScannerView mScannerView;
    private ScanBagDetailsViewModel viewModel;

    public ScannerFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mScannerView = new ZXingScannerView(getActivity());
        return mScannerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        viewModel = new ViewModelProvider(getActivity()).get(ScanBagDetailsViewModel.class);
        // Only a true value acts here, by stopping the camera; a false value does not restart it,
        // and that happens only through onResume.
        viewModel.getProcessFinished().observe(getViewLifecycleOwner(), isFinished -> {
            if (isFinished) {
                mScannerView.stopCamera();
            }
        });

        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            // Set before startCamera so that results from the first frames reach handleResult.
            mScannerView.setResultHandler(this); //Register this fragment as the result handler
            mScannerView.startCamera();
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void handleResult(Result result) {
        List<String> codeList = viewModel.getCodeList();
        // The match is an exact equals comparison; -1 means the code is new. With the list ["X9"],
        // scanning "X9" yields 0 and shows the error, and "X10" yields -1 and is added.
        int idx = codeList.indexOf(result.getText());
        if (idx == -1) {
            // The code is added before the user sees the dialog, so dismissing it does not undo
            // the addition.
            viewModel.addCode(result.getText());

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setIcon(R.drawable.ic_check_circle_outline);
            builder.setTitle("Code " + result.getText() + " successfully scanned.");
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                mScannerView.resumeCameraPreview(this);
            });
            builder.show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setIcon(R.drawable.ic_exclamation_circle_red);
            builder.setTitle("Error");
            builder.setMessage("Sorry, code " + codeList.get(idx) + " has been already scanned.");
            builder.setPositiveButton(R.string.ok, (dialog, which) -> {
                dialog.dismiss();
                mScannerView.resumeCameraPreview(this);
            });
            builder.show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on each pause and restarted by onResume.
        mScannerView.stopCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
