/*
 * Routes callbacks to one untyped target: each override casts target to the class it needs, so a
 * target of the wrong class throws ClassCastException when that callback fires.
 */
package app.consent

import b9.i70
import b9.ja_2
import b9.na_2

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

class ConsentCallback(
    private val target: Any,
    private val kind: Int,
) : ja_2, UserMessagingPlatform.OnConsentFormLoadSuccessListener {

    constructor() : this(ConcurrentHashMap<Any, Any>(), 0)

    override fun a(value: na_2) {
        val h = target as i70
        h.b(value)
    }

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        val ref = target as AtomicReference<ConsentForm?>
        ref.set(form)
    }

    override fun toString(): String = when (kind) {
        // Kind 3 needs a String target, so "ab" prints as <ab>; any other kind uses the default
        // text.
        3 -> "<${target as String}>"
        else -> super.toString()
    }
}
