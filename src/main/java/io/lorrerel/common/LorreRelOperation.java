/*
 * Gives SDK operations default implementations of Apollo's parse and request-body overloads, so
 * each operation only supplies its document, variables and mapper. Every parse overload funnels
 * into the BufferedSource form, which hands the source and this operation to
 * SimpleOperationResponseParser. Every composeRequestBody overload funnels into the three-argument
 * form that the operation itself provides.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.ScalarTypeAdapters;
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller;
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ByteString;

/**
 * The members that Apollo's Operation and Operation.Data declare and the SDK's operations don't
 * write: reading a reply, and the short forms of the request body.
 */
public interface LorreRelOperation<D extends Operation.Data, T, V extends Operation.Variables> extends Operation<D, T, V> {

    @Override
    default Response<T> parse(BufferedSource source, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        return SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters);
    }

    @Override
    default Response<T> parse(ByteString byteString, ScalarTypeAdapters scalarTypeAdapters) throws IOException {
        // Wraps the bytes in an okio Buffer so they reach the source-based parser.
        return parse(new Buffer().write(byteString), scalarTypeAdapters);
    }

    @Override
    default Response<T> parse(BufferedSource source) throws IOException {
        return parse(source, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    default Response<T> parse(ByteString byteString) throws IOException {
        return parse(byteString, ScalarTypeAdapters.DEFAULT);
    }

    @Override
    default ByteString composeRequestBody(ScalarTypeAdapters scalarTypeAdapters) {
        // Passes autoPersistQueries false and withQueryDocument true, so the full query text is
        // sent rather than a persisted hash.
        return composeRequestBody(false, true, scalarTypeAdapters);
    }

    @Override
    default ByteString composeRequestBody() {
        return composeRequestBody(ScalarTypeAdapters.DEFAULT);
    }

    /**
     * Data types of SDK operations extend this so they need not write a marshaller; calling it
     * throws.
     */
    interface Data extends Operation.Data {
        /** The SDK keeps no response cache, so data is never written back. */
        @Override
        default ResponseFieldMarshaller marshaller() {
            throw new UnsupportedOperationException("responses are not written back");
        }
    }
}
