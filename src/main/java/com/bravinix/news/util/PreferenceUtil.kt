/*
 * Keeps the app's persisted user settings in the default MMKV store through one shared instance,
 * p: login type, token, user id, language, saved phone, email and operation-platform credentials,
 * per-key network passwords, a map-load status string and the chosen skin id. Each value sits
 * under its own string key. Several values have both a Kotlin property and explicitly named
 * accessor functions, with JVM names shifted so the two do not clash. Login state comes from the
 * token alone, while chooseToInterfaceByLoginType combines it with the stored login type to pick
 * the screen to open.
 */
package com.bravinix.news.util

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.LanguageUtils
import com.bravinix.news.component.login.LoginAccountActivity
import com.bravinix.news.component.netdevice.IOTDeviceActivity
import com.bravinix.news.component.operations.device.OperationsDeviceActivity
import com.bravinix.news.component.operations.login.OperationsLoginActivity
import com.tencent.mmkv.MMKV

object PreferenceUtil {
    /**
     * MMKV 实例 + 基本一些 api
     */
    val p: MMKV by lazy { MMKV.defaultMMKV()!! }

    private const val CURRENT_LOGIN_TYPE = "current_login_type"

    // 登录类型枚举
    enum class LoginType {
        OPERATIONS,    // 运营模式登录
        NORMAL,        // 普通模式登录
        NOT_LOGIN      // 未登录
    }

    /**
     * 保存登录类型
     */
    fun saveLoginType(type: LoginType) {
        p.encode(CURRENT_LOGIN_TYPE, type.name)
    }

    /**
     * 获取当前登录类型
     */
    fun getLoginType(): LoginType {
        // Reads the stored enum name and falls back to NOT_LOGIN's name when the key is absent;
        // the elvis also covers a null from the platform-typed result.
        val typeName = p.decodeString(CURRENT_LOGIN_TYPE, LoginType.NOT_LOGIN.name) ?: LoginType.NOT_LOGIN.name
        // A stored name that matches no constant makes valueOf throw, and the catch maps it to
        // NOT_LOGIN instead of failing.
        return try {
            LoginType.valueOf(typeName)
        } catch(e: IllegalArgumentException) {
            LoginType.NOT_LOGIN
        }
    }

    val loginType: LoginType
        /**
         * The getter is renamed to loginTypeOf on the JVM because getLoginType() already takes
         * that signature.
         */
        @JvmName("loginTypeOf") get() = getLoginType()

    // 是否已登录
    val isLogin: Boolean
        get() = token.orEmpty().isNotEmpty()

    /**
     * True whenever a non-empty token is stored, whatever the saved login type; the function's JVM
     * name avoids a clash with the property getter isLogin().
     */
    @JvmName("isLoginOf")
    fun isLogin() = isLogin

    /**
     * Stored under the key "user"; reads as 0 when nothing has been saved.
     */
    var userId: Long
        get() = p.decodeLong(USER_ID, 0)
        set(userId) {
            p.encode(USER_ID, userId)
        }

    /**
     * Renamed on the JVM because the userId getter already compiles to getUserId().
     */
    @JvmName("userIdOf")
    fun getUserId() = userId

    fun removeUserId() {
        p.removeValueForKey(USER_ID)
    }

    // 退出登录
    fun logout() {
        // 清除登录类型
        saveLoginType(LoginType.NOT_LOGIN)
        // 清除用户ID
        removeUserId()
        // 清除token
        removeToken()
    }

    // 清除登录信息
    fun clearLoginInfo() {
        // Unlike logout, this leaves the login type as it was, so chooseToInterfaceByLoginType
        // still sends an operations user to OperationsLoginActivity afterwards.
        removeUserId()
        removeToken()
    }

    var currentLanguage: String
        get() {
            // The default is the system locale's language code, such as "en", so until a value is
            // saved each read follows the current system setting.
            val language = LanguageUtils.getSystemLanguage().language
            return p.decodeString(CURRENT_LANGUAGE, language)!!
        }
        set(value) {
            p.encode(CURRENT_LANGUAGE, value)
        }

    @JvmName("currentLanguageOf")
    fun getCurrentLanguage() = currentLanguage

    /**
     * decodeString without a default yields null when no token has been saved, which isLogin
     * treats as logged out.
     */
    var token: String?
        get() = p.decodeString(TOKEN)
        set(token) {
            p.encode(TOKEN, token)
        }

    @JvmName("tokenOf")
    fun getToken() = token

    /**
     * Renamed to putToken on the JVM because the token setter already compiles to
     * setToken(String); it only delegates to that setter.
     */
    @JvmName("putToken")
    fun setToken(token: String?) {
        this.token = token
    }

    fun removeToken() {
        p.removeValueForKey(TOKEN)
    }

    /**保存手机登陆的账号以及密码*/
    fun setLoginPhone(value: String) {
        p.encode(DL_LOGON_PHONE, value)
    }

    fun getLoginPhone(): String? {
        // Returns an empty string rather than null when nothing was saved; the email, password,
        // map-status and operation getters follow the same rule.
        return p.decodeString(DL_LOGON_PHONE, "")
    }

