/*
 * Checks that PreferenceUtil reports a login once a token, a user id and a login type are saved,
 * and that logout resets them to not logged in, NOT_LOGIN and 0.
 */
package com.bravinix.news.util

import com.bravinix.news.util.PreferenceUtil.LoginType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceUtilTest {

    @Test
    fun aLoginIsKeptUntilLogout() {
        // Expects a fresh store with no token saved before this test.
        assertFalse(PreferenceUtil.isLogin)
        PreferenceUtil.token = "t1"
        PreferenceUtil.userId = 42
        PreferenceUtil.saveLoginType(LoginType.NORMAL)
        assertTrue(PreferenceUtil.isLogin)
        assertEquals(LoginType.NORMAL, PreferenceUtil.loginType)
        assertEquals(42L, PreferenceUtil.userId)

        // logout must clear all three values, not only the token.
        PreferenceUtil.logout()
        assertFalse(PreferenceUtil.isLogin)
        assertEquals(LoginType.NOT_LOGIN, PreferenceUtil.loginType)
        assertEquals(0L, PreferenceUtil.userId)
    }
}
