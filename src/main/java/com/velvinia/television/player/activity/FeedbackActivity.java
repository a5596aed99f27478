/*
 * Presents a feedback form with a question-or-advice choice, a description, a phone number and a
 * QQ field. init sets the title, the back button and the radio-group listener. On submit, the
 * entered text is only checked for content: if any field is non-blank, a success toast is shown
 * and the form closes.
 */
package com.velvinia.television.player.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.velvinia.television.player.R;
import com.velvinia.television.player.ad.AdActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends AdActivity {

    @BindView(aggregated.film.television.player.R.id.topBar)
    QMUITopBarLayout topBar;
    @BindView(R.id.rb_question_check)
    RadioButton rbQuestionCheck;
    @BindView(R.id.rb_advice_check)
    RadioButton rbAdviceCheck;
    @BindView(R.id.edit_des)
    EditText editDes;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_qq)
    EditText editQq;
    @BindView(R.id.rg_advice)
    RadioGroup rgAdvice;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // Each checked id is mirrored onto its own button explicitly. Ids other than the two
        // listed are ignored.
        rgAdvice.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_advice_check:
                    rbAdviceCheck.setChecked(true);
                    break;
                case R.id.rb_question_check:
                    rbQuestionCheck.setChecked(true);
                    break;
            }
        });
    }

    @OnClick(R.id.btnSubmit)
    public void onViewClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            String editDesText = editDes.getText().toString();
            String editQqText = editQq.getText().toString();
            String phoneText = editPhone.getText().toString();

            // Submission is refused only when all three fields are blank after trimming. For
            // example, a phone number alone is enough to pass.
            if ((editDesText.trim().isEmpty()) && (editQqText.trim().isEmpty()) && (phoneText.trim().isEmpty())) {
                Toast.makeText(mActivity, "未输入内容", Toast.LENGTH_SHORT).show();
            } else {
                // finish closes the form right after the toast, so the typed text is discarded
                // with the activity.
                Toast.makeText(mActivity, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
}
