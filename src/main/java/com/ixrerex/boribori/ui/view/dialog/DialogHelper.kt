/*
 * Creates and shows the app's dialog fragments through one shared helper instance. Each method
 * builds its fragment with that fragment class's own factory and applies any extra setup, such as
 * a listener or the non-cancelable flag. It then calls show with the given FragmentManager and a
 * class-name tag. Methods whose caller needs to reach the dialog afterwards return the fragment,
 * while the popup and permission methods return nothing. The helper holds no state of its own, so
 * its methods can be called in any order.
 */
package com.ixrerex.boribori.ui.view.dialog

import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrerex.boribori.data.model.BrandItem
import com.ixrerex.boribori.data.model.CornerList
import com.ixrerex.boribori.data.model.GnbList
import com.ixrerex.boribori.data.model.LnbItem
import com.ixrerex.boribori.data.model.MoreDataModel
import com.ixrerex.boribori.data.model.PopupItem
import com.ixrerex.boribori.ui.view.navigation.BrandSearchFragment
import com.ixrerex.boribori.ui.view.navigation.NavigationDialogFragment
import com.ixrerex.boribori.viewmodel.DataStoreViewModel

class DialogHelper {
    companion object {
        /**
         * Created once when the companion is initialized. JvmStatic exposes it to Java callers as
         * a static getter.
         */
        @JvmStatic
        val instance: DialogHelper = this.let { DialogHelper() }
    }

    /**
     * The fragment is returned so the caller can keep a handle on it. Because show only commits a
     * fragment transaction, the dialog's views may not exist yet when this method returns.
     */
    fun showBrandSearch(fm: FragmentManager): BrandSearchFragment {
        return BrandSearchFragment.create()
            .also { dialogFragment -> dialogFragment.show(fm, BrandSearchFragment::class.java.name) }
    }

    fun showDisplayPopup(fm: FragmentManager, displayPopupList: ArrayList<PopupItem>, firebaseAnalytics: FirebaseAnalytics?) {
        DisplayPopupDialogFragment.newInstance(displayPopupList, firebaseAnalytics)
            .also { dialogFragment -> dialogFragment.show(fm, EndPopupDialogFragment::class.java.name) }
    }

    fun showCornerPopup(fm: FragmentManager, cornerList: CornerList, firebaseAnalytics: FirebaseAnalytics?, dataStoreModel: DataStoreViewModel?) {
        EndPopupDialogFragment.newInstance(cornerList, firebaseAnalytics, dataStoreModel)
            .also { dialogFragment -> dialogFragment.show(fm, EndPopupDialogFragment::class.java.name) }
    }

    /**
     * Returns the shown fragment. The nullable displayPositionId is handed to the factory as is.
     */
    fun showFilter(fm: FragmentManager, displayPositionId: Int?, dsCode: String, gs113PrdGroupCd: String, count: String): FilterDialogFragment {
        return FilterDialogFragment.newInstance(displayPositionId, dsCode, gs113PrdGroupCd, count)
            .also { dialogFragment -> dialogFragment.show(fm, FilterDialogFragment::class.java.name) }
    }

    fun showMore(fm: FragmentManager, more: MoreDataModel?, firebaseAnalytics: FirebaseAnalytics?, title: String?) {
        MoreDialogFragment.newInstance(more, firebaseAnalytics, title)
            .also { dialogFragment -> dialogFragment.show(fm, MoreDialogFragment::class.java.name) }
    }

    /**
     * All four lists may be null and are passed straight to the factory without any checks here.
     */
    fun showNavigation(fm: FragmentManager, lnbItemList: ArrayList<LnbItem>?, subLnbItemList: ArrayList<LnbItem>?, myBrand: ArrayList<BrandItem>?, gnbList: ArrayList<GnbList>?): NavigationDialogFragment {
        return NavigationDialogFragment.create(lnbItemList, subLnbItemList, myBrand, gnbList)
            .also { dialogFragment -> dialogFragment.show(fm, NavigationDialogFragment::class.java.name) }
    }

    fun showPermission(fm: FragmentManager, context: PermissionDialogFragment.PermissionDialogListener) {
        // isCancelable is set before show, so the user cannot dismiss the dialog with back or an
        // outside tap and must answer through the listener.
        PermissionDialogFragment.newInstance(context)
            .apply { isCancelable = false }
            .also { dialogFragment -> dialogFragment.show(fm, PermissionDialogFragment::class.java.name) }
    }

    fun showSort(sortListener: SortBottomDialogFragment.OnSortListener, fm: FragmentManager, sortList: ArrayList<String>, sortType: String, priceText: String): SortBottomDialogFragment {
        // The listener is attached before show, so it is in place before the sheet can report a
        // chosen sort.
        return SortBottomDialogFragment.newInstance(sortList, sortType, priceText)
            .apply { setOnSortListener(sortListener) }
            .also { dialogFragment -> dialogFragment.show(fm, SortBottomDialogFragment::class.java.name) }
    }

    fun showToastBigPopup(fm: FragmentManager, toastBigPopupList: ArrayList<PopupItem>, firebaseAnalytics: FirebaseAnalytics?) {
        ToastPopupBigDialogFragment.newInstance(toastBigPopupList, firebaseAnalytics)
            .also { dialogFragment -> dialogFragment.show(fm, EndPopupDialogFragment::class.java.name) }
    }

    fun showToastSmallPopup(fm: FragmentManager, toastSmallPopupList: ArrayList<PopupItem>, firebaseAnalytics: FirebaseAnalytics?) {
        ToastPopupSmallDialogFragment.newInstance(toastSmallPopupList, firebaseAnalytics)
            .also { dialogFragment -> dialogFragment.show(fm, EndPopupDialogFragment::class.java.name) }
    }
}
