package com.dormerio.hearingassist.ui

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dormerio.hearingassist.R
import com.dormerio.hearingassist.app.userinfo
import com.dormerio.hearingassist.http.Api
import com.dormerio.hearingassist.http.HttpClient
import com.dormerio.hearingassist.http.model.UserInfo
import com.dormerio.hearingassist.http.model.UserInfoLite
import com.dormerio.hearingassist.service.SynchronousService
import com.dormerio.hearingassist.ServedByStandIn
import com.dormerio.hearingassist.waitFor
import com.dormerio.hearingassist.widget.dialog.CodeDialog
import com.dormerio.hearingassist.widget.dialog.PromptDialog
import com.dormerio.hearingassist.widget.dialog.WarningDialog
import com.dravetra.onlite.OnLiteFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Account jobs from the Mine tab against the stand-in server: login, SMS code, register, logout, token check. */
@RunWith(RobolectricTestRunner::class)
class AccountTest : ServedByStandIn() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun noUpdatePrompt() = server.serve("versions.json", "[]") // none over the account dialogs
    }

    /**
     * Both are getters, so each use asks the application or the factory again.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val users get() = OnLiteFactory.create(UserInfoLite::class.java)

    @Test
    fun passwordLoginUpdatesMineTab() {
        // The account exists on the server before any screen opens.
        register("13800000011", "abc123")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rbMore.performClick()
        val more = main.fragments[1] as MoreFragment
        // LoginActivity is built on its own, not through an intent from Main.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.edtAccount.setText("13800000011")
        login.binding.edtPass.setText("abc124")
        // With the protocol box unchecked the toast appears at once, without any server call, so
        // no wait is needed.
        login.binding.tbLogin.performClick()
        assertEquals(app.getString(R.string.please_read_protocol), ShadowToast.getTextOfLatestToast())
        login.binding.cbProtocol.isChecked = true
        login.binding.tbLogin.performClick()
        // The server's message for a wrong password becomes the toast.
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "wrong password" } }

        login.binding.edtPass.setText("abc123")
        login.binding.tbLogin.performClick()
        // The Mine tab, on the other activity, receives the user once login completes.
        waitFor { more.binding.user?.takeIf { it.mob == "13800000011" } }
        assertTrue(more.binding.isLogged!!)
        assertEquals("User0011", more.binding.nickName.text.toString())
        assertEquals("13800000011", users.select(null).single().mob)
        // A successful login starts SynchronousService and finishes the screen.
        assertEquals(SynchronousService::class.java.name, shadowOf(login).nextStartedService.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun wrongSmsCodeIsRefusedWithServerMessage() {
        register("13800000012", "abc123")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.tv_right_tip).performClick() // code mode
        login.binding.edtAccount.setText("13800000012")
        // Sending a code first asks for the picture captcha.
        login.binding.tvSendVerify.performClick()
        answerCaptcha()
        // The server records the code it sends, and the result is null until then.
        val sms = waitFor { server.smsCode("13800000012") }
        waitFor { login.binding.tvSendVerify.takeIf { !it.isEnabled } } // the countdown runs
        login.binding.cbProtocol.isChecked = true
        // Picks a code certain to differ from the real one.
        login.binding.edtPass.setText(if (sms == "000000") "111111" else "000000")
        login.binding.tbLogin.performClick()
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "wrong or expired code" } }
        // A refused code stores no user.
        assertTrue(users.select(null).isEmpty())

        login.binding.edtPass.setText(sms)
        login.binding.tbLogin.performClick()
        waitFor { login.isFinishing.takeIf { it } }
        // The global userinfo now holds the logged-in user.
        assertEquals("13800000012", userinfo!!.mob)
    }

    @Test
    fun registerThenLogInWithNewPassword() {
        // The TYPE extra set to REGISTER puts the screen into sign-up.
        val intent = Intent(app, RegisterActivity::class.java).putExtra(RegisterActivity.TYPE, RegisterActivity.REGISTER)
        val reg = Robolectric.buildActivity(RegisterActivity::class.java, intent).setup().get()
        reg.binding.edtAccount.setText("13800000013")
        reg.binding.tvSendVerify.performClick()
        answerCaptcha()
        reg.binding.edtVerify.setText(waitFor { server.smsCode("13800000013") })
        // '!' trips the local special-character check, which again answers without a server call.
        reg.binding.edtPass.setText("abc12!")
        reg.binding.tbRegister.performClick()
        assertEquals(app.getString(R.string.password_contain_special_char), ShadowToast.getTextOfLatestToast())
        reg.binding.edtPass.setText("abc123")
        reg.binding.tbRegister.performClick()
        waitFor { reg.isFinishing.takeIf { it } }
        assertEquals("13800000013", users.select(null).single().mob)

        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.edtAccount.setText("13800000013")
        login.binding.edtPass.setText("abc123")
        login.binding.cbProtocol.isChecked = true
        login.binding.tbLogin.performClick()
        waitFor { login.isFinishing.takeIf { it } }
    }

    @Test
    fun logoutClearsStoredUser() {
        // The stored row carries a token the server issued, so the token check at start accepts
        // it.
        users.insert(register("13800000014", "abc123"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rbMore.performClick()
        val more = main.fragments[1] as MoreFragment
        waitFor { more.binding.user?.takeIf { it.mob == "13800000014" } } // the token check at start logs in
        // The title bar's right action opens a menu dialog; logout then asks for confirmation in a
        // PromptDialog.
        more.binding.titleBar.findViewById<View>(R.id.tv_right_tip).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logoutTv).performClick()
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.tbConfirm.performClick()
        waitFor { more.binding.isLogged?.takeIf { !it } }
        assertTrue(users.select(null).isEmpty())
        // Logout also clears the global user.
        assertNull(userinfo)
        assertEquals(app.getString(R.string.not_logged_in), more.binding.nickName.text.toString())

        val again = Robolectric.buildActivity(MainActivity::class.java).setup().get() // a new Main, as the launcher opens it
        again.binding.rbMore.performClick()
        shadowOf(Looper.getMainLooper()).idle() // the bus hands on what it keeps
        val mine = again.fragments[1] as MoreFragment
        assertEquals(app.getString(R.string.not_logged_in), mine.binding.nickName.text.toString())
        mine.binding.titleBar.findViewById<View>(R.id.tv_right_tip).performClick()
        // With no user, the same action opens LoginActivity instead of the menu.
        assertEquals(LoginActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    /** After a rotation the rebuilt screens get the answers: Mine's logout, and Login's waiting dialog goes. */
    @Test
    fun rotatedScreensShowTheAnswers() {
        users.insert(register("13800000017", "abc123"))
        // recreate() rebuilds the activity as a rotation would, and the test then acts on the new
        // instance.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().recreate().get()
        main.binding.rbMore.performClick()
        val more = main.fragments[1] as MoreFragment
        waitFor { more.binding.user?.takeIf { it.mob == "13800000017" } }
        more.binding.titleBar.findViewById<View>(R.id.tv_right_tip).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logoutTv).performClick()
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.tbConfirm.performClick()
        waitFor { more.binding.isLogged?.takeIf { !it } }

        // Recreated the same way before any input, so the login answer must reach the rebuilt
        // screen.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().recreate().get()
        login.binding.edtAccount.setText("13800000017")
        login.binding.edtPass.setText("abc124")
        login.binding.cbProtocol.isChecked = true
        login.binding.tbLogin.performClick()
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == "wrong password" } }
        // The latest dialog, the waiting one, must have been closed by the answer.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun refusedLogoutKeepsTheUserLoggedIn() {
        val user = register("13800000018", "abc123")
        users.insert(user)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.binding.rbMore.performClick()
        val more = main.fragments[1] as MoreFragment
        waitFor { more.binding.user?.takeIf { it.mob == "13800000018" } }
        // Ends the session on the server with the same token, so the app's logout call is refused.
        HttpClient.create(Api::class.java).logout(user.token!!).blockingFirst() // the session was ended elsewhere
        more.binding.titleBar.findViewById<View>(R.id.tv_right_tip).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.logoutTv).performClick()
        (ShadowDialog.getLatestDialog() as PromptDialog).binding.tbConfirm.performClick()
        waitFor { ShadowToast.getTextOfLatestToast().takeIf { it == app.getString(R.string.logout_fail) } }
        // A refused logout keeps every trace of the user: the binding, the global and the table
        // row.
        assertTrue(more.binding.isLogged!!)
        assertEquals("13800000018", userinfo?.mob)
        assertEquals("13800000018", users.select(null).single().mob)
    }

    @Test
    fun backToPasswordLoginIsAPasswordFieldAgain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The input type as the layout sets it, before any toggle.
        val asLaidOut = login.binding.edtPass.inputType
        login.findViewById<View>(R.id.tv_right_tip).performClick() // code mode
        login.findViewById<View>(R.id.tv_right_tip).performClick() // password again
        // Two toggles must restore it exactly.
        assertEquals(asLaidOut, login.binding.edtPass.inputType)
    }

    @Test
    fun qqSignInBindsAPhoneAndLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.binding.cbProtocol.isChecked = true
        login.binding.qq.performClick()
        val next = waitFor { shadowOf(login).nextStartedActivity }
        // Built from the intent the login screen started, so it keeps that intent's extras.
        val bind = Robolectric.buildActivity(RegisterActivity::class.java, next).setup().get()
        assertEquals(app.getString(R.string.additional_phone), bind.findViewById<TextView>(R.id.tv_title).text.toString())
        bind.binding.edtAccount.setText("13800000016")
        bind.binding.tvSendVerify.performClick()
        answerCaptcha()
        bind.binding.edtVerify.setText(waitFor { server.smsCode("13800000016") })
        // No password is typed here; binding takes only the phone and the code.
        bind.binding.tbRegister.performClick()
        waitFor { bind.isFinishing.takeIf { it } }
        assertEquals("13800000016", userinfo!!.mob)
        assertEquals("13800000016", users.select(null).single().mob)
    }

    @Test
    fun invalidTokenAtStartOpensTimeoutDialog() {
        // A stored user whose token the server does not accept.
        users.insert(UserInfo().apply { mob = "13800000015"; token = "expired" })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? WarningDialog }
        assertEquals(app.getString(R.string.account_is_timeout), dialog.binding.tvTitle.text.toString())
        // The row is already gone while the dialog shows, before confirm is tapped.
        assertTrue(users.select(null).isEmpty())
        dialog.binding.tbConfirm.performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    /** Registers [mob] straight through the app's Api and returns the user the server gives. */
    private fun register(mob: String, pwd: String): UserInfo {
        val api = HttpClient.create(Api::class.java)
        val pic = api.picCode().blockingFirst().data!!
        api.verify(mob, "1", pic.id!!, server.captcha(pic.id)).blockingFirst()
        // mob is set on the returned user so later table and binding checks can compare by it.
        return api.register(mob, server.smsCode(mob)!!, pwd).blockingFirst().data!!.apply { this.mob = mob }
    }

    /** Types the server's captcha text into the picture-code dialog and confirms. */
    private fun answerCaptcha() {
        // Waits for a CodeDialog whose captcha data has arrived, so that its id is available to
        // look up.
        val dialog = waitFor { (ShadowDialog.getLatestDialog() as? CodeDialog)?.takeIf { it.binding.code != null } }
        // The server gives the answer for that captcha id.
        dialog.binding.etContent.setText(server.captcha(dialog.binding.code!!.id))
        dialog.binding.tbConfirm.performClick()
    }
}
