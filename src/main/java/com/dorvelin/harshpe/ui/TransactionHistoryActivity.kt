/*
 * Screen that lists the signed-in user's transaction history. onCreate sets up the toolbar and
 * attaches an empty TransactionAdapter. It then reads mobile and password from the "user_prefs"
 * preferences and either calls fetchTransactions or shows an error and closes. fetchTransactions
 * shows a non-cancelable progress dialog and runs the request on the IO dispatcher. It then
 * switches to Main, hides the dialog, and either gives the reports to the adapter or shows an
 * error dialog. The loader field holds the latest progress dialog so that hideLoader and onDestroy
 * can dismiss it.
 */
package com.dorvelin.harshpe.ui

import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityTransactionHistoryBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TransactionHistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityTransactionHistoryBinding
    /**
     * Created in onCreate before any fetch starts, so setData on the result always has an adapter
     * to fill.
     */
    lateinit var adapter: TransactionAdapter
    private var loader: SweetAlertDialog? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTransactionHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar Setup
        setSupportActionBar(binding.topAppBar)
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // RecyclerView Setup
        adapter = TransactionAdapter(emptyList())
        binding.recyclerTransactions.layoutManager = LinearLayoutManager(this)
        // The list starts empty and is filled once the request returns.
        binding.recyclerTransactions.adapter = adapter

        // User Session Check
        val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        // Both stored values are needed; if either is missing, no request is made.
        if (mobile != null && password != null) {
            fetchTransactions(mobile, password)
        } else {
            showError("Session expired! Please login again.")
            finish()
        }
    }

    private fun fetchTransactions(mobile: String, password: String) {
        showLoader("Please wait", "Fetching your transactions...")

        // lifecycleScope cancels this coroutine when the activity is destroyed. The blocking
        // network call runs on IO so the UI thread stays free.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getTransactionHistory(mobile, password)

                // View and dialog changes must happen on the Main thread. hideLoader runs first so
                // the progress dialog closes in every outcome.
                withContext(Dispatchers.Main) {
                    hideLoader()
                    if (response.isSuccessful && response.body() != null) {
                        val result = response.body()!!
                        // An error value of 0 counts as success. Null reports become an empty
                        // list, which clears any shown rows.
                        if (result.error == 0) {
                            val list = result.reports ?: emptyList()
                            adapter.setData(list)
                        } else {
                            showError(result.msg)
                        }
                    } else {
                        // Reached for a non-2xx response or an empty body.
                        showError("Server error! Please try again later.")
                    }
                }
            } catch (e: Exception) {
                // Any exception from the request lands here. If the exception has no message, the
                // text falls back to a connection hint.
                withContext(Dispatchers.Main) {
                    hideLoader()
                    showError("Network error! " + (e.message ?: "Please check your connection."))
                }
            }
        }
    }

    private fun showLoader(title: String, msg: String) {
        // Each call builds a new dialog and overwrites loader. setCancelable(false) keeps the user
        // from dismissing it while loading.
        loader = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).apply {
            setTitleText(title)
            setContentText(msg)
            setCancelable(false)
            show()
        }
    }

    private fun hideLoader() {
        // Does nothing if no loader was ever shown.
        loader?.dismissWithAnimation()
    }

    private fun showError(msg: String) {
        SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("Oops!")
            .setContentText(msg)
            .setConfirmText("OK")
            .show()
    }

    override fun onDestroy() {
        // The dialog is dismissed before the activity's window goes away.
        hideLoader()
        super.onDestroy()
    }
}
