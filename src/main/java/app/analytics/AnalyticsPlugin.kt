package app.analytics

import c4.j_2
import g4.f_2

/** Runs before other plugins and forwards events carrying identify data to the event bridge. */
class AnalyticsPlugin : j_2 {
    private lateinit var eventBridge: g4.b_2

    override val type = j_2.a_2.Before

    override fun c(amplitude: a4.b_2) {
        super.c(amplitude)
        // Assigned only here, so calling d before c throws on the uninitialized lateinit.
        eventBridge = g4.d_2.a(amplitude.a_5.i()).a
    }

    override fun d(event: b4.a_2): b4.a_2 {
        if (event.Q != null) {
            eventBridge.a(f_2.IDENTIFY,
                g4.a_2(event.a(), event.P, event.Q, event.R, event.S))
        }
        // Returned unchanged in every case, so no event is dropped.
        return event
    }

    override fun a(amplitude: a4.b_2) {}

}
