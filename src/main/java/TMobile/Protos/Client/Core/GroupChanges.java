package TMobile.Protos.Client.Core;

import com.google.protobuf.FloatValue;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Int32Value;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class GroupChanges {

    public static final class GroupChangeSignalrEvent extends GeneratedMessageLite<GroupChangeSignalrEvent, GroupChangeSignalrEvent.Builder> implements GroupChangeSignalrEventOrBuilder {

        public static final int ACTION_TAKEN_FIELD_NUMBER = 2;
        private static final GroupChangeSignalrEvent DEFAULT_INSTANCE;
        public static final int GROUP_FIELD_NUMBER = 3;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int GROUP_MEMBER_FIELD_NUMBER = 4;
        public static final int GROUP_PLACE_FIELD_NUMBER = 6;
        public static final int GROUP_THING_FIELD_NUMBER = 5;
        private static volatile Parser<GroupChangeSignalrEvent> PARSER;
        private int actionTaken_;
        private int bitField0_;
        private GroupData group_;
        private String groupId_ = "";
        private GroupMemberData groupMember_;
        private GroupPlaceData groupPlace_;
        private GroupThingData groupThing_;

        public enum ActionTaken implements Internal.EnumLite {
            GROUP_NAME_CHANGED(0),
            GROUP_AVATAR_CHANGED(1),
            GROUP_MEMBER_ADDED(2),
            GROUP_MEMBER_REMOVED(3),
            THING_ADDED(4),
            THING_REMOVED(5),
            PLACE_ADDED(6),
            PLACE_UPDATED(7),
            PLACE_DELETED(8),
            UNRECOGNIZED(-1);

            public static final int GROUP_AVATAR_CHANGED_VALUE = 1;
            public static final int GROUP_MEMBER_ADDED_VALUE = 2;
            public static final int GROUP_MEMBER_REMOVED_VALUE = 3;
            public static final int GROUP_NAME_CHANGED_VALUE = 0;
            public static final int PLACE_ADDED_VALUE = 6;
            public static final int PLACE_DELETED_VALUE = 8;
            public static final int PLACE_UPDATED_VALUE = 7;
            public static final int THING_ADDED_VALUE = 4;
            public static final int THING_REMOVED_VALUE = 5;
            private static final Internal.EnumLiteMap<ActionTaken> internalValueMap = new Internal.EnumLiteMap<ActionTaken>() {
                @Override
                public ActionTaken findValueByNumber(int number) {
                    return ActionTaken.forNumber(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static ActionTaken valueOf(int value2) {
                return forNumber(value2);
            }

            public static ActionTaken forNumber(int value2) {
                if (value2 == 0) {
                    return GROUP_NAME_CHANGED;
                }
                if (value2 == 1) {
                    return GROUP_AVATAR_CHANGED;
                }
                if (value2 == 2) {
                    return GROUP_MEMBER_ADDED;
                }
                if (value2 == 3) {
                    return GROUP_MEMBER_REMOVED;
                }
                if (value2 == 4) {
                    return THING_ADDED;
                }
                if (value2 == 5) {
                    return THING_REMOVED;
                }
                if (value2 == 6) {
                    return PLACE_ADDED;
                }
                if (value2 == 7) {
                    return PLACE_UPDATED;
                }
                if (value2 != 8) {
                    return null;
                }
                return PLACE_DELETED;
            }

            public static Internal.EnumLiteMap<ActionTaken> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return ActionTakenVerifier.INSTANCE;
            }

            public static final class ActionTakenVerifier implements Internal.EnumVerifier {
                public static final Internal.EnumVerifier INSTANCE = new ActionTakenVerifier();

                @Override
                public final boolean isInRange(int number) {
                    return ActionTaken.forNumber(number) != null;
                }
            }

            private ActionTaken(int value2) {
                this.value = value2;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GroupChangeSignalrEvent, Builder> implements GroupChangeSignalrEventOrBuilder {
            public Builder() {
                super(GroupChangeSignalrEvent.DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<GroupChangeSignalrEvent> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupChangeSignalrEvent();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0006\0\u0001\u0001\u0006\u0006\0\0\0\u0001\u0208\u0002\f\u0003\u1009\0\u0004\u1009\u0001\u0005\u1009\u0002\u0006\u1009\u0003", new Object[]{"bitField0_", "groupId_", "actionTaken_", "group_", "groupMember_", "groupThing_", "groupPlace_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GroupChangeSignalrEvent> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    synchronized (GroupChangeSignalrEvent.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

        static {
            GroupChangeSignalrEvent defaultInstance = new GroupChangeSignalrEvent();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GroupChangeSignalrEvent.class, defaultInstance);
        }

        public static GroupChangeSignalrEvent getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface GroupChangeSignalrEventOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GroupMemberData extends GeneratedMessageLite<GroupMemberData, GroupMemberData.Builder> implements GroupMemberDataOrBuilder {
        public static final int AVATAR_FIELD_NUMBER = 10;
        private static final GroupMemberData DEFAULT_INSTANCE;
        public static final int EMERGENCY_CONTACT_FIELD_NUMBER = 4;
        public static final int FIRST_NAME_FIELD_NUMBER = 5;
        public static final int ID_FIELD_NUMBER = 7;
        public static final int LAST_NAME_FIELD_NUMBER = 6;
        public static final int MOB_FIELD_NUMBER = 11;
        public static final int MSISDN_FIELD_NUMBER = 3;
        public static final int NAME_FIELD_NUMBER = 8;
        private static volatile Parser<GroupMemberData> PARSER;
        public static final int ROLE_FIELD_NUMBER = 2;
        public static final int THINGS_COUNT_FIELD_NUMBER = 9;
        public static final int USER_ID_FIELD_NUMBER = 1;
        private String avatar_ = "";
        private boolean emergencyContact_;
        private String firstName_ = "";
        private String id_ = "";
        private String lastName_ = "";
        private String mob_ = "";
        private String msisdn_ = "";
        private String name_ = "";
        private int role_;
        private int thingsCount_;
        private String userId_ = "";

        public enum GroupRole implements Internal.EnumLite {
            OWNER(0),
            ADMIN(1),
            MEMBER(2),
            CHILD(3),
            INVITED_MEMBER(4),
            UNRECOGNIZED(-1);

            public static final int ADMIN_VALUE = 1;
            public static final int CHILD_VALUE = 3;
            public static final int INVITED_MEMBER_VALUE = 4;
            public static final int MEMBER_VALUE = 2;
            public static final int OWNER_VALUE = 0;
            private static final Internal.EnumLiteMap<GroupRole> internalValueMap = new Internal.EnumLiteMap<GroupRole>() {
                @Override
                public GroupRole findValueByNumber(int number) {
                    return GroupRole.forNumber(number);
                }
            };
            private final int value;

            @Override
            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static GroupRole valueOf(int value2) {
                return forNumber(value2);
            }

            public static GroupRole forNumber(int value2) {
                if (value2 == 0) {
                    return OWNER;
                }
                if (value2 == 1) {
                    return ADMIN;
                }
                if (value2 == 2) {
                    return MEMBER;
                }
                if (value2 == 3) {
                    return CHILD;
                }
                if (value2 != 4) {
                    return null;
                }
                return INVITED_MEMBER;
            }

            public static Internal.EnumLiteMap<GroupRole> internalGetValueMap() {
                return internalValueMap;
            }

            public static Internal.EnumVerifier internalGetVerifier() {
                return GroupRoleVerifier.INSTANCE;
            }

            public static final class GroupRoleVerifier implements Internal.EnumVerifier {
                public static final Internal.EnumVerifier INSTANCE = new GroupRoleVerifier();

                @Override
                public final boolean isInRange(int number) {
                    return GroupRole.forNumber(number) != null;
                }
            }

            private GroupRole(int value2) {
                this.value = value2;
            }
        }

        public static final class Builder extends GeneratedMessageLite.Builder<GroupMemberData, Builder> implements GroupMemberDataOrBuilder {
            public Builder() {
                super(GroupMemberData.DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<GroupMemberData> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupMemberData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\0\u0001\u000b\u000b\0\0\0\u0001\u0208\u0002\f\u0003\u0208\u0004\u0007\u0005\u0208\u0006\u0208\u0007\u0208\b\u0208\t\u0004\n\u0208\u000b\u0208", new Object[]{"userId_", "role_", "msisdn_", "emergencyContact_", "firstName_", "lastName_", "id_", "name_", "thingsCount_", "avatar_", "mob_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GroupMemberData> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    synchronized (GroupMemberData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

        static {
            GroupMemberData defaultInstance = new GroupMemberData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GroupMemberData.class, defaultInstance);
        }

        public static GroupMemberData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface GroupMemberDataOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GroupData extends GeneratedMessageLite<GroupData, GroupData.Builder> implements GroupDataOrBuilder {
        public static final int AVATAR_FIELD_NUMBER = 3;
        public static final int AVTAR_EXPIRATION_FIELD_NUMBER = 4;
        private static final GroupData DEFAULT_INSTANCE;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int NAME_FIELD_NUMBER = 2;
        private static volatile Parser<GroupData> PARSER;
        private long avtarExpiration_;
        private int bitField0_;
        private String groupId_ = "";
        private String name_ = "";
        private String avatar_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<GroupData, Builder> implements GroupDataOrBuilder {
            public Builder() {
                super(GroupData.DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<GroupData> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0004\0\u0001\u0001\u0004\u0004\0\0\0\u0001\u0208\u0002\u0208\u0003\u1208\0\u0004\u1002\u0001", new Object[]{"bitField0_", "groupId_", "name_", "avatar_", "avtarExpiration_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GroupData> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    synchronized (GroupData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

        static {
            GroupData defaultInstance = new GroupData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GroupData.class, defaultInstance);
        }

        public static GroupData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface GroupDataOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GroupThingData extends GeneratedMessageLite<GroupThingData, GroupThingData.Builder> implements GroupThingDataOrBuilder {
        public static final int AVATAR_URL_FIELD_NUMBER = 8;
        public static final int BATTERY_LEVEL_FIELD_NUMBER = 7;
        private static final GroupThingData DEFAULT_INSTANCE;
        public static final int GROUP_ID_FIELD_NUMBER = 1;
        public static final int LATITUDE_FIELD_NUMBER = 5;
        public static final int LONGITUDE_FIELD_NUMBER = 6;
        private static volatile Parser<GroupThingData> PARSER;
        public static final int THING_ID_FIELD_NUMBER = 2;
        public static final int THING_NAME_FIELD_NUMBER = 4;
        public static final int THING_TYPE_FIELD_NUMBER = 3;
        private Int32Value batteryLevel_;
        private String groupId_ = "";
        private FloatValue latitude_;
        private FloatValue longitude_;
        private int thingType_;
        private String thingId_ = "";
        private String thingName_ = "";
        private String avatarUrl_ = "";

        public static final class Builder extends GeneratedMessageLite.Builder<GroupThingData, Builder> implements GroupThingDataOrBuilder {
            public Builder() {
                super(GroupThingData.DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<GroupThingData> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupThingData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\b\0\0\u0001\b\b\0\0\0\u0001\u0208\u0002\u0208\u0003\f\u0004\u0208\u0005\t\u0006\t\u0007\t\b\u0208", new Object[]{"groupId_", "thingId_", "thingType_", "thingName_", "latitude_", "longitude_", "batteryLevel_", "avatarUrl_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GroupThingData> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    synchronized (GroupThingData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

        static {
            GroupThingData defaultInstance = new GroupThingData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GroupThingData.class, defaultInstance);
        }

        public static GroupThingData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }

    public interface GroupThingDataOrBuilder extends MessageLiteOrBuilder {
    }

    public static final class GroupPlaceData extends GeneratedMessageLite<GroupPlaceData, GroupPlaceData.Builder> implements GroupPlaceDataOrBuilder {
        public static final int ADDRESS_FIELD_NUMBER = 6;
        public static final int ADDRESS_NAME_FIELD_NUMBER = 7;
        private static final GroupPlaceData DEFAULT_INSTANCE;
        public static final int DISABLED_THINGS_FIELD_NUMBER = 9;
        public static final int DISPLAY_ZOOM_LEVEL_FIELD_NUMBER = 8;
        public static final int ENABLED_THINGS_FIELD_NUMBER = 10;
        public static final int GROUP_ID_FIELD_NUMBER = 2;
        public static final int ID_FIELD_NUMBER = 1;
        public static final int LATITUDE_FIELD_NUMBER = 3;
        public static final int LONGITUDE_FIELD_NUMBER = 4;
        public static final int NAME_FIELD_NUMBER = 11;
        private static volatile Parser<GroupPlaceData> PARSER;
        public static final int RADIUS_FIELD_NUMBER = 5;
        private String address_ = "";
        private String addressName_ = "";
        private float displayZoomLevel_;
        private Internal.ProtobufList<ThingIdAndType> disabledThings_ = GeneratedMessageLite.emptyProtobufList();
        private Internal.ProtobufList<ThingIdAndType> enabledThings_ = GeneratedMessageLite.emptyProtobufList();
        private String groupId_ = "";
        private String id_ = "";
        private float latitude_;
        private float longitude_;
        private String name_ = "";
        private float radius_;

        public static final class Builder extends GeneratedMessageLite.Builder<GroupPlaceData, Builder> implements GroupPlaceDataOrBuilder {
            public Builder() {
                super(GroupPlaceData.DEFAULT_INSTANCE);
            }
        }

        @Override
        public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
            Parser<GroupPlaceData> parser;
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GroupPlaceData();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO:
                    return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u000b\0\0\u0001\u000b\u000b\0\u0002\0\u0001\u0208\u0002\u0208\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0208\u0007\u0208\b\u0001\t\u001b\n\u001b\u000b\u0208", new Object[]{"id_", "groupId_", "latitude_", "longitude_", "radius_", "address_", "addressName_", "displayZoomLevel_", "disabledThings_", ThingIdAndType.class, "enabledThings_", ThingIdAndType.class, "name_"});
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER:
                    Parser<GroupPlaceData> parser2 = PARSER;
                    if (parser2 != null) {
                        return parser2;
                    }
                    synchronized (GroupPlaceData.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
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

        static {
            GroupPlaceData defaultInstance = new GroupPlaceData();
            DEFAULT_INSTANCE = defaultInstance;
            GeneratedMessageLite.registerDefaultInstance(GroupPlaceData.class, defaultInstance);
        }

        public static GroupPlaceData getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static final class ThingIdAndType extends GeneratedMessageLite<ThingIdAndType, ThingIdAndType.Builder> implements ThingIdAndTypeOrBuilder {
            private static final ThingIdAndType DEFAULT_INSTANCE;
            private static volatile Parser<ThingIdAndType> PARSER;
            public static final int THING_ID_FIELD_NUMBER = 1;
            public static final int THING_TYPE_FIELD_NUMBER = 2;
            private String thingId_ = "";
            private int thingType_;

            public static final class Builder extends GeneratedMessageLite.Builder<ThingIdAndType, Builder> implements ThingIdAndTypeOrBuilder {
                public Builder() {
                    super(ThingIdAndType.DEFAULT_INSTANCE);
                }
            }

            @Override
            public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
                Parser<ThingIdAndType> parser;
                switch (method) {
                    case NEW_MUTABLE_INSTANCE:
                        return new ThingIdAndType();
                    case NEW_BUILDER:
                        return new Builder();
                    case BUILD_MESSAGE_INFO:
                        return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\0\u0002\0\0\u0001\u0002\u0002\0\0\0\u0001\u0208\u0002\f", new Object[]{"thingId_", "thingType_"});
                    case GET_DEFAULT_INSTANCE:
                        return DEFAULT_INSTANCE;
                    case GET_PARSER:
                        Parser<ThingIdAndType> parser2 = PARSER;
                        if (parser2 != null) {
                            return parser2;
                        }
                        synchronized (ThingIdAndType.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = parser;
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

            static {
                ThingIdAndType defaultInstance = new ThingIdAndType();
                DEFAULT_INSTANCE = defaultInstance;
                GeneratedMessageLite.registerDefaultInstance(ThingIdAndType.class, defaultInstance);
            }

            public static ThingIdAndType getDefaultInstance() {
                return DEFAULT_INSTANCE;
            }
        }

        public interface ThingIdAndTypeOrBuilder extends MessageLiteOrBuilder {
        }
    }

    public interface GroupPlaceDataOrBuilder extends MessageLiteOrBuilder {
    }
}
