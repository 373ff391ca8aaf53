package com.ixnorel.driver;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;

/**
 * The start of the program (README): the courier API replacement on 127.0.0.1, the app pointed at
 * it, VelbenoApp and the launcher OnBoardActivity under Robolectric; prints what the screen shows.
 * Not a test: `mvn test` leaves it out; `mvn -B -q test -Dtest=StartApp -Dmaven.test.redirectTestOutputToFile=false`
 * runs it.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        java.util.logging.LogManager.getLogManager().reset(); // keeps the HTTP log off the screen
        Activity launcher = launch(OnBoardActivity.class, new Intent());
        // The launcher finishes once it has handed off to the next screen.
        waitFor(() -> launcher.isFinishing());
        Activity screen = follow(launcher);
        // An always-true condition only gives waitFor one pass, so queued work runs before the
        // screen is read.
        waitFor(() -> true);
        System.out.println("=== " + screen.getClass().getSimpleName() + " ===");
        System.out.println(screen.getTitle());
        System.out.print(screenText(screen));
    }
}
