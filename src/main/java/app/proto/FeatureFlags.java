/*
 * Defines a message type built around one shared default instance, which the static block
 * registers under its class in the map hb.x_2.d. Callers reach everything else through p, which
 * maps the selector's ordinals 0 to 6 to a byte, null, a name table, a fresh instance, a builder,
 * the default instance or a lazily created parser. The builder is always constructed from the
 * default instance.
 */
package app.proto;

import java.util.concurrent.ConcurrentHashMap;

public final class FeatureFlags extends hb.x_2<FeatureFlags, FeatureFlags.FeatureFlagsBuilder>
        implements hb.r0_2 {

    public static final FeatureFlags DEFAULT_INSTANCE;
    /**
     * Volatile, so a thread that reads a non-null parser here without the lock also sees it fully
     * constructed.
     */
    public static volatile hb.y0_2<FeatureFlags> parser;

    static {
        DEFAULT_INSTANCE = new FeatureFlags();
        DEFAULT_INSTANCE.w();
        ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
        map.put(FeatureFlags.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] objArr = {"openglGpuEnabled_", "opportunityIdPlacementValidation_"};
                return new hb.c1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: return new FeatureFlags();
            case 4: return new FeatureFlagsBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            case 6: {
                hb.y0_2<FeatureFlags> result = parser;
                if (result != null) return result;
                // Reading again under the class lock means a thread that lost the race returns the
                // parser the winner stored instead of creating a second one.
                synchronized (FeatureFlags.class) {
                    result = parser;
                    if (result != null) return result;
                    result = new hb.x_2.b_2<>(DEFAULT_INSTANCE);
                    parser = result;
                    return result;
                }
            }
            // Any ordinal above 6 has no answer and throws.
            default: throw new UnsupportedOperationException();
        }
    }

    public static final class FeatureFlagsBuilder extends hb.x_2.a_2<FeatureFlags, FeatureFlagsBuilder>
            implements hb.r0_2 {
        public FeatureFlagsBuilder(EmptyProtoMarker marker) {
            super(DEFAULT_INSTANCE);
            FeatureFlags instance = DEFAULT_INSTANCE;
        }
    }

}
