/*
 * Holds locale code constants and a source-only annotation whose array lists the supported codes.
 */
package com.ixnorel.driver.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class LocalManager {

    final static String ENGLISH = "en";
    final static String MALAYSIAN = "ms";
    final static String CHINESE = "ch";

    @Retention(RetentionPolicy.SOURCE)
    public @interface LocaleDef {
        String[] SUPPORTED_LOCALES = {ENGLISH, MALAYSIAN, CHINESE};
    }
}
