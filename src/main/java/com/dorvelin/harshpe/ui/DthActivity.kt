/*
 * Runs the DTH recharge screen. On creation it loads the operator list with the credentials stored
 * in shared preferences and fills the spinner, so a spinner position is also an index into
 * providerList. A recharge is checked, confirmed in a dialog and then sent; an info lookup sends
 * the number and operator and shows the reply as formatted text. Each request runs on the IO
 * dispatcher and moves back to Main before it touches views. Around each request the loading
 * overlay is shown and hidden, and a recharge is guarded by rechargeInProgress and a disabled
 * button.
 */
package com.dorvelin.harshpe.ui

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityDthBinding
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DthActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any other method runs, since every method here reads views or
     * the loading overlay through it.
     */
    private lateinit var binding: ActivityDthBinding
    /**
     * Set only when a recharge is confirmed and cleared on both the result path and the exception
     * path of startDthRecharge.
     */
    private var rechargeInProgress = false
    /**
     * Stays empty until fetchOperators succeeds, so operator lookups before then return null and
     * the user is asked to select an operator.
     */
    private var providerList: List<Provider> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Top App Bar
        binding.topAppBar.title = "DTH Recharge"
        setSupportActionBar(binding.topAppBar)

        binding.topAppBar.setNavigationOnClickListener { finish() }

        // Called after the binding is set, because showLoading reads the overlay from it.
        fetchOperators()

        binding.btnRecharge.setOnClickListener { performRecharge() }
        binding.tvDthInfo.setOnClickListener { fetchDthInfo() }
    }



    private fun fetchOperators() {
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        // With no stored credentials the request is never sent, so the spinner gets no adapter and
        // providerList stays empty.
        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) {
            showSweetAlert("Error", "User credentials missing!", "error")
            return
        }

        showLoading(true)

        // The coroutine belongs to the activity's lifecycle scope, so it is cancelled if the
        // activity is destroyed before the reply arrives.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance
                    .getProviders(mobile, password, "2") // service id
                val data = response.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // A load counts as successful only with an HTTP success, a parsed body and an
                    // error field of 0. Otherwise the body's msg is shown, or the fixed fallback
                    // text when there is no body.
                    if (response.isSuccessful && data != null && data.error == 0) {
                        providerList = data.providers
                        binding.spinnerOperator.adapter = ProviderAdapter(this@DthActivity, providerList)
                    } else {
                        val msg = data?.msg ?: "Unable to load operators"
                        showSweetAlert("Failed", msg, "error")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    handleError(e)
                }
            }
        }
    }

    private fun performRecharge() {
        val dthNum = binding.etDthNumber.text.toString().trim()
        val amount = binding.etAmount.text.toString().trim()

        if (dthNum.isEmpty()) {
            showSweetAlert("Missing Number", "Enter DTH number", "warning")
            return
        }
        if (amount.isEmpty()) {
            showSweetAlert("Missing Amount", "Enter recharge amount", "warning")
            return
        }

        val position = binding.spinnerOperator.selectedItemPosition
        // getOrNull turns a position outside the list, such as -1 when nothing is selected, into
        // null instead of throwing.
        val selectedOperator = providerList.getOrNull(position)

        if (selectedOperator == null) {
            showSweetAlert("Select Operator", "Select operator!", "warning")
            return
        }

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) {
            showSweetAlert("Error", "User not logged in!", "error")
            return
        }

        // Checked before the dialog opens, so tapping during a running recharge only shows a
        // toast.
        if (rechargeInProgress) {
            Toast.makeText(this, "Recharge already processing...", Toast.LENGTH_SHORT).show()
            return
        }

        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Confirm Recharge")
            .setContentText("Do you want to recharge?\n\n\uD83D\uDCFA DTH Number: $dthNum\n\uD83D\uDCB0 Amount: \u20B9$amount")
            .setConfirmText("Yes")
            .setCancelText("No")
            .setConfirmClickListener { dialog ->
                dialog.dismiss()
                // Checked again because two confirmation dialogs can be open if the button was
                // tapped twice. The first Yes sets the flag, and the second Yes then returns
                // without sending.
                if (rechargeInProgress) return@setConfirmClickListener
                rechargeInProgress = true
                binding.btnRecharge.isEnabled = false
                // The credentials are smart-cast to non-null by the check above, and all values
                // are the ones read when the button was tapped.
                startDthRecharge(mobile, password, dthNum, amount, selectedOperator.id)
            }
            .setCancelClickListener { dialog ->
                dialog.dismiss()
            }
            .show()
    }

    private fun startDthRecharge(mobile: String, password: String, dthNum: String, amount: String, operatorId: Int) {
        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance
                    .rechargeMobile(mobile, password, dthNum, amount, operatorId)
                val data = response.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // The flag and the button are reset before the body is read, so the button
                    // comes back even when the body is null or the status is not a success.
                    rechargeInProgress = false
                    binding.btnRecharge.isEnabled = true

                    val status = data?.status ?: "Unknown"
                    // A blank or missing remark falls back to the status. For example, status
                    // "Pending" with remark "" shows "Remark: Pending".
                    val remark = data?.remark?.takeIf { it.isNotBlank() } ?: status

                    // Matching ignores case, so "Pending" maps to the warning type. Any other
                    // value, including the "Unknown" fallback, shows the error type.
                    val alertType = when (status.lowercase()) {
                        "success" -> SweetAlertDialog.SUCCESS_TYPE
                        "pending" -> SweetAlertDialog.WARNING_TYPE
                        else -> SweetAlertDialog.ERROR_TYPE
                    }

                    SweetAlertDialog(this@DthActivity, alertType)
                        .setTitleText("Recharge Status")
                        .setContentText("Status: $status\nRemark: $remark")
                        .setConfirmText("OK")
                        .setConfirmClickListener { dialog ->
                            dialog.dismissWithAnimation()
                            // The inputs are cleared only when OK is pressed on the result dialog,
                            // whatever the status was.
                            binding.etDthNumber.text?.clear()
                            binding.etAmount.text?.clear()
                        }
                        .show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // Resets the same state as the result path, so a thrown request does not leave
                    // the button disabled.
                    rechargeInProgress = false
                    binding.btnRecharge.isEnabled = true
                    handleError(e)
                }
            }
        }
    }

    /**
     * Unlike a recharge, a lookup has no in-progress guard and does not check the credentials
     * before it starts.
     */
    private fun fetchDthInfo() {
        val dthNum = binding.etDthNumber.text.toString().trim()
        if (dthNum.isEmpty()) {
            showSweetAlert("Error", "Enter DTH number!", "warning")
            return
        }

        val position = binding.spinnerOperator.selectedItemPosition
        val selectedOperator = providerList.getOrNull(position)

        if (selectedOperator == null) {
            showSweetAlert("Select Operator", "Please select operator!", "warning")
            return
        }

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // If either stored value is null, the !! throws inside the try, and the catch
                // below shows the generic error message.
                val response = ApiClient.instance.getDthInfo(mobile!!, password!!, dthNum, selectedOperator.id)
                val data = response.body()
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    if (response.isSuccessful && data != null && data.error == 0) {
                        // The <br> tags make the line breaks, because the HTML parser ignores the
                        // newlines in the raw string. trimIndent only strips the shared
                        // indentation.
                        val message = """
                            <b>VC:</b> ${data.VC}<br>
                            <b>Name:</b> ${data.name}<br>
                            <b>RMN:</b> ${data.rmn}<br>
                            <b>Balance:</b> ${data.balance}<br>
                            <b>Monthly:</b> ${data.monthly}<br>
                            <b>Next Recharge Date:</b> ${data.Next_Recharge_Date}<br>
                            <b>Plan:</b> ${data.plan}<br>
                            <b>Address:</b> ${data.address}<br>
                            <b>City:</b> ${data.city}<br>
                            <b>District:</b> ${data.district}<br>
                            <b>State:</b> ${data.state}<br>
                            <b>PIN Code:</b> ${data.PIN_Code}
                        """.trimIndent()

                        // The content is left empty here because it is filled with the parsed HTML
                        // once the dialog is shown.
                        val sweetAlert = SweetAlertDialog(this@DthActivity, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("DTH Info")
                            .setContentText("")
                            .setConfirmText("OK")

                        // The content TextView is looked up only once the dialog is showing. Its
                        // text is then replaced with the styled HTML and aligned to the start.
                        sweetAlert.setOnShowListener {
                            val contentText = sweetAlert.findViewById<TextView>(cn.pedant.SweetAlert.R.id.content_text)
                            contentText.text = Html.fromHtml(message)
                            contentText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        }

                        sweetAlert.show()
                    } else {
                        val msg = data?.msg ?: "No DTH info found!"
                        showSweetAlert("Failed", msg, "error")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    handleError(e)
                }
            }
        }
    }

    // ================= Error / Loading / Alerts =================
    private fun handleError(e: Exception) {
        // Only no-host and timeout exceptions get specific messages. Every other exception,
        // including body parse failures and the !! failure above, gets the generic text.
        val msg = when (e) {
            is UnknownHostException -> "No Internet! Please check your connection."
            is SocketTimeoutException -> "Slow Internet! Request timed out."
            else -> "Something went wrong. Please try again."
        }
        showSweetAlert("Error", msg, "error")
    }

    private fun showSweetAlert(title: String, message: String, type: String) {
        // Maps this activity's string types to the library's constants, and any other string falls
        // back to NORMAL_TYPE.
        val sweetType = when (type) {
            "success" -> SweetAlertDialog.SUCCESS_TYPE
            "error" -> SweetAlertDialog.ERROR_TYPE
            "warning" -> SweetAlertDialog.WARNING_TYPE
            else -> SweetAlertDialog.NORMAL_TYPE
        }
        SweetAlertDialog(this, sweetType)
            .setTitleText(title)
            .setContentText(message)
            .setConfirmText("OK")
            .show()
    }

    /**
     * Fades the overlay over 200 ms. When showing, alpha is set to 0 first so the fade-in always
     * starts from transparent. When hiding, the overlay is set to GONE only after the fade-out
     * ends.
     */
    private fun showLoading(show: Boolean) {
        val loader = binding.loadingLayout.root
        if (show) {
            loader.alpha = 0f
            loader.visibility = View.VISIBLE
            loader.animate().alpha(1f).setDuration(200).start()
        } else {
            loader.animate().alpha(0f).setDuration(200)
                .withEndAction { loader.visibility = View.GONE }
                .start()
        }
    }
}
