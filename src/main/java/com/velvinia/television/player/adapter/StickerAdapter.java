/*
 * Shows each drawable id given at construction as an item_sticker image; that list is the
 * adapter's data, so its order is the grid's order.
 */
package com.velvinia.television.player.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvinia.television.player.R;

import java.util.List;

/**
 * Sticker grid of EditActivity: each item is a drawable id shown as an image.
 */
public class StickerAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter(List<Integer> drawableIds) {
        super(R.layout.item_sticker, drawableIds);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        holder.setImageResource(R.id.iv_sticker, item);
    }
}
