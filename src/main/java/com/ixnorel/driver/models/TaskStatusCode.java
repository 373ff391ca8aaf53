/*
 * Maps each task state to a numeric code and a text label from the app's string resources, and
 * looks states up by code. Because each label is stored in a field, it does not follow later
 * language changes. After all constants exist, the static block indexes them by code in a
 * read-only map, which get reads.
 */
package com.ixnorel.driver.models;

import com.ixnorel.driver.R;
import com.ixnorel.driver.singletons.VelbenoApp;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Labels are resolved once, when the enum class is first loaded, so VelbenoApp.app must be set
 * before then.
 */
public enum TaskStatusCode {

    OPEN(100, getString(R.string.status_code_100)),
    ASSIGNED(110, getString(R.string.status_code_110)),
    ACCEPTED(200, getString(R.string.status_code_200)),
    FAILED_GENERIC(655, getString(R.string.status_code_655)),
    CANCELLED(900, getString(R.string.status_code_900)),
    COMPLETED(1000, getString(R.string.status_code_1000)),

    /**
     * Declaration order does not follow code order: PICKUP_IN_PROGRESS (550) comes before
     * PICKUP_ARRIVED (450), so sort or compare by getCode, not by ordinal.
     */
    PICKUP_ON_THE_WAY(400, getString(R.string.status_code_400)),
    PICKUP_IN_PROGRESS(550, getString(R.string.status_code_550)),
    PICKUP_ARRIVED(450, getString(R.string.status_code_450)),
    PICKUP_FAILED(475, getString(R.string.status_code_475)),
    PICKUP_DONE(500, getString(R.string.status_code_500)),

    DELIVER_ON_THE_WAY(600, getString(R.string.status_code_600)),
    DELIVER_IN_PROGRESS(551, getString(R.string.status_code_551)),
    DELIVER_ARRIVED(625, getString(R.string.status_code_625)),
    DELIVER_FAILED(650, getString(R.string.status_code_650)),
    DELIVER_DONE(700, getString(R.string.status_code_700));

    private int code;
    private String label;

    private static final Map<Integer, TaskStatusCode> ENUM_MAP;

    TaskStatusCode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    static {
        Map<Integer, TaskStatusCode> map = new ConcurrentHashMap<Integer, TaskStatusCode>();
        for (TaskStatusCode instance : TaskStatusCode.values()) {
            map.put(instance.getCode(), instance);
        }
        ENUM_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Returns null for a code with no constant, such as 300; the int is boxed for the lookup.
     */
    public static TaskStatusCode get(int code) {
        return ENUM_MAP.get(code);
    }

    public String getLabel() {
        return label;
    }

    public int getCode() {
        return code;
    }

    private static String getString(int id) {
        return VelbenoApp.app.getApplicationContext().getString(id);
    }
}
