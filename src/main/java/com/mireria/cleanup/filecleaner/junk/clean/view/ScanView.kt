/*
 * Inflates layout_scan_view into this FrameLayout and binds its four child views by hand, failing
 * at once if any is absent. The lookups run in a chain, each only when the one before succeeded,
 * so id still holds the first missing view's id when the exception message is built. The views are
 * then kept in a ProgressItemBinding, and the public getters read them back from it under this
 * view's own names, so callers never look views up themselves.
 */
package com.mireria.cleanup.filecleaner.junk.clean.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.ProgressItemBinding
import com.mireria.cleanup.filecleaner.junk.clean.R

/**
 * Scan progress panel: a tip line, the percentage, a progress bar (0..1000) and the path being
 * scanned, taken from its own inflated layout.
 */
class ScanView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    val binding: ProgressItemBinding

    init {
        // attachToRoot is false so that inflate returns the inflated root itself, which is added
        // on the next line and later cast. With true it would return this FrameLayout instead.
        val rootView = LayoutInflater.from(context).inflate(R.layout.layout_scan_view, this, false)
        addView(rootView)
        var id = R.id.progress_bar
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(rootView, id)
        val tipsTv = if (progressBar != null) {
            id = R.id.tips_tv
            ViewBindings.findChildViewById<TextView>(rootView, id)
        } else null
        val pathName = if (tipsTv != null) {
            id = R.id.path_name
            ViewBindings.findChildViewById<TextView>(rootView, id)
        } else null
        val proTv = if (pathName != null) {
            id = R.id.pro_tv
            ViewBindings.findChildViewById<TextView>(rootView, id)
        } else null
        if (progressBar == null || tipsTv == null || pathName == null || proTv == null) {
            throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
        }
        // The layout root must be a ConstraintLayout, otherwise this cast throws.
        binding = ProgressItemBinding(rootView as ConstraintLayout, rootView, progressBar, tipsTv, pathName, proTv)
    }

    val root: View get() = binding.rootView
    val progressBar: ProgressBar get() = binding.progressBar
    val tipsTv: TextView get() = binding.titleText
    val pathName: TextView get() = binding.subtitleText
    val proTv: TextView get() = binding.valueText
}
