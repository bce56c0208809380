/*
 * Pops the back stack to MainFragment, keeping that destination, on every back press; the callback
 * starts enabled, so it handles back at once.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify

import androidx.activity.OnBackPressedCallback

import app.util.popBackStackSafely

import app.util.findNavController

import com.mireria.cleanup.filecleaner.junk.clean.R

class BackToMainCallback(private val fragment: NotifyGuideFragment) :
    OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        fragment.findNavController()?.popBackStackSafely(R.id.MainFragment, false)
    }
}
