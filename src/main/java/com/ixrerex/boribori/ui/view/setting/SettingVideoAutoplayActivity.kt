/*
 * Shows a settings screen where a radio group picks the video autoplay option. On create it reads
 * the effective option from AutoPlaySettingsHelper and checks the matching radio button. It then
 * attaches a listener that maps the checked button's tag to an AutoPlayOption and stores it
 * through the helper. The isApplyingOption flag and the removal of the listener keep these
 * programmatic checks from being written back as user choices.
 */
package com.ixrerex.boribori.ui.view.setting

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.core.view.children
import androidx.viewbinding.ViewBinding
import com.ixrerex.boribori.AppResources
import com.ixrerex.boribori.databinding.ActivitySettingVideoAutoplayBinding
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlayOption
import com.ixrerex.boribori.ui.view.common.autoplay.AutoPlaySettingsHelper
import com.ixrerex.boribori.viewmodel.DataStoreViewModel
import com.ixderex.common.ext.setOnSingleClickListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(TricycleActivity::class)
class SettingVideoAutoplayActivity : Hilt_SettingVideoAutoplayActivity() {

    private val dataStoreViewModel by viewModels<DataStoreViewModel>()
    private lateinit var autoPlayHelper: AutoPlaySettingsHelper
    /**
     * True only while applyOptionToUi checks a button, so the change listener ignores that check.
     */
    private var isApplyingOption = false

    private val viewBinding: ActivitySettingVideoAutoplayBinding by lazy {
        ActivitySettingVideoAutoplayBinding.inflate(layoutInflater)
    }

    override fun getBinding(): ViewBinding = viewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        setContentView(viewBinding.root)

        autoPlayHelper = AutoPlaySettingsHelper(dataStoreViewModel)

        viewBinding.incHeader.ivBack.run {
            visibility = View.VISIBLE
            setOnSingleClickListener { finish() }
        }
        viewBinding.incHeader.tvTitle.text = getString(AppResources.string.T3)

        // Each tag must equal an AutoPlayOption name: the listener resolves tags with valueOf,
        // which throws on any other string, and applyOptionToUi matches them against option.name.
        viewBinding.rbAlways.tag = "ALWAYS_ALLOW"
        viewBinding.rbWifiOnly.tag = "WIFI_ONLY"
        viewBinding.rbOff.tag = "DISALLOW"

        val option = autoPlayHelper.getEffectiveOption()
        Log.d("jdoe", "SettingVideo, option: $option")
        applyOptionToUi(option)

        // Attached after applyOptionToUi because that method clears the group's listener;
        // attaching it first would leave the group with no listener.
        viewBinding.rgAutoplay.setOnCheckedChangeListener { group, checkedId ->
            if (isApplyingOption) return@setOnCheckedChangeListener
            val checkedButton = group.findViewById<RadioButton>(checkedId)
            val selectedOption = AutoPlayOption.valueOf(checkedButton.tag as String)
            Log.d("jdoe", "SettingVideo, checkedButton: $checkedButton, selectedOption: $selectedOption")
            updateOption(selectedOption)
        }
    }

    private fun applyOptionToUi(option: AutoPlayOption) {
        isApplyingOption = true
        viewBinding.rgAutoplay.setOnCheckedChangeListener(null)
        // If no button's tag equals the option name, nothing is checked and the group keeps its
        // current state.
        viewBinding.rgAutoplay.children
            .filterIsInstance<RadioButton>()
            .firstOrNull { it.tag == option.name }
            ?.isChecked = true
        isApplyingOption = false
    }

    fun updateOption(option: AutoPlayOption) {
        autoPlayHelper.setOption(option)
    }

}
