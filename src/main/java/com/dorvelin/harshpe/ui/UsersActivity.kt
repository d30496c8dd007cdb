/*
 * Shows a list of users fetched from the server and lets the signed-in account add users and send
 * funds to them. onCreate reads the stored mobile and password from the user_prefs preferences
 * and, if both are present, loadDataFast fetches users and roles in parallel; the roles fill
 * rolesList, which the add-user form later reads for its spinner. Tapping a user row opens the
 * fund-transfer dialog, which hands the amount to transferFund, while the add button opens the
 * add-user form, which validates input and calls addUser. Each network method checks connectivity
 * first, shows a progress dialog, runs the call on the IO dispatcher and switches back to the main
 * thread to update views.
 */
package com.dorvelin.harshpe.ui

import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.pedant.SweetAlert.SweetAlertDialog

import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.data.model.RoleItem
import com.dorvelin.harshpe.data.model.UserData
import com.dorvelin.harshpe.databinding.ActivityUsersBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import java.io.IOException
import java.net.SocketTimeoutException

class UsersActivity : AppCompatActivity() {

    private lateinit var binding: ActivityUsersBinding
    private lateinit var adapter: UsersAdapter
    /**
     * Starts empty and is replaced only when the roles call succeeds with error 0; until then the
     * add-user spinner shows a single placeholder and any submit is refused as having no role.
     */
    private var rolesList: List<RoleItem> = emptyList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUsersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.topAppBar)
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // Each row click passes that row's UserData to showFundTransferDialog; the adapter starts
        // with no rows and is filled through setData once the users call returns.
        adapter = UsersAdapter(emptyList()) { showFundTransferDialog(it) }
        binding.recyclerUsers.layoutManager = LinearLayoutManager(this)
        binding.recyclerUsers.adapter = adapter

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        // The add-user button is wired only in this branch; without both stored values an error
        // alert is shown and the activity finishes, so no API call is made.
        if (!mobile.isNullOrEmpty() && !password.isNullOrEmpty()) {
            loadDataFast(mobile, password)
            binding.btnAddUser.setOnClickListener { showAddUserDialog() }
        } else {
            showError("Please login again")
            finish()
        }
    }

    // ✅ Network Check Before API Call
    private fun isNetworkAvailable(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Returns true only when there is an active network whose capabilities include internet
        // access; this does not prove the server is reachable, so calls can still fail and end in
        // handleNetworkException.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    private fun loadDataFast(mobile: String, password: String) {
        // ✅ Check Network
        if (!isNetworkAvailable()) {
            showError("No internet connection. Please check your network and try again.")
            return
        }

        val pDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).apply {
            titleText = "Loading..."
            show()
        }

        // Both requests start at once as async children on the IO dispatcher and are awaited in
        // turn, so the wait is about the slower of the two rather than their sum; lifecycleScope
        // cancels the work if the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val usersDeferred = async { ApiClient.instance.getUsersList(mobile, password) }
                val rolesDeferred = async { ApiClient.instance.getRoles(mobile, password) }
                val usersRes = usersDeferred.await()
                val rolesRes = rolesDeferred.await()

                // Views and the adapter may only be touched on the main thread, so dismissing the
                // progress dialog and all result handling happen inside this switch.
                withContext(Dispatchers.Main) {
                    pDialog.dismiss()

                    // Handle Users Response
                    // ✅ Safe Null Check
                    if (usersRes.isSuccessful && usersRes.body() != null) {
                        val body = usersRes.body()!!
                        // An error value of 0 means the request succeeded; a null users list is
                        // shown as an empty list, and any other error value shows the server's msg
                        // instead.
                        if (body.error == 0) adapter.setData(body.users ?: emptyList())
                        else showError(body.msg)
                    } else {
                        showError("Failed to load users. Please try again.")
                    }

                    // Handle Roles Response
                    // ✅ Safe Null Check
                    if (rolesRes.isSuccessful && rolesRes.body() != null) {
                        val body = rolesRes.body()!!
                        // A roles response with a non-zero error value leaves rolesList as it was
                        // and shows no alert.
                        if (body.error == 0) rolesList = body.roles ?: emptyList()
                    } else {
                        showError("Failed to load roles. Please try again.")
                    }
                }
            } catch (e: Exception) {
                // Any exception from either call, including one rethrown by await, lands here
                // once; the progress dialog is dismissed before the error alert so it does not
                // stay on screen.
                withContext(Dispatchers.Main) {
                    pDialog.dismiss()
                    handleNetworkException(e)
                }
            }
        }
    }

    private fun showAddUserDialog() {
        val dialog = Dialog(this, android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(LayoutInflater.from(this@UsersActivity).inflate(R.layout.dialog_add_user, null))
        }

        val etFirstName = dialog.findViewById<EditText>(R.id.etFirstName)
        val etMobile = dialog.findViewById<EditText>(R.id.etMobile)
        val etEmail = dialog.findViewById<EditText>(R.id.etEmail)
        val etOutlet = dialog.findViewById<EditText>(R.id.etOutletName)
        val spRole = dialog.findViewById<Spinner>(R.id.spRole)
        val btnSubmit = dialog.findViewById<Button>(R.id.btnSubmit)
        val btnClose = dialog.findViewById<ImageView>(R.id.btnClose)

        // When no roles are loaded the spinner still shows one placeholder entry so it is not
        // blank; position 0 then has no matching RoleItem, so submitting reaches the Role not
        // selected error. Otherwise spinner positions line up one to one with rolesList indices.
        val roleNames = if (rolesList.isEmpty()) listOf("No Roles") else rolesList.map { it.role_name }
        spRole.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, roleNames).apply {
            setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        btnSubmit.setOnClickListener {
            val fname = etFirstName.text.toString().trim()
            val mobile = etMobile.text.toString().trim()
            val email = etEmail.text.toString().trim()
            val outlet = etOutlet.text.toString().trim()

            // ✅ Form Validation
            if (fname.isEmpty() || mobile.isEmpty() || outlet.isEmpty()) {
                showWarning("Please fill all required fields")
                return@setOnClickListener
            }

            if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                showWarning("Invalid Email")
                return@setOnClickListener
            }

            // ✅ Null Safe for Role Selection
            val selectedRole = rolesList.getOrNull(spRole.selectedItemPosition)
            if (selectedRole == null) {
                showError("Role not selected")
                return@setOnClickListener
            }

            // Admin credentials are reread from preferences at submit time; a missing value
            // becomes an empty string and is sent as such.
            val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
            val adminMobile = prefs.getString("mobile", "") ?: ""
            val adminPass = prefs.getString("password", "") ?: ""

            // Only the four validated fields are trimmed; middle name, last name, city, state and
            // district are read from the form as typed. The dialog and button are passed so
            // addUser can restore the button and close the form after a success.
            addUser(
                adminMobile, adminPass, fname,
                dialog.findViewById<EditText>(R.id.etMiddleName).text.toString(),
                dialog.findViewById<EditText>(R.id.etLastName).text.toString(),
                mobile, email, outlet,
                dialog.findViewById<EditText>(R.id.etCity).text.toString(),
                dialog.findViewById<EditText>(R.id.etState).text.toString(),
                dialog.findViewById<EditText>(R.id.etDistrict).text.toString(),
                selectedRole.id, dialog, btnSubmit
            )
        }

        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    // ✅ API Call with Network Check & Null Safety
    private fun addUser(
        adminMobile: String, password: String, fname: String, mname: String, lname: String,
        mobile: String, email: String, outlet: String, city: String, state: String, district: String,
        roleId: Int, dialog: Dialog, btnSubmit: Button
    ) {
        // ✅ Network Check Before Making Call
        if (!isNetworkAvailable()) {
            showError("No internet connection. Cannot add user.")
            return
        }

        // The submit button is disabled while the request runs so repeated taps cannot send the
        // same user twice; every path after this point, success, server rejection or exception,
        // restores it to Add User.
        btnSubmit.isEnabled = false
        btnSubmit.text = "Wait..."

        val pDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).apply {
            titleText = "Adding User..."
            show()
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.addUser(
                    adminMobile, password, fname, mname, lname, mobile, email,
                    outlet, city, state, district, roleId
                )

                withContext(Dispatchers.Main) {
                    pDialog.dismiss()
                    btnSubmit.isEnabled = true
                    btnSubmit.text = "Add User"

                    // ✅ Safe Null Check
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!
                        if (body.error == 0) {
                            // The form dialog stays open on a server rejection so the fields can
                            // be corrected; only confirming this success alert closes it and calls
                            // loadDataFast, which refetches both users and roles so the new user
                            // appears.
                            SweetAlertDialog(this@UsersActivity, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Success")
                                .setContentText(body.msg)
                                .setConfirmClickListener {
                                    it.dismissWithAnimation()
                                    dialog.dismiss()
                                    loadDataFast(adminMobile, password)
                                }.show()
                        } else showError(body.msg)
                    } else {
                        showError("Server Error. Please try again.")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    pDialog.dismiss()
                    btnSubmit.isEnabled = true
                    btnSubmit.text = "Add User"
                    handleNetworkException(e)
                }
            }
        }
    }

    private fun showFundTransferDialog(user: UserData) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_fund_transfer)

        val etAmount = dialog.findViewById<EditText>(R.id.etAmount)
        val etRemark = dialog.findViewById<EditText>(R.id.etRemark)
        val btnTransfer = dialog.findViewById<Button>(R.id.btnTransfer)
        val tvName = dialog.findViewById<TextView>(R.id.tvUserName)

        // ✅ Null Safe UI Setup
        tvName.text = "${user.first_name} ${user.last_name ?: ""}"
        dialog.findViewById<TextView>(R.id.tvUserMobile).text = user.mobile_number

        btnTransfer.setOnClickListener {
            val amount = etAmount.text.toString().trim()

            // ✅ Amount Validation
            if (amount.isEmpty()) {
                etAmount.error = "Enter Amount"
                return@setOnClickListener
            }

            // The dialog is closed before the request starts, so a failed transfer shows its error
            // with the form already gone and the typed values discarded.
            dialog.dismiss()
            transferFund(user.id, amount, etRemark.text.toString())
        }
        dialog.show()
    }

    // ✅ API Call with Network Check & Null Safety
    private fun transferFund(userId: Int, amount: String, remark: String) {
        // ✅ Network Check
        if (!isNetworkAvailable()) {
            showError("No internet connection. Cannot transfer fund.")
            return
        }

        // Credentials are reread here, and a missing value stops the transfer with a login prompt
        // before any progress dialog appears.
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val pass = prefs.getString("password", null)

        if (mobile.isNullOrEmpty() || pass.isNullOrEmpty()) {
            showError("Please login again")
            return
        }

        val pDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
            .apply { titleText = "Processing..."; show() }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.transferFund(mobile, pass, userId, amount, remark)
                withContext(Dispatchers.Main) {
                    pDialog.dismiss()

                    // ✅ Safe Null Check
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!
                        // A successful transfer only shows an alert; the user list is not reloaded
                        // here.
                        if (body.error == 0) {
                            SweetAlertDialog(this@UsersActivity, SweetAlertDialog.SUCCESS_TYPE)
                                .setTitleText("Success").setContentText(body.msg).show()
                        } else showError(body.msg)
                    } else {
                        showError("Server Error. Please try again.")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    pDialog.dismiss()
                    handleNetworkException(e)
                }
            }
        }
    }

    // ✅ Generic Network Exception Handler
    private fun handleNetworkException(e: Exception) {
        // SocketTimeoutException is a subclass of IOException, so it must be tested first or
        // timeouts would get the generic network message. Retrofit's HttpException is not an
        // IOException, and its message() gives the HTTP status message.
        when (e) {
            is SocketTimeoutException -> showError("Request timed out. Try again.")
            is IOException -> showError("Network error. Please check your connection.")
            is HttpException -> showError("Server error: ${e.message()}")
            else -> showError("An unexpected error occurred: ${e.localizedMessage}")
        }
    }

    /**
     * Each call opens a new alert, so when both users and roles fail in one load, two error alerts
     * are shown.
     */
    private fun showError(msg: String) {
        SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("Error").setContentText(msg).show()
    }

    /**
     * Used for form validation problems, which leave the add-user dialog open so the input can be
     * fixed.
     */
    private fun showWarning(msg: String) {
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Warning").setContentText(msg).show()
    }
}
