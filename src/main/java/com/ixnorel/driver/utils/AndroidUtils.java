package com.ixnorel.driver.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.ixnorel.driver.BuildConfig;
import com.ixnorel.driver.R;
import com.ixnorel.driver.dialogs.PhotoChooserDialogFragment;
import com.ixnorel.driver.singletons.VelbenoApp;
import com.mobsandgeeks.saripaar.ValidationError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Android helpers shared by the screens: dialogs, permissions, files and device state.
 */
public final class AndroidUtils {

    /**
     * Request codes the hosts' onRequestPermissionsResult switch on; the dialog variants are
     * answered by the activity that hosts the dialog.
     */
    private static final int CAMERA_PERMISSION = 1;
    /**
     * The FROM_DIALOG codes differ from these so that one onRequestPermissionsResult can tell
     * which flow asked.
     */
    private static final int WRITE_STORAGE_PERMISSION = 2;
    private static final int READ_STORAGE_PERMISSION = 3;
    private static final int READ_CONTACTS_PERMISSION = 9;
    private static final int CAMERA_PERMISSION_FROM_DIALOG = 11;
    private static final int WRITE_STORAGE_PERMISSION_FROM_DIALOG = 21;
    private static final int READ_STORAGE_PERMISSION_FROM_DIALOG = 31;

    private AndroidUtils() {
    }

    public static void showErrorDialog(Context context, String message) {
        showDialog(context, context.getString(R.string.error), message);
    }

    public static void showSuccessDialog(Context context, String message) {
        // A null title shows the dialog without a title bar.
        showDialog(context, null, message);
    }

    public static void showWarnDialog(Context context, String message) {
        // Shows the same title-less dialog as showSuccessDialog.
        showDialog(context, null, message);
    }

    public static void showConfirmDialog(Context context, String title, String message) {
        showDialog(context, title, message);
    }

