/*
 * Holds the shared, replaceable Gson that preference reads use to decode stored JSON strings.
 */
package kotpref

import com.google.gson.Gson

object KotprefConfig {

    val instance: KotprefConfig? = null
    var gson: Gson? = Gson()
}
