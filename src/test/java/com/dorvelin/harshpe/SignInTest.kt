/*
 * Robolectric tests of login, registration, password reset and logout. Each test drives a screen's
 * form through its views and reads the outcome from SweetAlert dialogs, the saved prefs and the
 * next started activity. In the reset test, the code is fetched from the portal with otpFor so
 * that both a wrong and a right OTP can be entered. The last-but-one test holds the portal's lock
 * to keep answers back until the screens are destroyed.
 */
package com.dorvelin.harshpe

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import cn.pedant.SweetAlert.SweetAlertDialog
import com.dorvelin.harshpe.ui.ForgotActivity
import com.dorvelin.harshpe.ui.HomeActivity
import com.dorvelin.harshpe.ui.MainActivity
import com.dorvelin.harshpe.ui.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class SignInTest : AppTest() {

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Starts a new MainActivity on each call, so each login attempt in a test uses a fresh form.
     */
    private fun logIn(mobile: String, password: String): MainActivity {
        val activity = start<MainActivity>()
        activity.type(R.id.etMobile, mobile)
        activity.type(R.id.etPassword, password)
        activity.click(R.id.btnLogin)
        return activity
    }

    @Test
    fun appStartsAtTheLoginForm() {
        val activity = start<MainActivity>()
        for (id in listOf(R.id.etMobile, R.id.etPassword, R.id.btnLogin, R.id.tvForgot, R.id.tvRegister)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
    }

    @Test
    fun loginSavesTheUserAndOpensHome() {
        val activity = logIn(RETAILER, "retail123")
        val dialog = sweet("Login Successful")
        assertEquals("Welcome Meena Shah", dialog.contentText)
        assertEquals(RETAILER, prefs.getString("mobile", null))
        assertEquals("retail123", prefs.getString("password", null))
        // Saves the ids from the login answer: userId 3, roleId 6, parentId 2. The -1 default
        // would reveal a key that was not saved.
        assertEquals(listOf(3, 6, 2), listOf("userId", "roleId", "parentId").map { prefs.getInt(it, -1) })
        confirm(dialog)
        // Home opens only after the success dialog is confirmed.
        assertEquals(HomeActivity::class.java.name, nextStarted(activity))
    }

    @Test
    fun loginRefusesEmptyFieldsAndWrongPasswords() {
        logIn(RETAILER, "")
        assertEquals("Please fill all fields", sweet("Warning").contentText)
        // A refused login writes nothing to prefs.
        assertNull(prefs.getString("mobile", null))

        logIn(RETAILER, "wrong")
        assertEquals("Invalid mobile or password", sweet("Login Failed").contentText)
        assertNull(prefs.getString("mobile", null))
    }

    @Test
    fun savedCredentialsSkipTheLoginForm() {
        loginAs(RETAILER, "retail123")
        val activity = start<MainActivity>()
        assertEquals(HomeActivity::class.java.name, nextStarted(activity))
        // With saved credentials, the login screen forwards to home and finishes, so it does not
        // stay in the back stack.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun registeredUserCanLogIn() {
        start<MainActivity>().let {
            it.click(R.id.tvRegister)
            assertEquals(RegisterActivity::class.java.name, nextStarted(it))
        }
        val form = start<RegisterActivity>()
        form.type(R.id.etFirstName, "Neha")
        form.type(R.id.etOutletName, "Neha Recharge")
        form.type(R.id.etMobile, "9111111111")
        form.type(R.id.etPassword, "neha123")
        form.click(R.id.btnRegister)
        confirm(sweet("Registration Successful"))
        assertTrue(form.isFinishing)

        logIn("9111111111", "neha123")
        // The new user has no last name, so the greeting is just "Welcome Neha".
        assertEquals("Welcome Neha", sweet("Login Successful").contentText)
    }

    @Test
    fun registerRefusesMissingFieldsAndTakenMobiles() {
        val form = start<RegisterActivity>()
        form.type(R.id.etFirstName, "Neha")
        form.type(R.id.etMobile, RETAILER)
        form.type(R.id.etPassword, "neha123")
        form.click(R.id.btnRegister)
        assertEquals("Please fill all required fields", sweet("Warning").contentText)

        form.type(R.id.etOutletName, "Neha Recharge")
        form.click(R.id.btnRegister)
        // With the outlet name now filled, the form passes its own check, and the portal refuses
        // the mobile number that is already taken.
        assertEquals("Mobile number $RETAILER is already registered", sweet("Registration Failed").contentText)

        form.click(R.id.tvLogin)
        // The login link just closes the registration screen.
        assertTrue(form.isFinishing)
    }

    @Test
    fun passwordResetNeedsTheOtpThatWasSent() {
        start<MainActivity>().let {
            it.click(R.id.tvForgot)
            assertEquals(ForgotActivity::class.java.name, nextStarted(it))
        }
        val screen = start<ForgotActivity>()
        screen.click(R.id.btnSend)
        assertEquals("Mobile number is required!", sweet("\u274c Error").contentText)
        screen.type(R.id.etFPMobile, "900000000")
        screen.click(R.id.btnSend)
        assertEquals("Please enter 10 digit mobile number!", sweet("\u274c Error").contentText)

        screen.type(R.id.etFPMobile, RETAILER)
        screen.click(R.id.btnSend)
        confirm(sweet("\u2714 OTP Sent"))
        val otpDialog = sweet("Enter OTP")
        // The code just sent plus one can never match, so this entry is always wrong.
        otpDialog.findViewById<EditText>(R.id.etOtpInput).setText("${portal.otpFor(RETAILER)!!.toInt() + 1}")
        confirm(otpDialog)
        // The screen puts "Invalid OTP" and the portal's message on separate lines.
        assertEquals("Invalid OTP\nWrong OTP", sweet("\u274c Error").contentText)

        // Sending again stores a new code at the portal, so the retry reads the current one.
        screen.click(R.id.btnSend)
        confirm(sweet("\u2714 OTP Sent"))
        val retry = sweet("Enter OTP")
        retry.findViewById<EditText>(R.id.etOtpInput).setText(portal.otpFor(RETAILER))
        confirm(retry)
        confirm(sweet("\u2714 Verified"))
        // After a verified reset the screen returns to login.
        assertEquals(MainActivity::class.java.name, nextStarted(screen))
    }

    @Test
    fun closingTheScreenDuringItsRequestShowsNoError() {
        // The portal holds its answers until both screens have closed.
        synchronized(portal) {
            val login = Robolectric.buildActivity(MainActivity::class.java).setup()
            login.get().type(R.id.etMobile, RETAILER)
            login.get().type(R.id.etPassword, "retail123")
            login.get().click(R.id.btnLogin)
            login.pause().stop().destroy()
            val forgot = Robolectric.buildActivity(ForgotActivity::class.java).setup()
            forgot.get().type(R.id.etFPMobile, RETAILER)
            forgot.get().click(R.id.btnSend)
            forgot.pause().stop().destroy()
        }
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        val titles = ShadowDialog.getShownDialogs().filterIsInstance<SweetAlertDialog>().map { it.titleText }
        // Only the two progress dialogs were shown. Neither destroyed screen showed an error for
        // its late answer.
        assertEquals(listOf("Logging in...", "Sending OTP..."), titles)
    }

    @Test
    fun logoutClearsTheUserAndOpensLogin() {
        loginAs(RETAILER, "retail123")
        val home = start<HomeActivity>()
        // Logout clears the saved mobile and sends the user to MainActivity.
        shadowOf(home).clickMenuItem(R.id.action_logout)
        assertNull(prefs.getString("mobile", null))
        assertEquals(MainActivity::class.java.name, nextStarted(home))
    }
}
