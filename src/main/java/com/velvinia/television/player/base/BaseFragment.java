/*
 * Base of the app's fragments: onAttach keeps the host as context and activity, onCreateView
 * inflates and binds the layout, and onViewCreated calls the init hooks once the views exist.
 */
package com.velvinia.television.player.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * Inflates getLayoutId(), binds the views, then calls init() (Java fragments) and
 * initKotlinWidget() (Kotlin fragments).
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    protected AppCompatActivity mActivity;

    protected abstract int getLayoutId();

    protected void init() {
    }

    protected void initKotlinWidget() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
        // The host must be an AppCompatActivity, otherwise this cast throws.
        mActivity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the binding in onCreateView, so bound views are usable here; init always
        // comes before initKotlinWidget.
        init();
        initKotlinWidget();
    }

    protected void showNormalTip(View view, String text) {
        // Reuses BaseActivity's tip, with no icon.
        BaseActivity.showTip(mContext, view, QMUITipDialog.Builder.ICON_TYPE_NOTHING, text);
    }
}
