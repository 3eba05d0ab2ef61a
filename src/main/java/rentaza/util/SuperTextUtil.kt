/*
 * Makes links in a TextView respond to taps and draws them in a given color.
 */
package rentaza.util

import android.text.method.LinkMovementMethod
import android.widget.TextView

object SuperTextUtil {

    fun setLinkColor(view: TextView, color: Int) {
        view.movementMethod = LinkMovementMethod.getInstance()
        view.setLinkTextColor(color)
    }
}
