/*
 * Describes one preference stored as a JSON string, with its Gson target type, default value, key
 * and flags. getValue decodes the stored string through the shared Gson in KotprefConfig.
 */
package kotpref

import android.content.SharedPreferences
import prefs.PreferenceModel
import prefs.PreferencesWrapper
import java.lang.reflect.Type
import kotlin.reflect.KProperty
import types.TypedKey

/**
 * @property key Specify custom key used for the preference
 * @property defaultValue Default value.
 */
class KotprefPreference<T : Any>(

        val type: Type,
        val defaultValue: T,
        val key: String?,
        val nullable : Boolean,
        val apply : Boolean

): TypedKey<PreferenceModel, Any> {


    /**
     * Returns defaultValue when key or preferences is null, when no string is stored, or when Gson
     * decodes to null (e.g. the text "null"). Otherwise it returns the decoded value, so "[1,2]"
     * with a List<Int> type gives [1, 2]. preferences must be a PreferencesWrapper or the cast
     * throws, and a missing Gson throws only when a stored string exists.
     */
    fun getValue(property: KProperty<*>, preferences: SharedPreferences?): T {
        val key = key
        if (key == null || preferences == null) {
            return defaultValue
        }
        val preferenceValue = (preferences as PreferencesWrapper).preferences.getString(key, null)
        val definedValue = preferenceValue?.let {
            val gson = KotprefConfig.gson ?: throw IllegalStateException("Gson has not been set to Kotpref")
            gson.fromJson<T>(it, type) ?: defaultValue
        }
        return definedValue ?: defaultValue
    }


}
