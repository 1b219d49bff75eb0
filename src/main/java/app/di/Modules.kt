/*
 * Wires the app's object graph for Koin, grouped into modules by area of the app. Singles hold
 * shared objects such as settings stores, the database, the DAOs and the repositories; each is
 * built once, on first request. Factories give a new use case on every request, and viewModel
 * entries tie each view model to its owner's ViewModelStore. Each get() is resolved by type when
 * the instance is built, and the other modules resolve singles from coreModule (AddUserList needs
 * its UserListRepository), so all modules must be loaded into one Koin application. Provider
 * objects fit as definitions because Koin's definition type is a function of Scope and
 * ParametersHolder.
 */
package app.di

import app.config2.CacheRepository
import app.config2.FlagRepository
import app.config2.LibraryRepository
import app.config2.MainRepository
import app.config2.OnboardingDataRepository
import app.config2.PatronRepository
import app.config2.RecordRepository
import app.config2.UserGroupRepository
import app.config2.UserListRepository
import app.config2.VelvitroRepository
import app.config2.ProductsRepository
import app.config2.SearchHistoryRepository
import app.data.DataSource
import app.onboarding.domain.ObserveStatusUseCase
import app.data.ReaderDao
import app.data.ResourceDataSource
import app.data.UserSettings
import catalog.CatalogFilterUseCase
import catalog.CatalogSortUseCase
import app.data.room.RoomDataSource
import app.datasource.RetrofitDataSource
import app.preferences.PreferencesStore
import app.prefs.AppPreferencesStore
import auth.AuthenticationUseCase
import auth.CredentialsUseCase
import auth.LoginStatusUseCase
import auth.OAuthUseCase
import auth.ProfileUseCase
import auth.SessionUseCase
import auth.TokenUseCase
import auth.UserInfoUseCase
import billing.BillingClient
import bookshelf.usecases.ObserveAllRecordsUseCase
import androidx.core.content.pm.PackageInfoCompat
import messages.ObserveMessagesUseCase
import review.ReviewStatusUseCase
import startup.CheckConfigurationUseCase
import startup.CheckConnectivityUseCase
import startup.GetBillingStatusUseCase
import startup.GetConfigUseCase
import startup.GetStartupDataUseCase
import startup.GetThemeUseCase
import startup.GetUpgradeStatusUseCase
import startup.IsPremiumUseCase
import startup.ObserveAppStateUseCase
import es.velvitro.secdigilib.R
import network.ServiceFactory
import rating.RateRepository
import rating.RateUseCase
import rating.RatingPreferences
import rating.RatingStorage
import rating.RatingTracker
import rating.SubmitRatingUseCase
import resources.ResourceProvider
import suggestions.SuggestionsUseCase
import user.UserRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import lists.ListsUseCase
import usecases.ChangePassword
import usecases.GetUserSetting
import core.AppContext
import signup.ValidateCodeUseCase
import org.koin.dsl.module
import splash.SplashUseCase
import startup.StartupUseCase
import tracking.DisabledTracker
import tracking.MatomoTracker
import usecases.GetDeviceRootedStatus
import version.VersionCheckUseCase
import androidx.core.app.NotificationManagerCompat
import app.config2.NotificationRepository
import app.config2.RateAndRecommendRepository
import kotlinx.coroutines.Dispatchers
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import language.GetCurrentLanguageCode
import app.config2.CatalogRepository
import usecases.PostPatronsConfigLocale
import usecase.AccessibilityChecker
import velvitro.reader_kotlin.ui.accessibility.AccessibilityViewModel
import datasource.RecordDataSource
import deactivation.DeactivationUseCase
import usecases.GetActivation
import app.onboarding.domain.CheckDeviceUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import update.UpdateAppUseCase
import update.UpdateStatusUseCase
import usecases.SetNotificationPermissionRequested
import velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsNotificationsViewModel
import velvitro.reader_kotlin.ui.user.viewmodels.UserAccountViewModel
import repository.BookRepository
import velvitro.reader_kotlin.ui.search.viewmodels.SearchViewModel

