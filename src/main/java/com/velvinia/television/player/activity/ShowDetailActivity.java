/*
 * Shows one DataModel handed over by showDetail. The title goes in the top bar, and the rating,
 * type, region, directors, actors, description and content fill three TextViews.
 */
package com.velvinia.television.player.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdActivity;
import com.velvinia.television.player.entity.DataModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * Shows one film's details from the film database.
 */
public class ShowDetailActivity extends AdActivity {

    /**
     * The model travels as a Serializable extra under "model".
     */
    public static void showDetail(Context context, DataModel model) {
        Intent intent = new Intent(context, ShowDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_show_detail;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // showDetail always puts this extra, so starting the activity through it supplies the
        // model.
        DataModel model = (DataModel) getIntent().getSerializableExtra("model");
        // The type line joins both kinds when movieType is set: content type A with movie type B
        // shows "A / B", and with movieType null only A shows. Other fields are joined as they
        // are, so a null field shows as the text null.
        topBar.setTitle(model.title);
        ((TextView) findViewById(R.id.tv_rating)).setText("评分：" + model.rating);
        // queryJieShao leaves movieType unset, so it is shown only when present.
        String type = model.movieType == null ? model.movieContentType : model.movieContentType + " / " + model.movieType;
        ((TextView) findViewById(R.id.tv_info)).setText("类型：" + type + "\n地区：" + model.locationName
                + "\n导演：" + model.directors + "\n主演：" + model.actors);
        ((TextView) findViewById(R.id.tv_content)).setText(model.des + "\n\n" + model.content);
    }
}
