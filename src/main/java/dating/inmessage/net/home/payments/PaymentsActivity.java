/*
 * Sells credit bundles and premium time on one screen and records each purchase on the signed-in
 * Parse user. onCreate reads the payment type, premium type and target user from the launching
 * intent. It then builds a feature carousel ordered to lead with the matching feature, adds
 * provider tabs, starts the PayPal service and opens a Play Billing connection. Play purchases
 * arrive in onPurchasesUpdated, which consumes credit SKUs and acknowledges premium ones, handing
 * the amount to callback objects. PayPal, Rave and request 9477 results arrive in onActivityResult
 * and go straight to grantProduct using selectedSku, while setSkuDetails and showProductList
 * refill the SKU list and end the loading state.
 */
package dating.inmessage.net.home.payments;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.flutterwave.raveandroid.RavePayActivity;
import com.google.android.material.tabs.TabLayout;
import com.parse.ParseUser;
import com.paypal.android.sdk.payments.PayPalService;

import dating.inmessage.net.R;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import app.model.User;

import fg.FeatureItem;

import dating.inmessage.net.app.ui.StatusBarHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.click.ConnectionsAdapter;
import app.click.VisitorsCallback;

import app.callbacks.ClickHandler;
import app.callbacks.SaveDoneListener;

import app.handlers.AppUtils;

import xf.AcknowledgeCallback;
import xf.BillingSetupCallback;
import xf.ConsumeCallback;
import xf.LifetimeAcknowledgeCallback;
import xf.SaveCreditCallback;

/**
 * Serves both as the row owner for the SKU list and as the Play Billing purchase listener
 * registered in onCreate.
 */
