/*
 * Gives Gson a fixed adapter for exactly one raw class and returns null for everything else,
 * including subclasses and other classes.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class ExactTypeFactory implements TypeAdapterFactory {
    public final Class type;
    public final TypeAdapter adapter;

    public ExactTypeFactory(Class type, TypeAdapter adapter) {
        this.type = type;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // If the class is List and ArrayList is requested, this yields null, because == compares
        // the Class objects themselves.
        return type.getRawType() == this.type ? (TypeAdapter<T>) this.adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + this.type.getName() + ",adapter=" + this.adapter + "]";
    }
}
