package throwable

import java.lang.reflect.Method

object SuppressedReflection {

    /**
     * Null when Throwable exposes no public addSuppressed(Throwable); callers must check before
     * invoking.
     */
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.firstOrNull {
        it.name == "addSuppressed" && it.parameterTypes.size == 1 &&
            it.parameterTypes[0] == Throwable::class.java
    }

    init {
        // The getSuppressed lookup runs but its result is not kept.
        Throwable::class.java.methods.firstOrNull { it.name == "getSuppressed" }
    }
}
