package com.ixnorel.driver.singletons;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * The app's executors: one thread for database work, a small pool for network work, and the main
 * thread.
 */
public class AppExecutors {

    private static AppExecutors instance;

    private final Executor diskIO;
    private final Executor networkIO;
    private final Executor mainThread;

    private AppExecutors() {
        // A single thread runs database tasks one at a time, in the order they were submitted.
        diskIO = Executors.newSingleThreadExecutor();
        // Up to three network tasks run at once; more wait in the queue.
        networkIO = Executors.newFixedThreadPool(3);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Tasks are posted to the main looper and run after what is already queued there.
        mainThread = mainHandler::post;
    }

    /**
     * Synchronized, so threads racing on first use still share one instance.
     */
    public static synchronized AppExecutors getInstance() {
        if (instance == null) {
            instance = new AppExecutors();
        }
        return instance;
    }

    public Executor diskIO() {
        return diskIO;
    }

    public Executor networkIO() {
        return networkIO;
    }

    public Executor mainThread() {
        return mainThread;
    }
}
