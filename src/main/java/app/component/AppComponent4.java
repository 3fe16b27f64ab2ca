/*
 * Builds a graph of instance providers once, in the constructor, and serves typed objects from it
 * through the getter overrides. Each binding takes providers assigned earlier in the constructor,
 * or the app and network components, the provider module and the lifecycle holder. Most bindings
 * are wrapped in CachedProvider, and many are gathered by ProviderSetBuilder into sets that feed
 * further bindings. Getters read the finished providers, and getAppState also reads module and
 * holder fields directly. sessionStore is shared by the cart, subscription and history bindings,
 * while sessionStoreAlt goes only to sessionSource.
 */
package app.component;

import android.content.Context;

import account.AccountBindings;
import binding.InventoryBinding;
import binding.MessageSummaryBinding;
import clock.ClockDefaults;
import clock.ClockHolder;
import provision.ProviderModule;
import provision.ProviderSetBuilder;
import store.SessionStore;

import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * All state lives in public final fields set by the constructor, so the provider graph cannot be
 * rewired after construction.
 */
public final class AppComponent4 extends BaseComponent {

    /**
     * Supplies configProvider, uiProvider, timeProvider, the payment, order, banner and checkout
     * configs and other defaults read by bindings below, plus appTaskQueue for getAppState.
     */
    public final AppComponent appModule;

    /**
     * Supplies applicationContext, dataProvider, billingProvider, the locale and region configs,
     * and the entries and contributions merged into most provider sets below.
     */
    public final NetworkComponent networkModule;
    /**
     * Created per component and shared by cartSource, subscriptionProvider and historyProvider, so
     * those three bindings see the same store instance.
     */
    public final SessionStore sessionStore;
    /**
     * A second store, passed only to sessionSource, so that binding does not share state with the
     * three users of sessionStore.
     */
    public final SessionStore sessionStoreAlt;
    /**
     * Feeds cacheFactory, analyticsFactory and eventFactory, and supplies sessionModel,
     * priceConfig, sessionName and sessionOptions read directly by getAppState.
     */
    public final ProviderModule providerModule;
    /**
     * Passed to many of the unwrapped bindings, and read by getAppState for its info, config and
     * per-user listener set.
     */
    public final LifecycleHolder lifecycleHolder;

    /**
     * Created per component and passed only to the binding behind navProvider.
     */
    public final StateHolder stateHolder;
    /**
     * Created per component and passed only to the RatingBinding behind navHelper.
     */
    public final ClockHolder clockHolder;
    /**
     * Left unwrapped and built first, because it is an input to more than a dozen bindings below.
     */
    public final InstanceProvider cacheFactory;

    /**
     * Whether a field below is wrapped in CachedProvider is decided in the constructor; unwrapped
     * fields hand each get straight to their binding.
     */
    public final InstanceProvider contextSource;
    public final InstanceProvider cartSource;
    public final InstanceProvider priceProvider;
    public final InstanceProvider priceSource;
    public final InstanceProvider couponProvider;
    public final InstanceProvider taxProvider;
    public final InstanceProvider shippingProvider;
    public final InstanceProvider totalProvider;
    public final InstanceProvider discountProvider;
    public final InstanceProvider localeHolder;
    public final InstanceProvider contextProvider;
    public final InstanceProvider sessionSource;
    public final InstanceProvider listenerSet;
    public final InstanceProvider cartSummary;
    public final InstanceProvider accountProvider;
    public final InstanceProvider profileProvider;
    public final InstanceProvider analyticsFactory;
    public final InstanceProvider eventFactory;
    public final InstanceProvider paymentProvider;
    public final InstanceProvider loggerProvider;
    public final InstanceProvider checkoutProvider;
    public final InstanceProvider checkoutSource;
    public final InstanceProvider orderProvider;
    public final InstanceProvider orderSource;
    public final InstanceProvider receiptProvider;
    public final InstanceProvider refundProvider;
    public final InstanceProvider giftProvider;
    public final InstanceProvider giftList;
    public final InstanceProvider giftSource;
    public final InstanceProvider wishProvider;
    public final InstanceProvider addressProvider;
    public final InstanceProvider inventoryProvider;
    public final InstanceProvider shippingList;
    public final InstanceProvider ordersProvider;
    public final InstanceProvider userProvider;
    public final InstanceProvider tokenProvider;
    public final InstanceProvider regionProvider;
    public final InstanceProvider currencyFactory;
    public final InstanceProvider currencyProvider;
    public final InstanceProvider sessionHelper;
    public final InstanceProvider serviceList;
    public final InstanceProvider userSource;
    public final InstanceProvider statusProvider;
    public final InstanceProvider flagProvider;
    public final InstanceProvider limitProvider;
    public final InstanceProvider settingsList;
    public final InstanceProvider settingsProvider;
    public final InstanceProvider bannerProvider;
    public final InstanceProvider bannerSource;
    public final InstanceProvider promoList;
    public final InstanceProvider promoProvider;
    public final InstanceProvider voucherProvider;
    public final InstanceProvider voucherList;
    public final InstanceProvider voucherSource;
    public final InstanceProvider subscriptionProvider;
    public final InstanceProvider subscriptionSource;
    public final InstanceProvider reviewProvider;
    public final InstanceProvider reviewSource;
    public final InstanceProvider ratingProvider;
    public final InstanceProvider notifyList;
    public final InstanceProvider notifyProvider;
    public final InstanceProvider wishSource;
    public final InstanceProvider historyProvider;
    public final InstanceProvider historySource;
    public final InstanceProvider messageSource;
    public final InstanceProvider messageProvider;
    public final InstanceProvider messageList;
    public final InstanceProvider messageSummary;
    public final InstanceProvider supportList;
    public final InstanceProvider supportProvider;
    public final InstanceProvider couponSource;
    public final InstanceProvider couponList;
    public final InstanceProvider couponSetAlt;
    public final InstanceProvider couponSummaryAlt;
    public final InstanceProvider searchProvider;
    public final InstanceProvider searchSource;
    public final InstanceProvider filterProvider;
    public final InstanceProvider localeSource;
    public final InstanceProvider localeProvider;
    public final InstanceProvider settingsSet;
    public final InstanceProvider settingsHolder;
    public final InstanceProvider themeSource;
    public final InstanceProvider themeList;
    public final InstanceProvider themeProvider;
    public final InstanceProvider widgetProvider;
    public final InstanceProvider widgetSource;
    public final InstanceProvider widgetHelper;
    public final InstanceProvider widgetList;
    public final InstanceProvider widgetFactory;
    public final InstanceProvider layoutProvider;
    public final InstanceProvider layoutSource;
    public final InstanceProvider layoutList;
    public final InstanceProvider layoutHelper;
    public final InstanceProvider navHelper;
    public final InstanceProvider navProvider;
    public final InstanceProvider navSource;
    public final InstanceProvider navList;
    public final InstanceProvider navigator;
    /**
     * Assigned last, because its binding takes seventeen inputs drawn from providers built
     * throughout the constructor; getWallet reads it.
     */
    public final InstanceProvider statusStateProvider;

