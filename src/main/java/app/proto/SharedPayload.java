/*
 * Defines a message type with two nested message types, Value and SessionState, held in payload_
 * and sharedData_. Each of the three classes follows the same pattern: a static block registers
 * its default instance under its class in hb.x_2.d, and p answers selector ordinals 0 to 6,
 * including a parser created once under a class lock. parseFrom takes an hb.i_2, opens it with
 * o(), hands the result to hb.x_2.C along with the default instance, and returns what it gets back
 * cast to SharedPayload.
 */
package app.proto;

import java.util.concurrent.ConcurrentHashMap;

public final class SharedPayload
        extends hb.x_2<SharedPayload, SharedPayload.SharedPayloadBuilder>
        implements hb.r0_2 {

    /**
     * Volatile, so unlocked reads in case 6 see a parser only after it has been fully constructed.
     */
    public static volatile hb.y0_2<SharedPayload> parser;
    public static final SharedPayload DEFAULT_INSTANCE;
    /**
     * Both fields stay null until they are set, and their names appear in this same order in the
     * case 2 array.
     */
    public SessionState sharedData_;
    public Value payload_;

    static {
        DEFAULT_INSTANCE = new SharedPayload();
        DEFAULT_INSTANCE.w();
        ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
        map.put(SharedPayload.class, DEFAULT_INSTANCE);
    }

    /**
     * Declares hb.a0_2; a null byteString throws NullPointerException at o(), after hb.p_2.a() has
     * already run.
     */
    public static SharedPayload parseFrom(hb.i_2 byteString)
            throws hb.a0_2 {
        SharedPayload instance = DEFAULT_INSTANCE;
        hb.p_2 lite = hb.p_2.a();
        hb.j_2 input = byteString.o();
        // Passes the default instance together with the input and the hb.p_2 object; the result is
        // typed as hb.x_2 and is cast to SharedPayload only on return.
        hb.x_2 message = hb.x_2.C(instance, input, lite);
        try {
            // Called with 0 only after the message has been built; the catch rethrows the same
            // exception object unchanged, so the caller sees it exactly as it was raised.
            input.a(0);
        } catch (hb.a0_2 e) {
            throw e;
        }
        hb.x_2.n(message);
        hb.x_2.n(message);
        return (SharedPayload) message;
    }

    @Override
    public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
        switch (methodToInvoke.ordinal()) {
            case 0: return (byte) 1;
            case 1: return null;
            case 2: {
                Object[] objArr = {"sharedData_", "payload_"};
                return new hb.c1_2(DEFAULT_INSTANCE, "", objArr);
            }
            case 3: return new SharedPayload();
            case 4: return new SharedPayloadBuilder(null);
            case 5: return DEFAULT_INSTANCE;
            case 6: {
                hb.y0_2<SharedPayload> result = parser;
                if (result != null) return result;
                // Re-reading under the class lock stops a second thread that also saw null from
                // replacing the parser the first one stored.
                synchronized (SharedPayload.class) {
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

    /**
     * Nested message type whose state is value_ plus the int valueCase_, which starts at 0;
     * newBuilder hands callers a builder obtained through the default instance.
     */
    public static final class Value
            extends hb.x_2<Value, Value.ValueBuilder>
            implements hb.r0_2 {

        public static volatile hb.y0_2<Value> parser;
        public static final Value DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Value();
            DEFAULT_INSTANCE.w();
            ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
            map.put(Value.class, DEFAULT_INSTANCE);
        }

        public int valueCase_ = 0;
        public Object value_;

        /**
         * Asks the default instance for an object through o() and casts it; if o() returns
         * anything other than a ValueBuilder, the cast throws ClassCastException.
         */
        public static ValueBuilder newBuilder() {
            Value base = DEFAULT_INSTANCE;
            Object builder = base.o();
            ValueBuilder builderInstance = (ValueBuilder) builder;
            return builderInstance;
        }

        @Override
        public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke.ordinal()) {
                case 0: return (byte) 1;
                case 1: return null;
                case 2: {
                    // The names value_ and valueCase_ come first, followed by nine classes in a
                    // fixed order; p hands over this exact array, so reordering or inserting an
                    // entry changes what callers receive.
                    Object[] objArr = {"value_", "valueCase_", BoolValue.class, IconLoader.class, LongValue.class, DoubleValue.class, normalize.class,
                            MapValue.class, ListValue.class, BytesValue.class, StructValue.class};
                    return new hb.c1_2(DEFAULT_INSTANCE,
                            "",
                            objArr);
                }
                case 3: return new Value();
                case 4: return new ValueBuilder(null);
                case 5: return DEFAULT_INSTANCE;
                case 6: {
                    hb.y0_2<Value> result = parser;
                    if (result != null) return result;
                    synchronized (Value.class) {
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

        /**
         * Both constructors pass Value.DEFAULT_INSTANCE to super; case 4 reaches the
         * EmptyProtoMarkerTwo overload by passing null.
         */
        public static final class ValueBuilder
                extends hb.x_2.a_2<Value, ValueBuilder>
                implements hb.r0_2 {
            public ValueBuilder() {
                super(DEFAULT_INSTANCE);
                Value instance = DEFAULT_INSTANCE;
            }

            public ValueBuilder(EmptyProtoMarkerTwo marker) {
                super(DEFAULT_INSTANCE);
                Value instance = DEFAULT_INSTANCE;
            }
        }
    }

    /**
     * Nested message type holding an int bit field and sessionToken_, which starts as the shared
     * hb.i_2.b rather than null.
     */
    public static final class SessionState
            extends hb.x_2<SessionState, SessionState.SessionStateBuilder>
            implements hb.r0_2 {

        public static volatile hb.y0_2<SessionState> parser;
        public static final SessionState DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new SessionState();
            DEFAULT_INSTANCE.w();
            ConcurrentHashMap map = (ConcurrentHashMap) hb.x_2.d;
            map.put(SessionState.class, DEFAULT_INSTANCE);
        }

        public int bitField0_;
        public hb.i_2 sessionToken_ = hb.i_2.b;

        @Override
        public final Object p(hb.x_2.f_2 methodToInvoke, Object obj, Object obj2) {
            switch (methodToInvoke.ordinal()) {
                case 0: return (byte) 1;
                case 1: return null;
                case 2: {
                    // Ten entries in a fixed order, with bitField0_ first; p hands over this exact
                    // array, so inserting a name shifts the position of every name after it.
                    Object[] objArr = {"bitField0_", "sessionToken_", "timestamps_", "",
                            "developerConsent_", "", "currentState_", "testData_",
                            "appStartTime_", "sdkStartTime_"};
                    return new hb.c1_2(DEFAULT_INSTANCE,
                            "",
                            objArr);
                }
                case 3: return new SessionState();
                case 4: return new SessionStateBuilder(null);
                case 5: return DEFAULT_INSTANCE;
                case 6: {
                    hb.y0_2<SessionState> result = parser;
                    if (result != null) return result;
                    // The locked second read means at most one parser is ever stored for
                    // SessionState.
                    synchronized (SessionState.class) {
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

        public static final class SessionStateBuilder
                extends hb.x_2.a_2<SessionState, SessionState.SessionStateBuilder>
                implements hb.r0_2 {
            public SessionStateBuilder() {
                super(DEFAULT_INSTANCE);
            }

            public SessionStateBuilder(EmptyProtoMarkerTwo marker) {
                super(DEFAULT_INSTANCE);
            }
        }
    }

    /**
     * Builder for the outer type; both constructors pass SharedPayload.DEFAULT_INSTANCE to super,
     * and p uses the marker overload by passing null.
     */
    public static final class SharedPayloadBuilder
            extends hb.x_2.a_2<SharedPayload, SharedPayloadBuilder>
            implements hb.r0_2 {
        public SharedPayloadBuilder() {
            super(DEFAULT_INSTANCE);
            SharedPayload instance = DEFAULT_INSTANCE;
        }

        public SharedPayloadBuilder(EmptyProtoMarkerTwo marker) {
            super(DEFAULT_INSTANCE);
            SharedPayload instance = DEFAULT_INSTANCE;
        }
    }

}
