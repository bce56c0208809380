/*
 * Suspends on the delete fragment's showResultPage and returns its result.
 */
package app.largefiles

import com.mireria.cleanup.filecleaner.junk.clean.junk.large.LargeFilesDeleteFragment

suspend fun LargeFilesDeleteFragment.NavigateResultContinuation() = LargeFilesDeleteFragment.showResultPage(this)
