/*
 * Lets a logged-in user request a wallet top-up and see their earlier fund requests. onCreate
 * reads the saved mobile and password, which every portal call here sends, then loads the requests
 * into ReportAdapter. The add button opens a dialog that fetches bank accounts into a spinner and
 * into the shared banks list. Copy and submit both find the chosen bank by its spinner position in
 * that list. A successful submit closes the dialog and reloads the list.
 */
package com.dorvelin.harshpe.ui

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.data.model.Bank
import com.dorvelin.harshpe.data.model.Report
import com.dorvelin.harshpe.databinding.DialogRequestBalanceBinding
import com.dorvelin.harshpe.databinding.DilogInfoBinding
import com.dorvelin.harshpe.databinding.ItemReportRowBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class AddMoneyActivity : BaseActivity() {

    private val reportAdapter = ReportAdapter()
    private lateinit var tvNoData: TextView
    /**
     * Replaced by each bank fetch. Spinner positions index into this list, so its order must match
     * the spinner's labels.
     */
    private var banks: List<Bank> = emptyList()
    private var mobile = ""
    private var password = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_money)

        tvNoData = findViewById(R.id.tvNoData)
        findViewById<RecyclerView>(R.id.recyclerReports).apply {
            layoutManager = LinearLayoutManager(this@AddMoneyActivity)
            adapter = reportAdapter
        }

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        mobile = prefs.getString("mobile", null) ?: ""
        password = prefs.getString("password", null) ?: ""

        // Both credentials are required. Without the return, the button would still be wired and
        // loadReports would send empty credentials after finish.
        if (mobile.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please login again", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        findViewById<Button>(R.id.btnAddBalance).setOnClickListener { showRequestDialog() }
        loadReports()
    }

    /* ------------------------ FUND REQUESTS ------------------------ */
    private fun loadReports() {
        lifecycleScope.launch {
            try {
                val body = ApiClient.instance.getReports(mobile, password).body()
                // A missing body or any non-zero error code falls to the error box, using the
                // server's msg when there is one.
                if (body != null && body.error == 0) {
                    reportAdapter.setData(body.reports)
                    // The empty-list note shows only when the server returns zero reports. A
                    // failed load leaves both the list and the note as they were.
                    tvNoData.visibility = if (body.reports.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    showError(body?.msg ?: "Unable to load requests")
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that leaving the screen ends the coroutine instead
                // of showing a network error.
                throw e
            } catch (e: Exception) {
                showError("Network error! ${e.message ?: ""}")
            }
        }
    }

    /* ------------------------ REQUEST DIALOG ------------------------ */
    private fun showRequestDialog() {
        val binding = DialogRequestBalanceBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(binding.root)

        // Banks are fetched every time the dialog opens. Until the answer arrives, the spinner has
        // no adapter and reports position -1, which getOrNull maps to null. In that state copy
        // does nothing and submit shows Select a bank.
        lifecycleScope.launch {
            try {
                val body = ApiClient.instance.getBanks(mobile, password).body()
                if (body != null && body.error == 0) {
                    banks = body.banks
                    // Labels are built in the same order as banks, so spinner index 1 is banks[1].
                    binding.spinnerBank.adapter = ArrayAdapter(
                        this@AddMoneyActivity,
                        android.R.layout.simple_spinner_dropdown_item,
                        banks.map { "${it.bank_name} - ${it.account_number}" }
                    )
                } else {
                    // On failure the dialog stays open with an empty spinner.
                    showError(body?.msg ?: "Unable to load banks")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError("Network error! ${e.message ?: ""}")
            }
        }

        binding.btnCopy.setOnClickListener {
            // The selection is read at tap time, so the copied details follow whichever bank is
            // chosen now.
            val bank = banks.getOrNull(binding.spinnerBank.selectedItemPosition) ?: return@setOnClickListener
            val details = "Account Name: ${bank.account_name}\n" +
                    "Account Number: ${bank.account_number}\n" +
                    "IFSC: ${bank.ifsc_code}\n" +
                    "Bank: ${bank.bank_name}, ${bank.bank_branch}"
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("Bank details", details))
            Toast.makeText(this, "Bank details copied", Toast.LENGTH_SHORT).show()
        }

        binding.btnSubmitRequest.setOnClickListener {
            val amount = binding.etAmount.text.toString().trim()
            val upiRef = binding.etUpiRef.text.toString().trim()
            val bank = banks.getOrNull(binding.spinnerBank.selectedItemPosition)

            // Checks run in order and stop at the first failure: empty amount, then empty UPI
            // reference, then no selected bank. The amount is sent as trimmed text without numeric
            // parsing.
            when {
                amount.isEmpty() -> binding.etAmount.error = "Enter amount"
                upiRef.isEmpty() -> binding.etUpiRef.error = "Enter UPI reference"
                bank == null -> showError("Select a bank")
                else -> sendRequest(bank, amount, upiRef, binding.etRemark.text.toString().trim(), dialog)
            }
        }

        dialog.show()
    }

    private fun sendRequest(bank: Bank, amount: String, upiRef: String, remark: String, dialog: Dialog) {
        lifecycleScope.launch {
            try {
                // The screen adds balance by UPI, so that is the transfer mode.
                val body = ApiClient.instance
                    .addRequest(mobile, password, bank.id.toString(), upiRef, amount, "UPI", remark)
                    .body()
                // Gson reads the untyped error code as a Double.
                if ((body?.get("error") as? Number)?.toInt() == 0) {
                    // On success the dialog closes and the list reloads so the new request
                    // appears. On any other code the dialog stays open for correction.
                    dialog.dismiss()
                    loadReports()
                }
                // The server's msg is shown in both cases. A null body shows Invalid Server
                // Response.
                showInfo(body?.get("msg")?.toString() ?: "Invalid Server Response")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                showError("Network error! ${e.message ?: ""}")
            }
        }
    }

    /* ------------------------ MESSAGES ------------------------ */
    private fun showInfo(msg: String) {
        val binding = DilogInfoBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.setContentView(binding.root)
        binding.tvMessage.text = msg
        binding.btnOk.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    private fun showError(msg: String) {
        SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("Error")
            .setContentText(msg)
            .show()
    }

    /* ------------------------ LIST ------------------------ */
    class ReportAdapter : RecyclerView.Adapter<ReportAdapter.ViewHolder>() {
        private var reports: List<Report> = emptyList()

        /**
         * Replaces the whole list and redraws every row, with no diffing.
         */
        fun setData(newList: List<Report>) {
            reports = newList
            notifyDataSetChanged()
        }

        class ViewHolder(val binding: ItemReportRowBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(
            ItemReportRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val report = reports[position]
            /**
             * The amount is prefixed with the rupee sign as given; an amount of 500 shows ₹500.
             */
            holder.binding.tvAmount.text = "₹${report.amount}"
            holder.binding.tvDate.text = report.created_at
            holder.binding.tvRemark.text = report.remark
            holder.binding.tvStatus.text = report.status
        }

        override fun getItemCount(): Int = reports.size
    }
}
