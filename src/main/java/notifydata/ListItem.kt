/*
 * Models the rows of a sectioned app list: three header kinds keyed by their id, and social and
 * third-party app rows keyed by package name. On the app rows, equals and hashCode compare the app
 * data plus the checked and masked flags. Two rows with the same key but different flags are
 * therefore unequal.
 */
package notifydata

sealed class ListItem {

    abstract fun getKey(): String

    // 头部
    data class TopHeader(val id: String) : ListItem() {
        override fun getKey(): String = id
    }

    // 社交应用标题
    data class SocialHeader(val id: String) : ListItem() {
        override fun getKey(): String = id
    }

    // 第三方应用标题
    data class ThirdPartyHeader(val id: String) : ListItem() {
        override fun getKey(): String = id
    }

    // 社交应用项
    class SocialItem(
        val appData: AppData,
        var checked: Boolean,
        var masked: Boolean = false
    ) : ListItem() {
        /**
         * Captured once from appData, which is a val, so the key stays fixed while checked or
         * masked change.
         */
        private val packageName: String = appData.packageName
        override fun getKey(): String = packageName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SocialItem) return false
            // Only another SocialItem can be equal; a ThirdPartyItem with the same fields never
            // is.
            return appData == other.appData && checked == other.checked && masked == other.masked
        }

        override fun hashCode(): Int {
            var result = appData.hashCode()
            // Mixes in the flags as 1 or 0 in the same order as equals; e.g. checked and unmasked
            // gives 31*(31*h+1)+0.
            result = 31 * result + (if (checked) 1 else 0)
            result = 31 * result + (if (masked) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "SocialItem(appData=$appData, isChecked=$checked, isMask=$masked)"
        }
    }

    // 第三方应用项
    class ThirdPartyItem(
        val appData: AppData,
        var checked: Boolean,
        var masked: Boolean = false
    ) : ListItem() {
        private val packageName: String = appData.packageName
        override fun getKey(): String = packageName

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ThirdPartyItem) return false
            return appData == other.appData && checked == other.checked && masked == other.masked
        }

        override fun hashCode(): Int {
            var result = appData.hashCode()
            result = 31 * result + (if (checked) 1 else 0)
            result = 31 * result + (if (masked) 1 else 0)
            return result
        }

        override fun toString(): String {
            return "ThirdPartyItem(appData=$appData, isChecked=$checked, isMask=$masked)"
        }
    }
}