    /**
     * Statements run in dependency order: each binding reads only fields assigned above it, and
     * Java rejects reading a blank final by simple name before it is assigned, so moving a line
     * above its inputs will not compile.
     */
    public AppComponent4(AppComponent appModule, NetworkComponent networkModule, ProviderModule providerModule, LifecycleHolder lifecycleHolder) {
        this.appModule = appModule;
        this.networkModule = networkModule;
        // Both stores and both holders are fresh per component, unlike the four modules passed in.
        sessionStore = new SessionStore();
        sessionStoreAlt = new SessionStore();
        this.providerModule = providerModule;
        this.lifecycleHolder = lifecycleHolder;
        stateHolder = new StateHolder();
        clockHolder = new ClockHolder();

        // Built before any binding that takes it, which is most of those below.
        cacheFactory = (InstanceProvider) new CacheBinding(providerModule);

        // Each scoped binding is wrapped once so that its instance is created only on first use.
        var contextBase = (InstanceProvider) new StatusBinding(networkModule.applicationContext, cacheFactory, appModule.contextDefaults, 1);
        // The instanceof test skips wrapping a provider that is already a CachedProvider; each
        // cached field below repeats this test.
        contextSource = !(contextBase instanceof CachedProvider) ? new CachedProvider(contextBase) : contextBase;

        // Reads sessionStore and contextSource; subscriptionProvider later takes the same two
        // inputs.
        var cartSourceBase = (InstanceProvider) new CartSourceBinding(sessionStore, contextSource, 2);
        cartSource = !(cartSourceBase instanceof CachedProvider) ? new CachedProvider(cartSourceBase) : cartSourceBase;

        var priceSrc = (InstanceProvider) new PriceBinding(appModule.priceDefaults, 1);
        priceProvider = !(priceSrc instanceof CachedProvider) ? new CachedProvider(priceSrc) : priceSrc;

        // The local named couponSrc builds priceSource; couponProvider is built next and takes
        // priceSource as an input.
        var couponSrc = (InstanceProvider) new PriceSourceBinding(cacheFactory, 1);
        priceSource = !(couponSrc instanceof CachedProvider) ? new CachedProvider(couponSrc) : couponSrc;

        var couponBase = (InstanceProvider) new CouponBinding(cacheFactory, appModule.timeProvider, priceSource, CouponPolicies.standard, 0);
        couponProvider = !(couponBase instanceof CachedProvider) ? new CachedProvider(couponBase) : couponBase;

        // taxProvider and shippingProvider both need couponProvider, and totalProvider needs
        // price, tax and shipping, so these four assignments must stay in this order.
        var taxBase = (InstanceProvider) new TaxBinding(networkModule.dataProvider, couponProvider, 0);
        taxProvider = !(taxBase instanceof CachedProvider) ? new CachedProvider(taxBase) : taxBase;

        var shippingBase = (InstanceProvider) new ShippingBinding(couponProvider, priceProvider, ShippingPolicies.standard, 0);
        shippingProvider = !(shippingBase instanceof CachedProvider) ? new CachedProvider(shippingBase) : shippingBase;

        var totalBase = (InstanceProvider) new TotalBinding(priceProvider, taxProvider, appModule.configProvider, shippingProvider, appModule.totalDefaults, 0);
        totalProvider = !(totalBase instanceof CachedProvider) ? new CachedProvider(totalBase) : totalBase;

        // This total, main thread and priceSource input shape recurs for inventoryProvider,
        // messageSource and layoutSource.
        var discountBase = (InstanceProvider) new DiscountBinding(totalProvider, ThreadBindings.mainThread, priceSource, 0);
        discountProvider = !(discountBase instanceof CachedProvider) ? new CachedProvider(discountBase) : discountBase;

        // localeHolder, contextProvider and sessionSource are left unwrapped and form a chain:
        // contextProvider reads localeHolder, and sessionSource reads contextProvider.
        localeHolder = (InstanceProvider) new LocaleHolderBinding(lifecycleHolder);

        contextProvider = (InstanceProvider) new ContextBinding(localeHolder);

        sessionSource = (InstanceProvider) new SessionSourceBinding(sessionStoreAlt, contextProvider, 4);

        // The first count equals the single providers added later and the second the collection
        // providers: here cartSource and sessionSource make 2, and two network contributions plus
        // discountProvider make 3. Every builder below keeps this match, so changing an entry
        // means updating its count.
        final int factories = 2;
        final int members = 3;
        ProviderSetBuilder listBuilder1 = new ProviderSetBuilder(factories, members);

        // Network contributions go through addCollectionProvider, while local providers are pushed
        // into the raw providers and collectionProviders lists through casts; both routes count
        // toward the totals given to the constructor.
        listBuilder1.addCollectionProvider(networkModule.listenerContributions);
        listBuilder1.addCollectionProvider(networkModule.listenerExtras);
        ((List) listBuilder1.providers).add(cartSource);
        ((List) listBuilder1.collectionProviders).add(discountProvider);
        ((List) listBuilder1.providers).add(sessionSource);

        // Only cartSummary reads the built listenerSet.
        listenerSet = listBuilder1.build();

        var cartSummaryBase = (InstanceProvider) new CartSummaryBinding(listenerSet, 1);
        cartSummary = !(cartSummaryBase instanceof CachedProvider) ? new CachedProvider(cartSummaryBase) : cartSummaryBase;

        // Starts from a static binding rather than a new one; it feeds the refund, gift, flag,
        // voucher, search, profile and historySource bindings, and getAppState reads it as a
        // TokenInfo.
        var accountBase = (InstanceProvider) AccountBindings.accountInfo;
        accountProvider = !(accountBase instanceof CachedProvider) ? new CachedProvider(accountBase) : accountBase;

        var profileBase = (InstanceProvider) new ProfileBinding(accountProvider, appModule.configProvider, 1);
        profileProvider = !(profileBase instanceof CachedProvider) ? new CachedProvider(profileBase) : profileBase;

        // Both are left unwrapped; analyticsFactory feeds the checkout and order bindings, and
        // eventFactory feeds paymentProvider.
        analyticsFactory = (InstanceProvider) new AnalyticsBinding(providerModule);
        eventFactory = (InstanceProvider) new EventBinding(providerModule);

        var paymentBase = (InstanceProvider) new PaymentBinding(appModule.paymentConfig, appModule.bannerConfig, cacheFactory, eventFactory, networkModule.localeConfig, 1);
        paymentProvider = !(paymentBase instanceof CachedProvider) ? new CachedProvider(paymentBase) : paymentBase;

        // Left unwrapped; needed only by checkoutProvider below.
        loggerProvider = (InstanceProvider) new LoggerBinding(lifecycleHolder, 2);

        // Takes fourteen inputs, including paymentProvider and loggerProvider, so both are built
        // first; checkoutSource, addressProvider, limitProvider, subscriptionSource and
        // searchSource are all built from it.
        var checkoutBase = (InstanceProvider) new CheckoutBinding(networkModule.dataProvider, ThreadBindings.mainThread, appModule.configProvider, appModule.uiProvider, analyticsFactory, cacheFactory, networkModule.checkoutSettings, paymentProvider, loggerProvider, localeHolder, appModule.checkoutConfig, networkModule.checkoutOptions, appModule.checkoutExtras, networkModule.localeConfig);
        checkoutProvider = !(checkoutBase instanceof CachedProvider) ? new CachedProvider(checkoutBase) : checkoutBase;

        var checkoutSrc = (InstanceProvider) new CheckoutSourceBinding(checkoutProvider, ThreadBindings.mainThread, 0);
        // Cast only, with no CachedProvider wrap, so it joins the service set as a plain provider.
        checkoutSource = (InstanceProvider) checkoutSrc;

        var orderBase = (InstanceProvider) new OrderBinding(networkModule.dataProvider, appModule.orderConfig, appModule.orderExtras, analyticsFactory, cacheFactory, appModule.paymentConfig);
        orderProvider = !(orderBase instanceof CachedProvider) ? new CachedProvider(orderBase) : orderBase;

        var orderSrcBase = (InstanceProvider) new OrderSourceBinding(networkModule.dataProvider, appModule.orderConfig, analyticsFactory, cacheFactory, appModule.paymentConfig, appModule.orderDefaults, networkModule.orderOptions, 0);
        orderSource = !(orderSrcBase instanceof CachedProvider) ? new CachedProvider(orderSrcBase) : orderSrcBase;

        // DiscountBinding is reused here with orderProvider and orderSource; statusProvider,
        // couponSource and themeSource repeat this order, main thread and orderSource shape.
        var receiptBase = (InstanceProvider) new DiscountBinding(orderProvider, ThreadBindings.mainThread, orderSource, 1);
        receiptProvider = !(receiptBase instanceof CachedProvider) ? new CachedProvider(receiptBase) : receiptBase;

        var refundBase = (InstanceProvider) new TaxBinding(accountProvider, appModule.configProvider, 2);
        refundProvider = !(refundBase instanceof CachedProvider) ? new CachedProvider(refundBase) : refundBase;

        var giftBaseProvider = (InstanceProvider) new GiftBinding(accountProvider, appModule.configProvider, 1);
        giftProvider = !(giftBaseProvider instanceof CachedProvider) ? new CachedProvider(giftBaseProvider) : giftBaseProvider;

        // One single entry, giftProvider, and one collection, giftContributions; giftSource reads
        // the built set, and wishProvider then reads giftSource.
        ProviderSetBuilder giftListBuilder = new ProviderSetBuilder(1, 1);
        giftListBuilder.addCollectionProvider(networkModule.giftContributions);
        ((List) giftListBuilder.providers).add(giftProvider);
        giftList = giftListBuilder.build();

        var giftBase = (InstanceProvider) new GiftSourceBinding(giftList, cacheFactory, 1);
        giftSource = !(giftBase instanceof CachedProvider) ? new CachedProvider(giftBase) : giftBase;

        wishProvider = (InstanceProvider) new ProfileBinding(giftSource, ThreadBindings.mainThread, 0);

        addressProvider = (InstanceProvider) new AddressBinding(checkoutProvider, ThreadBindings.mainThread, 1);

        var inventoryBase = (InstanceProvider) new InventoryBinding(totalProvider, ThreadBindings.mainThread, priceSource, 2);
        inventoryProvider = !(inventoryBase instanceof CachedProvider) ? new CachedProvider(inventoryBase) : inventoryBase;

        // Six singles come from two network entries plus receipt, refund, wish and address; three
        // collections come from two network contributions plus inventoryProvider. ordersProvider
        // reads the set, and userProvider reads ordersProvider.
        ProviderSetBuilder shippingListBuilder = new ProviderSetBuilder(6, 3);
        shippingListBuilder.addProvider(networkModule.shippingEntry);
        shippingListBuilder.addProvider(networkModule.shippingExtraEntry);
        shippingListBuilder.addCollectionProvider(networkModule.shippingContributions);
        shippingListBuilder.addCollectionProvider(networkModule.shippingExtras);
        ((List) shippingListBuilder.providers).add(receiptProvider);
        ((List) shippingListBuilder.providers).add(refundProvider);
        ((List) shippingListBuilder.providers).add(wishProvider);
        ((List) shippingListBuilder.providers).add(addressProvider);
        ((List) shippingListBuilder.collectionProviders).add(inventoryProvider);
        shippingList = shippingListBuilder.build();

        var ordersBase = (InstanceProvider) new OrdersBinding(shippingList, 1);
        ordersProvider = !(ordersBase instanceof CachedProvider) ? new CachedProvider(ordersBase) : ordersBase;

        // Feeds tokenProvider, couponList and filterProvider, and getAppState passes its current
        // value to lifecycleHolder to get the user listeners.
        var userBase = (InstanceProvider) new UserBinding(ordersProvider, cacheFactory, appModule.uiProvider, ThreadBindings.mainThread);
        userProvider = !(userBase instanceof CachedProvider) ? new CachedProvider(userBase) : userBase;

        // Unwrapped, and added to the service set through the raw collectionProviders list rather
        // than as a single entry.
        tokenProvider = (InstanceProvider) new GiftBinding(lifecycleHolder, userProvider);

        regionProvider = (InstanceProvider) new RegionBinding(lifecycleHolder, networkModule.dataProvider, networkModule.regionConfig);
        currencyFactory = (InstanceProvider) new CurrencyFactoryBinding(lifecycleHolder);

        // Needs regionProvider and currencyFactory above; sessionHelper wraps it, and getAppState
        // builds the currency listener from its value.
        var currencyBase = (InstanceProvider) new CurrencyBinding(regionProvider, networkModule.dataProvider, appModule.currencyConfig, currencyFactory, ClockDefaults.systemTimeSource);
        currencyProvider = !(currencyBase instanceof CachedProvider) ? new CachedProvider(currencyBase) : currencyBase;

        sessionHelper = (InstanceProvider) new SessionHelperBinding(lifecycleHolder, currencyProvider, ThreadBindings.mainThread, 0);

        // Singles are four addProvider calls plus sessionHelper, making 5; collections are two
        // network contributions plus tokenProvider, making 3.
        ProviderSetBuilder userListBuilder = new ProviderSetBuilder(5, 3);
        userListBuilder.addProvider(networkModule.serviceEntry);
        userListBuilder.addCollectionProvider(networkModule.serviceContributions);
        userListBuilder.addCollectionProvider(networkModule.serviceExtras);
        userListBuilder.addProvider(networkModule.serviceExtraEntry);
        userListBuilder.addProvider(profileProvider);
        userListBuilder.addProvider(checkoutSource);
        ((List) userListBuilder.collectionProviders).add(tokenProvider);
        ((List) userListBuilder.providers).add(sessionHelper);
        serviceList = userListBuilder.build();

        // userSource is read by wishSource, the status-state binding and both checkout getters.
        var userSrcBase = (InstanceProvider) new UserSourceBinding(serviceList, 3);
        userSource = !(userSrcBase instanceof CachedProvider) ? new CachedProvider(userSrcBase) : userSrcBase;

        var statusBase = (InstanceProvider) new StatusBinding(orderProvider, ThreadBindings.mainThread, orderSource, 0);
        statusProvider = !(statusBase instanceof CachedProvider) ? new CachedProvider(statusBase) : statusBase;

        var flagBase = (InstanceProvider) new GiftSourceBinding(accountProvider, appModule.configProvider, 0);
        flagProvider = !(flagBase instanceof CachedProvider) ? new CachedProvider(flagBase) : flagBase;

        limitProvider = (InstanceProvider) new LimitBinding(checkoutProvider, ThreadBindings.mainThread, 0);

        // Singles are two network entries plus status, flag and limit, making 5; the two
        // collections are both network contributions.
        ProviderSetBuilder settingsListBuilder = new ProviderSetBuilder(5, 2);
        settingsListBuilder.addProvider(networkModule.settingsEntry);
        settingsListBuilder.addProvider(networkModule.settingsExtraEntry);
        settingsListBuilder.addCollectionProvider(networkModule.settingsContributions);
        settingsListBuilder.addCollectionProvider(networkModule.settingsExtras);
        ((List) settingsListBuilder.providers).add(statusProvider);
        ((List) settingsListBuilder.providers).add(flagProvider);
        ((List) settingsListBuilder.providers).add(limitProvider);
        settingsList = settingsListBuilder.build();

        // getCart and both checkout getters read this provider, and the status-state binding takes
        // it as its first input.
        var settingsBase = (InstanceProvider) new SettingsBinding(settingsList, 0);
        settingsProvider = !(settingsBase instanceof CachedProvider) ? new CachedProvider(settingsBase) : settingsBase;

        // bannerProvider is cached while bannerSource, built on it, is not; bannerSource is the
        // single entry of the promo set.
        var bannerBase = (InstanceProvider) new GiftBinding(cacheFactory, appModule.bannerConfig, 2);
        bannerProvider = !(bannerBase instanceof CachedProvider) ? new CachedProvider(bannerBase) : bannerBase;
        bannerSource = (InstanceProvider) new BannerSourceBinding(bannerProvider, ThreadBindings.mainThread, 1);

        ProviderSetBuilder promoListBuilder = new ProviderSetBuilder(1, 1);
        promoListBuilder.addCollectionProvider(networkModule.promoContributions);
        ((List) promoListBuilder.providers).add(bannerSource);
        promoList = promoListBuilder.build();

        // getTaxes reads this provider, so the promo set, not taxProvider, backs that getter.
        var promoBase = (InstanceProvider) new PromoBinding(promoList, 2);
        promoProvider = !(promoBase instanceof CachedProvider) ? new CachedProvider(promoBase) : promoBase;

        var voucherProviderBase = (InstanceProvider) new VoucherBinding(accountProvider, appModule.configProvider, 1);
        voucherProvider = !(voucherProviderBase instanceof CachedProvider) ? new CachedProvider(voucherProviderBase) : voucherProviderBase;

        // Same one-single, one-collection layout as the gift and promo sets; voucherSource reads
        // it and later feeds the status-state binding and both checkout getters.
        ProviderSetBuilder voucherListBuilder = new ProviderSetBuilder(1, 1);
        voucherListBuilder.addCollectionProvider(networkModule.voucherContributions);
        ((List) voucherListBuilder.providers).add(voucherProvider);
        voucherList = voucherListBuilder.build();

        var voucherSrcBase = (InstanceProvider) new UserSourceBinding(voucherList, 5);
        voucherSource = !(voucherSrcBase instanceof CachedProvider) ? new CachedProvider(voucherSrcBase) : voucherSrcBase;

        // Uses sessionStore and contextSource, the same inputs as cartSource, so it shares that
        // store rather than sessionStoreAlt.
        var subscriptionProviderBase = (InstanceProvider) new SessionSourceBinding(sessionStore, contextSource, 2);
        subscriptionProvider = !(subscriptionProviderBase instanceof CachedProvider) ? new CachedProvider(subscriptionProviderBase) : subscriptionProviderBase;

        subscriptionSource = (InstanceProvider) new SubscriptionSourceBinding(checkoutProvider, ThreadBindings.mainThread, 1);

        var reviewProviderBase = (InstanceProvider) new ReviewBinding(networkModule.dataProvider, localeHolder, cacheFactory, appModule.timeProvider, ClockDefaults.systemTimeSource);
        reviewProvider = !(reviewProviderBase instanceof CachedProvider) ? new CachedProvider(reviewProviderBase) : reviewProviderBase;

        reviewSource = (InstanceProvider) new ReviewSourceBinding(lifecycleHolder, reviewProvider, 1);

        // Left unwrapped; the same RatingBinding class builds navHelper with clockHolder and
        // navConfig instead.
        var ratingProviderBase = (InstanceProvider) new RatingBinding(lifecycleHolder, networkModule.applicationContext, appModule.timeProvider, cacheFactory, networkModule.regionConfig, 1);
        ratingProvider = (InstanceProvider) ratingProviderBase;

        // Eight singles are four network entries plus subscription, subscriptionSource, review and
        // rating; the three collections are network contributions.
        ProviderSetBuilder notifyListBuilder = new ProviderSetBuilder(8, 3);
        notifyListBuilder.addProvider(networkModule.notifyEntry);
        notifyListBuilder.addProvider(networkModule.notifySecondEntry);
        notifyListBuilder.addProvider(networkModule.notifyThirdEntry);
        notifyListBuilder.addCollectionProvider(networkModule.notifyContributions);
        notifyListBuilder.addCollectionProvider(networkModule.notifySecondContributions);
        notifyListBuilder.addCollectionProvider(networkModule.notifyThirdContributions);
        notifyListBuilder.addProvider(networkModule.notifyFourthEntry);
        ((List) notifyListBuilder.providers).add(subscriptionProvider);
        ((List) notifyListBuilder.providers).add(subscriptionSource);
        ((List) notifyListBuilder.providers).add(reviewSource);
        ((List) notifyListBuilder.providers).add(ratingProvider);
        notifyList = notifyListBuilder.build();

        // Reuses PromoBinding over the notify set; both checkout getters and getAppState read it.
        var notifyBase = (InstanceProvider) new PromoBinding(notifyList, 1);
        notifyProvider = !(notifyBase instanceof CachedProvider) ? new CachedProvider(notifyBase) : notifyBase;

        var wishSourceBase = (InstanceProvider) new OrdersBinding(userSource, 0);
        wishSource = !(wishSourceBase instanceof CachedProvider) ? new CachedProvider(wishSourceBase) : wishSourceBase;

        // Unwrapped; reads the shared sessionStore and wishSource, which is why wishSource is
        // built just before it.
        var historyProviderBase = (InstanceProvider) new HistoryBinding(sessionStore, wishSource, 1);
        historyProvider = (InstanceProvider) historyProviderBase;

        var historySourceBase = (InstanceProvider) new LimitBinding(accountProvider, appModule.configProvider, 1);
        historySource = !(historySourceBase instanceof CachedProvider) ? new CachedProvider(historySourceBase) : historySourceBase;
        var messageSourceBase = (InstanceProvider) new MessageSourceBinding(totalProvider, ThreadBindings.mainThread, priceSource, 0);
        messageSource = !(messageSourceBase instanceof CachedProvider) ? new CachedProvider(messageSourceBase) : messageSourceBase;

        messageProvider = (InstanceProvider) new MessageBinding(lifecycleHolder, reviewProvider, 2);

        // Singles are historyProvider, historySource and messageProvider, making 3; collections
        // are the network contributions plus messageSource, making 2.
        ProviderSetBuilder messageListBuilder = new ProviderSetBuilder(3, 2);
        messageListBuilder.addCollectionProvider(networkModule.messageContributions);
        ((List) messageListBuilder.providers).add(historyProvider);
        ((List) messageListBuilder.providers).add(historySource);
        ((List) messageListBuilder.collectionProviders).add(messageSource);
        ((List) messageListBuilder.providers).add(messageProvider);
        messageList = messageListBuilder.build();

        // Read by getPayment and both checkout getters as PaymentInfo, and used as an input by
        // layoutProvider and the status-state binding.
        var messageSummaryProvider = (InstanceProvider) new MessageSummaryBinding(messageList, 2);
        messageSummary = !(messageSummaryProvider instanceof CachedProvider) ? new CachedProvider(messageSummaryProvider) : messageSummaryProvider;

        // Zero singles and one collection, so the set holds only network contributions.
        ProviderSetBuilder supportListBuilder = new ProviderSetBuilder(0, 1);
        supportListBuilder.addCollectionProvider(networkModule.supportContributions);
        supportList = supportListBuilder.build();

        var supportProviderBase = (InstanceProvider) new SupportBinding(supportList);
        supportProvider = !(supportProviderBase instanceof CachedProvider) ? new CachedProvider(supportProviderBase) : supportProviderBase;

        var couponSourceBase = (InstanceProvider) new CouponSourceBinding(orderProvider, ThreadBindings.mainThread, orderSource, 1);
        couponSource = !(couponSourceBase instanceof CachedProvider) ? new CachedProvider(couponSourceBase) : couponSourceBase;
        couponList = (InstanceProvider) new CouponListBinding(lifecycleHolder, userProvider, 1);

        // couponList is added as a collection provider and couponSource as the single entry; the
        // built set is stored in couponSetAlt.
        ProviderSetBuilder couponListBuilder = new ProviderSetBuilder(1, 1);
        ((List) couponListBuilder.providers).add(couponSource);
        ((List) couponListBuilder.collectionProviders).add(couponList);
        couponSetAlt = couponListBuilder.build();

        // Both checkout getters read this as their CouponInfo argument.
        var couponSummaryAltProvider = (InstanceProvider) new CartSummaryBinding(couponSetAlt, 2);
        couponSummaryAlt = !(couponSummaryAltProvider instanceof CachedProvider) ? new CachedProvider(couponSummaryAltProvider) : couponSummaryAltProvider;

        var searchProviderBase = (InstanceProvider) new SearchBinding(accountProvider, appModule.configProvider, 0);
        searchProvider = !(searchProviderBase instanceof CachedProvider) ? new CachedProvider(searchProviderBase) : searchProviderBase;

        // searchSource and filterProvider are unwrapped; filterProvider enters the settings set as
        // a collection provider.
        searchSource = (InstanceProvider) new GiftBinding(checkoutProvider, ThreadBindings.mainThread, 0);
        filterProvider = (InstanceProvider) new SessionSourceBinding(lifecycleHolder, userProvider, 3);

        // Cached because three readers share it: localeProvider, widgetHelper and getAppState's
        // locale listener.
        var localeSourceBase = (InstanceProvider) new VoucherBinding(networkModule.dataProvider, networkModule.localeConfig, 7);
        localeSource = !(localeSourceBase instanceof CachedProvider) ? new CachedProvider(localeSourceBase) : localeSourceBase;

        localeProvider = (InstanceProvider) new LocaleBinding(lifecycleHolder, localeSource, 1);

        // Singles are search, searchSource and locale; collections are the network contributions
        // plus filterProvider.
        ProviderSetBuilder settingsSetBuilder = new ProviderSetBuilder(3, 2);
        settingsSetBuilder.addCollectionProvider(networkModule.settingsSetContributions);
        ((List) settingsSetBuilder.providers).add(searchProvider);
        ((List) settingsSetBuilder.providers).add(searchSource);
        ((List) settingsSetBuilder.collectionProviders).add(filterProvider);
        ((List) settingsSetBuilder.providers).add(localeProvider);
        settingsSet = settingsSetBuilder.build();

        // Left unwrapped and read only by themeProvider.
        settingsHolder = (InstanceProvider) new SettingsHolderBinding(settingsSet);

        var themeSourceBase = (InstanceProvider) new ThemeSourceBinding(orderProvider, ThreadBindings.mainThread, orderSource, 0);
        themeSource = !(themeSourceBase instanceof CachedProvider) ? new CachedProvider(themeSourceBase) : themeSourceBase;

        // One single and no collections, so the set holds only themeSource.
        ProviderSetBuilder themeListBuilder = new ProviderSetBuilder(1, 0);
        ((List) themeListBuilder.providers).add(themeSource);
        themeList = themeListBuilder.build();

        // Combines settingsHolder with themeList; both checkout getters and getAppState read its
        // ThemeState.
        var themeProviderBase = (InstanceProvider) new ThemeBinding(settingsHolder, themeList, ThreadBindings.mainThread, appModule.uiProvider, 0);
        themeProvider = !(themeProviderBase instanceof CachedProvider) ? new CachedProvider(themeProviderBase) : themeProviderBase;

        // Builds on cartSummary, so widget output depends on listenerSet through that chain.
        var widgetProviderBase = (InstanceProvider) new UserSourceBinding(cartSummary, 6);
        widgetProvider = !(widgetProviderBase instanceof CachedProvider) ? new CachedProvider(widgetProviderBase) : widgetProviderBase;

        widgetSource = (InstanceProvider) new PriceBinding(widgetProvider, 4);
        widgetHelper = (InstanceProvider) new WidgetHelperBinding(lifecycleHolder, localeSource, 3);

        // widgetSource is the collection entry and widgetHelper the single entry, matching counts
        // of 1 and 1.
        ProviderSetBuilder widgetListBuilder = new ProviderSetBuilder(1, 1);
        ((List) widgetListBuilder.collectionProviders).add(widgetSource);
        ((List) widgetListBuilder.providers).add(widgetHelper);
        widgetList = widgetListBuilder.build();

        var widgetFactoryBase = (InstanceProvider) new WidgetFactoryBinding(widgetList, 3);
        widgetFactory = !(widgetFactoryBase instanceof CachedProvider) ? new CachedProvider(widgetFactoryBase) : widgetFactoryBase;

        // getSession reads this provider, which joins messageSummary and widgetFactory.
        var layoutProviderBase = (InstanceProvider) new GiftSourceBinding(messageSummary, widgetFactory, 2);
        layoutProvider = !(layoutProviderBase instanceof CachedProvider) ? new CachedProvider(layoutProviderBase) : layoutProviderBase;

        var layoutSourceBase = (InstanceProvider) new LayoutSourceBinding(totalProvider, ThreadBindings.mainThread, priceSource, 0);
        layoutSource = !(layoutSourceBase instanceof CachedProvider) ? new CachedProvider(layoutSourceBase) : layoutSourceBase;

        // Zero singles; the two collections are the network contributions and layoutSource.
        ProviderSetBuilder layoutListBuilder = new ProviderSetBuilder(0, 2);
        layoutListBuilder.addCollectionProvider(networkModule.layoutContributions);
        ((List) layoutListBuilder.collectionProviders).add(layoutSource);
        layoutList = layoutListBuilder.build();

        var layoutHelperBase = (InstanceProvider) new LayoutHelperBinding(networkModule.applicationContext, layoutList, cacheFactory, 1);
        layoutHelper = !(layoutHelperBase instanceof CachedProvider) ? new CachedProvider(layoutHelperBase) : layoutHelperBase;
        // navHelper must precede navProvider, which takes it along with stateHolder and the
        // application context.
        var navHelperBase = (InstanceProvider) new RatingBinding(clockHolder, networkModule.applicationContext, appModule.timeProvider, cacheFactory, appModule.navConfig, 0);
        navHelper = !(navHelperBase instanceof CachedProvider) ? new CachedProvider(navHelperBase) : navHelperBase;
        var navProviderBase = (InstanceProvider) new NavBinding(stateHolder, networkModule.applicationContext, navHelper, 0);
        navProvider = !(navProviderBase instanceof CachedProvider) ? new CachedProvider(navProviderBase) : navProviderBase;

        // Unwrapped single entry of the nav set; navigator reads the built set.
        navSource = (InstanceProvider) new NavSourceBinding(lifecycleHolder, appModule.configProvider, 2);

        ProviderSetBuilder navListBuilder = new ProviderSetBuilder(1, 1);
        navListBuilder.addCollectionProvider(networkModule.navContributions);
        ((List) navListBuilder.providers).add(navSource);
        navList = navListBuilder.build();

        var navigatorBase = (InstanceProvider) new WidgetFactoryBinding(navList, 2);
        navigator = !(navigatorBase instanceof CachedProvider) ? new CachedProvider(navigatorBase) : navigatorBase;

        var statusStateBase = (InstanceProvider) new StatusStateBinding(
                settingsProvider,
                userSource,
                networkModule.statusConfig,
                messageSummary,
                networkModule.billingProvider,
                appModule.configProvider,
                layoutHelper,
                totalProvider,
                navProvider,
                navHelper,
                appModule.checkoutConfig,
                navigator,
                appModule.paymentConfig,
                appModule.bannerConfig,
                appModule.orderExtras,
                appModule.orderDefaults,
                voucherSource
        );

        // The status-state binding is wrapped last; getWallet is its only reader in this class.
        statusStateProvider = !(statusStateBase instanceof CachedProvider) ? new CachedProvider(statusStateBase) : statusStateBase;
    }