    private static void showDialog(Context context, String title, String message) {
        // The OK button only dismisses the dialog; there is no callback.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }

    public static void showSnackbar(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    /**
     * Shows each failed rule of a saripaar validation on its field, or as a toast for other views.
     */
    public static void handleError(Context context, List<ValidationError> errors) {
        // A field that breaks several rules gets all their messages collated into one text.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(context);
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                // Views without setError, such as checkboxes, get a toast for each error.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    public static Drawable getDrawable(Resources resources, int drawableRes) {
        return ResourcesCompat.getDrawable(resources, drawableRes, null);
    }

    public static void changeButtonBackgroundColor(Context context, Drawable background, int colorRes) {
        // A null background is left alone. The tint changes the drawable that was passed in.
        if (background != null) {
            DrawableCompat.setTint(background, ContextCompat.getColor(context, colorRes));
        }
    }

    public static void changeStatusBarColor(Activity activity, int color) {
        // setStatusBarColor has no effect unless the window draws the system bar backgrounds.
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        activity.getWindow().setStatusBarColor(color);
    }

    public static boolean isMissingCameraPermission(Context context) {
        return isMissing(context, Manifest.permission.CAMERA);
    }

    public static boolean isMissingWriteExternalStoragePermission(Context context) {
        return isMissing(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean isMissingReadExternalStoragePermission(Context context) {
        return isMissing(context, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static boolean isMissingReadContactsPermission(Context context) {
        return isMissing(context, Manifest.permission.READ_CONTACTS);
    }

    /** Whether the permission still has to be asked for. */
    private static boolean isMissing(Context context, String permission) {
        // True for anything but granted, including a permission that was denied earlier.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestCameraPermission(Activity activity) {
        request(activity, Manifest.permission.CAMERA, CAMERA_PERMISSION);
    }

    public static void requestWriteExternalStoragePermission(Activity activity) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_STORAGE_PERMISSION);
    }

    public static void requestReadExternalStoragePermission(Activity activity) {
        request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_PERMISSION);
    }

    public static void requestReadContactsPermission(Activity activity) {
        request(activity, Manifest.permission.READ_CONTACTS, READ_CONTACTS_PERMISSION);
    }

    public static void requestCameraPermissionFromDialog(Activity activity) {
        request(activity, Manifest.permission.CAMERA, CAMERA_PERMISSION_FROM_DIALOG);
    }

    public static void requestWriteExternalStoragePermissionFromDialog(Activity activity) {
        request(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, WRITE_STORAGE_PERMISSION_FROM_DIALOG);
    }

    public static void requestReadExternalStoragePermissionFromDialog(Activity activity) {
        request(activity, Manifest.permission.READ_EXTERNAL_STORAGE, READ_STORAGE_PERMISSION_FROM_DIALOG);
    }

    private static void request(Activity activity, String permission, int requestCode) {
        // Asks for one permission at a time; the answer goes to the activity's
        // onRequestPermissionsResult with this code.
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
    }

    /**
     * An empty, uniquely named JPEG file in the app's pictures folder, for the camera to write to.
     */
    /**
     * Opens the camera, writing to a new image file, or the gallery, for the origin picked in
     * PhotoChooserDialogFragment. Returns the camera photo's content Uri, or null when the camera
     * was not started (gallery, missing permission asked for, no file).
     */
    public static Uri startPhotoPicker(Activity activity, int origin, int cameraRequest, int galleryRequest) {
        // Gallery needs no permission; the picked image arrives in the result intent for
        // galleryRequest.
        if (origin == PhotoChooserDialogFragment.ORIGIN_GALLERY) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(intent, activity.getString(R.string.select_picture)), galleryRequest);
            return null;
        }
        // Any origin other than gallery or camera does nothing.
        if (origin != PhotoChooserDialogFragment.ORIGIN_CAMERA) return null;
        if (isMissingCameraPermission(activity)) {
            // Asks with the plain CAMERA_PERMISSION code, not the dialog one, and does not open
            // the camera. The caller has to start again after the grant.
            requestCameraPermission(activity);
            return null;
        }
        try {
            // Only IOException is caught. A file outside the paths configured for
            // BuildConfig.FILES_PROVIDER makes getUriForFile throw IllegalArgumentException.
            Uri photoUri = FileProvider.getUriForFile(activity, BuildConfig.FILES_PROVIDER, createImageFile(activity));
            activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), cameraRequest);
            // The camera writes to this Uri and its result intent carries no image, so the caller
            // has to keep the Uri until the result comes.
            return photoUri;
        } catch (IOException e) {
            return null;
        }
    }

    public static File createImageFile(Context context) throws IOException {
        // Second-level stamp; createTempFile adds random digits before ".jpg", so two calls in one
        // second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        // This is null when external storage is not available, and createTempFile then uses the
        // system temp directory.
        File storageDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile("JPEG_" + timeStamp + "_", ".jpg", storageDir);
    }

    /**
     * Reads to the end of the stream and closes it, even when a read fails.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            while ((read = inputStream.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return buffer.toByteArray();
        } finally {
            inputStream.close();
        }
    }

    public static RequestBody createPartFromString(String value) {
        // Sent as a plain multipart/form-data field.
        return RequestBody.create(value, MultipartBody.FORM);
    }

    /**
     * The file behind the uri as a multipart part named partName; null (the part is left out of
     * the request) when the file cannot be read.
     */
    public static MultipartBody.Part prepareFilePart(Context context, String partName, Uri fileUri) {
        try {
            // Reads the whole file into memory before it is sent.
            byte[] bytes = readBytes(context.getContentResolver().openInputStream(fileUri));
            String type = context.getContentResolver().getType(fileUri);
            // When the resolver knows no type, the part is labelled image/jpeg.
            RequestBody body = RequestBody.create(bytes, MediaType.parse(type != null ? type : "image/jpeg"));
            // The Uri's last path segment is sent as the file name.
            return MultipartBody.Part.createFormData(partName, fileUri.getLastPathSegment(), body);
        } catch (IOException e) {
            return null;
        }
    }

    public static Integer getPhoneBatteryLevel(Context context) {
        // A null receiver registers nothing and returns the last sticky battery broadcast, or
        // null.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return null;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // With level 45 and scale 50 this gives 90 (integer division drops the fraction). A
        // missing extra or a zero scale gives null.
        return level < 0 || scale <= 0 ? null : level * 100 / scale;
    }

    public static String getAndroidId() {
        // Needs VelbenoApp.app to be set, so it cannot run before the application object exists.
        return Settings.Secure.getString(VelbenoApp.app.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
