/*
 * A calculator dialog that shows volumetric weight as length times width times height divided by a
 * factor picked from a spinner. The total is recomputed after every edit and every spinner change,
 * and rounded up to two decimals. OK only closes the dialog; no result is returned to the caller.
 */
package com.ixnorel.driver.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ixnorel.driver.R;
import com.google.android.material.textfield.TextInputLayout;

import java.math.BigDecimal;

public class VolumetricCalculatorDialog extends DialogFragment {

    /**
     * Hold the last values that parsed; text that fails to parse, such as an emptied field, leaves
     * the old value in place.
     */
    Double width = 0.0;
    Double length = 0.0;
    Double height = 0.0;
    /**
     * The default until the spinner reports its first selection, which replaces it with the chosen
     * array entry.
     */
    Integer divideFactor = 5000;
    /**
     * Starts at 0, which calculateVolume also shows when any input is 0.
     */
    BigDecimal total = new BigDecimal(0);

    TextInputLayout mLength;
    TextInputLayout mHeight;
    TextInputLayout mWidth;
    Spinner mDivideFactor;
    TextView mTotal;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        LinearLayout dialogView = (LinearLayout) inflater.inflate(R.layout.dialog_volumetric_calculator, null);

        mWidth = (TextInputLayout) dialogView.findViewById(R.id.vol_calc_width);
        mLength = (TextInputLayout) dialogView.findViewById(R.id.vol_calc_length);
        mHeight = (TextInputLayout) dialogView.findViewById(R.id.vol_calc_height);
        mTotal = (TextView) dialogView.findViewById(R.id.vol_calc_total);

        // Needs mWidth, mLength and mHeight bound above, because configListeners reads their edit
        // texts.
        configListeners();
        configDivideSpinner(dialogView);

        TextView okButton = (TextView) dialogView.findViewById(R.id.btn_vol_calc_ok);
        okButton.setOnClickListener(v -> {
            this.dismiss();
        });

        builder.setView(dialogView);

        return builder.create();
    }

    private void configListeners() {
        mWidth.getEditText().addTextChangedListener(generalTextWatcher);
        mLength.getEditText().addTextChangedListener(generalTextWatcher);
        mHeight.getEditText().addTextChangedListener(generalTextWatcher);
    }

    private void configDivideSpinner(View dialogView) {

        mDivideFactor = dialogView.findViewById(R.id.vol_calc_div_factor);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.lov_volume_calc_divide_factors, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        mDivideFactor.setAdapter(adapter);
        mDivideFactor.setSelection(0);

        mDivideFactor.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                String text = (String) parentView.getItemAtPosition(position);
                // Integer.valueOf throws NumberFormatException if an array entry is not a whole
                // number.
                divideFactor = Integer.valueOf(text);
                calculateVolume();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }
        });
    }


    /**
     * One watcher serves all three inputs, so it must work out which field changed before it
     * parses.
     */
    private TextWatcher generalTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                // The changed field is found by comparing the changed text object with each
                // field's own text object.
                if (mWidth.getEditText().getText() == s) {
                    width = Double.parseDouble(s.toString());
                } else if (mLength.getEditText().getText() == s) {
                    length = Double.parseDouble(s.toString());
                } else if (mHeight.getEditText().getText() == s) {
                    height = Double.parseDouble(s.toString());
                }
            } catch (java.lang.NumberFormatException exception) {
            }

            // Runs even when parsing fails, so the total is redrawn using the last good values.
            calculateVolume();

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    private void calculateVolume() {
        // Any zero dimension or factor gives 0 rather than a division by zero or a meaningless
        // total.
        if (width.doubleValue() == 0 || length.doubleValue() == 0 || height.doubleValue() == 0 || divideFactor == 0)
            total = new BigDecimal(0);
        else {
            // Example: 30 × 40 × 50 = 60000, divided by 5000 gives 12.00; 10 × 10 × 10 = 1000,
            // divided by 6000 gives 0.1666…, which ROUND_CEILING turns into 0.17.
            total = BigDecimal.valueOf((width * length * height) / divideFactor).setScale(2, BigDecimal.ROUND_CEILING);
        }

        mTotal.setText(total.toString());
    }

}
