/*
 * Shows a list of notifications, one row per NotificationModel, each row inflated through the
 * generated ItemNotificationBinding and filled by setting the model on it. The adapter keeps the
 * caller's list itself rather than a copy, reads it by position in onBindViewHolder and reports
 * its size as the item count, so the caller must notify the adapter after changing that list. The
 * holder only carries the binding from onCreateViewHolder to onBindViewHolder.
 */
package com.lannebex.rally.orderform.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannebex.rally.oderform.R;
import com.lannebex.rally.oderform.databinding.ItemNotificationBinding;
import com.lannebex.rally.orderform.activities.FcmNotification;
import com.lannebex.rally.orderform.models.NotificationModel;

import java.util.ArrayList;

/**
 * Lists notifications through data binding (title, message and date). A row opens
 * FcmNotification, which loads the full notification by the id passed in "id".
 */
public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.MyNotificationHolder> {
    /**
     * Used both to inflate the rows and to start FcmNotification.
     */
    Context context;
    ArrayList<NotificationModel> data;

    public NotificationAdapter(Context context, ArrayList<NotificationModel> data) {
        this.context = context;
        this.data = data;
    }

    @NonNull
    @Override
    public MyNotificationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        ItemNotificationBinding itemNotificationBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_notification, parent, false);
        return new MyNotificationHolder(itemNotificationBinding);
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotificationHolder holder, int position) {
        // Final so the click listener below captures this row's model; the listener is set again
        // on every bind, so a recycled row opens its current notification.
        final NotificationModel model = data.get(position);
        holder.itemNotificationBinding.setNotification(model);
        // Bound now rather than on the next frame, so a recycled row never shows the previous
        // notification.
        holder.itemNotificationBinding.executePendingBindings();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FcmNotification.class);
                intent.putExtra("id", model.getId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyNotificationHolder extends RecyclerView.ViewHolder {
        ItemNotificationBinding itemNotificationBinding;

        public MyNotificationHolder(ItemNotificationBinding itemNotificationBinding) {
            super(itemNotificationBinding.getRoot());
            this.itemNotificationBinding = itemNotificationBinding;
        }
    }
}
