/*
 * Binds MediaModel items to item_player tiles: the name and duration text, and a thumbnail loaded
 * by Glide and cropped to fill its view.
 */
package com.velvinia.television.player.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvinia.television.player.R;
import com.velvinia.television.player.entity.MediaModel;

/**
 * Local media tiles: a thumbnail (a video's frame at 1 s), the name and the duration.
 */
public class PlayerAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public PlayerAdapter() {
        super(R.layout.item_player);
    }

    @Override
    protected void convert(BaseViewHolder holder, MediaModel item) {
        holder.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_duration, item.getDuration());
        // Glide's frame takes microseconds, so 1000000 picks the frame one second in; the image is
        // loaded from the item's path.
        Glide.with(getContext()).load(item.getPath()).frame(1000000).centerCrop()
                .into((ImageView) holder.getView(R.id.iv_thumb));
    }
}
