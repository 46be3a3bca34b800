/*
 * Lists the PDF files in the app's own external Downloads directory, newest first, in a
 * RecyclerView, or shows the empty-state layout when there are none. onCreate checks both storage
 * permissions. If both are held, it calls getFiles at once. Otherwise it requests them under code
 * 100, and onRequestPermissionsResult calls getFiles only when both come back granted. getFiles
 * fills pdffiles and filesnames and hands pdffiles to DownloadedAdapter.
 */
package com.lannebex.rally.orderform.activities;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ActivityDownloadedFilesBinding;
import com.lannebex.rally.orderform.BaseActivity2;
import com.lannebex.rally.orderform.adapter.DownloadedAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class DownloadedFilesActivity extends BaseActivity2 {
    ActivityDownloadedFilesBinding binding;
    File myDir;
    File[] files;
    ArrayList<File> pdffiles = new ArrayList<>();
    ArrayList<String> filesnames = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setToolbarRequired(false);
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded_files);
        getSupportActionBar().setTitle("PO");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A builder with nothing enabled yields a VM policy with no detections or penalties, and
        // it replaces the process-wide VM policy for the rest of the app's run.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        // Listing goes ahead here only when both permissions are already held. If either one is
        // missing, both are requested together and listing waits for the result callback.
        if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 100);

        } else {
            getFiles();
        }
    }

    private void getFiles() {
        // getExternalFilesDir can return null when shared storage is not available. That case, and
        // a null result from listFiles, both end in the empty-state view.
        myDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (null != myDir) {
            files = myDir.listFiles();
            if (null != files) {
                Log.d("Files", "Size: " + files.length);
                if (files != null && files.length > 1) {
                    // Sorting is skipped for zero or one file. Example: f1 modified at 100 and f2
                    // at 200 gives Long.compare(200, 100) = 1, so f1 sorts after the newer f2.
                    Arrays.sort(files, new Comparator<File>() {
                        @Override
                        public int compare(File f1, File f2) {
                            // Newest first.
                            return Long.compare(f2.lastModified(), f1.lastModified());
                        }
                    });
                }
                for (int i = 0; i < files.length; i++) {
                    Log.d("Files", "FileName:" + files[i].getName());
                    // The match is a case-sensitive substring test. "a.pdf.bak" is kept, but
                    // "A.PDF" is skipped.
                    if (files[i].getName().contains(".pdf")) {
                        filesnames.add(files[i].getName());
                        pdffiles.add(files[i]);
                    }
                }
                // The adapter receives the PDFs in the sorted, newest-first order.
                if (pdffiles.size() > 0) {
                    binding.docsRecycerview.setAdapter(new DownloadedAdapter(this, pdffiles));
                    binding.docsRecycerview.setVisibility(View.VISIBLE);
                    binding.nodataLl.setVisibility(View.GONE);
                } else {
                    binding.docsRecycerview.setVisibility(View.GONE);
                    binding.nodataLl.setVisibility(View.VISIBLE);
                }
            } else {
                binding.docsRecycerview.setVisibility(View.GONE);
                binding.nodataLl.setVisibility(View.VISIBLE);
            }
        } else {
            binding.docsRecycerview.setVisibility(View.GONE);
            binding.nodataLl.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            // The grant indexes follow the order of the request array: index 0 is write and index
            // 1 is read. Both must be granted, otherwise only a toast is shown and nothing is
            // listed.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                getFiles();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the screen.
        if ((item.getItemId()) == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super has just written the view hierarchy state into outState. Clearing it means nothing
        // from that state is restored when the activity is recreated.
        if (outState != null)
            outState.clear();
    }
}
