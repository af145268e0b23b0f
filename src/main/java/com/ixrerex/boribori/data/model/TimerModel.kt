/*
 * Bundles a list position and view type with a TimeCounterView, an optional second counter view
 * and layout, two date strings and a nullable coming-soon flag.
 */
package com.ixrerex.boribori.data.model

import androidx.constraintlayout.widget.ConstraintLayout
import com.ixrerex.boribori.ui.view.common.TimeCounterView
import com.ixrerex.boribori.util.ViewType

data class TimerModel(
    var position: Int,
    var viewType: ViewType,
    var timerView: TimeCounterView,
    var comingSoonTimerView : TimeCounterView?,
    var comingSoonLayout : ConstraintLayout?,
    var endDate: String,
    var dDayDate: String,
    var isComingSoon: Boolean?,
)
