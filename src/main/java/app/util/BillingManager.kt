package app.util

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import android.util.Log
import billing.AcknowledgeRequest
import billing.AcknowledgeTask
import billing.AcknowledgeTimeout
import billing.BillingResults
import billing.BillingServiceConnection
import billing.QueryPurchasesTask
import billing.QueryPurchasesTimeout
import billing.StoreClient
import billing.StoreClientImpl
import billing.UpdateListener
import billingevents.BillingEvents
import billingoptions.ClientOptions
import billingutil.BillingLog
import billingutil.ListConstants
import com.android.billingclient.api.Purchase
import com.mireria.cleanup.filecleaner.junk.clean.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects

/**
 * Billing Manager for Google Play In-App Billing
 */
object BillingManager {
    
    /**
     * Receives the outcome of queryPurchases and acknowledgePurchase.
     */
    interface BillingCallback {
        fun onSuccess()
        fun onError(message: String)
    }
    
    /**
     * Replaced on every connected queryPurchases call. acknowledgePurchase reports success here
     * for purchases that are already acknowledged.
     */
    @JvmField
    var callback: BillingCallback? = null
    @JvmField
    var cachedValue: String? = null
    /**
     * While false, queryPurchases reports an error and queries nothing.
     */
    @JvmField
    var connected: Boolean = false
    lateinit var billingClient: StoreClient
    
    @JvmField
    var billingListener: UpdateListener? = null
    
