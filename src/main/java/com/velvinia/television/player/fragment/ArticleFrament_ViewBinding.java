/*
 * Fills the fragment's four view fields from the given root by id, each lookup requiring the view
 * to exist with the stated type; unbind sets them back to null.
 */
package com.velvinia.television.player.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvinia.television.player.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ArticleFrament_ViewBinding implements Unbinder {
  private ArticleFrament target;

  public ArticleFrament_ViewBinding(ArticleFrament target, View source) {
    this.target = target;

    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, aggregated.film.television.player.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
  }

  @Override
  public void unbind() {
    ArticleFrament target = this.target;
    // target is cleared below, so a second unbind call reaches this throw instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references lets the fragment stop holding the views once unbound.
    target.list1 = null;
    target.flFeed = null;
    target.topBar = null;
    target.ivTop = null;
  }
}
