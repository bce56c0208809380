/*
 * Defines a message type whose one declared field, options_, holds elements of type Option. A
 * static block registers the default instance under Options.class in hb.x_2.d. p answers each
 * selector ordinal from 0 to 6 and creates the parser at most once.
 */
package app.proto;

import java.util.concurrent.ConcurrentHashMap;

public final class Options extends hb.x_2<Options, Options.OptionsBuilder>
        implements hb.r0_2 {

    public static final Options DEFAULT_INSTANCE;
    public static volatile hb.y0_2<Options> parser;

    static {
        DEFAULT_INSTANCE = new Options();
        DEFAULT_INSTANCE.w();
        ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
        map.put(Options.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2:
                // Option.class comes right after the name options_, matching the declared element
                // type of that field.
                Object[] objArr = {"options_", Option.class};
                return new hb.c1_2(DEFAULT_INSTANCE, "", objArr);
            case 3: return new Options();
            // Passing null selects the OptionsMarker overload, because the no-argument constructor
            // cannot take an argument.
            case 4: return new OptionsBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            case 6:
                hb.y0_2<Options> result = parser;
                // This nests the null checks instead of returning early, but the logic is the
                // same: the re-read under the lock stops two racing threads from each storing
                // their own parser.
                if (result == null) {
                    synchronized (Options.class) {
                        result = parser;
                        if (result == null) {
                            result = new hb.x_2.b_2<>(DEFAULT_INSTANCE);
                            parser = result;
                        }
                    }
                }
                return result;
            default: throw new UnsupportedOperationException();
        }
    }

    public static final class OptionsBuilder
            extends hb.x_2.a_2<Options, OptionsBuilder>
            implements hb.r0_2 {
        public OptionsBuilder() {
            super(DEFAULT_INSTANCE);
        }

        public OptionsBuilder(OptionsMarker marker) {
            super(DEFAULT_INSTANCE);
        }
    }

    /**
     * Starts as hb.b1_2.d, cast through the raw type. The generic cast is unchecked, so element
     * types are not verified when this field is assigned.
     */
    public hb.z_2.e_2<Option> options_ = (hb.z_2.e_2<Option>) (hb.z_2.e_2) hb.b1_2.d;

}
