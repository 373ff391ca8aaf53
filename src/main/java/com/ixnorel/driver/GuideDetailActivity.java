/*
 * Only inflates its layout; no views are bound and nothing is loaded here.
 */
package com.ixnorel.driver;

import android.os.Bundle;

public class GuideDetailActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_detail);
    }
}
