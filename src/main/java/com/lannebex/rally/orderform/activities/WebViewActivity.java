package com.lannebex.rally.orderform.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.PreferenceUtil;
import com.lannebex.rally.orderform.adapter.DownloadedAdapter;
import com.lannebex.rally.orderform.customermodule.CustomerDashBoard3;
import com.lannebex.rally.orderform.executivemodel.ExecutiveDashBoard2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows an order's PO page ("url", the server's web_url) and keeps a copy of the PO as a PDF in
 * the app's Downloads folder, where DownloadedFilesActivity lists it. The PDF is the "url" itself
 * when the server answers it with a PDF, or else the first PDF the page links to; a PDF the page
 * offers for download later is saved the same way. The file is named after "name" (web_name), or
 * "PO_<order_id>" when the caller sent no name.
 *
 * "type" 1 means the order was just placed: leaving goes back to the home screen, since the cart
 * behind it is closed. "type" 2 (from the orders list) simply returns there.
 */
public class WebViewActivity extends AppCompatActivity {
    private static final String TAG = "WebViewActivity";
    /**
     * href="..." or src="..." values ending in .pdf (a query string may follow).
     */
    private static final Pattern PDF_LINK = Pattern.compile("(?:href|src)\\s*=\\s*[\"']([^\"']+?\\.pdf(?:\\?[^\"']*)?)[\"']", Pattern.CASE_INSENSITIVE);
    private static final int MAX_PAGE_BYTES = 1024 * 1024;

    WebView webView;
    ProgressBar progressBar;
    TextView status;
    Button openPdf;

