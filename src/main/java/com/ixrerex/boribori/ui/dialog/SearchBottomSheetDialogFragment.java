/*
 * Shows a search sheet that takes up nearly the full screen height. It has a text field with an
 * auto-complete list and a home view of recent, popular and recommended keywords. onCreateView
 * wires the views and starts the popular and recommend requests through the activity-scoped
 * MainViewModel, and onViewCreated then requests the hint text; each LiveData callback either
 * fills an adapter or hides its group. Typing fires auto-complete requests, and their results
 * switch changeViewMode between the home groups and the result group. Picking a keyword or link
 * goes through moveSearchResult, usually saves the keyword to PreferenceHelper's recent list, logs
 * an event and dismisses the sheet.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.nethru.android.applogging.WLAppTrackLogging;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.PopularKeywordResponse;
import com.ixrerex.boribori.data.api.SearchAutoCompleteResponse;
import com.ixrerex.boribori.data.api.TemplateByCornerCdResponse;
import com.ixrerex.boribori.data.api.model.SearchResultDTO;
import com.ixrerex.boribori.data.api.model.TemplateByCornerCdDetailListDTO;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.UserData;
import com.ixrerex.boribori.ui.WebActivity;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

/**
 * Injection in onAttach must finish before onCreate, because onCreate reads viewModelFactory. The
 * three request methods observe on getViewLifecycleOwner, so they can only be called once the view
 * exists, as onCreateView and onViewCreated do.
 */
public class SearchBottomSheetDialogFragment extends BottomSheetDialogFragment {

    /**
     * Hex colour string passed to Utils.autoCompleteTextHighlighting by every result holder to
     * mark the typed text inside a suggestion.
     */
    private static final String AUTO_COMPLETE_HIGHLIGHTING_COLOR = "#8d99ed";
    /**
     * Modes for changeViewMode: 0 shows only the result group, and any other value, including
     * VIEW_SEARCH_HOME, shows the home groups.
     */
    public static final int VIEW_SEARCH_RESULT = 0;
    public static final int VIEW_SEARCH_HOME = 1;
    /**
     * Filled by AndroidSupportInjection in onAttach; both injected fields are null before that
     * call.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    PreferenceHelper preferenceUtils;
    private MainViewModel mainViewModel;

    //SCROLLVIEW : SEARCH > ALL
    ScrollView scrollView;

    // POPULAR KEYWORD : POPULAR > SEARCH_POPULAR_KEYWORD
    private PopularKeywordResponse popularKeywordResponse;
    /**
     * Receives the copied popular rows plus blank padding in setSearchPopularKeywordData; the
     * adapter is then given a reordered copy, not this list.
     */
    ArrayList<PopularKeywordResponse.PopularDTO> searchPopularItems;
    SearchPopularKeywordRecyclerViewAdapter searchPopularKeywordRecyclerViewAdapter;
    RecyclerView searchPopularRecyclerView;
    // SEARCH_POPULAR_KEYWORD_RECYCLER_VIEW_ADAPTER : SEARCH_POPULAR_KEYWORD > SEARCH_POPULAR_KEYWORD_HOLDER
    TextView bottomsheet_popular_tv_date;

    // RECENT KEYWORD : RECENT > SEARCH_RECENT_KEYWORD
    ArrayList<String> searchRecentKeywordItems;
    SearchRecentRecyclerViewAdapter searchRecentRecyclerViewAdapter;
    RecyclerView searchRecentRecyclerView;
    TextView search_your_recent_title;
    TextView search_your_recent_clear;
    // SEARCH_RECENT_RECYCLER_VIEW_ADAPTER : SEARCH_RECENT_KEYWORD > SEARCH_RECENT_HOLDER

    // RECOMMEND KEYWORD : RECOMMEND > SEARCH_RECOMMEND_KEYWORD
    RecyclerView searchRecommendRecyclerView;
    SearchRecommendRecyclerViewAdapter searchRecommendRecyclerViewAdapter;
    /**
     * Holds at most 8 recommend entries, copied from the first detail list of the recommend
     * response; the 4-column grid shows them in two rows.
     */
    ArrayList<TemplateByCornerCdDetailListDTO> RecommendDummyItems;
    TemplateByCornerCdResponse recommendKeywordResponse;
    // SEARCH_RECOMMEND_RECYCLER_VIEW_ADAPTER : SEARCH_RECOMMEND_KEYWORD > SEARCH_RECOMMEND_KEYWORD_HOLDER
    TextView recommend_tv_title;

    // GROUP : ALL > SEARCH_POPULAR + SEARCH_RECOMMEND + SEARCH_RECENT
    // SEARCH_POPULAR > HOLDER : SEARCH_POPULAR_KEYWORD_RECYCLER_VIEW_ADAPTER
    // SEARCH_RECOMMEND > HOLDER : SEARCH_RECOMMEND_KEYWORD_RECYCLER_VIEW_ADAPTER
    // SEARCH_RECENT > HOLDER : SEARCH_RECENT_KEYWORD_RECYCLER_VIEW_ADAPTER
    Group search_group_popular;
    Group search_group_recommend;
    Group search_group_recent;
    /**
     * These four groups are toggled as units by changeViewMode and by the request callbacks; the
     * result group is visible only in result mode.
     */
    Group search_group_result;

    // SEARCH_KEYWORD : SEARCH_RESULT > SEARCH_RESULT_KEYWORD
    ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> searchResultCategoryList;
    /**
     * Category and plan entries are collected into these two reused lists, which are cleared at
     * the start of each auto-complete update; the single category row and the single plan row hold
     * references to them.
     */
    ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> searchResultPlanList;
    private SearchAutoCompleteResponse searchAutoCompleteNewResponse;
    /**
     * The same list object is handed to the result adapter in onCreateView, so
     * setSearchAutoCompleteData clears and refills it in place before notifying the adapter.
     */
    ArrayList<SearchResultDTO> searchResultList;
    SearchResultRecyclerViewAdapter searchResultRecyclerViewAdapter;
    RecyclerView searchResultRecyclerView;
    // SEARCH_KEYWORD_RECYCLER_VIEW_ADAPTER : SEARCH_RESULT_LIST > SEARCH_RESULT_KEYWORD_HOLDER

    // BUTTON : HEADER > HEADER_BTN
    View dialog_search_handle;
    View dialog_search_result_close;
    ImageView bottomsheet_btn_clear_text;
    ImageView bottomsheet_button_back;
    ImageView bottomsheet_button_search;

    //HINT : HEADER > EDITTEXT > HINT
    // onViewCreated > callBPFM013API() > setBP_FM_013()
    TemplateByCornerCdResponse bp_fm_013_response;

    // KEYBOARD : HEADER > SEARCH_KEYWORD > KEYBOARD_UP
    EditText bottomsheet_input_text;
    /**
     * Stays null until the delayed task in showKeyboard runs. The scroll listener in setupRatio
     * calls it inside a try block, so an early scroll is caught and logged.
     */
    InputMethodManager inputMethodManager;

    /**
     * Appended as the last query parameter of the tracking path built in onCreateView.
     */
    private String mPrevPageCode;

    /**
     * With this constructor mPrevPageCode stays null, and string concatenation writes the text
     * "null" into the tracking path.
     */
    public SearchBottomSheetDialogFragment(){
    }

    public SearchBottomSheetDialogFragment(String mPrevPageCode){
        this.mPrevPageCode = mPrevPageCode;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.i("dev01 : SearchFrag, run onDestroy()");
    }

