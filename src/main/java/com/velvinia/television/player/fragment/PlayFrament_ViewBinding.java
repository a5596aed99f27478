/*
 * Assigns the fragment's five view fields from the root view by id, each required to exist with
 * its stated type, and unbind clears them again.
 */
package com.velvinia.television.player.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvinia.television.player.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PlayFrament_ViewBinding implements Unbinder {
  private PlayFrament target;

  public PlayFrament_ViewBinding(PlayFrament target, View source) {
    this.target = target;

    target.rv1 = Utils.findRequiredViewAsType(source, R.id.rv1, "field 'rv1'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
    target.topBar = Utils.findRequiredViewAsType(source, aggregated.film.television.player.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.qtvMore = Utils.findRequiredViewAsType(source, R.id.qtv_more, "field 'qtvMore'", QMUIAlphaTextView.class);
  }

  @Override
  public void unbind() {
    PlayFrament target = this.target;
    // Because target is nulled just below, calling unbind a second time throws here rather than
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its code must not use them once unbound.
    target.rv1 = null;
    target.emptyView = null;
    target.topBar = null;
    target.flFeed = null;
    target.qtvMore = null;
  }
}
