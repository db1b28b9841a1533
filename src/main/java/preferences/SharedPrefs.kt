package preferences

/** The callers' name for the app's one SharedPrefs. */
typealias SharedPrefs = prefs.SharedPrefs
