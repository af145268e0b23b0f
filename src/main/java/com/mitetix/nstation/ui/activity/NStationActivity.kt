/*
 * A screen that shows the app's title bar with a back button and places an NStationFragment as its
 * content.
 */
package com.mitetix.nstation.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.mitetix.nstation.R
import com.mitetix.nstation.ui.fragment.NStationFragment

class NStationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_n_station)

        findViewById<TextView>(R.id.tv_ns_title).setText(R.string.nstation_title)
        findViewById<View>(R.id.iv_back).setOnClickListener { onCloseClicked(it) }

        val mainFragment = NStationFragment()
        val fm: FragmentManager = supportFragmentManager
        val transaction = fm.beginTransaction()
        // replace swaps out whatever is in cl_fragment. A new fragment is added every time
        // onCreate runs.
        transaction.replace(R.id.cl_fragment, mainFragment)
        transaction.commit()
    }

    /**
     * Closes the screen; the back button in the title bar is wired to this.
     */
    fun onCloseClicked(view: View) {
        finish()
    }
}
