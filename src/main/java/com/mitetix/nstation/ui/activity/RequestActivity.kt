/*
 * Collects a support inquiry (type, contact details, message, optional order info, an optional
 * campaign and up to five screenshots) and posts it to the server. On start it fetches the consent
 * text and the campaign list in the background and stores them for the pickers. The request-type
 * choice drives the campaign row: it is only visible, and only required, for the savings type.
 * Picked images are copied into app storage, and their paths are collected in screenshotPaths,
 * which is sent with the inquiry. A progress dialog covers the submit call, and the activity
 * finishes once the server confirms or the user cancels.
 */
package com.mitetix.nstation.ui.activity

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Patterns
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat

import com.bumptech.glide.Glide
import com.mitetix.nstation.R
import com.mitetix.nstation.common.AppConfig
import com.mitetix.nstation.common.Logger
import com.mitetix.nstation.network.ApiCallback
import com.mitetix.nstation.network.ApiRequest
import com.mitetix.nstation.ui.dialog.OptionDialog
import com.mitetix.nstation.ui.dialog.OptionSelectListener

import java.io.File
import java.io.FileOutputStream
import java.util.regex.Pattern

import org.json.JSONObject

class RequestActivity : AppCompatActivity() {
    private lateinit var prefs: SharedPreferences

    /**
     * Currently chosen picker label, passed back to the pickers so they can preselect it.
     */
    private var requestType: String? = null  // 문의 유형
    /**
     * Campaign label last chosen; preselects that entry when the campaign picker is reopened.
     */
    private var adSelect: String? = null  // 광고 선택

    /**
     * Created in inquiry() and dismissed in onInquiryResult(), so it must exist before any inquiry
     * response arrives.
     */
    private var progressDialog: Dialog? = null
    /**
     * Maps each localized label shown to the user to the cstype code sent to the server; inquiry()
     * looks the code up by the label text on screen.
     */
    private val requestTypes = HashMap<String, String>()  // 문의 유형
    /**
     * Keyed by the plain-text campaign name, in the order the server returned; a repeated name
     * keeps its first position but takes the later ids.
     */
    private val campaigns = LinkedHashMap<String, Campaign>()  // 광고 선택

    private lateinit var adSelectLayout: LinearLayout
    private lateinit var requestTypeText: TextView
    private lateinit var adSelectText: TextView
    private lateinit var nameInput: EditText
    private lateinit var phoneInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var inquiryInput: EditText
    private lateinit var orderNumberInput: EditText

    /**
     * Paths of copied screenshot files in app storage, sent as "uploadfiles[]"; entries are added
     * by the image picker and removed by each thumbnail's delete button.
     */
    private val screenshotPaths = ArrayList<String>()  // 스크린샷 경로

    private val maxImageCount = 5  // 최대 5장 까지
    /**
     * 1048576 bytes is 1 MiB; a copied image of 1,200,000 bytes is skipped with a toast.
     */
    private val maxImageSize = 1048576  // 최대 1MB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        prefs = getSharedPreferences("NStationSDK", MODE_PRIVATE)
        // Chooses the picker style: true uses a platform single-choice AlertDialog, false uses
        // OptionDialog.
        val preferSystemDialog = prefs.getBoolean("PREFER_SYSTEM_DIALOG", false)

        setContentView(R.layout.activity_quest)

        // 문의 유형 설정
        requestTypes[getString(R.string.ns_request_type_participate)] = "join"
        // The savings label is also compared in setRequestType() to decide whether the campaign
        // row appears.
        requestTypes[getString(R.string.ns_request_type_savings)] = "reward"
        requestTypes[getString(R.string.ns_request_type_service_obstacle)] = "error"
        requestTypes[getString(R.string.ns_request_type_etc)] = "etc"

        // 상단 헤더
        findViewById<View>(R.id.iv_back)
            .setOnClickListener { onCloseClick() }  // (뒤로가기) 문의 화면 닫기 버튼
        findViewById<TextView>(R.id.tv_ns_title)
            .text = getString(R.string.ns_use_request)

