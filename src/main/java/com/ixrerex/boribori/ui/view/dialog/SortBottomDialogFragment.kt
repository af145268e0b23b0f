/*
 * Shows a bottom sheet listing sort options and reports the tapped option to a caller-supplied
 * listener. newInstance packs the option list, current sort type and price text into the fragment
 * arguments, and onViewCreated reads them back, builds the list and passes the current state to
 * the adapter. A row tap calls the listener and then dismisses the sheet. setOnSortListener must
 * be called before any row can be tapped, because the listener has no default.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrerex.boribori.databinding.DialogFragmentSortBinding
import com.ixrerex.boribori.ui.view.adapter.SortItemRvAdapter

class SortBottomDialogFragment : BottomSheetDialogFragment() {
    companion object {
        const val ARG_SORT_LIST = "sortList"
        const val ARG_SORT_TYPE = "sortType"
        const val ARG_PRICE_TEXT = "priceText"

        /**
         * Values travel in the arguments bundle rather than constructor parameters, so they are
         * still available when the system recreates the fragment.
         */
        fun newInstance(sortList: ArrayList<String>, sortType: String, priceText: String) =
            SortBottomDialogFragment().apply {
                arguments = Bundle().apply {
                    putStringArrayList(ARG_SORT_LIST, sortList)
                    putString(ARG_SORT_TYPE, sortType)
                    putString(ARG_PRICE_TEXT, priceText)
                }
            }

    }

    private lateinit var binding: DialogFragmentSortBinding
    private lateinit var sortRvAdapter: SortItemRvAdapter

    private var sortList: List<String> = ArrayList()
    private var sortType = ""

    private var priceText = ""


    /**
     * Reading this property before setOnSortListener is called throws
     * UninitializedPropertyAccessException, so a tap without a registered listener crashes.
     */
    private lateinit var onSortListener: OnSortListener

    interface OnSortListener {
        fun onSortSelected(item: String, position: Int, priceText: String)
    }

    private fun setupRecyclerView() {
        sortRvAdapter = SortItemRvAdapter()
        binding.rvSort.apply {
            layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL, false
            )
            adapter = sortRvAdapter
        }
        sortRvAdapter.setItems(sortList)
    }

    private fun setItemClickListener() {
        sortRvAdapter.apply {
            setClickListener(object : SortItemRvAdapter.OnItemClickListener {
                override fun onItemClick(item: String, position: Int, priceText: String) {
                    onSortListener.onSortSelected(item, position, priceText)
                    dismiss()
                }

            })
        }
    }

    fun setOnSortListener(onSortListener: OnSortListener) {
        this.onSortListener = onSortListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DialogFragmentSortBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            // A missing or empty sort type keeps the current field value, which is "" on a fresh
            // instance.
            sortType = if (!requireArguments().getString(ARG_SORT_TYPE).isNullOrEmpty()) {
                requireArguments().getString(ARG_SORT_TYPE)!!
            } else sortType

            // A missing or empty list falls back to an empty list, so the sheet shows no rows.
            sortList = if (!requireArguments().getStringArrayList(ARG_SORT_LIST).isNullOrEmpty()) {
                requireArguments().getStringArrayList(ARG_SORT_LIST)!!
            } else ArrayList()

            // Without a price text argument the current sort type is used instead
            priceText = if (!requireArguments().getString(ARG_PRICE_TEXT).isNullOrEmpty()) {
                requireArguments().getString(ARG_PRICE_TEXT)!!
            } else sortType
        } else {
            // Without arguments, priceText keeps its initial "".
            sortType = ""
            sortList = ArrayList()
        }

        // setupRecyclerView creates sortRvAdapter, so it must run before the click listener is
        // attached and before setSortState. Otherwise the lateinit adapter throws.
        setupRecyclerView()
        setItemClickListener()

        sortRvAdapter.setSortState(sortType, priceText)
        sortRvAdapter.notifyDataSetChanged()
    }
}