    @Override
    public void dismiss() {
        super.dismiss();
        Logger.i("dev01 : SearchFrag, run dismiss()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.i("dev01 : SearchFrag, run onDetach()");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ViewModel is scoped to the host activity, so the sheet shares MainViewModel and its
        // LiveData sources with the screen behind it.
        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AndroidSupportInjection.inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Picks up a keyword that another screen left in preferences. setKeyword ignores null or
        // empty values, so normal resumes change nothing.
        setKeyword(preferenceUtils.getStringPrefs("KEY_SEARCH_KEYWORD"));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.i("dev01 : SearchFrag, onCreateView(), run");

        View view = inflater.inflate(R.layout.dialog_search_bottomsheet, container, false);

        scrollView = view.findViewById(R.id.nestedScrollView);

        search_group_recent = view.findViewById(R.id.search_group_recent);
        search_group_popular = view.findViewById(R.id.search_group_popular);
        search_group_recommend = view.findViewById(R.id.search_group_recommend);
        search_group_result = view.findViewById(R.id.search_group_result);
        dialog_search_handle = view.findViewById(R.id.dialog_search_handle);

        /* DATA STORY */
        try {
            // Page-view tracking for the sheet. Any exception while building or sending the path
            // is reported to Crashlytics and does not stop the view from being built.
            String path = "http://app.ad_nm.store.example?" +
                    "_m=" + "BRMSEHD" +
                    "&_d=app" +
                    "&_c=" +
                    "&_r=" + mPrevPageCode;

            WLAppTrackLogging.logging(getContext(), path);
            Logger.e("dev02 SearchBottomSheetDialogFragment datastory Log=" + path);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log("SearchBottomSheetDialogFragment pv tagging error");
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        // POPULAR KEYWORD : callSearchPopularKeywordAPI() -> POPULAR
        searchPopularRecyclerView = view.findViewById(R.id.bottomsheet_popular_rank);
        bottomsheet_popular_tv_date = view.findViewById(R.id.bottomsheet_popular_tv_date);
        // Placeholder text until the popular response arrives; setSearchPopularKeywordData
        // replaces it with the server's build time if that time parses.
        bottomsheet_popular_tv_date.setText(getDate());
        searchPopularKeywordRecyclerViewAdapter = new SearchPopularKeywordRecyclerViewAdapter();
        // Draws one divider drawable under each visible child of the popular grid, spanning the
        // grid's width between its left and right padding. The drawable is read from resources on
        // every draw.
        RecyclerView.ItemDecoration popularItemDecoration = new RecyclerView.ItemDecoration() {
            public Drawable mDivider;

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
            }

            @Override
            public void onDraw(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);
                super.onDrawOver(c, parent, state);

                mDivider = getResources().getDrawable(R.drawable.bg_border_search_popular);

                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                int childCount = parent.getChildCount();

                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                    // The divider starts just below the child plus its bottom margin and is as
                    // tall as the drawable's intrinsic height. For example, a child bottom of 120
                    // px, a margin of 0 and a height of 2 px give bounds 120 to 122.
                    int top = child.getBottom() + params.bottomMargin;
                    int bottom = top + mDivider.getIntrinsicHeight();
                    mDivider.setBounds(left, top, right, bottom);
                    mDivider.draw(c);
                }
            }
        };

        searchPopularRecyclerView.addItemDecoration(popularItemDecoration);
        searchPopularRecyclerView.setAdapter(searchPopularKeywordRecyclerViewAdapter);
        // Two columns. Both scroll checks return false, so the grid never scrolls by itself and
        // grows inside the sheet's outer scroll view.
        searchPopularRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        searchPopularItems = new ArrayList<>();
        callSearchPopularKeywordAPI();
        // The adapter gets the empty list first so getItemCount has a list before any layout pass.
        // The popular callback later swaps in the reordered ten rows.
        searchPopularKeywordRecyclerViewAdapter.setDataList(searchPopularItems);

        // RECENT KEYWORD
        searchRecentRecyclerView = view.findViewById(R.id.search_your_recent_item);
        search_your_recent_title = view.findViewById(R.id.search_your_recent_title);
        searchRecentRecyclerViewAdapter = new SearchRecentRecyclerViewAdapter();
        searchRecentRecyclerView.setAdapter(searchRecentRecyclerViewAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // Reverse layout and stack-from-end together set the horizontal order of the recent chips;
        // searchRecentRefresh then scrolls to the last index.
        layoutManager.setReverseLayout(true);
        layoutManager.setStackFromEnd(true);
        searchRecentRecyclerView.setLayoutManager(layoutManager);

        // Adds 20 px after each recent chip through myRecentDecoration.
        searchRecentRecyclerView.addItemDecoration(new myRecentDecoration());
        search_your_recent_clear = view.findViewById(R.id.search_your_recent_clear);
        // Asks for confirmation before wiping all recent keywords; the negative button does
        // nothing but close the dialog.
        search_your_recent_clear.setOnClickListener(v -> new AlertDialog.Builder(requireContext())
                .setMessage(getResources().getString(R.string.search_recent_delete_message))
                .setPositiveButton("네", (dialog, which) -> {
                    preferenceUtils.clearSearchRecentKeyword();
                    searchRecentRefresh();
                    // Hidden explicitly after the refresh, together with logging the delete event.
                    search_group_recent.setVisibility(View.GONE);
                    DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "delete", "", "", preferenceUtils);
                })
                .setNegativeButton("아니오", (dialog, which) -> {
                })
                .show()
        );

        // First load of recent keywords; checkSearchRecentKeyword sets the group's visibility and
        // the user-name title.
        searchRecentRefresh();

        // RECOMMEND KEYWORD
        searchRecommendRecyclerView = view.findViewById(R.id.search_frag_recycler_recommend);
        recommend_tv_title = view.findViewById(R.id.recommend_tv_title);
        searchRecommendRecyclerViewAdapter = new SearchRecommendRecyclerViewAdapter();
        searchRecommendRecyclerView.setAdapter(searchRecommendRecyclerViewAdapter);
        // Four columns with scrolling disabled; with the 8-entry cap in setRecommendKeywordData,
        // this gives at most two rows.
        searchRecommendRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        // Must exist before callRecommendKeywordAPI, because its callback appends to this list.
        RecommendDummyItems = new ArrayList<>();
        callRecommendKeywordAPI();

        // SEARCH RESULT
        searchResultRecyclerView = view.findViewById(R.id.dialog_search_result_list);
        bottomsheet_btn_clear_text = view.findViewById(R.id.bottomsheet_btn_clear_text);
        searchResultRecyclerViewAdapter = new SearchResultRecyclerViewAdapter();
        searchResultRecyclerView.setAdapter(searchResultRecyclerViewAdapter);

        LinearLayoutManager resultLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        // Adds the divider that SearchResultDecoration draws under the auto-complete keyword rows.
        searchResultRecyclerView.addItemDecoration(new SearchResultDecoration(resultLayoutManager.getOrientation()));
        searchResultRecyclerView.setLayoutManager(resultLayoutManager);
        // These three lists must exist before the first auto-complete callback, because
        // setSearchAutoCompleteData clears and fills them without null checks.
        searchResultList = new ArrayList<>();
        searchResultPlanList = new ArrayList<>();
        searchResultCategoryList = new ArrayList<>();

        /************************** HEADER **************************/
        // HEADER > EDITTEXT : callBP_FM_013API() -> HINT
        bottomsheet_input_text = view.findViewById(R.id.bottomsheet_input_text);

        // HEADER > EDITTEXT : focus + keyboard
        bottomsheet_input_text.requestFocus();
        // Requests focus now, but the keyboard itself is shown 300 ms later by the task that
        // showKeyboard posts.
        showKeyboard(bottomsheet_input_text);

