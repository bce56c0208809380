/*
 * Builds one Play Billing client when the object is first used, connects it and, once setup
 * succeeds, fetches the subscription's product details. Purchases reach onPurchases by two paths:
 * purchase-flow updates through the client's listener and the results of queryPurchases. Both
 * paths update VIP status, record each purchase with SubscriptionTimer and acknowledge it.
 * Outcomes go to the shared callback field. queryPurchases replaces that field, so the latest
 * caller also hears about later purchase updates. getRenewalDate derives a display date from the
 * stored expiry.
 */
package app.util

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.mireria.cleanup.filecleaner.junk.clean.App
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Billing Manager for Google Play In-App Billing
 */
object BillingManager {
    
    /**
     * onSuccess can arrive once for each acknowledged purchase, not once per query.
     */
    interface BillingCallback {
        fun onSuccess()
        fun onError(message: String)
    }
    
    /**
     * Shared by every outcome path and never cleared, so a callback set by queryPurchases keeps
     * receiving results from later purchase-flow updates.
     */
    @JvmField
    var callback: BillingCallback? = null
    @JvmField
    var cachedValue: String? = null
    /**
     * True only after setup returned OK and until the service disconnects; queryPurchases refuses
     * to run while it is false.
     */
    @JvmField
    var connected: Boolean = false
    /**
     * Assigned in init before startConnection, so members reached through the object never see it
     * uninitialised.
     */
    lateinit var billingClient: BillingClient
    
    /**
     * Details of the "annual_0129" subscription, queried once the store is connected; the VIP
     * purchase is launched with them.
     */
    @JvmField
    var billingListener: ProductDetails? = null
    
    /**
     * Runs once, on first access to the object, and needs App.context to be usable by then.
     */
    init {
        val purchasesListener = PurchasesUpdatedListener { result, purchases -> onPurchases(result, purchases) }
        val context = App.context
        val client = BillingClient.newBuilder(context).setListener(purchasesListener).enablePendingPurchases().build()
        billingClient = client
        val stateListener = object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Any non-OK setup code leaves connected false and skips the product query.
                connected = result.responseCode == BillingClient.BillingResponseCode.OK
                if (!connected) return
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("annual_0129")
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
                // The response code is not checked: billingListener becomes the first returned
                // detail, or null if the list is empty.
                client.queryProductDetailsAsync(params, ProductDetailsResponseListener { _, details ->
                    billingListener = details.firstOrNull()
                })
            }

            override fun onBillingServiceDisconnected() {
                connected = false
            }
        }
        client.startConnection(stateListener)
    }
    
    /**
     * Purchases from a query or a purchase flow: VIP status follows whether one is purchased, and
     * each purchased one is recorded and acknowledged (which reports to callback). With none, or
     * on an error, callback is told at once.
     */
    private fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        // On error, VIP status and stored purchases are left untouched.
        if (result.responseCode != BillingClient.BillingResponseCode.OK) {
            callback?.onError(result.debugMessage)
            return
        }
        // A null list counts as empty, and pending purchases are ignored, so a list holding only
        // pending ones sets VIP status to false.
        val purchased = purchases.orEmpty().filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }
        App.settings.vipStatus = purchased.isNotEmpty()
        for (purchase in purchased) {
            SubscriptionTimer.recordPurchase(purchase)
            acknowledgePurchase(purchase)
        }
        // When purchases exist, the outcome comes from acknowledgePurchase instead, once per
        // purchase.
        if (purchased.isEmpty()) {
            callback?.onSuccess()
        }
    }
    
    /**
     * Side effect: the rolled-forward expiry is saved, so later calls start from the new date.
     */
    fun getRenewalDate(): String {
            val expiryDate = App.settings.vipExpTime
            
            var nextExpiry = expiryDate
            if (App.settings.vipStatus) {
                // Move forward one year (in milliseconds) until the date is in the future
                while (nextExpiry < System.currentTimeMillis()) {
                    // Example: an expiry 400 days in the past passes through -35 days and ends 330
                    // days ahead after two steps.
                    nextExpiry += 31536000000L
                }
            }
            
            // When VIP status is false, the unchanged expiry is written back.
            App.settings.vipExpTime = nextExpiry
            return SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(nextExpiry))
        }
    
    fun acknowledgePurchase(purchase: Purchase?) {
        // The !! makes a null purchase throw NullPointerException, and states other than PURCHASED
        // finish without any callback.
        val purchaseState = purchase!!.purchaseState
        if (purchaseState == Purchase.PurchaseState.PURCHASED) {
            val purchaseCallback = AcknowledgePurchaseResponseListener { result ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    callback?.onSuccess()
                } else {
                    callback?.onError(result.debugMessage)
                }
            }
            
            // Already-acknowledged purchases skip the store call but still report success.
            if (!purchase.isAcknowledged) {
                val token = purchase.purchaseToken
                val request = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
                billingClient.acknowledgePurchase(request, purchaseCallback)
            } else {
                callback?.onSuccess()
            }
        }
    }
    
    fun queryPurchases(callback: BillingCallback?) {
        // The given callback is told directly, and the shared field keeps its previous value.
        if (!connected) {
            callback?.onError("Service connection is disconnected.")
            return
        }
        
        // Set before the async query so that onPurchases reports to this caller.
        this.callback = callback
        
        val purchasesUpdatedListener = PurchasesResponseListener { result, purchases -> onPurchases(result, purchases) }
        billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS, purchasesUpdatedListener)
    }
}