/** Key of the setting that holds the app's default server (library list and configuration). */
const val KEY_SERVER_URL = "server_url"

/**
 * The shared data layer: settings, network, database, repositories and the core use cases. Where
 * several definitions build one type, the one registered here is the one that fits its class.
 */
val coreModule = module {
    // androidContext() only works when Koin was started with an Android context; otherwise
    // building this single throws.
    single { PreferencesStore(androidContext()) }
    single(definition = SingleContextProvider)
    // Bound to the UserSettings type only. FactorySettingsUseCaseDefinition asks for UserSettings,
    // and a lookup of AppPreferencesStore itself would not match this definition.
    single<UserSettings> { AppPreferencesStore(get()) }
    single { ResourceDataSource(androidContext()) }
    // MainDispatcherProvider's return type is CoroutineDispatcher, so this single is keyed under
    // that type. The view models below that pass Dispatchers.Main directly do not go through it.
    single(definition = MainDispatcherProvider)
    single(definition = ContextWrapperProvider)
    single(definition = OkHttpDnsProvider)
    single(definition = HttpClientProvider)
    // The server address is read only once, when this single is first built. A value stored under
    // KEY_SERVER_URL wins; otherwise the server_url string resource is used. A later change to the
    // preference does not reach the existing ServiceFactory, because the single is kept for the
    // life of the container.
    single {
        ServiceFactory(
            get(),
            get<PreferencesStore>().getString(KEY_SERVER_URL, androidContext().getString(R.string.server_url))
        )
    }
    // Registered under DataSource, so any constructor asking for DataSource gets this
    // Retrofit-backed instance. Its two arguments resolve by RetrofitDataSource's parameter types.
    single<DataSource> { RetrofitDataSource(get(), get()) }
    single { RecordDataSource(get(), get()) }

    // The database is one shared instance. Each DAO provider after it is a single too, so every
    // DAO is built once and then reused.
    single(definition = AppDatabaseProvider)
    // ReaderDao is bound to RoomDataSource, so a request for ReaderDao returns the Room-backed
    // instance.
    single<ReaderDao> { RoomDataSource(get()) }
    single(definition = AnnotationDaoProvider)
    single(definition = BookDaoProvider)
    single(definition = BookInfoDaoProvider)
    single(definition = BookStreamDaoProvider)
    single(definition = BookmarkDaoProvider)
    single(definition = FavoritesDaoProvider)
    single(definition = FindawayLoanDaoProvider)
    single(definition = HoldsDaoProvider)
    single(definition = LastReadingDaoProvider)
    single(definition = LoanDaoProvider)
    single(definition = MediaInfoDaoProvider)
    single(definition = ReaderSettingDaoProvider)
    single(definition = StatisticsDaoProvider)
    single(definition = StatisticsEventReaderDaoProvider)
    single(definition = SuggestPurchaseUserDaoProvider)

    single(definition = AlarmManagerProvider)
    single(definition = AudioManagerProvider)
    single(definition = NotificationCompatProvider)

    // Repositories are singles: one instance each, built lazily on first get and shared by every
    // use case that resolves it. Any state a repository keeps is therefore common to all screens.
    single { VelvitroRepository(get(), get()) }
    single { PatronRepository(get(), get()) }
    single { LibraryRepository(get(), get()) }
    single { CacheRepository(get(), get(), get(), get()) }
    single { MainRepository(get(), get()) }
    single { UserListRepository(get(), get(), get()) }
    single { FlagRepository(get()) }
    // When a definition lives in an object's instance property, that lambda is passed. The other
    // entries pass the provider objects themselves, which implement the function type directly.
    single(definition = ConfigClientRepositoryDefinition.instance)
    single(definition = PreferencesRepositoryDefinition.instance)
    single(definition = CompositeRepositoryProvider)
    single(definition = ItemRepositoryProvider)
    single(definition = SessionProvider)
    single(definition = GatewayProvider)
    single(definition = ContextProviderA)
    single(definition = NoArgComponentProvider)
    single(definition = LibraryDefaultsProvider)
    single(definition = FactoryPreferencesSourceDefinition)
    single(definition = ConfigManagerProvider)
    single(definition = ConfigSynchronizerProvider)
    single(definition = ConfigServiceProvider)
    single(definition = ConfigReaderProvider)
    single(definition = LibraryServiceProvider)
    single(definition = ScopedSessionRepositoryDefinition)
    // Each tracker class gets its own single, keyed by that class. A consumer receives the class
    // that its constructor parameter names.
    single { MatomoTracker() }
    single { DisabledTracker() }
    single(definition = MatomoTrackerProvider)
    single(definition = SyncSchedulerDefinition.instance)
    // A single built from parameters. Only the parameters of the first resolution reach
    // SingleContextServiceDefinition; later gets with other parameters return that same instance.
    single { SingleContextServiceDefinition(it) }

    // Factories build a new object on every get, unlike the singles above.
    // ItemByIdFlowUseCaseFactory and FactoryGetStatusUseCaseProvider, for example, each wrap a
    // shared repository single in a fresh use case.
    factory(definition = GetLocaleDefinition)
    factory(definition = ObserveSessionChangesDefinition.instance)
    factory(definition = ScopedGetSyncEnabledDefinition)
    factory(definition = GetPatronInfoDefinition.instance)
    factory(definition = GetClientLibraryDefinition.instance)
    factory(definition = GetFeatureFlagDefinition.instance)
    factory(definition = GetPagedItemsUseCaseDefinition.instance)
    factory(definition = IsConfiguredDefinition.instance)
    factory(definition = IsFlagSetDefinition.instance)
    factory(definition = GetPreferencesUseCaseDefinition.instance)
    factory(definition = SetFlagDefinition)
    factory(definition = ScopedClearCacheDefinition)
    factory(definition = ScopedUserPreferencesUseCaseDefinition)
    factory(definition = ScopedDefinition05)
    factory(definition = ScopedItemsUseCaseDefinition)
    factory(definition = ItemByIdFlowUseCaseFactory)
    factory(definition = RecordListFlowUseCaseDefinition)
    factory(definition = ConfigFactory)
    factory(definition = FactoryConfigUpdateUseCaseDefinition)
    factory(definition = FactoryGetConfigurationProvider)
    factory(definition = FactoryGetStatusUseCaseProvider)
    factory(definition = GetConfigClientUseCaseProvider)
    factory(definition = SessionFactory)
    factory(definition = ScopedConfigSyncUseCaseProvider)
    // In these lambdas, it is the ParametersHolder passed at resolution, so parameters given to
    // get or inject reach these four definitions.
    factory { FactoryLibraryUseCaseDefinition(it) }
    factory { ScopedLibraryDataUseCaseDefinition(it) }
    factory { ScopedConfigClientInteractorDefinition(it) }
    factory { ScopedConfigClientUseCaseDefinition(it) }

    // the shared screen frame: option menus, alerts, progress
    viewModel(definition = CustomBottomSheetDialogViewModelDefinition2)
    // A viewModel definition keeps one instance per ViewModelStore owner, so a screen gets the
    // same view model back across configuration changes.
    viewModel(definition = CustomAlertViewModelDefinition.instance)
    viewModel(definition = CustomProgressViewModelDefinition.instance)
}

