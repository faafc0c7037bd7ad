/*
 * Keeps one mutable enabled flag that switches the behaviour of several independent helpers:
 * checks over capture-request lists, item extraction from a camera state, and grid divider
 * offsets. The flag comes from a constructor argument, a lookup chosen by a type code, or false,
 * and enable, disable and reset change it later.
 */
package app.camera

import android.hardware.camera2.CaptureRequest
import androidx.camera.core.impl.G_2
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.b0
import camerainfo.CameraFlashFeature
import camerainfo.CameraTorchFeature
import camerainfo.DeviceInfo
import capture.RequestConfigBuilder
import com.android.billingclient.api.c_2
import com.fondesa.recyclerviewdivider.Side
import divider.DividerItemInfo
import divider.DividerLayoutInfo
import java.util.Collections
import options.CaptureRequestOptions
import services.PushInfo
import services.ServiceRegistry
import state.CameraState
import traversal.ItemExtractor

class FlashCaptureController(enabled: Boolean, ignored: Boolean) : ItemExtractor {
    var enabled = enabled

    /**
     * Type 11 enables the controller when a flash feature is present, 12 when a torch feature is,
     * and any other type when a PushInfo service is registered.
     */
    constructor(featureType: Int) : this(
        when (featureType) {
            11 -> DeviceInfo.features.get(CameraFlashFeature::class.java) != null
            12 -> DeviceInfo.features.get(CameraTorchFeature::class.java) != null
            else -> ServiceRegistry.services.get(PushInfo::class.java) != null
        },
        false,
    )

    constructor() : this(false, false)

    /**
     * Returns true only on a false-to-true change and wakes threads waiting on this object's
     * monitor; a repeat call returns false.
     */
    @Synchronized
    fun enable(): Boolean {
        if (enabled) return false
        enabled = true
        (this as java.lang.Object).notifyAll()
        return true
    }

    @Synchronized
    fun disable() {
        enabled = false
    }

    fun reset() {
        enabled = false
    }

    fun hasFlashRequest(requests: ArrayList<CaptureRequest>, operation: Boolean): Boolean {
        if (!enabled || !operation) return false
        for (request in requests) {
            val flashMode = request[CaptureRequest.FLASH_MODE]
            if (flashMode != null && flashMode == 2) return true
        }
        return false
    }

    fun hasAutoExposureRequest(requests: ArrayList<CaptureRequest>, operation: Boolean): Boolean {
        if (!enabled || !operation) return false
        for (request in requests) {
            // The non-null assertion throws if any request lacks an auto-exposure mode, unlike the
            // flash check above.
            val autoExposureMode = request[CaptureRequest.CONTROL_AE_MODE]!!
            if (autoExposureMode == 2 || autoExposureMode == 3) {
                return true
            }
        }
        return false
    }

    override fun extractItems(delegate: Any?): Iterable<Any?> {
        val controller = delegate as CameraState?
        val result = if (enabled) controller?.parent() else controller
        return result?.items() ?: emptyList()
    }

    fun getDividerOffset(info: DividerLayoutInfo, item: DividerItemInfo, side: Side, offset: Int): Int {
        // Outer edges get the full offset, the leading side along the orientation gets 0 and the
        // trailing side the full offset; only cross-axis sides reach the span split.
        if (item.isTopEdge() || item.isBottomEdge() || item.isStartEdge() || item.isEndEdge()) {
            return offset
        }
        val orientation = info.orientation
        val orientationMatches = orientation.isVertical && side == Side.TOP ||
            orientation.isHorizontal && side == Side.START
        if (orientationMatches) {
            return 0
        }
        val secondaryMatches = orientation.isVertical && side == Side.BOTTOM ||
            orientation.isHorizontal && side == Side.END
        if (secondaryMatches) {
            return offset
        }

        val itemIndex = when (side) {
            Side.START,
            Side.TOP -> item.spanIndex()

            Side.END,
            Side.BOTTOM -> item.spanIndex() - 1
        }
        val availableSpace = offset.toFloat()
        val activeRegions = info.spanCount
        // Example: vertical, spanCount 2, offset 3, side START, spanIndex 1 and disabled gives
        // spacing 1.5 and axialOffset 1.5, an exact half, so the START branch below returns 1.
        val spacing = availableSpace / activeRegions
        val axialOffset = if (enabled) {
            val totalSpaceNoRtl = spacing * (activeRegions + 1)
            when (side) {
                Side.START,
                Side.TOP -> spacing * (activeRegions - itemIndex)

                Side.END,
                Side.BOTTOM -> {
                    totalSpaceNoRtl - (spacing * (activeRegions - itemIndex))
                }
            }
        } else {
            val totalSpace = (activeRegions - 1) * spacing
            when (side) {
                Side.START,
                Side.TOP -> spacing * itemIndex

                Side.END,
                Side.BOTTOM -> totalSpace - spacing * itemIndex
            }
        }

        val alignedOffset = axialOffset.toInt()
        // Only values exactly halfway between integers skip c_2.w; those round down on START and
        // TOP and up on END and BOTTOM.
        if (axialOffset != (alignedOffset * 2 + 1).toFloat() / 2) {
            return c_2.w(axialOffset)
        }
        return if (side != Side.TOP && side != Side.START) {
            alignedOffset + 1
        } else {
            alignedOffset
        }
    }

    companion object {
        fun createDefault(): FlashCaptureController = FlashCaptureController(true, false)

        /**
         * Copies the request's template type, surfaces and options, then adds one more option set
         * holding FLASH_MODE 0 after the copied ones.
         */
        fun withFlashOff(request: G_2): G_2 {
            val builder = RequestConfigBuilder()
            builder.templateType = request.c
            for (option in Collections.unmodifiableList(request.a)) {
                builder.surfaces.add(option)
            }
            builder.addOptions(request.b)
            val options = Y_2.s()
            options.v(CaptureRequestOptions.createOption(CaptureRequest.FLASH_MODE), 0)
            builder.addOptions(CaptureRequestOptions(b0.r(options)))
            return builder.build()
        }
    }
}
