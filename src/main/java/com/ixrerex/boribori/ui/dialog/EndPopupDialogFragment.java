/*
 * Shows a full-window exit prompt that features one product and lets the user quit the app, stay,
 * or open the product page. newInstance keeps the CornerList in a field and sets an empty
 * arguments Bundle; onViewCreated runs init only when arguments exist. init sizes the layout, then
 * binds the first product's summary. Dagger fills preferenceUtils in onAttach, and each button
 * click logs through DataStoryUtils with it. show and dismiss tolerate state loss, and
 * onDestroyView clears BoriBoriApp.isCloseDialogLoaded.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.model.CornerList;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.databinding.DialogCloseBinding;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.ResolutionUtils;
import com.ixrerex.boribori.util.Utils;

import dagger.android.support.AndroidSupportInjection;

import java.util.Objects;

import javax.inject.Inject;

public class EndPopupDialogFragment extends AppCompatDialogFragment {
	
	public EndPopupDialogFragment() {
	}
	
	/**
	 * Held only in memory, not in the arguments Bundle; a null value skips all product binding in
	 * init.
	 */
	@Nullable
	private CornerList mCornerList;
	private DialogCloseBinding binding;
	
	/**
	 * The empty Bundle matters, because onViewCreated runs init only when getArguments() is
	 * non-null.
	 */
	static EndPopupDialogFragment newInstance(CornerList cornerList) {
		EndPopupDialogFragment fragment = new EndPopupDialogFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		fragment.mCornerList = cornerList;
		return fragment;
	}
	
	
	/**
	 * AndroidSupportInjection sets this in onAttach, so it is in place before any click listener
	 * from init can use it.
	 */
	@Inject
	PreferenceHelper preferenceUtils;
	
	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		AndroidSupportInjection.inject(this);
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.dialog_close, container, false);
		View view = binding.getRoot();
		Dialog dialog = getDialog();
		if (dialog != null) {
			// The transparent window background shows only the layout's own drawn area. Outside
			// taps do not cancel, so the user must pick a button.
			final Window window = Objects.requireNonNull(dialog.getWindow());
			window.setBackgroundDrawable(new ColorDrawable(0x00000000));
			dialog.setCanceledOnTouchOutside(false);
		}
		
		return view;
	}
	
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (getArguments() != null) {
			init(view, mCornerList);
		}
	}
	
	private void init(View view, CornerList cornerList) {
		// After logging, finishAffinity closes this activity and the ones below it in the task
		// that share its affinity.
		binding.buttonDialogExit.setOnClickListener(v -> {
			//데이터스토리 로깅
			DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "outro", "pop", "", "", preferenceUtils);
			ActivityCompat.finishAffinity(requireActivity());
		});
		
		// Cancel logs the same event values as exit, then only closes the dialog.
		binding.buttonDialogExitCancel.setOnClickListener(v -> {
			//데이터스토리 로깅
			DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "outro", "pop", "", "", preferenceUtils);
			dismiss();
		});
		
		LinearLayout layoutCloseDialog = view.findViewById(R.id.layout_close_dialog);
		
		ConstraintLayout layoutCloseDialogProduct = view.findViewById(R.id.layout_close_dialog_product);
		TextView textBrand = view.findViewById(R.id.text_gs_text_brand);
		TextView textProduct = view.findViewById(R.id.text_gs_text_product);
		TextView textInfo = view.findViewById(R.id.text_gs_text_info);
		TextView textPercent = view.findViewById(R.id.text_gs_text_percent);
		TextView textPercentCharacter = view.findViewById(R.id.text_gs_text_percent_character);
		TextView textPrice = view.findViewById(R.id.text_gs_text_price);
		TextView textPriceCharacter = view.findViewById(R.id.text_gs_text_price_character);
		TextView textCostPrice = view.findViewById(R.id.text_gs_text_cost_price);
		TextView textCostPriceCharacter = view.findViewById(R.id.text_gs_text_cost_price_character);
		
		// The width comes from ResolutionUtils applied to 580. It is set before the null check, so
		// the frame is sized even without data.
		int dialogWidth = ResolutionUtils.getResolutionWidth(580);
		layoutCloseDialog.getLayoutParams().width = dialogWidth;
		
		int imageWidth = ResolutionUtils.getResolutionWidth(ResolutionUtils.FM_007_WIDTH);
		int imageHeight = ResolutionUtils.getResolutionHeight(ResolutionUtils.FM_007_WIDTH, ResolutionUtils.FM_007_HEIGHT, imageWidth);
		// Image and cover share identical LayoutParams, so the cover lies exactly over the image.
		binding.imageCloseDialog.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
		binding.coverImageCloseDialog.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, imageHeight));
		
		// On null, the product views keep their layout defaults. From here on, every get(0) needs
		// cornerGroupList, cornerContentList and detailList each to hold at least one element, or
		// it throws IndexOutOfBoundsException.
		if (cornerList == null) return;
		
		//이미지
		Glide.with(requireContext())
				.load(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.hztlExtUrl)
				.into(binding.imageCloseDialog);
		
		// Opening the product passes its detail URL, image URL and type code to the web view, then
		// logs the event and closes the dialog.
		layoutCloseDialogProduct.setOnClickListener(view1 -> {
			Utils.startWebView(getActivity(),
					cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.prdDtlUrl,
					"",
					cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.hztlExtUrl,
					cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.prdTypCd,
					false);
			
			//데이터스토리 로깅
			DataStoryUtils.loggingDataStory(getContext(), "BRMHM", "main", "outro", "pop", "", "", preferenceUtils);
			
			dismiss();
		});
		
		// 브랜드
		if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.brandNm.equals("")) {
			textBrand.setVisibility(View.GONE);
		} else {
			textBrand.setText(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.brandNm);
		}
		
		//상품 광고문구
		Utils.checkAdvrtStmt(textInfo, cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.advrtStmt, 0);
		
		//상품명
		textProduct.setText(Html.fromHtml(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.prdNm));
		
		// 할인율 가격, 정상가격
		// 할인율 0 or 판매가 0 이면 미출력
		int percent = Utils.checkDiscountRate(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.dscRt);
		// The discount row shows only when both the rate and the sale price are non-zero. For
		// example, percent 20 with selPrc 8000 shows 20 and normPrc struck through, while selPrc 0
		// hides the rate and cost price whatever percent is.
		if (percent != 0 && cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.selPrc != 0) {
			textCostPrice.setText(Utils.priceSetting(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.normPrc));
			textPercent.setText(String.valueOf(percent));
			Utils.setStrikeLineText(textCostPrice);
		} else {
			textPercent.setVisibility(View.GONE);
			textPercentCharacter.setVisibility(View.GONE);
			textCostPrice.setVisibility(View.GONE);
			textCostPriceCharacter.setVisibility(View.GONE);
		}
		
		// 판매가격
		//S-Deal 상품 체크
		Utils.checkSDeal(textPriceCharacter, cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.prdTypCd);
		//판매가격 - 판매가격 0원 경우는 즉 정상가 출력, 1원 이상이면 해당 가격 출력
		if (cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.selPrc == 0) {
			textPrice.setText(Utils.priceSetting(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.normPrc));
		} else {
			textPrice.setText(Utils.priceSetting(cornerList.cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).productSummary.selPrc));
		}
		
	}
	
	
	@Override
	public void show(FragmentManager fragmentManager, String tag) {
		// commitAllowingStateLoss lets the dialog show even after the host has saved its state,
		// but the transaction is lost if that state is restored.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(this, tag);
		transaction.commitAllowingStateLoss();
	}
	
	
	@Override
	public void dismiss() {
		// Every dismiss, including the button handlers in init, goes through
		// dismissAllowingStateLoss for the same reason as show.
		dismissAllowingStateLoss();
	}
	
	@Override
	public void onStart() {
		super.onStart();
		Dialog dialog = getDialog();
		if (dialog != null && dialog.getWindow() != null) {
			int width = ViewGroup.LayoutParams.MATCH_PARENT;
			int height = ViewGroup.LayoutParams.MATCH_PARENT;
			// MATCH_PARENT in both directions makes the transparent window cover the screen, while
			// the inner layout keeps the width set in init.
			dialog.getWindow().setLayout(width, height);
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resets the app-wide static flag once this view is torn down.
		BoriBoriApp.isCloseDialogLoaded = false;
	}
	
	
}
