// Stand-in for the sticky-headers library (com.brandongogetap:stickyheaders), which no registry serves.
package com.brandongogetap.stickyheaders.exposed;

import android.view.View;

/** Told when a header view leaves the top of the list ({@code a}) and when one sticks there ({@code b}). */
public interface StickyHeaderListener {

    void a(View headerView, int adapterPosition);

    void b(View headerView, int adapterPosition);
}
