/*
 * Reads the top-up code from a camera barcode scan and stores it in the activity-scoped
 * TopUpForCustomerViewModel. The camera runs only between onResume and onPause, and only when
 * camera permission is granted; otherwise onResume asks for permission and leaves the camera off.
 * A decoded result stores its text, notifies the listener given to the constructor and then stops
 * the camera.
 */
package com.ixnorel.driver;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.TopUpForCustomerViewModel;
import com.google.zxing.Result;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * A simple {@link Fragment} subclass that scans the top-up code with the camera.
 * The given {@link OnFragmentInteractionListener} is notified once the code is set.
 */
public class TopupScannerFragment extends Fragment implements ZXingScannerView.ResultHandler{

    /**
     * Scanner view from the layout. It is set in onViewCreated and used from onResume onward.
     */
    private ZXingScannerView mScannerView;
    private TopUpForCustomerViewModel viewModel;

    /**
     * Request code passed with the camera permission prompt.
     */
    private static final int MY_CAMERA_REQUEST_CODE = 1;

    private OnFragmentInteractionListener mListener;

    public TopupScannerFragment(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_topup_scanner, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mScannerView = view.findViewById(R.id.barcodeScanner);

        viewModel = new ViewModelProvider(getActivity()).get(TopUpForCustomerViewModel.class);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without camera permission the scanner stays off. The camera starts only on a later
        // onResume that finds the permission granted.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, MY_CAMERA_REQUEST_CODE);
        } else {
            // The result handler is set before the camera starts, so the first decoded frame
            // reaches handleResult.
            mScannerView.setResultHandler(this);
            mScannerView.startCamera();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases the camera whenever the fragment leaves the foreground.
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result result) {
        // The decoded text is stored before the listener is notified, so the listener can read it
        // from the ViewModel. Stopping the camera afterwards ends scanning after this result.
        viewModel.setBarCode(result.getText());
        mListener.onCodeSet();
        mScannerView.stopCamera();
    }

    public interface OnFragmentInteractionListener {
        void onCodeSet();
    }
}
