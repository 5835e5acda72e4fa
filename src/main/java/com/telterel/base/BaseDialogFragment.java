/*
 * Sets up every subclass dialog the same way: cancelable by default, inflated from getLayoutId,
 * bound with ButterKnife, then stretched to full screen width in a transparent window with no
 * padding. setOnShowListener stores an optional show listener, which is attached to the dialog
 * during onActivityCreated. show removes an instance that is already added before adding it again.
 */
package com.telterel.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Base for full-width dialogs. Subclasses supply a layout id and set up their views in initView,
 * which runs in onViewCreated after the @BindView fields are bound (getView() is the root).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected DialogInterface.OnShowListener onShowListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
            // These are only defaults; ProgressDialog2, for example, turns both off in its
            // initView.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because DialogFragment places the returned view into the dialog
        // itself.
        return inflater.inflate(getLayoutId(),container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        initView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The window background and decor padding are cleared so the layout's own drawables form
        // the edges, and MATCH_PARENT replaces the default dialog width.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getDialog().getWindow().getDecorView().setBackgroundColor(Color.TRANSPARENT);
        getDialog().getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getDialog().getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(layoutParams);
        // The listener is read here, so setOnShowListener must be called before the fragment reaches
        // onActivityCreated.
        if (onShowListener != null){
            getDialog().setOnShowListener(onShowListener);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.onShowListener = onShowListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removing and re-adding in one transaction lets show be called on an instance that is
        // already added. commitAllowingStateLoss avoids the exception thrown after
        // onSaveInstanceState, but the transaction may then be lost if state is restored.
        android.support.v4.app.FragmentTransaction ft = manager.beginTransaction();
        if (isAdded()){
            ft.remove(this);
        }
        ft.add(this,tag);
        ft.commitAllowingStateLoss();
    }
}
