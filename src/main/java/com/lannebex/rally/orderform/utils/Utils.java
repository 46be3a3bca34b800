package com.lannebex.rally.orderform.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;
import com.lannebex.rally.oderform.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers shared by the whole app: the server address, the three "please wait" dialogs,
 * toasts, image loading through Universal Image Loader, bitmap encoding, dates, map directions and
 * the default Volley retry policy.
 */
public class Utils {

    private static final String TAG = "Utils";

    /**
     * The single server endpoint. Every request is a form POST to it; the "method" field selects
     * the server action. Not final, so tests can point it at another server.
     */
    public static String mAPI = System.getProperty("rally.api", "http://127.0.0.1:8765/api");

    // One shared instance per dialog style: the dismiss calls take no argument.
    private static Dialog customDialog;
    private static Dialog bubbleDialog;
    private static Dialog animDialog;

    private Utils() {
    }

    // ------------------------------------------------------------------------------------------
    // Progress dialogs. Showing is skipped when no live Activity is behind the context; dismissing
    // is safe when nothing is showing, when called twice, and after the activity is gone.
    // ------------------------------------------------------------------------------------------

    public static void displayCustomDailog(Context context) {
        customDialog = showProgress(context, customDialog, "Please wait...");
    }

    public static void dismissCustomDailog() {
        dismissSafely(customDialog);
        customDialog = null;
    }

    public static void displayBubbleDailog(Context context) {
        bubbleDialog = showProgress(context, bubbleDialog, "Verifying...");
    }

    public static void dismissBubbleDailog() {
        dismissSafely(bubbleDialog);
        bubbleDialog = null;
    }

    public static void displayAnimDailog(Context context) {
        animDialog = showProgress(context, animDialog, "Sending OTP...");
    }

    public static void dismissAnimDailog() {
        dismissSafely(animDialog);
        animDialog = null;
    }

    /**
     * Shows a modal, non-cancelable progress dialog over the activity behind the context and
     * returns it. If the same activity already shows the given dialog, that one is kept; a dialog
     * left over from another activity is dismissed first. Returns null when nothing could be shown.
     */
    private static Dialog showProgress(Context context, Dialog current, String message) {
        Activity activity = findActivity(context);
        if (current != null) {
            if (current.isShowing() && current.getOwnerActivity() == activity && isAlive(activity)) {
                return current;
            }
            dismissSafely(current);
        }
        if (!isAlive(activity)) {
            Log.w(TAG, "No live activity to show the progress dialog on");
            return null;
        }
        try {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setOwnerActivity(activity);

            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            layout.setGravity(Gravity.CENTER_VERTICAL);
            int padding = dp(activity, 24);
            layout.setPadding(padding, padding, padding, padding);

            ProgressBar progressBar = new ProgressBar(activity);
            progressBar.setIndeterminate(true);
            layout.addView(progressBar, new LinearLayout.LayoutParams(dp(activity, 40), dp(activity, 40)));

            TextView text = new TextView(activity);
            text.setText(message);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(activity, 16);
            layout.addView(text, textParams);

            dialog.setContentView(layout);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return dialog;
        } catch (WindowManager.BadTokenException | IllegalStateException e) {
            Log.w(TAG, "Progress dialog not shown", e);
            return null;
        }
    }