/**
 * The app's start (splash) and the login: their view models, use cases and the onboarding data
 * the start looks at.
 */
val loginModule = module {
    // Singles are container-wide. This repository, and the AppContext single further down, are
    // shared with every loaded module, not only with login.
    single { OnboardingDataRepository(get(), get()) }
    factory(definition = IsFeatureEnabledUseCaseDefinition.instance)
    factory(definition = ScopedIsReadyToProceedUseCaseProvider)
    factory { VersionCheckUseCase(get()) }
    factory { StartupUseCase(get()) }
    factory { SplashUseCase(get()) }
    viewModel(definition = SplashViewModelFactory)

    // The first argument is fixed at false for every instance; only the second comes from the
    // container.
    factory { GetDeviceRootedStatus(false, get()) }
    factory(definition = ScopedConfigUseCaseDefinition)
    // Each auth use case takes one dependency, resolved by the type of its constructor parameter,
    // and is rebuilt on each request.
    factory { AuthenticationUseCase(get()) }
    factory { TokenUseCase(get()) }
    factory { SessionUseCase(get()) }
    factory { CredentialsUseCase(get()) }
    factory { OAuthUseCase(get()) }
    factory { UserInfoUseCase(get()) }
    factory { ProfileUseCase(get()) }
    factory { LoginStatusUseCase(get()) }
    viewModel(definition = LoginViewModelDefinition)
    factory { ListsUseCase() }
    factory(definition = ScopedRecoverPasswordUseCaseDefinition)
    viewModel(definition = RecoverPasswordViewModelDefinition)
    single { AppContext(androidContext()) }
    factory { ValidateCodeUseCase(get()) }
    viewModel(definition = ValidateCodeViewModelFactory)
}

