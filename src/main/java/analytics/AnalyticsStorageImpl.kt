/*
 * Keeps the current Identity behind a fair read-write lock. edit() copies it into an EditorImpl
 * that stages ID and property changes. commit() passes a new Identity to setIdentity, which swaps
 * it in and, if it changed, notifies a copy of the listeners.
 */
package analytics

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write

class AnalyticsStorageImpl : AnalyticsStorage {

    /**
     * Fair mode grants the lock to waiting threads in arrival order.
     */
    private val lock = ReentrantReadWriteLock(true)
    private var identity: Identity = Identity()
    private val identityLock = Any()
    private val listeners = mutableSetOf<(Identity) -> Unit>()

    private class EditorImpl(
        identity: Identity,
        private val storage: AnalyticsStorageImpl,
    ) : AnalyticsStorage.Editor {

        private var userId: String? = identity.userId
        private var deviceId: String? = identity.deviceId
        private var userProperties: Map<String, Any> = identity.userProperties

        override fun setDeviceId(deviceId: String?): AnalyticsStorage.Editor {
            this.deviceId = deviceId
            return this
        }

        override fun setUserId(userId: String?): AnalyticsStorage.Editor {
            this.userId = userId
            return this
        }

        // Works on a copy and applies operations in the map's iteration order, so $set of a
        // followed by $unset of a leaves no a; unknown operation names are skipped.
        override fun applyUserProperties(properties: Map<String, Map<String, Any>>): AnalyticsStorage.Editor {
            userProperties = userProperties.toMutableMap().apply {
                for ((operation, value) in properties) {
                    when (operation) {
                        "\$set" -> {
                            putAll(value)
                        }
                        "\$unset" -> {
                            for (key in value.keys) {
                                remove(key)
                            }
                        }
                        "\$clearAll" -> {
                            clear()
                        }
                        else -> { }
                    }
                }
            }
            return this
        }

        override fun commit() {
            storage.setIdentity(Identity(userId = userId, deviceId = deviceId, userProperties = userProperties))
        }
    }

    override fun edit(): AnalyticsStorage.Editor {
        val identity = lock.read {
            identity
        }
        return EditorImpl(identity, this)
    }

    override fun setIdentity(identity: Identity) {
        val oldIdentity = lock.read {
            this.identity
        }
        lock.write {
            this.identity = identity
        }
        // Identity is a data class, so an unchanged commit compares equal and notifies no
        // listener.
        if (identity != oldIdentity) {
            // The listener set is copied under identityLock and invoked outside it, so callbacks
            // run without holding any lock.
            val listeners = synchronized(identityLock) {
                listeners.toSet()
            }
            for (listener in listeners) {
                listener.invoke(identity)
            }
        }
    }

}
