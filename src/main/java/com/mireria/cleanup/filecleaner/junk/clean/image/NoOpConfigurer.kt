/*
 * A dialog configurer that accepts a LargeFilesDeleteDialog and changes nothing.
 */
package com.mireria.cleanup.filecleaner.junk.clean.image

import app.dialog.LargeFilesDeleteDialog

val NoOpConfigurer = fun(dialog: LargeFilesDeleteDialog) {}
