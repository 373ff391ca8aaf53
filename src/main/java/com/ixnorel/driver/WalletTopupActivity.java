/*
 * Makes five top-up amount radio buttons behave as a single-choice group through one shared
 * listener.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import java.util.Arrays;
import java.util.List;

public class WalletTopupActivity extends BaseActivity {
    public List<RadioButton> btnAmountLists;
    /**
     * Clears every button, the changed one included, then checks the changed one again if it was
     * just checked. Only one stays selected.
     */
    CompoundButton.OnCheckedChangeListener amountBtnListener = (button, isChecked) -> {
        for (RadioButton radioButton : btnAmountLists) {
            radioButton.setChecked(false);
        }
        if (isChecked)
            button.setChecked(true);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_topup);
        init();
    }

    private void init() {
        RadioButton rbAmount10 = findViewById(R.id.rb_topup_10);
        RadioButton rbAmount20 = findViewById(R.id.rb_topup_20);
        RadioButton rbAmount50 = findViewById(R.id.rb_topup_50);
        RadioButton rbAmount100 = findViewById(R.id.rb_topup_100);
        RadioButton rbAmountOther = findViewById(R.id.rb_topup_other_amount);
        rbAmount10.setOnCheckedChangeListener(amountBtnListener);
        rbAmount20.setOnCheckedChangeListener(amountBtnListener);
        rbAmount50.setOnCheckedChangeListener(amountBtnListener);
        rbAmount100.setOnCheckedChangeListener(amountBtnListener);
        rbAmountOther.setOnCheckedChangeListener(amountBtnListener);
        // The list is filled after the listeners are attached, and the listener reads it when a
        // check state changes.
        btnAmountLists = Arrays.asList(rbAmount10, rbAmount20, rbAmount50, rbAmount100, rbAmountOther);
    }
}