    @Override
    public final SessionInfo getSession() {
        // The cast throws ClassCastException if the binding yields something other than
        // SessionInfo; each single-provider getter below follows this pattern.
        return (SessionInfo) layoutProvider.get();
    }

    @Override
    public final WalletInfo getWallet() {
        // Reading this can trigger the largest dependency chain, since its binding spans most of
        // the graph.
        return (WalletInfo) statusStateProvider.get();
    }

    @Override
    public final CartInfo getCart() {
        // Reads the same provider as the CartInfo argument of both checkout getters.
        return (CartInfo) settingsProvider.get();
    }

    @Override
    public final OrdersInfo getOrders() {
        // Reads the provider built over the shipping set.
        return (OrdersInfo) ordersProvider.get();
    }

    @Override
    public final PriceInfo getPrices() {
        // Returns the cartSummary value, which getAppState also reads as its cart.
        return (PriceInfo) cartSummary.get();
    }

    @Override
    public final TaxInfo getTaxes() {
        // Reads promoProvider, built over the promo set.
        return (TaxInfo) promoProvider.get();
    }

    @Override
    public final CheckoutData getCheckoutData() {
        // Java evaluates the ten get calls left to right on each call, so a first call here may
        // construct several cached instances in this order.
        return new CheckoutData(
                (CartInfo) settingsProvider.get(),
                (VoucherInfo) voucherSource.get(),
                (OrdersInfo) ordersProvider.get(),
                (UserInfo) userSource.get(),
                (NotifyInfo) notifyProvider.get(),
                (BillingInfo) networkModule.billingProvider.get(),
                (PaymentInfo) messageSummary.get(),
                (SupportInfo) supportProvider.get(),
                (CouponInfo) couponSummaryAlt.get(),
                (ThemeState) themeProvider.get()
        );
    }

