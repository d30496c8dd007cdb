/*
 * Robolectric tests of the users screen, run as the distributor (role 5), whose one child in the
 * portal's data is the retailer. They check the list, the add-user form and the wallet transfer
 * dialog. After a change, the tests confirm it by reloading the list or by asking the portal
 * through ApiClient.
 */
package com.dorvelin.harshpe

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.ui.UsersActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class UsersTest : AppTest() {

    private fun open(): UsersActivity {
        loginAs(DISTRIBUTOR, "dist123", roleId = 5)
        return start()
    }

    /**
     * Waits until the list has exactly count rows and returns them. takeIf gives null until then,
     * which keeps await polling.
     */
    private fun UsersActivity.rows(count: Int) =
        await("$count users") { findViewById<RecyclerView>(R.id.recyclerUsers).rows().takeIf { it.size == count } }

    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    @Test
    fun listShowsTheCallersUsers() {
        val row = open().rows(1)[0]
        assertEquals(listOf("Meena Shah", RETAILER, "Retailer", "₹1000.0"),
            listOf(R.id.tvName, R.id.tvMobile, R.id.tvRole, R.id.tvBalance).map { row.text(it) })
    }

    @Test
    fun addedUserJoinsTheList() {
        val screen = open()
        screen.rows(1)
        screen.findViewById<View>(R.id.btnAddUser).performClick()
        val form = ShadowDialog.getLatestDialog()
        // The role spinner starts at Retailer, a role below the distributor's own.
        assertEquals("Retailer", form.findViewById<Spinner>(R.id.spRole).selectedItem)

        form.type(R.id.etFirstName, "Neha")
        form.type(R.id.etMobile, "9111111111")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // The outlet name is still empty, so the form refuses.
        assertEquals("Please fill all required fields", sweet("Warning").contentText)

        form.type(R.id.etOutletName, "Neha Recharge")
        form.type(R.id.etEmail, "neha@")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        // "neha@" is refused as an email before anything is sent.
        assertEquals("Invalid Email", sweet("Warning").contentText)

        form.type(R.id.etEmail, "neha@harshpe.example")
        form.findViewById<View>(R.id.btnSubmit).performClick()
        val success = sweet("Success")
        assertEquals("User Neha added", success.contentText)
        confirm(success)
        assertFalse(form.isShowing)
        // The new user comes second because the portal lists children in the order they were
        // created.
        assertEquals("Neha", screen.rows(2)[1].text(R.id.tvName))
    }

    @Test
    fun transferMovesMoneyToTheUser() {
        val screen = open()
        screen.rows(1)[0].performClick()
        val transfer = ShadowDialog.getLatestDialog()
        assertEquals("Meena Shah", transfer.findViewById<View>(R.id.tvUserName).text(R.id.tvUserName))
        assertEquals(RETAILER, transfer.findViewById<View>(R.id.tvUserMobile).text(R.id.tvUserMobile))

        transfer.findViewById<View>(R.id.btnTransfer).performClick()
        // An empty amount only puts an error on the field.
        assertEquals("Enter Amount", transfer.findViewById<EditText>(R.id.etAmount).error)
        transfer.type(R.id.etAmount, "250")
        transfer.findViewById<View>(R.id.btnTransfer).performClick()
        assertEquals("₹250.0 transferred to Meena Shah", sweet("Success").contentText)

        // A freshly started screen reads the list again: 1000 + 250 gives ₹1250.0.
        assertEquals("₹1250.0", start<UsersActivity>().rows(1)[0].text(R.id.tvBalance))
        // The distributor's 10000 minus the 250 sent leaves 9750.
        assertEquals(9750.0, runBlocking { ApiClient.instance.getHomeData(DISTRIBUTOR, "dist123").body()!!.balance!! }, 0.001)
    }

    @Test
    fun transferAboveTheBalanceShowsThePortalsMessage() {
        open().rows(1)[0].performClick()
        val transfer = ShadowDialog.getLatestDialog()
        transfer.type(R.id.etAmount, "20000")
        transfer.findViewById<View>(R.id.btnTransfer).performClick()
        // 20000 is more than the distributor's 10000, so the portal refuses and no money moves.
        assertEquals("Insufficient balance: ₹10000.0", sweet("Error").contentText)
    }
}
