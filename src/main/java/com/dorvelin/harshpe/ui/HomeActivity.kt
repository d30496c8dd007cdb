/*
 * Shows the home dashboard for a logged-in user, reading the stored mobile and password and
 * sending the user back to MainActivity when either is missing. With credentials present,
 * refreshAll runs the home and report requests on IO coroutines in lifecycleScope, switching to
 * the main thread to fill the header, wallet and report views, and onResume also asks the server
 * to check pending items. Each request is wrapped in startApiLoading and stopApiLoading, which
 * share one counter so the loader overlay stays up until the last request ends. A network LiveData
 * drives an offline dialog whose Retry reloads both requests.
 */
package com.dorvelin.harshpe.ui

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.NetworkStatusLiveData
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityHomeBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivity : BaseActivity() {

    /**
     * Number of requests in flight; the loader shows while it is above zero. With home, report and
     * pending started together it climbs to 3, and the loader hides only when the third finally
     * block brings it back to 0.
     */
    private var apiLoadingCount = 0

    private fun startApiLoading() {
        apiLoadingCount++
        showLoader(true)
    }

    // The finally blocks call this on IO threads; the count changes on the main thread, as in
    // startApiLoading, so no update is lost.
    fun stopApiLoading() = runOnUiThread {
        apiLoadingCount--
        if (apiLoadingCount <= 0) {
            // Clamps an extra stop back to 0 so the next start counts from 1 again.
            apiLoadingCount = 0
            showLoader(false)
        }
    }

    lateinit var binding: ActivityHomeBinding

    /**
     * Stay null until onCreate reads them; refreshAll returns early while either is null.
     */
    private var savedMobile: String? = null
    private var savedPassword: String? = null

    /**
     * Starts true so requests fired before the first network callback are not blocked.
     */
    private var isNetworkConnected = true
    /**
     * Holds the single offline dialog so it can be dismissed on reconnect, on replacement and in
     * onDestroy.
     */
    private var sweetDialog: SweetAlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.topAppBar)

        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        savedMobile = prefs.getString("mobile", null)
        savedPassword = prefs.getString("password", null)
        val savedRoleId = prefs.getInt("roleId", 0)

        // Hide "Users" grid item for roleId 6
        val usersIconIndex = 3
        // getChildAt returns null when the grid has fewer than four children, and the safe call
        // then skips hiding. Only visibility changes; safeClick still attaches the Users listener.
        val usersItem = binding.gridOthers.getChildAt(usersIconIndex)
        usersItem?.visibility = if (savedRoleId == 6) View.GONE else View.VISIBLE

        // Checked before observers and listeners are set up, so without stored credentials this
        // screen starts no request.
        if (savedMobile.isNullOrEmpty() || savedPassword.isNullOrEmpty()) {
            Toast.makeText(this, "Please login again", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, MainActivity::class.java))
            finish()
            return
        }

        observeNetwork()
        setupClickListeners()
        refreshAll()

        binding.tvHeaderInfo.isSelected = true
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so balance and reports reload after a screen opened
        // from here closes; on first start it follows the refreshAll in onCreate.
        refreshAll()
        checkPending()
    }

    /* ------------------------ REFRESH BOTH APIS ------------------------ */
    private fun refreshAll() {
        val m = savedMobile ?: return
        val p = savedPassword ?: return

        fetchHomeData(m, p)
        fetchReportData(m, p)
    }

    /* ------------------------ NETWORK ------------------------ */
    private fun observeNetwork() {
        val networkStatus = NetworkStatusLiveData(this)
        networkStatus.observe(this  , Observer { isConnected ->
            isNetworkConnected = isConnected
            // A lost connection replaces the offline dialog; a regained one only dismisses it, and
            // data reloads later through Retry or onResume.
            if (!isConnected) showOfflineDialog()
            else sweetDialog?.dismiss()
        })
    }

    private fun showOfflineDialog() {
        // Dismisses any earlier dialog first so repeated offline events do not stack dialogs.
        sweetDialog?.dismiss()
        sweetDialog = SweetAlertDialog(this, SweetAlertDialog.ERROR_TYPE)
            .setTitleText("No Internet ❌")
            .setContentText("Unable to connect. Please check your network.")
            .setConfirmText("Retry")
            .setConfirmClickListener {
                it.dismiss()
                // Retry reloads only if the observer has since reported a connection; otherwise it
                // just closes the dialog.
                if (isNetworkConnected) refreshAll()
            }
        sweetDialog?.show()
    }

    /* ------------------------ CLICK LISTENERS ------------------------ */
    private fun setupClickListeners() {
        binding.btnAddMoney.setOnClickListener {
            startActivity(Intent(this, AddMoneyActivity::class.java))
        }

        // -------- Recharge Menu --------
        safeClick(binding.gridRecharge, 0) {
            startActivity(Intent(this, MobileActivity::class.java))
        }
        safeClick(binding.gridRecharge, 1) {
            startActivity(Intent(this, DthActivity::class.java))
        }
        safeClick(binding.gridRecharge, 2) {
            // Items 0 and 2 of the recharge grid both open MobileActivity.
            startActivity(Intent(this, MobileActivity::class.java))
        }
        safeClick(binding.gridRecharge, 3) {
            // Open Postpaid Recharge screen
            startActivity(Intent(this, PostpaidRechargeActivity::class.java))
        }


        // -------- Bill Menu --------
        safeClick(binding.gridBill, 0) {
            startActivity(Intent(this, ElectricityActivity::class.java))
        }

        // -------- Other Features --------
        safeClick(binding.gridOthers, 0) {
            startActivity(Intent(this, TransactionHistoryActivity::class.java))
        }
        safeClick(binding.gridOthers, 1) {
            startActivity(Intent(this, ProfileActivity::class.java))
        }
        safeClick(binding.gridOthers, 2) {
            startActivity(Intent(this, CommissionActivity::class.java))
        }
        safeClick(binding.gridOthers, 3) {
            // SHOW USERS SCREEN
            startActivity(Intent(this, UsersActivity::class.java))
        }
    }

    private fun safeClick(parent: View, index: Int, onClick: () -> Unit) {
        // An index at or past childCount, or a parent that is not a ViewGroup, leaves the item
        // without a listener instead of failing; the grid's child order decides which screen each
        // tap opens.
        if (parent is ViewGroup && index < parent.childCount) {
            parent.getChildAt(index)?.setOnClickListener { onClick() }
        }
    }

    /* ------------------------ API 1 : HOME DATA ------------------------ */
    private fun fetchHomeData(m: String, p: String) {
        // When offline it shows the dialog and returns before startApiLoading, so the counter is
        // never raised without a matching stop.
        if (!isNetworkConnected) return showOfflineDialog()
        startApiLoading()
        // The counter is raised on the main thread before launching, and the finally block lowers
        // it on success, server error and exception alike.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getHomeData(m, p)

                if (response.isSuccessful && response.body() != null) {
                    val res = response.body()!!

                    if (res.error == 0) {
                        withContext(Dispatchers.Main) {
                            binding.tvUserName.text = res.name ?: "-"
                            // A null balance shows as "₹ 0.0".
                            binding.tvWalletBalance.text = "₹ ${res.balance ?: 0.0}"
                            binding.tvHeaderInfo.text = res.announcement ?: ""
                        }
                    } else showToast(res.msg)
                } else showToast("Server response invalid")
            } catch (e: Exception) {
                showToast("Unable to fetch data. Please try again.")
            } finally {
                stopApiLoading()
            }
        }
    }

    /* ------------------------ API 2 : REPORT DATA ------------------------ */

    private fun fetchReportData(m: String, p: String) {
        // Unlike fetchHomeData, this does not check isNetworkConnected, so it still launches the
        // request while offline.
        startApiLoading()

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = ApiClient.instance.getReportData(m, p)

                if (response.isSuccessful && response.body() != null) {
                    val res = response.body()!!

                    if (res.error == 0) {
                        val r = res.reports
                        withContext(Dispatchers.Main) {
                            // Each line reads count / ₹amount, so 5 successes worth 500 show as "5
                            // / ₹500".
                            binding.success.text = "${r.tr_success_cont} / ₹${r.tr_success_amount}"
                            binding.failed.text = "${r.tr_failed_cont} / ₹${r.tr_failed_amount}"
                            binding.pending.text = "${r.tr_pending_cont} / ₹${r.tr_pending_amount}"
                            binding.profit.text = "₹${r.tr_commission}"
                        }
                    } else {
                        showToast("Unable to load reports")
                    }

                } else {
                    showToast("Report response invalid")
                }

            } catch (e: Exception) {
                showToast("Could not load reports. Try again.")
            } finally {
                stopApiLoading()
            }
        }
    }

    /* ------------------------ API 3 : CHECK PENDING ------------------------ */
    private fun checkPending() {
        // Skipped while offline; the response is discarded, so the call only triggers the
        // server-side check and holds the loader while it runs.
        if (!isNetworkConnected) return

        startApiLoading()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                ApiClient.instance.checkPending()
            } catch (e: Exception) {
                // errors are ignored here
            } finally {
                stopApiLoading()
            }
        }
    }

    /* ------------------------ UTILS ------------------------ */

    suspend fun showToast(msg: String?) {
        // Callable from the IO coroutines because it switches to Main before showing the Toast.
        withContext(Dispatchers.Main) {
            Toast.makeText(this@HomeActivity, msg, Toast.LENGTH_SHORT).show()
        }
    }


    private fun showLoader(show: Boolean) {
        // Both callers run on the main thread, where runOnUiThread runs the change at once.
        runOnUiThread {
            val loader = binding.loadingLayout.root
            if (show) {
                loader.visibility = View.VISIBLE
                // Fades the overlay in over 150 ms after making it visible.
                loader.animate().alpha(1f).setDuration(150).start()
            } else {
                // GONE is set in the end action so the fade finishes before the overlay leaves the
                // layout.
                loader.animate().alpha(0f).setDuration(150).withEndAction {
                    loader.visibility = View.GONE
                }.start()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.manu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_logout -> {
                logoutUser()
                true
            }else -> super.onOptionsItemSelected(item)
        }
    }

    private fun logoutUser() {
        val prefs = getSharedPreferences("user_prefs", MODE_PRIVATE)
        // clear removes every key in user_prefs, including the role id, so the next onCreate here
        // finds no credentials; apply writes in the background.
        with(prefs.edit()) {
            clear()
            apply()
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismisses the offline dialog so it does not outlive the activity's window.
        sweetDialog?.dismiss()
    }

}
