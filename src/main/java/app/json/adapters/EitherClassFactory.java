/*
 * Hands one shared Gson adapter to Gson whenever the requested raw type is exactly either of two
 * classes, and declines every other type. Subclasses of the two classes do not match, because the
 * test is reference equality on Class objects.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class EitherClassFactory implements TypeAdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    public EitherClassFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null lets Gson move on to the next registered factory. The unchecked cast
        // holds only if the caller supplied an adapter that really handles both classes.
        return (type.getRawType() == firstType || type.getRawType() == secondType) ? (TypeAdapter<T>) this.adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + this.secondType.getName() + "+" + this.firstType.getName() + ",adapter=" + this.adapter + "]";
    }
}
