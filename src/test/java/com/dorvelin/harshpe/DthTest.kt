/*
 * Checks the DTH and postpaid screens against the test portal as the retailer. Each screen counts
 * as open once its operator spinner holds two entries for DTH or one for postpaid. The shared flow
 * fetches subscriber info, then taps recharge twice and accepts both confirmations. It expects one
 * recorded recharge and cleared fields. A separate test checks refusals for missing or unknown
 * numbers.
 */
package com.dorvelin.harshpe

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dorvelin.harshpe.ui.DthActivity
import com.dorvelin.harshpe.ui.PostpaidRechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

/** DthActivity (service 2) and PostpaidRechargeActivity (service 4) share activity_dth. */
class DthTest : AppTest() {

    /**
     * Waiting for the operator count ensures the screen has finished loading before any input is
     * typed.
     */
    private fun open(screen: Class<out Activity>, operators: Int): Activity {
        loginAs(RETAILER, "retail123")
        val activity = Robolectric.buildActivity(screen).setup().get()
        await("operators") { activity.findViewById<Spinner>(R.id.spinnerOperator).adapter?.count == operators }
        return activity
    }

    private fun Activity.type(number: String, amount: String) {
        findViewById<EditText>(R.id.etDthNumber).setText(number)
        findViewById<EditText>(R.id.etAmount).setText(amount)
    }

    private fun infoAndRecharge(screen: Class<out Activity>, operators: Int, number: String, details: List<String>) {
        val activity = open(screen, operators)
        activity.type(number, "350")
        activity.findViewById<View>(R.id.tvDthInfo).performClick()
        // The info box holds one line per detail; each is checked as a substring, so line order
        // and extra lines do not matter.
        val info = sweet("DTH Info").findViewById<TextView>(cn.pedant.SweetAlert.R.id.content_text).text.toString()
        details.forEach { assertTrue(info, info.contains(it)) }

        // Recharge tapped twice and both confirmations accepted still recharge once.
        activity.findViewById<View>(R.id.btnRecharge).performClick()
        activity.findViewById<View>(R.id.btnRecharge).performClick()
        // Both confirmations are accepted, yet the test later expects only one recorded recharge.
        confirmBoth("Confirm Recharge")
        val status = sweet("Recharge Status")
        // The amount typed as 350 comes back formatted as 350.0 in the remark.
        assertTrue(status.contentText.startsWith("Status: success\nRemark: Recharge of ₹350.0 to $number done."))
        confirm(status)
        assertEquals(1, retailerRecharges())
        // Both fields are expected to be empty after the status box is confirmed.
        assertEquals("", activity.findViewById<EditText>(R.id.etDthNumber).text.toString())
        assertEquals("", activity.findViewById<EditText>(R.id.etAmount).text.toString())
    }

    @Test
    fun dthShowsSubscriberInfoAndRecharges() = infoAndRecharge(
        DthActivity::class.java, 2, "3012345678",
        listOf("VC: 3012345678", "Name: Kiran Joshi", "RMN: 9812345670", "Balance: 120.50", "Monthly: 350",
            "Next Recharge Date: 2026-12-24", "Plan: Hindi Basic HD", "Address: 12 Lake Road", "City: Udaipur",
            "District: Udaipur", "State: Rajasthan", "PIN Code: 313001")
    )

    @Test
    fun postpaidShowsSubscriberInfoAndRecharges() = infoAndRecharge(
        PostpaidRechargeActivity::class.java, 1, "9829011111",
        listOf("Name: Vikram Rao", "RMN: 9829011111", "Balance: -499.00", "Next Recharge Date: 2026-12-28",
            "Plan: Postpaid 499", "PIN Code: 302001")
    )

    @Test
    fun unknownOrMissingInputIsRefused() {
        for ((screen, operators, kind) in listOf(
            Triple(DthActivity::class.java, 2, "DTH"), Triple(PostpaidRechargeActivity::class.java, 1, "Mobile")
        )) {
            val activity = open(screen, operators)
            // With empty fields, the info button and the recharge button give different messages.
            // The info one ends with an exclamation mark, and both name the screen's kind of
            // number.
            activity.findViewById<View>(R.id.tvDthInfo).performClick()
            assertEquals("Enter $kind number!", sweet("Error").contentText)
            activity.findViewById<View>(R.id.btnRecharge).performClick()
            assertEquals("Enter $kind number", sweet("Missing Number").contentText)

            // A number with no amount fails the amount check first. The same number then reaches
            // the subscriber lookup, which finds nothing.
            activity.type("1111111111", "")
            activity.findViewById<View>(R.id.btnRecharge).performClick()
            assertEquals("Enter recharge amount", sweet("Missing Amount").contentText)
            activity.findViewById<View>(R.id.tvDthInfo).performClick()
            assertEquals("No subscriber found for 1111111111", sweet("Failed").contentText)
            // Each activity is finished so the next pass of the loop starts on a fresh screen.
            activity.finish()
        }
    }
}
