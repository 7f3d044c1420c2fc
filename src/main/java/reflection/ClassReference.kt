/*
 * Ties a Kotlin classifier to the Java Class it stands for, exposed as jClass.
 */
package reflection

import kotlin.reflect.KClassifier

interface ClassReference : KClassifier {
    val jClass : Class<*>
}