        // HEADER > CLEAR_BTN : SEARCH_KEYWORD -> clear
        bottomsheet_btn_clear_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text triggers afterTextChanged, which hides this button and returns
                // the sheet to home mode.
                bottomsheet_input_text.setText("");
                DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD",
                        "search", "keyword", "close", "", "", preferenceUtils);
            }
        });

        // HEADER > EDITTEXT : KEYBOARD_UP -> SEARCH_KEYWORD
        // SEARCH_KEYWORD -> SEARCH_AUTO_COMPLETE
        // TEXT_CHANGED -> CLEAR_BTN + SEARCH_AUTO_COMPLETE
        bottomsheet_input_text.addTextChangedListener(new TextWatcher() {
            // beforeTextChanged stores the old text so onTextChanged can skip calls where the
            // content did not change.
            String inputTextBefore;
            String inputTextOn;
            String inputTextAfter;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputTextBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                inputTextOn = s.toString();
                // An auto-complete request goes out only when the text really changed and still
                // holds something other than spaces. For example, going from "ab" to "ab " sends a
                // request for "ab ", but going to "   " sends none.
                if (!inputTextOn.equals(inputTextBefore)) {
                    if (!checkKeywordIsNull(inputTextOn)) {
                        // A request is sent for every edit. The callback drops any response whose
                        // keyword no longer matches the field, so a late reply for "a" is ignored
                        // once the field reads "ab".
                        callSearchAutoCompleteAPI(inputTextOn);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

                inputTextAfter = s.toString();

                String k = bottomsheet_input_text.getText().toString();

                // The first branch covers an empty field. Text made only of spaces, such as "  ",
                // takes the else path: the clear button stays visible but the home view comes
                // back. Real text leaves the mode to the auto-complete callback.
                if (checkKeywordIsNull(k) && k.length() <= 0) {
                    bottomsheet_btn_clear_text.setVisibility(View.GONE);
                    changeViewMode(VIEW_SEARCH_HOME);
                } else {
                    bottomsheet_btn_clear_text.setVisibility(View.VISIBLE);

                    if (checkKeywordIsNull(k)) {
                        changeViewMode(VIEW_SEARCH_HOME);
                    }
                }
            }
        });

        // EDITTEXT : ENTER_EVENT -> runSearch();
        bottomsheet_input_text.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down event runs a search, so one Enter press searches once. Both
            // branches return false so the field still handles the key itself.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            }
            switch (keyCode) {

                // ENTER
                case KeyEvent.KEYCODE_ENTER:
                    Logger.i("dev01 : SearchFrag, !! ENTER EVENT !! ");
                    String keyword = bottomsheet_input_text.getText().toString();
                    runSearch(keyword);
                    break;

                // NUM ENTER
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    Logger.i("dev01 : SearchFrag, !! NUM ENTER EVENT !! ");
                    String keyword2 = bottomsheet_input_text.getText().toString();
                    runSearch(keyword2);
                    break;
            }

            return false;
        });

        // Logs each tap on the field; the focus and keyboard are handled by the EditText itself.
        bottomsheet_input_text.setOnClickListener(v -> DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD",
                "common", "header", "input", "", "", preferenceUtils));

        // BACK_BTN : HEADER_BTN -> dismiss()
        bottomsheet_button_back = view.findViewById(R.id.bottomsheet_button_back);
        bottomsheet_button_back.setOnClickListener(v -> {
            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "common", "header", "back", "", "", preferenceUtils);
            // Closes the sheet without searching. The typed text is not saved to the recent list.
            dismiss();
        });

        // SEARCH_BTN : HEADER_BTN -> SEARCH
        bottomsheet_button_search = view.findViewById(R.id.bottomsheet_button_search);
        // Runs the same path as the Enter key, using the field's current text.
        bottomsheet_button_search.setOnClickListener(v -> {
            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "common", "header", "search", "", "", preferenceUtils);
            String keyword = bottomsheet_input_text.getText().toString();
            runSearch(keyword);
        });

        // The adapter now holds the fragment's own searchResultList; later updates change this
        // same list and then notify the adapter.
        searchResultRecyclerViewAdapter.setDataList(searchResultList);

        dialog_search_result_close = view.findViewById(R.id.dialog_search_result_close);
        dialog_search_result_close.setOnClickListener(v -> {
            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "result_close", "", "", preferenceUtils);
            dismiss();
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requests the hint after the view exists. Until setBP_FM_013 runs, runSearch has no hint
        // URL to use for an empty field.
        callBP_FM_013API();
    }

    /**************************** KEYWORD FROM MAIN *****************************/

    public void setKeyword(String keyword) {
        // Null and the empty string are skipped; any other value, including spaces, is put into
        // the field and fires the TextWatcher.
        if (keyword == null || keyword.equals("")) {
            Logger.i("dev01 : SearchFrag, setKeyword(), keyword is null");
        } else {
            Logger.i("dev01 : SearchFrag, setKeyword(), keyword = " + keyword);
            bottomsheet_input_text.clearFocus();
            bottomsheet_input_text.setText(keyword);
            bottomsheet_input_text.requestFocus();
            // Clears the preference after use, so the keyword is applied only on the first resume
            // after it was stored.
            preferenceUtils.putStringPrefs("KEY_SEARCH_KEYWORD", "");
        }
    }

    /**************************** KEYWORD SEARCH *****************************/
    // HEADER_BTN(SEARCH_START) + ENTER_EVENT : KEYWORD
    // user keyword : moveSearchResult(), setSearchRecentKeyword()
    // hint : move to the hint link
    // null : toast

    public void runSearch(String k) {

        Logger.i("dev01 : SearchFrag, runSearch(), run");

        String keyword = k;
        // The current hint is either the server text set by setBP_FM_013 or whatever the field
        // showed before that.
        String hint = bottomsheet_input_text.getHint().toString();
        String hintUrl = "";

        try {
            // The link of the first hint entry. Any missing level, or a response that has not
            // arrived yet, throws, and the exception leaves hintUrl as "".
            hintUrl = bp_fm_013_response.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).connUrl;
            Logger.d("dev01 : runSearch, hintUrl = " + hintUrl);
        } catch (Exception e) {
            Logger.d("dev01 : runSearch Exception e = " + e);
        }

        // There are three outcomes. Typed text searches and is saved to recents. A blank field
        // whose hint still equals the default string, or that has no hint link, shows a toast.
        // Otherwise the hint's own link opens.
        if (!checkKeywordIsNull(keyword)) {
            Logger.i("dev01 : SearchFrag, runSearch(), run search");
            moveSearchResult(BoriBoriApp.URL_SEARCH + keyword);
            setSearchRecentKeyword(keyword);
            searchRecentRefresh();
            search_group_recent.setVisibility(View.GONE);
            dismiss();
        } else if (checkBP_FM_013IsNull(hint) || checkKeywordIsNull(hintUrl)) {
            Logger.i("dev01 : SearchFrag, runSearch(), show toast");
            // inputMethodManager is set by the delayed task in showKeyboard; before that task
            // runs it is fetched here.
            if (inputMethodManager == null) {
                inputMethodManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            // Hides the keyboard before the toast appears at the bottom, 50 px up, so the keyboard
            // does not cover it.
            inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            bottomsheet_input_text.clearFocus();

            Toast t = Toast.makeText(getContext(), getResources().getString(R.string.search_input_hint), Toast.LENGTH_SHORT);
            t.setGravity(Gravity.BOTTOM, 0, 50);
            t.show();
        } else {
            Logger.i("dev01 : SearchFrag, runSearch(), move bp_fm_link");
            // Hint navigation does not save anything to the recent list, unlike a typed search.
            moveSearchResult(hintUrl);
            search_group_recent.setVisibility(View.GONE);
            dismiss();
        }
    }

    /**
     * Returns true only when the text equals the default search_input_hint string, meaning no
     * server hint replaced it.
     */
    public boolean checkBP_FM_013IsNull(String key) {
        boolean nullFlag = false;

        if (getResources().getText(R.string.search_input_hint).equals(key)) {
            nullFlag = true;
        } else {
            nullFlag = false;
        }

        return nullFlag;
    }

    /**
     * Blank test used for both typed text and hints. The key must not be null, since replaceAll is
     * called on it.
     */
    public boolean checkKeywordIsNull(String key) {
        boolean nullFlag = false;

        String keyword = key;
        // Only the space character is removed, so a tab or a newline still counts as content. For
        // example, "  " is blank but "\t" is not.
        keyword = keyword.replaceAll(" ", "");

        if (keyword.isEmpty()) {
            nullFlag = true;
        } else {
            nullFlag = false;
        }

        return nullFlag;
    }

    /**
     * Result mode hides all three home groups. Home mode only shows groups and never hides recent
     * or recommend, so a group hidden earlier stays hidden when its condition here is false.
     */
    public void changeViewMode(int viewMode) {
        Logger.i("dev01 : SearchFrag, changeViewMode(), run");

        if (viewMode == VIEW_SEARCH_RESULT) {
            search_group_recent.setVisibility(View.GONE);
            search_group_popular.setVisibility(View.GONE);
            search_group_recommend.setVisibility(View.GONE);
            search_group_result.setVisibility(View.VISIBLE);
        } else {
            // Rereads preferences on every home switch rather than trusting
            // searchRecentKeywordItems.
            if (getSearchRecentKeyword().size() > 0) {
                search_group_recent.setVisibility(View.VISIBLE);
            }

            try {
                // Before the recommend response arrives, the null response throws; the catch
                // leaves the group as it was.
                if (recommendKeywordResponse.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                    search_group_recommend.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                Logger.i("dev01 : recommend is empty?, msg = " + e);
            }

            search_group_popular.setVisibility(View.VISIBLE);
            search_group_result.setVisibility(View.GONE);
        }
    }

    /**
     * Matches on the simple class name of the app's current activity, so only a class literally
     * named WebActivity counts.
     */
    private boolean isTopWebActivity() {
        return BoriBoriApp.getCurrentActivity() != null
                && BoriBoriApp.getCurrentActivity().getClass().getSimpleName().equals("WebActivity");
    }

    /**
     * If a WebActivity is already on top, its web view loads the URL in place; otherwise a new web
     * view screen starts with the page code "BRMSEHD".
     */
    public void moveSearchResult(String search) {
        if (isTopWebActivity()) {
            Logger.i("dev01 : SearchFrag, moveSearchResult(), isTopWebActivity() = true");
            WebActivity webActivity = (WebActivity) (BoriBoriApp.getCurrentActivity());
            webActivity.loadWebView(search);
        } else {
            Logger.i("dev01 : SearchFrag, moveSearchResult(), isTopWebActivity() = false");
            Utils.startWebView(requireContext(), search, "BRMSEHD");
        }
    }

    public void showKeyboard(View v) {
        Logger.i("dev01 : SearchFrag, showKeyboard(), run");

        // Shows the keyboard after a 300 ms delay. If the fragment is detached by then,
        // getContext() is null, and the resulting exception is caught and reported to Crashlytics.
        new Handler().postDelayed(() -> {
            try {
                // Also stores the manager in the field that the scroll listener and runSearch use
                // later.
                inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);

                DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "common", "header", "input", "", "", preferenceUtils);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("SearchBottomSheetDialogFragment showKeyboard Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, 300);

    }

    /**************************** USER NAME *****************************/
    // GET_USER_INFO
    // USER_NAME : SHARED_PREFERENCE

    public void setUserName() {

        // An empty stored value means no user is logged in, and the title falls back to the
        // logged-out string.
        String userDataJson = preferenceUtils.getStringPrefs("KEY_USER_DATA");

        if (userDataJson.isEmpty()) {
            search_your_recent_title.setText(getResources().getString(R.string.search_recent_title_logout));
        } else {
            String userName = getUserInfo(userDataJson);
            search_your_recent_title.setText(userName + getResources().getString(R.string.search_recent_title_login));
        }
    }

    public String getUserInfo(String userDataJson) {

        // Gson maps the stored JSON onto UserData and only the name field is read; a null name is
        // shown as the text "null".
        String userName = new Gson().fromJson(userDataJson, UserData.class).name;

        return userName;
    }

    /**************************** RECENT_KEYWORD *****************************/
    public ArrayList<String> getSearchRecentKeyword() {
        Logger.i("dev01 : SearchFrag, getSearchRecentKeyword(), run, ");
        ArrayList<String> arrayList;
        // Preferences are the only store for recent keywords; this method and
        // setSearchRecentKeyword are the fragment's only two paths to them.
        arrayList = preferenceUtils.getSearchRecentArray();
        return arrayList;
    }

    public void setSearchRecentKeyword(String item) {
        preferenceUtils.setSearchRecentArray(item);
    }

    public void checkSearchRecentKeyword(ArrayList<String> item) {
        Logger.i("dev01 : SearchFrag, checkSearchRecentKeyword(), run, ");
        if (item.isEmpty()) {
            Logger.i("dev01 : SearchFrag, checkSearchRecentKeyword(), list is empty");
            search_group_recent.setVisibility(View.GONE);
        } else {
            search_group_recent.setVisibility(View.VISIBLE);
            setUserName();
        }
    }

    public void searchRecentRefresh() {
        // Copies the stored list so the adapter keeps its own list object, then updates visibility
        // and the title before rebinding.
        searchRecentKeywordItems = new ArrayList<>(getSearchRecentKeyword());
        checkSearchRecentKeyword(searchRecentKeywordItems);
        searchRecentRecyclerViewAdapter.setDataList(searchRecentKeywordItems);

        // Scrolls to the last index; for an empty list that index is -1.
        searchRecentRecyclerView.scrollToPosition(searchRecentKeywordItems.size() - 1);
    }

    /**************************** DATE *****************************/
    public String getDate() {
        String date = "";
        try {
            Logger.i("dev01 : SearchFrag, getDate(), run");
            Date d = new Date();
            // The minutes are written as a fixed 00, so at 14:37 the time reads 14:00. If
            // formatting throws, the method returns "".
            date = new SimpleDateFormat("yyyy.MM.dd HH:00 기준").format(d);
        } catch (Exception e) {
            Logger.i("dev01 : SearchFrag, getDate(), Exception = " + e);
        }
        return date;
    }

    /************************** CALL API ITEM **************************/
    // 00. searchAutoComplete_manager -- callSearchAutoCompleteAPI()
    // 01. popularKeyword_manager -- callSearchPopularKeywordAPI()
    // 02. recommendKeyword_manager -- callRecommendKeywordAPI()
    // 03. BP_FM_013API -- callBPFM013API()
    // Resource status codes: 90 = success, 92 = error

    /** 00. searchAutoComplete_manager API CALL : SearchFrag.java **/
    public void callSearchAutoCompleteAPI(String keyword) {
        Logger.d("dev01 : SearchFrag, callSearchAutoCompleteAPI, run, inputText = " + keyword);

        // Sends the request and handles the reply; status codes other than the two handled values
        // are ignored.
        mainViewModel.searchAutoComplete(keyword).observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case 90:
                    Logger.i("dev01 : callSearchAutoCompleteAPI(), run, result ?? SUCCESS, inputText = " + keyword);

                    // The stale-reply guard: results are applied only while the field still holds
                    // exactly the keyword that was sent.
                    if (result.data != null && keyword.equals(bottomsheet_input_text.getText().toString())) {
                        searchAutoCompleteNewResponse = result.data;
                        setSearchAutoCompleteData(searchAutoCompleteNewResponse);
                    }
                    break;
                case 92:
                    Logger.i("dev01 : callSearchAutoCompleteAPI(), run, result ?? ERROR = " + result.errorType + ", ERROR MESSAGE = " + result.message);
                    break;
            }
        });
    }

    /** 00. searchAutoComplete_manager API return setter : SearchFrag.java **/
    public void setSearchAutoCompleteData(SearchAutoCompleteResponse response) {

        // clear array
        searchResultPlanList.clear();
        // All three lists are cleared first, because the adapter and the previous category and
        // plan rows still point at them.
        searchResultCategoryList.clear();
        searchResultList.clear();

        // If all four result lists are empty, home mode returns. The adapter is still given the
        // now-empty list below.
        if (response.data.result_category.isEmpty() && response.data.result_brand.isEmpty() && response.data.result_keyword.isEmpty() && response.data.result_plan.isEmpty()) {
            changeViewMode(VIEW_SEARCH_HOME);
        } else {
            changeViewMode(VIEW_SEARCH_RESULT);
        }

        // STEP 1. BRAND
        int brandSize = response.data.result_brand.size();
        // At most 3 brand rows, one per brand; the brand copy also carries the image URL, which
        // the other kinds omit.
        int brandLength = Math.min(brandSize, 3);
        if (brandLength > 0) {

            for (int i = 0; i < brandLength; i++) {
                Logger.d("dev01 : ------------------------- " + "appImgUrl = " + response.data.result_brand.get(i).appImgUrl);

                // The last argument tags the row kind. The result adapter's getItemViewType reads
                // this number to choose a layout and holder.
                searchResultList.add(new SearchResultDTO(
                        new SearchAutoCompleteResponse.SearchAutoCompleteDTO(response.data.result_brand.get(i).hKeyword, response.data.result_brand.get(i).keyword, response.data.result_brand.get(i).value, response.data.result_brand.get(i).appUrl, response.data.result_brand.get(i).count, response.data.result_brand.get(i).appImgUrl),
                        new SearchAutoCompleteResponse.SearchAutoCompleteDTO(),
                        new ArrayList<>(),
                        new ArrayList<>(),
                        66669999));
            }
        }

        // STEP 2. KEYWORD
        for (SearchAutoCompleteResponse.SearchAutoCompleteDTO dto : response.data.result_keyword) {
            // Every keyword becomes its own row, with no cap, placed right after the brands.
            searchResultList.add(new SearchResultDTO(
                    new SearchAutoCompleteResponse.SearchAutoCompleteDTO(),
                    new SearchAutoCompleteResponse.SearchAutoCompleteDTO(dto.hKeyword, dto.keyword, dto.value, dto.appUrl, dto.count),
                    new ArrayList<>(),
                    new ArrayList<>(),
                    88889999));
        }

        // STEP 3. CATEGORY
        int categorySize = response.data.result_category.size();
        // Up to 2 categories are gathered into one shared row; the holder handles only sizes 1 and
        // 2.
        int categoryLength = Math.min(categorySize, 2);
        if (response.data.result_category.size() > 0) {

            for (int i = 0; i < categoryLength; i++) {
                searchResultCategoryList.add(
                        new SearchAutoCompleteResponse.SearchAutoCompleteDTO(response.data.result_category.get(i).hKeyword, response.data.result_category.get(i).keyword, response.data.result_category.get(i).value, response.data.result_category.get(i).appUrl, response.data.result_category.get(i).count)
                );
            }
            searchResultList.add(new SearchResultDTO(
                    new SearchAutoCompleteResponse.SearchAutoCompleteDTO(),
                    new SearchAutoCompleteResponse.SearchAutoCompleteDTO(),
                    searchResultCategoryList,
                    new ArrayList<>(),
                    77779999));
        }

        // STEP 4. PLAN
        int planSize = response.data.result_plan.size();
        // Plans follow the category pattern: up to 2 entries, packed into one row that comes last.
        int planLength = Math.min(planSize, 2);
        if (response.data.result_plan.size() > 0) {
            for (int i = 0; i < planLength; i++) {
                searchResultPlanList.add(
                        new SearchAutoCompleteResponse.SearchAutoCompleteDTO(response.data.result_plan.get(i).hKeyword, response.data.result_plan.get(i).keyword, response.data.result_plan.get(i).value, response.data.result_plan.get(i).appUrl, response.data.result_plan.get(i).count)
                );
            }
            searchResultList.add(new SearchResultDTO(
                    new SearchAutoCompleteResponse.SearchAutoCompleteDTO(),
                    new SearchAutoCompleteResponse.SearchAutoCompleteDTO(),
                    new ArrayList<>(),
                    searchResultPlanList,
                    99999999));
        }


        // Rows come in the order brands, keywords, category, plan. For example, 5 brands, 4
        // keywords, 3 categories and no plans give 3 + 4 + 1 = 8 rows.
        searchResultRecyclerViewAdapter.setDataList(searchResultList);
    }

    /** 01. popularKeyword_manager API CALL : SearchFrag.java **/
    public void callSearchPopularKeywordAPI() {
        // A null body or null list, or the error status, hides the whole popular group.
        mainViewModel.popularKeyword().observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case 90:
                    Logger.i("dev01 : SearchFrag, call popularKeywordAPI, SUCCESS");

                    if (result.data != null && result.data.popularDTOList != null) {
                        popularKeywordResponse = result.data;
                        setSearchPopularKeywordData(popularKeywordResponse);
                    } else {
                        search_group_popular.setVisibility(View.GONE);
                    }
                    break;
                case 92:
                    Logger.i("dev01 : ERROR = " + result.message + ", TYPE =" + result.errorType);
                    search_group_popular.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /** 01. popularKeyword_manager API return setter : SearchFrag.java **/
    public void setSearchPopularKeywordData(PopularKeywordResponse response) {

        try {
            // Reformats the server's build time for the label. If parsing fails, the hour-based
            // text from getDate stays.
            String date = (new SimpleDateFormat("yyyy.MM.dd HH:mm 기준").format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS").parse(response.MakeTime)));
            bottomsheet_popular_tv_date.setText(date);
        } catch (Exception e) {
            Logger.i("dev01 : SearchFrag, setSearchPopularKeywordData(), Exception = " + e);
        }

        // Copies only the keyword and rank id of each entry.
        for (PopularKeywordResponse.PopularDTO dto : response.popularDTOList) {
            searchPopularItems.add(new PopularKeywordResponse.PopularDTO(dto.keyword, dto.id));
        }

        // Pads with blank entries to reach 10, because the reorder reads fixed indexes 0 to 9. For
        // example, 7 real entries get 3 blanks with id 0, which onBind shows without a rank
        // number.
        while (searchPopularItems.size() < 10) {
            searchPopularItems.add(new PopularKeywordResponse.PopularDTO(""));
        }

        searchPopularKeywordRecyclerViewAdapter.setDataList(sortSearchPopularKeywordData(searchPopularItems));
    }

    // Interleaves ranks 1-5 and 6-10 for the two-column grid
    public ArrayList<PopularKeywordResponse.PopularDTO> sortSearchPopularKeywordData(ArrayList<PopularKeywordResponse.PopularDTO> items) {
        // The grid fills row by row, so row 1 gets items 0 and 5, row 2 gets 1 and 6, and so on.
        // Entries after index 9 are left out.
        ArrayList<PopularKeywordResponse.PopularDTO> in = items;
        ArrayList<PopularKeywordResponse.PopularDTO> out = new ArrayList<>();

        out.add(in.get(0));
        out.add(in.get(5));
        out.add(in.get(1));
        out.add(in.get(6));
        out.add(in.get(2));
        out.add(in.get(7));
        out.add(in.get(3));
        out.add(in.get(8));
        out.add(in.get(4));
        out.add(in.get(9));

        return out;
    }


    /** 02. recommendKeyword_manager API CALL : SearchFrag.java **/
    public void callRecommendKeywordAPI() {

        Logger.i("dev01 : SearchFrag, callRecommendKeywordAPI(), run");

        // Requests the recommend corner; a null body or the error status hides the recommend
        // group.
        mainViewModel.templateByCornerCd("BM_FM_009").observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case 90:
                    Logger.i("dev01 : SearchFrag, callRecommendKeywordAPI(), SUCCESS");

                    if (result.data != null) {
                        recommendKeywordResponse = result.data;
                        setRecommendKeywordData(recommendKeywordResponse);
                    } else {
                        search_group_recommend.setVisibility(View.GONE);
                    }
                    break;
                case 92:
                    Logger.i("dev01 : ERROR = " + result.message + ", TYPE =" + result.errorType);
                    search_group_recommend.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /** 02. recommendKeyword_manager API return setter : SearchFrag.java **/
    public void setRecommendKeywordData(TemplateByCornerCdResponse response) {

        // recommendKeyword
        recommend_tv_title.setText(getResources().getString(R.string.search_recommend_title));

        try {
            // Only the first detail list of the first corner is used. Any missing level throws,
            // and the catch hides the group.
            if (response.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList.size() > 0) {
                for (TemplateByCornerCdDetailListDTO dto : response.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList) {
                    // Keeps only the first 8 entries; later entries are skipped, not stored.
                    if (RecommendDummyItems.size() < 8) {
                        RecommendDummyItems.add(new TemplateByCornerCdDetailListDTO(dto.textCont, dto.connUrl, dto.imageUrl));
                    }
                }
                searchRecommendRecyclerViewAdapter.setDataList(RecommendDummyItems);
            } else {
                Logger.i("dev01 : SearchFrag, setRecommendKeywordData(), No item → gone");
                search_group_recommend.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.i("dev01 : SearchFrag, setRecommendKeywordData(), body, Exception = " + e);
            search_group_recommend.setVisibility(View.GONE);
        }
    }

    /** 03. BP_FM_013API CALL : SearchFrag.java **/
    public void callBP_FM_013API() {

        Logger.i("dev01 : SearchFrag, callBPFM013API(), run");

        // Requests the hint corner. On error or a null body the hint and bp_fm_013_response stay
        // as they are.
        mainViewModel.templateByCornerCd("BP_FM_013" /*HINT*/).observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case 90:
                    Logger.i("dev01 : SearchFrag, callBPFM013API(), SUCCESS");

                    if (result.data != null) {
                        bp_fm_013_response = result.data;
                        setBP_FM_013(bp_fm_013_response);
                    }
                    break;
                case 92:
                    Logger.i("dev01 : callBPFM013API(), ERROR = " + result.message + ", TYPE =" + result.errorType);
                    break;
            }
        });
    }

    /** 03. BP_FM_013API return setter : SearchFrag.java **/
    public void setBP_FM_013(TemplateByCornerCdResponse response) {
        try {
            // The first detail's text becomes the hint only when it is not blank; otherwise the
            // field's existing hint stays, and runSearch compares against that.
            String tmp = response.data.get(0).cornerList.get(0).cornerGroupList.get(0).cornerContentList.get(0).detailList.get(0).textCont;
            if(tmp != null && !checkKeywordIsNull(tmp)){
                bottomsheet_input_text.setHint(tmp);
            }

        } catch (Exception e) {
            Logger.i("dev01 : SearchFrag, setBP_FM_013(), Exception e = " + e);
        }
    }


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Changes the dialog made by the base class: a transparent window background, no title,
        // and sizing after the dialog is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Sizing runs in the show listener, when the material sheet container is already in the
        // dialog.
        dialog.setOnShowListener(dialogInterface -> {
            BottomSheetDialog d = (BottomSheetDialog) dialogInterface;
            setupRatio(d);
        });
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    private void setupRatio(BottomSheetDialog bottomSheetDialog) {
        // design_bottom_sheet is the material library's container that BottomSheetBehavior is
        // attached to.
        FrameLayout bottomSheet = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);

        BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);

        // View.setOnScrollChangeListener exists only from API 23, so older devices keep the
        // keyboard open while scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            scrollView.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (scrollY != oldScrollY) {
                    try {
                        // Any vertical scroll hides the keyboard and drops focus. An early null
                        // manager throws here and is only logged.
                        inputMethodManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                        bottomsheet_input_text.clearFocus();
                    } catch (Exception e) {
                        Logger.i("SearchFrag, nestedScrollView exception = " + e);
                    }
                }
            });
        }

        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {

                    case BottomSheetBehavior.STATE_EXPANDED: {
                        // Turns hiding back off whenever the sheet settles open, so only the
                        // handle touch can enable it again.
                        behavior.setHideable(false);
                        break;
                    }

                    case BottomSheetBehavior.STATE_HIDDEN: {
                        // Reaching the hidden state closes the fragment too, so the sheet view and
                        // the fragment do not outlive each other.
                        dismiss();
                        break;
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

        });

        // Only a drag started on the handle may hide the sheet
        dialog_search_handle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Hiding is allowed only for a gesture that starts with a press on the
                        // handle.
                        behavior.setHideable(true);
                }
                // Returning true consumes every touch event on the handle view.
                return true;
            }
        });


        ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
        // Sets the container's height to 95% of the display height.
        layoutParams.height = getBottomSheetDialogDefaultHeight();

        // The peek height equals the full height, so the collapsed and expanded states are the
        // same height.
        behavior.setPeekHeight(getBottomSheetDialogDefaultHeight());

        behavior.setHideable(false);
        // Opens expanded with hiding off, so the first swipe away from the handle cannot dismiss
        // the sheet.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private int getBottomSheetDialogDefaultHeight() {
        // Multiplies first to keep integer precision: a 2001 px display gives 2001 * 95 / 100 =
        // 1900 px.
        return getWindowHeight() * 95 / 100;
    }

    private int getWindowHeight() {
        // Display height in pixels
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The context must be an Activity for the cast above; the height comes from the default
        // display's metrics.
        int height = displayMetrics.heightPixels;
        return height;
    }


    /*********************** VIEW HOLDER *************************/
    /*********************** POPULAR KEYWORD : SCROLLVIEW > SEARCH_POPULAR > SEARCH_POPULAR_KEYWORD *************************/
    // SEARCH_POPULAR_KEYWORD_RECYCLER_VIEW_ADAPTER : SEARCH_POPULAR_KEYWORD > SEARCH_POPULAR_KEYWORD_HOLDER
    class SearchPopularKeywordRecyclerViewAdapter extends RecyclerView.Adapter<SearchPopularKeywordHolder> {
        /**
         * Null until setDataList runs; onCreateView sets it before the first layout pass that
         * calls getItemCount.
         */
        private ArrayList<PopularKeywordResponse.PopularDTO> items;

        @NonNull
        @Override
        public SearchPopularKeywordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_popular, parent, false);
            return new SearchPopularKeywordHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchPopularKeywordHolder holder, int position) {
            holder.onBind(items.get(position));

            holder.item_popular_tv_rank_layout.setOnClickListener(v -> {
                // Searches for the keyword text shown in the row, saves it to recents, refreshes
                // the list and closes the sheet.
                String k = holder.item_popular_tv_rank_name.getText().toString();
                Logger.d("dev01 : SearchFrag, popularOnClick, keyword = " + k);
                moveSearchResult(BoriBoriApp.URL_SEARCH + k);
                setSearchRecentKeyword(k);
                searchRecentRefresh();
                DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "ranking", "", "", preferenceUtils);

                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setDataList(ArrayList<PopularKeywordResponse.PopularDTO> dataList) {
            this.items = dataList;
            notifyDataSetChanged();
        }
    }

    // SEARCH_POPULAR_KEYWORD_HOLDER
    class SearchPopularKeywordHolder extends RecyclerView.ViewHolder {
        TextView item_popular_tv_rank;
        TextView item_popular_tv_rank_name;
        ConstraintLayout item_popular_tv_rank_layout;

        public SearchPopularKeywordHolder(View itemView) {
            super(itemView);
            item_popular_tv_rank = itemView.findViewById(R.id.item_popular_tv_rank);
            item_popular_tv_rank_name = itemView.findViewById(R.id.item_popular_tv_rank_name);
            item_popular_tv_rank_layout = itemView.findViewById(R.id.item_popular_tv_rank_layout);
        }

        void onBind(PopularKeywordResponse.PopularDTO item) {
            item_popular_tv_rank_name.setText(item.keyword);
            // Padded rows have id 0, so their rank text is not set.
            if (item.id != 0) {
                item_popular_tv_rank.setText(String.valueOf(item.id));
            }
        }
    }
    /************************* RECENT KEYWORD : SCROLLVIEW > SEARCH_RECENT > SEARCH_RECENT_KEYWORD ****************************/
    // SEARCH_RECENT_RECYCLER_VIEW_ADAPTER : SEARCH_RECENT_KEYWORD -> SEARCH_RECENT_HOLDER

    // DELETE_BTN : USER_CLICK : SEARCH_RECENT_HOLDER -> onClick(DELETE_CLICK) : SharedPreference
    // TEXT_ITEM : USER_CLICK : SEARCH_RECENT_HOLDER -> onClick(KEYWORD_SEARCH)
    class SearchRecentRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecentHolder> {

        private ArrayList<String> items;

        @Override
        public int getItemViewType(int position){

            // Each position gets its own view type, so a holder is reused only for the same
            // position.
            return position;
        }

        @NonNull
        @Override
        public SearchRecentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recent, parent, false);
            return new SearchRecentHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchRecentHolder holder, int position) {
            holder.onBind(items.get(position));

            holder.item_search_recent_delete.setOnClickListener(v -> {
                Logger.d("dev01 : SearchFrag, item_search_recent_delete Click text? = " + holder.item_recent_item.getText());
                // Deletes by the displayed text, so every stored copy that matches that text is
                // what removeSearchRecentKeyword receives.
                preferenceUtils.removeSearchRecentKeyword(holder.item_recent_item.getText().toString());
                searchRecentRefresh();
                DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "delete", "", "", preferenceUtils);
            });

            holder.item_recent_item.setOnClickListener(v -> {
                // A recent tap searches again and saves the keyword again through
                // setSearchRecentKeyword before closing.
                moveSearchResult(BoriBoriApp.URL_SEARCH + holder.item_recent_item.getText().toString());
                setSearchRecentKeyword(holder.item_recent_item.getText().toString());
                searchRecentRefresh();
                dismiss();

                DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "recent", "", "", preferenceUtils);
            });
        }

        public void setDataList(ArrayList<String> dataList) {
            this.items = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // SEARCH_RECENT_KEYWORD_HOLDER
    class SearchRecentHolder extends RecyclerView.ViewHolder {
        TextView item_recent_item;
        ImageView item_search_recent_delete;

        public SearchRecentHolder(View itemView) {
            super(itemView);
            item_recent_item = itemView.findViewById(R.id.item_search_recent_item);
            item_search_recent_delete = itemView.findViewById(R.id.item_search_recent_delete);
        }

        void onBind(String item) {
            item_recent_item.setText(item);
        }
    }
    /************************* RECOMMEND KEYWORD : SCROLLVIEW > SEARCH_RECOMMEND > SEARCH_RECOMMEND_KEYWORD ***************************/
    // SEARCH_RECOMMEND_RECYCLER_VIEW_ADAPTER : SEARCH_RECOMMEND_KEYWORD -> SEARCH_RECOMMEND_KEYWORD_HOLDER
    // SEARCHKEYWORD : USER_CLICK : SEARCH_RECOMMEND_KEYWORD_HOLDER -> onClick(SEARCH_RESULT)
    class SearchRecommendRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecommendHolder> {
        /**
         * Starts as an empty list so getItemCount works before the recommend response arrives.
         */
        private ArrayList<TemplateByCornerCdDetailListDTO> items = new ArrayList<>();

        @NonNull
        @Override
        public SearchRecommendHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_recommend, parent, false);
            return new SearchRecommendHolder(view);
        }

        @Override
        public void onBindViewHolder(SearchRecommendHolder holder, int position) {
            holder.onBind(items.get(position));

            holder.item_search_recommend_layout.setOnClickListener(v -> {
                // Opens the entry's own link rather than a keyword search, and does not save
                // anything to recents.
                Logger.d("dev01 : SearchFrag, onCLick, url ? = " + items.get(position).connUrl);
                moveSearchResult(items.get(position).connUrl);
                DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "recommend", "", "", preferenceUtils);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public void setDataList(ArrayList<TemplateByCornerCdDetailListDTO> dataList) {
            this.items = dataList;
            notifyDataSetChanged();
        }
    }

    // SEARCH_RECOMMEND_KEYWORD_HOLDER
    class SearchRecommendHolder extends RecyclerView.ViewHolder {
        ConstraintLayout item_search_recommend_layout;
        TextView item_search_recommend_keyword;
        ImageView item_search_recommend_image;

        public SearchRecommendHolder(View itemView) {
            super(itemView);
            item_search_recommend_layout = itemView.findViewById(R.id.item_search_recommend_layout);
            item_search_recommend_keyword = itemView.findViewById(R.id.item_search_recommend_keyword);
            item_search_recommend_image = itemView.findViewById(R.id.item_search_recommend_image);
        }

        void onBind(TemplateByCornerCdDetailListDTO item) {
            item_search_recommend_keyword.setText(item.textCont);
            // Loads the entry's image URL into the row through the shared Utils image helper.
            Utils.setImageURL(getContext(), item_search_recommend_image, item.imageUrl, true);
        }
    }

    /**
     * Adds a fixed 20 px gap to the right of every recent chip; no other offsets are set.
     */
    class myRecentDecoration extends RecyclerView.ItemDecoration {
        // 아이템간 간격 입히는 메소드
        private int padding = 20;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.right = padding;
        }
    }

    /*********************** SEARCH RESULT SCROLLVIEW : SCROLLVIEW > SEARCH_RESULT > SEARCH_RESULT_KEYWORD *************************/
    // SEARCH_KEYWORD_RECYCLER_VIEW_ADAPTER : SEARCH_RESULT_LIST -> SEARCH_RESULT_KEYWORD_HOLDER
    // EDITTEXT_KEYWORD : KEYBOARD_UP -> TEXT_CHANGED -> SEARCH_KEYWORD -> onBind()
    class SearchResultRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced by the fragment's searchResultList in onCreateView, after which both names
         * refer to the same list.
         */
        private ArrayList<SearchResultDTO> items = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            // Returns the row's tag when it is one of the three special codes; any other tag falls
            // back to the keyword type.
            if(items.get(position).viewType == 66669999){
                return 66669999;
            }else if (items.get(position).viewType == 77779999){
                return 77779999;
            }else if (items.get(position).viewType == 99999999){
                return 99999999;
            }else
            return 88889999;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            // Category and plan rows share one layout but use different holders, which set
            // different titles and log labels.
            if (viewType == 66669999) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_brand, parent, false);
                return new SearchResultBrandHolder(view);
            }else if (viewType == 77779999){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_category, parent, false);
                return new SearchResultCategoryHolder(view);
            }else if (viewType == 99999999){
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_category, parent, false);
                return new SearchResultPlanHolder(view);
            }else {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_auto_complete, parent, false);
                return new SearchResultKeywordHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // Each holder type reads only its own field of the row; the other fields hold the
            // empty placeholders made in setSearchAutoCompleteData.
            if (holder instanceof SearchResultBrandHolder) {
                ((SearchResultBrandHolder) holder).onBind(items.get(position).searchResultBrand, position);
            }else if (holder instanceof SearchResultCategoryHolder){
                ((SearchResultCategoryHolder) holder).onBind(items.get(position).searchResultCategory);
            }else if (holder instanceof SearchResultKeywordHolder) {
                ((SearchResultKeywordHolder) holder).onBind(items.get(position).searchResultKeyword);
            }else if(holder instanceof SearchResultPlanHolder){
                ((SearchResultPlanHolder) holder).onBind(items.get(position).searchResultPlan);
            }
        }

        public void setDataList(ArrayList<SearchResultDTO> dataList) {
            this.items = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    // SEARCH_RESULT_KEYWORD_HOLDER
    class SearchResultKeywordHolder extends RecyclerView.ViewHolder {
        TextView item_search_result_auto_complete;
        ConstraintLayout item_search_result_autocomplete_layout;

        public SearchResultKeywordHolder(View itemView) {
            super(itemView);

            item_search_result_auto_complete = itemView.findViewById(R.id.item_search_result_auto_complete_tv);

            item_search_result_autocomplete_layout = itemView.findViewById(R.id.item_search_result_autocomplete_layout);
        }

        void onBind(SearchAutoCompleteResponse.SearchAutoCompleteDTO item) {
            // Highlighting uses the field's text at bind time, so rows bound later match the
            // newest input.
            String keyword = bottomsheet_input_text.getText().toString();
            item_search_result_auto_complete.setText(Utils.autoCompleteTextHighlighting(item.keyword,keyword, AUTO_COMPLETE_HIGHLIGHTING_COLOR));

            // SEARCH_AUTO_COMPLETE_KEYWORD : onClick(KEYWORD_SEARCH) : SearchRecentKeyword + ListView + Move + Close
            item_search_result_autocomplete_layout.setOnClickListener(v -> {
                try {
                    String keyword1 = item.keyword;
                    Logger.d("dev01 : SearchFrag, Keyword onClick ?= " + keyword1);
                    // A suggestion is saved to recents and searched as a keyword, the same as
                    // typing it and pressing Enter.
                    setSearchRecentKeyword(keyword1);
                    searchRecentRefresh();
                    search_group_recent.setVisibility(View.GONE);
                    moveSearchResult(BoriBoriApp.URL_SEARCH + keyword1);
                    DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "auto", "", "", preferenceUtils);

                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("SearchResultKeywordHolder click Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }

            });
        }
    }

    class SearchResultBrandHolder extends RecyclerView.ViewHolder {

        ConstraintLayout item_search_result_brand_layout;
        TextView item_search_result_brand_name;
        CircleImageView item_search_result_brand_iv;

        public SearchResultBrandHolder(View itemView) {
            super(itemView);

            item_search_result_brand_layout = itemView.findViewById(R.id.item_search_result_brand_layout);
            item_search_result_brand_name = itemView.findViewById(R.id.item_search_result_brand_name);
            item_search_result_brand_iv = itemView.findViewById(R.id.item_search_result_brand_iv);
        }

        void onBind(SearchAutoCompleteResponse.SearchAutoCompleteDTO item, int position) {
            String keyword = bottomsheet_input_text.getText().toString();
            // The brand name is highlighted against the current input, and the brand logo comes
            // from appImgUrl.
            item_search_result_brand_name.setText(Utils.autoCompleteTextHighlighting(item.keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));
            Utils.setImageURL(getContext(), item_search_result_brand_iv, item.appImgUrl, true);

            item_search_result_brand_layout.setOnClickListener(v -> {
                try {
                    String url = item.appUrl;
                    Logger.d("dev01 : SearchFrag, Brand onClick ?= " + url);
                    moveSearchResult(url);
                    // Brand rows always come first, so the adapter position gives the labels
                    // brand1 to brand3.
                    DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "brand" + (position + 1), "", "", preferenceUtils);

                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("SearchResultBrandHolder click Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        }
    }

    class SearchResultCategoryHolder extends RecyclerView.ViewHolder {

        TextView item_search_resul_category_tv_title;
        TextView item_search_result_category_tv_item_1;
        TextView item_search_result_category_tv_item_2;
        Group item_group_2;

        public SearchResultCategoryHolder(View itemView) {
            super(itemView);

            item_search_result_category_tv_item_1 = itemView.findViewById(R.id.item_search_result_category_tv_item_1);
            item_search_result_category_tv_item_2 = itemView.findViewById(R.id.item_search_result_category_tv_item_2);
            item_search_resul_category_tv_title = itemView.findViewById(R.id.item_search_result_category_tv_title);

            item_group_2 = itemView.findViewById(R.id.item_search_result_category_group_item_2);
        }

        void onBind(ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> item) {

            item_search_resul_category_tv_title.setText(getResources().getString(R.string.search_result_title_category));

            String keyword = bottomsheet_input_text.getText().toString();

            // Only sizes 1 and 2 are handled. setSearchAutoCompleteData never builds this row
            // empty or with more than 2 entries.
            switch (item.size()) {
                case 1:
                    item_search_result_category_tv_item_1.setText(Utils.autoCompleteTextHighlighting(item.get(0).keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));

                    item_search_result_category_tv_item_1.setOnClickListener(v -> {
                        try {
                            moveSearchResult(item.get(0).appUrl);
                            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "category1", "", "", preferenceUtils);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("SearchResultCategoryHolder click Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
                    // A single category hides the second slot's group.
                    item_group_2.setVisibility(View.GONE);
                    break;

                case 2:
                    // The second slot is shown again, since a recycled holder may still have it
                    // hidden from a one-item bind.
                    item_group_2.setVisibility(View.VISIBLE);
                    item_search_result_category_tv_item_1.setText(Utils.autoCompleteTextHighlighting(item.get(0).keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));

                    item_search_result_category_tv_item_1.setOnClickListener(v -> {
                        try {
                            moveSearchResult(item.get(0).appUrl);
                            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "category1", "", "", preferenceUtils);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("SearchResultCategoryHolder click Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });

                    item_search_result_category_tv_item_2.setText(Utils.autoCompleteTextHighlighting(item.get(1).keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));
                    item_search_result_category_tv_item_2.setOnClickListener(v -> {
                        try {
                            moveSearchResult(item.get(1).appUrl);
                            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "category2", "", "", preferenceUtils);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("SearchResultCategoryHolder click Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    class SearchResultPlanHolder extends RecyclerView.ViewHolder {

        TextView item_search_resul_category_tv_title;
        TextView item_search_result_category_tv_item_1;
        TextView item_search_result_category_tv_item_2;
        Group item_group_2;

        public SearchResultPlanHolder(View itemView) {
            super(itemView);

            item_search_result_category_tv_item_1 = itemView.findViewById(R.id.item_search_result_category_tv_item_1);
            item_search_result_category_tv_item_2 = itemView.findViewById(R.id.item_search_result_category_tv_item_2);
            item_search_resul_category_tv_title = itemView.findViewById(R.id.item_search_result_category_tv_title);

            item_group_2 = itemView.findViewById(R.id.item_search_result_category_group_item_2);
        }

        void onBind(ArrayList<SearchAutoCompleteResponse.SearchAutoCompleteDTO> item) {

            // Same layout as the category row, with the plan title and the theme1 and theme2 log
            // labels.
            item_search_resul_category_tv_title.setText(getResources().getString(R.string.search_result_plan));

            String keyword = bottomsheet_input_text.getText().toString();

            switch (item.size()) {
                case 1:
                    item_search_result_category_tv_item_1.setText(Utils.autoCompleteTextHighlighting(item.get(0).keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));

                    item_search_result_category_tv_item_1.setOnClickListener(v -> {
                        try {
                            moveSearchResult(item.get(0).appUrl);
                            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "theme1", "", "", preferenceUtils);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("SearchResultKeywordHolder click Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
                    item_group_2.setVisibility(View.GONE);
                    break;

                case 2:
                    item_group_2.setVisibility(View.VISIBLE);
                    item_search_result_category_tv_item_1.setText(Utils.autoCompleteTextHighlighting(item.get(0).keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));

                    item_search_result_category_tv_item_1.setOnClickListener(v -> {
                        try {
                            moveSearchResult(item.get(0).appUrl);
                            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "theme1", "", "", preferenceUtils);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("SearchResultKeywordHolder click Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });

                    item_search_result_category_tv_item_2.setText(Utils.autoCompleteTextHighlighting(item.get(1).keyword,keyword,AUTO_COMPLETE_HIGHLIGHTING_COLOR));
                    item_search_result_category_tv_item_2.setOnClickListener(v -> {
                        try {
                            moveSearchResult(item.get(1).appUrl);
                            DataStoryUtils.loggingDataStory(getContext(), "BRMSEHD", "searchhead", "keyword", "theme2", "", "", preferenceUtils);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                            FirebaseCrashlytics.getInstance().log("SearchResultKeywordHolder click Exception");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    // Draws a divider under the last visible auto-complete keyword row
    class SearchResultDecoration extends RecyclerView.ItemDecoration{
        /**
         * Added to the divider's top to get the bottom edge of the rectangle that onDrawOver
         * draws.
         */
        float mHeight;
        Paint mPaint;

        public SearchResultDecoration(float height){
            super();
            mPaint = new Paint();
            mHeight = height;
            // The paint colour is read once from the color_divider resource.
            mPaint.setColor(getResources().getColor(R.color.color_divider));
        }

        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }

        @Override
        public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.onDrawOver(c, parent, state);

            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            // position is the child index of the first visible keyword row, and count is the
            // number of visible keyword rows.
            int position = 0;
            boolean flag = false;
            int count = 0;
            try{
                for (int i = 0; i < childCount; i++){
                    View child = parent.getChildAt(i);
                    int adapterPosition = parent.getChildAdapterPosition(child);

                    int type = parent.getAdapter().getItemViewType(adapterPosition);
                    // The child's adapter position is mapped back to its row kind through the
                    // adapter's getItemViewType.
                    if( type  == 88889999){
                        count ++;
                    }

                    if(type == 88889999 && !flag){
                        position = i;
                        flag = true;
                    }
                }


                // Keyword rows sit next to each other, so the first index plus the count minus 1
                // is the last one. For example, brand, brand, kw, kw, kw gives 2 + 3 - 1 = 4. With
                // no keyword row on screen the index is -1, the child is null, and the catch skips
                // drawing.
                View child = parent.getChildAt(position + count -1);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();


                int top = child.getBottom();
                int bottom = (int)(top + mHeight);

                mPaint.setStyle(Paint.Style.STROKE);

                // Converts 10 dp to pixels for the stroke width; a density of 3.0 gives 30 px.
                int px2dp = (int)(10 * getResources().getDisplayMetrics().density);
                mPaint.setStrokeWidth(px2dp);

                c.drawRect(left, top, right, bottom, mPaint);
            }catch (Exception e){
                // Failures while drawing are logged, and that frame gets no divider.
                Logger.e("dev01 : ------------------ exception = " + e);
            }

        }
    }

}