    private static void dismissSafely(Dialog dialog) {
        if (dialog == null) {
            return;
        }
        try {
            Activity owner = dialog.getOwnerActivity();
            if (dialog.isShowing() && (owner == null || !owner.isDestroyed())) {
                dialog.dismiss();
            }
        } catch (IllegalArgumentException e) {
            // The window was already detached from the window manager.
            Log.w(TAG, "Progress dialog already detached", e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static boolean isAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    private static int dp(Context context, int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics()));
    }

    // ------------------------------------------------------------------------------------------
    // Toasts
    // ------------------------------------------------------------------------------------------

    public static void makeToast(Context context, String message) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    // ------------------------------------------------------------------------------------------
    // Images (Universal Image Loader)
    // ------------------------------------------------------------------------------------------

    /**
     * Initialises the global ImageLoader the first time; later calls return at once, so it is
     * cheap to call from every model constructor.
     */
    public static void ImageLoaderInitialization(Context context) {
        if (context == null || ImageLoader.getInstance().isInited()) {
            return;
        }
        synchronized (Utils.class) {
            if (ImageLoader.getInstance().isInited()) {
                return;
            }
            Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            DisplayImageOptions defaults = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(appContext)
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .denyCacheImageMultipleSizesInMemory()
                    .diskCacheSize(50 * 1024 * 1024)
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .defaultDisplayImageOptions(defaults)
                    .build();
            ImageLoader.getInstance().init(config);
        }
    }

    /** Loads the URL into the view, showing the placeholder image while loading and on failure. */
    public static void LoadImage(String url, ImageView view) {
        LoadImage(url, view, R.drawable.placeholder_image);
    }

    /** Loads the URL into the view, showing the given drawable while loading and on failure. */
    public static void LoadImage(String url, ImageView view, int placeholderRes) {
        if (view == null) {
            return;
        }
        ImageLoaderInitialization(view.getContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(placeholderRes)
                .showImageForEmptyUri(placeholderRes)
                .showImageOnFail(placeholderRes)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    /** Loads the URL into the view and leaves the view as it is until the image arrives. */
    public static void LoadImagewithNoPlaceHolder(String url, ImageView view) {
        if (view == null) {
            return;
        }
        ImageLoaderInitialization(view.getContext());
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .build();
        ImageLoader.getInstance().displayImage(url, view, options);
    }

    // ------------------------------------------------------------------------------------------
    // Bitmaps
    // ------------------------------------------------------------------------------------------

    /** JPEG (quality 60), Base64 without line breaks, for the "photo" form fields. */
    public static String ConvertBitmaptoString(Bitmap bitmap) {
        return encodeBitmap(bitmap, 60);
    }

    /** Same as ConvertBitmaptoString at JPEG quality 100 (used for small camera thumbnails). */
    public static String ConvertBitmaptoString_highQuality(Bitmap bitmap) {
        return encodeBitmap(bitmap, 100);
    }

    private static String encodeBitmap(Bitmap bitmap, int quality) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Saves the bitmap as a JPEG in the app's pictures folder and returns its file Uri, so the
     * caller can both show it and keep its path for an offline upload. Returns null if it cannot
     * be written.
     */
    public static Uri getImageUri(Context context, Bitmap bitmap) {
        if (context == null || bitmap == null) {
            return null;
        }
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date())
                + "_" + System.nanoTime() + ".jpg";
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "Could not save bitmap", e);
            return null;
        }
        return Uri.fromFile(file);
    }

    // ------------------------------------------------------------------------------------------
    // Dates
    // ------------------------------------------------------------------------------------------

    /**
     * Turns a server date ("yyyy-MM-dd", zero padding optional, anything after the date ignored)
     * into a day label such as "05 Mar, Tue".
     */
    public static String getFormatedDay(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d", Locale.US);
        in.setLenient(false);
        Date parsed = in.parse(date.trim());
        return new SimpleDateFormat("dd MMM, EEE", Locale.getDefault()).format(parsed);
    }

    /** Today's date as "yyyy-MM-dd". */
    public static String getTodayDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    // ------------------------------------------------------------------------------------------
    // Intents, window and network settings
    // ------------------------------------------------------------------------------------------

    /**
     * Opens driving directions to lat,lng, in the Google Maps app when it is installed, otherwise
     * in any app that handles the maps link.
     */
    public static void openGoogleDirections(Context context, String lat, String lng) {
        if (context == null) {
            return;
        }
        Uri uri = Uri.parse("http://maps.google.com/maps?daddr=" + lat + "," + lng);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage("com.google.android.apps.maps");
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setPackage(null);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e2) {
                makeToast(context, "No app found to show directions");
            }
        }
    }

    /**
     * Draws the status bar over the gradient_1 background (the same drawable the screens use for
     * their action bar). Call before setContentView.
     */
    public static void setStatusBarGradiant(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // A transparent status bar lets the window background (the gradient) show through it.
        window.setStatusBarColor(Color.TRANSPARENT);
        window.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.gradient_1));
    }

    /** 90 s timeout, Volley's default retry count and backoff multiplier. */
    public static RetryPolicy getDeafultRetryConf() {
        return new DefaultRetryPolicy(90000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
    }

    /** A new queue for one request, which stops its threads once that request has finished. */
    public static RequestQueue newRequestQueue(Context context) {
        final RequestQueue queue = Volley.newRequestQueue(context);
        queue.addRequestFinishedListener(finished -> queue.stop());
        return queue;
    }
}
