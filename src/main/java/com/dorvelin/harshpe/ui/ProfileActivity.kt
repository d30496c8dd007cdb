/*
 * Shows the signed-in user's profile and lets them change their password, using a mobile number
 * and password read from the "user_prefs" shared preferences as credentials for both server calls.
 * onCreate reads those credentials and either loads the profile or closes the screen. The
 * change-password button opens a dialog whose submit button sends the update. Each network call
 * runs on the IO dispatcher inside lifecycleScope and switches to Main before touching views or
 * dialogs. A successful change overwrites the stored password, so later dialogs opened from this
 * screen send the new value.
 */
package com.dorvelin.harshpe.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityProfileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * Kept in a field so onDestroy can dismiss the profile loading dialog if the activity ends
     * mid-request.
     */
    private var sweetDialog: SweetAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Back button
        setSupportActionBar(binding.topAppBar)
        binding.topAppBar.setNavigationOnClickListener { finish() }

        // Get Credentials
        val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val mobile = prefs.getString("mobile", null)
        val password = prefs.getString("password", null)

        // Both values must be present; if either is missing, a toast is shown and the screen
        // closes without any network call.
        if (mobile != null && password != null) {
            fetchProfileData(mobile, password)
            // SETUP CHANGE PASSWORD CLICK
            binding.btnChangePassword.setOnClickListener {
                // The password is re-read from prefs on every click, so after a successful change
                // in this session the new one is sent; the captured value is only a fallback if
                // the key is absent.
                showChangePasswordDialog(mobile, prefs.getString("password", null) ?: password)
            }
        } else {
            Toast.makeText(this, "Please login again", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    private fun fetchProfileData(mobile: String, password: String) {
        sweetDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
        sweetDialog?.titleText = "Loading Profile..."
        sweetDialog?.show()

        // lifecycleScope cancels this request when the activity is destroyed.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getUserProfile(mobile, password)
                withContext(Dispatchers.Main) {
                    sweetDialog?.dismiss()
                    // The fields are filled only for a successful HTTP response with a parsed body
                    // whose error is 0 and whose data is non-null; otherwise the server's msg or a
                    // generic text is shown.
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!
                        if (body.error == 0 && body.data != null) {
                            val user = body.data
                            // A null last_name still leaves the separating space, so first name
                            // "Asha" shows as "Asha ".
                            binding.tvName.text = "${user.first_name} ${user.last_name ?: ""}"
                            binding.tvMobile.text = user.mobile_number
                            binding.tvEmail.text = user.email_address ?: "-"
                            binding.tvRole.text = body.role
                            binding.tvAddress.text = user.state ?: "-"
                            binding.tvCity.text = user.city ?: "-"
                            binding.tvDistrict.text = user.district ?: "-"
                        } else showError(body.msg)
                    } else showError("Server Error")
                }
            } catch (e: Exception) {
                // Any exception from the call, including a failure to parse the body, is reported
                // here as a network error.
                withContext(Dispatchers.Main) {
                    sweetDialog?.dismiss()
                    showError("Network Error")
                }
            }
        }
    }

    // --- CHANGE PASSWORD LOGIC ---
    private fun showChangePasswordDialog(mobile: String, password: String) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_change_password, null)
        val etOld = dialogView.findViewById<EditText>(R.id.etOldPassword)
        val etNew = dialogView.findViewById<EditText>(R.id.etNewPassword)
        val btnSubmit = dialogView.findViewById<Button>(R.id.btnSubmitChange)

        // SweetAlert Custom View
        val alertDialog = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
        alertDialog.setCustomView(dialogView)
        alertDialog.setCancelable(true)
        alertDialog.show()

        // Blank input after trimming leaves the dialog in its input state; otherwise the same
        // dialog becomes a spinner and is reused for the result.
        btnSubmit.setOnClickListener {
            val oldPass = etOld.text.toString().trim()
            val newPass = etNew.text.toString().trim()

            if (oldPass.isEmpty() || newPass.isEmpty()) {
                Toast.makeText(this, "Enter both passwords", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Show Loading on existing dialog
            alertDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE)
            alertDialog.titleText = "Updating..."

            // password authenticates the request, while oldPass and newPass are what the user
            // typed.
            changePassword(mobile, password, oldPass, newPass, alertDialog)
        }
    }

    /**
     * Reports the outcome by changing the type and text of the passed dialog; only the success
     * path sets a confirm listener that dismisses it with animation.
     */
    private fun changePassword(mobile: String, password: String, oldP: String, newP: String, dialog: SweetAlertDialog) {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.changePassword(mobile, password, oldP, newP)

                withContext(Dispatchers.Main) {
                    if (response.isSuccessful && response.body() != null) {
                        val body = response.body()!!

                        if (body.error == 0) {
                            // Success
                            val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
                            // Keeps the lookup in onCreate's click handler in step with the
                            // server.
                            prefs.edit().putString("password", newP).apply()

                            dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE)
                            dialog.titleText = "Success"
                            dialog.contentText = "${body.msg}\nPassword updated successfully!"
                            dialog.setConfirmClickListener { dialog.dismissWithAnimation() }

                        } else {
                            // Failure
                            dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                            dialog.titleText = "Failed"
                            dialog.contentText = body.msg
                        }
                    } else {
                        dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                        dialog.titleText = "Server Error"
                        dialog.contentText = "Please try again later."
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE)
                    dialog.titleText = "Network Error"
                    dialog.contentText = "Please check your connection."
                }
            }
        }
    }

    /**
     * Opens a new error dialog on each call; msg can be null when the body has no message.
     */
    private fun showError(msg: String?) {
        SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("Error")
            .setContentText(msg)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a loading dialog that is still showing from staying attached to a destroyed
        // activity.
        sweetDialog?.dismiss()
    }
}
