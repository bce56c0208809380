/*
 * Defines a message type whose case 2 array names loadTimeoutMs_ and showTimeoutMs_. Its static
 * block registers the default instance under TimeoutConfig.class in hb.x_2.d. p answers selector
 * ordinals 0 to 6 and creates the parser once, on the first ordinal-6 request.
 */
package app.proto;

import java.util.concurrent.ConcurrentHashMap;

public final class TimeoutConfig extends hb.x_2<TimeoutConfig, TimeoutConfig.TimeoutConfigBuilder>
        implements hb.r0_2 {

    public static final TimeoutConfig DEFAULT_INSTANCE;
    public static volatile hb.y0_2<TimeoutConfig> parser;

    static {
        DEFAULT_INSTANCE = new TimeoutConfig();
        DEFAULT_INSTANCE.w();
        ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
        map.put(TimeoutConfig.class, DEFAULT_INSTANCE);
    }

    /**
     * Its one constructor ignores the marker argument and always passes
     * TimeoutConfig.DEFAULT_INSTANCE to super; p passes null for the marker in case 4.
     */
    public static final class TimeoutConfigBuilder
            extends hb.x_2.a_2<TimeoutConfig, TimeoutConfig.TimeoutConfigBuilder>
            implements hb.r0_2 {
        public TimeoutConfigBuilder(EmptyProtoMarker marker) {
            super(DEFAULT_INSTANCE);
            TimeoutConfig instance = DEFAULT_INSTANCE;
        }
    }

    @Override
    public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] objArr = {"loadTimeoutMs_", "showTimeoutMs_"};
                return new hb.c1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: return new TimeoutConfig();
            case 4: return new TimeoutConfigBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            case 6: {
                hb.y0_2<TimeoutConfig> result = parser;
                if (result != null) return result;
                // The second read under the lock keeps two threads that both saw null from each
                // publishing a separate parser.
                synchronized (TimeoutConfig.class) {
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

}
