package app.result.animation;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import billing.PurchaseCallback;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;
import com.google.firebase.crashlytics.internal.model.ImmutableList;
import com.mireria.cleanup.filecleaner.junk.clean.App;
import com.mireria.cleanup.filecleaner.junk.clean.R;
import com.mireria.cleanup.filecleaner.junk.clean.result.ResultFragment;
import com.mireria.cleanup.filecleaner.junk.clean.vip.VipActivity;

import proto.stream.e4_2;
import proto.stream.g4_2;

import j4.f0_2;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppFlags;

import toast.ToastUtils;

import app.util.Analytics;
import app.util.AppUtils;
import app.util.BillingManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Click handler shared by two screens; kind picks the branch and decides what target must be.
 */
public final class ClickListener implements View.OnClickListener {

    // 0 handles the result screen click, any other value the VIP purchase click
    public final int kind;
    public final Object target;

    public ClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0 : {
                // With kind 0, target must be a ResultFragment or this cast throws
                // ClassCastException.
                ResultFragment fragment = (ResultFragment) target;
                ResultFragment companion = ResultFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.onButtonClick();

                return;
            }
            default:
                {
                    // Any nonzero kind requires target to be a VipActivity, otherwise the cast
                    // throws.
                    final VipActivity vipActivity = (VipActivity) target;
                    final int initMarker = VipActivity.initMarker;
                    Intrinsics.checkNotNullParameter(vipActivity, "this$0");
                    Analytics analytics = Analytics.INSTANCE;
                    analytics.logEvent2("VIP_POP_GO_CLK");
                    AppUtils appUtils = AppUtils.INSTANCE;
                    // With no network, no billing call is made; the user only sees the
                    // service_failed toast and VIP_FAIL is logged.
                    if (!AppUtils.isNetworkAvailable(vipActivity)) {
                        ToastUtils.show(vipActivity, vipActivity.getString(R.string.service_failed));
                        analytics.logEvent2("VIP_FAIL");

                    } else {
                        // The flag and the callback are set before the connection check, so they
                        // are already in place when the code falls through to listener.onError
                        // below.
                        AppFlags.isSubs = true;
                        BillingManager billingManager = BillingManager.INSTANCE;

                        PurchaseCallback listener = new PurchaseCallback(vipActivity);
                        BillingManager.callback = listener;
                        // Every path inside this block returns, so listener.onError below runs
                        // only when BillingManager is not connected or billingListener is null.
                        if (BillingManager.connected) {
                            j4.i_2 product = BillingManager.billingListener;
                            if (product != null) {
                                // Stays empty when detailsList is null or has no entries, and an
                                // empty token still passes the non-null check on paramsBuilder.b.
                                String offerToken = "";
                                List<j4.i_2.d_2> detailsList = product.i;
                                if (detailsList != null) {
                                    // The last listed offer is the one that gets purchased
                                    for (j4.i_2.d_2 subscriptionOfferDetails : detailsList) {

                                        offerToken = subscriptionOfferDetails.a;
                                        Intrinsics.checkNotNullExpressionValue(offerToken, "subscriptionOfferDetails.offerToken");
                                    }
                                }
                                // The array holds exactly one entry, so the type and package-name
                                // checks below compare that entry with itself.
                                j4.g_2.a_2[] paramsArray = new j4.g_2.a_2[1];
                                j4.g_2.a_2.a_3 paramsBuilder = new j4.g_2.a_2.a_3();
                                j4.i_2 details = BillingManager.billingListener;
                                Intrinsics.checkNotNull(details);
                                paramsBuilder.a = details;
                                if (details.a() != null) {
                                    Objects.requireNonNull(details.a());
                                    paramsBuilder.b = details.a().a;
                                }
                                paramsBuilder.b = offerToken;
                                Objects.requireNonNull(paramsBuilder.a,
                                        "ProductDetails is required for constructing ProductDetailsParams.");
                                Objects.requireNonNull(paramsBuilder.b,
                                        "offerToken is required for constructing ProductDetailsParams.");
                                paramsArray[0] = new j4.g_2.a_2(paramsBuilder);
                                ImmutableList immutableList = ImmutableList.from(paramsArray);
                                ArrayList paramsList = new ArrayList<>(immutableList);
                                boolean hasParams = !paramsList.isEmpty();
                                if (!hasParams) {
                                    throw new IllegalArgumentException("Details of the products must be provided.");
                                }
                                j4.g_2.a_2 firstParams = (j4.g_2.a_2) paramsList.get(0);
                                for (int index = 0; index < paramsList.size(); index++) {
                                    j4.g_2.a_2 params = (j4.g_2.a_2) paramsList.get(index);
                                    if (params == null) {
                                        throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
                                    }
                                    // Index 0 is the reference type; entries of type
                                    // "play_pass_subs" are exempt from matching it.
                                    if (index != 0 && !params.a.d.equals(firstParams.a.d) && !params.a.d.equals("play_pass_subs")) {
                                        throw new IllegalArgumentException("All products should have same ProductType.");
                                    }
                                }
                                String packageName = firstParams.a.b();
                                for (j4.g_2.a_2 params : (ArrayList<j4.g_2.a_2>) paramsList) {
                                    // The package-name rule is skipped when either the first or
                                    // the current entry is "play_pass_subs".
                                    if (!firstParams.a.d.equals("play_pass_subs") && !params.a.d.equals("play_pass_subs")
                                            && !packageName.equals(params.a.b())) {
                                        throw new IllegalArgumentException("All products must have the same package name.");
                                    }
                                }
                                final j4.g_2 build = new j4.g_2();
                                // build.a is true whenever the first product's b() is non-empty,
                                // and that alone makes hasUpdate 1 further down.
                                build.a = hasParams && !((j4.g_2.a_2) paramsList.get(0)).a.b().isEmpty();
                                build.b = null;
                                build.c = null;
                                // TextUtils.isEmpty(null) is true, so hasOldPurchase is 0,
                                // hasExternalId is false, and this check never throws.
                                int hasOldPurchase = TextUtils.isEmpty(null) && TextUtils.isEmpty(null) ? 0 : 1;
                                boolean hasExternalId = !TextUtils.isEmpty(null);
                                if (hasOldPurchase != 0 && hasExternalId) {
                                    throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
                                }
                                // Every update field is null or 0, so nothing from it reaches the
                                // bundle except what build.a and build.g add.
                                j4.g_2.b_2 updateParams = new j4.g_2.b_2();
                                updateParams.a = null;
                                updateParams.c = 0;
                                updateParams.d = 0;
                                updateParams.b = null;
                                build.d = updateParams;
                                build.f = new ArrayList<>();
                                build.g = false;
                                build.e = g4_2.o(paramsList);
                                j4.e_2 client = (j4.e_2) BillingManager.billingClient;

                                // When client.q() is false the result goes to client.s and the
                                // click ends without starting a purchase.
                                if (!client.q()) {
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.j;
                                    logger.c(a0.g_2.u(2, 2, result));
                                    client.s(result);
                                    return;
                                }
                                ArrayList skuDetailsList = new ArrayList<>();
                                skuDetailsList.addAll(build.f);
                                g4_2 productParams = build.e;
                                Iterator iterator = skuDetailsList.iterator();
                                // build.f was just set to an empty list, so skuDetailsList is
                                // empty and skuDetails is always null here.
                                SkuDetails skuDetails = (SkuDetails) (iterator.hasNext() ? iterator.next() : null);
                                e4_2 paramsIterator = (e4_2) productParams.iterator();
                                j4.g_2.a_2 selectedParams = (j4.g_2.a_2) (paramsIterator.hasNext() ? paramsIterator.next() : null);
                                if (skuDetails != null) {
                                    throw null;
                                }
                                j4.i_2 selectedProduct = selectedParams.a;

                                String productId = selectedProduct.c;
                                String productType = selectedProduct.d;
                                // Each guard below pairs a request property with a client flag; on
                                // rejection it logs through client.f with its own first argument
                                // to a0.g_2.u, reports through client.s, and returns.
                                if (productType.equals("subs") && !client.i) {
                                    Log.isLoggable("BillingClient", 5);
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.l;
                                    logger.c(a0.g_2.u(9, 2, result));
                                    client.s(result);
                                    return;
                                }
                                j4.g_2.b_2 currentUpdate;
                                int hasUpdate;
                                // With build.b, build.c and the update fields all null or 0,
                                // hasUpdate depends only on build.a and build.g; for example, a
                                // non-empty b() on the first product gives 1.
                                if (build.b == null && build.c == null && (currentUpdate = build.d).b == null
                                        && currentUpdate.c == 0 && currentUpdate.d == 0 && !build.a && !build.g) {
                                    hasUpdate = 0;
                                } else {
                                    hasUpdate = 1;
                                }
                                if (hasUpdate != 0 && !client.k) {
                                    Log.isLoggable("BillingClient", 5);
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.f;
                                    logger.c(a0.g_2.u(18, 2, result));
                                    client.s(result);
                                    return;
                                }
                                if (skuDetailsList.size() > 1 && !client.o) {
                                    Log.isLoggable("BillingClient", 5);
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.m;
                                    logger.c(a0.g_2.u(19, 2, result));
                                    client.s(result);
                                    return;
                                }
                                if (!productParams.isEmpty() && !client.p) {
                                    Log.isLoggable("BillingClient", 5);
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.o;
                                    logger.c(a0.g_2.u(20, 2, result));
                                    client.s(result);
                                    return;
                                }
                                Activity activity;
                                Future future;
                                // client.k selects the full request built from a Bundle; otherwise
                                // only productId and productType go to j4.g0_2.
                                if (client.k) {
                                    boolean pendingPurchases = client.l;
                                    boolean alternativeBilling = client.s;
                                    String libraryVersion = client.b;
                                    Bundle bundle = new Bundle();
                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                    j4.g_2.b_2 subscriptionUpdate = build.d;
                                    // A nonzero d wins over c for "prorationMode"; when both are 0
                                    // the key is left out.
                                    int mode = subscriptionUpdate.d;
                                    if (mode != 0) {
                                        bundle.putInt("prorationMode", mode);
                                    } else {
                                        int fallbackMode = subscriptionUpdate.c;
                                        if (fallbackMode != 0) {
                                            bundle.putInt("prorationMode", fallbackMode);
                                        }
                                    }
                                    if (!TextUtils.isEmpty(build.b)) {
                                        bundle.putString("accountId", build.b);
                                    }
                                    if (!TextUtils.isEmpty(build.c)) {
                                        bundle.putString("obfuscatedProfileId", build.c);
                                    }
                                    if (build.g) {
                                        bundle.putBoolean("isOfferPersonalizedByDeveloper", true);
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putStringArrayList("skusToReplace",
                                                new ArrayList<>(Arrays.asList(new String[]{null})));
                                    }
                                    if (!TextUtils.isEmpty(build.d.a)) {
                                        bundle.putString("oldSkuPurchaseToken", build.d.a);
                                    }

                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("oldSkuPurchaseId", null);
                                    }

                                    if (!TextUtils.isEmpty(build.d.b)) {
                                        bundle.putString("originalExternalTransactionId", build.d.b);
                                    }

                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("paymentsPurchaseParams", null);
                                    }
                                    if (pendingPurchases) {
                                        bundle.putBoolean("enablePendingPurchases", true);
                                    }
                                    if (alternativeBilling) {
                                        bundle.putBoolean("enableAlternativeBilling", true);
                                    }
                                    // skuDetailsList is always empty on this path, so the else
                                    // branch below is the one that runs.
                                    if (!skuDetailsList.isEmpty()) {
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        new ArrayList<>();
                                        Iterator detailsIterator = skuDetailsList.iterator();
                                        if (detailsIterator.hasNext()) {
                                            Objects.requireNonNull((SkuDetails) detailsIterator.next());
                                            throw null;
                                        }
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (skuDetailsList.size() > 1) {
                                            ArrayList<String> additionalSkus = new ArrayList<>(skuDetailsList.size() - 1);
                                            ArrayList<String> additionalSkuTypes = new ArrayList<>(skuDetailsList.size() - 1);
                                            if (1 < skuDetailsList.size()) {
                                                Objects.requireNonNull((SkuDetails) skuDetailsList.get(1));
                                                throw null;
                                            }
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                        activity = vipActivity;
                                    } else {
                                        // These capacities need productParams to hold at least one
                                        // entry; with none, a capacity of -1 makes ArrayList throw
                                        // IllegalArgumentException.
                                        ArrayList<String> additionalSkus = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(productParams.size() - 1);
                                        ArrayList<String> detailsTokens = new ArrayList<>();
                                        ArrayList<String> offerTokens = new ArrayList<>();
                                        ArrayList<String> serializedDocIds = new ArrayList<>();
                                        activity = vipActivity;
                                        // Entry 0 is the purchased product; later entries go to
                                        // additionalSkus and additionalSkuTypes in the same order,
                                        // while every entry adds its offer token, even an empty
                                        // one.
                                        for (int index = 0; index < productParams.size(); index++) {
                                            j4.g_2.a_2 params = (j4.g_2.a_2) productParams.get(index);
                                            j4.i_2 paramsProduct = params.a;
                                            if (!paramsProduct.g.isEmpty()) {
                                                detailsTokens.add(paramsProduct.g);
                                            }
                                            offerTokens.add(params.b);
                                            if (!TextUtils.isEmpty(paramsProduct.h)) {
                                                serializedDocIds.add(paramsProduct.h);
                                            }
                                            if (index > 0) {
                                                additionalSkus.add(((j4.g_2.a_2) productParams.get(index)).a.c);
                                                additionalSkuTypes.add(((j4.g_2.a_2) productParams.get(index)).a.d);
                                            }
                                        }
                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerTokens);
                                        if (!detailsTokens.isEmpty()) {
                                            bundle.putStringArrayList("skuDetailsTokens", detailsTokens);
                                        }
                                        if (!serializedDocIds.isEmpty()) {
                                            bundle.putStringArrayList("SKU_SERIALIZED_DOCID_LIST", serializedDocIds);
                                        }
                                        if (!additionalSkus.isEmpty()) {
                                            bundle.putStringArrayList("additionalSkus", additionalSkus);
                                            bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                        }
                                    }
                                    // The else branch above always adds "SKU_OFFER_ID_TOKEN_LIST",
                                    // so there a false client.m ends the click here.
                                    if (bundle.containsKey("SKU_OFFER_ID_TOKEN_LIST") && !client.m) {
                                        j4.u_2 logger = client.f;
                                        j4.h_2 result = j4.t.n;
                                        logger.c(a0.g_2.u(21, 2, result));
                                        client.s(result);
                                        return;
                                    }
                                    if (skuDetails != null) {
                                        throw null;
                                    }
                                    int hasPackageName;
                                    // hasPackageName only feeds the apiVersion choice below.
                                    if (!TextUtils.isEmpty(selectedParams.a.b())) {
                                        bundle.putString("skuPackageName", selectedParams.a.b());
                                        hasPackageName = 1;
                                    } else {
                                        hasPackageName = 0;
                                    }
                                    if (!TextUtils.isEmpty(null)) {
                                        bundle.putString("accountName", null);
                                    }
                                    // A missing intent only triggers the log check;
                                    // "PROXY_PACKAGE" is copied only when non-empty, and an
                                    // unknown package is recorded as "package not found" instead
                                    // of failing the click.
                                    Intent intent = activity.getIntent();
                                    if (intent == null) {
                                        Log.isLoggable("BillingClient", 5);
                                    } else if (!TextUtils.isEmpty(intent.getStringExtra("PROXY_PACKAGE"))) {
                                        String stringExtra = intent.getStringExtra("PROXY_PACKAGE");
                                        bundle.putString("proxyPackage", stringExtra);
                                        try {
                                            bundle.putString("proxyPackageVersion",
                                                    client.e.getPackageManager().getPackageInfo(stringExtra, 0).versionName);
                                        } catch (PackageManager.NameNotFoundException e) {
                                            bundle.putString("proxyPackageVersion", "package not found");
                                        }
                                    }
                                    // The first matching rule wins: client.p with products gives
                                    // 17, else client.n with a package name gives 15, else
                                    // client.l gives 9, else 6; for example, p false, n true and
                                    // hasPackageName 1 give 15.
                                    int apiVersion = client.p && !productParams.isEmpty() ? 17
                                            : client.n && hasPackageName != 0 ? 15 : client.l ? 9 : 6;
                                    // The same 5000 ms is passed to client.v and used again below
                                    // as the wait in future.get.
                                    future = client.v(new f0_2(client, apiVersion, productId, productType, build, bundle),
                                            5000L, null, client.c);
                                } else {
                                    activity = vipActivity;
                                    future = client.v(new j4.g0_2(client, productId, productType), 5000L, null, client.c);
                                }
                                try {
                                    // A nonzero response code is reported with the code and
                                    // message read from the response; only code 0 launches
                                    // ProxyBillingActivity with the response's "BUY_INTENT".
                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                    int responseCode = i9.u_2.a(response, "BillingClient");
                                    String debugMessage = i9.u_2.c(response, "BillingClient");
                                    if (responseCode != 0) {
                                        Log.isLoggable("BillingClient", 5);
                                        j4.h_2 result = new j4.h_2();
                                        result.a = responseCode;
                                        result.b = debugMessage;
                                        client.f.c(a0.g_2.u(3, 2, result));
                                        client.s(result);
                                        return;
                                    }
                                    Intent buyIntent = new Intent(activity, ProxyBillingActivity.class);
                                    buyIntent.putExtra("BUY_INTENT", (PendingIntent) response.getParcelable("BUY_INTENT"));
                                    activity.startActivity(buyIntent);
                                } catch (TimeoutException | CancellationException e) {
                                    Log.isLoggable("BillingClient", 5);
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.k;
                                    logger.c(a0.g_2.u(4, 2, result));
                                    client.s(result);
                                    return;
                                } catch (Exception e) {
                                    Log.isLoggable("BillingClient", 5);
                                    j4.u_2 logger = client.f;
                                    j4.h_2 result = j4.t.j;
                                    logger.c(a0.g_2.u(5, 2, result));
                                    client.s(result);
                                    return;
                                }
                                j4.h_2 okResult = j4.t.i;
                                return;
                            }
                        }
                        // service_failed is read from the application context, so this path does
                        // not depend on the activity's resources.
                        App companion = App.Companion;
                        listener.onError(App.getContext().getResources().getString(R.string.service_failed));
                    }
                    return;

                }
        }
    }
}