public class PaymentsActivity extends AppCompatActivity implements ConnectionsAdapter.ConnectionViewHolder.ConnectionOwner,
        PurchasesUpdatedListener {

    /**
     * Used as the list index that picks the default SKU in setSkuDetails.
     */
    public static final int ZERO = 0;
    public static final int REQUEST_CODE = 0;

    /**
     * The same list object is handed to the SKU adapter in onCreate and is refilled in place by
     * setSkuDetails rather than replaced, with the adapter notified afterwards.
     */
    public List<SkuDetails> skuDetailsList;
    /**
     * Backs the carousel adapter; onCreate clears and refills this same instance instead of
     * assigning a new list.
     */
    public ArrayList<FeatureItem> features;
    public ConnectionsAdapter skuAdapter;
    public VisitorsCallback carouselAdapter;
    public LinearLayout loadingView, emptyView, emptyLayout;
    public TextView titleView, briefView, productTitleView;
    public ImageView imageView;
    public AppCompatButton purchaseButton;
    /**
     * Set to the first list entry by setSkuDetails; grantProduct reads its SKU when a PayPal, Rave
     * or 9477 result returns, so it has to be set before any of those flows comes back.
     */
    public SkuDetails selectedSku;
    public ViewPager carouselPager;
    public RecyclerView productRecyclerView;
    public User currentUser, crushUser;
    /**
     * The provider constants are declared before selectedProvider so that its initializer reads
     * googleProvider's value; Google Play stays the chosen provider until a tab selection changes
     * it.
     */
    public String premiumType, paymentType, googleProvider = "GOOGLE",
            cardProvider = "CARD", paypalProvider = "PAYPAL", paymentWallProvider = "PAYMENTWALL",
            selectedProvider = googleProvider;
    public BillingClient billingClient;
    public Toolbar toolbar;
    public TabLayout tabLayout;

    /**
     * Live PayPal environment that does not remember the user; this object is passed to
     * PayPalService as an intent extra in onCreate.
     */
    public PayPalConfiguration payPalConfig = new PayPalConfiguration()
            .environment("live")
            .clientId("YOUR_PAYPAL_CLIENT_ID")
            .rememberUser(false);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // change status bar color
        StatusBarHelper.setStatusBarColor(PaymentsActivity.this, R.color.white);
        StatusBarHelper.setLightStatusBar(PaymentsActivity.this);

        setContentView(R.layout.activity_payments_product_list);


        // PAYMENT_TYPE must be present because it is compared with equals() further down, which
        // would throw on null. PREMIUM_TYPE and CRUSH_USER may be absent, since they are only
        // compared with a constant on the left or null-checked.
        paymentType = getIntent().getStringExtra("PAYMENT_TYPE");
        premiumType = getIntent().getStringExtra("PREMIUM_TYPE");
        crushUser = getIntent().getParcelableExtra("CRUSH_USER");
        // Cast to the app's User type; grantCredits and grantPremium write to this object, so a
        // signed-in user is expected here.
        currentUser = (User) ParseUser.getCurrentUser();

        // instantiate sku list
        skuDetailsList = new ArrayList<>();

        skuAdapter = new ConnectionsAdapter(this, this, skuDetailsList);

        // instantiate featured list
        features = new ArrayList<>();

        // get view by id
        carouselAdapter = new VisitorsCallback(this, features);
        carouselPager = findViewById(R.id.productList_carouselPager);
        productRecyclerView = findViewById(R.id.productList_productPackageList);
        emptyView = findViewById(R.id.empty_view);
        emptyLayout = findViewById(R.id.empty_layout);
        loadingView = findViewById(R.id.loading);
        imageView = findViewById(R.id.image);
        titleView = findViewById(R.id.title);
        briefView = findViewById(R.id.brief);
        toolbar = findViewById(R.id.toolbar);
        productTitleView = findViewById(R.id.productList_title);
        purchaseButton = findViewById(R.id.payments_purchaseButton);
        tabLayout = findViewById(R.id.productList_paymentProviderList);


        // Start PayPal Service
        Intent intent = new Intent(PaymentsActivity.this, PayPalService.class);
        // The PayPal SDK reads its configuration from this extra key; onDestroy stops the same
        // service.
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfig);
        startService(intent);


        // create bottom tab items
        final TabLayout.Tab googleTab = tabLayout.newTab();
        // set image as google play icon
        googleTab.setIcon(R.drawable.ic_google_play);
        // set google play icon title
        googleTab.setText(R.string.google_play);


        // The card and payment-wall tabs are built, but only the Google Play and PayPal tabs are
        // added below, so only those two can be selected.
        final TabLayout.Tab cardTab = tabLayout.newTab();
        // set image as card icon
        cardTab.setIcon(R.drawable.ic_credit_card);
        // set card title
        cardTab.setText(R.string.credit_card);


        final TabLayout.Tab paypalTab = tabLayout.newTab();
        // set image as paypal icon
        paypalTab.setIcon(R.drawable.ic_paypal_pp);
        // set paypal title
        paypalTab.setText(R.string.paypal);


        final TabLayout.Tab paymentWallTab = tabLayout.newTab();
        // set image as card icon
        paymentWallTab.setIcon(R.drawable.ic_credit_card);
        // set payment wall title
        paymentWallTab.setText(R.string.payment_wall);


        // add google play and paypal tabs
        tabLayout.addTab(googleTab);
        // Google Play is added first, so it becomes tab 0 and the tab selected when the screen
        // opens.
        tabLayout.addTab(paypalTab);

        // The listener is registered after the first tab is already selected, so onTabSelected
        // does not fire for that initial selection; its blue tint is applied here by hand instead.
        tabLayout.getTabAt(0).getIcon().setColorFilter(
                ContextCompat.getColor(PaymentsActivity.this, R.color.light_blue_400),
                PorterDuff.Mode.SRC_ATOP);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are matched by identity against the instances created above; each branch
                // records the provider and tints the chosen icon.
                if (tab == googleTab) {
                    selectedProvider = googleProvider;
                    tab.getIcon().setColorFilter(
                            ContextCompat.getColor(PaymentsActivity.this, R.color.light_blue_400),
                            PorterDuff.Mode.SRC_ATOP);

                } else if (tab == cardTab) {
                    selectedProvider = paypalProvider;
                    tab.getIcon().setColorFilter(
                            ContextCompat.getColor(PaymentsActivity.this, R.color.light_blue_700),
                            PorterDuff.Mode.SRC_ATOP);

                } else if (tab == paypalTab) {
                    selectedProvider = paypalProvider;
                    tab.getIcon().setColorFilter(
                            ContextCompat.getColor(PaymentsActivity.this, R.color.light_blue_700),
                            PorterDuff.Mode.SRC_ATOP);
                } else if (tab == paymentWallTab) {
                    selectedProvider = paymentWallProvider;
                    tab.getIcon().setColorFilter(
                            ContextCompat.getColor(PaymentsActivity.this, R.color.light_blue_700),
                            PorterDuff.Mode.SRC_ATOP);

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Resets the icon of the tab losing selection to grey, so only the chosen tab
                // keeps a blue tint.
                tab.getIcon().setColorFilter(
                        ContextCompat.getColor(PaymentsActivity.this, R.color.grey_2),
                        PorterDuff.Mode.SRC_ATOP);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // ignored
            }
        });


        // show empty layout and loading, hide product package list and purchase button
        productRecyclerView.setVisibility(View.GONE);
        // The screen starts in the loading state and stays there until showProductList is called;
        // the purchase button stays hidden until there is a list to buy from.
        emptyLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        purchaseButton.setVisibility(View.GONE);

        final SpringDotsIndicator carouselIndicator = findViewById(R.id.productList_carouselIndicator);

        setSupportActionBar(toolbar);
        // requireNonNull fails fast if the toolbar did not become the action bar, which the two
        // calls after it rely on.
        Objects.requireNonNull(getSupportActionBar()).setTitle("");
        getSupportActionBar().setElevation(2);
        // enable back button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        // set product price adapter
        productRecyclerView.setAdapter(skuAdapter);

        // set linear layout manager
        LinearLayoutManager packageListLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        packageListLayoutManager.setAutoMeasureEnabled(false);
        productRecyclerView.setItemViewCacheSize(12);
        productRecyclerView.setNestedScrollingEnabled(true);
        productRecyclerView.setBackgroundResource(R.color.white);
        productRecyclerView.setBackgroundColor(Color.WHITE);
        productRecyclerView.setLayoutManager(packageListLayoutManager);

        // The premium flow builds its title from three strings joined by spaces; every other
        // payment type shows the credit refill title.
        if (paymentType.equals("DATOO_PREMIUM")) {
            productTitleView.setText(String.format("%s %s %s",
                    getString(R.string.activate), getString(R.string.app_name),
                    getString(R.string.premium)));
        } else productTitleView.setText(R.string.refill_cre);


        carouselPager.setAdapter(carouselAdapter);

        carouselIndicator.setViewPager(carouselPager);

        carouselPager.addOnPageChangeListener(pageChangeListener);


        purchaseButton.setOnClickListener(new ClickHandler(PaymentsActivity.this, 2));



        // instantiate featured items list
        final ArrayList<FeatureItem> tempItemList = new ArrayList<>();

        // create featured items and put data in them
        if (paymentType.equals("DATOO_PREMIUM")) {

            final String unlimitedMessages = getString(R.string.unlimited_messages);

            // The seven premium features are built once, and only their order changes with
            // premiumType, so the carousel opens on the feature the user came from.
            final FeatureItem viewWhoAddedYouItem = new FeatureItem();
            viewWhoAddedYouItem.type = "PREMIUM";
            viewWhoAddedYouItem.description = getString(R.string.who_added_you);
            viewWhoAddedYouItem.iconRes = R.drawable.ic_badge_feature_favourites;

            final FeatureItem viewWhoLikesYouItem = new FeatureItem();
            viewWhoLikesYouItem.type = "PREMIUM";
            viewWhoLikesYouItem.description = getString(R.string.who_liked_you);
            viewWhoLikesYouItem.iconRes = R.drawable.ic_badge_feature_liked_you;

            final FeatureItem readReceiptItem = new FeatureItem();
            readReceiptItem.type = "PREMIUM";
            readReceiptItem.description = getString(R.string.get_messsage_read);
            readReceiptItem.iconRes = R.drawable.ic_badge_feature_special_delivery;

            final FeatureItem accessGirlsChatItem = new FeatureItem();
            accessGirlsChatItem.type = "PREMIUM";
            accessGirlsChatItem.description = getString(R.string.chat_with_girls);
            accessGirlsChatItem.iconRes = R.drawable.ic_badge_feature_chat_with_newbies;

            final FeatureItem undoNoItem = new FeatureItem();
            undoNoItem.type = "PREMIUM";
            undoNoItem.description = getString(R.string.undo_no);
            undoNoItem.iconRes = R.drawable.ic_badge_feature_undo;

            final FeatureItem popularChatItem = new FeatureItem();
            popularChatItem.type = "PREMIUM";
            popularChatItem.description = getString(R.string.chat_popular);
            popularChatItem.iconRes = R.drawable.ic_badge_feature_chat_with_tired;

            final FeatureItem invisibleModeItem = new FeatureItem();
            invisibleModeItem.type = "PREMIUM";
            invisibleModeItem.description = getString(R.string.go_incognito);
            invisibleModeItem.iconRes = R.drawable.ic_badge_feature_invisible_mode;

            // Putting the constant first keeps a missing PREMIUM_TYPE from throwing; that case
            // falls to the default order in the last branch. The liked and messages types produce
            // the same order.
            if ("DATOO_PREMIUM_LIKED".equals(premiumType)) {
                // add features item to list
                Collections.addAll(tempItemList, viewWhoLikesYouItem, undoNoItem, viewWhoAddedYouItem, readReceiptItem);
                Collections.addAll(tempItemList, accessGirlsChatItem, popularChatItem, invisibleModeItem);
            } else if ("DATOO_PREMIUM_UNDO".equals(premiumType)) {
                Collections.addAll(tempItemList, undoNoItem, viewWhoLikesYouItem, viewWhoAddedYouItem, readReceiptItem);
                Collections.addAll(tempItemList, accessGirlsChatItem, popularChatItem, invisibleModeItem);
            } else if ("DATOO_PREMIUM_INCOGNITO".equals(premiumType)) {
                Collections.addAll(tempItemList, invisibleModeItem, undoNoItem, viewWhoLikesYouItem, viewWhoAddedYouItem);
                Collections.addAll(tempItemList, readReceiptItem, accessGirlsChatItem, popularChatItem);
            } else if ("DATOO_PREMIUM_MESSAGES".equals(premiumType)) {
                // add features item to list
                Collections.addAll(tempItemList, viewWhoLikesYouItem, undoNoItem, viewWhoAddedYouItem, readReceiptItem);
                Collections.addAll(tempItemList, accessGirlsChatItem, popularChatItem, invisibleModeItem);
            } else {
                // add features item to list
                Collections.addAll(tempItemList, viewWhoAddedYouItem, viewWhoLikesYouItem, readReceiptItem, accessGirlsChatItem);
                Collections.addAll(tempItemList, undoNoItem, popularChatItem, invisibleModeItem);
            }
        } else {
            // Credit features carry a price label made of the number followed by the localized
            // credits word, so 200 becomes "200 " plus that string.
            final FeatureItem initializeSales = new FeatureItem();
            initializeSales.type = "NORMAL";
            initializeSales.price = String.format("%s %s", 200, getString(R.string.credits_));
            initializeSales.description = getString(R.string.enyoy_service);
            initializeSales.iconRes = R.drawable.ic_badge_feature_bundle_sale;

            final FeatureItem moveToTopFirstItem = new FeatureItem();
            moveToTopFirstItem.type = "NORMAL";
            moveToTopFirstItem.price = String.format("%s %s", 50, getString(R.string.credits_));
            moveToTopFirstItem.description = getString(R.string.first_nearby);
            moveToTopFirstItem.iconRes = R.drawable.ic_badge_feature_riseup;

            final FeatureItem getVisitsItem = new FeatureItem();
            getVisitsItem.type = "NORMAL";
            getVisitsItem.price = String.format("%s %s", 100, getString(R.string.credits_));
            getVisitsItem.description = getString(R.string.more_visits);
            getVisitsItem.iconRes = R.drawable.ic_badge_feature_spotlight;

            final FeatureItem addShowsItem = new FeatureItem();
            addShowsItem.type = "NORMAL";
            addShowsItem.price = String.format("%s %s", 100, getString(R.string.credits_));
            addShowsItem.description = getString(R.string.more_matches);
            addShowsItem.iconRes = R.drawable.ic_badge_feature_extra_shows;

            final FeatureItem oneHourBoostItem = new FeatureItem();
            oneHourBoostItem.type = "NORMAL";
            oneHourBoostItem.price = String.format("%s %s", 100, getString(R.string.credits_));
            oneHourBoostItem.description = getString(R.string.you_re_online);
            oneHourBoostItem.iconRes = R.drawable.ic_badge_feature_attention_boost;

            // Masculine pronouns are used only when a target user exists and their gender is
            // exactly "male"; a missing user or any other value yields the feminine strings.
            boolean crushGenderIsMale = crushUser != null
                    && !crushUser.getGender().isEmpty()
                    && crushUser.getGender().equals("male");

            // theirGender and theyGender fill the two placeholders of the crush service text, in
            // that order.
            final String theirGender = getString(crushGenderIsMale ?
                            R.string.him : R.string.her),
                    theyGender = getString(crushGenderIsMale ?
                            R.string.hes : R.string.shes);

            // The three items tied to a target user carry it in their user field; it stays null
            // when no CRUSH_USER extra was sent.
            FeatureItem serveTopAdsItem = new FeatureItem();
            serveTopAdsItem.type = "NORMAL";
            serveTopAdsItem.user = crushUser;
            serveTopAdsItem.price = String.format("%s %s", 50, getString(R.string.credits_));
            serveTopAdsItem.description = String.format(getString(R.string.cush_service_text), theirGender, theyGender);
            serveTopAdsItem.iconRes = R.drawable.ic_badge_feature_bundle_sale;

            FeatureItem videoCallUserItem = new FeatureItem();
            videoCallUserItem.type = "NORMAL";
            videoCallUserItem.user = crushUser;
            videoCallUserItem.price = String.format("%s %s", 80, getString(R.string.credits_));
            videoCallUserItem.description = getString(R.string.calls_video_service_text);
            videoCallUserItem.iconRes = R.drawable.ic_badge_video_profile_green;

            FeatureItem voiceCallUserItem = new FeatureItem();
            voiceCallUserItem.type = "NORMAL";
            voiceCallUserItem.user = crushUser;
            voiceCallUserItem.price = String.format("%s %s", 50, getString(R.string.credits_));
            voiceCallUserItem.description = getString(R.string.calls_voice_service_text);
            voiceCallUserItem.iconRes = R.drawable.ic_badge_phone;

            // Each credit payment type puts its own feature first. The popular, ads and two call
            // types give seven items, the other three give six, and a type not listed here leaves
            // the carousel empty.
            if (paymentType.equals("3X_POPULAR")) {
                Collections.addAll(tempItemList, initializeSales, videoCallUserItem, voiceCallUserItem,
                        moveToTopFirstItem);
                Collections.addAll(tempItemList, getVisitsItem, addShowsItem, oneHourBoostItem);
            } else if (paymentType.equals("RISE_UP")) {
                Collections.addAll(tempItemList, moveToTopFirstItem, videoCallUserItem, voiceCallUserItem,
                        getVisitsItem);
                tempItemList.add(addShowsItem);
                tempItemList.add(oneHourBoostItem);
            } else if (paymentType.equals("GET_MORE_VISITS")) {
                Collections.addAll(tempItemList, getVisitsItem, videoCallUserItem, voiceCallUserItem,
                        moveToTopFirstItem);
                tempItemList.add(addShowsItem);
                tempItemList.add(oneHourBoostItem);
            } else if (paymentType.equals("ADD_EXTRA_SHOWS")) {
                Collections.addAll(tempItemList, addShowsItem, videoCallUserItem, voiceCallUserItem,
                        moveToTopFirstItem);
                tempItemList.add(getVisitsItem);
                tempItemList.add(oneHourBoostItem);
            } else if (paymentType.equals("ENCOUNTERS_ADS")) {
                Collections.addAll(tempItemList, serveTopAdsItem, videoCallUserItem, voiceCallUserItem,
                        oneHourBoostItem);
                Collections.addAll(tempItemList, moveToTopFirstItem, getVisitsItem, addShowsItem);
            } else if (paymentType.equals("VOICE_CALLS")) {
                Collections.addAll(tempItemList, voiceCallUserItem, videoCallUserItem, serveTopAdsItem,
                        oneHourBoostItem);
                Collections.addAll(tempItemList, moveToTopFirstItem, getVisitsItem, addShowsItem);
            } else if (paymentType.equals("VIDEO_CALLS")) {
                Collections.addAll(tempItemList, videoCallUserItem, voiceCallUserItem, serveTopAdsItem,
                        oneHourBoostItem);
                Collections.addAll(tempItemList, moveToTopFirstItem, getVisitsItem, addShowsItem);
            }
        }

        // set data into featured list
        features.clear();
        features.addAll(tempItemList);
        carouselAdapter.notifyDataSetChanged();


        // Purchase results from this client reach onPurchasesUpdated through setListener(this);
        // the billing library requires pending purchases to be enabled before build().
        billingClient = BillingClient.newBuilder(this)
                .setListener(this)
                .enablePendingPurchases()
                .build();

        // Connection setup is asynchronous, and its outcome is delivered to this callback, which
        // is given the activity.
        billingClient.startConnection(new BillingSetupCallback(PaymentsActivity.this));
    }


    @Override
    public void onDestroy() {
        // Stops the PayPal service started in onCreate before the activity is torn down.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public boolean onSupportNavigateUp() {

        // Routes the toolbar up arrow through the normal back handling; returning true reports the
        // navigation as handled.
        onBackPressed();
        return true;
    }


    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Response code 0 is the billing library's OK and 1 its user-cancelled code; an OK result
        // with a null purchase list falls through to the generic error message.
        if (result.getResponseCode() == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending purchases are skipped, so only completed ones grant anything. Because of
                // the else-if chain, the first matching SKU decides and each purchase is handled
                // once.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Credit SKUs are consumed so they can be bought again, and the credit amount
                    // is handed on to the consume callback.
                    if (purchase.getSkus().contains("inmessage.500.credits")) {
                        consumeCreditPurchase(500, purchase);
                    } else if (purchase.getSkus().contains("inmessage.1200.credits")) {
                        consumeCreditPurchase(1200, purchase);
                    } else if (purchase.getSkus().contains("inmessage.3300.credits")) {
                        consumeCreditPurchase(3300, purchase);
                    } else if (purchase.getSkus().contains("inmessage.6100.credits")) {
                        consumeCreditPurchase(6100, purchase);
                    } else if (purchase.getSkus().contains("inmessage.pay.lifetime")) {
                        // acknowledge the lifetime purchase
                        final String purchaseToken = purchase.getPurchaseToken();
                        // Lifetime access is acknowledged rather than consumed, so the purchase
                        // stays owned by the user.
                        if (purchaseToken == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchaseToken)
                                .build();
                        LifetimeAcknowledgeCallback listener = new LifetimeAcknowledgeCallback(PaymentsActivity.this,
                                true);
                        billingClient.acknowledgePurchase(acknowledgeParams, listener);
                    } else if (purchase.getSkus().contains("inmessage.1.week")) {
                        // increment activation time for 1 week
                        acknowledgePremiumPurchase(7, purchase);
                    } else if (purchase.getSkus().contains("inmessage.1.month")) {
                        // increment activation time for 1 month
                        acknowledgePremiumPurchase(30, purchase);
                    } else if (purchase.getSkus().contains("inmessage.3.months")) {
                        // increment activation time for 3 months
                        acknowledgePremiumPurchase(90, purchase);
                    } else if (purchase.getSkus().contains("inmessage.6.months")) {
                        // increment activation time for 6 months
                        acknowledgePremiumPurchase(180, purchase);
                    }
                }
            }
        } else if (result.getResponseCode() == 1) {
            // Handle an error caused by a user cancelling the purchase flow.
            AppUtils.showMessage(PaymentsActivity.this, getString(R.string.purchase_canceled),
                    true);
        } else {
            // Handle any other error codes.
            AppUtils.showMessage(PaymentsActivity.this, getString(R.string.error_try_again_later),
                    true);
        }
    }


    /**
     * Consumes one credit purchase; a null token throws before any billing call is made. The
     * callback receives the credit count, for example 1200 for the 1200-credit bundle.
     */
    public void consumeCreditPurchase(int credits, Purchase purchase) {
        // consume the credit purchase
        final String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();

        ConsumeCallback listener = new ConsumeCallback(PaymentsActivity.this,
                credits);
        // Asynchronous: nothing is granted in this method, and the outcome arrives in the consume
        // callback.
        billingClient.consumeAsync(consumeParams, listener);
    }

    /**
     * Play Billing refunds purchases that stay unacknowledged, so this call is needed even though
     * it grants nothing itself; the day count travels to the callback.
     */
    public void acknowledgePremiumPurchase(int activationTime, Purchase purchase) {
        // acknowledge the premium purchase
        final String purchaseToken = purchase.getPurchaseToken();
        if (purchaseToken == null) {
            throw new IllegalArgumentException("Purchase token must be set");
        }

        AcknowledgePurchaseParams acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchaseToken)
                .build();
        AcknowledgeCallback listener = new AcknowledgeCallback(PaymentsActivity.this,
                activationTime);
        billingClient.acknowledgePurchase(acknowledgeParams, listener);
    }


    /**
     * Parse's increment adds to the credit field atomically on the server, so it does not
     * overwrite concurrent changes. saveEventually then queues the save and retries it once the
     * network is available.
     */
    public void grantCredits(int credit) {

        // add the credits to the current user
        currentUser.increment("credit", credit);
        // Save changes on current user
        currentUser.saveEventually(new SaveCreditCallback(PaymentsActivity.this, credit));
    }

    /**
     * Sets the premium field to an expiry counted from now, not from any earlier expiry. 7 and 30
     * add that many days, while 90 and 180 add three or six calendar months, so their length
     * follows the lengths of the months. Any other value adds nothing and stores the current
     * moment.
     */
    public void grantPremium(int activationTime) {
        // how many activation time user need to be premium user
        final Calendar calendar = Calendar.getInstance();
        if (activationTime == 7) {
            // if 7 days then activate one week from now
            calendar.add(Calendar.DAY_OF_WEEK, 7);
        } else if (activationTime == 30) {
            // if month is 1 then activate 30 days from now
            calendar.add(Calendar.DAY_OF_MONTH, 30);
        } else if (activationTime == 90) {
            // if month is 3 then activate 3 months from now
            calendar.add(Calendar.MONTH, 3);
        } else if (activationTime == 180) {
            // if month is 6 then activate 6 months from now
            calendar.add(Calendar.MONTH, 6);
        }

        // Stored as a Date and saved with saveEventually, so the write waits for connectivity
        // instead of failing offline.
        currentUser.put("premium", calendar.getTime());
        currentUser.saveEventually(new SaveDoneListener(
                this,
                        1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results from three external flows are told apart by request code, and each success path
        // grants from selectedSku rather than from anything in the returned intent.
        if (requestCode ==
                4199 && data != null) {
            // Get response from intent
            String message = data.getStringExtra("response");

            // Rave's own result codes decide the outcome: success grants the product, while error
            // and cancel show their messages.
            if (resultCode == RavePayActivity.RESULT_SUCCESS) {

                // activate product after result code is success
                grantProduct(selectedSku.getSku());
            } else if (resultCode == RavePayActivity.RESULT_ERROR) {

                AppUtils.showMessage(PaymentsActivity.this,
                        getString(R.string.error_try_again_later), true);

            } else if (resultCode == RavePayActivity.RESULT_CANCELLED) {

                AppUtils.showMessage(PaymentsActivity.this,
                        getString(R.string.purchase_canceled), true);
            }
        } else if (requestCode ==
                7777) {

            // PayPal success grants only when a payment confirmation is attached; cancel shows the
            // cancelled message, and other codes show nothing.
            if (resultCode == RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (confirm != null) {
                    // activate product after result code is success
                    grantProduct(selectedSku.getSku());
                }

            } else if (resultCode == RESULT_CANCELED) {
                AppUtils.showMessage(PaymentsActivity.this,
                        getString(R.string.purchase_canceled), true);
            }

        } else if (resultCode ==
                2) {
            // Reached for result code 2 from any request other than 4199 and 7777, including 9477,
            // because this test comes before the 9477 branch.
            AppUtils.showMessage(PaymentsActivity.this,
                    getString(R.string.error_try_again_later), true);

        } else if (requestCode ==
                9477) {
            // Request 9477 uses its own codes: 1 grants the product, 2 and 3 show error texts, 5
            // shows the cancellation text, and any other code is ignored.
            switch (resultCode) {
                case 1:
                    // activate product after result code is success
                    grantProduct(selectedSku.getSku());
                    break;
                case 2:
                    AppUtils.showMessage(PaymentsActivity.this,
                            getString(R.string.error_try_again_later), true);
                    break;
                case 3:
                    AppUtils.showMessage(PaymentsActivity.this,
                            getString(R.string.failed_try_again_later), true);
                    break;
                case 5:
                    AppUtils.showMessage(PaymentsActivity.this,
                            getString(R.string.purchase_canceled), true);
                    break;
                default:
                    break;
            }
        } else {
            // Every other result goes to the superclass, so fragments and other launched screens
            // still receive theirs.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Maps the eight credit and premium SKUs to grants; any other SKU string, the lifetime one
     * included, matches no case and grants nothing. It is called from onActivityResult for
     * payments that bypass Play Billing.
     */
    public void grantProduct(String sku) {
        switch (sku) {
            case "inmessage.500.credits":
                grantCredits(500);
                break;
            case "inmessage.1200.credits":
                grantCredits(1200);
                break;
            case "inmessage.3300.credits":
                grantCredits(3300);
                break;
            case "inmessage.6100.credits":
                grantCredits(6100);
                break;
            case "inmessage.1.week":
                grantPremium(7);
                break;
            case "inmessage.1.month":
                grantPremium(30);
                break;
            case "inmessage.3.months":
                grantPremium(90);
                break;
            case "inmessage.6.months":
                grantPremium(180);
                break;
        }

    }

    /**
     * Copies the supplied SKUs into the adapter's list in place and appends purchasedSku at the
     * end if equals() finds no match. It then notifies the adapter and selects entry 0. For
     * example, three SKUs plus an unmatched fourth give four rows with the first supplied SKU
     * selected, while an empty list plus one SKU selects that SKU.
     */
    public final void setSkuDetails(List<SkuDetails> skuDetailsList, SkuDetails purchasedSku) {
        // clear the list data
        this.skuDetailsList.clear();
        // add all sku list details
        this.skuDetailsList.addAll(skuDetailsList);

        // add the given sku as the last item in the list, unless the list already holds it
        if (!this.skuDetailsList.contains(purchasedSku)) {
            this.skuDetailsList.add(purchasedSku);
        }

        skuAdapter.notifyDataSetChanged();
        // select the first sku by default
        selectedSku = this.skuDetailsList.get(ZERO);


    }

    /**
     * Ends the loading state: true shows the list and purchase button and hides the empty layout,
     * while false hides them and shows the empty view. The loading view is hidden in both cases.
     */
    public final void showProductList(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.GONE);
            productRecyclerView.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.VISIBLE);
        } else {
            productRecyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            purchaseButton.setVisibility(View.GONE);
        }
        loadingView.setVisibility(View.GONE);
    }


    /**
     * Registered on the carousel pager in onCreate, after the pager has its adapter and dot
     * indicator.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

}
