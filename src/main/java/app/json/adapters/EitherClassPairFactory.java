/*
 * Serves one shared adapter for two exact raw types, with the same matching as a single-type
 * factory. Gson asks each registered factory in turn, and a null answer passes the request on.
 */
package app.json.adapters;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;

import com.google.gson.reflect.TypeToken;

public final class EitherClassPairFactory implements TypeAdapterFactory {
    public final Class firstType;
    public final Class secondType;
    public final TypeAdapter adapter;

    public EitherClassPairFactory(Class firstType, Class secondType, TypeAdapter adapter) {
        this.firstType = firstType;
        this.secondType = secondType;
        this.adapter = adapter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Matching uses reference equality, so a request for a subclass of either type gets null
        // here.
        return (type.getRawType() == firstType || type.getRawType() == secondType) ? (TypeAdapter<T>) this.adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + this.firstType.getName() + "+" + this.secondType.getName() + ",adapter=" + this.adapter + "]";
    }
}
