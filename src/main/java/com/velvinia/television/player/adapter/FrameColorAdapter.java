/*
 * Shows each colour as an oval dot and rings only the one at position checked; updateCheck moves
 * the ring by rebinding the old and the new rows.
 */
package com.velvinia.television.player.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvinia.television.player.R;

import java.util.List;

/**
 * Pen colours of DrawActivity as dots; the chosen one is ringed. The first colour starts chosen.
 */
public class FrameColorAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    /**
     * A list position, not a colour value.
     */
    private int checked = 0;

    public FrameColorAdapter(List<Integer> colors) {
        super(R.layout.item_frame_color, colors);
    }

    public void updateCheck(int position) {
        int old = checked;
        checked = position;
        // Both rows are rebound so the old ring hides and the new one shows; tapping the ringed
        // dot again just rebinds that row twice.
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(item);
        // A grey edge keeps the white dot visible.
        dot.setStroke(2, Color.LTGRAY);
        holder.getView(R.id.v_color).setBackground(dot);
        // The item's position in the list is compared with checked to decide whether its ring
        // shows.
        holder.setVisible(R.id.v_frame, getItemPosition(item) == checked);
    }
}
