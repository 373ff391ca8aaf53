/*
 * Screen with a single DoubleSwipeButton. The activity registers itself as the swipe listener, and
 * each swipe shows a short toast naming its direction, right or left.
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.widget.Toast;

import com.velbeno.doubleswippebutton.DoubleSwipeButton;
import com.velbeno.doubleswippebutton.OnSwipeListener;

public class TestSwipeButton extends BaseActivity implements OnSwipeListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_swipe_button);
        DoubleSwipeButton doubleSwipeButton = findViewById(R.id.swipe_test_gray);
        // Registered after setContentView, because findViewById can only find the button once the
        // layout is inflated.
        doubleSwipeButton.setOnSwipeListener(this);
    }

    @Override
    public void onSwipeToRight() {
        Toast.makeText(this, "Swipe To RIGHT!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSwipeToLeft() {
        Toast.makeText(this, "Swipe To LEFT!", Toast.LENGTH_SHORT).show();
    }


}
