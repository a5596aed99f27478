/*
 * Binds each DataModel film to an item_article row; the adapter gets its list from outside and
 * only fills the four text views.
 */
package com.velvinia.television.player.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.velvinia.television.player.R;
import com.velvinia.television.player.entity.DataModel;

/**
 * Film list of ArticleFrament: title, rating, type and the short story.
 */
public class ArticleAdapter extends BaseQuickAdapter<DataModel, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder holder, DataModel item) {
        // The rating gets the unit "分" appended, and the type line joins content type and
        // location, e.g. "Drama" and "France" give "Drama · France".
        holder.setText(R.id.title, item.title)
                .setText(R.id.rating, item.rating + "分")
                .setText(R.id.type, item.movieContentType + " · " + item.locationName)
                .setText(R.id.des, item.des);
    }
}
