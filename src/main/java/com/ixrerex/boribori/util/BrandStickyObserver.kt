/*
 * Drives a sticky brand header by passing a visibility flag and a header word to the callback
 * after every scroll and child detach. When the first visible row is a BrandSearchHolder, it
 * reports whether the search box is on screen, with an empty name. Otherwise, only while
 * scrolling, it reports the header at the top when dy is positive, or the word before the last
 * visible header when dy is negative. A detach clears the scrolling flag, so it can update the
 * search state without moving the header.
 */
package com.ixrerex.boribori.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandHeaderHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.BrandSearchHolder
import com.ixrerex.boribori.ui.view.navigation.adapter.holder.brand.SearchWords

class BrandStickyObserver(
    val recyclerView: RecyclerView,
    private val eventListener: (isVisibleSticky: Boolean, brandName: String) -> Unit
) : RecyclerView.OnScrollListener(), RecyclerView.OnChildAttachStateChangeListener {

    private var scrollingUp = true
    private var scrolling = true

    private val keywordsPrimary = SearchWords.koreanWords
    private val keywordsSecondary = SearchWords.englishWords

    private fun updateStickyHeader() {
        // Any other layout manager makes the whole update a no-op.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

        // On an empty list the positions are NO_POSITION, both holders come back null, and nothing
        // is reported.
        val firstViewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition)
        val lastViewHolder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(lastVisiblePosition)

        if (firstViewHolder is BrandSearchHolder) {
            val isVisibleBrandSearch = firstViewHolder.binding.brandSearch.isViewVisible()
            eventListener.invoke(isVisibleBrandSearch, "")
        } else {
            if (scrolling) {
                if (scrollingUp) {
                    if (firstViewHolder is BrandHeaderHolder) {
                        eventListener.invoke(false, firstViewHolder.headerText)
                    }
                } else {
                    if (lastViewHolder is BrandHeaderHolder) {
                        // The sticky header shows the word listed just before the last visible header
                        val brandName = lastViewHolder.headerText
                        // With a primary list [A, B, C] and last header C, index 2 - 1 picks B. If
                        // B is first in the list (index -1), or the header is absent (index -2),
                        // getOrNull gives null and the secondary list is tried. If both miss,
                        // nothing is reported.
                        val keyword = keywordsPrimary.getOrNull(keywordsPrimary.indexOf(brandName) - 1)
                            ?: keywordsSecondary.getOrNull(keywordsSecondary.indexOf(brandName) - 1)
                        keyword?.run {
                            eventListener.invoke(false, this)
                        }
                    }
                }
            }
        }
    }

    override fun onChildViewAttachedToWindow(view: View) {
    }

    override fun onChildViewDetachedFromWindow(view: View) {
        scrolling = false
        updateStickyHeader()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A zero dy clears the scrolling flag, so only the search-holder branch can report.
        scrolling = dy != 0
        scrollingUp = dy > 0
        updateStickyHeader()
    }

    /**
     * True when getGlobalVisibleRect finds any part of the view on screen.
     */
    private fun View.isViewVisible(): Boolean {
        val rect = Rect()
        val isTop: Boolean = getGlobalVisibleRect(rect)
        val viewHeight: Int = rect.height()
        return isTop && viewHeight >= 0.0
    }
}
