/*
 * Collects sign-up details and checks the four required fields. It then sends them to the portal
 * while a non-cancelable progress dialog covers the screen. The loader is kept in a field so both
 * the response path and onDestroy can dismiss it. A success dialog closes the screen once
 * confirmed. Refusals, bad responses and exceptions each show a SweetAlert.
 */
package com.dorvelin.harshpe.ui

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.api.ApiClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class RegisterActivity : AppCompatActivity() {

    private var loader: SweetAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        findViewById<Button>(R.id.btnRegister).setOnClickListener { register() }
        // MainActivity stays under this screen, so closing it goes back to login.
        findViewById<TextView>(R.id.tvLogin).setOnClickListener { finish() }
    }

    /**
     * Reads and trims the EditText with that id on each call, so it returns what the screen holds
     * at that moment.
     */
    private fun field(id: Int) = findViewById<EditText>(id).text.toString().trim()

    private fun register() {
        val firstName = field(R.id.etFirstName)
        val outletName = field(R.id.etOutletName)
        val mobile = field(R.id.etMobile)
        val password = field(R.id.etPassword)

        // Last name, email, city, state and district may be empty; they are read only when the
        // request is built.
        if (firstName.isEmpty() || outletName.isEmpty() || mobile.isEmpty() || password.isEmpty()) {
            alert(SweetAlertDialog.WARNING_TYPE, "Warning", "Please fill all required fields")
            return
        }

        loader = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).apply {
            titleText = "Registering..."
            setCancelable(false)
            show()
        }

        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.registerUser(
                    firstName, field(R.id.etLastName), outletName, field(R.id.etEmail), mobile,
                    field(R.id.etCity), field(R.id.etState), field(R.id.etDistrict), password
                )
                // The loader is dismissed before the result is inspected, so each branch below
                // shows its box on a clear screen.
                loader?.dismiss()

                val body = response.body()
                // A non-2xx response or an empty body counts as invalid. Only after that is the
                // server's error code consulted, where 0 means registered.
                if (response.isSuccessful && body != null) {
                    if (body.error == 0) {
                        SweetAlertDialog(this@RegisterActivity, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Registration Successful")
                            .setContentText(body.msg)
                            .setConfirmClickListener {
                                it.dismissWithAnimation()
                                finish()
                            }
                            .show()
                    } else {
                        alert(SweetAlertDialog.ERROR_TYPE, "Registration Failed", body.msg)
                    }
                } else {
                    alert(SweetAlertDialog.ERROR_TYPE, "Error", "Invalid Server Response")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Dismissed here too, because the exception skips the dismiss after the call.
                loader?.dismiss()
                alert(SweetAlertDialog.ERROR_TYPE, "Network Error", e.message ?: "Unknown error")
            }
        }
    }

    private fun alert(type: Int, title: String, msg: String) {
        SweetAlertDialog(this, type)
            .setTitleText(title)
            .setContentText(msg)
            .show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing a loader that is still showing keeps its window from outliving an activity
        // destroyed mid-request.
        loader?.dismiss()
    }
}
