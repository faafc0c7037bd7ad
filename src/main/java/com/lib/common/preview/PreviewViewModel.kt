/*
 * Holds preview state shared between the activity and its fragments: the list of videos read from
 * saved state and a loading flag.
 */
package com.lib.common.preview

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lib.common.entity.VideoPreview
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import javax.inject.Inject

@HiltViewModel
class PreviewViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    @ApplicationContext context: Context) : ViewModel() {

    /**
     * Reads the "resource_list" key from saved state, falling back to an empty list so the value
     * is never null.
     */
    val resourceList = savedStateHandle.getStateFlow("resource_list", ArrayList<VideoPreview>())

    val loading = MutableStateFlow(false)
    /**
     * Same MutableStateFlow instance as loading under a second name, so a write through either one
     * is seen through both.
     */
    val loadingFlow: MutableStateFlow<Boolean> = loading
}