    String order_id, name, url;
    int type;
    /**
     * The saved PO once a download has finished, else null.
     */
    File savedFile;
    boolean saving = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);

        order_id = getIntent().getStringExtra("order_id");
        name = getIntent().getStringExtra("name");
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", 2);

        getSupportActionBar().setTitle(name != null && !name.trim().isEmpty() && !name.equals("null") ? name : "PO");
        if (order_id != null && !order_id.isEmpty()) {
            getSupportActionBar().setSubtitle("Order Id : " + order_id);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        webView = findViewById(R.id.web_view);
        progressBar = findViewById(R.id.web_progress);
        status = findViewById(R.id.web_status);
        openPdf = findViewById(R.id.web_open_pdf);

        openPdf.setEnabled(false);
        openPdf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (savedFile != null && savedFile.exists()) {
                    DownloadedAdapter.openPDF(WebViewActivity.this, savedFile);
                }
            }
        });

        // An already saved PO can be opened at once; it is fetched again all the same, in case
        // the order has changed since.
        File existing = getTargetFile();
        if (existing.exists()) {
            savedFile = existing;
            openPdf.setEnabled(true);
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
                super.onPageStarted(view, pageUrl, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                progressBar.setVisibility(View.GONE);
            }
        });
        // A PDF link tapped on the page (or a "url" that is itself a PDF) arrives here instead of
        // being shown; it is saved as this order's PO.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if ((mimetype != null && mimetype.toLowerCase().contains("pdf"))
                        || downloadUrl.toLowerCase().contains(".pdf")) {
                    savePO(downloadUrl);
                }
            }
        });

        if (url == null || url.isEmpty()) {
            progressBar.setVisibility(View.GONE);
            status.setText("PO Not Found");
            Toast.makeText(this, "PO Not Found", Toast.LENGTH_SHORT).show();
        } else {
            webView.loadUrl(url);
            savePO(url);
        }
    }

    /**
     * The PO's place in the app's Downloads folder: the name with characters unsafe in a file
     * name replaced by "_", and ".pdf" added when missing.
     */
    File getTargetFile() {
        String fileName = name;
        if (fileName == null || fileName.trim().isEmpty() || fileName.equals("null")) {
            fileName = "PO_" + (order_id != null && !order_id.isEmpty() ? order_id : String.valueOf(System.currentTimeMillis()));
        }
        fileName = fileName.trim().replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        if (!fileName.toLowerCase().endsWith(".pdf")) {
            fileName = fileName + ".pdf";
        }
        return new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
    }

    /**
     * Fetches the PO on a background thread and reports on the main thread. Only one fetch runs
     * at a time.
     */
    void savePO(String sourceUrl) {
        if (saving) {
            return;
        }
        saving = true;
        status.setText("Saving PO...");
        final File target = getTargetFile();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String error = null;
                try {
                    downloadPdf(sourceUrl, target);
                } catch (Exception e) {
                    Log.d(TAG, "PO download failed: " + e);
                    error = e.getMessage() != null ? e.getMessage() : e.toString();
                }
                final String failure = error;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        saving = false;
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (failure == null) {
                            savedFile = target;
                            openPdf.setEnabled(true);
                            status.setText("PO saved in Downloads: " + target.getName());
                            Toast.makeText(WebViewActivity.this, "PO saved: " + target.getName(), Toast.LENGTH_SHORT).show();
                        } else {
                            status.setText("PO could not be saved");
                            Toast.makeText(WebViewActivity.this, "PO could not be saved: " + failure, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Saves the PDF at sourceUrl into target. If the reply is a web page instead, the first PDF it
     * links to is saved. Runs off the main thread.
     */
    static void downloadPdf(String sourceUrl, File target) throws IOException {
        HttpURLConnection connection = open(sourceUrl);
        try {
            if (isPdf(connection, sourceUrl)) {
                writeToFile(connection.getInputStream(), target);
                return;
            }
            String page = readText(connection.getInputStream());
            Matcher matcher = PDF_LINK.matcher(page);
            if (!matcher.find()) {
                throw new IOException("no PDF on the PO page");
            }
            String pdfUrl = new URL(connection.getURL(), matcher.group(1).replace("&amp;", "&")).toString();
            HttpURLConnection pdfConnection = open(pdfUrl);
            try {
                if (!isPdf(pdfConnection, pdfUrl)) {
                    throw new IOException("the PO link is not a PDF");
                }
                writeToFile(pdfConnection.getInputStream(), target);
            } finally {
                pdfConnection.disconnect();
            }
        } finally {
            connection.disconnect();
        }
    }

    private static HttpURLConnection open(String sourceUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(sourceUrl).openConnection();
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(60000);
        connection.setInstanceFollowRedirects(true);
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            connection.disconnect();
            throw new IOException("HTTP " + code);
        }
        return connection;
    }

    private static boolean isPdf(HttpURLConnection connection, String sourceUrl) {
        String contentType = connection.getContentType();
        if (contentType != null) {
            return contentType.toLowerCase().contains("application/pdf");
        }
        return sourceUrl.toLowerCase().contains(".pdf");
    }

    private static String readText(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1 && out.size() < MAX_PAGE_BYTES) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    /**
     * Writes to a temporary file first (a name without ".pdf", so the PO list never shows a half
     * written file), then moves it over the target.
     */
    private static void writeToFile(InputStream in, File target) throws IOException {
        File dir = target.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            in.close();
            throw new IOException("no Downloads folder");
        }
        File temp = new File(dir, target.getName().replaceAll("(?i)\\.pdf$", "") + ".download");
        try {
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
        if (target.exists() && !target.delete()) {
            temp.delete();
            throw new IOException("could not replace " + target.getName());
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("could not write " + target.getName());
        }
    }

    /**
     * After a new order the dashboard for the stored user type becomes the only screen; from the
     * orders list this screen just closes.
     */
    private void exit() {
        if (type == 1) {
            Intent intent;
            if (PreferenceUtil.getData("type", getApplicationContext()).equals("2")) {
                intent = new Intent(getApplicationContext(), ExecutiveDashBoard2.class);
            } else {
                intent = new Intent(getApplicationContext(), CustomerDashBoard3.class);
            }
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back steps through the PO page's own history first.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            exit();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
