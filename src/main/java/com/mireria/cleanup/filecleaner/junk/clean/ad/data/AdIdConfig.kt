package com.mireria.cleanup.filecleaner.junk.clean.ad.data

/**
 * The remote ADS_CONFIG value; ConfigFetchListener parses it only to check that it is valid JSON
 * before keeping it as a default.
 */
class AdIdConfig
