/*
 * Orders ThirdPartyItem entries by app name in case-sensitive String order; any other item type
 * throws ClassCastException.
 */
package com.mireria.cleanup.filecleaner.junk.clean.notify.app

import notifydata.ListItem as DataItem

class ThirdPartyItemComparator : Comparator<DataItem> {
    override fun compare(first: DataItem, second: DataItem): Int {
        val f1 = (first as DataItem.ThirdPartyItem).appData.appName
        val f2 = (second as DataItem.ThirdPartyItem).appData.appName
        return compareValues(f1, f2)
    }

}
