/*
 * Scans codes into the activity-scoped ScanBulkViewModel and rejects any code already in its list.
 * onResume fetches the shared view model and observes its process-finished flag: true stops the
 * camera and false starts it. onResume then starts scanning if camera permission is held. Each
 * result is checked against getCodeList(); a new code is added at once and a success dialog is
 * shown, and a repeated code gets an error dialog. The OK button of either dialog is the only
 * place that resumes the preview.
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

import com.ixnorel.driver.controllers.ScanBulkViewModel;
import com.google.zxing.Result;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScannerBulkFragment extends Fragment implements ZXingScannerView.ResultHandler {

    private static final int MY_CAMERA_REQUEST_CODE = 1;
    private ZXingScannerView mScannerView;
    private ScanBulkViewModel viewModel;

    public ScannerBulkFragment() {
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
        viewModel = new ViewModelProvider(getActivity()).get(ScanBulkViewModel.class);
        // A null value leaves the camera as it is, so only an explicit true or false changes the
        // scanner state.
        viewModel.getProcessFinished().observe(getViewLifecycleOwner(), isFinished -> {
            if (isFinished != null) {
                if (isFinished) {
                    mScannerView.stopCamera();
                } else if  (!isFinished) {
                    mScannerView.startCamera();
                }
            }
        });

        int cameraPermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);

        if (cameraPermission == PackageManager.PERMISSION_GRANTED) {
            // Registered before startCamera so decoded frames are delivered to handleResult.
            mScannerView.setResultHandler(this); //Register this fragment as the result handler
            mScannerView.startCamera();
        } else {
            requestPermissions(new String[] {Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        }
    }

    @Override
    public void handleResult(Result result) {
        List<String> codeList = viewModel.getCodeList();
        // indexOf compares with equals, so only an exact string match counts as a duplicate. For
        // example, with the list ["A1", "B2"], scanning "B2" gives idx 1 and takes the error
        // branch, while "b2" gives -1 and is added.
        int idx = codeList.indexOf(result.getText());
        if (idx == -1) {
            // The code is stored before the dialog appears, so it counts as scanned even if the
            // dialog is never confirmed.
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
            // codeList.get(idx) holds the same text as the scanned result, because indexOf matched
            // it by equals.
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
        // Stops the camera on every pause; the onResume path restarts it.
        mScannerView.stopCamera();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
