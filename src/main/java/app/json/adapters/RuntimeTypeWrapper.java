package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Wraps the adapter for a declared type so that writing can switch to an adapter for the value's
 * runtime class. Reading always uses the declared-type delegate.
 */
public final class RuntimeTypeWrapper<T> extends TypeAdapter<T> {
    public final Gson gson;
    public final TypeAdapter<T> delegate;
    public final Type declaredType;

    public RuntimeTypeWrapper(Gson gson, TypeAdapter<T> delegate, Type declaredType) {
        this.gson = gson;
        this.delegate = delegate;
        this.declaredType = declaredType;
    }

    @Override
    public T read(JsonReader reader) throws IOException {
        // The JSON carries no runtime class, so reading can only use the declared-type adapter.
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter out, T value) throws IOException {
        // Order of preference for choosing type adapters
        // First preference: a type adapter registered for the runtime type
        // Second preference: a type adapter registered for the declared type
        // Third preference: reflective type adapter for the runtime type
        TypeAdapter chosen = delegate;
        Type type = declaredType;
        // Use the value's own class when the declared type is not more specific
        if (value != null
            && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)) {
            type = value.getClass();
        }
        // This is a reference comparison. When the value's class is the declared class itself, the
        // lookup is skipped and the delegate is used.
        if (type != declaredType) {
            TypeAdapter runtimeAdapter = gson.getAdapter(TypeToken.get(type));
            if (!(runtimeAdapter instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = runtimeAdapter;
            } else if (!(delegate instanceof ReflectiveTypeAdapterFactory.Adapter)) {
                chosen = delegate;
            } else {
                chosen = runtimeAdapter;
            }
        }
        // A null value always reaches the delegate, because type stays declaredType.
        chosen.write(out, value);
    }
}
