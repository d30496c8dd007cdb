/*
 * Hides the status bar once the activity is created and checks on every resume that the active
 * network uses Wi-Fi or cellular. When offline, it shows a dialog that cannot be dismissed by back
 * or outside tap. Tapping OK waits one second on the main-thread handler and checks again, showing
 * the dialog again until the device is online. Two flags keep this to one check cycle and one
 * dialog at a time. Pending retries are dropped in onDestroy.
 */
package com.dorvelin.harshpe.ui

import android.app.AlertDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity : AppCompatActivity() {

    /**
     * True from when the dialog is shown until OK is tapped, so a second dialog is never stacked
     * on the first.
     */
    private var dialogShowing = false
    /**
     * Set when the device is found offline and cleared only when a delayed retry finds a network,
     * so onResume does not start a second cycle meanwhile.
     */
    private var isChecking = false
    /**
     * Bound to the main looper so the delayed retry can build dialogs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        hideStatusBar()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from system settings triggers a fresh check.
        checkInternetOnActivityStart()
    }

    // Hide ONLY the status bar (top bar with 3 dots/clock/icons)
    // Navigation bar at bottom stays visible
    private fun hideStatusBar() {
        try {
            // API 30 and newer use the insets controller, while older versions fall back to the
            // window fullscreen flag.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.insetsController
                controller?.apply {
                    // Only hide status bars — navigation bars stay visible
                    hide(android.view.WindowInsets.Type.statusBars())
                    systemBarsBehavior = android.view.WindowInsetsController
                        .BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                window.setFlags(
                    android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
                )
            }
        } catch (e: Exception) { }
    }

    fun isOnline(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
        val network = cm.activeNetwork ?: return false
        val caps    = cm.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi or cellular counts, so other transports such as Ethernet return false.
        return caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)     ||
                caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
    }

    private fun checkInternetOnActivityStart() {
        if (isChecking) return
        if (isOnline()) return
        isChecking = true
        showInternetRequiredDialog()
    }

    private fun showInternetRequiredDialog() {
        if (dialogShowing) return
        dialogShowing = true
        AlertDialog.Builder(this)
            .setTitle("No Internet")
            .setMessage("Please turn on Internet to continue.")
            .setCancelable(false)
            .setPositiveButton("OK") { dialog, _ ->
                dialog.dismiss()
                dialogShowing = false
                retryCheck()
            }
            .show()
    }

    private fun retryCheck() {
        // A one-second pause gives a connection time to come up before the next check.
        handler.postDelayed({
            if (isOnline()) {
                isChecking = false
            } else {
                showInternetRequiredDialog()
            }
        }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any queued retry so it cannot show a dialog after the activity is gone.
        handler.removeCallbacksAndMessages(null)
    }
}
