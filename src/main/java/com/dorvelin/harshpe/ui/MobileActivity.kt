/*
 * Runs a mobile recharge screen: once the number field holds 10 digits, typed or taken from a
 * contact, the provider, state, amount and pay inputs fade in and a provider lookup preselects the
 * spinners. Pay asks for confirmation before the recharge request is sent. Each server call reads
 * the login pair from the "user_prefs" shared preferences, runs on the IO dispatcher inside
 * lifecycleScope, then switches to Main to hide the loader and update views. providerList and
 * stateList, loaded once from onCreate, are the shared state that spinner positions index into for
 * detection, plans and recharge. The plans flow fills fullPlanList and typeList, which the
 * full-screen dialog filters by type; tapping a plan copies its price into the amount field.
 */
package com.dorvelin.harshpe.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.R
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.databinding.ActivityMobileBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MobileActivity : BaseActivity() {

    private lateinit var binding: ActivityMobileBinding

    /**
     * Set when a confirmed recharge starts and cleared on both the response and exception paths of
     * startRecharge, so at most one recharge request runs at a time.
     */
    private var rechargeInProgress = false
    /**
     * Spinner position i is read as providerList[i], because ProviderAdapter is built straight
     * from this list.
     */
    private var providerList: List<Provider> = emptyList()
    /**
     * Kept in the same order as spinnerState's entries, since the adapter maps this list to
     * state_name one for one.
     */
    private var stateList: List<StateModel> = emptyList()
    /**
     * Holds the last plan response that loaded without error; the dialog filters it by type.
     */
    private var fullPlanList: List<RechargePlan> = emptyList()
    /**
     * Distinct plan types in first-seen order, so types A, B, A give [A, B]; index 0 is the tab
     * shown first.
     */
    private var typeList: List<String> = emptyList()

    private val contactPicker =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == RESULT_OK) {
                val uri = it.data?.data ?: return@registerForActivityResult
                // "data1" is the phone number column of the picked phone data row; a null cursor
                // or an empty result leaves the field unchanged.
                contentResolver.query(uri, arrayOf("data1"), null, null, null)?.use { c ->
                    if (c.moveToFirst()) {
                        // Strips non-digits and keeps the last 10, so "+91 98765-43210" becomes
                        // "919876543210" and then "9876543210". Setting the text fires
                        // numberWatcher, which shows the inputs and starts operator detection.
                        val number = c.getString(0)
                            .replace("\\D".toRegex(), "")
                            .takeLast(10)
                        binding.etMobile.setText(number)
                    }
                }
            }
        }

    /* ---------------- NUMBER WATCHER ---------------- */

    private val numberWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            // Uses the same normalization as the contact picker, so a 12-digit entry with a
            // country code still counts as 10 digits.
            val number = s?.toString()
                ?.replace("\\D".toRegex(), "")
                ?.takeLast(10)
                ?: ""

            // Every edit that ends with exactly 10 digits calls detectOperator again, so a
            // detection request goes out each time the number changes at full length.
            if (number.length == 10) {
                showRechargeInputs(true)
                detectOperator(number)
            } else {
                showRechargeInputs(false)
            }
        }

        // Only afterTextChanged does work; these two callbacks exist because TextWatcher requires
        // them.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    /* ---------------- ON CREATE ---------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMobileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.apply {
            title = "Mobile Recharge"
            setDisplayHomeAsUpEnabled(true)
        }

        binding.icPickContact.setOnClickListener { pickContact() }
        binding.tvPlans.setOnClickListener { getPlans() }
        // Pay only validates and asks for confirmation; the request itself is started from the
        // dialog's confirm listener.
        binding.btnPay.setOnClickListener { performRecharge() }

        binding.etMobile.addTextChangedListener(numberWatcher)

        // Fills providerList and stateList; detection, plans and recharge read spinner positions
        // against these lists.
        fetchProviderState()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sends the toolbar up arrow through the back dispatcher, so it behaves like the system
        // back action.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /* ---------------- CONTACT ---------------- */

    private fun pickContact() {
        // Picking from the phone data URI returns a URI for one phone row, which the contactPicker
        // callback queries for its number.
        val i = Intent(
            Intent.ACTION_PICK,
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        )
        contactPicker.launch(i)
    }

    /* ---------------- UI ---------------- */

    private fun showRechargeInputs(show: Boolean) {
        // fadeVisible changes a view only when its visibility actually changes, so repeated calls
        // with the same flag on each keystroke have no effect.
        fadeVisible(binding.spinnerProvider, show)
        fadeVisible(binding.spinnerState, show)
        fadeVisible(binding.amountLayout, show)
        fadeVisible(binding.btnPay, show)
    }

    private fun fetchProviderState() {
        val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val user = prefs.getString("mobile", null)
        val pass = prefs.getString("password", null)
        val serviceId = "1"

        // Stops before the loader is shown, so no spinner data is loaded and the spinners stay
        // empty.
        if (user.isNullOrEmpty() || pass.isNullOrEmpty()) {
            alert("Error", "Login information missing! Please login again.", "error")
            return
        }

        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val res = ApiClient.instance.getProviders(user, pass, serviceId)
                val body = res.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)

                    // A null body makes body?.error null, which fails the comparison with 0 and
                    // takes this branch. Past this check, body is smart-cast to non-null.
                    if (!res.isSuccessful || body?.error != 0) {
                        alert("Failed", body?.msg ?: "Provider loading failed!", "error")
                        return@withContext
                    }

                    providerList = body.providers
                    stateList = body.states
                    // Only reached when the response succeeded and error equals 0.
                    setupSpinners()
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    alert("Network Error", "Unable to fetch provider list.\n${e.localizedMessage}", "error")
                }
            }
        }
    }

    private fun setupSpinners() {
        binding.spinnerProvider.adapter = ProviderAdapter(this, providerList)
        binding.spinnerState.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, stateList.map { it.state_name })
    }

    /* ---------------- AUTO OPERATOR DETECTION ---------------- */

    private fun detectOperator(number: String) {
        val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val user = prefs.getString("mobile", null)
        val pass = prefs.getString("password", null)

        // Unlike fetchProviderState, missing credentials end detection silently, without an alert.
        if (user == null || pass == null) return

        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val res = ApiClient.instance.detectProvider(user, pass, number)
                val body = res.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)

                    // Here error is compared with the string "0". Any other result leaves the
                    // spinners unchanged and shows no message.
                    if (!res.isSuccessful || body?.error != "0") return@withContext

                    // Selects the spinner row whose id matches the detected one; if providerList
                    // is still empty or has no match, indexOfFirst returns -1 and the selection is
                    // kept.
                    val i = providerList.indexOfFirst { it.id == body.providerId }
                    if (i >= 0) binding.spinnerProvider.setSelection(i)

                    val s = stateList.indexOfFirst { it.id == body.stateId }
                    if (s >= 0) binding.spinnerState.setSelection(s)
                }

            } catch (e: Exception) {
                // A failed detection only hides the loader, so the user can still choose provider
                // and state by hand.
                withContext(Dispatchers.Main) { showLoading(false) }
            }
        }
    }

    /* ---------------- RECHARGE ---------------- */

    private fun performRecharge() {
        val mobile = binding.etMobile.text.toString().replace("\\D".toRegex(), "").takeLast(10)
        val amount = binding.amount.text.toString()

        // Validation runs before the in-progress check, so bad input always gets its alert even
        // while a recharge is running.
        if (mobile.length != 10) {
            alert("Invalid Number", "Please enter a valid 10 digit mobile number.", "error")
            return
        }
        if (amount.isEmpty()) {
            alert("Amount Missing", "Please enter recharge amount.", "warning")
            return
        }
        if (rechargeInProgress) {
            Toast.makeText(this, "Recharge already processing...", Toast.LENGTH_SHORT).show()
            return
        }

        // Nothing is sent until Yes is tapped; the mobile and amount values are captured here and
        // passed on unchanged.
        SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
            .setTitleText("Confirm Recharge")
            .setContentText("Recharge\n📱 $mobile\n💰 ₹$amount")
            .setConfirmText("Yes")
            .setCancelText("No")
            .setConfirmClickListener {
                it.dismiss()
                // A second confirmation dialog opened before this one was confirmed starts nothing.
                if (rechargeInProgress) return@setConfirmClickListener
                rechargeInProgress = true
                // Disabling Pay before the request starts blocks new taps until the response or
                // failure path enables it again.
                binding.btnPay.isEnabled = false
                startRecharge(mobile, amount)
            }
            .setCancelClickListener { it.dismiss() }
            .show()
    }

    private fun startRecharge(mobile: String, amount: String) {
        val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val user = prefs.getString("mobile", null)
        val pass = prefs.getString("password", null)

        // An empty providerList or a position of -1 (nothing selected) makes getOrNull return
        // null, so provider id 0 is sent.
        val providerId = providerList.getOrNull(binding.spinnerProvider.selectedItemPosition)?.id ?: 0

        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // If either credential is missing, !! throws here and the catch block below
                // reports it as a failed recharge.
                val res = ApiClient.instance.rechargeMobile(user!!, pass!!, mobile, amount, providerId)
                val body = res.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)
                    // Cleared before the result dialog appears, so a new recharge can start even
                    // while that dialog is open.
                    rechargeInProgress = false
                    binding.btnPay.isEnabled = true

                    // A null body gives status "Unknown"; the message falls back from remark to
                    // the status text.
                    val status = body?.status ?: "Unknown"
                    val msg = body?.remark ?: "Recharge status: $status"

                    // The comparison ignores case, so "SUCCESS" and "Success" both map to the
                    // success icon; any other value, including "Unknown", gets the error icon.
                    val type = when (status.lowercase()) {
                        "success" -> SweetAlertDialog.SUCCESS_TYPE
                        "pending" -> SweetAlertDialog.WARNING_TYPE
                        else -> SweetAlertDialog.ERROR_TYPE
                    }

                    SweetAlertDialog(this@MobileActivity, type)
                        .setTitleText("Recharge Status")
                        .setContentText(msg)
                        .setConfirmText("OK")
                        .setConfirmClickListener { it.dismiss() }
                        .show()

                    // The form is reset whatever the status. Clearing the number also fires
                    // numberWatcher, which hides the inputs the same way the call below does.
                    binding.etMobile.setText("")
                    binding.amount.setText("")
                    binding.spinnerProvider.setSelection(0)
                    binding.spinnerState.setSelection(0)
                    showRechargeInputs(false)
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    rechargeInProgress = false
                    binding.btnPay.isEnabled = true
                    alert("Recharge Failed", "Something went wrong!\n${e.localizedMessage}", "error")
                }
            }
        }
    }

    /* ---------------- PLANS ---------------- */

    private fun getPlans() {
        val prefs = getSharedPreferences("user_prefs", Context.MODE_PRIVATE)
        val user = prefs.getString("mobile", null)
        val pass = prefs.getString("password", null)
        // Both ids fall back to 0 when the list is empty or nothing is selected, and the plan
        // request is still sent with those values.
        val providerId = providerList.getOrNull(binding.spinnerProvider.selectedItemPosition)?.id ?: 0
        val stateId = stateList.getOrNull(binding.spinnerState.selectedItemPosition)?.id ?: 0

        showLoading(true)

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val res = ApiClient.instance.getPlans(user!!, pass!!, providerId, stateId)
                val body = res.body()

                withContext(Dispatchers.Main) {
                    showLoading(false)

                    if (!res.isSuccessful || body?.error != 0) {
                        alert("Failed", body?.msg ?: "Unable to load plans!", "error")
                        return@withContext
                    }

                    // Copies each entry's Type field into RechargePlan.type, which drives the tabs
                    // and the filtering.
                    fullPlanList = body.data.map {
                        RechargePlan(it.rs, it.validity, it.desc, it.Type)
                    }
                    typeList = fullPlanList.map { it.type }.distinct()

                    showPlansDialog()
                }

            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    showLoading(false)
                    alert("Error", "Failed to load plans.\n${e.localizedMessage}", "error")
                }
            }
        }
    }

    private fun showPlansDialog() {
        // Inflated without a parent because the dialog itself hosts the view through setView.
        val view = layoutInflater.inflate(R.layout.dialog_plans, null)
        val dialog = AlertDialog.Builder(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
            .setView(view).create()

        val rvTypes = view.findViewById<RecyclerView>(R.id.rvType)
        val rvPlans = view.findViewById<RecyclerView>(R.id.rvPlan)

        view.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dialog.dismiss() }

        rvTypes.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvPlans.layoutManager = LinearLayoutManager(this)

        // Each tab tap builds a new PlanAdapter with only the plans of that type.
        rvTypes.adapter = TypeAdapter(typeList) { type ->
            val list = fullPlanList.filter { it.type == type }
            rvPlans.adapter = PlanAdapter(list) {
                // Copies the plan's rs text into the amount field as it is, then closes the
                // dialog.
                binding.amount.setText(it.rs)
                dialog.dismiss()
            }
        }

        // Shows the first type's plans at first, matching TypeAdapter's default highlight on
        // position 0. With no types, rvPlans has no adapter and stays empty.
        if (typeList.isNotEmpty()) {
            val list = fullPlanList.filter { it.type == typeList[0] }
            rvPlans.adapter = PlanAdapter(list) {
                binding.amount.setText(it.rs)
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    /* ---------------- ALERT + LOADER ---------------- */

    private fun alert(title: String, msg: String, type: String) {
        // Maps the string to a dialog icon type; any string other than these three gets the plain
        // style.
        val t = when (type) {
            "success" -> SweetAlertDialog.SUCCESS_TYPE
            "error" -> SweetAlertDialog.ERROR_TYPE
            "warning" -> SweetAlertDialog.WARNING_TYPE
            else -> SweetAlertDialog.NORMAL_TYPE
        }
        SweetAlertDialog(this, t)
            .setTitleText(title)
            .setContentText(msg)
            .setConfirmText("OK")
            .show()
    }

    private fun showLoading(show: Boolean) {
        val v = binding.loadingLayout.root
        // Showing sets VISIBLE as the fade-in starts; hiding sets GONE only after the fade-out
        // ends, so the overlay stays visible while it fades.
        if (show) v.animate().alpha(1f).withStartAction { v.visibility = View.VISIBLE }
        else v.animate().alpha(0f).withEndAction { v.visibility = View.GONE }
    }

    /* ---------------- ANIMATION ---------------- */

    private fun fadeVisible(view: View, state: Boolean) {
        if (state) {
            if (view.visibility != View.VISIBLE) {
                // Alpha is set to 0 before the view becomes visible, so it fades in from
                // transparent instead of appearing at full opacity.
                view.alpha = 0f
                view.visibility = View.VISIBLE
                view.animate().alpha(1f).start()
            }
        } else {
            if (view.visibility == View.VISIBLE) {
                // The view stays VISIBLE until the fade-out finishes, then becomes GONE and frees
                // its layout space.
                view.animate().alpha(0f).withEndAction { view.visibility = View.GONE }.start()
            }
        }
    }

    /* ---------------- ADAPTERS ---------------- */

    inner class PlanAdapter(
        private val list: List<RechargePlan>,
        val click: (RechargePlan) -> Unit
    ) : RecyclerView.Adapter<PlanAdapter.Holder>() {

        /**
         * As an inner class it uses the activity's layoutInflater, and the click lambda passed in
         * can close the dialog and fill binding.amount.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(layoutInflater.inflate(R.layout.item_plan, parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val p = list[position]
            holder.rs.text = "₹${p.rs}"
            holder.valid.text = p.validity
            holder.desc.text = p.desc
            // The listener is set again on every bind, so a recycled row always reports the plan
            // now bound to it.
            holder.itemView.setOnClickListener { click(p) }
        }

        inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
            val rs: TextView = v.findViewById(R.id.tvRs)
            val valid: TextView = v.findViewById(R.id.tvValidity)
            val desc: TextView = v.findViewById(R.id.tvDesc)
        }
    }

    inner class TypeAdapter(
        private val list: List<String>,
        val click: (String) -> Unit
    ) : RecyclerView.Adapter<TypeAdapter.Holder>() {

        /**
         * Index of the highlighted type; it starts at 0 to match the plan list that
         * showPlansDialog shows first.
         */
        private var selected = 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(layoutInflater.inflate(R.layout.item_type, parent, false))

        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            holder.tv.text = list[position]
            holder.tv.setBackgroundResource(
                if (position == selected) R.drawable.bg_category_selected
                else R.drawable.bg_category_unselected
            )
            holder.itemView.setOnClickListener {
                // Stores the tapped position and rebinds every row, so the old tab loses its
                // highlight before the callback swaps the plan list.
                selected = position
                notifyDataSetChanged()
                click(list[position])
            }
        }

        inner class Holder(v: View) : RecyclerView.ViewHolder(v) {
            val tv: TextView = v.findViewById(R.id.tvType)
        }
    }
}
