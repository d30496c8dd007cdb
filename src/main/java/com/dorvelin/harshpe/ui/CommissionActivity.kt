/*
 * Loads the signed-in user's commission rates and lists them in a RecyclerView through
 * CommissionAdapter. The mobile and password are read from preferences and passed to ApiClient's
 * getMyCommission on the IO dispatcher, and the results are handled on the main thread. One
 * SweetAlert progress dialog is shared across the load. On success it is dismissed and the adapter
 * gets the list, and on any failure the same dialog is switched to an error in place. The class
 * extends AppCompatActivity directly, so BaseActivity's status-bar and connectivity handling do
 * not apply here.
 */
package com.dorvelin.harshpe.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityCommissionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CommissionActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any other member uses it.
     */
    private lateinit var binding: ActivityCommissionBinding
    private lateinit var adapter: CommissionAdapter

    // SweetAlert Loader Reference
    private var sweetDialog: SweetAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommissionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Toolbar Setup
        setSupportActionBar(binding.topAppBar)
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // RecyclerView Setup
        adapter = CommissionAdapter(emptyList())
        binding.recyclerCommission.layoutManager = LinearLayoutManager(this)
        binding.recyclerCommission.adapter = adapter

        // API Call Start
        val sharedPref = getSharedPreferences("user_prefs", MODE_PRIVATE)
        // Either value is null when it was never saved, and both must be present to call the API.
        val mobile = sharedPref.getString("mobile", null)
        val password = sharedPref.getString("password", null)

        if (mobile != null && password != null) {
            fetchCommissions(mobile, password)
        } else {
            showErrorPopup("Please login again")
            // Finishes right away without loading anything.
            finish()
        }
    }

    // Loader Dikhane ka function
    private fun showLoader() {
        // A new dialog is created on each call, and sweetDialog keeps only the latest one.
        sweetDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetDialog?.titleText = "Loading Commissions..."
        sweetDialog?.setCancelable(false)
        sweetDialog?.show()
    }

    private fun showErrorInSameDialog(msg: String?) {
        // Turns the visible progress dialog into an error dialog instead of opening a second
        // window.
        sweetDialog?.changeAlertType(SweetAlertDialog.ERROR_TYPE)
        sweetDialog?.titleText = "Error"
        sweetDialog?.contentText = msg
        sweetDialog?.confirmText = "OK"
    }

    // Fresh error alert
    private fun showErrorPopup(msg: String) {
        SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("Error")
            .setContentText(msg)
            .setConfirmText("OK")
            .show()
    }

    private fun fetchCommissions(mobile: String, password: String) {
        showLoader()

        // The request runs off the main thread, and every view change below switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getMyCommission(mobile, password)

                withContext(Dispatchers.Main) {
                    // A successful HTTP status with an empty body is treated the same as a server
                    // error.
                    if (response.isSuccessful && response.body() != null) {
                        val resBody = response.body()!!

                        // An error value of 0 means success, and any other value shows the
                        // server's msg text.
                        if (resBody.error == 0) {
                            sweetDialog?.dismiss()
                            // A null commission field becomes an empty list, so the adapter never
                            // receives null.
                            val list = resBody.commission ?: emptyList()
                            adapter.setData(list)
                            // Yahan list empty check karne ki zarurat nahi, Adapter sambhal lega
                        } else {
                            showErrorInSameDialog(resBody.msg)
                        }
                    } else {
                        showErrorInSameDialog("Server Error")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showErrorInSameDialog("Network Error: ${e.message}")
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses any open loader so it does not stay attached to a destroyed window.
        sweetDialog?.dismiss()
    }
}
