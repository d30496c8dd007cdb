package com.dorvelin.harshpe

import android.view.View
import com.dorvelin.harshpe.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class SignInTest : AppTest() {

    @Test
    fun appStartsAtTheLoginForm() {
        val activity = start<MainActivity>()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.etMobile).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.etPassword).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnLogin).visibility)
    }
}
