package com.lannebex.rally.orderform.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemDownloadedFilesBinding;

import java.io.File;
import java.util.ArrayList;

/**
 * Lists the PO PDFs saved in the app's Downloads folder. A row opens its file in a PDF viewer;
 * the row's option icon also offers sharing and deleting it. Files are handed out through the
 * app's FileProvider, so no file:// Uri leaves the app.
 */
public class DownloadedAdapter extends RecyclerView.Adapter<DownloadedAdapter.MyDownloadedHolder> {
    public static final String AUTHORITY = "com.lannebex.rally.oderform.provider";
    Context context;
    ArrayList<File> data;

    public DownloadedAdapter(Context context, ArrayList<File> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyDownloadedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemDownloadedFilesBinding itemDownloadedFilesBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_downloaded_files, parent, false);
        return new MyDownloadedHolder(itemDownloadedFilesBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDownloadedHolder holder, int position) {
        File file = data.get(position);
        holder.itemDownloadedFilesBinding.filenName.setText(file.getName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openPDF(context, file);
            }
        });

        // The menu is built in code: Open, Share and Delete, in that order.
        holder.itemDownloadedFilesBinding.itemOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PopupMenu popupMenu = new PopupMenu(context, holder.itemDownloadedFilesBinding.itemOption);
                popupMenu.getMenu().add(0, 1, 0, "Open");
                popupMenu.getMenu().add(0, 2, 1, "Share");
                popupMenu.getMenu().add(0, 3, 2, "Delete");
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case 1:
                                openPDF(context, file);
                                break;
                            case 2:
                                sharePDF(context, file);
                                break;
                            case 3:
                                // The position is looked up again, since rows above may have been
                                // deleted since this row was bound.
                                int index = data.indexOf(file);
                                if (file.delete() || !file.exists()) {
                                    if (index >= 0) {
                                        data.remove(index);
                                        notifyItemRemoved(index);
                                    }
                                } else {
                                    Toast.makeText(context, "Could not delete " + file.getName(), Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        return true;
                    }
                });
                popupMenu.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyDownloadedHolder extends RecyclerView.ViewHolder {
        ItemDownloadedFilesBinding itemDownloadedFilesBinding;

        public MyDownloadedHolder(ItemDownloadedFilesBinding itemDownloadedFilesBinding) {
            super(itemDownloadedFilesBinding.getRoot());
            this.itemDownloadedFilesBinding = itemDownloadedFilesBinding;
        }
    }

    /**
     * Opens the file with ACTION_VIEW as application/pdf, granting the viewer read access to the
     * content Uri. Without a PDF app a toast is shown instead.
     */
    public static void openPDF(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "application/pdf");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (IllegalArgumentException e) {
            // The provider's paths do not cover this file.
            Toast.makeText(context, "Can't open " + file.getName(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(context, "No PDF app installed to Open", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers the file to any app that accepts a PDF through the system chooser.
     */
    static void sharePDF(Context context, File file) {
        try {
            Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("application/pdf");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Share PO");
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        } catch (Exception e) {
            Toast.makeText(context, "Can't share " + file.getName(), Toast.LENGTH_SHORT).show();
        }
    }
}
