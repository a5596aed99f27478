/*
 * Binds four fields of SettingFragment from the root view and routes clicks on four views to its
 * viewClick. Each clickable view is kept in its own field so unbind can detach its listener after
 * clearing the fragment's fields.
 */
package com.velvinia.television.player.fragment;

import aggregated.film.television.player.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class SettingFragment_ViewBinding implements Unbinder {
  private SettingFragment target;

  private View view7f08024b;

  private View view7f080238;

  private View view7f080244;

  private View view7f080249;

  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // qib_user_notice is both a field and a click source, so it is first found as a plain View for
    // the listener and then cast to ImageView for the field.
    view = Utils.findRequiredView(source, com.velvinia.television.player.R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
    target.qib_user_notice = Utils.castView(view, com.velvinia.television.player.R.id.qib_user_notice, "field 'qib_user_notice'", ImageView.class);
    view7f08024b = view;
    // Each click goes through ButterKnife's debouncing listener to viewClick, which picks the
    // action from the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.flFeed = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.tvProvider = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.tv_provider, "field 'tvProvider'", TextView.class);
    // These three views only take clicks; no fragment field is set for them.
    view = Utils.findRequiredView(source, com.velvinia.television.player.R.id.qib_advice, "method 'viewClick'");
    view7f080238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.velvinia.television.player.R.id.qib_private, "method 'viewClick'");
    view7f080244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    view = Utils.findRequiredView(source, com.velvinia.television.player.R.id.qib_user, "method 'viewClick'");
    view7f080249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SettingFragment target = this.target;
    // A second unbind throws here, since target is nulled right after the first one passes.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.qib_user_notice = null;
    target.flFeed = null;
    target.tvProvider = null;

    // Removing each listener stops a later click from calling viewClick on an unbound fragment.
    view7f08024b.setOnClickListener(null);
    view7f08024b = null;
    view7f080238.setOnClickListener(null);
    view7f080238 = null;
    view7f080244.setOnClickListener(null);
    view7f080244 = null;
    view7f080249.setOnClickListener(null);
    view7f080249 = null;
  }
}
