package com.lib.common.modules.faceu

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Service of the face-effect module, found through the router. No module of this app registers
 * it, so the router returns null for it.
 */
interface IFaceUProvider : IProvider {
    /** Releases the face-effect pipeline. */
    fun release()
}
