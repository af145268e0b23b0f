/*
 * Shows a full-screen, cancelable navigation dialog whose tabbed pager is filled from the lists
 * handed to create. The lists sit in fields from create until onViewCreated builds an
 * LnbViewPagerAdapter with them. A TabLayoutMediator links that adapter to the tab strip, and each
 * tab's custom view is rebuilt whenever the tab is selected or unselected. Every dismissal,
 * whether from the close icon, a cancel or the self-dismiss on recreation, posts a String signal
 * on the default EventBus.
 */
package com.ixrerex.boribori.ui.view.navigation

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.databinding.DialogFragmentNavigationBinding
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment
import com.ixrerex.boribori.ui.view.navigation.adapter.LnbViewPagerAdapter
import com.ixrerex.boribori.ui.view.navigation.tabFragment.LnbCategoryFragment
import org.greenrobot.eventbus.EventBus

class NavigationDialogFragment() : BaseDialogFragment(), LnbCategoryFragment.NavigationListener {

    /**
     * Assigned in onCreateView, so getBinding called before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogFragmentNavigationBinding
    private lateinit var viewPagerAdapter: LnbViewPagerAdapter
    /**
     * These four lists are set only by create and are never put in the arguments Bundle, so an
     * instance rebuilt through the no-arg constructor has all of them null.
     */
    private var lnbItems: ArrayList<LnbItem>? = null
    private var lnbSubItems: ArrayList<LnbItem>? = null
    private var brandItems: ArrayList<BrandItem>? = null
    private var gnbItems: ArrayList<GnbList>? = null

    /**
     * Starts true and is cleared by the first createTabViewOf call, so only the first tab view
     * ever built gets the forced highlight.
     */
    private var initialState: Boolean = true

    companion object {
        fun create(
            lnbItems: ArrayList<LnbItem>?,
            lnbSubItems: ArrayList<LnbItem>?,
            brandItems: ArrayList<BrandItem>?,
            gnbItems: ArrayList<GnbList>?
        ) =
            NavigationDialogFragment().apply {
                // The arguments Bundle stays empty; only the fields carry the data.
                val args = Bundle()
                this.arguments = args
                this.lnbItems = lnbItems
                this.lnbSubItems = lnbSubItems
                this.brandItems = brandItems
                this.gnbItems = gnbItems
            }
    }

    override fun getBinding(): ViewBinding {
        return binding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate so the style is set before the dialog is created and takes effect.
        setStyle(STYLE_NO_TITLE, AppResources.style.AppTheme_LifestyleDialogFragmentStyle)
        isCancelable = true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogFragmentNavigationBinding.inflate(inflater)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Subscribers receive a plain String, so they must match on its value.
        EventBus.getDefault().post("SIGNAL_LNB_CATEGORY_CLOSED")
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null && dialog!!.window != null) {
            // The window is sized here because onStart runs after the dialog and its window exist;
            // MATCH_PARENT in both directions makes the dialog fill the screen.
            dialog!!.window!!.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            dialog!!.window!!.setWindowAnimations(AppResources.style.AppTheme_LifestyleSlide)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lists live only in fields, so a dialog recreated after rotation or process death has
        // none and closes itself.
        if (savedInstanceState != null) {
            dismiss()
            return
        }
        setupViewPagerAndTabs()
    }

    private fun setupViewPagerAndTabs() {
        viewPagerAdapter = LnbViewPagerAdapter(requireActivity(), lnbItems, lnbSubItems, brandItems, gnbItems, this)
        binding.vpLnb.adapter = viewPagerAdapter
        // Swiping is off, so pages change only through tab taps.
        binding.vpLnb.isUserInputEnabled = false
        // The mediator makes one tab per adapter page and builds each tab's view through the
        // lambda below.
        TabLayoutMediator(binding.tlLnb, binding.vpLnb) { tab, position ->
            tab.setCustomView(createTabViewOf(position, tab.isSelected, initialState))
        }.attach()

        binding.tlLnb.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Selecting and unselecting both inflate a fresh view, so the tab's text colour
                // follows the current selection.
                tab?.setCustomView(createTabViewOf(tab.position, tab.isSelected, initialState))
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.setCustomView(createTabViewOf(tab.position, tab.isSelected, initialState))
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        setCloseListener()
    }

    private fun createTabViewOf(position: Int, selected: Boolean, initialState: Boolean): View {
        // Inflating with a null root means the layout params on the layout file's root element are
        // not applied.
        val view = LayoutInflater.from(context).inflate(AppResources.layout.tab_navigation, null)
        val textView = view.findViewById<View>(AppResources.id.tv_tab_title) as TextView
        val extraView = view.findViewById<View>(AppResources.id.view_tab_extra)
        // Positions 0 and 1 get their own titles, and every position from 2 up shares the third
        // title.
        when (position) {
            0 -> {
                textView.text = resources.getString(AppResources.string.navigation_tab_first)
                extraView.visibility = View.GONE
            }
            1 -> {
                textView.text = resources.getString(AppResources.string.navigation_tab_second)
                extraView.visibility = View.GONE
            }
            else -> {
                textView.text = resources.getString(AppResources.string.navigation_tab_third)
                extraView.visibility = View.GONE
            }
        }

        // Example: the first view built is highlighted whatever its state; after that, a selected
        // tab gets text_selected and an unselected one gets text_tab_unselected.
        val color = if (initialState) AppResources.color.text_selected else if (selected) AppResources.color.text_selected else AppResources.color.text_tab_unselected
        textView.includeFontPadding = false
        textView.typeface = ResourcesCompat.getFont(textView.context, AppResources.font.tab_title)
        textView.setTextColor(ContextCompat.getColor(requireContext(), color))
        // Only the first tab view built is forced to the highlighted colour
        if (initialState) {
            // The parameter shadows the field, so this.initialState is needed to clear the field.
            this.initialState = false
        }

        return view
    }

    private fun setCloseListener() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
    override fun onNavigationRequested() {
    }
}
