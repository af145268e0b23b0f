/*
 * Shows a permission notice whose OK button calls the optional listener and then dismisses, and
 * each call to dismiss also stores key_permission as true in the data store on the IO dispatcher.
 * newInstance should be used, because it sets both the listener and the arguments bundle that
 * onViewCreated requires before it wires the button.
 */
package com.ixrerex.boribori.ui.view.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import com.ixrerex.boribori.BoriApplication
import com.ixrerex.boribori.databinding.DialogPermissionPopupBinding
import com.ixrerex.boribori.ui.view.base.BaseDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PermissionDialogFragment : BaseDialogFragment() {
    private lateinit var binding: DialogPermissionPopupBinding
    lateinit var clickListener: PermissionDialogListener

    interface PermissionDialogListener {
        fun onConfirm()
    }

    companion object {
        private var requestCode = 100001

        fun setRequestCode(code: Int) {
            requestCode = code
        }

        fun getRequestCode(): Int {
            return requestCode
        }

        fun newInstance(context: PermissionDialogListener): PermissionDialogFragment {
            val fragment = PermissionDialogFragment()
            val args = Bundle()
            // The bundle is empty but still set, because onViewCreated wires the OK button only
            // when arguments is non-null.
            fragment.arguments = args
            // The listener is kept only in this field, so a fragment that the system recreates has
            // no listener, and onOkClick allows for that.
            fragment.clickListener = context
            return fragment
        }
    }

    @SuppressLint("CheckResult")
    private fun setupClickListener() {
        with(binding) {
            tvPermissionOk.setOnClickListener { onOkClick(it) }
        }
    }

    override fun show(aManager: FragmentManager, aTag: String?) {
        val ft = aManager.beginTransaction()
        ft.add(this, aTag)
        ft.commit()
    }

    // 버튼 눌렸을 때의 값 처리
    private fun onOkClick(view: View) {
        if (::clickListener.isInitialized) {
            clickListener.onConfirm()
        }
        dismiss()
    }

    override fun getBinding(): ViewBinding {
        return binding
    }

    // Dialog 설정
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before getBinding or onViewCreated reads it.
        binding = DialogPermissionPopupBinding.inflate(inflater)
        // Clears the window background so only the inflated layout shows, and stops outside
        // touches from closing the dialog.
        dialog?.let { m ->
            m.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            m.setCanceledOnTouchOutside(false)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (arguments != null) {
            setupClickListener()
        }
    }


    override fun dismiss() {
        // The write runs in a new scope on the IO dispatcher, so dismissal does not wait for it.
        CoroutineScope(Dispatchers.IO).launch {
            BoriApplication.getInstance().dataStoreRepository.putBoolean("key_permission", true)
        }
        // Allowing state loss lets this run even after the host's state has been saved.
        dismissAllowingStateLoss()
    }


}
