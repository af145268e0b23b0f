/*
 * Renders push notification records in a RecyclerView and turns taps into navigation. addData
 * replaces the backing list and redraws. getItemViewType picks a layout per record,
 * onCreateViewHolder inflates it, and onBindViewHolder hands the record to the matching holder.
 * Both holders fill title, message, a type label, a short date and an optional image. They then
 * install a click handler that rewrites the record's link with buildPushUrl and opens it in the
 * current WebActivity or a new one. Taps that do not switch a MainActivity tab also report the
 * view and position to the listener.
 */
package com.ixrerex.boribori.ui.view.adapter

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.R
import com.ixrerex.boribori.data.model.PushItem
import com.ixrerex.boribori.ui.view.MainActivity
import com.ixrerex.boribori.ui.view.WebActivity
import com.ixrerex.boribori.util.IxmeRioKeyValue
import com.ixrerex.boribori.util.Utils
import com.ixrerex.boribori.util.loadImage
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import java.util.Locale

/**
 * Shows push notifications in two layouts: push_type "1" uses the order layout, and every
 * other value uses the event layout.
 */
class AlarmAdapter(
    private val listener: OnAlarmListItemSelectedInterface,
    private val dataStoreViewModel: DataStoreViewModel?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Backing list read by every adapter callback. It is created in init and afterwards only
     * cleared and refilled, never reassigned.
     */
    private lateinit var mData: ArrayList<PushItem>
    /**
     * Distinct ids that link getItemViewType to onCreateViewHolder; they only need to differ from
     * each other.
     */
    private val eventViewType: Int = 111
    private val orderViewType: Int = 222

    /**
     * Implemented by the host screen to react after a tap has been handled; position is the
     * adapter position captured when the row was bound.
     */
    interface OnAlarmListItemSelectedInterface {
        fun onItemSelected(view: View?, position: Int)
    }

    init {
        mData = ArrayList<PushItem>()
    }

    /**
     * Replaces rather than appends: old items are cleared before the new ones are added, so an
     * empty list leaves the adapter empty. notifyDataSetChanged then redraws every row.
     */
    fun addData(data: List<PushItem>) {
        if (mData.isNotEmpty())
            mData.clear()

        mData.addAll(data)
        Log.d("AlarmAdapter", "addData, data: $data")
        Log.d("AlarmAdapter", "addData, mData: $mData")
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Dispatches on the holder's class rather than the view type; both holders receive the
        // PushItem at this position.
        if (holder is EventViewHolder) {
            holder.bind(mData[position], position)
        } else if (holder is OrderViewHolder) {
            holder.bind(mData[position], position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than the two known ids falls back to the event layout.
        return if (viewType == eventViewType) {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.alarm_event_item, parent, false)
            EventViewHolder(v)
        } else if (viewType == orderViewType) {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.alarm_order_item, parent, false)
            OrderViewHolder(v)
        } else {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.alarm_event_item, parent, false)
            EventViewHolder(v)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (mData[position].push_type == "1") {
            orderViewType
        } else if (mData[position].push_type == "2") {
            eventViewType
        } else {
            eventViewType
        }
    }

    inner class OrderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.alram_title)
        var contentView: TextView = itemView.findViewById(R.id.alram_contents)
        var typeView: TextView = itemView.findViewById(R.id.alram_type)
        var dateView: TextView = itemView.findViewById(R.id.alram_date)
        var imageView: ImageView = itemView.findViewById(R.id.alarm_order_item_img)
        var view: View = itemView.findViewById(R.id.v_more)

        /**
         * The parameter shadows the adapter's mData list, which is why the adapter list is reached
         * through this@AlarmAdapter further down.
         */
        fun bind(mData: PushItem, position: Int) {
            val context = itemView.context

            titleView.text = mData.title
            contentView.text = mData.message

            // The label comes from the record's own push_type, not from which layout was inflated.
            if (mData.push_type == "1") {
                typeView.text = "상품출고"
            } else {
                typeView.text = "이벤트"
            }

            // send_dt must be at least 10 characters in a "YYYY-MM-DD..." shape, which becomes
            // "YY.MM.DD". A shorter value throws StringIndexOutOfBoundsException during bind.
            val year = mData.send_dt.substring(2, 4)
            val month = mData.send_dt.substring(5, 7)
            val day = mData.send_dt.substring(8, 10)
            val date = String.format("%s.%s.%s", year, month, day)
            dateView.text = date

            val imageUrl = mData.image
            // Visibility is set on both branches because holders are recycled: a row without an
            // image must hide a view that a previous row made visible.
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                imageView.loadImage(
                    imageUrl,
                )
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }

            // Each bind replaces the listener, so the lambda captures this row's PushItem and
            // position. If the app's last activity is a WebActivity, the rewritten URL is loaded
            // into it. Otherwise a new WebActivity is started with the URL under the "WebActivity"
            // extra.
            itemView.setOnClickListener {
                var webActivity =
                    (BoriApplication.getInstance().lastActivity as? WebActivity)
                if (webActivity == null) {
                    val intent: Intent = Intent(context, WebActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    intent.putExtra("WebActivity", buildPushUrl(mData.link))
                    context.startActivity(intent)
                } else {
                    webActivity.loadCurrentUrl(buildPushUrl(mData.link))
                }
                listener.onItemSelected(it, position)
            }

            // The v_more view shows only on the second-to-last row. With 5 items, position 3 shows
            // it and every other row hides it. With one item the target is -1, so no row shows it.
            if (this@AlarmAdapter.mData.size - 2 == position) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }
    }

    inner class EventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var titleView: TextView = itemView.findViewById(R.id.alram_title)
        var typeView: TextView = itemView.findViewById(R.id.alram_type)
        var contentView: TextView = itemView.findViewById(R.id.alram_contents)
        var dateView: TextView = itemView.findViewById(R.id.alram_date)
        var imageView: ImageView = itemView.findViewById(R.id.alarm_item_img)

        fun bind(mData: PushItem, position: Int) {
            val context = itemView.context

            titleView.text = mData.title
            contentView.text = mData.message

            if (mData.push_type == "1") {
                typeView.text = "상품출고"
            } else {
                typeView.text = "이벤트"
            }

            val year = mData.send_dt.substring(2, 4)
            val month = mData.send_dt.substring(5, 7)
            val day = mData.send_dt.substring(8, 10)
            val date = String.format("%s.%s.%s", year, month, day)
            dateView.text = date

            val imageUrl = mData.image
            if (imageUrl != null && imageUrl.isNotEmpty()) {
                imageView.loadImage(
                    imageUrl,
                )
                imageView.visibility = View.VISIBLE
            } else {
                imageView.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // Links containing one of the home tab addresses (best, deal, designer) open
                // MainActivity with a SIGNAL_TAB_MOVE extra naming the tab, and these branches do
                // not call the listener. The checks run in order, so a link matching several goes
                // to the first match.
                if (mData.link.contains("https://m.shopapp.example/home/best")) {
                    Log.e("devtag", "AlarmAdapter onBind SIGNAL_BEST1")
                    val intent: Intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_BEST")
                    context.startActivity(intent)
                } else if (mData.link.contains("https://m.shopapp.example/home/best")) {

                } else if (mData.link.contains("https://m.shopapp.example/home/deal")) {
                    Log.e("devtag", "AlarmAdapter onBind SIGNAL_DEAL1")
                    val intent: Intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DEAL")
                    context.startActivity(intent)
                } else if (mData.link.contains("https://m.shopapp.example/home/deal")) {

                } else if (mData.link.contains("https://m.shopapp.example/home/designer")) {
                    Log.e("devtag", "AlarmAdapter onBind SIGNAL_DESIGNER1")
                    val intent: Intent = Intent(context, MainActivity::class.java)
                    intent.putExtra("SIGNAL_TAB_MOVE", "SIGNAL_DESIGNER")
                    context.startActivity(intent)
                } else if (mData.link.contains("https://m.shopapp.example/home/designer")) {

                } else {
                    // All other links go through buildPushUrl first. Links already on the mobile
                    // host come back unchanged, so the ixmeRioPlayer check sees them as sent.
                    var webActivity =
                        (BoriApplication.getInstance().lastActivity as? WebActivity)
                    var accept = buildPushUrl(mData.link)
                    // An ixmeRioPlayer link opens no page. Its campaignKey query value, or an
                    // empty string when absent, is stored in IxmeRioKeyValue. Utils.initIxmeRio is
                    // called only when a DataStoreViewModel was passed to the adapter.
                    if (accept.contains("ixmeRioPlayer")) {
                        val call = Uri.parse(accept)
                        IxmeRioKeyValue.ixmeRioValue = call.getQueryParameter("campaignKey") ?: ""

                        if (null != dataStoreViewModel) {
                            Utils.initIxmeRio(context, dataStoreViewModel, null)
                        }
                    } else if (webActivity == null) {
                        val intent: Intent = Intent(context, WebActivity::class.java)
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                        // buildPushUrl runs again here, so mnmCode is set a second time with the
                        // same value.
                        intent.putExtra("WebActivity", buildPushUrl(mData.link))
                        context.startActivity(intent)
                    } else {
                        webActivity.loadCurrentUrl(buildPushUrl(mData.link))
                    }
                    listener.onItemSelected(it, position)
                }
            }
        }
    }

    /**
     * Converts a legacy push link into a mobile web URL built from its
     * partnerid, type and p1 query parameters.
     */
    fun buildPushUrl(url: String): String {
        // Links already on the mobile host are returned untouched and do not update mnmCode.
        if (url.contains("https://m.shopapp.example")) {
            return url
        }

        var pushUrl: Uri? = Uri.parse(url)
        Log.d("AlarmAdapter", "checkPushUrl as-is link=${url}")

        // Defaults used when a parameter is absent. partnerId falls back to b_hybrid_m, while type
        // and p1 stay empty and leave empty path segments in the result.
        var partnerId = "b_hybrid_m"
        var type = ""
        var p1 = ""

        try {
            // Each parameter is read in its own try block, so a failure on one still lets the
            // others be read; the failed parameter keeps its default.
            if (url.lowercase(Locale.getDefault()).contains("partnerid=")) {
                partnerId = pushUrl?.getQueryParameter("partnerid") ?: "b_hybrid_m"
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e("AlarmAdapter", "checkPushUrl as-is partnerid error")
        }

        try {
            if (url.lowercase(Locale.getDefault()).contains("type=")) {
                type = pushUrl?.getQueryParameter("type") ?: ""
                // theme and theme_highlight map to plan, detail_scode maps to product, and any
                // other value passes through unchanged.
                type = when (type) {
                    "theme" -> "plan"
                    "theme_highlight" -> "plan"
                    "detail_scode" -> "product"
                    else -> type
                }
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e("AlarmAdapter", "checkPushUrl as-is type error")
        }

        try {
            if (url.contains("p1=")) {
                p1 = pushUrl?.getQueryParameter("p1") ?: ""
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
            Log.e("AlarmAdapter", "checkPushUrl as-is p1 error")
        }

        // Every rewritten link stores its partner id on the application object, so calling this
        // method also changes mnmCode.
        BoriApplication.getInstance().mnmCode = partnerId

        // Example: a link with partnerid=abc, type=theme and p1=123 becomes the mobile host
        // followed by /plan/123?partnerid=abc.
        return "https://m.shopapp.example/$type/$p1?partnerid=$partnerId"
    }
}
