/*
 * Runs a password-reset flow: the user enters a mobile number, the server sends an OTP, and a
 * correct OTP opens MainActivity. The send button checks the number and calls sendForgotRequest.
 * That shows a progress dialog and calls ApiClient.instance.forgotPassword inside lifecycleScope.
 * On success, tapping OK on the success dialog opens showOtpDialog, whose Verify button calls
 * verifyOtp, which follows the same pattern. The loader field is shared by both requests, and
 * every outcome ends in successMsg or errorMsg.
 */
package com.dorvelin.harshpe.ui

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityForgotBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import java.io.IOException
import retrofit2.HttpException

class ForgotActivity : AppCompatActivity() {

    private lateinit var binding: ActivityForgotBinding
    /**
     * Holds the most recent progress dialog; each showLoader call replaces the reference, so
     * hideLoader dismisses only the latest one.
     */
    private var loader: SweetAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSend.setOnClickListener {
            val mobile = binding.etFPMobile.text.toString().trim()

            when {
                mobile.isEmpty() -> errorMsg("Mobile number is required!")
                // Only the character count is checked, not whether each character is a digit; any
                // trimmed value of exactly 10 characters is sent.
                mobile.length != 10 -> errorMsg("Please enter 10 digit mobile number!")
                else -> sendForgotRequest(mobile)
            }
        }
    }

    private fun showLoader(msg: String = "Please wait...") {
        // Not cancellable, so back or an outside tap cannot close the progress dialog while a
        // request is running.
        loader = SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE).apply {
            titleText = msg
            setCancelable(false)
            show()
        }
    }

    fun hideLoader() {
        loader?.dismissWithAnimation()
    }

    private fun sendForgotRequest(mobile: String) {
        showLoader("Sending OTP...")

        // API call via coroutine
        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.forgotPassword(mobile)
                // The loader is closed before the response is examined, so the result dialog does
                // not appear beneath it.
                hideLoader()

                if (response.isSuccessful) {
                    // Both branches inside let return Unit, so the elvis branch runs only when the
                    // body is null.
                    response.body()?.let { data ->
                        if (data.error == 0) {
                            // The OTP dialog opens only after the user taps OK, not as soon as the
                            // response arrives.
                            successMsg("OTP Sent", data.msg){
                                showOtpDialog(mobile)
                            }
                        } else {
                            errorMsg(data.msg)
                        }
                    } ?: errorMsg("No response from server!")
                } else {
                    // Any non-2xx status ends here, for example a 500 shows "Server error: 500".
                    errorMsg("Server error: ${response.code()}")
                }

            } catch (e: IOException) {
                hideLoader()
                errorMsg("Network error! Check your internet.")
            } catch (e: HttpException) {
                hideLoader()
                errorMsg("Server error: ${e.message()}")
            } catch (e: CancellationException) {
                hideLoader()
                throw e
            } catch (e: Exception) {
                hideLoader()
                errorMsg("Unexpected error: ${e.message}")
            }
        }
    }

    fun showOtpDialog(mobile: String) {
        val otpDialog = SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE).apply {
            titleText = "Enter OTP"
            confirmText = "Verify"
            cancelText = "Cancel"
            // The dialog closes only through Cancel, or through Verify when some text has been
            // entered.
            setCancelable(false)
        }

        // Custom view for OTP input
        val otpView = layoutInflater.inflate(R.layout.dialog_otp_input, null)
        otpDialog.setCustomView(otpView)

        val otpInput = otpView.findViewById<EditText>(R.id.etOtpInput)

        otpDialog.setConfirmClickListener { dialog ->
            val otp = otpInput.text.toString().trim()
            // An empty OTP leaves the dialog open and shows only a toast.
            if (otp.isEmpty()) {
                Toast.makeText(this, "Please enter OTP", Toast.LENGTH_SHORT).show()
            } else {
                dialog.dismissWithAnimation()
                // The mobile number captured when the dialog was built is sent together with the
                // OTP.
                verifyOtp(mobile, otp)
            }
        }

        otpDialog.setCancelClickListener {
            it.dismissWithAnimation()
        }

        otpDialog.show()
    }




    private fun verifyOtp(mobile: String, otp: String) {
        showLoader("Verifying OTP...")
        lifecycleScope.launch {
            try {
                val response = ApiClient.instance.verifyOtp(mobile, otp)
                hideLoader()
                if (response.isSuccessful) {
                    response.body()?.let { data ->
                        if (data.error == 0) {
                            successMsg("Verified", data.msg) {
                                startActivity(Intent(this@ForgotActivity, MainActivity::class.java))
                                // Finishing removes this screen, so pressing back from
                                // MainActivity does not return here.
                                finish()
                            }
                        } else {
                            errorMsg("Invalid OTP\n${data.msg}")
                        }
                    } ?: errorMsg("No response from server!")
                } else {
                    errorMsg("Server error: ${response.code()}")
                }
            } catch (e: IOException) {
                hideLoader()
                errorMsg("Network error! Please check your internet.")
            } catch (e: HttpException) {
                hideLoader()
                errorMsg("Server error: ${e.message()}")
            } catch (e: CancellationException) {
                hideLoader()
                throw e
            } catch (e: Exception) {
                hideLoader()
                errorMsg("Unexpected error: ${e.message}")
            }
        }
    }


    /**
     * When onConfirm is null, OK only dismisses the dialog.
     */
    fun successMsg(title: String, msg: String, onConfirm: (() -> Unit)? = null) {
        SweetAlertDialog(this, SweetAlertDialog.SUCCESS_TYPE)
            .setTitleText("\u2714 $title")
            .setContentText(msg)
            .setConfirmText("OK")
            .setConfirmClickListener {
                it.dismissWithAnimation()
                // The callback runs after dismissal starts, so a new dialog or activity follows
                // the closing one.
                onConfirm?.invoke()
            }.show()
    }

    /**
     * No confirm callback is set, so nothing in this class runs after OK is tapped.
     */
    fun errorMsg(msg: String) {
        SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("\u274c Error")
            .setContentText(msg)
            .setConfirmText("OK")
            .show()
    }
}
