package com.ixnorel.driver;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ixnorel.driver.controllers.ScanBagViewModel;
import com.ixnorel.driver.navigation.NavigationHandler;
import com.google.android.material.tabs.TabLayout;

/**
 * Two tabs of bags, checked in and checked out (ScanBagInFragment / ScanBagOutFragment share the
 * activity's ScanBagViewModel). The button opens ScanBagDetailsActivity to build a bag with the
 * scan type of the tab shown; when it comes back the lists are reloaded.
 */
public class ScanBagActivity extends BaseActivity {

    /**
     * Request code for ScanBagDetailsActivity, checked in onActivityResult.
     */
    private static final int REQUEST_SCAN_BAG = 1;

    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_bag);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created here so both tab fragments find the same instance in the activity scope.
        new ViewModelProvider(this).get(ScanBagViewModel.class);

        viewPager = findViewById(R.id.vp_scan_bag);
        TabLayout tabs = findViewById(R.id.tl_scan_bag);
        viewPager.setAdapter(new ScanBagPagerAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewPager);

        findViewById(R.id.btn_scan_bag_new).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // Tab 0 is check-in and tab 1 is check-out, the same order as getItem and
            // getPageTitle.
            bundle.putString(ScanBagDetailsActivity.SCAN_TYPE, viewPager.getCurrentItem() == 0 ?
                    ScanBagDetailsActivity.SCAN_TYPE_CHECK_IN : ScanBagDetailsActivity.SCAN_TYPE_CHECK_OUT);
            NavigationHandler.goScanBagDetailsActivity(this, REQUEST_SCAN_BAG, bundle);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, so a cancelled details screen also refreshes both lists.
        if (requestCode == REQUEST_SCAN_BAG) {
            // New adapter, new fragments: each tab asks GET scan/masters again.
            int current = viewPager.getCurrentItem();
            viewPager.setAdapter(new ScanBagPagerAdapter(getSupportFragmentManager()));
            // The new adapter starts on the first page, so the tab the user was on is put back.
            viewPager.setCurrentItem(current);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private class ScanBagPagerAdapter extends FragmentPagerAdapter {

        ScanBagPagerAdapter(@NonNull FragmentManager fm) {
            // Only the visible tab's fragment reaches RESUMED; the other is held at STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new ScanBagInFragment() : new ScanBagOutFragment();
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(position == 0 ? R.string.checked_in : R.string.checked_out);
        }
    }
}
