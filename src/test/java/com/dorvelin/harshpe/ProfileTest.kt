/*
 * Tests of the profile screen for the seeded retailer. They cover the fields the profile shows and
 * the change-password dialog. The dialog's outcome is read from its own title and text, from the
 * saved password in prefs, and from a fresh login at the portal.
 */
package com.dorvelin.harshpe

import android.view.View
import android.widget.EditText
import android.widget.TextView
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.data.api.ApiClient
import com.dorvelin.harshpe.ui.ProfileActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ProfileTest : AppTest() {

    private fun open(): ProfileActivity {
        loginAs(RETAILER, "retail123")
        return start()
    }

    /**
     * Opens the dialog, fills both fields and submits. It returns the same dialog, because the
     * result is awaited by watching its title change.
     */
    private fun ProfileActivity.changePassword(old: String, new: String): SweetAlertDialog {
        findViewById<View>(R.id.btnChangePassword).performClick()
        val dialog = ShadowDialog.getLatestDialog() as SweetAlertDialog
        dialog.findViewById<EditText>(R.id.etOldPassword).setText(old)
        dialog.findViewById<EditText>(R.id.etNewPassword).setText(new)
        dialog.findViewById<View>(R.id.btnSubmitChange).performClick()
        return dialog
    }

    @Test
    fun profileShowsTheUser() {
        val screen = open()
        await("profile") { screen.findViewById<TextView>(R.id.tvRole).text == "Retailer" }
        assertEquals(listOf("Meena Shah", RETAILER, "meena@harshpe.example", "Rajasthan", "Udaipur", "Udaipur"),
            listOf(R.id.tvName, R.id.tvMobile, R.id.tvEmail, R.id.tvAddress, R.id.tvCity, R.id.tvDistrict)
                .map { screen.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun newPasswordIsStoredAndLogsIn() {
        val dialog = open().changePassword("retail123", "fresh456")
        await("success") { dialog.titleText == "Success" }
        assertEquals("fresh456", prefs.getString("password", null))
        // Logs in at the portal with the new password. Error 0 shows the portal stored the change
        // too, not just prefs.
        assertEquals(0, runBlocking { ApiClient.instance.loginUser(RETAILER, "fresh456").body()!!.error })
    }

    @Test
    fun passwordChangeNeedsBothFieldsAndTheRightOldOne() {
        val screen = open()
        screen.changePassword("", "fresh456")
        // An empty field is caught on the screen with a toast.
        assertEquals("Enter both passwords", toast())

        val dialog = screen.changePassword("nope", "fresh456")
        await("failure") { dialog.titleText == "Failed" }
        assertEquals("Old password is wrong", dialog.contentText)
        // A refused change leaves the saved password as it was.
        assertEquals("retail123", prefs.getString("password", null))
    }
}
