/*
 * Lists documents with an icon chosen from the file name, and shows a download marker while the
 * file is missing from the app's external Downloads directory. Tapping a row opens the local copy.
 * If the copy is missing and a URL exists, the tap hands the URL to the system DownloadManager and
 * registers a receiver that opens the file once that download reports success. The bind step and
 * the click path build the same path, external files Downloads plus the model's name, so that name
 * links the marker, the download destination and the file that gets opened. Opening goes through
 * the File overload of openPDF.
 */
package com.lannebex.rally.orderform.adapter;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemMyDocBinding;
import com.lannebex.rally.orderform.models.DocumentModel;

import java.io.File;
import java.util.ArrayList;

public class MyDocAdapter extends RecyclerView.Adapter<MyDocAdapter.MyDocHolder> {
    /**
     * Both fields keep the references the caller passed in; the list is not copied, so later
     * changes to the caller's list show up here.
     */
    Context context;
    ArrayList<DocumentModel> data;

    public MyDocAdapter(Context context, ArrayList<DocumentModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyDocHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        ItemMyDocBinding itemMyDocBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_my_doc,parent,false);
        return new MyDocHolder(itemMyDocBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDocHolder holder, final int position) {
        final DocumentModel model = data.get(position);

        holder.itemMyDocBinding.setMyDoc(model);

        // Matches ".pdf" anywhere in the name, so "a.pdf.png" gets the PDF icon; every other name,
        // including one without an extension, gets the image icon.
        if (model.getName().contains(".pdf"))
            holder.itemMyDocBinding.itemDoc.setImageResource(R.drawable.pdf);
        else
            holder.itemMyDocBinding.itemDoc.setImageResource(R.drawable.icon_image);

            // Same path as the download destination below, so the marker reflects whether this
            // document was already downloaded.
            File pdfFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.getName());
            if (pdfFile.exists()){
                // Both branches set visibility because holders are recycled; without the else, a
                // reused row would keep the previous document's marker state.
                holder.itemMyDocBinding.dDownload.setVisibility(View.GONE);
            } else{
                holder.itemMyDocBinding.dDownload.setVisibility(View.VISIBLE);
            }

            // The listener is replaced on every bind and captures this bind's model and holder.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The URL check comes first, so a document with a null URL shows the toast
                    // even if a local copy exists.
                    if (model.getUrl() != null) {
                        final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), model.getName());
                        if (file.exists()) {
                            openPDF(context,file);
                        } else {
                            // The marker is swapped for the progress indicator until the receiver
                            // hides it.
                            holder.itemMyDocBinding.dDownload.setVisibility(View.GONE);
                            holder.itemMyDocBinding.dProgress.setVisibility(View.VISIBLE);
                            final DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                            DownloadManager.Request request = new DownloadManager.Request(Uri.parse((model.getUrl())));
                            // Destination and name match the File built above, so the file opened
                            // after completion is the one DownloadManager wrote.
                            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, model.getName());
                            // Opens the file once the download has finished successfully
                            final long[] enqueued = {-1};
                            BroadcastReceiver downloadCompleteReceiver = new BroadcastReceiver() {
                                @Override
                                public void onReceive(Context context, Intent intent) {
                                    // Each receiver handles only its own download's completion,
                                    // then unregisters.
                                    if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != enqueued[0]) {
                                        return;
                                    }
                                    context.unregisterReceiver(this);

                                    // The progress indicator is hidden whatever the final status;
                                    // after a failure nothing opens and the download marker stays
                                    // hidden until the row is bound again.
                                    holder.itemMyDocBinding.dProgress.setVisibility(View.GONE);
                                    long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                                    DownloadManager.Query query = new DownloadManager.Query();
                                    query.setFilterById(downloadId);
                                    // The id filter yields at most one row; moveToFirst returns
                                    // false if the download entry no longer exists.
                                    Cursor c = dm.query(query);
                                    if (c.moveToFirst()) {
                                        int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                                        if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
                                            openPDF(context,file);
                                        }
                                    }
                                    c.close();
                                }
                            };
                            // The receiver is registered before enqueue so the completion
                            // broadcast cannot arrive before anything is listening.
                            context.registerReceiver(downloadCompleteReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
                            enqueued[0] = dm.enqueue(request);
                        }
                    }else {
                        Toast.makeText(context, "Pdf not found", Toast.LENGTH_SHORT).show();
                    }
                }
            });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyDocHolder extends RecyclerView.ViewHolder{
        ItemMyDocBinding itemMyDocBinding;
        public MyDocHolder(ItemMyDocBinding itemMyDocBinding) {
            super(itemMyDocBinding.getRoot());
            this.itemMyDocBinding = itemMyDocBinding;
        }
    }


    /**
     * Unlike the File overload, this one sets the PDF type, adds no read grant and does not catch,
     * so a missing viewer makes startActivity throw to the caller.
     */
    public static final void openPDF(final Context context, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openPDF(Context context, File file) {
        // Below API 24 a plain file URI is used; from API 24 on, a content URI comes from the
        // FileProvider under DownloadedAdapter.AUTHORITY, and getUriForFile throws
        // IllegalArgumentException if the file lies outside that provider's configured paths.
        Uri pdfPath = Build.VERSION.SDK_INT < Build.VERSION_CODES.N? Uri.fromFile(file) : FileProvider.getUriForFile(context, DownloadedAdapter.AUTHORITY, file);
        Intent pdfOpenIntent = new Intent(Intent.ACTION_VIEW);
        // The wildcard type lets any app registered for application types be offered, not only PDF
        // viewers.
        pdfOpenIntent.setDataAndType(pdfPath, "application/*");
        pdfOpenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The read grant lets the receiving app open the content URI without storage permission.
        pdfOpenIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try
        {
            context.startActivity(pdfOpenIntent);
        }
        catch (Exception e) {
            Toast.makeText(context, "No PDF app installed to Open", Toast.LENGTH_SHORT).show();
        }
    }
}
