/*
 * Drives the add-money screen against the test portal as the retailer. One test walks the full
 * request: the empty list, two banks loading, copying the second bank's details, then submitting.
 * It expects the info message and a new pending row. The other test checks that missing fields
 * stop a request before anything is sent.
 */
package com.dorvelin.harshpe

import android.content.ClipboardManager
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorvelin.harshpe.ui.AddMoneyActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

class AddMoneyTest : AppTest() {

    private fun AddMoneyActivity.reports() = findViewById<RecyclerView>(R.id.recyclerReports)

    @Test
    fun requestShowsThePortalsMessageAndJoinsTheListAsPending() {
        loginAs(RETAILER, "retail123")
        val screen = start<AddMoneyActivity>()
        // Confirms the starting state, with no requests and the note visible; the end of the test
        // expects the note hidden.
        await("empty list note") { screen.findViewById<View>(R.id.tvNoData).visibility == View.VISIBLE }

        screen.findViewById<View>(R.id.btnAddBalance).performClick()
        val request = ShadowDialog.getLatestDialog()
        val banks = request.findViewById<Spinner>(R.id.spinnerBank)
        await("banks") { banks.adapter?.count == 2 }
        // Index 1 picks the second of the two banks, whose account number the copied text must
        // contain.
        banks.setSelection(1)
        request.findViewById<View>(R.id.btnCopy).performClick()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains("Account Number: 3812004567"))

        request.findViewById<EditText>(R.id.etAmount).setText("500")
        request.findViewById<EditText>(R.id.etUpiRef).setText("UPI778899")
        request.findViewById<EditText>(R.id.etRemark).setText("Morning top-up")
        request.findViewById<View>(R.id.btnSubmitRequest).performClick()

        // Waits for a dialog other than the request dialog, which is the info box that sendRequest
        // opens.
        val info = await("info box") { ShadowDialog.getLatestDialog().takeIf { it !== request } }
        assertEquals("Fund request of ₹500 submitted for approval", info.findViewById<View>(R.id.tvMessage).text(R.id.tvMessage))
        // The reload after a successful submit brings the new request in as the first row.
        val row = await("new request row") { screen.reports().rows().firstOrNull() }
        assertEquals(listOf("₹500", "Morning top-up", "pending"),
            listOf(R.id.tvAmount, R.id.tvRemark, R.id.tvStatus).map { row.text(it) })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.tvNoData).visibility)
    }

    @Test
    fun requestWithoutAmountOrReferenceIsNotSent() {
        loginAs(RETAILER, "retail123")
        val screen = start<AddMoneyActivity>()
        screen.findViewById<View>(R.id.btnAddBalance).performClick()
        val request = ShadowDialog.getLatestDialog()
        await("banks") { request.findViewById<Spinner>(R.id.spinnerBank).adapter?.count == 2 }
        val amount = request.findViewById<EditText>(R.id.etAmount)
        val reference = request.findViewById<EditText>(R.id.etUpiRef)

        // With both fields empty only the amount error appears, because validation stops at the
        // first failure.
        request.findViewById<View>(R.id.btnSubmitRequest).performClick()
        assertEquals("Enter amount", amount.error)
        amount.setText("500")
        request.findViewById<View>(R.id.btnSubmitRequest).performClick()
        assertEquals("Enter UPI reference", reference.error)

        // No answer comes back, so no message box replaces the request dialog.
        Thread.sleep(300)
        await("idle") { true }
        // The request dialog is still the latest, so no info box was opened.
        assertTrue(request === ShadowDialog.getLatestDialog())
    }
}