        // 입력 영역
        adSelectLayout = findViewById(R.id.ll_ad_select)
        // Hidden until the savings request type is chosen, and onSubmitClick() only demands a
        // campaign while it is visible.
        adSelectLayout.visibility = View.GONE
        requestTypeText = findViewById(R.id.tv_request_type)
        val requestTypeLayout = findViewById<LinearLayout>(R.id.ll_request_type)  // 문의 유형 선택
        nameInput = findViewById(R.id.et_name)
        phoneInput = findViewById(R.id.et_phone_number)
        emailInput = findViewById(R.id.et_email)
        inquiryInput = findViewById(R.id.et_input_inquiry)
        orderNumberInput = findViewById(R.id.et_order_number_account)

        // 푸터 영역
        val agreeCheck = findViewById<CheckBox>(R.id.cb_agree)
        val negativeButton = findViewById<TextView>(R.id.tv_negative)
        val positiveButton = findViewById<TextView>(R.id.tv_positive)

        // OnClickListeners
        requestTypeLayout.setOnClickListener { onRequestTypeClick(preferSystemDialog, it) }
        adSelectText = findViewById(R.id.tv_ad_select)
        adSelectLayout.setOnClickListener { onCampaignSelectClick(preferSystemDialog, it) }
        findViewById<ImageView>(R.id.iv_attach)
            .setOnClickListener { onAttachClick(it) }
        // Submitting is gated on consent: the submit button is enabled exactly when the box is
        // checked.
        agreeCheck.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            onAgreeCheckChanged(positiveButton, isChecked)
        }
        negativeButton.setOnClickListener { onCancelClick(it) }
        positiveButton.setOnClickListener { onSubmitClick(it) }

        // 캠페인 리스트 조회
        loadCampaigns()
        // Both requests are asynchronous; until the campaign list arrives, the campaign picker
        // reports that no campaigns exist.
        loadAgreeContents()
    }

    /**
     * Renders the server's consent text as HTML; a missing "cs_agree_contents" key yields an empty
     * string and so an empty view, and parse errors are only printed.
     */
    private fun onAgreeContentsLoaded(success: Boolean, data: Any) {
        if (!success) {
            Logger.error(TAG, "getAgreeContents error")
            return
        }
        try {
            Logger.debug(TAG, "obj length:${data.toString().length}")
            val obj = JSONObject(data.toString())
            val agreeContents = obj.optString("cs_agree_contents")
            val agreeContentsText = findViewById<TextView>(R.id.tv_agree_contents)
            agreeContentsText.text = HtmlCompat.fromHtml(agreeContents, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadAgreeContents() {
        ApiRequest(prefs).apply {
            this.requestUrl = baseUrl + AppConfig.agreeContentsPath
            this.requestMethod = "GET"
            this.onCompleteListener = ApiCallback {
                    success, data -> onAgreeContentsLoaded(success, data)
            }
            params["userid"] = this.userId
            params["mkey"] = this.mkey
            params["mckey"] = this.mckey
            execute()
        }
    }

    /**
     * Fills campaigns from the "camp" array; names are HTML-decoded so the map key matches what
     * the pickers and adSelectText display, and missing ids default to -1.
     */
    private fun onCampaignListLoaded(success: Boolean, data: Any) {
        if (!success) {
            Logger.error(TAG, "getCampList error")
            return
        }
        try {
            Logger.debug(TAG, "obj length:" + data.toString().length)
            val obj = JSONObject(data.toString())
            val campArray = obj.optJSONArray("camp")
            if (campArray != null && 0 < campArray.length()) {
                for (i in 0 until campArray.length()) {
                    val camp = campArray.getJSONObject(i)
                    campaigns[HtmlCompat.fromHtml(
                        camp.optString("name", ""),
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    ).toString()] = Campaign(
                        camp.optInt("campid", -1),
                        camp.optInt("joinmckey", -1)
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun loadCampaigns() {
        ApiRequest(prefs).apply {
            this.requestUrl = baseUrl + AppConfig.campaignListPath
            this.requestMethod = "GET"
            this.onCompleteListener = ApiCallback { success, data -> onCampaignListLoaded(success, data) }
            // When a preference value of zero or more is stored, the mckey parameter is left out
            // of this request.
            val preferMckeyCarousel = prefs.getInt("PREFER_MCKEY_CAROUSEL", -1)
            params["userid"] = this.userId
            params["mkey"] = this.mkey
            if (preferMckeyCarousel < 0)
                params["mckey"] = this.mckey
            execute()
        }
    }

    /**
     * On failure only a timeout gets a toast; otherwise the user stays on the form and can
     * resubmit. On success a non-cancelable notice appears whose confirm button finishes the
     * activity.
     */
    private fun onInquiryResult(success: Boolean, data: Any) {
        progressDialog!!.dismiss()
        if (!success) {
            Logger.error(TAG, "getCS error")
            if (data.toString().contains("Timeout"))
                Toast.makeText(this, R.string.ns_work_time_exceeded, Toast.LENGTH_LONG).show()
            return
        }
        try {
            Logger.debug(TAG, "obj length:" + data.toString().length)
            AlertDialog.Builder(this).apply {
                setTitle(R.string.ns_notice)
                setMessage(R.string.ns_inquiry_done)
                setPositiveButton(R.string.ns_confirm) { dialog, _ -> onDialogDismissed(dialog) }
                setCancelable(false)
            }.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Backing out of the progress dialog closes the whole form, not just the dialog.
     */
    private fun onCancelDialog(di: DialogInterface) {
        finish()
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    fun onCloseClick() {
        finish()
    }

    /**
     * Validation runs in order and stops at the first problem: required fields, then the campaign
     * when its row is visible, then phone format, then e-mail format. A request type still showing
     * the placeholder label counts as not chosen.
     */
    private fun onSubmitClick(view: View) {
        if (nameInput.text.toString().isEmpty() || phoneInput.text.toString()
                .isEmpty() || emailInput.text.toString()
                .isEmpty() || inquiryInput.text.toString()
                .isEmpty() || requestTypeText.text == getString(R.string.ns_request_type_select)
        ) {
            Toast.makeText(this, R.string.ns_enter_all, Toast.LENGTH_LONG).show()
            return
        }
        if (adSelectLayout.visibility == View.VISIBLE && adSelectText.text == getString(R.string.ns_ad_select)) {
            Toast.makeText(this, R.string.ns_enter_all, Toast.LENGTH_LONG).show()
            return
        }
        val phone = phoneInput.text.toString()
        // Accepts 10 or 11 digits starting 010, 011 or 016–019, with no separators: "01012345678"
        // matches as 01, 0, 1234, 5678, while "010-1234-5678" fails.
        val phoneCheck = "^01(?:0|1|[6-9])(?:\\d{3}|\\d{4})\\d{4}$"
        val phonePattern = Pattern.matches(phoneCheck, phone)
        if (!phonePattern) {
            Toast.makeText(this, R.string.ns_not_phone_form, Toast.LENGTH_SHORT).show()
            return
        }
        // Trims leading and trailing characters up to and including the space, matching the
        // trimmed address that inquiry() sends.
        val trimEmail = emailInput.text.toString().trim { it <= ' ' }
        val emailPattern = Patterns.EMAIL_ADDRESS
        if (emailPattern.matcher(trimEmail).matches()) {
            inquiry()
        } else {
            Toast.makeText(this, R.string.ns_not_email_form, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Reads all form values from the views at send time, so it relies on onSubmitClick() having
     * validated them first.
     */
    private fun inquiry() {
        progressDialog = Dialog(this)
        progressDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val progressBar = ProgressBar(this)
        progressDialog!!.setContentView(progressBar)
        progressDialog!!.setCanceledOnTouchOutside(false)
        progressDialog!!.setOnCancelListener { di: DialogInterface -> onCancelDialog(di) }
        progressDialog!!.show()

        // Converts the displayed label back to its server code, e.g. the error label becomes
        // "error".
        val type = requestTypes[requestTypeText.text.toString()]
        var campId = 0
        var joinMcKey = 0
        // Looks the campaign up by the on-screen text; when the row still shows its placeholder or
        // was hidden, no key matches and campid and joinmckey are sent as 0.
        val selectedCamp = campaigns[adSelectText.text.toString()]
        if (null != selectedCamp) {
            campId = selectedCamp.campId
            joinMcKey = selectedCamp.joinMckey
        }

        ApiRequest(prefs).apply {
            val name = nameInput.text.toString()
            val email = emailInput.text.toString().trim { it <= ' ' }
            val tel = phoneInput.text.toString()
            val content = inquiryInput.text.toString()
            val joinInfo = orderNumberInput.text.toString()

            this.requestUrl = baseUrl + "/cs"
            this.requestMethod = "POST"
            this.onCompleteListener = ApiCallback { success, data -> onInquiryResult(success, data) }

            params["mkey"] = this.mkey
            params["mckey"] = this.mckey
            params["userid"] = this.userId
            params["email"] = email
            params["tel"] = tel
            params["cstype"] = type
            params["campid"] = campId
            params["joinmckey"] = joinMcKey
            params["name"] = name
            params["content"] = content
            // Order or account info is optional and only sent when the field is not empty.
            if (joinInfo.isNotEmpty()) {
                params["joininfo"] = joinInfo
            }
            // Sends the whole list of copied file paths; the list may be empty when no screenshot
            // was attached.
            params["uploadfiles[]"] = screenshotPaths
            execute()
        }
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        finish()
    }

    /**
     * The view argument is unused; showList picks the dialog style. Both branches write the choice
     * to adSelectText and adSelect, which inquiry() and onSubmitClick() read.
     */
    private fun onCampaignSelectClick(showList: Boolean, view: View) {
        if (campaigns.size < 1) {
            Toast.makeText(this, R.string.ns_not_campaign, Toast.LENGTH_LONG).show()
            return
        }

        val campNames = campaigns.keys.toTypedArray()
        if (showList) {
            AlertDialog.Builder(this).run {
                setTitle(getString(R.string.ns_participation_campaign))
                setSingleChoiceItems(
                    campNames,
                    campNames.indexOf(adSelect)
                ) { dialog, which -> onCampaignPicked(campNames, dialog, which) }

            }.show()
        } else {
            OptionDialog(
                this,
                getString(R.string.ns_participation_campaign),
                campaigns.keys.toTypedArray(),
                adSelect,
                OptionSelectListener { selected ->
                    adSelectText.text = selected
                    adSelect = selected
                }
            ).show()
        }
    }

    private fun onCampaignPicked(list: Array<String>, dialog: DialogInterface, which: Int) {
        adSelectText.text = list[which]
        adSelect = list[which]
        dialog.dismiss()
    }

    /**
     * Both dialog styles route the choice through setRequestType() so the campaign row and its
     * placeholder are updated in one place.
     */
    private fun onRequestTypeClick(showList: Boolean, view: View) {
        val requestTypeItems: Array<String> = requestTypes.keys.toTypedArray()
        if (showList) {
            AlertDialog.Builder(this).apply {
                setTitle(getString(R.string.ns_request_type_select))
                setSingleChoiceItems(
                    requestTypeItems,
                    requestTypeItems.indexOf(requestType)
                ) { dialog, which -> onRequestTypePicked(requestTypeItems, dialog, which) }
            }.show()
        } else {
            OptionDialog(
                this,
                getString(R.string.ns_request_type_select),
                requestTypes.keys.toTypedArray(),
                requestType,
                OptionSelectListener { selected ->
                    setRequestType(selected)
                }
            ).show()
        }
    }

    private fun onRequestTypePicked(list: Array<String>, dialog: DialogInterface, which: Int) {
        setRequestType(list[which])
        dialog.dismiss()
    }

    /**
     * Every type change resets the campaign text to its placeholder, so switching away from and
     * back to savings forces a new campaign choice before submit.
     */
    private fun setRequestType(m: String) {
        requestType = m
        requestTypeText.text = m
        adSelectText.text = getString(R.string.ns_ad_select)
        adSelectLayout.visibility =
            if (m == getString(R.string.ns_request_type_savings)) View.VISIBLE else View.GONE
    }

    private fun onAgreeCheckChanged(button: TextView, checked: Boolean) {
        button.isEnabled = checked
    }

    /**
     * Blocks the picker once five screenshots are held; the later count check in pickImageLauncher
     * also covers multi-selects that would cross the limit.
     */
    private fun onAttachClick(view: View) {

        if (5 <= screenshotPaths.size) {
            Toast.makeText(this, R.string.ns_max_image_5, Toast.LENGTH_LONG).show()
            return
        }

        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*" // 사진 유형의 이미지만 로드
        // Allows several images at once, which the picker returns in clipData instead of data.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        val mimeTypes = arrayOf<String>("image/jpeg", "image/png")
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        pickImageLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so it exists before the activity starts, as
     * registerForActivityResult requires.
     */
    private val pickImageLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (Activity.RESULT_OK == result.resultCode) run {
            var selectedImages: Uri
            val clipData = result.data!!.clipData
            // A single pick arrives without clipData, hence a count of 1 read from
            // result.data.data.
            val imageSelectCount = clipData?.itemCount ?: 1
            val screenshot = findViewById<LinearLayout>(R.id.ll_screenshot)
            // The whole batch is rejected if it would exceed the limit: with 3 held and 3 picked,
            // 6 > 5 so nothing is added.
            if (maxImageCount < screenshotPaths.size + imageSelectCount) {
                Toast.makeText(this, R.string.ns_max_image_5, Toast.LENGTH_LONG).show()
                return@run
            }

            for (i in 0 until imageSelectCount) {
                selectedImages = if (clipData == null) {
                    result.data!!.data!!
                } else {
                    clipData.getItemAt(i).uri
                }

                // Get real image path
                val cursor = contentResolver.query(selectedImages, null, null, null, null) ?: continue
                val path = cursor.use {
                    val index = it.getColumnIndex(MediaStore.Images.Media.DATA)
                    if (it.moveToNext() && 0 <= index) it.getString(index) else null
                } ?: continue

                // Get file
                var outFile: File? = null
                try {
                    val inputStream = contentResolver.openInputStream(selectedImages)
                    // The copy keeps only the source file name, taken from the last path segment,
                    // and lives under filesDir so the path stays readable for the upload.
                    outFile = File(applicationContext.filesDir, path.substring(path.lastIndexOf("/")))
                    inputStream?.use { input ->
                        val outputStream = FileOutputStream(outFile)
                        outputStream.use { output ->
                            val buffer = ByteArray(1024)
                            while (true) {
                                val read = input.read(buffer)
                                // read() returns -1 at end of stream, ending the copy loop.
                                if (read <= 0) break
                                output.write(buffer, 0, read)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // A failed copy skips just this image; the others in the batch continue.
                    continue
                }

                val outFilePath = outFile!!.path
                val outFileLength = File(outFilePath).length()
                // Size is checked on the copied file, after the copy has been made.
                if (maxImageSize < outFileLength) {
                    Toast.makeText(this, R.string.ns_max_image_size_1mb, Toast.LENGTH_LONG)
                        .show()
                    continue
                }
                val screenshotSingleLayout =
                    View.inflate(this, R.layout.item_screenshot, null) as ConstraintLayout
                screenshot.addView(screenshotSingleLayout)
                // The path is recorded only after the size check passes, so screenshotPaths holds
                // only images that are also shown as thumbnails.
                screenshotPaths.add(outFilePath)

                // 선택한 이미지 UI에 출력
                val imageViewReceipt: ImageView =
                    screenshotSingleLayout.findViewById(R.id.iv_screenshot)
                // Glide loads the thumbnail from the original content URI, not from the copy.
                Glide.with(this).load(selectedImages).into(imageViewReceipt)

                // 이미지 X 버튼 -> 삭제하기
                screenshotSingleLayout.findViewById<ImageView>(R.id.iv_screenshot_delete)
                    .setOnClickListener { view: View ->
                        screenshot.removeView(screenshotSingleLayout)
                        // Removes the thumbnail and its path together, so the upload list stays in
                        // step with what is shown and frees a slot under the five-image limit.
                        screenshotPaths.remove(outFilePath)
                    }
            } //end of for(clipData.itemCount)
        } //end of if(resultOk)

    }

    companion object {
        private const val TAG = "RequestActivity"
    }
}
