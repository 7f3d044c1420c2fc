package prefs

/**
 * Base of the models whose properties are kept in preferences.
 */
open class PreferenceModel
