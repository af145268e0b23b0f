/*
 * Lets the user type a plan name, fetches matching plans through the activity-scoped
 * MainViewModel, lists them, and opens a chosen plan's path in a web view. Each text change in the
 * search field goes to callPlanSearchAPI. Accepted responses pass through setSearchResultData into
 * the shared planSearchAutoCompleteItems list and the inner adapter, while changeViewMode switches
 * the list and the no-result label. Enter, the search-move icon and row taps all end in
 * Utils.startWebView; the header buttons dismiss, open the search bottom sheet or open the cart.
 * Injection in onAttach must come before onViewCreated, which reads both injected fields, and
 * onResume refreshes the cart badge for logged-in members.
 */
package com.ixrerex.boribori.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.orhanobut.logger.Logger;
import com.ixrerex.boribori.BoriBoriApp;
import com.ixrerex.boribori.R;
import com.ixrerex.boribori.data.api.CartResponse;
import com.ixrerex.boribori.data.api.PlanSearchAutoCompleteResponse;
import com.ixrerex.boribori.data.local.PreferenceHelper;
import com.ixrerex.boribori.data.model.PlanSearchAutoCompleteDTO;
import com.ixrerex.boribori.util.DataStoryUtils;
import com.ixrerex.boribori.util.Utils;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class PlanSearchDialogFragment extends DialogFragment {

    /**
     * Filled in onAttach by AndroidSupportInjection; it is package-private so the members injector
     * in this package can write it directly, which would fail if it were private.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Taken from the activity's ViewModelStore, so this dialog shares the host activity's
     * MainViewModel instance rather than owning one.
     */
    private MainViewModel mainViewModel;
    @Inject
    PreferenceHelper preferenceUtils;

    TextInputEditText editText_planSearch;
    RecyclerView recycler_result;
    ImageView iv_headerBack, iv_headerHome, iv_headerSearch, iv_headerCart;
    TextView tv_headerCartCount;
    TextView tv_search_no_result;
    ImageView iv_searchMove;

    /**
     * The list the adapter holds by reference after the first setData; setSearchResultData clears
     * and refills it in place.
     */
    private ArrayList<PlanSearchAutoCompleteDTO> planSearchAutoCompleteItems;

    /**
     * Last response accepted by callPlanSearchAPI, meaning one whose query still matched the field
     * text when it arrived.
     */
    private PlanSearchAutoCompleteResponse planSearchAutoCompleteResponse;

    private PlanSearchResultAdapter planSearchResultAdapter;

    InputMethodManager inputMethodManager;
    /**
     * Modes for changeViewMode: 0 hides both the list and the label, 1 shows only the list, 2
     * shows the list and the no-result label.
     */
    private final int VIEW_TYPE_NO_INPUT = 0;
    private final int VIEW_TYPE_RESULT = 1;
    private final int VIEW_TYPE_NO_RESULT = 2;


    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Assigns viewModelFactory and preferenceUtils; onAttach runs before onViewCreated, which
        // needs both.
        AndroidSupportInjection.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_plan_search, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mainViewModel = ViewModelProviders.of(requireActivity(), viewModelFactory).get(MainViewModel.class);

        editText_planSearch = (TextInputEditText) view.findViewById(R.id.dialog_plan_search_tv);
        recycler_result = (RecyclerView) view.findViewById(R.id.dialog_plan_search_recycler_result);
        iv_headerBack = (ImageView) view.findViewById(R.id.dialog_plan_search_header_iv_back);
        iv_headerHome = (ImageView) view.findViewById(R.id.dialog_plan_search_header_iv_home);
        iv_headerSearch = (ImageView) view.findViewById(R.id.dialog_plan_search_header_iv_search);
        iv_headerCart = (ImageView) view.findViewById(R.id.dialog_plan_search_header_iv_cart);
        tv_headerCartCount = (TextView) view.findViewById(R.id.dialog_plan_search_header_tv_cart_count);
        tv_search_no_result = (TextView)view.findViewById(R.id.dialog_plan_search_no_result);
        iv_searchMove = (ImageView)view.findViewById(R.id.dialog_plan_seach_ic);

        // Back and home differ only in the logged action name; the analytics call is wrapped, so a
        // logging failure goes to Crashlytics and dismiss() still runs.
        iv_headerBack.setOnClickListener(v -> {
            try {
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "search", "back", "", "", preferenceUtils);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanSearchDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            dismiss();
        });
        iv_headerHome.setOnClickListener(v -> {
            try {
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "search", "home", "", "", preferenceUtils);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanSearchDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            dismiss();
        });
        iv_headerSearch.setOnClickListener(v -> {
            // Opened with an empty initial keyword on the parent's FragmentManager, so the bottom
            // sheet sits beside this dialog, which stays open.
            SearchBottomSheetDialogFragment searchBottomSheetDialogFragment = new SearchBottomSheetDialogFragment("");
            searchBottomSheetDialogFragment.show(getParentFragmentManager(), searchBottomSheetDialogFragment.getTag());
            try {
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "search", "search", "", "", preferenceUtils);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanSearchDialogFragment loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });
        iv_headerCart.setOnClickListener(v -> {
            // The page opens before the log call, so a logging exception cannot stop the cart from
            // opening.
            Utils.startWebView(requireContext(), BoriBoriApp.URL_CART, "BRMPL");
            try {
                DataStoryUtils.loggingDataStory(getContext(), "BRMPL", "plan", "search", "basket", "", "", preferenceUtils);
            }catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("Holder_Plan_Search_Move loggingDataStory Exception");
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        });

        // The adapter starts with its own empty list; the first setData swaps in
        // planSearchAutoCompleteItems.
        planSearchAutoCompleteItems = new ArrayList<>();
        planSearchResultAdapter = new PlanSearchResultAdapter();
        recycler_result.setAdapter(planSearchResultAdapter);
        recycler_result.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        editText_planSearch.addTextChangedListener(new TextWatcher() {
            // inputTextBefore holds the text from just before each edit, so onTextChanged can skip
            // events that leave the text unchanged.
            String inputTextBefore, inputTextOn, inputTextAfter;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                inputTextBefore = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A request is sent only when the text differs from before and has something other
                // than spaces: typing "a" into an empty field sends "a", while typing a space into
                // an empty field sends nothing.
                inputTextOn = s.toString();
                // Every qualifying keystroke starts a new request with its own observer; answers
                // may arrive out of order, so only the one for the current text is shown.
                if (!inputTextOn.equals(inputTextBefore) && !checkKeywordIsNull(inputTextOn)) {
                    callPlanSearchAPI(inputTextOn);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputTextAfter = s.toString();
                String inputText = editText_planSearch.getText().toString();
                // Only a truly empty field resets to the no-input mode. A field of only spaces,
                // such as "  " with length 2, passes checkKeywordIsNull but keeps whatever mode
                // was showing, and onTextChanged sends no request for it.
                if (checkKeywordIsNull(inputText)) {
                    if (inputText.length() <= 0) {
                        changeViewMode(VIEW_TYPE_NO_INPUT);
                    }
                }
            }
        });

        editText_planSearch.setOnKeyListener((v, keyCode, event) -> {

            //keyevent isn't keyDown event
            if (event.getAction() == KeyEvent.ACTION_UP) {
                return false;
            }

            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    Logger.i("devlog : SearchFrag, !! ENTER EVENT !! ");
                    // Index 0 opens the first row shown; startWebViewItemUrl handles the empty
                    // cases.
                    startWebViewItemUrl(0);
                    break;
                case KeyEvent.KEYCODE_NUMPAD_ENTER:
                    Logger.i("devlog : SearchFrag, !! NUM ENTER EVENT !! ");
                    startWebViewItemUrl(0);
                    break;
                default:
                    break;
            }
            // Always false, so the key event is not consumed and the editor still handles it as
            // usual.
            return false;
        });

        iv_searchMove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startWebViewItemUrl(0);
            }
        });

        showKeyboard(editText_planSearch);
    }

    /**
     * Resolves the URL of the row at index type and opens it. Nothing opens when the field is
     * empty, when the list is empty (getAppUrl then returns ""), or when that row's planPath is
     * null or empty. The rows can still be the previous query's, because they change only when a
     * matching response arrives.
     */
    public void startWebViewItemUrl(int type) {
        String itemUrl;
        if (editText_planSearch.getText() != null && editText_planSearch.getText().length() > 0) {
            itemUrl = planSearchResultAdapter.getAppUrl(type);
        } else {
            itemUrl = "";
        }

        if (itemUrl != null && itemUrl.length() > 0) {
            Utils.startWebView(getContext(), itemUrl);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.d("devlog : PlanSearchDialogFrag, onResume()");

        // Runs on every resume, so the badge is read again each time the dialog returns to the
        // foreground; the observer is tied to the view lifecycle and is removed with the view.
        if (Utils.isMemberLogin(preferenceUtils)) {
            Logger.d("devlog : PlanSearchDialogFrag, onResume(), isMemberLogin = true");
            mainViewModel.getCarts().observe(getViewLifecycleOwner(), resource -> {
                switch (resource.status) {
                    case 90:
                        try {
                            // The log reads count before the null check below, so a missing body
                            // throws here; the outer catch reports it to Crashlytics instead of
                            // letting it crash.
                            Logger.i("devlog : PlanSearchDialogFrag, onResume(), getCarts() api call SUCCESS, count = " + resource.data.data.count);
                            if (resource.data != null && resource.data.data != null) {
                                try {

                                    // Badge rules: 0 hides it, counts up to 99 show the number (7
                                    // shows "7"), and anything larger shows "99+" (150 shows
                                    // "99+").
                                    if (resource.data.data.count == 0) {
                                        tv_headerCartCount.setVisibility(View.GONE);
                                    } else {
                                        tv_headerCartCount.setVisibility(View.VISIBLE);
                                        if (resource.data.data.count > 99) {
                                            tv_headerCartCount.setText("99+");
                                        } else {
                                            tv_headerCartCount.setText(String.valueOf(resource.data.data.count));
                                        }
                                    }
                                } catch (Exception e) {
                                    FirebaseCrashlytics.getInstance().log("PlanFrag, getCarts count object null");
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                }
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log("PlanFrag, getCarts data object null");
                            FirebaseCrashlytics.getInstance().recordException(e);
                        }
                        break;

                    // Errors are only logged, and the badge keeps its previous state.
                    case 92:
                        Logger.i("devlog : PlanSearchDialogFrag, onResume(), getCarts() api call ERROR = " + resource.message);
                        break;
                }
            });
        } else {
            Logger.d("devlog : PlanSearchDialogFrag, onResume(), isMemberLogin = false");
            // Logged-out users see no badge, even if one was shown before.
            tv_headerCartCount.setVisibility(View.GONE);
        }
    }

    /**
     * Removes only space characters, not tabs or newlines, so " a " counts as a keyword while "
     * " does not.
     */
    public boolean checkKeywordIsNull(String keyword) {
        String change_keyword = keyword.replaceAll(" ", "");
        return change_keyword.isEmpty();
    }

    /**
     * INVISIBLE rather than GONE keeps the hidden views' layout space, so switching modes does not
     * move the rest of the dialog; an unknown type changes nothing.
     */
    public void changeViewMode(int type) {
        Logger.d("devlog : PlanSearchDialogFrag, changeViewMode(), viewType = " + type);

        switch (type) {
            case VIEW_TYPE_NO_INPUT:
                recycler_result.setVisibility(View.INVISIBLE);
                tv_search_no_result.setVisibility(View.INVISIBLE);
                break;
            case VIEW_TYPE_RESULT:
                recycler_result.setVisibility(View.VISIBLE);
                tv_search_no_result.setVisibility(View.INVISIBLE);
                break;
            case VIEW_TYPE_NO_RESULT:
                recycler_result.setVisibility(View.VISIBLE);
                tv_search_no_result.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Each call creates a new LiveData observed with the view lifecycle, so a response that
     * arrives after the view is destroyed is not delivered. On error the list keeps showing the
     * previous results.
     */
    private void callPlanSearchAPI(String inputText) {
        mainViewModel.searchAutoCompletePlanList(inputText, 0).observe(getViewLifecycleOwner(), result -> {
            switch (result.status) {
                case 90:
                    Logger.i("devlog : callPlanSearchAPI(), run, result ?? SUCCESS, inputText = " + inputText);
                    if (result.data != null && inputText.equals(editText_planSearch.getText().toString())) {
                        planSearchAutoCompleteResponse = result.data;
                        setSearchResultData(planSearchAutoCompleteResponse);
                    }
                    break;

                case 92:
                    Logger.i("devlog : callPlanSearchAPI(), run, result ?? ERROR = " + result.errorType + ", ERROR MESSAGE = " + result.message);
                    break;
            }
        });
    }

    /**
     * Rebuilds the shared list from the response. An empty response switches to the no-result mode
     * and leaves the list empty, so the adapter clears its rows. Otherwise each DTO is copied with
     * its name, number, image and path, and the result mode is shown.
     */
    private void setSearchResultData(PlanSearchAutoCompleteResponse planSearchAutoCompleteResponse) {
        Logger.d("devlog : PlanSearchDialogFrag, setSearchResultData()");
        planSearchAutoCompleteItems.clear();

        if (planSearchAutoCompleteResponse.data.size() == 0) {
            changeViewMode(VIEW_TYPE_NO_RESULT);
        } else {
            for (PlanSearchAutoCompleteDTO data : planSearchAutoCompleteResponse.data) {
                planSearchAutoCompleteItems.add(new PlanSearchAutoCompleteDTO(data.planNm, data.planNo, data.planImg, data.planPath));
            }
            changeViewMode(VIEW_TYPE_RESULT);
        }
        // Runs in both branches and passes the same list object the fragment keeps, so this
        // method's clear() also changes the adapter's data before the notify.
        planSearchResultAdapter.setData(planSearchAutoCompleteItems);
    }


    public void showKeyboard(final View v) {
        // The focus request and showSoftInput run 300 ms after posting. Any exception in the
        // lookup or call, such as a null context once the fragment has detached, is reported
        // instead of thrown.
        new Handler().postDelayed(() -> {
            Logger.i("devlog : PlanSearchDialogFrag, showKeyboard(), run");
            v.requestFocus();

            try {
                inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(v, 0);
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().log("PlanSearchDialogFragment, showKeyboard Exception e = " + e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }, 100 * 3);
    }


    /**
     * Inner (non-static) so rows can read editText_planSearch and preferenceUtils from the
     * fragment.
     */
    class PlanSearchResultAdapter extends RecyclerView.Adapter<PlanSearchResultHolder> {

        private ArrayList<PlanSearchAutoCompleteDTO> items = new ArrayList<>();

        @NonNull
        @Override
        public PlanSearchResultHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result_auto_complete, parent, false);
            return new PlanSearchResultHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull PlanSearchResultHolder holder, int position) {
            Logger.d("devlog : PlanSearchResultAdapter, onBindViewHolder(), position = " + position);
            holder.onBind(items.get(position), position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Replaces the list reference rather than copying it; notifyDataSetChanged rebinds every
         * visible row, so each picks up the current highlight text.
         */
        public void setData(ArrayList<PlanSearchAutoCompleteDTO> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * Returns the planPath of the row at index type, or "" when the list is empty; callers in
         * this class pass only 0.
         */
        public String getAppUrl(int type) {
            if (!items.isEmpty() && type <= items.size()) {
                return items.get(type).planPath;
            }
            return "";
        }
    }

    class PlanSearchResultHolder extends RecyclerView.ViewHolder {

        TextView item_search_result_auto_complete;
        ConstraintLayout item_search_result_autocomplete_layout;

        public PlanSearchResultHolder(@NonNull View itemView) {
            super(itemView);
            Logger.d("devlog : PlanSearchResultHolder create");
            item_search_result_auto_complete = (TextView) itemView.findViewById(R.id.item_search_result_auto_complete_tv);
            item_search_result_autocomplete_layout = (ConstraintLayout) itemView.findViewById(R.id.item_search_result_autocomplete_layout);
        }

        /**
         * The highlight uses the field's current text, not the query that produced this row, so
         * rows rebound after more typing highlight the newer text.
         */
        public void onBind(final PlanSearchAutoCompleteDTO data, int position) {
            Logger.d("devlog : PlanSearchResultHolder, onBind(), mdata.keyword = " + data.planNm);
            String inputText = editText_planSearch.getText().toString();
            CharSequence highlighted_str = Utils.autoCompleteTextHighlighting(data.planNm, inputText, "#8d99ed");

            item_search_result_auto_complete.setText(highlighted_str);
            item_search_result_autocomplete_layout.setOnClickListener(v -> {
                Utils.startWebView(getContext(), data.planPath);
                try {
                    // position is captured at bind time, so a tap on the third row logs
                    // "result_2".
                    DataStoryUtils.loggingDataStory(itemView.getContext(), "BRMPL", "plan", "search", "result_" + position, "", "", preferenceUtils);
                }catch (Exception e) {
                    e.printStackTrace();
                    FirebaseCrashlytics.getInstance().log("PlanSearchResultAdapter loggingDataStory Exception");
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
            });
        }

    }

    /**
     * DialogFragment applies this style when it builds the dialog in onCreateDialog.
     */
    @Override
    public int getTheme() {
        return R.style.myPlanSearchFragmentDialogStyle;
    }

}
