/*
 * Cloud stand-in routes of the normal user's account: password or code login by phone or
 * e-mail (auth/appLogin), the SMS and e-mail codes the cloud "sends" (kept in AccountCloud.codes, so
 * that a test reads the code the way a user reads the message), registering and resetting the
 * password with such a code, and logging out. Accounts are CloudStandIn.accounts, keyed by the phone
 * number or e-mail address they were registered with.
 */
package standin

import java.util.concurrent.ConcurrentHashMap

object AccountCloud {

    /** Phone number or e-mail address -> the last code sent to it (spent by its first use). */
    val codes = ConcurrentHashMap<String, String>()

    private val random = java.security.SecureRandom()

    /** Makes a new code for [address] and keeps it, as sending it by SMS or e-mail would. */
    fun send(address: String): String = String.format("%06d", random.nextInt(1_000_000)).also { codes[address] = it }

    /** Spends the code sent to [address]; refuses a wrong or missing one. */
    fun spend(address: String, code: String?) {
        if (code.isNullOrEmpty() || codes[address] != code) throw CloudStandIn.Failure(500, "Wrong or expired verification code")
        codes.remove(address)
    }

    fun reset() = codes.clear()
}

/** The phone number or e-mail address a request names. */
private fun CloudStandIn.Call.address(): String =
    (body["phoneNumber"] ?: body["email"])?.toString()?.trim().orEmpty()

internal fun CloudStandIn.accountRoutes() {
    // captchaType: 1 register, 2 login, 3 reset the password
    val sendCode = { call: CloudStandIn.Call ->
        val address = call.address()
        if (address.isEmpty()) throw CloudStandIn.Failure(500, "Phone number or e-mail is required")
        val known = address in accounts
        when (call.body["captchaType"]?.toString()) {
            "1" -> if (known) throw CloudStandIn.Failure(500, "The account is already registered")
            else -> if (!known) throw CloudStandIn.Failure(500, "The account does not exist")
        }
        AccountCloud.send(address)
        null
    }
    route("POST", "application/captcha/sendSmsCaptcha", sendCode)
    route("POST", "application/captcha/sendEmailCaptcha", sendCode)

    // loginType: 1 password, 2 SMS code, 3 e-mail code
    route("POST", "auth/appLogin") { call ->
        val address = call.address()
        val account = accounts[address] ?: throw CloudStandIn.Failure(500, "The account does not exist")
        if (call.body["loginType"]?.toString() == "1") {
            if (account.password != call.body["password"]?.toString()) throw CloudStandIn.Failure(500, "Wrong account or password")
        } else {
            AccountCloud.spend(address, call.body["captchaCode"]?.toString())
        }
        tokenAnswer(account)
    }
    route("POST", "auth/registeredUserByCaptchaCode") { call ->
        val address = call.address()
        if (address in accounts) throw CloudStandIn.Failure(500, "The account is already registered")
        AccountCloud.spend(address, call.body["captchaCode"]?.toString())
        val account = addAccount(address, call.body["password"]?.toString().orEmpty())
        tokenAnswer(account)
    }
    route("PUT", "system/user/profile/updatePwdByCaptchaCode") { call ->
        val address = call.address()
        val account = accounts[address] ?: throw CloudStandIn.Failure(500, "The account does not exist")
        AccountCloud.spend(address, call.body["captchaCode"]?.toString())
        account.password = call.body["password"]?.toString().orEmpty()
        account.token = null
        null
    }
    route("DELETE", "auth/logout") { call ->
        call.user?.token = null
        null
    }
}
