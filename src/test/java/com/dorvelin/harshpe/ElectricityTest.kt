/*
 * Checks the electricity screen against the test portal as the retailer. It covers a bill fetch
 * that shows every bill detail and a payment that a second quick tap cannot repeat. It also covers
 * the refusals for a missing or unknown consumer number.
 */
package com.dorvelin.harshpe

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.ui.ElectricityActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ElectricityTest : AppTest() {

    private fun open(): ElectricityActivity {
        loginAs(RETAILER, "retail123")
        val screen = start<ElectricityActivity>()
        // The screen is ready once its single operator has loaded.
        await("operators") { screen.findViewById<Spinner>(R.id.spinnerOperator).adapter?.count == 1 }
        return screen
    }

    @Test
    fun billIsFetchedAndPaidFromTheWallet() {
        val screen = open()
        // The consumer number goes into the field that carries the DTH number id.
        screen.findViewById<EditText>(R.id.etDthNumber).setText("210045678")
        screen.findViewById<View>(R.id.tvInfo).performClick()
        val bill = sweet("Bill Details").findViewById<TextView>(cn.pedant.SweetAlert.R.id.content_text).text.toString()
        for (line in listOf("Name: Sunil Mehta", "Due Amount: 845.00", "Due Date: 2026-12-30", "Bill Number: JV-88123",
                "Bill Date: 2026-12-05", "Balance: 845.00", "Bill Period: Nov 2026")) {
            assertTrue(bill, bill.contains(line))
        }

        screen.findViewById<EditText>(R.id.etAmount).setText("845")
        screen.findViewById<View>(R.id.btnRecharge).performClick()
        // Here the second tap is rejected with a toast rather than opening a second confirmation.
        screen.findViewById<View>(R.id.btnRecharge).performClick()
        assertEquals("Recharge already processing...", toast())
        assertTrue(sweet("Recharge Status").contentText.startsWith("Status: success\nRemark: Recharge of ₹845.0 to 210045678"))
        // One recorded recharge confirms that the second tap sent nothing.
        assertEquals(1, retailerRecharges())
        // The wallet is read straight from the portal, so this check covers the server's
        // deduction, not the screen's display.
        val wallet = runBlocking { ApiClient.instance.getHomeData(RETAILER, "retail123").body()!!.balance }
        assertEquals(159.22, wallet!!, 0.001)
    }

    @Test
    fun unknownOrMissingConsumerNumberIsRefused() {
        val screen = open()
        screen.findViewById<View>(R.id.tvInfo).performClick()
        assertEquals("Enter Consumer Number!", sweet("Error").contentText)
        screen.findViewById<EditText>(R.id.etDthNumber).setText("999")
        screen.findViewById<View>(R.id.tvInfo).performClick()
        assertEquals("No bill found for consumer number 999", sweet("Failed").contentText)
    }
}
