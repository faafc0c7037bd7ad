/*
 * Gives Gson a reified type for content params that hold a string-keyed map.
 */
package com.lib.im.viewmodel

import com.google.gson.reflect.TypeToken
import com.lib.common.http.model.params.IMMessageContentParams

class ImMessageContentParamsToken : TypeToken<IMMessageContentParams<Map<String, Any>>>()
