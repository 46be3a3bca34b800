package com.lannebex.rally.orderform.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.orderform.activities.GalleryView;
import com.lannebex.rally.orderform.models.AttachmentModel;
import com.lannebex.rally.orderform.utils.Utils;

import java.util.ArrayList;

/**
 * Pages of ProductDetails' attachment strip, one attachment per page. Each page is a single image
 * view as wide as the strip, built in code. Tapping an image opens GalleryView on that image with
 * every image of the product; tapping a video attachment hands its URL to a video player.
 */
public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentAdapter.MyAttachmentHolder> {
    Context context;
    ArrayList<AttachmentModel> data;

    public AttachmentAdapter(Context context, ArrayList<AttachmentModel> data) {
        this.context = context;
        this.data = data;
        Utils.ImageLoaderInitialization(context);
    }

    @NonNull
    @Override
    public MyAttachmentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        // Full width and height of the strip, so the snap helper shows exactly one page.
        imageView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(false);
        return new MyAttachmentHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull MyAttachmentHolder holder, int position) {
        final AttachmentModel model = data.get(position);
        if (isVideo(model)) {
            // A video has no still to show here, so the page keeps the placeholder.
            holder.image.setImageResource(R.drawable.placeholder_image);
        } else {
            Utils.LoadImage(model.getData(), holder.image);
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (model.getData() == null || model.getData().isEmpty()) {
                    Toast.makeText(context, "Attachment not found", Toast.LENGTH_SHORT).show();
                } else if (isVideo(model)) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(Uri.parse(model.getData()), "video/*");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(context, "No app installed to play the video", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // GalleryView starts at "imageurl" and needs it to be one of "data".
                    Intent intent = new Intent(context, GalleryView.class);
                    intent.putExtra("imageurl", model.getData());
                    intent.putExtra("data", getImageUrls());
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * The server marks an attachment's kind in "type"; "video" (or "2") is a video, anything else
     * an image.
     */
    private boolean isVideo(AttachmentModel model) {
        return model.getType() != null
                && (model.getType().equalsIgnoreCase("video") || model.getType().equals("2"));
    }

    /**
     * The URLs of the image attachments, in strip order.
     */
    private ArrayList<String> getImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        for (AttachmentModel model : data) {
            if (!isVideo(model) && model.getData() != null && !model.getData().isEmpty()) {
                urls.add(model.getData());
            }
        }
        return urls;
    }

    class MyAttachmentHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyAttachmentHolder(@NonNull ImageView itemView) {
            super(itemView);
            image = itemView;
        }
    }
}
