/*
 * Keeps user and app settings as key-value pairs in the default MMKV instance, each through a
 * setter and getter over a fixed key. These cover login type, user id, token, language,
 * credentials, network passwords, operation account, map load status and skin id. Login state is
 * judged only by whether a token exists. logout and clearLoginInfo both remove the id and the
 * token, but only logout also resets the login type to NOT_LOGIN.
 */
package com.bravinix.framework.utils

import com.blankj.utilcode.util.LanguageUtils
import com.tencent.mmkv.MMKV

object PreferenceUtil {

    private const val CURRENT_LANGUAGE = "CURRENT_LANGUAGE"
    private const val USER_ID = "user"
    private const val TOKEN = "token"
    private const val NET_PASSWORD = "net_password"
    private const val CURRENT_LOGIN_TYPE = "current_login_type"
    private const val OPERATION_ACCOUNT = "operation_account"
    private const val OPERATION_PWD = "operation_pwd"
    private const val DL_LOAD_MAP = "dl_load_map"
    private const val DL_LOGON_EMAIL = "dl_login_email"
    private const val DL_LOGON_PHONE = "dl_login_phone"
    private const val DL_LOGON_PWD = "dl_login_password"
    private const val KEY_SELECTED_SKIN_ID = "key_selected_skin_id"


    /**
     * 默认的 MMKV 实例
     */
    val p: MMKV by lazy {
        // Created on first access; the !! throws if defaultMMKV returns null.
        MMKV.defaultMMKV()!!
    }

    /**
     * 登录类型
     */
    enum class LoginType {
        OPERATIONS,
        NORMAL,
        NOT_LOGIN,
    }

    fun saveLoginType(type: LoginType) {
        // Stored as the enum constant's name, so getLoginType can parse it back with valueOf.
        p.encode(CURRENT_LOGIN_TYPE, type.name)
    }

    fun getLoginType(): LoginType {
        // A missing key yields NOT_LOGIN's name, and the elvis also covers a null from
        // decodeString.
        val string = p.decodeString(CURRENT_LOGIN_TYPE, LoginType.NOT_LOGIN.name) ?: LoginType.NOT_LOGIN.name
        return try {
            // A stored name that matches no constant falls back to NOT_LOGIN instead of throwing.
            LoginType.valueOf(string)
        } catch (e: IllegalArgumentException) {
            LoginType.NOT_LOGIN
        }
    }

    fun chooseToInterfaceByLoginType() {

    }

    val isLogin: Boolean get() {
        val token = getToken()
        // Logged in means the token is non-null and non-empty; the user id and login type are not
        // checked.
        return !token.isNullOrEmpty()
    }

    /**
     * 写入用户 id
     *
     * @param value 用户 id
     */
    fun setUserId(value: Long) {
        p.encode(USER_ID, value)
    }

    /**
     * 获取用户 uid
     */
    fun getUserId(): Long {
        // Returns 0 when no id is stored.
        return p.decodeLong(USER_ID, 0)
    }

    /**
     * 移除用户 id 信息
     */
    fun removeUserId() {
        // After removal, getUserId returns 0.
        p.removeValueForKey(USER_ID)
    }

    fun logout() {
        saveLoginType(LoginType.NOT_LOGIN)
        removeUserId()
        removeToken()
    }

    /**
     * 清理登录信息，token 和 uid
     */
    fun clearLoginInfo() {
        removeUserId()
        removeToken()
    }

    /**
     * 设置选择的语言
     *
     * @param value 选择的语言
     */
    fun setCurrentLanguage(value: String) {
        p.encode(CURRENT_LANGUAGE, value)
    }

    /**
     * 获取当前选择的语言
     */
    fun getCurrentLanguage(): String {
        // With no stored choice, falls back to the system locale's language code, for example
        // "en".
        return p.decodeString(CURRENT_LANGUAGE, LanguageUtils.getSystemLanguage().language)!!
    }

    /**
     * 设置用户 token
     *
     * @param value 用户 token
     */
    fun setToken(value: String?) {
        p.encode(TOKEN, value)
    }

    /**
     * 获取用户 token
     */
    fun getToken(): String? {
        // Returns null when no token is stored, while the credential getters default to an empty
        // string.
        return p.decodeString(TOKEN)
    }

    /**
     * 移除用户 token
     */
    fun removeToken() {
        // Removing the token makes isLogin false.
        p.removeValueForKey(TOKEN)
    }

    /**
     * 存储登录用的电话
     */
    fun setLoginPhone(value: String) {
        p.encode(DL_LOGON_PHONE, value)
    }

    /**
     * 获取登录用的电话
     */
    fun getLoginPhone(): String? {
        // Returns an empty string when no phone is stored.
        return p.decodeString(DL_LOGON_PHONE, "")
    }

    /**
     * 设置地图加载状态
     */
    fun setLoadMapStatus(value: String) {
        p.encode(DL_LOAD_MAP, value)
    }

    fun getLoadMapStatus(): String? {
        return p.decodeString(DL_LOAD_MAP, "")
    }

    /**
     * 移除手机号
     */
    fun removeLoginPhone() {
        p.removeValueForKey(DL_LOGON_PHONE)
    }

    /**
     * 存储登录用的邮箱
     */
    fun setLoginEmail(value: String) {
        p.encode(DL_LOGON_EMAIL, value)
    }

    /**
     * 获取登录用的邮箱
     */
    fun getLoginEmail(): String? {
        return p.decodeString(DL_LOGON_EMAIL, "")
    }

    /**
     * 移除邮箱
     */
    fun removeLoginEmail() {
        p.removeValueForKey(DL_LOGON_EMAIL)
    }

    /**
     * 存储登录用的密码
     */
    fun setLoginPwd(value: String) {
        p.encode(DL_LOGON_PWD, value)
    }

    /**
     * 获取登录密码
     */
    fun getLoginPwd(): String? {
        return p.decodeString(DL_LOGON_PWD, "")
    }

    /**
     * 设置网络密码
     *
     * @param key   键
     * @param value 网络密码
     */
    fun setNetPassword(key: String, value: String) {
        // Each key gets its own entry: key "home" is stored under "net_password-home".
        p.encode("$NET_PASSWORD-${key}", value)
    }

    /**
     * 获取网络密码
     *
     * @param key 键
     */
    fun getNetPassword(key: String): String? {
        return p.decodeString("$NET_PASSWORD-${key}")
    }

    /**
     * 存储操作账号
     */
    fun setOperationAccount(value: String) {
        p.encode(OPERATION_ACCOUNT, value)
    }

    /**
     * 获取操作账号
     */
    fun getOperationAccount(): String? {
        return p.decodeString(OPERATION_ACCOUNT, "")
    }

    /**
     * 存储操作密码
     */
    fun setOperationPwd(value: String) {
        p.encode(OPERATION_PWD, value)
    }

    /**
     * 获取操作密码
     */
    fun getOperationPwd(): String? {
        return p.decodeString(OPERATION_PWD, "")
    }

    /**
     * 保存当前选中的皮肤ID
     */
    fun saveSelectedSkinId(skinId: Int) {
        p.encode(KEY_SELECTED_SKIN_ID, skinId)
    }

    /**
     * 获取选中的皮肤ID
     */
    fun getSelectedSkinId(): Int {
        // Defaults to skin id 1 when none has been saved.
        return p.decodeInt(KEY_SELECTED_SKIN_ID, 1)
    }
}
