/*
 * Builds the application's object graph and injects Android components from it.
 * Builder.seedInstance must run before build, and inject(BrivinixApplication) then hands the
 * application dagger.Lazy wrappers around the dispatching injectors and a few app-wide objects.
 * When a dispatching injector is asked to inject an instance, it runs injectMembers, which applies
 * every matching entry of membersInjectors in list order. Entries that need view models get them
 * through ViewModelFactory, looked up in an activity's or fragment's ViewModelStore. Singletons
 * are Kotlin lazies built on first read, and dagger.Lazy or Provider arguments let objects that
 * need each other avoid reading one another while they are being built.
 */
package di

import address.picker.DistrictPickerDialog
import address.picker.ProvincePickerDialog
import address.picker.WardPickerDialog
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.ContentProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import address.AddressAddFragment
import address.AddressViewModels
import address.GeocodeViewModel
import address.autocomplete.AutoCompleteFragment
import app.address.select.SelectAddressFragment
import app.address2.AddressListFragment
import app.ads.FullAdsDialog
import app.android.BindingInjector
import app.android.TimeSlotFragment
import app.api.ApiClient
import app.api.ApiRepository
import app.api.ShopRepository
import app.article.ArticleBindings
import app.auth.verify.VerifySmsViewModel
import app.auth.verify.VerifySmsViewModels
import app.article.ArticleDetailViewModel
import app.article2.ArticleFragment
import app.article2.ArticleViewModels
import app.backinstock.BackInStockViewModel
import app.backinstock.ChatSessionFactory
import app.backinstock.ContactListFactory
import app.backinstock.FavoriteListViewModel
import app.backinstock.InboxViewModelFactory
import app.backinstock.MessageStoreFactory
import app.backinstock.RecentViewModel
import app.backinstock.ReferenceDataViewModel
import app.backinstock.SyncTaskFactory
import app.backinstock.WishListViewModel
import app.base.ui.BaseFragmentHostActivity
import app.blockdialog.BlockDialog
import app.board.ProductBoardViewModel
import app.board.RelatedProductsModule
import app.board2.BoardFragment
import app.board2.BoardViewModel
import app.board2.FragmentViewModels as BoardViewModels
import app.brand.detail.BrandDetailFragment
import app.brand.detail.BrandDetailModule
import app.brand.detail.ProductListPresenter
import app.cancel.CancelScheduleDialog
import app.cancel.PresenterFactory as CancelPresenterFactory
import app.cancel.ScheduleViewModel
import app.cancel.ServiceFactory as ScheduleServiceFactory
import app.cart.AddressRepository
import app.cart.CartLocalUseCase
import app.cart.CartRepository
import app.cart.CartSync
import app.cart.CartUpdater
import app.cart.CatalogSyncer
import app.cart.CategoryQueryRepository
import app.cart.CheckoutRepository
import app.cart.FavoriteManager
import app.cart.FeedbackRepository
import app.cart.OrderRepository
import app.cart.PaymentRepository
import app.cart.PromotionRepository
import app.cart.ReferralManager
import app.cart.ReferrerManager
import app.cart.RelatedPromotionUseCase
import app.cart.RepositoryFactory
import app.cart.ScreenManager
import app.cart.SearchRepository
import app.cart.SessionRepository
import app.cart.ValidatorFactory
import app.cart.WishListManager
import app.category.ViewModelFieldInjector
import app.category.CategoryRepository
import app.category.RepositoryFactory as CategoryRepositoryFactory
import app.checkout2.CheckoutActivity2
import app.checkout.payment.SelectCardFragment
import app.checkout2.CheckoutModule
import app.codedialog.DeleteCodeDialog
import app.core.base.BackStackActivity
import app.core.base.BaseActivity
import app.core.base.MainViewModel
import app.core.base.MainViewModels
import app.di.ComponentFactoryProvider
import app.di.ComponentInjector
import app.di.ServiceProvider
import app.di.StateBridgeViewModel
import app.di.TabListFragment
import app.di.TabListViewModels
import app.di.TabPagerAdapter
import app.di2.AppComponent
import app.di2.AppModule
import app.di2.BaseListenerFragment
import app.di2.InjectingFragment
import app.dialog3.WebFragment
import app.dialog5.LayoutDialogFragment
import app.forgotpassword.ChangePasswordFragment
import app.forgotpassword2.ForgotPasswordFragment
import app.groupbottom.GroupBottomFragment
import app.factory.fragment.FragmentFactory
import app.factory.fragment.FragmentFieldInjector
import app.factory.fragment.HelpFragment
import app.factory.fragment.ItemListViewModel
import app.fragment.base.TabListChildFragment
import app.fragment.base.TabListChildViewModel
import app.home.HomeFragment
import app.language2.ChangeLanguageFragment
import app.languages.LanguagesFragment
import app.languages.LanguagesViewModel
import app.languages.LanguagesViewModelProvider
import app.loyalty2.LoyaltyFragmentModule
import app.loyalty2.LoyaltyPagerAdapter
import app.loyalty2.LoyaltyProgramFragment
import app.loyalty2.LoyaltyViewModel
import app.notification.di.PushNoticeInjector
import app.onboarding.viewmodel.FirstModule
import app.onboarding.viewmodel.FirstViewModel
import app.notification.NotificationFragment
import app.notification.NotificationViewModelFactory
import app.orderdetail.OrderDetailFragment
import app.orderdetail.OrderDetailViewModel
import app.orderdetail.ViewModels as OrderDetailViewModels
import app.orderrating.DatabaseRepositoryProvider
import app.orderrating.OrderRatingFragment
import app.orderrating.RatingViewModel
import app.orderrating.SessionViewModelProvider
import app.orders.OrdersViewModel
import app.orders.RepositoryFactory as OrdersRepositoryFactory
import app.orders.SessionProviderFactory
import app.orders.YourOrdersFragment
import app.payment.viewmodel.CategoryFragment
import app.payment.viewmodel.CategoryFragmentModule
import app.payment.viewmodel.PaymentStatusViewModel
import app.picker.ListPickerSheet
import app.pocket2.FragmentBridges
import app.pocket2.PocketFragment
import app.pocket2.TransactionPagerAdapter
import app.pocket2.TransactionViewModel
import app.prefs.LocalDataSource
import app.product.ProductBottomSheet
import app.productdetail.FragmentViewModels as ProductDetailViewModels
import app.productdetail.ProductDetailFragment
import app.productdetail.ProductRepository
import app.productrequest.CompositeModelFactory
import app.productrequest.ProductRequestFragment
import app.productrequest.ProductRequestViewModelImpl
import app.productrequest.ViewModelProviderFactory
import app.profile2.LoginViewModel
import app.profile2.ProfileViewModelProvider
import app.profile2.YouFragment
import app.profile.viewmodel.InvitationFragment
import app.profile.viewmodel.InvitationViewModels
import app.promocode.PromoCodeFragment
import app.promocode.PromoCodeViewModel
import app.promocode.PromoViewModels
import app.resetpassword.ui.ResetPasswordFragment
import app.resetpassword.ui.ResetPasswordViewModel
import app.resetpassword.ui.ResetPasswordViewModelProvider
import app.referral.ContactsFragment
import app.referral.ContactsViewModel
import app.referral.FragmentScopedViewModel
import app.schedule.DeliveryTimeFragment
import app.schedule.DeliveryTimeViewModel
import app.search3.SearchPresenter
import app.search3.SearchPresenterProvider
import app.search.SearchViewModelImpl
import app.search.SearchViewModelProvider
import app.search.SearchWindowFragment
import app.search5.SearchTabFragment
import app.settings.SettingsFragment
import app.sheet.SelectionBottomSheet
import app.signin.InviteSignInFragment
import app.signin.SignInViewModels
import app.signin2.SignInUpFragment
import app.singlelist.SingleListFragment
import app.splash.SplashFragment
import app.splash.SplashViewModelProvider
import app.stack.ActivityInjector
import app.support.ChatSupportDialog
import app.trigger.TriggerLiveData
import app.updatephone.UpdatePhoneFragment
import app.updatephone.UpdatePhoneViewModel
import app.updatephone.UpdatePhoneViewModelProvider
import app.viewmodel.HomeViewModel
import app.viewmodel3.RouterInjector
import app.viewmodel3.ViewHolderFactory
import app.viewmodel3.ViewModelFactoryProvider as WishListViewModelProvider
import app.viewmodel3.WishListDetailFragment
import app.viewmodel3.WishListViewModel as WishListDetailViewModel
import app.worker.ResultLiveData
import brand.search.BrandSearchViewModel
import brand.search.BrowseBrandFragment
import brand.search.BrowseBrandModule
import browse.BrowseTabFragment
import browse.BrowseTabModule
import browse.TabViewModelImpl
import cart.CartFragment
import cart.CartViewModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sylatra.domain.ChangeLanguageUseCase
import com.sylatra.domain.ProductListUseCase
import com.sylatra.domain.SearchUseCase
import com.sylatra.domain.CheckoutUseCase
import com.sylatra.domain.UseCaseUIBoard
import com.sylatra.domain.UseCaseSplash
import com.sylatra.domain.UseCaseUserAccess
import com.sylatra.presentation.BrivinixApplication
import com.sylatra.presentation.activity.first.FirstActivity
import com.sylatra.presentation.activity.first.FirstActivityMembersInjector
import com.sylatra.presentation.activity.notification.OpenPushNoticeActivity
import com.sylatra.presentation.activity.product.detail.ProductDetailActivity
import com.sylatra.presentation.activity.product.detail.ProductDetailActivityFactory
import com.sylatra.presentation.activity.product.detail.ProductDetailActivityMembersInjector
import com.sylatra.presentation.activity.product.detail.toolbox.ProductDetailToolboxFragment
import com.sylatra.presentation.activity.search.fragment.SearchFragment
import com.sylatra.presentation.article.ArticleActivity
import com.sylatra.presentation.article.ArticleActivityFactory
import com.sylatra.presentation.article.ArticleActivityMembersInjector
import com.sylatra.presentation.main.MainActivity
import com.sylatra.presentation.main.MainActivityMembersInjector
import com.sylatra.presentation.main.MainActivityPresenterFactory
import com.sylatra.presentation.main.MainActivityViewModelFactory
import com.sylatra.presentation.recommend.RecommendProductActivity
import com.sylatra.presentation.recommend.RecommendProductActivityFactory
import com.sylatra.presentation.recommend.RecommendProductActivityMembersInjector
import com.sylatra.presentation.scope.activity.checkout.CheckoutActivityViewModel
import com.sylatra.presentation.scope.activity.sign.SignInUpActivity
import com.sylatra.presentation.scope.activity.sign.SignInUpActivityDependencyFactory
import com.sylatra.presentation.scope.activity.sign.SignInUpActivityFactory
import com.sylatra.presentation.scope.activity.sign.SignInUpActivityMembersInjector
import com.sylatra.presentation.scope.fragment.checkout.input.InputAddressFragment
import com.sylatra.presentation.you.YouActivity
import com.sylatra.presentation.you.ui.tab.feedback.ContentFragment
import com.sylatra.room.AppDatabase
import com.sylatra.ui.activity.single.SingleStackActivity
import com.sylatra.ui.fragment.code.invite.InviteSignUpFragment
import com.sylatra.ui.fragment.code.invite.InviteViewModel
import com.sylatra.ui.fragment.code.invite.InviteViewModels
import com.sylatra.ui.fragment.verify.sms.VerifySmsFragment
import com.sylatra.zalo.pay.ZaloPayWrapper
import communicator.ErrorLiveDataFactory
import communicator.FlagLiveDataFactory
import communicator.EventLiveDataFactory
import communicator.FragmentCommunicatorFactory
import communicator.IntegerSetFactory
import communicator.TapLiveDataFactory
import communicator.ToggleLiveDataFactory
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import datepicker.DatePickerDialog
import datepicker.DatePickerDialogs
import datepicker.DatePickerViewModel
import di.members.ConfigInjector
import di.members.ExpiredDialogFragment
import di.provider.ProfileViewModel
import di.provider.UpdateProfileFragment
import di.provider.UseCaseViewModelProvider
import di.provider.ViewModelFactoryProvider as UpdateProfileViewModelProvider
import di.provider.UpdateProfileFragmentMembersInjector
import feedback.OrderFeedbackFragment
import notification.NotifyDetailFragment
import notification.NotifyDetailViewModels
import javax.inject.Provider
import pelnefen.AgeRequestFragment
import pelnefen.BirthdayViewModel
import pelnefen.ComposeFactory
import pelnefen.ServiceViewModelFactory
import productdetail.ProductDetailModule
import referral.ReferralFragment
import recommend.viewmodel.RecommendProductViewModel
import ui.fragment.ReceiverFragment
import ui.userinfo.PresenterProvider as UpdateFbInfoPresenterProvider
import ui.userinfo.UpdateFbInfoFragment
import ui.userinfo.UserRegistrationViewModel
import wishlist.AddYourFragment
import wishlist.AddYourFragmentModule
import viewmodel.SignInUpViewModel