    fun setLoadMapStatus(value:String){
        p.encode(DL_LOAD_MAP, value)
    }

    fun getLoadMapStatus() : String?{
        return p.decodeString(DL_LOAD_MAP,"")
    }

    /**
     * The accessors are renamed to loadMapStatusOf and putLoadMapStatus because getLoadMapStatus
     * and setLoadMapStatus already take those JVM signatures; both paths use the same key.
     */
    var loadMapStatus: String?
        @JvmName("loadMapStatusOf") get() = getLoadMapStatus()
        @JvmName("putLoadMapStatus") set(value) {
            p.encode(DL_LOAD_MAP, value)
        }

    fun removeLoginPhone() {
        p.removeValueForKey(DL_LOGON_PHONE)
    }

    fun setLoginEmail(value: String) {
        p.encode(DL_LOGON_EMAIL, value)
    }

    fun getLoginEmail(): String? {
        return p.decodeString(DL_LOGON_EMAIL, "")
    }

    fun removeLoginEmail() {
        p.removeValueForKey(DL_LOGON_EMAIL)
    }

    fun setLoginPwd(value: String) {
        p.encode(DL_LOGON_PWD, value)
    }

    fun getLoginPwd(): String? {
        return p.decodeString(DL_LOGON_PWD, "")
    }

    fun setNetPassword(key: String, value: String) {
        // Each network key gets its own entry: key "abc" is stored under "net_password-abc".
        p.encode("$NET_PASSWORD-$key", value)
    }

    /**
     * Unlike the other getters, this returns null when no password was saved for that key.
     */
    fun getNetPassword(key: String): String? {
        return p.decodeString("$NET_PASSWORD-$key")
    }

    /**保存运营平台的账号以及密码*/
    fun setOperationAccount(value: String) {
        p.encode(OPERATION_ACCOUNT, value)
    }

    fun getOperationAccount(): String? {
        return p.decodeString(OPERATION_ACCOUNT, "")
    }

    /**
     * Same accessor pattern as loadMapStatus, renamed on the JVM so it can sit beside the explicit
     * get and set functions.
     */
    var operationAccount: String?
        @JvmName("operationAccountOf") get() = getOperationAccount()
        @JvmName("putOperationAccount") set(value) {
            p.encode(OPERATION_ACCOUNT, value)
        }

    fun setOperationPwd(value: String) {
        p.encode(OPERATION_PWD, value)
    }

    fun getOperationPwd(): String? {
        return p.decodeString(OPERATION_PWD, "")
    }

    var operationPwd: String?
        @JvmName("operationPwdOf") get() = getOperationPwd()
        @JvmName("putOperationPwd") set(value) {
            p.encode(OPERATION_PWD, value)
        }

    /**
     * These strings are the stored keys; changing one makes values saved under the old string
     * unreachable.
     */
    private const val TOKEN = "token"
    private const val USER_ID = "user"
    private const val CURRENT_LANGUAGE = "CURRENT_LANGUAGE"

    // 账号密码存储
    private const val DL_LOGON_PHONE = "dl_login_phone"
    private const val DL_LOGON_EMAIL = "dl_login_email"
    private const val DL_LOGON_PWD = "dl_login_password"
    private const val DL_LOAD_MAP = "dl_load_map"

    private const val NET_PASSWORD = "net_password"

    // 运营平台账号密码
    private const val OPERATION_ACCOUNT = "operation_account"
    private const val OPERATION_PWD = "operation_pwd"

    // 选中皮肤id的标识
    private const val KEY_SELECTED_SKIN_ID = "key_selected_skin_id"

    /**
     * 主界面入口
     */
    fun chooseToInterfaceByLoginType() {
        // Four outcomes: with a token, OPERATIONS opens OperationsDeviceActivity and any other
        // type opens IOTDeviceActivity; without one, OPERATIONS opens OperationsLoginActivity and
        // the rest open LoginAccountActivity. After logout the type is NOT_LOGIN, so the result is
        // LoginAccountActivity.
        if (PreferenceUtil.isLogin) {
            if (PreferenceUtil.getLoginType() == LoginType.OPERATIONS) {
                ActivityUtils.startActivity(OperationsDeviceActivity::class.java)
            } else {
                ActivityUtils.startActivity(IOTDeviceActivity::class.java)
            }
        } else {
            if (PreferenceUtil.getLoginType() == LoginType.OPERATIONS) {
                ActivityUtils.startActivity(OperationsLoginActivity::class.java)
            } else {
                ActivityUtils.startActivity(LoginAccountActivity::class.java)
            }
        }
    }

    /**
     * 保存用户选择的皮肤id到MMKV
     */
    fun saveSelectedSkinId(selectedSkinId: Int) {
        p.encode(KEY_SELECTED_SKIN_ID, selectedSkinId)
    }

    /**
     * 获取用户选择的皮肤id
     */
    fun getSelectedSkinId(): Int {
        // 获取当前的选中皮肤id，如果没存过数据的话，默认返回1
        return p.decodeInt(KEY_SELECTED_SKIN_ID, 1)
    }

}
