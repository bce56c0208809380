package com.mireria.cleanup.filecleaner.junk.clean.ad.data

/**
 * The remote OPEN_AD_CONFIG value; ConfigFetchListener parses it only to check that it is valid
 * JSON before keeping it as a default.
 */
class OpenAdConfig
