/*
 * Retrofit converter that turns an OkHttp response body into an object. It reads the body's
 * character stream through a JsonReader configured by the Gson instance and passes it to the given
 * TypeAdapter. It rejects any content left after the first JSON value, and the body is closed
 * whether or not reading succeeds.
 */
package network;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.Reader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class GsonResponseConverter implements Converter {
    public final Gson gson;
    public final TypeAdapter adapter;

    public GsonResponseConverter(Gson gson, TypeAdapter adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    public final Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        Reader reader = body.charStream();
        JsonReader jsonReader = this.gson.newJsonReader(reader);

        Object result;
        try {
            result = this.adapter.read(jsonReader);
            // Example: for a body of {"a":1}{}, the adapter reads the first object, then peek
            // finds another object start and the call throws.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally frees the body even when reading or the trailing-content check
            // throws.
            body.close();
        }

        return result;
    }
}
