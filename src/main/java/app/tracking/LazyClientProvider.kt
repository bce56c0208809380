/*
 * Returns one y3.b_2 client, built on first use; config is ignored.
 */
package app.tracking

import a4.d_2
import x3.a_2

class LazyClientProvider : d_2 {
    private val client: a_2 by lazy { y3.b_2() }

    override fun a(config: a4.b_2): a_2 {
        return client
    }
}
