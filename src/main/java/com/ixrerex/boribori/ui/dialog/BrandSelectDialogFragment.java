/*
 * Shows a full-screen dialog for picking brands. A paged brand list and a keyword search list both
 * offer checkboxes, and each checked brand becomes a chip view in layoutBrandSelectContainer. The
 * chips are the record of the selection: syncList, setAdapter, addView, removeView and
 * getBrandInfo all match rows to chips by the chip's name text. getBrandInfo joins the chip texts
 * and tags into comma-separated name and code strings for the listener. Favourites toggled in
 * either list are posted to or deleted from the server through MainViewModel, and on success
 * addFavorite or removeFavorite edit the main list's rows.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.adapter.product.Adapter_Brand_Select;
import com.ixrerex.boribori.data.api.AutoCompleteResponse;
import com.ixrerex.boribori.data.api.SearchResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.BrandInfo;
import com.ixrerex.boribori.data.model.FavoriteModel;
import com.ixrerex.boribori.databinding.DialogBrandSelectBinding;
import com.ixrerex.boribori.listener.EndlessRecyclerViewScrollListener;
import com.ixrerex.boribori.listener.OnBrandSelectListener;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.net.URLEncoder;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The main adapter holds rows of two kinds, read through getType. Type 1 rows are favourites and
 * come first; type 0 rows are ordinary brands. addFavorite and removeFavorite depend on that
 * order.
 */
@SuppressWarnings("unchecked")
public class BrandSelectDialogFragment extends AppCompatDialogFragment {
    /**
     * Set by newInstance and set to null by dismiss. getInstance returns the most recently created
     * dialog until a dismiss runs, and null after that.
     */
    private static BrandSelectDialogFragment currentInstance;

    /**
     * Filled by AndroidSupportInjection in onAttach. It is read to check the login state before
     * any favourite request.
     */
    @Inject
    PreferenceHelper preferenceUtils;

    /**
     * Filled in onAttach, before onCreateView uses it to obtain the activity-scoped MainViewModel.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;

    /**
     * Obtained with the activity as scope, so it is the same instance that other users of this
     * activity get from the same factory.
     */
    private MainViewModel mainViewModel;

    /**
     * The listener sits in a plain field, not in the arguments, so a fragment the system
     * re-creates from its arguments has none, and a tap on select or reset then only closes it.
     */
    static BrandSelectDialogFragment newInstance(BrandInfo brandInfo, OnBrandSelectListener onBrandSelectListener) {
        BrandSelectDialogFragment fragment = new BrandSelectDialogFragment();

        Bundle args = new Bundle();
        // The brand is stored under the class's simple name, and onViewCreated reads it back with
        // the same key.
        args.putSerializable(BrandSelectDialogFragment.class.getSimpleName(), brandInfo);

        fragment.setArguments(args);
        fragment.onBrandSelectListener = onBrandSelectListener;

        currentInstance = fragment;
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must run before onCreateView, which reads viewModelFactory.
        AndroidSupportInjection.inject(this);
    }

    private DialogBrandSelectBinding binding;

    /**
     * Stays null until the first brand page arrives and setAdapter builds it. syncList skips its
     * favourite pass while it is null.
     */
    private Adapter_Brand_Select adapterBrandSelect;

    /**
     * Brands that were preselected when the dialog opened, one BrandInfo per name. setAdapter
     * turns each one into a starting chip. The reset button replaces this list with an empty one.
     */
    private ArrayList<BrandInfo> brandInfoList;
    private OnBrandSelectListener onBrandSelectListener;

