/*
 * Inflates the header layout and binds it to the PayMessageViewModel shared with the hosting
 * activity. The layout's expressions then show that model's state.
 */
package com.lib.im.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.ui.binding.ImHeaderBinding
import com.lib.im.viewmodel.PayMessageViewModel

/**
 * Content of PayMessageActivity: the unlock offer of a paid photo or video message. The view model
 * is the activity's, so it reads the message ids, url and price from the activity's extras.
 */
class PayMessageFragment : Fragment() {
    val viewModel: PayMessageViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ImHeaderBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        // With the view's lifecycle owner, LiveData in the layout updates the views only while
        // they exist.
        binding.lifecycleOwner = viewLifecycleOwner
        // Marks every expression dirty, so the next rebind evaluates all of them against the model
        // that was just set.
        binding.invalidateAll()
        return binding.root
    }
}
