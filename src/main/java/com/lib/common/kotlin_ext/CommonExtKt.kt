/*
 * Top-level helpers used across the app for haptic feedback, digit grouping, layout inflaters,
 * Glide image loading, fragment swaps, background work, view sizing and resize query strings. The
 * functions keep no shared state, and each reads only its arguments, its receiver or the app
 * context. The file's JvmName gives Java callers the class CommonExtKt. The JvmName on each
 * argument form keeps it from clashing there with its receiver form, because both compile to the
 * same static signature.
 */
@file:JvmName("CommonExtKt")

package com.lib.common.kotlin_ext

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.AppContext
import app.callbacks.CountdownFinishListener
import com.bumptech.glide.Glide
import com.lib.common.R
import com.lib.common.component.BaseActivity
import com.lib.common.utils.CallDurationReporter
import com.lib.common.utils.NoOpImageLoadListener
import com.lib.common.utils.UserSession
import com.lib.common.utils.toFullUrl
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import app.common.DebugLog

/**
 * Removes each runnable in pendingRunnables from the activity handler so none of them runs later.
 * A null handler removes nothing, and the list is not cleared.
 */
fun BaseActivity.cancelPendingRunnables() {
    this.pendingRunnables.forEach { r ->
        this.handler?.removeCallbacks(r)
    }
}

@JvmOverloads
fun vibrate(duration: Long = 120) {
    runCatching {
        val v = AppContext.getContext()
            .getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Android 10 and later play the predefined heavy click and ignore duration. Android 8 and
        // 9 vibrate for duration ms at amplitude 50 of 255, and older versions use the legacy
        // call. Any failure is swallowed by runCatching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            v.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_HEAVY_CLICK))
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(duration, 50))
        } else {
            v.vibrate(duration)
        }
    }
}

/**
 * Waveform effect of this off/on pattern (milliseconds), repeating from index 0 like the pre-O
 * vibrate(pattern, 0) call, until the vibrator is cancelled.
 */
fun LongArray.createVibrationEffect(): VibrationEffect = VibrationEffect.createWaveform(this, 0)

object Res {
    enum class Type(val text: String) {
        ID("id"),
        STRING("string"),
        DRAWABLE("drawable"),
        MIPMAP("mipmap"),
        LAYOUT("layout"),
        DIMEN("dimen")
    }
}

fun String.formatThousands(): String {
    return runCatching {
        val sb = StringBuilder()
        var count = 0
        // Prepends digits from the right, adding a comma after every third one unless it is the
        // first character: "1234567" gives "1,234,567" and "123" stays "123". "0" is returned only
        // if building throws.
        for (i in this.length - 1 downTo 0) {
            sb.insert(0, this[i])
            count++
            if (count == 3 && i > 0) {
                sb.insert(0, ',')
                count = 0
            }
        }
        sb.toString()
    }.getOrElse { "0" }
}

val Context.inflaterFromContext: LayoutInflater get() = LayoutInflater.from(this)
val View.inflaterFromView: LayoutInflater get() = LayoutInflater.from(this.context)

// The same two lookups in call form: with the receiver implicit, or passed as the argument.
fun Context.inflaterFromContext(): LayoutInflater = LayoutInflater.from(this)
@JvmName("inflaterFromContextOf")
fun inflaterFromContext(context: Context): LayoutInflater = LayoutInflater.from(context)
fun View.inflaterFromView(): LayoutInflater = LayoutInflater.from(this.context)
@JvmName("inflaterFromViewOf")
fun inflaterFromView(view: View): LayoutInflater = LayoutInflater.from(view.context)

/** Receiver form of [showToast]: shows this text. */
fun String.showToast() = showToast(this)

fun ImageView.loadResourceImage(resId: Int) {
    val view = this
    Glide.with(view).load(resId).placeholder(R.drawable.ic_default_avatar).centerCrop().into(view)
}
fun ImageView.loadTransformedImage(path: String, resId: Int) {
    val view = this
    // Paths under /storage/emulated/ go to Glide unchanged, and any other path goes through
    // toFullUrl first.
    val url = if (path.startsWith("/storage/emulated/")) path else path.toFullUrl()
    Glide.with(view).load(url).centerCrop().listener(NoOpImageLoadListener())
        .placeholder(resId).into(view)
}

fun ImageView.loadImageWithCallback(
    path: String,
    resId: Int = R.drawable.ic_default_avatar,
    onLoadSuccess: () -> Any? = CountdownFinishListener(16)
) {
    CallDurationReporter.loadImage(path, this, resId, onLoadSuccess)
}

fun ImageView.loadImage(path: String) {
    val view = this
    val url = if (path.startsWith("/storage/emulated/")) path else path.toFullUrl()
    Glide.with(view).load(url).centerCrop().listener(NoOpImageLoadListener())
        .placeholder(R.drawable.default_image).into(view)
}

/**
 * Replaces the content of R.id.container through the parent fragment manager.
 * commitAllowingStateLoss does not throw after state is saved, but such a change can be lost when
 * the activity is restored.
 */
fun Fragment.replaceFragment(fragment: Fragment, tag: String) {
    val beginTrans = parentFragmentManager.beginTransaction()
    DebugLog.logDebug("addFragment====>replaceFragment=$tag")
    beginTrans.replace(R.id.container, fragment, tag)
    beginTrans.commitAllowingStateLoss()
}

/**
 * The block runs on GlobalScope with Dispatchers.IO, so it outlives any screen, and its return
 * value is dropped.
 */
fun runOnTargetThread(block: () -> Any?) {
    GlobalScope.launch(Dispatchers.IO) {
        block()
    }
}

/**
 * Acts only on ON_DESTROY of the lifecycle it observes; every other event is ignored.
 */
class BindLifecycleObserver : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            (null as Job?)?.cancel()
        }
    }
}

/**
 * State 2 picks the blue background; 1 and any other value pick the red one.
 */
fun setBackgroundByState(state: Int, view: android.view.View) {
    view.background = when (state) {
        1 -> ContextCompat.getDrawable(view.context, R.drawable.common_rounded_red_100)
        2 -> ContextCompat.getDrawable(view.context, R.drawable.common_rounded_blue_100)
        else -> ContextCompat.getDrawable(view.context, R.drawable.common_rounded_red_100)
    }
}

/**
 * Needs layoutParams to be set already; assigning them back makes the view request a new layout.
 */
fun View.setViewHeight(height: Int) {
    val lp = this.layoutParams
    lp.height = height
    this.layoutParams = lp
}

/** Argument form of [setViewHeight], the view last. */
fun setViewHeight(height: Int, view: View) = view.setViewHeight(height)

/** Argument form of [appendResizeParams], the url last. */
fun appendResizeParams(width: Int, height: Int, url: String): String = url.appendResizeParams(width, height)

/** Receiver form of [setBackgroundByState]: the state is the receiver. */
@JvmName("setBackgroundByStateOf")
fun Int.setBackgroundByState(view: android.view.View) = setBackgroundByState(this, view)

/**
 * The check keeps the resize from being added twice. "a.jpg" with 100 and 200 becomes
 * "a.jpg?x-oss-process=image/resize,w_100,h_200", and a second call returns that result as it is.
 */
fun String.appendResizeParams(width: Int, height: Int): String {
    return if (this.contains("?x-oss-process")) {
        this
    } else {
        "$this?x-oss-process=image/resize,w_${width},h_${height}"
    }
}
