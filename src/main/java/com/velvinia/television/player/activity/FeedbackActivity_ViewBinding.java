/*
 * Wires FeedbackActivity's seven view fields and the submit button's click handler against a
 * layout root, and undoes both on unbind. The submit view is kept in its own field because the
 * activity has no field for it, yet unbind still needs it to detach the listener.
 */
package com.velvinia.television.player.activity;

import aggregated.film.television.player.R;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.editDes = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.edit_des, "field 'editDes'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editQq = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.edit_qq, "field 'editQq'", EditText.class);
    target.rgAdvice = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.rg_advice, "field 'rgAdvice'", RadioGroup.class);
    target.rbAdviceCheck = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.rb_advice_check, "field 'rbAdviceCheck'", RadioButton.class);
    target.rbQuestionCheck = Utils.findRequiredViewAsType(source, com.velvinia.television.player.R.id.rb_question_check, "field 'rbQuestionCheck'", RadioButton.class);
    // findRequiredView throws if btnSubmit is absent. Its message names onViewClick as the binding
    // that needed the view.
    view = Utils.findRequiredView(source, com.velvinia.television.player.R.id.btnSubmit, "method 'onViewClick'");
    btnSubmitView = view;
    // DebouncingOnClickListener ignores repeated clicks arriving in quick succession, so a fast
    // double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.editDes = null;
    target.editPhone = null;
    target.editQq = null;
    target.rgAdvice = null;
    target.rbAdviceCheck = null;
    target.rbQuestionCheck = null;

    // Clearing the listener drops the anonymous class's reference to the activity, so the button
    // no longer keeps the activity reachable.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