    /**
     * Runs once, on first access to BillingManager, and starts the store connection.
     */
    init {
        val purchasesListener = com.applovin.exoplayer2.b.z_2.c
        val context = App.getContext()
        val options = ClientOptions()
        val client = StoreClientImpl(options, context, purchasesListener, null)
        billingClient = client
        val stateListener = androidx.activity.o_2()
        // An already ready client reports OK right away without binding again.
        if (client.isReady()) {
            BillingLog.log("BillingClient", "Service connection is valid. No need to re-initialize.")
            client.logger.logSuccess(BillingEvents.success(6))
            stateListener.a(BillingResults.OK)
        } else if (client.state == 1) {
            Log.isLoggable("BillingClient", 5)
            val result = BillingResults.ALREADY_CONNECTING
            client.logger.logFailure(BillingEvents.failure(37, 6, result))
            stateListener.a(result)
        } else if (client.state == 3) {
            Log.isLoggable("BillingClient", 5)
            val result = BillingResults.SERVICE_DISCONNECTED
            client.logger.logFailure(BillingEvents.failure(38, 6, result))
            stateListener.a(result)
        } else {
            // Marked as connecting before binding, so a later check takes the ALREADY_CONNECTING
            // branch.
            client.state = 1
            val receiverManager = client.receiverManager
            Objects.requireNonNull(receiverManager)
            val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING")
            val receiver = receiverManager.receiver
            val receiverContext = receiverManager.context
            // The registered flag keeps the receiver from being registered twice.
            if (!receiver.registered) {
                receiverContext.registerReceiver(receiver.owner.receiver, filter)
                receiver.registered = true
            }
            BillingLog.log("BillingClient", "Starting in-app billing setup.")
            // The connection exists before binding because the bind result reaches stateListener
            // through it.
            client.serviceConnection = BillingServiceConnection(client, stateListener)
            val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
            intent.setPackage("com.android.vending")
            val services = client.context.packageManager.queryIntentServices(intent, 0)
            run bind@{
                // Stays 1 when the first service has no serviceInfo.
                var errorReason = 1
                if (services != null && services.isNotEmpty()) {
                    // Only the first resolved service is considered.
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        // Binds only to a named service in the store package.
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val bindIntent = Intent(intent)
                            bindIntent.component = component
                            bindIntent.putExtra("playBillingLibraryVersion", client.libraryVersion)
                            if (client.context.bindService(bindIntent, client.serviceConnection, 1)) {
                                BillingLog.log("BillingClient", "Service was bonded successfully.")
                                // On a successful bind the result arrives later through the
                                // connection, so the failure path is skipped.
                                return@bind
                            }
                            Log.isLoggable("BillingClient", 5)
                            errorReason = 39
                        } else {
                            Log.isLoggable("BillingClient", 5)
                            errorReason = 40
                        }
                    }
                } else {
                    errorReason = 41
                }
                // Binding failed: reset the state and report the service as unavailable
                client.state = 0
                BillingLog.log("BillingClient", "Billing service unavailable on device.")
                val result = BillingResults.BILLING_UNAVAILABLE
                client.logger.logFailure(BillingEvents.failure(errorReason, 6, result))
                stateListener.a(result)
            }
        }
    }
    
    /**
     * Reading this has a side effect: the advanced date is written back to the settings.
     */
    val renewalDate: String
        get() {
            val expiryDate = App.settings.vipExpTime
            
            var nextExpiry = expiryDate
            // Without VIP status the stored date is written back unchanged, even if it is past.
            if (App.settings.vipStatus) {
                // Move forward one year (in milliseconds) until the date is in the future
                while (nextExpiry < System.currentTimeMillis()) {
                    // Each step adds 365 days. For example, an expiry 400 days ago gets two steps
                    // and lands 330 days ahead.
                    nextExpiry += 31536000000L
                }
            }
            
            App.settings.vipExpTime = nextExpiry
            return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(nextExpiry))
        }
    
    /**
     * purchase must be non-null; the !! throws otherwise.
     */
    fun acknowledgePurchase(purchase: Purchase?) {
        // 4 in the raw JSON means pending, anything else counts as purchased
        val purchaseState = if (purchase!!.c.optInt("purchaseState", 1) != 4) 1 else 2
        // Pending purchases do nothing and invoke no callback.
        if (purchaseState == 1) {
            val purchaseCallback = com.google.firebase.crashlytics.internal.b_2(purchase)
            
            // A missing acknowledged flag counts as acknowledged, which leads to onSuccess.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val json = purchase.c
                // Falls back to purchaseToken. When both keys are missing the token is empty, not
                // null, and is rejected below as INVALID_PURCHASE_TOKEN.
                val token = json.optString("token", json.optString("purchaseToken"))
                if (token == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val request = AcknowledgeRequest()
                request.purchaseToken = token
                val client = billingClient as StoreClientImpl
                // Failures go to purchaseCallback, not to the BillingCallback.
                if (!client.isReady()) {
                    val result = BillingResults.SERVICE_DISCONNECTED
                    client.logger.logFailure(BillingEvents.failure(2, 3, result))
                    purchaseCallback.d(result)
                } else if (TextUtils.isEmpty(request.purchaseToken)) {
                    Log.isLoggable("BillingClient", 5)
                    val result = BillingResults.INVALID_PURCHASE_TOKEN
                    client.logger.logFailure(BillingEvents.failure(26, 3, result))
                    purchaseCallback.d(result)
                } else if (!client.acknowledgeSupported) {
                    val result = BillingResults.ACKNOWLEDGE_UNSUPPORTED
                    client.logger.logFailure(BillingEvents.failure(27, 3, result))
                    purchaseCallback.d(result)
                } else if (client.executeAsync(
                        AcknowledgeTask(client, request, purchaseCallback),
                        30000L,
                        AcknowledgeTimeout(client, purchaseCallback, 0),
                        client.callbackHandler()
                    ) == null
                ) {
                    val result = client.errorResult()
                    client.logger.logFailure(BillingEvents.failure(25, 3, result))
                    purchaseCallback.d(result)
                }
            } else {
                callback?.onSuccess()
            }
        }
    }
    
    /**
     * Queries subscriptions only. When not connected, the earlier callback stays in place.
     */
    fun queryPurchases(callback: BillingCallback?) {
        if (!connected) {
            callback?.onError("Service connection is disconnected.")
            return
        }
        
        // Stored so that results delivered later reach this caller.
        this.callback = callback
        
        val purchasesUpdatedListener = com.applovin.exoplayer2.e.f.h_2.b
        val client = billingClient as StoreClientImpl
        Objects.requireNonNull(client)
        if (!client.isReady()) {
            val result = BillingResults.SERVICE_DISCONNECTED
            client.logger.logFailure(BillingEvents.failure(2, 9, result))
            purchasesUpdatedListener.b(result, ListConstants.EMPTY)
        } else if (TextUtils.isEmpty("subs")) {
            Log.isLoggable("BillingClient", 5)
            val result = BillingResults.INVALID_PRODUCT_TYPE
            client.logger.logFailure(BillingEvents.failure(50, 9, result))
            purchasesUpdatedListener.b(result, ListConstants.EMPTY)
        } else if (client.executeAsync(
                QueryPurchasesTask(client, "subs", purchasesUpdatedListener),
                30000L,
                QueryPurchasesTimeout(client, purchasesUpdatedListener, 0),
                client.callbackHandler()
            ) == null
        ) {
            val result = client.errorResult()
            client.logger.logFailure(BillingEvents.failure(25, 9, result))
            purchasesUpdatedListener.b(result, ListConstants.EMPTY)
        }
    }
}
