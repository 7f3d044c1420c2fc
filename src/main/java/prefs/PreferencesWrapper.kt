package prefs

import android.content.SharedPreferences

/**
 * SharedPreferences that hands out the preferences it wraps.
 */
class PreferencesWrapper(val preferences: SharedPreferences) : SharedPreferences by preferences
