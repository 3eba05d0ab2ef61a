/*
 * Ends the running app by killing its own Android process.
 */
package rentaza.util

object SuperProcessUtil {

    fun killApp() {
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
