package TMobile.Protos.PhoneLocation;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class SendTelemetry {
    public static final class Telemetry extends GeneratedMessageLite<Telemetry, Telemetry.Builder> implements TelemetryOrBuilder {
        public static final int BATTERY_LEVEL_FIELD_NUMBER = 6;
        public static final int DEVICE_ID_FIELD_NUMBER = 2;
        private static final Telemetry DEFAULT_INSTANCE;
        public static final int EVENT_NUMBER_FIELD_NUMBER = 7;
        public static final int LATITUDE_FIELD_NUMBER = 3;
        public static final int LONGITUDE_FIELD_NUMBER = 4;
        private static volatile Parser<Telemetry> PARSER = null;
        public static final int RADIUS_FIELD_NUMBER = 5;
        public static final int RECORDED_AT_FIELD_NUMBER = 8;
        public static final int THING_ID_FIELD_NUMBER = 1;
        private int batteryLevel_;
        private String deviceId_ = "";
        private int eventNumber_;
        private float latitude_;
        private float longitude_;
        private float radius_;
        private long recordedAt_;
        private String thingId_ = "";

        static {
            Telemetry defaultInstance = new Telemetry();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(Telemetry.class, defaultInstance);
        }

        public static Telemetry getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        @Override
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new Telemetry();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    Object[] objects = new Object[]{"thingId_", "deviceId_", "latitude_", "longitude_", "radius_", "batteryLevel_", "eventNumber_", "recordedAt_"};
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0004\u0007\u0004\b\u0002", objects);
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<Telemetry> parser = PARSER;
                    if (parser == null) {
                        synchronized (Telemetry.class) {
                            parser = PARSER;
                            if (parser == null) {
                                Parser<Telemetry> defaultInstanceBasedParser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                parser = defaultInstanceBasedParser;
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<Telemetry, Telemetry.Builder> implements TelemetryOrBuilder {
            public Builder() {
                super(Telemetry.getDefaultInstance());
            }
        }
    }

    public interface TelemetryOrBuilder extends MessageLiteOrBuilder {
    }
}
