/*
 * Checks the transaction history and commission screens against the test portal. It covers the row
 * order, amounts and status colours of two recharges, plus the per-provider commission rates. It
 * also checks the error box each screen shows when the saved password is wrong.
 */
package com.dorvelin.harshpe

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.ui.CommissionActivity
import com.dorvelin.harshpe.ui.TransactionHistoryActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class HistoryTest : AppTest() {

    @Test
    fun transactionsShowNewestFirstWithStatusColours() {
        loginAs(RETAILER, "retail123")
        // Both recharges go straight to the portal before the screen starts, so the screen's first
        // load must show them.
        runBlocking {
            ApiClient.instance.rechargeMobile(RETAILER, "retail123", "7023012345", "100", 2)
            ApiClient.instance.rechargeMobile(RETAILER, "retail123", "3012345678", "5000", 11)
        }
        val screen = start<TransactionHistoryActivity>()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerTransactions)
        // The newer recharge is listed first, so the failed one is destructured before the
        // successful one.
        val (failed, success) = await("rows") { list.rows().takeIf { it.size == 2 } }

        // The failed row shows no commission and the same closing balance as the success row, so
        // the failed recharge left the wallet unchanged.
        assertEquals(listOf("Tata Play", "3012345678", "₹5000.0", "Commission: ₹0.0", "Closing: ₹902.5", "failed",
            "Sorry for convenience, please try again sometime"),
            listOf(R.id.tvProviderName, R.id.tvNumber, R.id.tvAmount, R.id.tvCommission, R.id.tvClosingBalance,
                R.id.tvStatus, R.id.tvUtr).map { failed.text(it) })
        // The amount shown is net of commission: 100 less 2.5 at a 2.5% rate gives 97.5.
        assertEquals(listOf("Jio", "₹97.5", "Commission: ₹2.5", "Closing: ₹902.5", "success"),
            listOf(R.id.tvProviderName, R.id.tvAmount, R.id.tvCommission, R.id.tvClosingBalance, R.id.tvStatus)
                .map { success.text(it) })
        assertTrue(success.text(R.id.tvUtr).startsWith("OP"))
        assertEquals(screen.getColor(android.R.color.holo_red_dark), failed.findViewById<TextView>(R.id.tvStatus).currentTextColor)
        assertEquals(screen.getColor(android.R.color.holo_green_dark), success.findViewById<TextView>(R.id.tvStatus).currentTextColor)
    }

    @Test
    fun historyErrorShowsOops() {
        loginAs(RETAILER, "wrong")
        start<TransactionHistoryActivity>()
        assertEquals("Invalid mobile or password", sweet("Oops!").contentText)
    }

    @Test
    fun commissionListsTheRateOfEachProvider() {
        loginAs(RETAILER, "retail123")
        val list = start<CommissionActivity>().findViewById<RecyclerView>(R.id.recyclerCommission)
        // Seven rows in all; rows at index 1 and 6 are checked by position, so the portal's order
        // matters.
        val rows = await("rows") { list.rows().takeIf { it.size == 7 } }
        assertEquals(listOf("Jio", "Mobile", "2.5%"),
            listOf(R.id.tvProviderName, R.id.tvServiceName, R.id.tvAmountValue).map { rows[1].text(it) })
        assertEquals(listOf("Jaipur Vidyut", "Electricity", "0.5%"),
            listOf(R.id.tvProviderName, R.id.tvServiceName, R.id.tvAmountValue).map { rows[6].text(it) })
    }

    @Test
    fun commissionErrorTurnsTheLoaderIntoTheError() {
        loginAs(RETAILER, "wrong")
        start<CommissionActivity>()
        // The commission screen titles its error box Error, where the history screen uses Oops!.
        assertEquals("Invalid mobile or password", sweet("Error").contentText)
    }
}