/**
 * The main screen: its view models (sections, side menu, account, logout) and those of the
 * prompts and panels it shows (rate and recommend, app update, notifications permission, mini
 * player, events and notifications badges, what's new), with their use cases and repositories.
 */
val mainModule = module {
    viewModel(definition = MainViewModelDefinition.instance)
    single { BillingClient() }
    // The three arguments are resolved in constructor order by parameter type. Each needs a
    // definition in a loaded module, or the first get throws.
    single { RecordRepository(get(), get(), get()) }
    factory { GetConfigUseCase(get()) }
    factory { GetStartupDataUseCase(get(), get()) }
    factory { IsPremiumUseCase(get()) }
    factory { GetBillingStatusUseCase(get()) }
    factory { CheckConnectivityUseCase() }
    factory { GetThemeUseCase(get()) }
    factory { ReviewStatusUseCase(get()) }
    factory(definition = ObserveNetworkUseCaseDefinition.instance)
    factory { ObserveAppStateUseCase(get()) }
    factory {
        // Flags 0 asks for no extra PackageInfo fields; only the version code is read from the
        // result. It is read each time this factory runs.
        val packageInfo = androidContext().packageManager.getPackageInfo(androidContext().packageName, 0)
        // getLongVersionCode puts versionCodeMajor in the upper 32 bits and versionCode in the
        // lower 32, and toInt() keeps only the lower half. For example, major 5 with code 120
        // gives 21474836600, and toInt() gives 120.
        GetUpgradeStatusUseCase(get(), PackageInfoCompat.getLongVersionCode(packageInfo).toInt())
    }
    factory { ObserveAllRecordsUseCase(get()) }
    factory { CheckConfigurationUseCase(get()) }
    factory { ObserveMessagesUseCase(get()) }
    factory(definition = FactoryGetLibrariesDefinition)
    factory { ScopedDrawerMenuUseCaseDefinition(it) }
    viewModel { DrawerViewModelDefinition(it) }
    single { UserGroupRepository(get(), get()) }
    factory(definition = FactoryObserveStatusUseCaseProvider)
    single { UserRepository(get()) }
    viewModel(definition = MoreViewModelDefinition.instance)
    viewModel { NavigationViewModelDefinition(it) }
    viewModel { UserAccountViewModel(get(), get(), get(), get(), get()) }
    // Written with its package because profile.ProfileRepository, registered further down, has the
    // same simple name. Koin keys definitions by class, so both singles coexist.
    single { app.config2.ProfileRepository(get(), get()) }
    factory(definition = FactoryAccountSettingsUseCaseDefinition)
    // Both account use cases are factories over the app.config2.ProfileRepository single just
    // above, so they read the same repository instance.
    factory(definition = FactoryAccountUseCaseDefinition)
    // Written out in full so it stays distinct from the imported user.UserRepository registered
    // above. Each of the two classes has its own single.
    single { app.config2.UserRepository(get(), get()) }
    factory(definition = ScopedProfileUseCaseDefinition)
    viewModel(definition = UserGroupsViewModelDefinition.instance)
    viewModel(definition = UserGroupsListViewModelDefinition.instance)
    factory(definition = GetOptionsUseCaseDefinition.instance)
    factory(definition = GetItemsByIdsUseCaseDefinition)
    factory(definition = IsQuestionAnsweredUseCaseDefinition)
    viewModel(definition = InvitationsViewModelDefinition.instance)
    viewModel(definition = EventsViewModelDefinition.instance)
    // This is a factory, so each events use case that resolves its type gets a separate instance
    // rather than a shared one.
    factory(definition = FactoryEventsRepositoryDefinition)
    factory { events.EventsListUseCase(get(), get()) }
    factory { events.EventsFilterUseCase(get()) }
    factory { events.EventsCacheUseCase(get()) }
    factory { events.EventsDateFormatter() }
    factory { events.EventsDetailUseCase(androidContext(), get()) }
    // Dispatchers.Main is passed straight in here and in the settings and language view models,
    // not taken from the CoroutineDispatcher single. Replacing that single therefore does not
    // change these view models.
    viewModel { HelpViewModel(Dispatchers.Main, get()) }
    factory(definition = GetSettingsUseCaseWrapper)
    factory(definition = UpdateSettingsUseCaseWrapper)
    viewModel { SettingsViewModel(Dispatchers.Main, get(), get(), get()) }
    factory { ScopedSetLocaleDefinition(it) }
    factory { GetCurrentLanguageCode(get()) }
    single { CatalogRepository(get(), get()) }
    factory { PostPatronsConfigLocale(get(), get(), get()) }
    viewModel { LanguageViewModel(Dispatchers.Main, get(), get(), get(), get(), get()) }
    factory(definition = ScopedDeactivationRepositoryDefinition)
    factory { DeactivationUseCase(get()) }
    factory { GetActivation(get()) }
    viewModel(definition = DeactivateViewModelDefinition)
    factory { CheckDeviceUseCase(get()) }
    viewModel(definition = InformationWebViewViewModelFactory)
    factory { AccessibilityChecker(androidContext(), get()) }
    viewModel { AccessibilityViewModel(get()) }

    // One NotificationRepository serves all the notification use cases below; each of those is a
    // new object per get.
    single { NotificationRepository(get(), get()) }
    factory(definition = GetNotificationCountDefinition)
    factory(definition = GetNotificationPermissionAlreadyRequestedFactory)
    factory { SetNotificationPermissionRequested(get()) }
    factory(definition = FactoryGetNotificationsRangeDefinition)
    factory(definition = FactoryGetNotificationsByIdsDefinition)
    factory(definition = MarkNotificationsReadDefinition)
    // These lambdas pass both the scope (this) and the caller's parameters (it) to the definition.
    viewModel { NotificationViewModelDefinition(this, it) }
    viewModel { NotificationContentViewModelDefinition(this, it) }
    // Named arguments fix which value goes to which parameter. NotificationManagerCompat.from runs
    // once per view model with androidContext(); the two permission use cases and analytics come
    // from the container by parameter type.
    viewModel {
        SettingsNotificationsViewModel(
            notificationManager = NotificationManagerCompat.from(androidContext()),
            getNotificationPermissionAlreadyRequested = get(),
            setNotificationPermissionRequested = get(),
            analytics = get(),
            uiDispatcher = Dispatchers.Main
        )
    }

    // FactoryRatingsUseCaseProvider below pairs this single with the user.UserRepository single
    // registered earlier in this module.
    single { RateAndRecommendRepository(get(), get()) }
    factory(definition = RateAppUseCaseDefinition.instance)
    factory(definition = RecommendAppUseCaseDefinition.instance)
    single { ResourceProvider(androidContext()) }
    factory { SubmitRatingUseCase(get()) }
    factory { RateUseCase() }
    // RateRepository, RatingPreferences, RatingStorage and RatingTracker are factories, so two
    // consumers each get their own instance.
    factory { RateRepository(get()) }
    factory { RatingPreferences(get()) }
    factory { RatingStorage(get()) }
    factory { RatingTracker(get()) }
    factory { FactoryGamificationServiceDefinition(it) }
    factory { FactoryGetUserDataEveryTimeNeededDefinition(it) }
    factory(definition = NotificationStoreDefinition.instance)
    factory(definition = FactoryRatingsUseCaseProvider)
    viewModel(definition = RateViewModelDefinition)
    viewModel { RecommendViewModelDefinition(it) }

    factory { UpdateAppUseCase() }
    factory { UpdateStatusUseCase(get()) }
    viewModel(definition = UpdateAppViewModelDefinition.instance)

    // the player
    viewModel(definition = MediaPlayerViewModelFactory)
    // In the player block everything is a factory except PlayStrategy, FindawayRepository and
    // AudioRepository. Those three are singles and outlive any one player screen.
    factory(definition = FactoryPlaybackProvider)
    factory(definition = FactoryDownloadProvider)
    factory(definition = FactoryLibraryProvider)
    factory(definition = ConfigLoaderDefinition)
    factory(definition = StatsTrackerDefinition)
    factory { playback.PlaybackQueue() }
    factory { playback.PlaybackProgress(get(), get()) }
    factory { playback.PlaybackSettings(get()) }
    factory { playback.PlaybackControls() }
    factory { playback.PlaybackTracker() }
    factory { playback.PlaybackBookmarks(get(), get()) }
    factory { config.AppConfig(get()) }
    factory { usecase.GetChaptersUseCase() }
    factory { player.PlayerConfig() }
    single { strategy.PlayStrategy(androidContext(), get(), get()) }
    single { repository.FindawayRepository(get(), get()) }
    single { audio.AudioRepository() }
    factory { network.NetworkStateRepository(androidContext()) }
    // A factory, so each get builds a new ReaderRepository. Each ReaderProvider built by
    // FactoryReaderProviderDefinition gets its own instance.
    factory { app.config2.ReaderRepository(get(), get(), get()) }
    factory { stats.StatsHelper(get(), get()) }

    single { BookRepository(get(), get()) }
    factory(definition = ScopedGetBookFeedUseCaseProvider)
    factory(definition = GetNoveltiesLogoDefinition.instance)
    viewModel(definition = WhatsNewViewModelFactory)
    // profile.ProfileRepository is a different class from app.config2.ProfileRepository, and each
    // has its own single.
    single { profile.ProfileRepository(get()) }
    factory { ChangePassword(get()) }
    factory { GetUserSetting(get()) }
    viewModel(definition = ChangePasswordViewModelDefinition)
    factory(definition = ScopedGetRecordAccessDefinition)

    // the purchase suggestions
    single(definition = ScopedSuggestionsRepositoryDefinition)
    factory { SuggestionsUseCase() }
    viewModel(definition = PurchaseSuggestionsViewModelDefinition)

    // the home catalogue
    factory(definition = ScopedCatalogUseCaseDefinition2)
    factory { CatalogSortUseCase() }
    factory { CatalogFilterUseCase() }
    viewModel(definition = CatalogViewModelDefinition.instance)
    viewModel(definition = CatalogBannerItemViewModelDefinition)
    viewModel(definition = BannerChallengeActiveViewModelDefinition)

    // the challenges
    factory { ScopedChallengesUseCaseDefinition(it) }
    factory { FactoryChallengeUseCaseDefinition(it) }
    factory { app.onboarding.usecase.AddDailyChallengeUseCase(get()) }
    factory { app.onboarding.usecase.AddMonthChallengeUseCase(get()) }
    factory { app.onboarding.usecase.DeletePersonalChallengeUseCase(get()) }
    viewModel { ChallengesMainViewModelDefinition(this, it) }
    viewModel { ActiveChallengesViewModelDefinition(this, it) }
    viewModel { HistoryChallengesViewModelDefinition(this, it) }

    // the badges
    single { app.config2.AppRepository(get(), get()) }
    factory(definition = ScopedGetItemsUseCaseProvider)
    viewModel(definition = BadgesViewModelFactory)

    // the rankings and how points are scored
    factory { gamification.RankingUseCase(get()) }
    viewModel { ResumeRankingViewModelDefinition(it) }
    viewModel(definition = RankingViewModelFactory)
    factory(definition = ScopedGetMembersUseCaseDefinition)
    viewModel(definition = ScoreDetailsViewModelDefinition)
    single { app.config2.ConfigurationRepository(get()) }
    factory(definition = ScopedLoadPointsInfoUseCaseDefinition)
    viewModel(definition = PointsMoreInformationViewModelDefinition)

    // the bookshelf
    factory(definition = ObserveRecordsByFilterUseCaseDefinition)
    factory(definition = RecordCountUseCaseDefinition)
    factory(definition = ObserveRecordUseCaseDefinition)
    factory(definition = ScopedGetRecordUseCaseDefinition)
    factory(definition = ScopedLoansUseCaseDefinition)
    factory { bookshelf.usecases.RecordSearchUseCase() }
    factory { bookshelf.usecases.BookmarkUseCase() }
    factory { bookshelf.usecases.NoteUseCase() }
    factory { bookshelf.usecases.HighlightUseCase() }
    factory { bookshelf.usecases.TagUseCase() }
    factory { bookshelf.usecases.RecordFlagUseCase() }
    factory { bookshelf.usecases.PlayerStrategy() }
    viewModel(definition = BookshelfViewModelDefinition.instance)

    // the holds
    single { app.config2.HoldRepository(get()) }
    factory(definition = ScopedGetNotificationsPageDefinition)
    factory(definition = ScopedGetNotificationDefinition)
    viewModel(definition = HoldsViewModelDefinition)

    // the loan history
    factory { app.domain.usecase.PagedListUseCase(get()) }
    factory(definition = HistoryUseCaseProvider)
    factory { zw.UngroupedHistoryUseCase() }
    factory { app.domain.usecase.GetUserProfile() }
    factory { app.domain.usecase.GetUserLists() }
    factory { usecases.GetClientLibrariesUseCase() }
    factory { app.domain.usecase.GetClientLibraryLists() }
    factory { uu.TextToSpeechUseCase() }
    factory { app.feed.usecases.AudioLanguageUseCase() }
    factory { usecases.GetProductList() }
    factory { bookshelf.usecases.GetCourses() }
    viewModel(definition = HistoryViewModelDefinition.instance)

    // the title detail's downloads and licence check
    single { app.config2.ReadingRepository(androidContext(), get(), get()) }
    // A single, so every consumer shares the one instance DownloadQueueFactory builds.
    single(definition = DownloadQueueFactory)
    factory(definition = ScopedOfflineProvider)
    // A new LicenseServer is constructed inline for each use case instead of being taken from the
    // container, so Koin cannot swap it.
    factory { usecases.CheckLicenseUseCase(license.LicenseServer()) }
    single { app.config2.ReportRepository(get(), get()) }
    viewModel(definition = ReportIssueViewModelDefinition)
    single { app.config2.AccessRepository(get()) }
    factory(definition = AccessUseCaseDefinition)
    viewModel(definition = ExternalLinkViewModelDefinition)
    // AddUserList needs only the UserListRepository single from coreModule; its remove call goes
    // to that repository's deleteRecordToList.
    factory { app.di.AddUserList(get()) }
    factory { app.usecase.GetItemUserReaction(get()) }
    viewModel(definition = UserListsDialogViewModelDefinition.instance)
    viewModel(definition = CustomBottomListsDialogViewModelDefinition.instance)

    // the learning experiences (book club)
    factory { app.model.ItemListHolder() }
    // A new adapter per get, so two screens never share an adapter instance.
    factory { velvitro.reader_kotlin.ui.bookclub.views.BookClubAdapter() }
    viewModel(definition = BookClubViewModelDefinition)

    // the onboarding questionnaire
    single { app.config2.OnboardingRepository(get(), get(), get()) }
    factory { er.LoadOnboardingQuestionsUseCase(get()) }
    factory { er.LoadOnboardingResponsesUseCase(get()) }
    factory { er.SendResponseUseCase(get()) }
    factory { er.SkipOnboardingQuestionsUseCase(get()) }
    factory { rq.GetUserNameUseCase(get()) }
    // Seven arguments, each resolved in order by the type of its parameter; a missing definition
    // for any of them makes the view model fail to build.
    viewModel { velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel(get(), get(), get(), get(), get(), get(), get()) }
    viewModel { QuestionViewModelDefinition(this, it) }

    // the career plans
    single { careerplan.CareerPlanRepository(get()) }
    // The career plan use cases are factories, registered next to the single CareerPlanRepository
    // declared just above.
    factory { careerplan.SaveCareerPlanUseCase(get()) }
    factory { careerplan.UpdateCareerPlanUseCase(get(), get()) }
    factory { careerplan.LoadCareerPlanUseCase(get(), get()) }
    factory { careerplan.CareerPlanTracker(get()) }
    viewModel(definition = CareerPlanViewModelDefinition.instance)

    // a periodical's RSS issues
    viewModel(definition = RecordRssDetailViewModelDefinition)
}