/**
 * The application's component (AppComponent), written out by hand: the build runs no annotation
 * processor. It holds AppModule's bindings and the app-wide singletons, builds the screens' view
 * models through one ViewModelProvider.Factory per activity, and injects activities, fragments and
 * services through the tree's MembersInjector and Factory classes.
 *
 * Injection goes by type: an instance gets every members injector below whose type it is, the
 * more general ones first (BaseActivity, BackStackActivity, InjectingFragment ...), as a generated
 * members injector also fills the fields of the supertypes. A class with nothing to inject is
 * injected with nothing.
 */
class DaggerBrivinixApplicationComponent private constructor(
    private val brivinixApplication: BrivinixApplication
) : AppComponent {

    /**
     * Collects the one seed the component needs; calling seedInstance a second time replaces the
     * first application instead of adding to it.
     */
    class Builder : AppComponent.Builder() {
        private var application: BrivinixApplication? = null

        /**
         * Only stores the instance; nothing in the graph is built until build() and the first read
         * of a lazy.
         */
        override fun seedInstance(instance: BrivinixApplication) {
            application = instance
        }

        /**
         * Fails with IllegalStateException when seedInstance was never called, because the
         * component's constructor takes a non-null application.
         */
        override fun build(): AppComponent {
            return DaggerBrivinixApplicationComponent(
                application ?: throw IllegalStateException("BrivinixApplication must be set")
            )
        }
    }

    companion object {
        /**
         * JvmStatic exposes builder() as a static method to Java callers; every call returns a
         * new, empty Builder.
         */
        @JvmStatic
        fun builder(): AppComponent.Builder = Builder()
    }

    // region AppModule and the app-wide singletons

    private val application: Application by lazy { AppModule.provideApplication(brivinixApplication) }
    /**
     * localDataSource, apiRepository, MainViewModel, SignInUpViewModel and the application's
     * remoteConfig field all share this one instance.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy { AppModule.provideRemoteConfig() }
    /**
     * Reading the database also builds application first, because getInstance needs it; every DAO
     * user in the graph shares this instance.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance(application) }
    /**
     * Takes apiRepository outright, so the first read of shopRepository also builds apiRepository,
     * apiClient, localDataSource and remoteConfig before the shop repository itself.
     */
    private val shopRepository: ShopRepository by lazy { ShopRepository(apiRepository, database) }
    private val sessionRepository: SessionRepository by lazy {
        // Kotlin's lazy runs its initializer under a lock that the same thread can re-enter. A
        // lazy that is read again while its own initializer runs would therefore start that
        // initializer again and recurse without end. The wrapped database and apiRepository are
        // only resolved when SessionRepository calls get(), after sessionRepository has finished
        // building.
        SessionRepository(dagger.Lazy { database }, dagger.Lazy { apiRepository }, shopRepository)
    }
    /**
     * apiClient and localDataSource need each other. localDataSource takes apiClient outright, so
     * apiClient may hold localDataSource, and sessionRepository, only as dagger.Lazy. It must not
     * call get() on them inside its constructor, or the lazies above would re-enter.
     */
    private val apiClient: ApiClient by lazy {
        ApiClient(database, application, dagger.Lazy { sessionRepository }, dagger.Lazy { localDataSource })
    }
    /**
     * The first read builds application, database and apiClient, in that order through apiClient's
     * arguments, and only then LocalDataSource.
     */
    private val localDataSource: LocalDataSource by lazy { LocalDataSource(application, apiClient, remoteConfig) }
    /**
     * Only apiClient is passed outright. Each Provider re-reads its lazy on every get(), so once
     * the lazy is built every call returns the same singleton. This is also how apiRepository and
     * sessionRepository can refer to each other.
     */
    private val apiRepository: ApiRepository by lazy {
        ApiRepository(
            Provider { sessionRepository },
            apiClient,
            Provider { localDataSource },
            Provider { remoteConfig }
        )
    }
    /**
     * Built on the first read of referralManager or of the application's analyticsTracker.
     * Building it also builds communicator, apiRepository and localDataSource.
     */
    private val screenManager: ScreenManager by lazy { ScreenManager(communicator, apiRepository, localDataSource) }
    /**
     * One instance serves as MainActivity's service, CartFragment's progressState and the
     * application's crashReporter.
     */
    private val referrerManager: ReferrerManager by lazy { ReferrerManager(application) }
    /**
     * Used only as HomeFragment's tutorialManager. It takes orderRepository and
     * promotionRepository outright, so the first HomeFragment injection builds both.
     */
    private val tutorialManager: CheckoutUseCase by lazy {
        CheckoutUseCase(orderRepository, promotionRepository, dagger.Lazy { localDataSource })
    }

    // The event buses are shared by every screen and worker.
    private val communicator by lazy { FragmentCommunicatorFactory.newInstance() }
    /**
     * Each bus below is created once per component on first read, so a value posted by one screen
     * or worker reaches every observer injected with the same field.
     */
    private val triggerLiveData by lazy { TriggerLiveData() }
    private val errorLiveData by lazy { ErrorLiveDataFactory.newInstance() }
    private val toggleLiveData by lazy { ToggleLiveDataFactory.newInstance() }
    private val eventLiveData by lazy { EventLiveDataFactory.newInstance() }
    private val tapLiveData by lazy { TapLiveDataFactory.newInstance() }
    private val flagLiveData by lazy { FlagLiveDataFactory.newInstance() }
    /**
     * Shared by MainViewModel and CheckoutActivityViewModel, so a result posted from the checkout
     * reaches the activity-level view model.
     */
    private val resultLiveData by lazy { ResultLiveData() }
    /**
     * Read only by HomeViewModel.
     */
    private val integerSet by lazy { IntegerSetFactory.newInstance() }

    /**
     * Used only by FirstViewModel. The Provider defers the localDataSource lookup until the
     * validator asks for it.
     */
    private val sessionFlagUseCase by lazy { ValidatorFactory.newInstance(Provider { localDataSource }) }

    // The cart, promotion and configuration use cases (what app/cart's *Factory classes build).
    private val cartRepository: CartRepository by lazy { CartRepository(dagger.Lazy { apiRepository }, dagger.Lazy { database }) }
    /**
     * The checkout, cart sync and cart updater share this instance.
     */
    private val cartLocalUseCase: CartLocalUseCase by lazy {
        CartLocalUseCase(dagger.Lazy { localDataSource }, dagger.Lazy { database })
    }
    /**
     * promotionRepository and cartSync need each other. cartSync takes promotionRepository
     * outright, so promotionRepository holds cartSync only behind dagger.Lazy and builds nothing
     * but the database when first read.
     */
    private val promotionRepository: PromotionRepository by lazy {
        PromotionRepository(dagger.Lazy { database }, dagger.Lazy { cartSync })
    }
    /**
     * checkoutRepository takes cartSync outright, so cartSync holds checkoutRepository behind
     * dagger.Lazy. Reading cartSync first builds cartLocalUseCase, cartRepository,
     * promotionRepository and database.
     */
    private val cartSync: CartSync by lazy {
        CartSync(
            dagger.Lazy { sessionRepository }, cartLocalUseCase, cartRepository, promotionRepository, database,
            dagger.Lazy { checkoutRepository }
        )
    }
    /**
     * One repository backs UseCaseUserAccess, UseCaseSplash and the address screens
     * (SelectAddressFragment, InputAddressFragment, AddressAddFragment, AddressListFragment), so
     * all of them talk to the same instance.
     */
    private val addressRepository: AddressRepository by lazy {
        AddressRepository(application, apiRepository, localDataSource)
    }
    /**
     * localDataSource is passed lazily here, while everything else is built before the use case.
     */
    private val userAccess: UseCaseUserAccess by lazy {
        UseCaseUserAccess(
            apiRepository, dagger.Lazy { localDataSource }, addressRepository, sessionRepository, database,
            promotionRepository, apiClient
        )
    }
    /**
     * userAccess and changeLanguageUseCase stay behind dagger.Lazy, so reading this use case
     * builds only promotionRepository until one of them is asked for.
     */
    private val relatedPromotionUseCase: RelatedPromotionUseCase by lazy {
        RelatedPromotionUseCase(promotionRepository, dagger.Lazy { userAccess }, dagger.Lazy { changeLanguageUseCase })
    }
    /**
     * Reading this builds cartSync, cartLocalUseCase and relatedPromotionUseCase. Through cartSync
     * it also builds cartRepository and promotionRepository.
     */
    private val checkoutRepository: CheckoutRepository by lazy {
        CheckoutRepository(
            dagger.Lazy { apiRepository }, dagger.Lazy { localDataSource }, cartSync, cartLocalUseCase,
            relatedPromotionUseCase
        )
    }
    /**
     * Every product manager from newProductManager shares this one updater, so cart changes from
     * any screen go through it. It gets eventLiveData outright, while sessionRepository, cartSync
     * and checkoutRepository are resolved later.
     */
    private val cartUpdater: CartUpdater by lazy {
        CartUpdater(
            cartRepository, cartLocalUseCase, dagger.Lazy { sessionRepository }, eventLiveData, dagger.Lazy { cartSync },
            dagger.Lazy { checkoutRepository }
        )
    }
    /**
     * Used only by app.productdetail.ProductDetailViewModel.
     */
    private val productRepository: ProductRepository by lazy {
        ProductRepository(apiRepository, toggleLiveData, errorLiveData, shopRepository)
    }
    /**
     * wishListManager, favoriteManager, searchUseCase and YouActivity's binding all share this
     * syncer.
     */
    private val catalogSyncer: CatalogSyncer by lazy { CatalogSyncer(database) }
    /**
     * Shared by WishListViewModel in both packages, the For-you wish-list tab,
     * WishListDetailViewModel and UseCaseSplash.
     */
    private val wishListManager: WishListManager by lazy { WishListManager(application, catalogSyncer, apiRepository) }
    /**
     * Shared by the For-you favourites tab, app.productdetail.ProductDetailViewModel and
     * UseCaseSplash.
     */
    private val favoriteManager: FavoriteManager by lazy {
        FavoriteManager(application, catalogSyncer, database, localDataSource, apiRepository)
    }
    /**
     * Used only by LanguagesViewModel. Its first read builds most of the session and catalog
     * graph, because all but two of its arguments are passed outright.
     */
    private val useCaseSplash: UseCaseSplash by lazy {
        UseCaseSplash(
            userAccess, changeLanguageUseCase, dagger.Lazy { localDataSource }, dagger.Lazy { apiRepository },
            addressRepository, sessionRepository, wishListManager, favoriteManager, database, apiClient
        )
    }

    /**
     * Adds products to the cart (what the screens call their ProductManager); one per screen.
     */
    private fun newProductManager() = app.cart.CartViewModel(cartUpdater, errorLiveData, toggleLiveData)

    /**
     * Read only by BoardViewModel.
     */
    private val useCaseUIBoard: UseCaseUIBoard by lazy { UseCaseUIBoard(shopRepository, localDataSource, database) }
    /**
     * ProductBoardViewModel and ProductListPresenter share it.
     */
    private val productListUseCase: ProductListUseCase by lazy { ProductListUseCase(shopRepository) }
    /**
     * Read only by the ZaloPay CheckoutCompleteFragment, as its zaloPayLauncher.
     */
    private val paymentRepository: PaymentRepository by lazy { PaymentRepository(apiClient, database, localDataSource) }
    /**
     * This is com.sylatra.domain.CheckoutRepository, a different type from checkoutRepository
     * above. GeocodeViewModel and CheckoutActivityViewModel share it.
     */
    private val geocodeUseCase by lazy {
        com.sylatra.domain.CheckoutRepository(apiRepository, application, dagger.Lazy { localDataSource }, relatedPromotionUseCase)
    }

    /** The notification counts, shared by the For-you tabs and the notification list. */
    private val countRepository by lazy {
        // Every argument is a Provider, so building the repository builds none of them.
        // TabListFragment and NotificationFragment receive this same instance.
        RepositoryFactory.newInstance(Provider { errorLiveData }, Provider { apiRepository }, Provider { localDataSource })
    }

    /** The ZaloPay client, built as PaymentRepository builds its own. */
    private val zaloPayWrapper: ZaloPayWrapper by lazy {
        // Built on first read with a fresh client from apiClient.buildClient(). The server base
        // comes from the brivinix.server system property when it is set, otherwise from the fixed
        // default. The BuildConfig app id string is parsed with toLong, which throws
        // NumberFormatException if it is not a whole number.
        ZaloPayWrapper(
            apiClient.buildClient(), System.getProperty("brivinix.server") ?: "https://api.store.example/",
            com.sylatra.consumer.BuildConfig.ZALO_PAY_APP_ID.toLong(), false
        )
    }

    /**
     * Read only by BrandSearchViewModel.
     */
    private val searchRepository: SearchRepository by lazy { SearchRepository(dagger.Lazy { apiRepository }) }
    /**
     * Read only by PaymentStatusViewModel.
     */
    private val categoryQueryRepository: CategoryQueryRepository by lazy {
        CategoryQueryRepository(dagger.Lazy { apiRepository })
    }
    /**
     * Shared by tutorialManager, feedbackRepository, OrdersViewModel and OrderDetailViewModel.
     */
    private val orderRepository: OrderRepository by lazy { OrderRepository(apiRepository, dagger.Lazy { localDataSource }) }
    /**
     * Every argument is a Provider, so nothing is built until the repository asks.
     * RatingViewModel, ProductRequestViewModelImpl and ContentFragment share it.
     */
    private val feedbackRepository: FeedbackRepository by lazy {
        FeedbackRepository(
            Provider { apiRepository }, Provider { orderRepository }, Provider { userAccess },
            Provider { changeLanguageUseCase }, Provider { localDataSource }
        )
    }
    /**
     * Read only by SearchPresenter.
     */
    private val searchUseCase: SearchUseCase by lazy {
        SearchUseCase(dagger.Lazy { apiRepository }, dagger.Lazy { localDataSource }, catalogSyncer)
    }
    /**
     * Built with screenManager and apiRepository. YouFragment's countViewModel, ReferralFragment's
     * referralModel and changeLanguageUseCase share it.
     */
    private val referralManager: ReferralManager by lazy { ReferralManager(screenManager, apiRepository) }
    /**
     * Reading it builds referralManager, and through it screenManager. relatedPromotionUseCase,
     * UseCaseSplash, HomeViewModel and ChangeLanguageFragment share it.
     */
    private val changeLanguageUseCase: ChangeLanguageUseCase by lazy {
        ChangeLanguageUseCase(
            apiRepository, dagger.Lazy { localDataSource }, referralManager, database, apiClient, application
        )
    }

    // endregion

    // region view models

    /**
     * The view models of one activity's screens; those that need the activity's own
     * BaseActivity.ScreenViewModel (MainViewModel) get the one scoped to [activity]; those that take
     * their screen get [fragment].
     */
    private inner class ViewModelFactory(
        private val activity: FragmentActivity,
        private val fragment: Fragment? = null
    ) : ViewModelProvider.Factory {

        /**
         * This is a getter rather than a stored value, so every read asks screenViewModelOf. The
         * same activity's MainViewModel is returned each time. The MainViewModel branch below must
         * never read it, because screenViewModelOf creates MainViewModel through a factory of this
         * same class and would recurse.
         */
        private val screenViewModel: BaseActivity.ScreenViewModel
            get() = screenViewModelOf(activity)

        /**
         * Called only when the owner's ViewModelStore has no instance under modelClass, so each
         * branch runs once per store and key.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Matches by exact class equality, so a subclass of a listed type is not matched and
            // reaches the else branch.
            val viewModel: ViewModel = when (modelClass) {
                // Receives every shared event bus. screenViewModelOf creates it once per activity
                // store, and every later lookup returns that instance.
                MainViewModel::class.java -> MainViewModel(
                    database, relatedPromotionUseCase, remoteConfig, localDataSource, eventLiveData,
                    tapLiveData, communicator, errorLiveData, toggleLiveData, resultLiveData, triggerLiveData
                )
                // The only consumer of integerSet.
                HomeViewModel::class.java -> HomeViewModel(
                    database, changeLanguageUseCase, localDataSource, apiClient, apiRepository, checkoutRepository,
                    integerSet
                )
                // CartFragment fetches this from the activity's store, so fragments of one
                // activity share one cart view model, each built with its own product manager.
                CartViewModel::class.java -> CartViewModel(
                    database, localDataSource, screenViewModel, communicator,
                    newProductManager(), toggleLiveData,
                    checkoutRepository, relatedPromotionUseCase, screenViewModel, shopRepository, errorLiveData,
                    triggerLiveData
                )
                // Needs only the session-flag validator.
                FirstViewModel::class.java -> FirstViewModel(sessionFlagUseCase)
                // The Providers in this and the following branches look up screenViewModel only
                // when the created object calls get(), against this factory's activity at that
                // moment.
                StateBridgeViewModel::class.java -> ServiceProvider.provideInstance(Provider { screenViewModel })
                // This branch and the four after it build the For-you list view models that
                // childViewModels requests by class.
                FavoriteListViewModel::class.java -> InboxViewModelFactory.newInstance(
                    Provider { screenViewModel }, Provider { favoriteManager }, Provider { triggerLiveData },
                    Provider { database }
                )
                ReferenceDataViewModel::class.java -> ChatSessionFactory.newInstance(
                    Provider { screenViewModel }, Provider { shopRepository }, Provider { database },
                    Provider { errorLiveData }, Provider { triggerLiveData }
                )
                RecentViewModel::class.java -> SyncTaskFactory.newInstance(
                    Provider { screenViewModel }, Provider { shopRepository }, Provider { triggerLiveData },
                    Provider { database }
                )
                WishListViewModel::class.java -> ContactListFactory.newInstance(
                    Provider { screenViewModel }, Provider { wishListManager }
                )
                BackInStockViewModel::class.java -> MessageStoreFactory.newInstance(
                    Provider { screenViewModel }, Provider { database }, Provider { shopRepository },
                    Provider { triggerLiveData }
                )
                // Its use case builds much of the graph on first read; see useCaseSplash.
                LanguagesViewModel::class.java -> LanguagesViewModel(useCaseSplash)
                // Holds only the activity's screen view model.
                TabViewModelImpl::class.java -> TabViewModelImpl(screenViewModel)
                // Gets the screen view model plus the session, remote-config and three event
                // buses.
                SignInUpViewModel::class.java -> SignInUpViewModel(
                    screenViewModel, userAccess, localDataSource, apiRepository, remoteConfig, toggleLiveData,
                    errorLiveData, tapLiveData
                )
                // Gets its own product manager, separate from those of other screens.
                ArticleDetailViewModel::class.java -> ArticleDetailViewModel(
                    errorLiveData, triggerLiveData, newProductManager(), communicator, shopRepository, database,
                    apiRepository
                )
                // Gets the activity's screen view model and a product manager of its own.
                RecommendProductViewModel::class.java -> RecommendProductViewModel(
                    database, apiRepository, screenViewModel, newProductManager(), triggerLiveData
                )
                // Depends only on searchRepository.
                BrandSearchViewModel::class.java -> BrandSearchViewModel(searchRepository)
                // Depends only on categoryQueryRepository and two buses.
                PaymentStatusViewModel::class.java -> PaymentStatusViewModel(
                    categoryQueryRepository, toggleLiveData, errorLiveData
                )
                // Every argument is deferred through a Provider.
                RatingViewModel::class.java -> DatabaseRepositoryProvider.createViewModel(
                    Provider { localDataSource }, Provider { errorLiveData }, Provider { toggleLiveData },
                    Provider { feedbackRepository }, Provider { database }
                )
                // Needs only the order repository.
                OrdersViewModel::class.java -> OrdersRepositoryFactory.provideInstance(Provider { orderRepository })
                // Gets apiRepository and the activity's screen view model.
                ItemListViewModel::class.java -> ItemListViewModel(apiRepository, screenViewModel)
                // CategoryRepository is requested as a view model key here, which is why it
                // appears in this factory.
                CategoryRepository::class.java -> CategoryRepositoryFactory.newInstance(
                    Provider { triggerLiveData }, Provider { shopRepository }, Provider { database }, Provider { errorLiveData }
                )
                // Built over feedbackRepository and two buses.
                ProductRequestViewModelImpl::class.java -> CompositeModelFactory.provideModel(
                    Provider { errorLiveData }, Provider { toggleLiveData }, Provider { feedbackRepository }
                )
                // Each get() on the product-manager Provider builds a new manager, unlike the
                // other Providers, which return singletons.
                BirthdayViewModel::class.java -> ComposeFactory.newInstance(
                    Provider { localDataSource }, Provider { communicator }, Provider { errorLiveData },
                    Provider { apiRepository }, Provider { newProductManager() }, Provider { toggleLiveData },
                    Provider { triggerLiveData }
                )
                // Holds database and apiRepository through Providers.
                ScheduleViewModel::class.java -> ScheduleServiceFactory.provideInstance(
                    Provider { apiRepository }, Provider { toggleLiveData }, Provider { errorLiveData },
                    Provider { database }
                )
                // Gets the screen view model lazily, like the For-you branches.
                ProfileViewModel::class.java -> UseCaseViewModelProvider.createViewModel(
                    Provider { screenViewModel }, Provider { userAccess }, Provider { apiRepository },
                    Provider { localDataSource }, Provider { toggleLiveData }, Provider { errorLiveData }
                )
                // Uses checkoutRepository to apply codes.
                PromoCodeViewModel::class.java -> PromoCodeViewModel(
                    checkoutRepository, toggleLiveData, localDataSource, shopRepository, errorLiveData
                )
                // The cast requires the activity's screen view model to be a MainViewModel.
                // TransactionViewModel below has the same requirement.
                LoyaltyViewModel::class.java -> LoyaltyViewModel(
                    apiRepository, toggleLiveData, errorLiveData, screenViewModel as MainViewModel
                )
                // Gets a product manager of its own.
                SearchPresenter::class.java -> SearchPresenter(
                    searchUseCase, database, newProductManager(), communicator, triggerLiveData
                )
                // This is app.profile2.LoginViewModel, kept apart from app.signin.LoginViewModel
                // below by its class key.
                LoginViewModel::class.java -> LoginViewModel(
                    apiRepository, localDataSource, userAccess, toggleLiveData, errorLiveData, screenViewModel
                )
                // Gets a product manager of its own.
                BoardViewModel::class.java -> BoardViewModel(
                    useCaseUIBoard, errorLiveData, toggleLiveData, shopRepository, screenViewModel, newProductManager(),
                    triggerLiveData
                )
                // Gets a product manager of its own.
                ProductBoardViewModel::class.java -> ProductBoardViewModel(
                    productListUseCase, newProductManager(), triggerLiveData, database, errorLiveData
                )
                // Gets a product manager of its own.
                ProductListPresenter::class.java -> ProductListPresenter(
                    productListUseCase, database, errorLiveData, triggerLiveData, newProductManager()
                )
                // The cast to MainViewModel is needed as for LoyaltyViewModel.
                TransactionViewModel::class.java -> TransactionViewModel(
                    apiRepository, toggleLiveData, errorLiveData, screenViewModel as MainViewModel
                )
                // Gets the activity's screen view model.
                ContactsViewModel::class.java -> ContactsViewModel(apiRepository, screenViewModel)
                // Has no dependencies.
                FragmentScopedViewModel::class.java -> FragmentScopedViewModel()
                // Reads checkoutRepository and the activity's screen view model.
                DeliveryTimeViewModel::class.java -> DeliveryTimeViewModel(
                    communicator, errorLiveData, toggleLiveData, checkoutRepository, database, localDataSource,
                    screenViewModel, apiRepository
                )
                // Only a factory made by viewModelFactory(fragment) for a WishListDetailFragment
                // can build this; with a null or different fragment the cast throws
                // ClassCastException. The WishListDetailFragment and SelectionBottomSheet entries
                // build such factories.
                WishListDetailViewModel::class.java -> WishListDetailViewModel(
                    fragment as WishListDetailFragment, wishListManager, newProductManager(), screenViewModel, database,
                    triggerLiveData
                )
                // Reads two DAOs from the database at creation time. It also reads zaloPayWrapper,
                // so the first checkout builds the ZaloPay client.
                CheckoutActivityViewModel::class.java -> CheckoutActivityViewModel(
                    apiRepository.apolloWrapper, localDataSource, database.relationDao(), zaloPayWrapper, geocodeUseCase, resultLiveData,
                    database.cartDao()
                )
                // Gets sessionRepository and userAccess outright.
                InviteViewModel::class.java -> InviteViewModel(
                    errorLiveData, database, localDataSource, sessionRepository, apiRepository, userAccess, toggleLiveData
                )
                // Gets checkoutRepository so the verified session can reach the checkout.
                VerifySmsViewModel::class.java -> VerifySmsViewModel(
                    localDataSource, apiRepository, toggleLiveData, communicator, userAccess, checkoutRepository
                )
                // The fully qualified class keeps this key apart from app.profile2.LoginViewModel
                // above.
                app.signin.LoginViewModel::class.java -> app.signin.LoginViewModel(
                    errorLiveData, localDataSource, toggleLiveData, userAccess, sessionRepository
                )
                // Gets apiClient outright.
                UserRegistrationViewModel::class.java -> UserRegistrationViewModel(
                    apiRepository, toggleLiveData, localDataSource, errorLiveData, apiClient
                )
                // app.forgotpassword2's view model, kept apart from app.forgotpassword's below by
                // its package.
                app.forgotpassword2.ForgotPasswordViewModel::class.java -> app.forgotpassword2.ForgotPasswordViewModel(
                    apiRepository, toggleLiveData, tapLiveData
                )
                // app.forgotpassword's view model, which ChangePasswordFragment uses.
                app.forgotpassword.ForgotPasswordViewModel::class.java -> app.forgotpassword.ForgotPasswordViewModel(
                    apiRepository, localDataSource, errorLiveData, toggleLiveData
                )
                // Gets the same four dependencies as app.forgotpassword's view model.
                ResetPasswordViewModel::class.java -> ResetPasswordViewModel(
                    apiRepository, localDataSource, errorLiveData, toggleLiveData
                )
                // Gets apiRepository and two buses.
                UpdatePhoneViewModel::class.java -> UpdatePhoneViewModel(apiRepository, errorLiveData, toggleLiveData)
                // wishlist.WishListViewModel, separate from the For-you WishListViewModel key
                // above.
                wishlist.WishListViewModel::class.java -> wishlist.WishListViewModel(wishListManager)
                // Shares geocodeUseCase with CheckoutActivityViewModel.
                GeocodeViewModel::class.java -> GeocodeViewModel(geocodeUseCase)
                // The fully qualified class separates it from di.provider.ProfileViewModel.
                app.profile.viewmodel.ProfileViewModel::class.java -> app.profile.viewmodel.ProfileViewModel(
                    localDataSource, apiRepository
                )
                // app.notification's view model takes the screen view model, while notification's
                // below takes the session instead.
                app.notification.NotificationViewModel::class.java -> app.notification.NotificationViewModel(
                    errorLiveData, apiRepository, screenViewModel
                )
                // Gets localDataSource and two buses.
                notification.NotificationViewModel::class.java -> notification.NotificationViewModel(
                    errorLiveData, apiRepository, toggleLiveData, localDataSource
                )
                // productdetail's view model needs only the screen view model.
                productdetail.ProductDetailViewModel::class.java -> productdetail.ProductDetailViewModel(screenViewModel)
                // Requires the activity to be a ProductDetailActivity, or the cast throws. The
                // ProductDetailFragment entry checks this before it asks.
                app.productdetail.ProductDetailViewModel::class.java -> app.productdetail.ProductDetailViewModel(
                    ProductDetailModule.provideResultSource(viewModelFactory(activity), activity as ProductDetailActivity),
                    database, newProductManager(), localDataSource, productRepository, favoriteManager, shopRepository,
                    communicator, triggerLiveData
                )
                // Requires a MainActivity, or the cast throws. The SearchWindowFragment entry
                // checks this before it asks.
                SearchViewModelImpl::class.java -> SearchViewModelImpl(
                    communicator, triggerLiveData,
                    MainActivityPresenterFactory.provideMainPresenter(viewModelFactory(activity), activity as MainActivity)
                )
                // Gets orderRepository and database.
                OrderDetailViewModel::class.java -> OrderDetailViewModel(orderRepository, database)
                // Has no dependencies.
                DatePickerViewModel::class.java -> DatePickerViewModel()
                else -> throw IllegalArgumentException("No view model bound for $modelClass")
            }
            // The cast is unchecked, so the caller's ViewModelProvider stores whatever the branch
            // built under modelClass.
            return viewModel as T
        }
    }

    /**
     * Builds a new factory on every call. Factories keep no instances, so two factories for one
     * activity still yield the same view models from its ViewModelStore.
     */
    private fun viewModelFactory(activity: FragmentActivity): ViewModelProvider.Factory = ViewModelFactory(activity)

    /**
     * The fragment is kept only so the WishListDetailViewModel branch can use it. requireActivity
     * throws IllegalStateException when the fragment is not attached.
     */
    private fun viewModelFactory(fragment: Fragment): ViewModelProvider.Factory =
        ViewModelFactory(fragment.requireActivity(), fragment)

    /**
     * The activity's MainViewModel, the BaseActivity.ScreenViewModel its screens share.
     */
    private fun screenViewModelOf(activity: FragmentActivity): BaseActivity.ScreenViewModel {
        // A fresh factory is harmless here, because the store returns the MainViewModel it already
        // holds.
        val factory = viewModelFactory(activity)
        // A BaseActivity's view model comes from MainViewModels, the same call its own members
        // entry uses.
        return if (activity is BaseActivity) {
            MainViewModels.provideMainViewModel(factory, activity)
        } else {
            // Any other FragmentActivity gets MainViewModel from its store through the factory,
            // created on the first call and reused afterwards.
            ViewModelProviders.of(activity, factory)[MainViewModel::class.java]
        }
    }

    /**
     * The For-you lists' view models by class (TabListChildFragment's and SingleListFragment's map),
     * each scoped to the fragment that asks; the wish-list page inside SingleListFragment shares its
     * parent's, which saves what the page selected.
     */
    private fun childViewModels(fragment: Fragment): Map<Class<*>, Provider<TabListChildViewModel>> {
        // The factory is built from the activity, so screenViewModel inside the created view
        // models resolves to the activity's MainViewModel, even though the owner below is a
        // fragment.
        val factory = viewModelFactory(fragment.requireActivity())
        @Suppress("UNCHECKED_CAST")
        return listOf<Class<*>>(
            FavoriteListViewModel::class.java,
            ReferenceDataViewModel::class.java,
            RecentViewModel::class.java,
            WishListViewModel::class.java,
            BackInStockViewModel::class.java
        ).associateWith { type ->
            Provider<TabListChildViewModel> {
                // parentFragment is read when the Provider is called, not when the map is built,
                // so the owner is decided at that moment. With no SingleListFragment parent the
                // fragment itself owns the instance, and repeated gets for one class return the
                // same view model.
                ViewModelProvider(fragment.parentFragment as? SingleListFragment ?: fragment, factory)[type as Class<ViewModel>] as TabListChildViewModel
            }
        }
    }

    /**
     * The checkout's one view model, which every checkout screen shares; null outside the checkout.
     */
    private fun checkoutViewOf(fragment: Fragment): CheckoutActivity2.CheckoutView? {
        // Uses the nullable activity, so a detached fragment or one outside CheckoutActivity2 gets
        // null instead of an exception.
        val activity = fragment.activity as? CheckoutActivity2 ?: return null
        // Makes the same call as the CheckoutActivity2 entry, with a factory for that activity.
        return CheckoutModule.createCheckoutViewModel(viewModelFactory(activity), activity)
    }

    /**
     * The article screen's view model, which its bottom bar and product sheet share; null outside it.
     */
    private fun articleViewOf(fragment: Fragment): ArticleActivity.ArticleViewModel? {
        // Returns null for a detached fragment or one hosted by another activity.
        val activity = fragment.activity as? ArticleActivity ?: return null
        // Makes the same call as the ArticleActivity entry, with a factory for that activity.
        return ArticleActivityFactory.provideArticleViewModel(activity, viewModelFactory(activity))
    }

    // endregion

    // region injectors

    private class MembersEntry(val type: Class<*>, val inject: (Any) -> Unit)

    /**
     * T is reified at each call site, so T::class.java is the erased class. For
     * BaseListenerFragment<*> every parameterisation matches.
     */
    private inline fun <reified T : Any> members(noinline inject: (T) -> Unit): MembersEntry {
        /**
         * The cast cannot fail when called through injectMembers, because isInstance is checked
         * first.
         */
        @Suppress("UNCHECKED_CAST")
        return MembersEntry(T::class.java) { inject(it as T) }
    }

    /**
     * Supertypes before subtypes, so a class's own injector runs last.
     */
    private val membersInjectors: List<MembersEntry> by lazy {
        // Built once, on the first injection. An instance runs every entry whose type it is, in
        // the order listed, so a later entry can overwrite a field an earlier one set.
        listOf(
            members<BaseActivity> { activity ->
                if (activity.viewModel == null) {
                    // Goes through the activity's store, giving the same MainViewModel as
                    // screenViewModelOf.
                    activity.viewModel = MainViewModels.provideMainViewModel(viewModelFactory(activity), activity)
                }
            },
            members<BackStackActivity> { activity -> activity.androidInjector = fragmentInjector },
            members<MainActivity> { activity ->
                val factory = Provider { viewModelFactory(activity) }
                // Both Providers defer building until the factory classes below ask for them.
                val self = Provider { activity }
                // MainActivity gets database, localDataSource, referrerManager and apiRepository
                // outright.
                MainActivityMembersInjector.injectDatabase(activity, database)
                MainActivityMembersInjector.injectRepository(activity, localDataSource)
                MainActivityMembersInjector.injectService(activity, referrerManager)
                MainActivityMembersInjector.injectNavigator(activity, apiRepository)
                // Both presenter factories get a Provider of a factory for this activity and a
                // Provider of the activity itself.
                MainActivityMembersInjector.injectViewModelFactory(
                    activity, MainActivityPresenterFactory.provideInstance(factory, self)
                )
                // Same inputs as the previous call, through a different factory class.
                MainActivityMembersInjector.injectPresenterFactory(
                    activity, MainActivityViewModelFactory.provideInstance(factory, self)
                )
            },
            members<FirstActivity> { activity ->
                FirstActivityMembersInjector.injectDependency(activity, apiClient)
                // Lets fragments hosted by FirstActivity be injected through injectMembers.
                FirstActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector)
                // Obtains FirstViewModel from the activity's store.
                FirstActivityMembersInjector.injectViewModelFactory(
                    activity, FirstModule.provideViewModel(viewModelFactory(activity), activity)
                )
            },
            members<OpenPushNoticeActivity> { activity -> PushNoticeInjector.injectNoticeHandler(activity, localDataSource) },
            members<BaseFragmentHostActivity> { activity -> activity.fragmentInjector = fragmentInjector },
            members<CheckoutActivity2> { activity ->
                activity.presenter = CheckoutModule.createCheckoutViewModel(viewModelFactory(activity), activity)
                // The same checkoutRepository singleton the cart and promo screens use.
                activity.checkoutRepository = checkoutRepository
            },
            members<ProductDetailActivity> { activity ->
                ProductDetailActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector)
                // Supplies the product-detail view model from this activity's store.
                ProductDetailActivityMembersInjector.injectViewModelFactory(
                    activity, ProductDetailActivityFactory.provideProductDetail(viewModelFactory(activity), activity)
                )
            },
            members<ArticleActivity> { activity ->
                ArticleActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector)
                // Supplies the article view model from this activity's store, through the same
                // call articleViewOf uses.
                ArticleActivityMembersInjector.injectViewModelFactory(
                    activity, ArticleActivityFactory.provideArticleViewModel(activity, viewModelFactory(activity))
                )
            },
            members<SignInUpActivity> { activity ->
                SignInUpActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector)
                // The same call the SignInUpFragment entry makes for fragments inside this
                // activity.
                SignInUpActivityMembersInjector.injectViewModelFactory(
                    activity, SignInUpActivityFactory.provideSignInUpViewModel(viewModelFactory(activity), activity)
                )
            },
            members<RecommendProductActivity> { activity ->
                RecommendProductActivityMembersInjector.injectFragmentInjector(activity, fragmentInjector)
                // The activity gets a product manager of its own.
                RecommendProductActivityMembersInjector.injectDependency(activity, newProductManager())
                // Supplies the recommend view model from this activity's store.
                RecommendProductActivityMembersInjector.injectViewModelFactory(
                    activity, RecommendProductActivityFactory.provideRecommendProduct(viewModelFactory(activity), activity)
                )
            },
            members<SingleStackActivity> { activity ->
                ActivityInjector.injectFragmentInjector(activity, fragmentInjector)
            },
            members<app.di2.BaseFragment> { fragment -> fragment.communicator = communicator },
            members<InjectingFragment> { fragment -> fragment.injector = fragmentInjector },
            members<app.ui.fragment.InjectableFragment> { fragment -> fragment.androidInjector = fragmentInjector },
            members<BaseListenerFragment<*>> { fragment -> fragment.injector = fragmentInjector },
            members<FullAdsDialog> { dialog ->
                dialog.listener = errorLiveData
                // The dialog also gets the database and the session source.
                dialog.database = database
                dialog.session = localDataSource
            },
            members<ChangeLanguageFragment> { fragment ->
                fragment.changeLanguageUseCase = changeLanguageUseCase
                // Gets sessionRepository and apiClient as its language helpers.
                fragment.languageHelper = sessionRepository
                fragment.languageListener = apiClient
            },
            members<SettingsFragment> { fragment ->
                fragment.session = localDataSource
                // Gets the shared userAccess.
                fragment.userAccess = userAccess
            },
            members<WebFragment> { fragment ->
                fragment.viewModelFactory = screenViewModelOf(fragment.requireActivity())
                // Gets the session source as its repository.
                fragment.repository = localDataSource
            },
            members<OrderDetailFragment> { fragment ->
                fragment.viewModel = OrderDetailViewModels.obtainViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // The shared event bus and session source.
                fragment.navigator = communicator
                // localDataSource serves as this fragment's presenter.
                fragment.presenter = localDataSource
            },
            members<DeleteCodeDialog> { dialog -> dialog.presenter = checkoutRepository },
            members<BlockDialog> { dialog -> dialog.localDataSource = localDataSource },
            members<LayoutDialogFragment> { dialog -> dialog.presenter = communicator },
            members<DatePickerDialog> { dialog ->
                dialog.resultListener = communicator
                // The dialog also gets the shared error bus.
                dialog.resultData = errorLiveData
                // The date picker's view model comes from the activity's store.
                dialog.dateEditor = DatePickerDialogs.createDialogViewModel(viewModelFactory(dialog.requireActivity()), dialog)
            },
            members<SplashFragment> { fragment ->
                fragment.viewModel = SplashViewModelProvider.create(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<LanguagesFragment> { fragment ->
                fragment.viewModel =
                    LanguagesViewModelProvider.obtainViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // apiClient serves as this fragment's analytics.
                fragment.analytics = apiClient
            },
            members<SearchTabFragment> { fragment ->
                fragment.viewModel = screenViewModelOf(fragment.requireActivity())
            },
            members<BrowseTabFragment> { fragment ->
                fragment.viewModel =
                    BrowseTabModule.provideTabViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<TabListFragment> { fragment ->
                val activity = fragment.requireActivity()
                // Builds a new adapter over the fragment's child fragment manager on every
                // injection.
                ComponentInjector.injectAdapter(
                    fragment, TabPagerAdapter(TabListViewModels.getChildFragmentManager(fragment), activity)
                )
                // Shares countRepository with NotificationFragment, so both read the same counts.
                ComponentInjector.injectTimerSource(fragment, countRepository)
                ComponentInjector.injectTabTracker(fragment, apiRepository)
                // Both view models come from factories for the host activity.
                ComponentInjector.injectBackInStockViewModel(
                    fragment, ComponentFactoryProvider.proxyProvide(viewModelFactory(activity), fragment)
                )
                // The tab-list state view model comes from the same activity factory.
                ComponentInjector.injectViewModel(
                    fragment, TabListViewModels.getStateViewModel(viewModelFactory(activity), fragment)
                )
            },
            members<TabListChildFragment> { fragment -> fragment.viewModels = childViewModels(fragment) },
            members<SingleListFragment> { fragment -> fragment.viewModels = childViewModels(fragment) },
            members<CartFragment> { fragment ->
                val activity = fragment.requireActivity()
                // Taken from the activity's store, so fragments in one activity share the cart
                // view model.
                fragment.viewModel = ViewModelProviders.of(activity, viewModelFactory(activity))[CartViewModel::class.java]
                // The shared event bus, checkout repository and session source.
                fragment.navigator = communicator
                fragment.cartHandler = checkoutRepository
                fragment.userSession = localDataSource
                // referrerManager serves as this fragment's progressState.
                fragment.progressState = referrerManager
            },
            members<BrowseBrandFragment> { fragment ->
                fragment.viewModel =
                    BrowseBrandModule.provideBrowseViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<CategoryFragment> { fragment ->
                fragment.viewModel =
                    CategoryFragmentModule.provideViewModel(fragment, viewModelFactory(fragment.requireActivity()))
            },
            members<OrderRatingFragment> { fragment ->
                fragment.presenter = SessionViewModelProvider.provideInstance(
                    Provider { viewModelFactory(fragment.requireActivity()) }, Provider { fragment }
                )
            },
            members<YourOrdersFragment> { fragment ->
                fragment.dataSource = SessionProviderFactory.provideInstance(
                    Provider { viewModelFactory(fragment.requireActivity()) }, Provider { fragment }
                )
            },
            members<HelpFragment> { fragment ->
                FragmentFieldInjector.injectViewModel(
                    fragment, FragmentFactory.provideFragmentModel(viewModelFactory(fragment.requireActivity()), fragment)
                )
            },
            members<ProductRequestFragment> { fragment ->
                fragment.listener = ViewModelProviderFactory.provideViewModel(
                    Provider { viewModelFactory(fragment.requireActivity()) }, Provider { fragment }
                )
            },
            members<AgeRequestFragment> { fragment ->
                fragment.host = ServiceViewModelFactory.provideViewModelFactory(
                    Provider { viewModelFactory(fragment.requireActivity()) }, Provider { fragment }
                )
            },
            members<CancelScheduleDialog> { dialog ->
                dialog.listener = CancelPresenterFactory.provideInstance(
                    Provider { viewModelFactory(dialog.requireActivity()) }, Provider { dialog }
                )
            },
            members<UpdateProfileFragment> { fragment ->
                UpdateProfileFragmentMembersInjector.injectViewModelField(
                    fragment,
                    UpdateProfileViewModelProvider.provideViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                )
            },
            members<ExpiredDialogFragment> { dialog -> ConfigInjector.injectConfig(dialog, errorLiveData) },
            members<app.category.CategoryFragment> { fragment ->
                ViewModelFieldInjector.setRouter(fragment, newProductManager())
                // The router is a product manager of its own, and the presenter comes from the
                // activity's store.
                ViewModelFieldInjector.setPresenter(
                    fragment,
                    app.category.ViewModelFactoryProvider.provideViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                )
            },
            members<ProductDetailToolboxFragment> { fragment ->
                fragment.actionHandler = apiRepository
                // The toolbox shares the app-wide buses, the database and a new product manager.
                fragment.resolvableLiveData = errorLiveData
                fragment.stateHolder = communicator
                fragment.database = database
                // Gets a product manager of its own.
                fragment.cartRepository = newProductManager()
                (fragment.activity as? ProductDetailActivity)?.let { activity ->
                    fragment.productViewModel = ProductDetailModule.provideResultSource(viewModelFactory(activity), activity)
                }
            },
            members<ContentFragment> { fragment ->
                fragment.useCase = feedbackRepository
                // The shared loading and error buses.
                fragment.loadingState = toggleLiveData
                fragment.errorState = errorLiveData
            },
            members<WardPickerDialog> { dialog ->
                dialog.addressData = localDataSource
                // The ward picker writes its choice to the shared bus.
                dialog.selectionListener = communicator
            },
            members<DistrictPickerDialog> { dialog ->
                dialog.addressData = localDataSource
                // The district picker writes its choice to the shared bus.
                dialog.selectionListener = communicator
            },
            members<ProvincePickerDialog> { dialog ->
                dialog.addressData = localDataSource
                // The province picker writes its choice to the shared bus.
                dialog.selectionListener = communicator
            },
            members<PromoCodeFragment> { fragment ->
                fragment.viewModel = PromoViewModels.create(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<LoyaltyProgramFragment> { fragment ->
                val dataProvider =
                    LoyaltyFragmentModule.createTabViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // Builds a new pager adapter over the fragment's child fragment manager on every
                // injection.
                fragment.pagerAdapter =
                    LoyaltyPagerAdapter(fragment, LoyaltyFragmentModule.createChildFragmentManager(fragment))
                // The fragment keeps the same dataProvider the pager's navigator is built from.
                fragment.dataProvider = dataProvider
                // Each get() builds a new navigator adapter, and all of them wrap the same
                // dataProvider.
                fragment.loyaltyProvider = Provider {
                    LoyaltyFragmentModule.createTabNavigatorAdapter(LoyaltyFragmentModule.createTabNavigator(dataProvider))
                }
            },
            members<SearchFragment> { fragment ->
                fragment.presenter =
                    SearchPresenterProvider.createPresenter(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<YouFragment> { fragment ->
                fragment.viewModel =
                    ProfileViewModelProvider.obtainViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // The shared referral manager and session source.
                fragment.countViewModel = referralManager
                fragment.session = localDataSource
            },
            members<BoardFragment> { fragment ->
                fragment.presenter = BoardViewModels.getViewModel(fragment, viewModelFactory(fragment.requireActivity()))
            },
            members<app.board.RelatedProductsFragment> { fragment ->
                if (fragment !is BrandDetailFragment) {
                    // A BrandDetailFragment is skipped here, because its own entry below sets
                    // viewModel from BrandDetailModule.
                    fragment.viewModel =
                        RelatedProductsModule.provideViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                }
            },
            members<BrandDetailFragment> { fragment ->
                val viewModel = BrandDetailModule.createViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // Both fields hold the one brand view model, the second through toBaseModel.
                fragment.brandViewModel = viewModel
                // Overwrites viewModel after the skipped RelatedProductsFragment entry.
                fragment.viewModel = BrandDetailModule.toBaseModel(viewModel)
            },
            members<app.relatedproducts.RelatedProductsFragment> { fragment ->
                fragment.navigator = newProductManager()
            },
            members<ArticleFragment> { fragment ->
                val activity = fragment.requireActivity() as ArticleActivity
                // The cast requires an ArticleActivity and throws ClassCastException anywhere
                // else.
                val articleViewModel = ArticleBindings.asStateHolder(
                    ArticleActivityFactory.provideArticleViewModel(activity, viewModelFactory(activity))
                )
                // The fragment's view model is derived from this same state holder.
                fragment.articleViewModel = articleViewModel
                fragment.viewModel = ArticleViewModels.provideViewModel(articleViewModel)
                // triggerLiveData serves as this fragment's adapter5.
                fragment.adapter5 = triggerLiveData
            },
            members<PocketFragment> { fragment ->
                val host = FragmentBridges.createViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // Builds a new pager adapter over the fragment's child fragment manager.
                fragment.pagerAdapter = TransactionPagerAdapter(fragment, FragmentBridges.childManagerOf(fragment))
                // The fragment keeps the host that the presenter Provider wraps.
                fragment.host = host
                // Each get() builds a new adapter over the same host.
                fragment.presenterProvider = Provider { FragmentBridges.newAdapter(FragmentBridges.identity(host)) }
            },
            members<ContactsFragment> { fragment ->
                fragment.viewModelFactory = viewModelFactory(fragment.requireActivity())
            },
            members<ReferralFragment> { fragment ->
                fragment.userInfoModel = screenViewModelOf(fragment.requireActivity())
                // The shared referral manager.
                fragment.referralModel = referralManager
            },
            members<DeliveryTimeFragment> { fragment ->
                fragment.viewModelFactory = viewModelFactory(fragment.requireActivity())
            },
            members<WishListDetailFragment> { fragment ->
                RouterInjector.injectRouter(fragment, newProductManager())
                // The factory carries the fragment, which the WishListDetailViewModel branch
                // requires.
                RouterInjector.injectViewModelFactory(
                    fragment, WishListViewModelProvider.checkViewModelFactory(viewModelFactory(fragment), fragment)
                )
            },
            members<SelectionBottomSheet> { sheet ->
                val parent = sheet.requireParentFragment() as WishListDetailFragment
                // requireParentFragment throws IllegalStateException without a parent, and the
                // cast requires a WishListDetailFragment. The factory is built from that parent so
                // the WishListDetailViewModel branch can be satisfied.
                sheet.viewModel = ViewHolderFactory.checkViewHolder(
                    WishListViewModelProvider.checkViewModelFactory(viewModelFactory(parent), parent)
                )
            },
            members<SignInUpFragment> { fragment ->
                val activity = fragment.requireActivity()
                // Outside SignInUpActivity the presenter is left as it was.
                if (activity is SignInUpActivity) {
                    // The presenter wraps the activity's sign-in view model.
                    fragment.presenter = SignInUpActivityDependencyFactory.provideSignInUpDependency(
                        SignInUpActivityFactory.provideSignInUpViewModel(viewModelFactory(activity), activity)
                    )
                }
            },
            members<TimeSlotFragment> { fragment ->
                checkoutViewOf(fragment)?.let { BindingInjector.injectBinding(fragment, CheckoutModule.asOrderHandler(it)) }
            },
            members<SelectAddressFragment> { fragment ->
                fragment.savedAddressViewModel = addressRepository
                // localDataSource serves as the fragment's checkoutViewModel.
                fragment.checkoutViewModel = localDataSource
                // Null outside the checkout, as checkoutViewOf returns.
                fragment.host = checkoutViewOf(fragment)
            },
            members<SelectCardFragment> { fragment -> fragment.host = checkoutViewOf(fragment) },
            members<app.payment.zalopay.CheckoutCompleteFragment> { fragment ->
                fragment.viewModel = checkoutViewOf(fragment)
                // The payment repository launches ZaloPay.
                fragment.zaloPayLauncher = paymentRepository
            },
            members<app.checkout.ui.CheckoutCompleteFragment> { fragment -> fragment.presenter = checkoutViewOf(fragment) },
            members<InputAddressFragment> { fragment ->
                fragment.checkoutHost = localDataSource
                // The checkout view model, or null outside the checkout.
                fragment.viewModel = checkoutViewOf(fragment)
                // addressRepository submits the address.
                fragment.addressSubmitter = addressRepository
            },
            members<AutoCompleteFragment> { fragment -> fragment.host = checkoutViewOf(fragment) },
            members<InviteSignUpFragment> { fragment ->
                fragment.tapLiveData = tapLiveData
                // The shared buses.
                fragment.errorLiveData = errorLiveData
                // The invite view model comes from the activity's store.
                fragment.viewModel = InviteViewModels.obtainViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<InviteSignInFragment> { fragment ->
                fragment.loggedInData = flagLiveData
                // flagLiveData and tapLiveData serve as this fragment's logged-in data and
                // keyboard switch.
                fragment.keyboardSwitch = tapLiveData
                // The sign-in callbacks come from the activity's store.
                fragment.viewModel =
                    SignInViewModels.createSignInCallbacks(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<VerifySmsFragment> { fragment ->
                fragment.loadingLiveData = flagLiveData
                // The shared flag and tap buses.
                fragment.router = tapLiveData
                // The SMS view model comes from the activity's store.
                fragment.presenter = VerifySmsViewModels.create(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<UpdateFbInfoFragment> { fragment ->
                fragment.presenter =
                    UpdateFbInfoPresenterProvider.createPresenter(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<ForgotPasswordFragment> { fragment ->
                fragment.viewModel = app.forgotpassword2.ForgotPasswordViewModels.provideViewModel(
                    viewModelFactory(fragment.requireActivity()), fragment
                )
                // flagLiveData serves as this fragment's keyboard switch.
                fragment.switchKeyboardLiveData = flagLiveData
            },
            members<ResetPasswordFragment> { fragment ->
                fragment.viewModel =
                    ResetPasswordViewModelProvider.obtainViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<ChangePasswordFragment> { fragment ->
                fragment.listener = app.forgotpassword.ForgotPasswordViewModels.createViewModel(
                    viewModelFactory(fragment.requireActivity()), fragment
                )
            },
            members<UpdatePhoneFragment> { fragment ->
                fragment.viewModel = UpdatePhoneViewModelProvider.get(viewModelFactory(fragment.requireActivity()), fragment)
                // The shared error bus.
                fragment.errorData = errorLiveData
            },
            members<AddYourFragment> { fragment ->
                fragment.viewModel = screenViewModelOf(fragment.requireActivity())
                // The dialog view model comes from the activity's store.
                fragment.dialogViewModel =
                    AddYourFragmentModule.provideDialogViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<AddressAddFragment> { fragment ->
                fragment.viewModel = addressRepository
                // The geocoder view model comes from the activity's store, and the address
                // repository and session source are singletons.
                fragment.geocoder = AddressViewModels.getViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                // localDataSource serves as the fragment's profile.
                fragment.profile = localDataSource
            },
            members<InvitationFragment> { fragment ->
                fragment.viewModel = InvitationViewModels.obtainViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<NotificationFragment> { fragment ->
                fragment.countRepository = countRepository
                // The notification view model comes from the activity's store.
                fragment.viewModel =
                    NotificationViewModelFactory.createViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<NotifyDetailFragment> { fragment ->
                fragment.viewModel = NotifyDetailViewModels.provideViewModel(viewModelFactory(fragment.requireActivity()), fragment)
            },
            members<ProductDetailFragment> { fragment ->
                if (fragment.activity is ProductDetailActivity) {
                    // Only set inside ProductDetailActivity, because the view-model branch
                    // requires that activity. Elsewhere viewModel is left as it was.
                    fragment.viewModel =
                        ProductDetailViewModels.fragmentViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                }
                // Set in every activity.
                fragment.productState = localDataSource
            },
            members<SearchWindowFragment> { fragment ->
                if (fragment.activity is MainActivity) {
                    // Only set inside MainActivity, because SearchViewModelImpl requires that
                    // activity.
                    fragment.viewModel =
                        SearchViewModelProvider.createSearchViewModel(viewModelFactory(fragment.requireActivity()), fragment)
                }
            },
            members<YouActivity> { activity -> activity.binding = catalogSyncer },
            members<ReceiverFragment> { fragment -> fragment.listener = communicator },
            members<GroupBottomFragment> { fragment ->
                fragment.viewModel = articleViewOf(fragment)?.let { ArticleBindings.asPresenter(it) }
            },
            members<ProductBottomSheet> { fragment -> fragment.articleHost = articleViewOf(fragment) },
            members<ListPickerSheet> { sheet ->
                sheet.resultData = errorLiveData
                sheet.navigator = communicator
            },
            members<AddressListFragment> { fragment ->
                fragment.profile = localDataSource
                fragment.addressViewModel = addressRepository
            },
            members<app.injection.members.BankSelectorDialog> { dialog ->
                dialog.eventBus = communicator
                // the checkout's banks and its chosen bank, as the payment step holds them
                dialog.host = checkoutViewOf(dialog)?.let { checkout ->
                    object : app.injection.members.BankSelectorDialog.BankSelectorHost {
                        // The cast is unchecked, so the selected-card LiveData is handed on as
                        // bank LiveData without a runtime check of its elements.
                        @Suppress("UNCHECKED_CAST")
                        override fun getSelectedBankLiveData() = checkout.getSelectedCardLiveData() as androidx.lifecycle.LiveData<app.bank.AtmModel>?
                        override fun getBankResponse() = checkout.getPromotion()
                    }
                }
            },
            members<OrderFeedbackFragment> { fragment -> fragment.viewModel = apiRepository },
            members<ChatSupportDialog> { dialog ->
                dialog.baseViewModel = screenViewModelOf(dialog.requireActivity())
                // The dialog shares the activity's screen view model.
                dialog.localDataSource = localDataSource
            },
            members<HomeFragment> { fragment ->
                fragment.viewModel = screenViewModelOf(fragment.requireActivity())
                // The session source and tutorialManager are singletons.
                fragment.homeState = localDataSource
                // tutorialManager is the CheckoutUseCase singleton defined above.
                fragment.tutorialManager = tutorialManager
            }
        )
    }

    /**
     * Does a linear scan over every entry for each injection. An instance that matches no entry is
     * left untouched.
     */
    private fun injectMembers(instance: Any) {
        for (entry in membersInjectors) {
            // isInstance also matches supertypes and interfaces, so one instance can run several
            // entries.
            if (entry.type.isInstance(instance)) {
                entry.inject(instance)
            }
        }
    }

    /**
     * Answers every class name with an injector over [injectMembers], so DispatchingAndroidInjector
     * finds one for each activity, fragment and service.
     */
    private inner class InjectorMap : java.util.AbstractMap<String, Provider<AndroidInjector.Factory<*>>>() {
        /**
         * Each get() builds a new factory. Every factory's injector does the same thing, which is
         * to call injectMembers.
         */
        private val provider = Provider<AndroidInjector.Factory<*>> {
            AndroidInjector.Factory<Any> { AndroidInjector<Any> { instance -> injectMembers(instance) } }
        }

        /**
         * Every key gets the same provider, so any class name resolves.
         */
        override fun get(key: String): Provider<AndroidInjector.Factory<*>> = provider

        /**
         * Always true, so no class name is reported as missing.
         */
        override fun containsKey(key: String): Boolean = true

        /**
         * Empty, so anything that iterates this map or takes its size sees no entries, while
         * lookups by key still succeed.
         */
        override val entries: MutableSet<MutableMap.MutableEntry<String, Provider<AndroidInjector.Factory<*>>>>
            get() = mutableSetOf()
    }

    /**
     * The class-keyed map is empty, and the string-keyed map answers every name.
     */
    private fun <T> dispatchingInjector(): DispatchingAndroidInjector<T> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), InjectorMap())

    /**
     * The four dispatchers are built on first use. fragmentInjector is also handed to activities
     * and fragment bases in the entries above.
     */
    private val activityInjector by lazy { dispatchingInjector<Activity>() }
    private val serviceInjector by lazy { dispatchingInjector<Service>() }
    private val contentProviderInjector by lazy { dispatchingInjector<ContentProvider>() }
    private val fragmentInjector by lazy { dispatchingInjector<Fragment>() }

    // endregion

    override fun inject(instance: BrivinixApplication) {
        // Every field is a dagger.Lazy, so injecting the application builds nothing. Each object
        // is built the first time the application calls get().
        instance.activityInjector = dagger.Lazy { activityInjector }
        instance.serviceInjector = dagger.Lazy { serviceInjector }
        instance.contentProviderInjector = dagger.Lazy { contentProviderInjector }
        // localDataSource serves as the application's start handler.
        instance.appStartHandler = dagger.Lazy { localDataSource }
        instance.remoteConfig = dagger.Lazy { remoteConfig }
        // apiClient and apiRepository serve as the HTTP client provider and session store.
        instance.httpClientProvider = dagger.Lazy { apiClient }
        instance.sessionStore = dagger.Lazy { apiRepository }
        // screenManager and referrerManager serve as the analytics tracker and crash reporter.
        instance.analyticsTracker = dagger.Lazy { screenManager }
        instance.crashReporter = dagger.Lazy { referrerManager }
        // The same triggerLiveData the screens observe.
        instance.triggerBus = dagger.Lazy { triggerLiveData }
    }
}
