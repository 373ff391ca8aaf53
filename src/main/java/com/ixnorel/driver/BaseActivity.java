/*
 * Gives activities an uncaught-exception callback that shows an error dialog and logs the
 * exception message to Crashlytics at priority 3.
 */
package com.ixnorel.driver;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.crashlytics.android.Crashlytics;
import com.ixnorel.driver.utils.AndroidUtils;

public class BaseActivity extends AppCompatActivity implements Thread.UncaughtExceptionHandler {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override public void uncaughtException(Thread thread, Throwable ex) {

    try {
      AndroidUtils.showErrorDialog(
          this,
          "GENERAL API " + "ERROR"
      );
      Crashlytics.log(3, "GENERAL ERROR",
          ex.getMessage());
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