/** The catalogue's search: its view model, the search and suggestion use cases and the recent searches. */
val searchModule = module {
    // Both search repositories are singles, shared by every search view model and use case that
    // resolves them.
    single { ProductsRepository(get(), get()) }
    single { SearchHistoryRepository(get()) }
    factory(definition = ScopedSearchServiceDefinition.instance)
    factory(definition = ScopedSearchAltUseCaseDefinition.instance)
    factory(definition = SearchHistoryUseCaseDefinition.instance)
    viewModel { SearchViewModel(get(), get(), get()) }
}

/**
 * The lists section: the patron's and public lists, a list's titles, followed lists and authors,
 * favourites; their view models and use cases.
 */
val listsModule = module {
    factory { app.domain.usecase.GetClientLibraryServices(get()) }
    factory(definition = ScopedUserListsUseCaseDefinition)
    factory(definition = GetUserListDefinition.instance)
    // it carries the caller's parameters into ScopedUserListUseCaseDefinition.
    factory { ScopedUserListUseCaseDefinition(it) }
    factory(definition = ScopedUserItemsFlowUseCaseDefinition)
    factory(definition = ScopedFollowedListsUseCaseDefinition)
    viewModel(definition = UserListsViewModelDefinition.instance)
    viewModel(definition = OwnUserListsViewModelDefinition)
    viewModel(definition = UserListDetailViewModelDefinition)
    factory { userlists.PostUserList(get()) }
    factory { userlists.PutUserList(get()) }
    // Five constructor arguments, each resolved by parameter type when the view model is created.
    viewModel { velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel(get(), get(), get(), get(), get()) }
    viewModel(definition = SelectCoverViewModelDefinition)
    factory { ScopedFavoritesUseCaseDefinition(it) }
    viewModel(definition = FavoritesViewModelDefinition)
    factory(definition = UserRecordFlowUseCaseDefinition)
    // This is the FavoritesRepository single that GetFavoritesUseCaseFactory resolves, so
    // listsModule must be loaded before that factory runs.
    single { app.config2.FavoritesRepository(get()) }
    factory { presentation.ViewModelState(get()) }
    factory { following.FollowedUsersUseCase(get()) }
    factory(definition = GetFavoritesUseCaseDefinition.instance)
    viewModel(definition = FollowedUserListsViewModelFactory)
    factory(definition = ScopedGetItemsByIdsUseCaseDefinition)
    factory(definition = ScopedUserItemsServiceDefinition.instance)
    viewModel(definition = JalroDexDetailViewModelFactory)
    // A StatisticsRepository single with three dependencies. FactoryConfigSyncUseCaseDefinition
    // also resolves this type, so that use case needs listsModule loaded.
    single { app.config2.StatisticsRepository(get(), get(), get()) }
    viewModel(definition = StatisticsTotalViewModelDefinition.instance)
    viewModel(definition = StatisticsLatestUseViewModelDefinition.instance)
}
