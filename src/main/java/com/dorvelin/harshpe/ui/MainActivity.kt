/*
 * Shows a login form unless the "user_prefs" shared preferences already hold a non-empty mobile
 * and password, in which case it goes straight to HomeActivity. Otherwise the login button checks
 * both fields and calls loginUser. loginUser shows a progress dialog, calls the API inside
 * lifecycleScope, and on error code 0 saves the credentials and ids before offering HomeActivity.
 * The sweetDialog field is shared by the coroutine and onDestroy, so the progress dialog is closed
 * whichever finishes first.
 */
package com.dorvelin.harshpe.ui

import android.content.Intent
import android.os.Bundle
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityMainBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class MainActivity : BaseActivity() {

    private lateinit var binding: ActivityMainBinding
    /**
     * Only the progress dialog is kept here, so onDestroy can close that one and no result dialog.
     */
    var sweetDialog: SweetAlertDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Auto-login check
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        val savedMobile = prefs.getString("mobile", null)
        val savedPassword = prefs.getString("password", null)

        // If either key is missing or empty, the login form is shown instead of redirecting.
        if (!savedMobile.isNullOrEmpty() && !savedPassword.isNullOrEmpty()) {
            // Already logged in, go to HomeActivity
            startActivity(Intent(this, HomeActivity::class.java))
            // The return skips wiring the click listeners, because this screen is left at once.
            finish()
            return
        }


        binding.btnLogin.setOnClickListener {
            // Both fields are trimmed, so input that is only spaces counts as empty and gets the
            // warning.
            val mobile = binding.etMobile.text.toString().trim()
            val password = binding.etPassword.text.toString().trim()

            if (mobile.isNotEmpty() && password.isNotEmpty()) {
                loginUser(mobile, password)
            } else {
                SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Warning")
                    .setContentText("Please fill all fields")
                    .show()
            }
        }
        binding.tvRegister.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
        binding.tvForgot.setOnClickListener {
            startActivity(Intent(this, ForgotActivity::class.java))
        }
    }

    private fun loginUser(mobile: String, password: String) {
        // Because the dialog cannot be cancelled, only the coroutine's dismiss calls or onDestroy
        // close it.
        sweetDialog = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE)
            .apply {
                setTitleText("Logging in...")
                setCancelable(false)
                show()
            }

        // lifecycleScope cancels this coroutine when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.loginUser(mobile, password)
                // The dialog is dismissed before the response is checked, so every outcome that
                // does not throw clears it.
                sweetDialog?.dismiss()

                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Only error 0 counts as success. Any other value shows the server's msg as a
                    // failure.
                    if (body.error == 0) {

                        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
                        prefs.edit {
                            putString("mobile", mobile)
                            putString("password", password)

                            // A missing id is stored as 0, so later readers cannot tell an absent
                            // id from a real 0.
                            putInt("userId", body.userId ?: 0)
                            putInt("roleId", body.roleId ?: 0)
                            putInt("parentId", body.parentId ?: 0)
                        }

                        SweetAlertDialog(this@MainActivity, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Login Successful")
                            .setContentText(body.msg)
                            .setConfirmClickListener {
                                // HomeActivity opens only after the user confirms the success
                                // dialog, not as soon as the login succeeds.
                                it.dismissWithAnimation()
                                startActivity(Intent(this@MainActivity, HomeActivity::class.java))
                                finish()
                            }
                            .show()

                    } else {
                        SweetAlertDialog(this@MainActivity, SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Login Failed")
                            .setContentText(body.msg)
                            .show()
                    }
                } else {
                    // This branch is reached for a non-2xx status or an empty body.
                    SweetAlertDialog(this@MainActivity, SweetAlertDialog.ERROR_TYPE)
                        .setTitleText("Error")
                        .setContentText("Invalid Server Response")
                        .show()
                }

            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the generic catch below does not report it as a
                // network error.
                throw e
            } catch (e: Exception) {
                sweetDialog?.dismiss()
                SweetAlertDialog(this@MainActivity, SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("Network Error")
                    .setContentText(e.message ?: "Unknown error")
                    .show()
            }
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // This covers the activity being destroyed while a login request is still pending.
        sweetDialog?.dismiss()
    }
}
