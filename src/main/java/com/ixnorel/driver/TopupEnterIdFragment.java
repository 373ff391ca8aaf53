/*
 * Lets the driver type a top-up code by hand. On Next, a non-empty entry is stored in the
 * activity-scoped TopUpForCustomerViewModel, and then the listener given to the constructor is
 * told the code is ready. An empty entry shows an error dialog instead.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.ixnorel.driver.controllers.TopUpForCustomerViewModel;
import com.ixnorel.driver.utils.AndroidUtils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * A simple {@link Fragment} subclass where the top-up ID is typed in by hand.
 * The given {@link OnFragmentInteractionListener} is notified once the code is set.
 */
public class TopupEnterIdFragment extends Fragment {

    private TextInputLayout tilTopupId;
    private Button btnNext;
    private TopUpForCustomerViewModel viewModel;

    /**
     * Host callback, supplied through the constructor, that is told when a code has been stored.
     */
    private OnFragmentInteractionListener mListener;

    public TopupEnterIdFragment(OnFragmentInteractionListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_topup_enter_id, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ViewModel is scoped to the activity, so the host and any fragment in it that asks
        // for this class get the same instance and see the stored code.
        viewModel = new ViewModelProvider(getActivity()).get(TopUpForCustomerViewModel.class);

        tilTopupId = view.findViewById(R.id.textInputLayoutId);
        btnNext = view.findViewById(R.id.buttonNext);

        btnNext.setOnClickListener(v -> {
            // Only an empty string is rejected; an entry made of spaces still counts as a code.
            if(!tilTopupId.getEditText().getText().toString().isEmpty()){
                // The code is stored before the listener fires, so the host can read it from the
                // shared ViewModel inside onCodeSet.
                viewModel.setBarCode(tilTopupId.getEditText().getText().toString());

                mListener.onCodeSet();
            }else{
                AndroidUtils.showErrorDialog(getActivity(), "You must set a Topup ID");
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onCodeSet();
    }
}
