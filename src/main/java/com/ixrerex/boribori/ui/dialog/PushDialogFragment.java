/*
 * Shows a full-screen prompt asking the user to enable push notifications, with an optional image
 * taken from an LnbItem. newInstance stores the item and a PushEventListener directly on the
 * instance and sets an empty argument bundle; onViewCreated runs init only when that bundle is
 * present. Both buttons call Utils.setPush, with false for next and true for OK, record the
 * current time under KEY_CLOSE_PUSH and dismiss the prompt. OK also clears KEY_PUSH_EXPIRE_YMD and
 * may open the item's link. Injection in onAttach must come before onCreateView builds the view
 * model from viewModelFactory.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import com.ixrerex.boribori.GlideApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.databinding.DialogPushBinding;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;

import javax.inject.Inject;

public class PushDialogFragment extends AppCompatDialogFragment {
    @Inject ViewModelProvider.Factory viewModelFactory;
    @Inject PreferenceHelper preferenceUtils;

    private DialogPushBinding binding;
    private MainViewModel mainViewModel;

    private LnbItem pushPopupInfo;

    private PushEventListener pushEventListener;

    /**
     * The bundle is empty but must still be set, because onViewCreated skips init when
     * getArguments returns null. The item and the listener are kept only in instance fields.
     */
    static PushDialogFragment newInstance(LnbItem pushPopupInfo, PushEventListener pushEventListener) {
        PushDialogFragment fragment = new PushDialogFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        fragment.pushEventListener = pushEventListener;
        fragment.pushPopupInfo = pushPopupInfo;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_push, container, false);

        // Needs viewModelFactory, so the injection in onAttach must already have run. The view
        // model is scoped to this fragment.
        mainViewModel = ViewModelProviders.of(this, viewModelFactory).get(MainViewModel.class);

        View view = binding.getRoot();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            Objects.requireNonNull(window);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            init();
        }
    }

    private void init() {
        binding.buttonDialogPushNext.setOnClickListener(v -> {
            Utils.setPush(getContext(), preferenceUtils, false, true, "");
            preferenceUtils.putLongPrefs("KEY_CLOSE_PUSH", System.currentTimeMillis());

            dismiss();
        });

        // Falls back to bg_push when there is no item or its imageUrl is empty. Glide's error()
        // shows the same drawable when loading fails.
        if (pushPopupInfo != null && !pushPopupInfo.imageUrl.equals("")) {
            GlideApp.with(getContext())
                    .load(pushPopupInfo.imageUrl)
                    .error(R.drawable.bg_push)
                    .into(binding.imagePush);
        } else {
            binding.imagePush.setImageResource(R.drawable.bg_push);
        }

        binding.buttonDialogPushOk.setOnClickListener(v -> {
            Utils.setPush(getContext(), preferenceUtils, true, true, "");
            preferenceUtils.putLongPrefs("KEY_CLOSE_PUSH", System.currentTimeMillis());
            preferenceUtils.putStringPrefs("KEY_PUSH_EXPIRE_YMD", "");

            // The link opens only when it is non-empty and not "#"; in either of those cases OK
            // just dismisses the prompt.
            if (pushPopupInfo != null && !pushPopupInfo.linkUrl.equals("") && !pushPopupInfo.linkUrl.equals("#")) {
                Utils.startWebView(getContext(), pushPopupInfo.linkUrl);
            }
            dismiss();
        });
    }

    /**
     * Callback that receives whether push was enabled; newInstance stores it in pushEventListener.
     */
    public interface PushEventListener {
        void onPushEnable(boolean enable);
    }

    /**
     * Uses commitAllowingStateLoss so that showing the prompt after the host has saved its state
     * does not throw IllegalStateException.
     */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /**
     * Applied after super.onStart has shown the window, so the prompt fills the whole screen.
     */
    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            }
        }
    }
}
