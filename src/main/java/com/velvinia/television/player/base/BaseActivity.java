/*
 * Base of the app's activities: onCreate sets mActivity and mContext, the layout, the bound views
 * and the status bar style, in that order, before calling init(). It also keeps at most one
 * loading dialog at a time and shows self-closing tips that fragments reuse.
 */
package com.velvinia.television.player.base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Sets the content view, binds the views, then hands over to init().
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity mActivity;
    protected Context mContext;
    private QMUITipDialog loadingDialog;

    protected abstract int getContentViewId();

    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mContext = this;
        // setContentView must come before ButterKnife.bind, which looks up the views in the layout
        // just set.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        // Light mode gives dark status bar text; a subclass returns false from isStatusTextBlack
        // for light text.
        if (isStatusTextBlack()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // init runs last, so views and fields are ready when it runs.
        init();
    }

    protected boolean isStatusTextBlack() {
        return true;
    }

    public void showLoading(String msg) {
        // Any dialog already showing is dismissed first, so repeated calls never leave an earlier
        // dialog open without a reference.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create(false);
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    protected void showErrorTip(View view, String text) {
        showTip(this, view, QMUITipDialog.Builder.ICON_TYPE_FAIL, text);
    }

    /**
     * A short tip that closes itself after 1.5 s.
     */
    static void showTip(Context context, View view, int iconType, String text) {
        QMUITipDialog dialog = new QMUITipDialog.Builder(context)
                .setIconType(iconType)
                .setTipWord(text)
                .create();
        dialog.show();
        // The view only serves to schedule the dismiss 1500 ms later.
        view.postDelayed(dialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        // Back presses go through doOnBackPressed, which subclasses override to intercept; the
        // default does the usual back action.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }
}
