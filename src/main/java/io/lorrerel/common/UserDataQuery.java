/*
 * Defines a GraphQL query without arguments that fetches the current member's __typename and
 * userdata string. Builder holds no state, and build() returns a fresh query whose variables are
 * the shared empty set. DataMapper maps the response and hands the member object to MemberMapper.
 * The member and its userdata may both come back null, while __typename is required.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer;
import com.apollographql.apollo.api.internal.QueryDocumentMinifier;
import com.apollographql.apollo.api.internal.ResponseFieldMapper;
import com.apollographql.apollo.api.internal.ResponseReader;
import com.apollographql.apollo.api.internal.Utils;
import java.util.Collections;
import okio.ByteString;

public final class UserDataQuery implements Query, LorreRelOperation {
    /**
     * The query declares no $variables, and the class has no Variables subclass. The selected
     * field names must match the FIELDS arrays of Data and Member.
     */
    public static final String QUERY_DOCUMENT = QueryDocumentMinifier.minify("query UserData {\n"
            + "  member {\n"
            + "    __typename\n"
            + "    userdata\n"
            + "  }\n"
            + "}");

    /**
     * The name matches the operation name in QUERY_DOCUMENT.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        public String name() {
            return "UserData";
        }
    };

    /**
     * Every instance shares Operation.EMPTY_VARIABLES as its variables, because the query declares no $variables.
     */
    private final Operation.Variables variables = Operation.EMPTY_VARIABLES;

    public static Builder builder() {
        return new Builder();
    }

    public String queryDocument() {
        return QUERY_DOCUMENT;
    }

    // Operation id of this query.
    public String operationId() {
        return "e83bac63b4a00e1654446d17f0c86a7b50e4dc6fe3d3c0fa9df7e5c37b8e8ffa";
    }

    public OperationName name() {
        return OPERATION_NAME;
    }

    public ResponseFieldMapper responseFieldMapper() {
        // Creates a new DataMapper on each call, and each DataMapper owns one MemberMapper.
        return new Data.DataMapper();
    }

    public Operation.Variables variables() {
        return variables;
    }

    public ByteString composeRequestBody(boolean autoPersistQueries, boolean withQueryDocument, ScalarTypeAdapters scalarTypeAdapters) {
        // The composer receives this query with its empty variables, so the body carries no
        // argument values.
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters);
    }

    public Data wrapData(Data data) {
        return data;
    }

    public Object wrapData(Operation.Data data) {
        return wrapData((Data) data);
    }

    /**
     * Builder has no fields, so build() is the same as creating a new UserDataQuery directly.
     */
    public static final class Builder {
        Builder() {
        }

        public UserDataQuery build() {
            return new UserDataQuery();
        }
    }

    public static class Data implements LorreRelOperation.Data {
        /**
         * Holds a single optional member field with no arguments, since the arguments map is null.
         * The mapped member may therefore be null.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forObject("member", "member", null, true, Collections.EMPTY_LIST) };

        /**
         * Null when the response has no member. equals, hashCode and toString each test for that.
         */
        final UserDataQuery.Member member;

        /**
         * Lazily filled caches. Threads that race here compute the same value from the final
         * member field.
         */
        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Data(UserDataQuery.Member member) {
            this.member = member;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Data) {
                Data that = (Data)o;
                return ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // A null member gives 1000003 ^ 0 = 1000003.
                this.$hashCode = 1000003 ^ ((this.member == null) ? 0 : this.member.hashCode());
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Data{"
                        + "member=" + this.member
                        + "}";
            return this.$toString;
        }

        public static final class DataMapper implements ResponseFieldMapper {
            final UserDataQuery.Member.MemberMapper memberMapper = new UserDataQuery.Member.MemberMapper();

            public UserDataQuery.Data map(ResponseReader reader) {
                // FIELDS[0] picks the member key. The anonymous reader forwards the nested object
                // to memberMapper.
                UserDataQuery.Member member = (UserDataQuery.Member)reader.readObject(UserDataQuery.Data.FIELDS[0], new ResponseReader.ObjectReader() {
                    public UserDataQuery.Member read(ResponseReader reader) {
                        return UserDataQuery.Data.DataMapper.this.memberMapper.map(reader);
                    }
                });
                return new UserDataQuery.Data(member);
            }
        }
    }

    public static class Member {
        /**
         * FIELDS[0] is the required __typename and FIELDS[1] the optional userdata string.
         */
        static final ResponseField[] FIELDS = new ResponseField[] { ResponseField.forString("__typename", "__typename", null, false, Collections.EMPTY_LIST), ResponseField.forString("userdata", "userdata", null, true, Collections.EMPTY_LIST) };

        final String typename;

        final String userdata;

        private transient volatile String $toString;

        private transient volatile int $hashCode;

        private transient volatile boolean $hashCodeMemoized;

        public Member(String typename, String userdata) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            // userdata is not checked, so a member without user data still maps.
            this.userdata = userdata;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof Member) {
                Member that = (Member)o;
                // Only userdata needs the null-aware comparison, since typename is non-null by
                // construction.
                return (this.typename.equals(that.typename) && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata)));
            }
            return false;
        }

        public int hashCode() {
            if (!this.$hashCodeMemoized) {
                // h goes from 1 to 1000003 and is XORed with the typename hash. It is then
                // multiplied by 1000003 with int wraparound and XORed with the userdata hash, or
                // with 0 when userdata is null.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= ((this.userdata == null) ? 0 : this.userdata.hashCode());
                this.$hashCode = h;
                this.$hashCodeMemoized = true;
            }
            return this.$hashCode;
        }

        public String toString() {
            if (this.$toString == null)
                this.$toString = "Member{"
                        + "__typename=" + this.typename + ", "
                        + "userdata=" + this.userdata
                        + "}";
            return this.$toString;
        }

        public static final class MemberMapper implements ResponseFieldMapper {
            public UserDataQuery.Member map(ResponseReader reader) {
                String typename = reader.readString(UserDataQuery.Member.FIELDS[0]);
                // Both fields are read with reader.readString by position in FIELDS. Swapping the entries
                // would swap the values.
                String userdata = reader.readString(UserDataQuery.Member.FIELDS[1]);
                // Throws if the reader returned null for __typename. A null userdata passes
                // through unchanged.
                return new UserDataQuery.Member(typename, userdata);
            }
        }
    }
}
