/*
 * Runs a recharge screen that loads operators, lets the user enter a number and amount, confirms,
 * and sends a recharge request; it can also look up DTH account details for the entered number.
 * fetchOperators fills providerList and the spinner, and performRecharge and fetchDthInfo both
 * read that list by spinner position. performRecharge checks the input, then a confirm dialog sets
 * the rechargeInProgress lock and calls startRecharge, which clears the lock when the call returns
 * or throws. Every network call runs on Dispatchers.IO and switches to Main for view work. The
 * loader is shown before each call and hidden on every outcome.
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

class PostpaidRechargeActivity : BaseActivity() {

    private lateinit var binding: ActivityDthBinding
    /**
     * Empty until fetchOperators succeeds. The spinner adapter is built from this same list, so a
     * spinner position is also an index here.
     */
    private var providerList: List<Provider> = emptyList()
    /**
     * Set to true only in the confirm listener, and set back to false on the main thread once the
     * recharge request returns or throws.
     */
    private var rechargeInProgress = false   // Double tap lock

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.topAppBar.title = "DTH Recharge"
        setSupportActionBar(binding.topAppBar)
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // Until operators arrive, providerList is empty, so recharge and info taps stop at the
        // "Select operator" alert.
        fetchOperators()

        binding.btnRecharge.setOnClickListener { performRecharge() }
        binding.tvDthInfo.setOnClickListener { fetchDthInfo() }
    }

    // ---------------------------
    // Fetch Operators
    // ---------------------------
    private fun fetchOperators() {
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)
        val serviceid: String = "4"
        if (mobile.isNullOrEmpty() || password.isNullOrEmpty()) {
            showSweetAlert("Error", "User credentials missing!", "error")
            return
        }

        // Shown before the coroutine starts; both the response branch and the catch branch hide it
        // again.
        showLoading(true)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getProviders(mobile, password , serviceid)
                val repBody = response.body()
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // Needs both an HTTP success and a body error of 0. With Retrofit, body() is
                    // null for a non-2xx response, so the fallback message is used then.
                    if (response.isSuccessful && repBody?.error == 0) {
                        // repBody is smart-cast to non-null here because the error == 0 check
                        // above could only pass on a non-null body.
                        providerList = repBody.providers
                        binding.spinnerOperator.adapter =
                            ProviderAdapter(this@PostpaidRechargeActivity, providerList)
                    } else {
                        showSweetAlert(
                            "Failed",
                            repBody?.msg ?: "Unable to load operators",
                            "error"
                        )
                    }
                }
            } catch (e: Exception) {
                // Switches back to Main before touching the loader or showing a dialog.
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    handleError(e)
                }
            }
        }
    }

    // ---------------------------
    // Perform Recharge
    // ---------------------------
    private fun performRecharge() {
        // Checks run in order: number, amount, operator, stored credentials, then the lock. The
        // first one that fails shows its alert and returns.
        val num = binding.etDthNumber.text.toString().trim()
        val amt = binding.etAmount.text.toString().trim()

        if (num.isEmpty()) {
            showSweetAlert("Missing Number", "Enter Mobile number", "warning")
            return
        }
        if (amt.isEmpty()) {
            showSweetAlert("Missing Amount", "Enter recharge amount", "warning")
            return
        }

        // getOrNull returns null for position -1, which the spinner reports when nothing is
        // selected, and for an empty list. Either case ends in the operator warning.
        val selectedProvider = providerList.getOrNull(binding.spinnerOperator.selectedItemPosition)
        if (selectedProvider == null) {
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

        // Prevent double confirm click
        if (rechargeInProgress) {
            Toast.makeText(this, "Recharge already processing...", Toast.LENGTH_SHORT).show()
            return
        }

        // ---------------------------
        // SweetAlert Confirmation
        // ---------------------------
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Confirm Recharge")
            .setContentText(
                "Do you want to recharge?\n\n" +
                        "📺 Mobile Number: $num\n" +
                        "💰 Amount: ₹$amt"
            )
            .setConfirmText("Yes")
            .setCancelText("No")
            .setConfirmClickListener { dialog ->
                dialog.dismiss()
                // Catches two confirmation dialogs opened before either was confirmed: the first
                // confirm sets the flag, and any later confirm returns here.
                if (rechargeInProgress) return@setConfirmClickListener
                rechargeInProgress = true

                // Disable button
                binding.btnRecharge.isEnabled = false

                // selectedProvider was captured before the dialog opened, so changing the spinner
                // while the dialog is up does not change the id that is sent.
                startRecharge(mobile, password, num, amt, selectedProvider.id)
            }
            .setCancelClickListener { dialog -> dialog.dismiss() }
            .show()
    }

    // ---------------------------
    // Start Recharge API
    // ---------------------------
    private fun startRecharge(
        mobile: String,
        password: String,
        num: String,
        amt: String,
        providerId: Int
    ) {

        // Callers must already have set rechargeInProgress and disabled the button; this method
        // only releases them.
        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {

                val response = ApiClient.instance.rechargeMobile(
                    mobile, password, num, amt, providerId
                )

                val repBody = response.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // The lock and button are released for any response, including a non-2xx one
                    // with a null body, before the status popup appears.
                    rechargeInProgress = false
                    binding.btnRecharge.isEnabled = true

                    val status = repBody?.status ?: "Unknown"
                    // status falls back to "Unknown" when the body is null, and remark falls back
                    // to status when it is null or blank. For example, status "Pending" with
                    // remark "" shows "Remark: Pending".
                    val remark = repBody?.remark?.ifBlank { status } ?: status

                    // Lowercasing makes "SUCCESS" and "Success" both map to SUCCESS_TYPE.
                    // "Unknown" and any other value fall to ERROR_TYPE.
                    val type = when (status.lowercase()) {
                        "success" -> SweetAlertDialog.SUCCESS_TYPE
                        "pending" -> SweetAlertDialog.WARNING_TYPE
                        else -> SweetAlertDialog.ERROR_TYPE
                    }

                    // Status popup
                    SweetAlertDialog(this@PostpaidRechargeActivity, type)
                        .setTitleText("Recharge Status")
                        .setContentText("Status: $status\nRemark: $remark")
                        .setConfirmText("OK")
                        .setConfirmClickListener {
                            // The input fields are cleared only when OK is tapped, whatever the
                            // status was. The operator selection stays as it is.
                            it.dismissWithAnimation()
                            binding.etDthNumber.text?.clear()
                            binding.etAmount.text?.clear()
                        }
                        .show()
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // Same release as in the response path, so the user can retry after a network
                    // failure.
                    rechargeInProgress = false
                    binding.btnRecharge.isEnabled = true
                    handleError(e)
                }
            }
        }
    }

    // ---------------------------
    // Fetch DTH Info
    // ---------------------------
    private fun fetchDthInfo() {
        // Reads the same number field that the recharge uses, and uses the same spinner lookup for
        // the operator.
        val num = binding.etDthNumber.text.toString().trim()
        if (num.isEmpty()) {
            showSweetAlert("Error", "Enter Mobile number!", "warning")
            return
        }

        val selectedProvider = providerList.getOrNull(binding.spinnerOperator.selectedItemPosition)
        if (selectedProvider == null) {
            showSweetAlert("Select Operator", "Please select operator!", "warning")
            return
        }

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        showLoading(true)
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getDthInfo(
                    mobile!!,
                    password!!,
                    num,
                    selectedProvider.id
                )
                val repBody = response.body()
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    if (response.isSuccessful && repBody?.error == 0) {

                        // Lines are split with <br> because the text is rendered as HTML. Values
                        // are interpolated as they arrive, and trimIndent strips the shared
                        // leading indentation.
                        val msg = """
                            <b>VC:</b> ${repBody.VC}<br>
                            <b>Name:</b> ${repBody.name}<br>
                            <b>RMN:</b> ${repBody.rmn}<br>
                            <b>Balance:</b> ${repBody.balance}<br>
                            <b>Monthly:</b> ${repBody.monthly}<br>
                            <b>Next Recharge Date:</b> ${repBody.Next_Recharge_Date}<br>
                            <b>Plan:</b> ${repBody.plan}<br>
                            <b>Address:</b> ${repBody.address}<br>
                            <b>City:</b> ${repBody.city}<br>
                            <b>District:</b> ${repBody.district}<br>
                            <b>State:</b> ${repBody.state}<br>
                            <b>PIN Code:</b> ${repBody.PIN_Code}
                        """.trimIndent()

                        // Created with empty content. The real text is set only after the dialog
                        // is shown.
                        val sweet = SweetAlertDialog(this@PostpaidRechargeActivity, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("DTH Info")
                            .setContentText("")
                            .setConfirmText("OK")

                        // The content TextView is looked up from the dialog's views once the
                        // dialog is showing, so the styled text is applied in the show listener.
                        // setContentText takes only a plain string.
                        sweet.setOnShowListener {
                            val contentText = sweet.findViewById<TextView>(cn.pedant.SweetAlert.R.id.content_text)
                            // Html.fromHtml turns the <b> and <br> tags into bold labels and line
                            // breaks.
                            contentText.text = Html.fromHtml(msg)
                            // Aligns the label and value lines to the start instead of the
                            // dialog's own alignment.
                            contentText.textAlignment = View.TEXT_ALIGNMENT_TEXT_START
                        }

                        sweet.show()
                    } else {
                        showSweetAlert("Failed", repBody?.msg ?: "No DTH info found!", "error")
                    }
                }
            } catch (e: Exception) {
                // Hides the loader before reporting, as the success branch does.
                withContext(Dispatchers.Main) { showLoading(false); handleError(e) }
            }
        }
    }

    // ---------------------------
    // Error Handling
    // ---------------------------
    private fun handleError(e: Exception) {
        // Only DNS-lookup failures and timeouts get their own messages. Any other exception,
        // including a parse error, gets the generic text.
        val msg = when (e) {
            is UnknownHostException -> "No Internet! Please check your connection."
            is SocketTimeoutException -> "Slow Internet! Request timed out."
            else -> "Something went wrong. Please try again."
        }
        showSweetAlert("Error", msg, "error")
    }

    private fun showSweetAlert(title: String, message: String, type: String) {
        // Maps the type strings used across this screen to dialog types; any unrecognised string
        // shows a NORMAL_TYPE dialog.
        val alertType = when(type) {
            "error" -> SweetAlertDialog.ERROR_TYPE
            "success" -> SweetAlertDialog.SUCCESS_TYPE
            "warning" -> SweetAlertDialog.WARNING_TYPE
            else -> SweetAlertDialog.NORMAL_TYPE
        }

        SweetAlertDialog(this, alertType)
            .setTitleText(title)
            .setContentText(message)
            .setConfirmText("OK")
            .show()

    }

    /**
     * Fades the shared loading overlay in or out over 200 ms.
     */
    private fun showLoading(show: Boolean) {
        val loader = binding.loadingLayout.root

        if (show) {
            // Alpha is reset to 0 before the view becomes visible, so the fade-in always starts
            // from transparent even if an earlier fade-out stopped partway.
            loader.alpha = 0f
            loader.visibility = View.VISIBLE
            loader.animate().alpha(1f).setDuration(200).start()
        } else {
            // The view is set to GONE only once the fade ends, so it stays visible through the 200
            // ms fade-out.
            loader.animate().alpha(0f).setDuration(200).withEndAction {
                loader.visibility = View.GONE
            }.start()
        }
    }
}
