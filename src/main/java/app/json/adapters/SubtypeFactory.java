/*
 * Serves one adapter for a whole class hierarchy by wrapping it so that reads are checked against
 * the exact requested type. Gson calls create for each requested type, and a new wrapper is built
 * for each matching request. Writes go straight through.
 */
package app.json.adapters;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class SubtypeFactory implements TypeAdapterFactory {
    public final Class baseType;
    public final TypeAdapter adapter;

    public SubtypeFactory(Class baseType, TypeAdapter adapter) {
        this.baseType = baseType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T2> TypeAdapter<T2> create(Gson gson, TypeToken<T2> type) {
        Class<? super T2> rawType = type.getRawType();

        // This matches the base class and any subclass or implementer. With baseType Number, a
        // request for Integer matches, while a request for Object or String returns null.
        if (!baseType.isAssignableFrom(rawType)) {
            return null;
        }

        // rawType is captured per request, so each wrapper checks against the type that was
        // actually asked for, not against baseType.
        return (TypeAdapter<T2>) new TypeAdapter<Object>() {
            @Override
            public Object read(JsonReader reader) throws IOException {
                Object result = SubtypeFactory.this.adapter.read(reader);
                // A null result passes through unchecked. Suppose the field is Integer but the
                // shared adapter decodes a Double: the instance check fails and the read ends with
                // JsonSyntaxException instead of a later ClassCastException.
                if (result != null && !rawType.isInstance(result)) {
                    throw new JsonSyntaxException("Expected a " + rawType.getName()
                        + " but was " + result.getClass().getName());
                }
                return result;
            }

            @Override
            public void write(JsonWriter writer, Object value) throws IOException {
                // Writes are not type-checked, because the value already has the declared type.
                SubtypeFactory.this.adapter.write(writer, value);
            }
        };
    }

    @Override
    public String toString() {
        return "Factory[typeHierarchy=" + this.baseType.getName() + ",adapter=" + this.adapter + "]";
    }
}
