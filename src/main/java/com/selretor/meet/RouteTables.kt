/*
 * Gives ARouter its route table class names by calling its non-public register method through
 * reflection.
 */
package com.selretor.meet

import com.alibaba.android.arouter.core.LogisticsCenter

/**
 * Registers ARouter's route tables (ARouter's own and the app's, which tools/AndroidPrep.java
 * generates from the @Route classes as arouter-compiler does) the way the arouter-register plugin
 * does: through LogisticsCenter.register, called before ARouter.init. Without the plugin, ARouter
 * looks for the tables by scanning the APK's dex files, which do not exist here.
 */
object RouteTables {
    /**
     * Fully qualified class names, root tables before provider tables, ARouter's own before the
     * app's; the dollar signs are escaped so Kotlin does not read them as templates.
     */
    private val tables = listOf(
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$arouterapi",
        "com.alibaba.android.arouter.routes.ARouter\$\$Root\$\$app",
        "com.alibaba.android.arouter.routes.ARouter\$\$Providers\$\$app",
    )

    fun register() {
        // register is not public, hence getDeclaredMethod, setAccessible and a null receiver for a
        // static call; a renamed method throws NoSuchMethodException.
        val register = LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java)
        register.isAccessible = true
        tables.forEach { register.invoke(null, it) }
    }
}
