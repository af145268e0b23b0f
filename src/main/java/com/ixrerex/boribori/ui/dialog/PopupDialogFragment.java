/*
 * Shows a full-screen promotional popup with a transparent background, built from a list of
 * LnbItem entries passed in the fragment arguments. onViewCreated reads the list back and hands it
 * to initView. For two or more items, initView sets up a looping, auto-scrolling pager; otherwise
 * it shows a single image. Tapping an image opens its link in a web view and logs a data-story
 * event. The two close buttons write KEY_CLOSE_POPUP to preferences, dismiss the popup and may
 * post a PLAN_MARK event. Injection in onAttach must finish before any handler runs, because the
 * handlers use preferenceUtils.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Parcelable;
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

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.common.ImageAdapter;
import com.ixrerex.boribori.adapter.common.InfinitePagerAdapter;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.LnbItem;
import com.ixrerex.boribori.databinding.DialogPopupBinding;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class PopupDialogFragment extends AppCompatDialogFragment {
    /**
     * Set during onAttach by PopupDialogFragment_MembersInjector, and read only inside click
     * handlers, for storing the close time and for logging.
     */
    @Inject PreferenceHelper preferenceUtils;

    private DialogPopupBinding binding;

    /**
     * The cast requires callers to pass an ArrayList; any other List implementation throws
     * ClassCastException here. The class name doubles as the bundle key that onViewCreated reads
     * back.
     */
    static PopupDialogFragment newInstance(List<LnbItem> lnbItemList) {
        PopupDialogFragment fragment = new PopupDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("PopupDialogFragment", (ArrayList<? extends Parcelable>) lnbItemList);
        fragment.setArguments(bundle);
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
        // Inflated with attachToParent false because the dialog attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_popup, container, false);

        View view = binding.getRoot();

        // getDialog is null when the fragment is not shown as a dialog, so the window setup is
        // skipped then. The transparent background replaces the default dialog frame. Taps outside
        // no longer cancel, so the popup closes through its buttons or the back key.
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

        // Arguments are missing only when the fragment was built without newInstance; in that case
        // nothing is wired up and the buttons do nothing.
        if (getArguments() != null) {
            initView(getArguments().getParcelableArrayList("PopupDialogFragment"));
        }
    }

    /**
     * The single-item branch reads element 0, so the list must hold at least one item. Every log
     * call uses the first item's corner descriptions; only the suffix on cornerDesc3 changes with
     * the tapped position.
     */
    private void initView(List<LnbItem> infoList) {
        List<String> imgList = new ArrayList<>();
        List<String> urlList = new ArrayList<>();

        if (infoList.size() >= 2) {
            for (LnbItem item : infoList) {
                imgList.add(item.imageUrl);
                urlList.add(item.linkUrl);
            }
            // The callback receives a position in imgList, and urlList was filled in the same
            // order, so the same index gives the matching link.
            ImageAdapter adapter = new ImageAdapter(requireContext(), imgList, position -> {
                Utils.startWebView(requireContext(), urlList.get(position));
                // The 1-based position is padded to two digits. Position 0 gives "01", position 8
                // gives "09" and position 9 gives "10". It is appended as "_NN" to cornerDesc3.
                String index;
                if (position < 9) {
                    index = "0"+(position+1);
                } else {
                    index = (position+1)+"";
                }
                // A logging failure is reported to Crashlytics and swallowed, so the web view that
                // was already started is unaffected.
                try {
                    DataStoryUtils.loggingDataStory(getContext(), "BRMHM", infoList.get(0).cornerDesc1, infoList.get(0).cornerDesc2, infoList.get(0).cornerDesc3+"_"+index, infoList.get(0).cornerDesc4, infoList.get(0).cornerDesc5, preferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("PopupDialogFragment loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
            // The wrapper lets the pager scroll past the last image back to the first. The left
            // and right arrows move the current item by one in either direction.
            InfinitePagerAdapter infinitePagerAdapter = new InfinitePagerAdapter(adapter);
            binding.pagerDialogPopup.setAdapter(infinitePagerAdapter);

            // Auto-scroll advances one page every 5000 ms.
            binding.pagerDialogPopup.setInterval((long)5000);
            binding.pagerDialogPopup.startAutoScroll();

            binding.imageDialogPopupLeft.setOnClickListener(v -> binding.pagerDialogPopup.setCurrentItem(binding.pagerDialogPopup.getCurrentItem() - 1));
            binding.imageDialogPopupRight.setOnClickListener(v -> binding.pagerDialogPopup.setCurrentItem(binding.pagerDialogPopup.getCurrentItem() + 1));
        } else {
            // Single-item layout: hides the pager group, shows one image view and always logs with
            // the fixed suffix "_01".
            binding.dialogPopupGroupItemsView.setVisibility(View.GONE);
            binding.dialogPopupItemView.setVisibility(View.VISIBLE);

            Utils.setImageURL(requireContext(), binding.dialogPopupItemView, infoList.get(0).imageUrl, true);
            binding.dialogPopupItemView.setOnClickListener(v -> {
                Utils.startWebView(requireContext(), infoList.get(0).linkUrl);
                try {
                    DataStoryUtils.loggingDataStory(getContext(), "BRMHM", infoList.get(0).cornerDesc1, infoList.get(0).cornerDesc2, infoList.get(0).cornerDesc3+"_01", infoList.get(0).cornerDesc4, infoList.get(0).cornerDesc5, preferenceUtils);
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("PopupDialogFragment loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        }

        // Cancel writes 0 to KEY_CLOSE_POPUP, while close-today writes the current epoch
        // milliseconds. Both dismiss the popup, post the string PLAN_MARK on the default EventBus
        // when BoriBoriApp.PLAN_MARK is set, and log the same close event.
        binding.linearCancel.setOnClickListener(v -> {
            preferenceUtils.putLongPrefs("KEY_CLOSE_POPUP", 0L);
            dismiss();
            if (BoriBoriApp.PLAN_MARK) EventBus.getDefault().post("PLAN_MARK");
            DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "front", "close", "", "", preferenceUtils);
        });

        binding.linearCloseToday.setOnClickListener(v -> {
            preferenceUtils.putLongPrefs("KEY_CLOSE_POPUP", System.currentTimeMillis());
            dismiss();
            if (BoriBoriApp.PLAN_MARK) EventBus.getDefault().post("PLAN_MARK");
            DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "front", "close", "", "", preferenceUtils);
        });
    }

    /**
     * Commits with commitAllowingStateLoss, so showing the popup after the host has saved its
     * state does not throw IllegalStateException; the fragment may then be lost when the host is
     * restored.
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
     * The size is set here, after super.onStart has shown the dialog window, so the window fills
     * the screen instead of wrapping its content.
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
