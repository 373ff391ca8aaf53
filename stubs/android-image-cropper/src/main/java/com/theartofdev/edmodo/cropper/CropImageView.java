// Stand-in for Android Image Cropper's CropImageView (not served here): shows the image at a URI
// with a crop window (dragged inside to move it, by a corner to resize it), and saves the cropped
// part as JPEG to a URI, then tells its listener. Loading and saving run on the main thread after
// the call returns. EXIF rotation is not applied.
package com.theartofdev.edmodo.cropper;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageView extends ImageView {
    private static final String TAG = "CropImageView";
    /** Larger images are loaded downsampled by powers of two to at most this many pixels a side. */
    private static final int MAX_SIZE = 2048;
    /** The crop window starts inset by this share of the image on every side. */
    private static final float INITIAL_PADDING = 0.1f;
    private static final int JPEG_QUALITY = 90;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** The crop window in bitmap pixels. */
    private final RectF crop = new RectF();
    private Bitmap bitmap;
    private OnCropImageCompleteListener listener;
    /** 0..3: corner being dragged (left-top, right-top, left-bottom, right-bottom), 4: moving, -1: none. */
    private int dragMode = -1;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    public static class CropResult {
        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * A load failure is only logged here; the library reports it, with the error, through an
     * OnSetImageUriCompleteListener, which this stub does not offer.
     */
    public void setImageUriAsync(final Uri uri) {
        handler.post(() -> {
            try {
                bitmap = decode(uri);
                setImageBitmap(bitmap);
                float w = bitmap.getWidth();
                float h = bitmap.getHeight();
                crop.set(w * INITIAL_PADDING, h * INITIAL_PADDING, w * (1 - INITIAL_PADDING), h * (1 - INITIAL_PADDING));
            } catch (IOException e) {
                Log.e(TAG, "Cannot load " + uri, e);
            }
        });
    }

    private Bitmap decode(Uri uri) throws IOException {
        ContentResolver resolver = getContext().getContentResolver();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        try (InputStream in = resolver.openInputStream(uri)) {
            Bitmap decoded = BitmapFactory.decodeStream(in, null, options);
            if (decoded == null) {
                throw new IOException("Not an image: " + uri);
            }
            return decoded;
        }
    }

    /** Writes the part of the image inside the crop window to the URI and tells the listener. */
    public void saveCroppedImageAsync(final Uri saveUri) {
        handler.post(() -> {
            CropResult result;
            try (OutputStream out = getContext().getContentResolver().openOutputStream(saveUri)) {
                Rect r = new Rect();
                crop.round(r);
                r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height())
                        .compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
                result = new CropResult(saveUri, null);
            } catch (Exception e) {
                result = new CropResult(null, e);
            }
            if (listener != null) {
                listener.onCropImageComplete(this, result);
            }
        });
    }

    private Matrix bitmapToView() {
        Matrix m = new Matrix(getImageMatrix());
        m.postTranslate(getPaddingLeft(), getPaddingTop());
        return m;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        Matrix inverse = new Matrix();
        bitmapToView().invert(inverse);
        float[] p = {event.getX(), event.getY()};
        inverse.mapPoints(p);
        float slop = inverse.mapRadius(24 * getResources().getDisplayMetrics().density);
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = crop.contains(p[0], p[1]) ? 4 : -1;
                float[][] corners = {{crop.left, crop.top}, {crop.right, crop.top}, {crop.left, crop.bottom}, {crop.right, crop.bottom}};
                for (int i = 0; i < 4; i++) {
                    if (Math.abs(p[0] - corners[i][0]) <= slop && Math.abs(p[1] - corners[i][1]) <= slop) {
                        dragMode = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == 4) {
                    crop.offset(Math.max(-crop.left, Math.min(w - crop.right, p[0] - lastX)),
                            Math.max(-crop.top, Math.min(h - crop.bottom, p[1] - lastY)));
                } else if (dragMode >= 0) {
                    float x = Math.max(0, Math.min(w, p[0]));
                    float y = Math.max(0, Math.min(h, p[1]));
                    if (dragMode % 2 == 0) {
                        crop.left = Math.min(x, crop.right - slop);
                    } else {
                        crop.right = Math.max(x, crop.left + slop);
                    }
                    if (dragMode < 2) {
                        crop.top = Math.min(y, crop.bottom - slop);
                    } else {
                        crop.bottom = Math.max(y, crop.top + slop);
                    }
                }
                invalidate();
                break;
            default:
                dragMode = -1;
                break;
        }
        lastX = p[0];
        lastY = p[1];
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF window = new RectF(crop);
        Matrix m = bitmapToView();
        m.mapRect(image);
        m.mapRect(window);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(119, 0, 0, 0));
        canvas.drawRect(image.left, image.top, image.right, window.top, paint);
        canvas.drawRect(image.left, window.bottom, image.right, image.bottom, paint);
        canvas.drawRect(image.left, window.top, window.left, window.bottom, paint);
        canvas.drawRect(window.right, window.top, image.right, window.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
        canvas.drawRect(window, paint);
    }
}
