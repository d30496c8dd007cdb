/*
 * Screen that loads a provider list at startup, then lets the user look up a bill or submit a
 * payment for a consumer number and amount against the provider chosen in the spinner. Each
 * network call reads the stored mobile and password from the "user_prefs" preferences and runs on
 * the IO dispatcher inside lifecycleScope. It then switches back to Main to hide the loader and
 * show a SweetAlertDialog with the outcome. providerList is filled by fetchOperators and indexed
 * by spinner position in both other calls, so they stop with a warning until it has loaded.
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
import com.dorvelin.harshpe.data.model.ProviderResponse
import com.dorvelin.harshpe.data.model.RechargeResponse
import com.dorvelin.harshpe.databinding.ActivityElectricityBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response

class ElectricityActivity : BaseActivity() {

    lateinit var binding: ActivityElectricityBinding
    /**
     * Starts empty, so lookups by spinner position give null until the providers arrive; it must
     * hold the same items in the same order as the spinner's adapter.
     */
    private var providerList: List<Provider> = emptyList()
    /**
     * Set before a payment call is launched and cleared on both the result and the exception path;
     * only performRecharge reads it.
     */
    private var rechargeInProgress = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityElectricityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.topAppBar)
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // The click listeners below are attached before this call finishes, so early taps rely on
        // the empty providerList to stop them.
        fetchOperators()

        binding.btnRecharge.setOnClickListener { performRecharge() }
        binding.tvInfo.setOnClickListener { fetchElectricityBill() }
    }

    private fun fetchOperators() {
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)
        // Sent unchanged as the service id to getProviders.
        val serviceId = "10"

        // Both values are checked before the loader is shown, so this early return leaves no
        // loader to hide.
        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) {
            showSweetAlert("Error", "User credentials missing!", "error")
            return
        }

        showLoading(true)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response: Response<ProviderResponse> = ApiClient.instance.getProviders(mobile, password, serviceId)
                val body = response.body()

                // View and dialog work must run on the main thread, and the loader is hidden first
                // on every branch.
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // Success needs an HTTP success, a parsed body and an error code of 0;
                    // otherwise the body's msg is shown when present.
                    if (response.isSuccessful && body != null && body.error == 0) {
                        providerList = body.providers
                        // The adapter is built from the same list stored above, so a spinner
                        // position is also an index into providerList.
                        binding.spinnerOperator.adapter = ProviderAdapter(this@ElectricityActivity, providerList)
                    } else {
                        showSweetAlert("Failed", body?.msg ?: "Unable to load operators", "error")
                    }
                }
            } catch (e: Exception) {
                // Network failures and parsing exceptions both end up here with a fixed message.
                withContext(Dispatchers.Main) { showLoading(false); showSweetAlert("Failed", "Unable to load operators", "error") }
            }
        }
    }

    private fun performRecharge() {
        val consumerNo = binding.etDthNumber.text.toString().trim()
        val amount = binding.etAmount.text.toString().trim()
        if (consumerNo.isEmpty()) { showSweetAlert("Missing Number", "Enter DTH number", "warning"); return }
        if (amount.isEmpty()) { showSweetAlert("Missing Amount", "Enter recharge amount", "warning"); return }

        // getOrNull gives null when the list is empty or the position is -1 (nothing selected), so
        // no index exception can occur.
        val selectedProvider = providerList.getOrNull(binding.spinnerOperator.selectedItemPosition)
        if (selectedProvider == null) { showSweetAlert("Select Operator", "Select operator!", "warning"); return }

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) { showSweetAlert("Error", "User not logged in!", "error"); return }
        // Checked after input validation, so a repeat tap while a call is running only shows a
        // toast.
        if (rechargeInProgress) {
            Toast.makeText(this, "Recharge already processing...", Toast.LENGTH_SHORT).show()
            return
        }

        rechargeInProgress = true
        showLoading(true)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response: Response<RechargeResponse> =
                    ApiClient.instance.rechargeMobile(mobile, password, consumerNo, amount, selectedProvider.id)
                val body = response.body()
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    rechargeInProgress = false
                    // A missing body or status becomes "Unknown", which the lowercase match below
                    // sends to the error dialog type. For example, "Pending" maps to the warning
                    // type and "SUCCESS" to the success type.
                    val status = body?.status ?: "Unknown"
                    // A blank or missing remark falls back to the status, giving for example
                    // "Status: Pending\nRemark: Pending".
                    val remark = body?.remark?.takeIf { it.isNotBlank() } ?: status
                    val type = when (status.lowercase()) {
                        "success" -> SweetAlertDialog.SUCCESS_TYPE
                        "pending" -> SweetAlertDialog.WARNING_TYPE
                        else -> SweetAlertDialog.ERROR_TYPE
                    }
                    SweetAlertDialog(this@ElectricityActivity, type)
                        .setTitleText("Recharge Status")
                        .setContentText("Status: $status\nRemark: $remark")
                        .setConfirmText("OK")
                        .setConfirmClickListener {
                            // Inputs are cleared only when the user confirms this result dialog;
                            // the exception path keeps them.
                            it.dismissWithAnimation()
                            binding.etDthNumber.text?.clear()
                            binding.etAmount.text?.clear()
                        }.show()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // Reset here as well, so a failed call does not block later attempts.
                    rechargeInProgress = false
                    showSweetAlert("Error", e.localizedMessage ?: "Something went wrong", "error")
                }
            }
        }
    }

    /**
     * Fetch Electricity Bill Details from API
     */
    private fun fetchElectricityBill() {
        // Reads the same input field that performRecharge uses as the consumer number.
        val consumerNo = binding.etDthNumber.text.toString().trim()
        if (consumerNo.isEmpty()) {
            showSweetAlert("Error", "Enter Consumer Number!", "warning")
            return
        }

        val selectedProvider =
            providerList.getOrNull(binding.spinnerOperator.selectedItemPosition)

        if (selectedProvider == null) {
            showSweetAlert("Select Operator", "Please select operator!", "warning")
            return
        }

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        // This lookup uses no in-progress flag, so repeated taps each start their own call.
        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) {
            showSweetAlert("Error", "User not logged in!", "error")
            return
        }

        showLoading(true)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.fetchElectricityBill(
                    mobile = mobile,
                    password = password,
                    subscriber = consumerNo,
                    providerId = selectedProvider.id
                )

                val body = response.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)

                    // Here the error code is compared as the string "0", while the provider
                    // response is compared with the number 0.
                    if (response.isSuccessful && body != null && body.ERROR == "0") {
                        /**
                         * SUCCESS CASE
                         */
                        val bill = body.BILLDEATILS

                        // Nullable fields are interpolated directly, so a missing Name appears as
                        // the text "null", while BillNumber and BillPeriod fall back to "NA".
                        val msg = """
                        <b>Name:</b> ${bill?.Name}<br>
                        <b>Due Amount:</b> ${bill?.DueAmount}<br>
                        <b>Due Date:</b> ${bill?.DueDate}<br>
                        <b>Bill Number:</b> ${bill?.BillNumber ?: "NA"}<br>
                        <b>Bill Date:</b> ${bill?.BillDate}<br>
                        <b>Balance:</b> ${bill?.Balance}<br>
                        <b>Bill Period:</b> ${bill?.BillPeriod ?: "NA"}<br>
                    """.trimIndent()

                        // Content is left empty here because the HTML is placed into the dialog's
                        // content TextView after the dialog is shown.
                        val sweetDialog = SweetAlertDialog(
                            this@ElectricityActivity,
                            SweetAlertDialog.SUCCESS_TYPE
                        )
                            .setTitleText("Bill Details")
                            .setContentText("")   // temporary empty
                            .setConfirmText("OK")

                        // Runs once the dialog is shown, when its content view can be found;
                        // setting the text earlier through setContentText would show the tags as
                        // plain text.
                        sweetDialog.setOnShowListener {
                            val contentTextView =
                                sweetDialog.findViewById<TextView>(
                                    cn.pedant.SweetAlert.R.id.content_text
                                )

                            // Html.fromHtml turns the <b> and <br> tags into bold labels and line
                            // breaks.
                            contentTextView.text =
                                Html.fromHtml(msg)
                            // Aligns the multi-line bill details to the start edge.
                            contentTextView.textAlignment =
                                View.TEXT_ALIGNMENT_TEXT_START
                        }

                        sweetDialog.show()

                    } else {
                        /**
                         * ERROR CASE
                         */
                        showSweetAlert(
                            "Failed",
                            body?.MESSAGE ?: "No bill info found!",
                            "error"
                        )
                    }
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    showSweetAlert(
                        "Error",
                        e.localizedMessage ?: "Something went wrong",
                        "error"
                    )
                }
            }
        }
    }

    /**
     * Maps the string type to the dialog's constant; any unrecognised string gets NORMAL_TYPE.
     */
    private fun showSweetAlert(title: String, message: String, type: String) {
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

    private fun showLoading(show: Boolean) {
        val loader = binding.loadingLayout.root
        if (show) {
            // Alpha is reset to 0 so each show fades in from transparent, even if a previous
            // fade-out was interrupted.
            loader.alpha = 0f
            loader.visibility = View.VISIBLE
            loader.animate().alpha(1f).setDuration(200).start()
        } else {
            // GONE is applied only after the 200 ms fade ends, so the loader stays visible while
            // it fades out.
            loader.animate().alpha(0f).setDuration(200).withEndAction { loader.visibility = View.GONE }.start()
        }
    }
}