    public static BrandSelectDialogFragment getInstance() {
        return currentInstance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_brand_select, container, false);
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);

        View root = binding.getRoot();

        // The transparent window background lets the layout's own background show. Touches outside
        // the dialog leave it open.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCanceledOnTouchOutside(false);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (brandInfoList == null) {
            brandInfoList = new ArrayList<>();
        }
        if (getArguments() != null) {
            BrandInfo brandInfo = (BrandInfo) getArguments().getSerializable(BrandSelectDialogFragment.class.getSimpleName());
            // brand_name and brand_cd hold parallel comma-separated lists. For example, name "A,B"
            // with code "1,2" gives BrandInfo("A","1") and BrandInfo("B","2"). An empty name adds
            // nothing.
            if (!brandInfo.brand_name.isEmpty()) {
                String[] brandNames = brandInfo.brand_name.split(",");
                String[] brandCodes = brandInfo.brand_cd.split(",");
                for (int i = 0; i < brandNames.length; i++) {
                    brandInfoList.add(new BrandInfo(brandNames[i], brandCodes[i]));
                }
            }
        }

        init();
    }

    /**
     * Wires the search box and loads page 0 of the brands into the main list, together with the
     * favourites when the user is logged in. It also sets up the close, select and reset buttons.
     */
    private void init() {
        TextWatcher textWatcher = new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Each keystroke starts a new doSearch and observes it. Every response installs a new
            // adapter on the search list, so the list shows whichever response was delivered last.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String keyword = s.toString();

                // Empty text shows the main list again and sends no request.
                if (keyword.length() == 0) {
                    binding.recyclerBrandSelect.setVisibility(View.VISIBLE);
                    binding.recyclerBrandSelectSearch.setVisibility(View.GONE);
                } else {
                    binding.recyclerBrandSelect.setVisibility(View.GONE);
                    binding.recyclerBrandSelectSearch.setVisibility(View.VISIBLE);

                    String encodedKeyword;
                    // The keyword is URL-encoded with UTF-8 before it is passed on, so a space
                    // becomes '+'.
                    try {
                        encodedKeyword = URLEncoder.encode(keyword, "UTF-8");
                    } catch (Exception e) {
                        // fall back to the raw keyword
                        encodedKeyword = keyword;
                    }

                    // status 90: success, 92: error
                    mainViewModel.doSearch(encodedKeyword).observe(getViewLifecycleOwner(), resource -> {
                        switch (resource.status) {
                            case 90:
                                if (resource.data != null) {
                                    if (resource.data.data != null) {
                                        ArrayList<FavoriteModel> favoriteModels = new ArrayList<>();
                                        // Only the first result group is read. Its items become
                                        // FavoriteModel rows built from keyword, linkUrl and
                                        // hkeyword.
                                        if (resource.data.data.result.get(0).items != null) {
                                            for (AutoCompleteResponse.Item item : resource.data.data.result.get(0).items) {
                                                FavoriteModel favoriteModel = new FavoriteModel(item.keyword, item.linkUrl, item.hkeyword);
                                                favoriteModels.add(favoriteModel);
                                            }
                                        }

                                        // The search adapter receives the typed keyword. Its check
                                        // handler adds or removes a chip, then updates the rows
                                        // with the same name in the main list through setCheck.
                                        Adapter_Brand_Select adapterBrandSelectSearch = new Adapter_Brand_Select(keyword, new Adapter_Brand_Select.OnBrandEventListener() {
                                            @Override
                                            public void onBrandCheck(CheckBox checkBox, FavoriteModel model) {
                                                if (checkBox.isChecked()) {
                                                    addView(binding.layoutBrandSelectContainer, model);
                                                    setCheck(model, true);
                                                } else {
                                                    removeView(model);
                                                    setCheck(model, false);
                                                }
                                            }

                                            @Override
                                            public void onBrandFavorite(CheckBox checkBox, FavoriteModel model, boolean isFavorite) {
                                                // Here any login is enough for the favourite
                                                // request, while the main list's handler requires a
                                                // member login.
                                                if (Utils.isLogin(preferenceUtils)) {
                                                    if (isFavorite) {
                                                        // The checkbox tag is sent as the brand identifier.
                                                        // On success, a copy of the brand is added to the
                                                        // main list's favourite block.
                                                        mainViewModel.postFavorites(checkBox.getTag().toString()).observe(getViewLifecycleOwner(), response -> {
                                                            switch (response.status) {
                                                                case 90:
                                                                    addFavorite(model);
                                                                    break;
                                                                case 92:
                                                                    Logger.i("error = " + response.message);
                                                                    break;
                                                            }
                                                        });
                                                    } else {
                                                        mainViewModel.deleteFavorites(checkBox.getTag().toString()).observe(getViewLifecycleOwner(), response -> {
                                                            switch (response.status) {
                                                                case 90:
                                                                    removeFavorite(model);
                                                                    break;

                                                                case 92:
                                                                    Logger.i("error = " + response.message);
                                                                    break;
                                                            }
                                                        });
                                                    }
                                                } else {
                                                    // Without a login, the login dialog opens and the
                                                    // box is unchecked, so the row does not show as a
                                                    // favourite.
                                                    DialogHelper.showLoginDialog(requireContext());

                                                    checkBox.setChecked(false);
                                                }
                                            }
                                        });

                                        // A new layout manager and a new adapter are set for every
                                        // search response.
                                        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
                                        binding.recyclerBrandSelectSearch.setLayoutManager(layoutManager);
                                        binding.recyclerBrandSelectSearch.setAdapter(adapterBrandSelectSearch);
                                        // syncList reads adapterBrandSelect, so results that
                                        // arrive before the brand list has loaded are not
                                        // marked as favourites.
                                        adapterBrandSelectSearch.addAll(syncList(favoriteModels));
                                    }
                                }
                                break;
                            case 92:
                                Logger.i("error = " + resource.message);
                                break;
                        }
                    });
                }
            }
        };
        // Page 0 fills the main list. When the user is logged in, setAdapter waits for the
        // favourites response, so favourites can lead the list.
        mainViewModel.doSearchBrand(0).observe(getViewLifecycleOwner(), responseResource -> {
            switch (responseResource.status) {
                case 90:
                    if (responseResource.data != null) {
                        // The brands are read from the first collection of the search query
                        // result.
                        ArrayList<SearchResponse.Brand> brands = (ArrayList) responseResource.data.data.searchQueryResult.collection.get(0).collection.brand;
                        if (Utils.isLogin(preferenceUtils)) {
                            mainViewModel.getFavorites().observe(getViewLifecycleOwner(), favoriteResponseResource -> {
                                switch (favoriteResponseResource.status) {
                                    case 90:
                                        if (favoriteResponseResource.data != null) {
                                            try {
                                                // Any exception while reading the favourites payload
                                                // or building the list is recorded to Crashlytics
                                                // rather than thrown.
                                                setAdapter(brands, (ArrayList) favoriteResponseResource.data.data.brand);
                                            } catch (Exception e) {
                                                FirebaseCrashlytics.getInstance().log("BrandSelectDialogFragment FavoriteResponse is null");
                                                FirebaseCrashlytics.getInstance().recordException(e);
                                            }
                                        }
                                        break;
                                    case 92:
                                        Logger.i("error = " + favoriteResponseResource.message);
                                        break;
                                }
                            });
                        } else {
                            // When logged out, there is no favourites list, so only type 0 rows
                            // are built.
                            setAdapter(brands, null);
                        }
                    }
                    break;
                case 92:
                    Logger.i("error = " + responseResource.message);
                    break;
            }
        });
        binding.imageBrandSelectClose.setOnClickListener(v -> dismiss());
        // Select passes the chips, joined by getBrandInfo, to the listener and then closes the
        // dialog.
        binding.layoutBrandSelect.setOnClickListener(v -> {
            if (onBrandSelectListener != null) {
                onBrandSelectListener.onBrandSelect(getBrandInfo());
            }
            dismiss();
        });
        // Reset sends an empty BrandInfo, then clears the preselected list before closing.
        binding.layoutBrandSelectInit.setOnClickListener(v -> {
            if (onBrandSelectListener != null) {
                onBrandSelectListener.onBrandSelect(new BrandInfo());
            }
            brandInfoList = new ArrayList<>();
            dismiss();
        });
        binding.editBrandSelectSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Marks incoming rows in two passes and changes them in place, returning the same list. A row
     * is marked favourite when it has the same name as a row in adapterBrandSelect.getData(1), and
     * checked when a chip shows its name. For example, with chip "A" and "B" among those rows,
     * incoming [A, B, C] come back as A checked, B favourite and C unchanged.
     */
    private ArrayList<FavoriteModel> syncList(ArrayList<FavoriteModel> favoriteModels) {
        for (int i = 0; i < favoriteModels.size(); i++) {
            FavoriteModel model = favoriteModels.get(i);
            // Without a main adapter the favourite pass stops, but the checked pass below still
            // runs.
            if (adapterBrandSelect == null) break;
            for (FavoriteModel favoriteModel : adapterBrandSelect.getData(1)) {
                if (model.brandNm.equals(favoriteModel.brandNm)) {
                    model.setFavorite(true);
                    favoriteModels.set(i, model);
                }
            }
        }
        // A chip is matched by its brand name text, not by its code.
        for (int i = 0; i < favoriteModels.size(); i++) {
            FavoriteModel model = favoriteModels.get(i);
            for (int j = 0; j < binding.layoutBrandSelectContainer.getChildCount(); j++) {
                View pager = binding.layoutBrandSelectContainer.getChildAt(j);
                TextView name = pager.findViewById(R.id.text_product_brand_select_name);
                if (name.getText().equals(model.brandNm)) {
                    model.setChecked(true);
                    favoriteModels.set(i, model);
                    break;
                }
            }
        }
        return favoriteModels;
    }

    /**
     * Builds the main list. Favourites come first as type 1 rows, then the brands as type 0 rows.
     * Chips for the preselected brands are created first, so rows can start out checked. It also
     * attaches a scroll listener that appends later pages after marking them through syncList.
     */
    private void setAdapter(ArrayList<SearchResponse.Brand> brandList, ArrayList<FavoriteModel> favoriteList) {
        adapterBrandSelect = new Adapter_Brand_Select(new Adapter_Brand_Select.OnBrandEventListener() {
            @Override
            public void onBrandCheck(CheckBox checkBox, FavoriteModel model) {
                if (checkBox.isChecked()) {
                    addView(binding.layoutBrandSelectContainer, model);
                    setCheck(model, true);
                } else {
                    removeView(model);
                    setCheck(model, false);
                }
            }

            @Override
            public void onBrandFavorite(CheckBox checkBox, FavoriteModel model, boolean isFavorite) {
                // Changing a favourite needs a member login. A plain login gets the member-login
                // dialog and no login gets the login dialog; in both cases the box is unchecked.
                if (Utils.isMemberLogin(preferenceUtils)) {
                    if (isFavorite) {
                        mainViewModel.postFavorites(checkBox.getTag().toString()).observe(getViewLifecycleOwner(), booleanAPIResponse -> {
                            switch (booleanAPIResponse.status) {
                                case 90: {
                                    addFavorite(model);
                                    break;
                                }
                                case 92: {
                                    Logger.i("error = " + booleanAPIResponse.message);
                                    break;
                                }
                            }
                        });
                    } else {
                        mainViewModel.deleteFavorites(checkBox.getTag().toString()).observe(getViewLifecycleOwner(), booleanAPIResponse -> {
                            switch (booleanAPIResponse.status) {
                                case 90: {
                                    removeFavorite(model);
                                    break;
                                }
                                case 92: {
                                    Logger.i("error = " + booleanAPIResponse.message);
                                    break;
                                }
                            }
                        });
                    }
                } else if (Utils.isLogin(preferenceUtils)) {
                    DialogHelper.showMemberLoginDialog(requireContext());

                    checkBox.setChecked(false);
                } else {
                    DialogHelper.showLoginDialog(requireContext());

                    checkBox.setChecked(false);
                }
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        binding.recyclerBrandSelect.setLayoutManager(layoutManager);
        binding.recyclerBrandSelect.setAdapter(adapterBrandSelect);
        // onLoadMore receives the page number from EndlessRecyclerViewScrollListener. Each page is
        // wrapped as plain FavoriteModel rows and passed through syncList before it is appended.
        binding.recyclerBrandSelect.addOnScrollListener(new EndlessRecyclerViewScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount, RecyclerView view) {
                mainViewModel.doSearchBrand(page).observe(getViewLifecycleOwner(), responseResource -> {
                    switch (responseResource.status) {
                        case 90:
                            if (responseResource.data != null) {
                                ArrayList<SearchResponse.Brand> brands = (ArrayList) responseResource.data.data.searchQueryResult.collection.get(0).collection.brand;
                                ArrayList<FavoriteModel> favoriteModels = new ArrayList<>();
                                for (SearchResponse.Brand brand : brands) {
                                    FavoriteModel favoriteModel = new FavoriteModel(brand.name, brand.code);
                                    favoriteModels.add(favoriteModel);
                                }
                                adapterBrandSelect.addAll(syncList(favoriteModels));
                            }
                            break;
                        case 92:
                            Logger.i("error = " + responseResource.message);
                            break;
                    }
                });
            }
        });
        ArrayList<FavoriteModel> modelArrayList = getBrandList(brandList, favoriteList);
        // The preselected chips must exist before the checked pass below, which looks for them.
        for (int i = 0; i < brandInfoList.size(); i++) {
            FavoriteModel model = new FavoriteModel(brandInfoList.get(i).brand_name, brandInfoList.get(i).brand_cd);
            model.setType(0);
            addView(binding.layoutBrandSelectContainer, model);
        }
        // Any row whose name matches a favourite is flagged. This also flags the type 0 copy of a
        // favourite brand, so both copies show the star.
        if (favoriteList != null) {
            for (int i = 0; i < modelArrayList.size(); i++) {
                FavoriteModel model = modelArrayList.get(i);
                for (FavoriteModel favoriteModel : favoriteList) {
                    if (model.brandNm == null) continue;
                    if (model.brandNm.equals(favoriteModel.brandNm)) {
                        model.setFavorite(true);
                        modelArrayList.set(i, model);
                    }
                }
            }
        }
        // A row is checked when a chip shows its name, so both copies of a favourite brand can be
        // checked.
        for (int i = 0; i < modelArrayList.size(); i++) {
            FavoriteModel model = modelArrayList.get(i);
            for (int j = 0; j < binding.layoutBrandSelectContainer.getChildCount(); j++) {
                View pager = binding.layoutBrandSelectContainer.getChildAt(j);
                TextView name = pager.findViewById(R.id.text_product_brand_select_name);
                if (name.getText().equals(model.brandNm)) {
                    model.setChecked(true);
                    modelArrayList.set(i, model);
                    break;
                }
            }
            modelArrayList.set(i, model);
        }

        adapterBrandSelect.addAll(modelArrayList);
    }

    /**
     * Inserts a new type 1 copy of the brand just before the first type 0 row, at the end of the
     * favourite block, and flags the passed model as a favourite. For example, rows [F1, B1, B2]
     * become [F1, new, B1, B2]. If there is no type 0 row, nothing changes.
     */
    private void addFavorite(FavoriteModel model) {
        ArrayList<FavoriteModel> modelArrayList = adapterBrandSelect.getData();
        for (int i = 0; i < modelArrayList.size(); i++) {
            if (modelArrayList.get(i).getType() == 0) {
                model.setFavorite(true);

                FavoriteModel favoriteModel = new FavoriteModel(model.brandNm, model.brandCd);
                favoriteModel.setType(1);
                favoriteModel.setFavorite(true);
                adapterBrandSelect.addItem(i, favoriteModel);
                break;
            }
        }
    }

    /**
     * Clears the favourite flag on every type 0 row with the brand's name. It removes a type 1 row
     * of that name only after the scan, so the indexes stay valid during the loop.
     * Integer.MIN_VALUE means no type 1 row was found; if several match, the last one is removed.
     */
    private void removeFavorite(FavoriteModel model) {
        ArrayList<FavoriteModel> modelArrayList = adapterBrandSelect.getData();
        int size = modelArrayList.size();
        int removeIndex = Integer.MIN_VALUE;
        for (int i = 0; i < size; i++) {
            FavoriteModel favoriteModel = modelArrayList.get(i);
            if (model.brandNm.equals(favoriteModel.brandNm)) {
                switch (favoriteModel.getType()) {
                    case 0:
                        favoriteModel.setFavorite(false);
                        adapterBrandSelect.setItem(i, favoriteModel);
                        break;
                    case 1:
                        removeIndex = i;
                        break;
                }
            }
        }
        if (removeIndex != Integer.MIN_VALUE) {
            adapterBrandSelect.removeItem(removeIndex);
        }
    }

    /**
     * Sets the checked state on every row with the brand's name, so the favourite copy and the
     * ordinary copy stay in step.
     */
    private void setCheck(FavoriteModel model, boolean isCheck) {
        ArrayList<FavoriteModel> modelArrayList = adapterBrandSelect.getData();
        for (int i = 0; i < modelArrayList.size(); i++) {
            FavoriteModel favoriteModel = modelArrayList.get(i);

            if (model.brandNm.equals(favoriteModel.brandNm)) {
                favoriteModel.setChecked(isCheck);
                adapterBrandSelect.setItem(i, favoriteModel);
            }
        }
    }

    /**
     * The favourite models are reused as rows and changed in place to favourite and type 1. Each
     * brand becomes a new type 0 row placed after them.
     */
    private ArrayList<FavoriteModel> getBrandList(ArrayList<SearchResponse.Brand> brandList, ArrayList<FavoriteModel> favoriteList) {
        ArrayList<FavoriteModel> modelArrayList = new ArrayList<>();
        if (favoriteList != null) {
            for (FavoriteModel favoriteModel : favoriteList) {
                favoriteModel.setFavorite(true);
                favoriteModel.setType(1);
                modelArrayList.add(favoriteModel);
            }
        }
        for (SearchResponse.Brand brand : brandList) {
            FavoriteModel model = new FavoriteModel(brand.name, brand.code);
            model.setType(0);
            modelArrayList.add(model);
        }
        return modelArrayList;
    }

    /**
     * Adds the chip at the front of the container, so the newest selection comes first and
     * getBrandInfo lists it first. A name that is already shown returns early, so a brand appears
     * only once. The checkedBrandList header becomes visible with the first chip.
     */
    private void addView(LinearLayout linearLayout, FavoriteModel model) {
        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            if (binding.layoutBrandSelectContainer.getChildCount() == 0) {
                binding.checkedBrandList.setVisibility(View.VISIBLE);
            }
            for (int i = 0; i < binding.layoutBrandSelectContainer.getChildCount(); i++) {
                View pager = binding.layoutBrandSelectContainer.getChildAt(i);
                TextView name = pager.findViewById(R.id.text_product_brand_select_name);
                if (name.getText().equals(model.brandNm)) {
                    return;
                }
            }
            View view = inflater.inflate(R.layout.product_brand_select, linearLayout, false);

            TextView name = view.findViewById(R.id.text_product_brand_select_name);

            name.setText(model.brandNm);
            // The chip's tag carries the brand code, which getBrandInfo reads back.
            name.setTag(model.brandCd);

            // Tapping a chip removes it and unchecks the rows with that brand name.
            view.setOnClickListener(view1 -> {
                        removeView(model);
                        setCheck(model, false);
                    }
            );
            linearLayout.addView(view, 0);
        }
    }

    /**
     * Removes the first chip showing the brand's name, and hides the header once no chips remain.
     */
    private void removeView(FavoriteModel model) {
        for (int i = 0; i < binding.layoutBrandSelectContainer.getChildCount(); i++) {
            View pager = binding.layoutBrandSelectContainer.getChildAt(i);
            TextView name = pager.findViewById(R.id.text_product_brand_select_name);
            if (name.getText().equals(model.brandNm)) {
                binding.layoutBrandSelectContainer.removeView(pager);
                if (binding.layoutBrandSelectContainer.getChildCount() == 0) {
                    binding.checkedBrandList.setVisibility(View.GONE);
                }
                return;
            }
        }
    }

    /**
     * Joins the chip names and codes in container order, which is newest first. For example, chips
     * added A then B give the name "B,A" and the codes in the same order. With no chips, both
     * strings are empty.
     */
    private BrandInfo getBrandInfo() {
        StringBuilder brandCd = new StringBuilder();
        StringBuilder brandName = new StringBuilder();
        for (int i = 0; i < binding.layoutBrandSelectContainer.getChildCount(); i++) {
            View pager = binding.layoutBrandSelectContainer.getChildAt(i);
            TextView name = pager.findViewById(R.id.text_product_brand_select_name);
            if (i == 0) {
                brandCd = new StringBuilder(name.getTag().toString());
                brandName = new StringBuilder(name.getText().toString());
            } else {
                brandCd.append(",").append(name.getTag().toString());
                brandName.append(",").append(name.getText().toString());
            }
        }
        return new BrandInfo(brandName.toString(), brandCd.toString());
    }

    /**
     * Commits with commitAllowingStateLoss, so showing the dialog after the host has saved its
     * state does not throw.
     */
    @Override
    public void show(@NonNull FragmentManager fragmentManager, @Nullable String tag) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Uses the state-loss variant and also clears currentInstance, so getInstance returns null
     * afterwards.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
        Logger.i(BrandSelectDialogFragment.class.getSimpleName() + " is dismissed");
        currentInstance = null;
    }

    /**
     * The size is set here, once the dialog window exists, so the dialog fills the screen.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
