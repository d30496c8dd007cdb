/*
 * Robolectric tests of the mobile recharge screen, run as the seeded retailer. open() starts the
 * screen and waits until the portal's three operators fill the operator spinner. Typing a
 * ten-digit number triggers operator detection, which selects the operator and state and shows the
 * amount and pay inputs. After that, the plan dialog can fill the amount, and Pay goes through a
 * confirmation to the portal, whose remark the status dialog shows. Contacts answers the screen's
 * contact lookup for the pick test.
 */
package com.dorvelin.harshpe

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.recyclerview.widget.RecyclerView
import com.dorvelin.harshpe.ui.MobileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class MobileRechargeTest : AppTest() {

    /** The phone's contacts: one picked row whose number is written with spaces and a country code. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Every query gets the same one-row cursor with a single data1 column, whatever its uri,
         * projection or selection. So the screen's lookup of any picked contact finds this number.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(arrayOf("data1")).apply { addRow(arrayOf("+91 98290 12345")) }
        override fun getType(uri: Uri): String? = null
        /**
         * Writes are not supported: insert gives null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    private fun open(): MobileActivity {
        loginAs(RETAILER, "retail123")
        val screen = start<MobileActivity>()
        // The adapter is null until the operators arrive, hence the safe call. The wait ends at
        // exactly three entries.
        await("operators") { screen.spinner(R.id.spinnerProvider).adapter?.count == 3 }
        return screen
    }

    private fun Activity.spinner(id: Int) = findViewById<Spinner>(id)
    private fun Activity.edit(id: Int) = findViewById<EditText>(id)

    /** Types a Jio number and waits for the portal's operator detection to select Jio. */
    private fun MobileActivity.typeJioNumber() {
        edit(R.id.etMobile).setText("7023012345")
        // Detection is expected to pick the operator at position 1, which is Jio.
        await("detected operator") { spinner(R.id.spinnerProvider).selectedItemPosition == 1 }
    }

    @Test
    fun operatorsAndStatesLoad() {
        val screen = open()
        // Calling getView with no view to reuse builds the spinner row, so its tvName label can be
        // read.
        assertEquals("Jio", screen.spinner(R.id.spinnerProvider).adapter.getView(1, null, screen.spinner(R.id.spinnerProvider)).text(R.id.tvName))
        assertEquals(listOf("Rajasthan", "Delhi", "Maharashtra"),
            (0 until 3).map { screen.spinner(R.id.spinnerState).adapter.getItem(it) })
    }

    @Test
    fun tenDigitsDetectTheOperatorAndShowTheInputs() {
        val screen = open()
        screen.typeJioNumber()
        // Detection also sets the state: position 1 is Delhi in the list checked above.
        assertEquals(1, screen.spinner(R.id.spinnerState).selectedItemPosition)
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.amountLayout).visibility)

        // Nine digits no longer count as a full number, so the inputs hide again.
        screen.edit(R.id.etMobile).setText("702301234")
        await("inputs hidden") { screen.findViewById<View>(R.id.btnPay).visibility == View.GONE }
    }

    @Test
    fun choosingAPlanFillsTheAmount() {
        val screen = open()
        screen.typeJioNumber()
        screen.findViewById<View>(R.id.tvPlans).performClick()

        // takeIf gives null until the dialog is showing, which keeps await polling, and then
        // returns the dialog itself.
        val dialog = await("plans") { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val types = dialog.findViewById<RecyclerView>(R.id.rvType).rows()
        val plans = dialog.findViewById<RecyclerView>(R.id.rvPlan)
        assertEquals(listOf("Unlimited", "Data"), types.map { it.text(R.id.tvType) })
        // The first plan type starts out selected, which shows in the background resource it was
        // drawn from.
        assertEquals(R.drawable.bg_category_selected, shadowOf(types[0].background).createdFromResId)
        assertEquals(listOf("₹299", "₹719"), plans.rows().map { it.text(R.id.tvRs) })

        // Choosing the Data type narrows the plan list to one plan, ₹19.
        types[1].performClick()
        val data = plans.rows()
        assertEquals(listOf("₹19"), data.map { it.text(R.id.tvRs) })
        data[0].performClick()
        // The chosen plan's price, without the ₹ sign, goes into the amount field, and the dialog
        // closes.
        assertEquals("19", screen.edit(R.id.amount).text.toString())
        assertFalse(dialog.isShowing)
    }

    @Test
    fun rechargeShowsThePortalsRemarkAndResetsTheForm() {
        val screen = open()
        screen.typeJioNumber()
        screen.edit(R.id.amount).setText("100")
        // Pay tapped twice and both confirmations accepted still recharge once.
        screen.findViewById<View>(R.id.btnPay).performClick()
        screen.findViewById<View>(R.id.btnPay).performClick()
        confirmBoth("Confirm Recharge")
        // The reference after "Ref OP" is a random ten-digit number, so only the fixed start of
        // the remark is checked.
        assertTrue(sweet("Recharge Status").contentText.startsWith("Recharge of ₹100.0 to 7023012345 done. Ref OP"))
        assertEquals("", screen.edit(R.id.etMobile).text.toString())
        assertEquals("", screen.edit(R.id.amount).text.toString())
        assertEquals(1, retailerRecharges())

        screen.typeJioNumber()
        screen.edit(R.id.amount).setText("5000")
        screen.findViewById<View>(R.id.btnPay).performClick()
        confirm(sweet("Confirm Recharge"))
        // After the first recharge the wallet holds 902.5. The portal refuses 5000 with this
        // remark and takes nothing.
        assertEquals("Wallet balance ₹902.5 is less than ₹5000.0", sweet("Recharge Status").contentText)
    }

    @Test
    fun rechargeRefusesABadNumberOrMissingAmount() {
        val screen = open()
        screen.edit(R.id.etMobile).setText("70230")
        screen.findViewById<View>(R.id.btnPay).performClick()
        // A five-digit number is refused on the screen with this dialog.
        assertEquals("Please enter a valid 10 digit mobile number.", sweet("Invalid Number").contentText)
        screen.edit(R.id.etMobile).setText("7023012345")
        screen.findViewById<View>(R.id.btnPay).performClick()
        assertEquals("Please enter recharge amount.", sweet("Amount Missing").contentText)
    }

    @Test
    fun pickedContactFillsItsLastTenDigits() {
        Robolectric.setupContentProvider(Contacts::class.java, "test.contacts")
        val screen = open()
        screen.findViewById<View>(R.id.icPickContact).performClick()
        val pick = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Hands the pick back as if a contact had been chosen.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.parse("content://test.contacts/1")))
        // The picked "+91 98290 12345" loses its spaces and country code and keeps its last ten
        // digits: 9829012345.
        assertEquals("9829012345", screen.edit(R.id.etMobile).text.toString())
    }
}
