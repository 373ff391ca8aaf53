package com.ixnorel.driver.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Shares a message with a link through the chooser, SMS, WhatsApp, Twitter or Facebook.
 */
public class ShareUtils {

    public static void shareMsg(Activity activity, String message, String url) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Message and link are joined with one space.
        intent.putExtra(Intent.EXTRA_TEXT, message + " " + url);
        // A null title lets the system show its default chooser title.
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static void shareSMS(Activity activity, String message, String url) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        // "sms_body" is the extra that messaging apps read the prefilled text from.
        intent.putExtra("sms_body", message + " " + url);
        activity.startActivity(intent);
    }

    public static void shareWhatsapp(Activity activity, String message, String url) {
        // The combined text is URL-encoded as a single query value.
        open(activity, "https://api.whatsapp.com/send?text=" + Uri.encode(message + " " + url));
    }

    /**
     * via and hashtags (comma separated) are added to the tweet when given.
     */
    public static void shareTwitter(Activity activity, String message, String url, String via, String hashtags) {
        // Each value is encoded on its own, so spaces and '&' in the message do not break the
        // query.
        String tweet = "https://twitter.com/intent/tweet?text=" + Uri.encode(message) + "&url=" + Uri.encode(url);
        if (via != null) {
            tweet += "&via=" + Uri.encode(via);
        }
        if (hashtags != null) {
            // The commas between hashtags are encoded too.
            tweet += "&hashtags=" + Uri.encode(hashtags);
        }
        open(activity, tweet);
    }

    /**
     * The Facebook sharer takes only the link; the message goes as its quote.
     */
    public static void shareFacebook(Activity activity, String message, String url) {
        // Both the link and the quote are encoded as query values.
        open(activity, "https://www.facebook.com/sharer/sharer.php?u=" + Uri.encode(url) + "&quote=" + Uri.encode(message));
    }

    private static void open(Activity activity, String link) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }
}
