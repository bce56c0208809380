package app.junk.scan

import androidx.fragment.app.Fragment
import ui.support.ActivityRef
import ui.support.MediaPicker

/*
 * SharedViewModel's photo pick, kept beside it until the media picker (ui.support.MediaPicker and
 * its loaders) compiles: then this file joins the build. Nothing in the tree calls it yet.
 */
fun SharedViewModel.requestStoragePermission(fragment: Fragment) {
        val activityRef = ActivityRef(fragment)
        val photoPicker = MediaPicker(activityRef, 1)
        photoPicker.options.showCamera = false
        photoPicker.pick(PickCallback(this))
    }
