/*
 * Looks up four views of TainqiActivity by resource id when constructed, stores them in the
 * activity's fields, and clears those fields in unbind.
 */
package com.velvinia.television.player.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velvinia.television.player.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TainqiActivity_ViewBinding implements Unbinder {
  private TainqiActivity target;

  public TainqiActivity_ViewBinding(TainqiActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public TainqiActivity_ViewBinding(TainqiActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is another type; the quoted text
    // names the field in that error.
    target.tvSwwd = Utils.findRequiredViewAsType(source, R.id.tv_swwd, "field 'tvSwwd'", TextView.class);
    target.tvcity = Utils.findRequiredViewAsType(source, R.id.city, "field 'tvcity'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.qibcity = Utils.findRequiredViewAsType(source, R.id.qibcity, "field 'qibcity'", QMUIAlphaTextView.class);
  }

  @Override
  public void unbind() {
    TainqiActivity target = this.target;
    // Works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSwwd = null;
    target.tvcity = null;
    target.topbar = null;
    target.qibcity = null;
  }
}
