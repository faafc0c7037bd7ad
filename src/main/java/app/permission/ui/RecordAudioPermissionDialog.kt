package app.permission.ui

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.callbacks.ClickListener
import app.player.ClickActionListener
import app.ui.binding2.RecordAudioBinding
import com.lib.common.component.BaseDialogFragment
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding

class RecordAudioPermissionDialog : BaseDialogFragment(2131558530) {

    /**
     * Binds the already inflated layout given to the base class rather than inflating a new one.
     */
    private val binding: RecordAudioBinding by viewBinding(CreateMethod.BIND)

    override fun initData() {

    }

    override fun init() {
        binding.lifecycleOwner = viewLifecycleOwner
        // Returns early when the fragment has no context, leaving the buttons without listeners.
        val context = context ?: return

        lifecycle.addObserver(RecordAudioPermissionDialogObserver(this))

        binding.positiveButton.setOnClickListener(ClickActionListener(binding.positiveButton, 9, this, context))
        binding.negativeButton.setOnClickListener(ClickListener(this, 23, binding.negativeButton))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, 2132017625)
        isCancelable = false
        // The dialog may not exist yet in onCreate, so this may do nothing; isCancelable still
        // blocks back presses.
        dialog?.setCanceledOnTouchOutside(false)
    }

    companion object {

        // The minified build kept this companion's instance as glide.manager.n_2(8), one kind of
        // a merged class; the companion object itself is that instance.

        /**
         * Shows the dialog on the top activity when it is an AppCompatActivity (the chat screen's
         * view model watches that activity's fragments for the dialog to close).
         */
        fun show() {
            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity() as? androidx.appcompat.app.AppCompatActivity ?: return
            RecordAudioPermissionDialog().show(activity.supportFragmentManager, "RecordAudioPermissionDialog")
        }
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val activity = activity
        // Window setup needs both the dialog window and the host activity; if either is missing,
        // the default window is kept.
        if (window != null && activity != null) {
            val contentView: View = activity.findViewById(android.R.id.content)
            // The insets controller picks its implementation by API level (R and above, O to below
            // R, and older) inside WindowInsetsControllerCompat.
            val insetsController = WindowInsetsControllerCompat(window, contentView)

            insetsController.isAppearanceLightStatusBars = true
            insetsController.isAppearanceLightNavigationBars = true

            // Lets the window draw behind the system bars, which with the transparent status bar
            // gives a full-bleed look.
            WindowCompat.setDecorFitsSystemWindows(window, false)

            window.statusBarColor = Color.TRANSPARENT

            val attributes = window.attributes
            // Full width, height fitted to the content, centred on screen.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            attributes.gravity = Gravity.CENTER

            window.attributes = attributes
            // A transparent background leaves only the layout's own shape visible.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        }
    }
}
