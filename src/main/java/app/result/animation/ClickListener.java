/*
 * One click handler serves two screens, and kind picks the branch. Kind 0 treats target as a
 * ResultFragment and calls its back handler. Any other kind treats target as a VipActivity and
 * starts a subscription purchase: it logs the click and checks the network, then installs a
 * PurchaseCallback as the static BillingManager.callback. If the billing client is connected and
 * product details are loaded, it launches the billing flow. Otherwise it reports service_failed
 * through that callback. The purchase path depends on state shared through BillingManager's static
 * fields: connected, billingListener, billingClient and callback.
 */
package app.result.animation;

import android.view.View;

import billing.PurchaseCallback;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppFlags;

import app.toast.ToastHelper;

import app.util.Analytics;
import app.util.AppUtils;
import app.util.BillingManager;

import java.util.Arrays;
import java.util.List;

public final class ClickListener implements View.OnClickListener {

    // 0 handles the result screen click, any other value the VIP purchase click
    public final int kind;
    public final Object target;

    /**
     * target must match kind: a ResultFragment for kind 0 and a VipActivity otherwise, or the cast
     * in onClick throws ClassCastException at click time.
     */
    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 : {
                ResultFragment fragment = (ResultFragment) target;
                ResultFragment.Companion companion = ResultFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onBackClicked();

                return;
            }
            default:
                {
                    final VipActivity vipActivity = (VipActivity) target;
                    final int initMarker = VipActivity.initMarker;
                    Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.logEvent2("VIP_POP_GO_CLK");
                    AppUtils appUtils = AppUtils.INSTANCE;
                    // Without network no billing state changes, so isSubs and
                    // BillingManager.callback keep their earlier values.
                    if (!AppUtils.isNetworkAvailable(vipActivity)) {
                        ToastHelper.show(vipActivity, vipActivity.getString(R.string.service_failed));
                        analytics.logEvent2("VIP_FAIL");

                    } else {
                        // This is set before the connection check, so it stays true even when the
                        // click ends in the onError fallback.
                        AppFlags.isSubs = true;
                        BillingManager billingManager = BillingManager.INSTANCE;

                        PurchaseCallback listener = new PurchaseCallback(vipActivity);
                        // The static callback is replaced on every click, so only the most recent
                        // VipActivity receives purchase results.
                        BillingManager.callback = listener;
                        if (BillingManager.connected) {
                            // Despite its name, this field holds ProductDetails. A null value
                            // falls through to the same service_failed error as a disconnected
                            // client.
                            ProductDetails product = BillingManager.billingListener;
                            if (product != null) {
                                // Stays empty when detailsList is null or has no entries.
                                String offerToken = "";
                                List<ProductDetails.SubscriptionOfferDetails> detailsList = product.getSubscriptionOfferDetails();
                                if (detailsList != null) {
                                    // The last listed offer is the one that gets purchased
                                    for (ProductDetails.SubscriptionOfferDetails subscriptionOfferDetails : detailsList) {

                                        // For example, with offers [A, B] the loop ends with
                                        // offerToken holding B's token.
                                        offerToken = subscriptionOfferDetails.getOfferToken();
                                        Intrinsics.checkNotNullExpressionValue(offerToken, "subscriptionOfferDetails.offerToken");
                                    }
                                }
                                // The array holds exactly one entry: the subscription with its offer.
                                BillingFlowParams.ProductDetailsParams[] paramsArray = new BillingFlowParams.ProductDetailsParams[1];
                                BillingFlowParams.ProductDetailsParams.Builder paramsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder();
                                // The static field is read again here instead of reusing product.
                                // checkNotNull throws if it has turned null since the check above.
                                ProductDetails details = BillingManager.billingListener;
                                Intrinsics.checkNotNull(details);
                                paramsBuilder.setProductDetails(details);
                                paramsBuilder.setOfferToken(offerToken);
                                paramsArray[0] = paramsBuilder.build();
                                BillingFlowParams build = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(Arrays.asList(paramsArray))
                                        .build();
                                // The outcome reaches BillingManager's purchases listener, and from
                                // there the PurchaseCallback set above.
                                BillingManager.billingClient.launchBillingFlow(vipActivity, build);
                                // Returning here skips the onError fallback, so a launched flow
                                // reports only through the callback.
                                return;
                            }
                        }
                        // This is reached when the client is not connected or no product details
                        // are loaded. The message comes from the application context, and the
                        // error goes straight to the callback without any billing flow.
                        App.Companion companion = App.Companion;
                        listener.onError(App.getContext().getResources().getString(R.string.service_failed));
                    }
                    return;

                }
        }
    }
}