    @Override
    public final CheckoutInfo getCheckoutInfo() {
        // Passes the same ten values in the same order as getCheckoutData, only into CheckoutInfo;
        // keep the two argument lists in step.
        return new CheckoutInfo(
                (CartInfo) settingsProvider.get(),
                (VoucherInfo) voucherSource.get(),
                (OrdersInfo) ordersProvider.get(),
                (UserInfo) userSource.get(),
                (NotifyInfo) notifyProvider.get(),
                (BillingInfo) networkModule.billingProvider.get(),
                (PaymentInfo) messageSummary.get(),
                (SupportInfo) supportProvider.get(),
                (CouponInfo) couponSummaryAlt.get(),
                (ThemeState) themeProvider.get()
        );
    }

    @Override
    public final PaymentInfo getPayment() {
        // Returns the same provider value that both checkout getters pass as PaymentInfo.
        return (PaymentInfo) messageSummary.get();
    }

    @Override
    public final AppState getAppState() {
        // Each requireNonNull turns a null module value into a NullPointerException with the given
        // message instead of passing null on.
        var sessionModel = (SessionModel) Objects.requireNonNull(
                providerModule.sessionModel,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        var prices = (PriceConfig) Objects.requireNonNull(
                providerModule.priceConfig,
                "Cannot return null from a non-@Nullable @Provides method"
        );
        var cart = (PriceInfo) cartSummary.get();
        var notify = (NotifyInfo) notifyProvider.get();
        var tax = networkModule.config.taxSettings;

        // priceConfig is checked a second time here, because this argument reads the module field
        // directly rather than reusing the prices local.
        var sessionHelper = new SessionHelper(
                (PriceConfig) Objects.requireNonNull(providerModule.priceConfig, "Cannot return null from a non-@Nullable @Provides method"),
                (String) providerModule.sessionName,
                (SessionTracker) networkModule.sessionTracker.get(),
                providerModule.sessionOptions()
        );

        var token = (TokenInfo) accountProvider.get();

        // The header set gets all network headerSources, then one DispatcherBinding; the scheduler
        // is null-checked before that binding is built.
        var headerSetBuilder = new ItemSetBuilder(2);
        headerSetBuilder.addAll(networkModule.config.headerSources);
        var dispatcher = (Dispatcher) networkModule.dispatcherProvider.get();
        var scheduler = SchedulerHolder.scheduler;
        Objects.requireNonNull(scheduler, "Cannot return null from a non-@Nullable @Provides method");
        headerSetBuilder.add(new DispatcherBinding(dispatcher, scheduler));
        var headerSet = headerSetBuilder.build();

        var headerProvider = new HeaderProvider(headerSet);

        // This local priceProvider shadows the field of the same name and holds a SessionState,
        // not a provider.
        var priceProvider = new SessionState(
                sessionModel,
                prices,
                cart,
                notify,
                tax,
                sessionHelper,
                token,
                headerProvider
        );

        var context = (Context) networkModule.applicationContext.get();
        var lifecycleInfo = lifecycleHolder.info;

        // Merges the listener set lifecycleHolder returns for the current user with one currency
        // listener and one locale listener, each built from the current provider value.
        var listenerSetBuilder = new ItemSetBuilder(3);
        Set userListeners = lifecycleHolder.userListeners((UserState) userProvider.get());
        Objects.requireNonNull(userListeners, "Cannot return null from a non-@Nullable @Provides method");
        listenerSetBuilder.addAll(userListeners);
        listenerSetBuilder.add(LifecycleHolder.currencyListener((CurrencyState) currencyProvider.get()));
        listenerSetBuilder.add(LifecycleHolder.localeListener((LocaleState) localeSource.get()));
        var listeners = new ListenerRegistry(listenerSetBuilder.build());

        // lifecycleConfig is null-checked, while lifecycleInfo above is passed without a check.
        var lifecycleConfig = lifecycleHolder.config;
        Objects.requireNonNull(lifecycleConfig, "Cannot return null from a non-@Nullable @Provides method");
        var wish = (WishState) wishSource.get();
        var taskQueue = (AppTaskQueue) appModule.appTaskQueue.get();
        var theme = (ThemeState) themeProvider.get();

        // The SessionState local is passed as the first argument, followed by the values resolved
        // above.
        return new AppState(
                priceProvider,
                context,
                lifecycleInfo,
                listeners,
                lifecycleConfig,
                wish,
                taskQueue,
                theme
        );
    }

}
