package com.ixnorel.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the phone, SMS or WhatsApp app on a contact's number.
 */
public final class ContactUtils {

    private ContactUtils() {
    }

    public static void callContact(Activity activity, String phone) {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    public static void sendSMS(Activity activity, String phone) {
        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
    }

    public static void sendWhatsApp(Activity activity, String phone) {
        // WhatsApp wants digits only: "+1 (202) 555-0100" becomes "12025550100".
        String number = phone.replaceAll("[^0-9]", "");
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + number)));
    }
}
