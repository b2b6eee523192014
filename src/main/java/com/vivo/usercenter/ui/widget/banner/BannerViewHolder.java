/*
 * Holds the views of one banner page. A page from the notification layout keeps its data binding
 * and uses the binding's notification icon as its image, while a card page keeps the ImageView it
 * is given.
 */
package com.vivo.usercenter.ui.widget.banner;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.vivo.usercenter.databinding.BannerNotificationBinding;

/**
 * banner custom view
 *
 */
public class BannerViewHolder extends RecyclerView.ViewHolder {
    private ImageView mImageView;
    private BannerNotificationBinding mBinding;
    private String mNotificationContent;

    public void setNotificationContent(String notificationContent) {
        this.mNotificationContent = notificationContent;
    }

    public BannerViewHolder(@NonNull BannerNotificationBinding binding) {
        super(binding.getRoot());
        this.mBinding = binding;
        this.mImageView = binding.notificationIcon;
    }

    /**
     * No binding is stored, so getBinding returns null for holders made by this constructor.
     */
    public BannerViewHolder(@NonNull View itemView, ImageView imageView) {
        super(itemView);
        this.mImageView = imageView;
    }

    public ImageView getImageView() {
        return mImageView;
    }


    public BannerNotificationBinding getBinding() {
        return mBinding;
    }
}
