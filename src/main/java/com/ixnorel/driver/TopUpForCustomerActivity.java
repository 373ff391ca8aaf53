/*
 * Lets the user give a customer code by scanning or by typing, on two tabs backed by a ViewPager.
 * init gets the activity-scoped view model, inflates two custom tab views and calls setupTabs.
 * setupTabs installs a two-page adapter, binds the tabs to it and restyles the tab views when the
 * selection changes. Both page fragments get this activity as their listener. When either calls
 * onCodeSet, a non-empty code from the view model is sent on to the confirm screen under
 * "bar_code".
 */
package com.ixnorel.driver;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixnorel.driver.controllers.TopUpForCustomerViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.google.android.material.tabs.TabLayout;

public class TopUpForCustomerActivity extends AppCompatActivity implements TopupScannerFragment.OnFragmentInteractionListener, TopupEnterIdFragment.OnFragmentInteractionListener {

    private ViewPager inputMethodViewPager;
    private TabLayout inputMethodTabs;
    private TextView textViewTab1;
    private TextView textViewTab2;
    /**
     * Activity-scoped. onCodeSet reads the bar code from it.
     */
    private TopUpForCustomerViewModel viewModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up_for_customer);

        init();
    }

    private void init() {
        viewModel = new ViewModelProvider(this).get(TopUpForCustomerViewModel.class);
        inputMethodTabs = findViewById(R.id.tabLayout);
        inputMethodViewPager = findViewById(R.id.viewPager);
        // The first tab view keeps its styling from the layout. Only the second is set here, with
        // its text, grey colour and grey keyboard icon, which makes it look unselected at start.
        textViewTab1 = (TextView) LayoutInflater.from(this).inflate(R.layout.top_up_for_customer_tab, null);

        textViewTab2 = (TextView) LayoutInflater.from(this).inflate(R.layout.top_up_for_customer_tab, null);
        textViewTab2.setText("ENTER CODE");
        textViewTab2.setTextColor(getResources().getColor(R.color.badgeGrey, null));
        textViewTab2.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_keyboard_gray), null, null);

        setupTabs();
    }

    private void setupTabs() {
        topUpPagerAdapter adapter = new topUpPagerAdapter(getSupportFragmentManager(), this, this);

        inputMethodViewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views must be set
        // after it. Tabs 0 and 1 exist because getCount returns 2.
        inputMethodTabs.setupWithViewPager(inputMethodViewPager);

        inputMethodTabs.getTabAt(0).setCustomView(textViewTab1);
        inputMethodTabs.getTabAt(1).setCustomView(textViewTab2);

        // Tabs are restyled by position. A selected tab gets the primary dark colour and a blue
        // icon, an unselected one gets badge grey and a grey icon, and reselecting changes
        // nothing.
        inputMethodTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    textViewTab1.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
                    textViewTab1.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_barcode_scanner_blue), null, null);
                }
                if (tab.getPosition() == 1) {
                    textViewTab2.setTextColor(getResources().getColor(R.color.colorPrimaryDark, null));
                    textViewTab2.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_keyboard_blue), null, null);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    textViewTab1.setTextColor(getResources().getColor(R.color.badgeGrey, null));
                    textViewTab1.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_barcode_scanner_gray), null, null);
                }
                if (tab.getPosition() == 1) {
                    textViewTab2.setTextColor(getResources().getColor(R.color.badgeGrey, null));
                    textViewTab2.setCompoundDrawablesWithIntrinsicBounds(null, getDrawable(R.drawable.ic_keyboard_gray), null, null);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onCodeSet() {
        // An empty code does nothing, so the user stays on the input tabs.
        if (!viewModel.getBarCode().isEmpty()) {
            Bundle bundle = new Bundle();
            bundle.putString("bar_code", viewModel.getBarCode());

            NavigationHandler.goTopUpForCustomerConfirmActivity(this, bundle);
        }
    }

    /**
     * Maps pager positions to fragments: 0 is the scanner and 1 is code entry. Each fragment gets
     * its listener through its constructor.
     */
    private class topUpPagerAdapter extends FragmentPagerAdapter {

        TopupScannerFragment.OnFragmentInteractionListener onFragmentInteractionListenerScanner;
        TopupEnterIdFragment.OnFragmentInteractionListener onFragmentInteractionListenerEnterId;

        public topUpPagerAdapter(@NonNull FragmentManager fm, TopupScannerFragment.OnFragmentInteractionListener onFragmentInteractionListenerScanner, TopupEnterIdFragment.OnFragmentInteractionListener onFragmentInteractionListenerEnterId) {
            // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page; the other page
            // stays at most started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.onFragmentInteractionListenerScanner = onFragmentInteractionListenerScanner;
            this.onFragmentInteractionListenerEnterId = onFragmentInteractionListenerEnterId;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new TopupScannerFragment(onFragmentInteractionListenerScanner);
            }

            if (position == 1) {

                return new TopupEnterIdFragment(onFragmentInteractionListenerEnterId);
            }

            return null;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two custom tab views set in setupTabs.
            return 2;
        }
    }
}
