/*
 * Defines a message type whose name table lists timestamp_ and sessionTimestamp_. The static block
 * registers the default instance under SessionTimestamps.class in hb.x_2.d. p answers selector
 * ordinals 0 to 6 with constants, fresh objects or a parser that is cached after it is first
 * built.
 */
package app.proto;

import java.util.concurrent.ConcurrentHashMap;

public final class SessionTimestamps extends hb.x_2<SessionTimestamps, SessionTimestamps.SessionTimestampsBuilder>
        implements hb.r0_2 {

    public static final SessionTimestamps DEFAULT_INSTANCE;
    /**
     * Volatile, so the parser stored in case 6 is seen fully built by threads that read it without
     * taking the lock.
     */
    public static volatile hb.y0_2<SessionTimestamps> parser;

    static {
        DEFAULT_INSTANCE = new SessionTimestamps();
        DEFAULT_INSTANCE.w();
        ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
        map.put(SessionTimestamps.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] objArr = {"timestamp_", "sessionTimestamp_"};
                return new hb.c1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: return new SessionTimestamps();
            // A null argument resolves to the SessionTimestampsMarker constructor; both
            // constructors pass DEFAULT_INSTANCE to super, so the choice of overload does not
            // change the starting state.
            case 4: return new SessionTimestampsBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            case 6: {
                hb.y0_2<SessionTimestamps> result = parser;
                if (result != null) return result;
                // The second read under the class lock makes sure that only one parser is ever
                // stored, even when several threads first saw null.
                synchronized (SessionTimestamps.class) {
                    result = parser;
                    if (result != null) return result;
                    result = new hb.x_2.b_2<>(DEFAULT_INSTANCE);
                    parser = result;
                    return result;
                }
            }
            default: throw new UnsupportedOperationException();
        }
    }

    public static final class SessionTimestampsBuilder extends hb.x_2.a_2<SessionTimestamps, SessionTimestampsBuilder>
            implements hb.r0_2 {
        public SessionTimestampsBuilder() {
            super(DEFAULT_INSTANCE);
            SessionTimestamps instance = DEFAULT_INSTANCE;
        }

        public SessionTimestampsBuilder(SessionTimestampsMarker marker) {
            super(DEFAULT_INSTANCE);
            SessionTimestamps instance = DEFAULT_INSTANCE;
        }
    }

}
