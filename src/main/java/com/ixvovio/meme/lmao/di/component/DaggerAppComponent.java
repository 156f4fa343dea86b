/*
 * Builds the app's object graph and injects the activities, fragments and App that ask for it. A
 * Builder takes the Application and creates one AppComponentImpl, whose initialize method wires
 * the long-lived objects in a fixed order: database, preferences, HTTP client, API service,
 * Firebase handles and the view-model factory. Each of the seven activity types gets a fresh
 * subcomponent per instance, created by a factory that a DispatchingAndroidInjector finds by
 * class. Home, Friends, LikedMeme and PostMeme activities add their own fragment factories to that
 * map, so their fragments are injected through the host activity's subcomponent. Every activity
 * and fragment injection sets the same three fields: an AndroidInjector, the shared
 * ViewModelFactory and the shared PrefUtils.
 */
package com.ixvovio.meme.lmao.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.ViewModel;

import com.ixvovio.meme.lmao.application.App;
import com.ixvovio.meme.lmao.base.BaseActivity_MembersInjector;
import com.ixvovio.meme.lmao.base.BaseFragment_MembersInjector;
import com.ixvovio.meme.lmao.base.BaseViewModel;
import com.ixvovio.meme.lmao.base.BaseViewModel_Factory;
import com.ixvovio.meme.lmao.commonmapper.DefaultCommonRepository_Factory;
import com.ixvovio.meme.lmao.di.factory.ViewModelFactory;
import com.ixvovio.meme.lmao.di.factory.ViewModelFactory_Factory;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeFriendsActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeFriendsActivity.FriendsActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeHomeActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeLikedMemeActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeLikedMemeActivity.LikedMemeActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributePostMemeActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributePostMemeActivity.PostMemeActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeProfileActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeProfileActivity.ProfileActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeRegisterActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeRegisterActivity.RegisterActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeSplashActivity;
import com.ixvovio.meme.lmao.di.modules.ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent;
import com.ixvovio.meme.lmao.di.modules.ClassModule;
import com.ixvovio.meme.lmao.di.modules.ClassModule_ProvidesApiHelperFactory;
import com.ixvovio.meme.lmao.di.modules.FirebaseDBModule;
import com.ixvovio.meme.lmao.di.modules.FirebaseDBModule_ProvideFirebaseDbFactory;
import com.ixvovio.meme.lmao.di.modules.FirebaseDBModule_ProvideFirebaseLinkFactory;
import com.ixvovio.meme.lmao.di.modules.FirebaseDBModule_ProvideFirebaseStorageFactory;
import com.ixvovio.meme.lmao.di.modules.FirebaseDBModule_ProvideFirebaseUtilsFactory;
import com.ixvovio.meme.lmao.di.modules.RetrofitModule;
import com.ixvovio.meme.lmao.di.modules.RetrofitModule_ProvideLoggingInterceptorFactory;
import com.ixvovio.meme.lmao.di.modules.RetrofitModule_ProvideOkHttpClientFactory;
import com.ixvovio.meme.lmao.di.modules.RetrofitModule_ProvidesApiServiceFactory;
import com.ixvovio.meme.lmao.di.modules.RoomModule;
import com.ixvovio.meme.lmao.di.modules.RoomModule_ProvideDatabaseFactory;
import com.ixvovio.meme.lmao.di.modules.RoomModule_ProvideEntriesFactory;
import com.ixvovio.meme.lmao.di.modules.RoomModule_ProvideOfflineFunctionsFactory;
import com.ixvovio.meme.lmao.di.modules.SharedPrefModule;
import com.ixvovio.meme.lmao.di.modules.SharedPrefModule_ProvidePrefUtilsFactory;
import com.ixvovio.meme.lmao.di.modules.SharedPrefModule_ProvideSharedPreferenceFactory;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.FriendsFragmentModule_ContributeFriendsFragment.FriendsFragmentSubcomponent;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.FriendsFragmentModule_ContributeFriendsListFragment.FriendsListFragmentSubcomponent;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.HomeFragmentModule_ContributeChatFragment.ChatFragmentSubcomponent;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.HomeFragmentModule_ContributeHomeFragment.HomeFragmentSubcomponent;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.HomeFragmentModule_ContributeTrendingMemeFragment.TrendingMemeFragmentSubcomponent;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.LikedFragmentModule_ContributeLikedMemeFragment.LikedMemeFragmentSubcomponent;
import com.ixvovio.meme.lmao.di.modules.fragmentmodules.PostMemeFragmentModule_ContributePostMemeFragment.PostMemeFragmentSubcomponent;
import com.ixvovio.meme.lmao.firebase.FirebaseUtils;
import com.ixvovio.meme.lmao.remote.ApiHelper;
import com.ixvovio.meme.lmao.remote.ApiService;
import com.ixvovio.meme.lmao.room.Entries;
import com.ixvovio.meme.lmao.room.LMAODatabase;
import com.ixvovio.meme.lmao.room.offline.OfflineDB;
import com.ixvovio.meme.lmao.room.offline.OfflineViewModel;
import com.ixvovio.meme.lmao.room.offline.OfflineViewModel_Factory;
import com.ixvovio.meme.lmao.ui.friends.view.activity.FriendsActivity;
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsFragment;
import com.ixvovio.meme.lmao.ui.friends.view.fragments.FriendsListFragment;
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel;
import com.ixvovio.meme.lmao.ui.friends.viewmodel.FriendsViewModel_Factory;
import com.ixvovio.meme.lmao.ui.home.usecase.DefaultHomeRepository;
import com.ixvovio.meme.lmao.ui.home.usecase.DefaultHomeRepository_Factory;
import com.ixvovio.meme.lmao.ui.home.view.activity.HomeActivity;
import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment;
import com.ixvovio.meme.lmao.ui.home.view.fragments.HomeFragment;
import com.ixvovio.meme.lmao.ui.home.view.fragments.TrendingMemeFragment;
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel;
import com.ixvovio.meme.lmao.ui.home.viewmodel.HomeViewModel_Factory;
import com.ixvovio.meme.lmao.ui.liked.usecase.DefaultLikedRepository;
import com.ixvovio.meme.lmao.ui.liked.usecase.DefaultLikedRepository_Factory;
import com.ixvovio.meme.lmao.ui.liked.view.activity.LikedMemeActivity;
import com.ixvovio.meme.lmao.ui.liked.view.fragment.LikedMemeFragment;
import com.ixvovio.meme.lmao.ui.liked.viewmodel.LikedViewModel;
import com.ixvovio.meme.lmao.ui.liked.viewmodel.LikedViewModel_Factory;
import com.ixvovio.meme.lmao.ui.postmeme.usecase.DefaultPostMemeRepository;
import com.ixvovio.meme.lmao.ui.postmeme.usecase.DefaultPostMemeRepository_Factory;
import com.ixvovio.meme.lmao.ui.postmeme.view.activity.PostMemeActivity;
import com.ixvovio.meme.lmao.ui.postmeme.view.fragment.PostMemeFragment;
import com.ixvovio.meme.lmao.ui.postmeme.viewmodel.PostMemeViewModel;
import com.ixvovio.meme.lmao.ui.postmeme.viewmodel.PostMemeViewModel_Factory;
import com.ixvovio.meme.lmao.ui.profile.usecase.DefaultProfileRepository;
import com.ixvovio.meme.lmao.ui.profile.usecase.DefaultProfileRepository_Factory;
import com.ixvovio.meme.lmao.ui.profile.view.ProfileActivity;
import com.ixvovio.meme.lmao.ui.profile.viewmodel.ProfileViewModel;
import com.ixvovio.meme.lmao.ui.profile.viewmodel.ProfileViewModel_Factory;
import com.ixvovio.meme.lmao.ui.register.usecase.DefaultRegisterRepository;
import com.ixvovio.meme.lmao.ui.register.usecase.DefaultRegisterRepository_Factory;
import com.ixvovio.meme.lmao.ui.register.view.RegisterActivity;
import com.ixvovio.meme.lmao.ui.register.viewmodel.RegisterViewModel;
import com.ixvovio.meme.lmao.ui.register.viewmodel.RegisterViewModel_Factory;
import com.ixvovio.meme.lmao.ui.splash.usecase.DefaultSplashRepository;
import com.ixvovio.meme.lmao.ui.splash.usecase.DefaultSplashRepository_Factory;
import com.ixvovio.meme.lmao.ui.splash.view.SplashActivity;
import com.ixvovio.meme.lmao.ui.splash.viewmodel.SplashViewModel;
import com.ixvovio.meme.lmao.ui.splash.viewmodel.SplashViewModel_Factory;
import com.ixvovio.meme.lmao.utils.PrefUtils;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.storage.StorageReference;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Warnings are suppressed because typed providers are cast to the raw Provider type wherever they
 * go into maps or into factory parameters declared with a wider type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent {
  // The class holds only nested types and the static builder(), so the private constructor keeps
  // it from being instantiated anywhere.
  private DaggerAppComponent() {
  }

  // Each call returns a new, empty Builder. A graph exists only after application(...) and then
  // build() are called on that Builder.
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Collects the single required input, the Application, and then turns it, together with freshly
  // made module objects, into the root graph.
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until application(...) is called, and build() checks that it was set.
     */
    private Application application;

    @Override
    public Builder application(Application application) {
      // checkNotNull throws a NullPointerException right away on a null Application, so the
      // failure shows up at setup rather than when a view model first needs the application.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // If application(...) was never called, this throws an IllegalStateException that names
      // Application, and no graph is built.
      Preconditions.checkBuilderRequirement(application, Application.class);
      // New module objects are made on every build, so calling build twice gives two separate
      // graphs, each with its own cached database, OkHttpClient, PrefUtils and Firebase handles.
      return new AppComponentImpl(new RetrofitModule(),new SharedPrefModule(),new ClassModule(),new FirebaseDBModule(),new RoomModule(),application);
    }
  }

  // Makes subcomponents for TrendingMemeFragment. It keeps the HomeActivity subcomponent that
  // created it, so each trending fragment is wired against its own host activity's injector map
  // and not the app-level one.
  private static final class TrendingMemeFragmentSubcomponentFactory implements TrendingMemeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    private TrendingMemeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
    }

    @Override
    public TrendingMemeFragmentSubcomponent create(TrendingMemeFragment instance) {
      // A null fragment fails here with a NullPointerException, before any subcomponent is
      // created.
      Preconditions.checkNotNull(instance);
      return new TrendingMemeFragmentSubcomponentImpl(appComponentImpl, homeActivitySubcomponentImpl, instance);
    }
  }

  // Keeps no state for the fragment. The constructor stores only the two parent references and
  // ignores the fragment, so every value is read from the parents when inject runs.
  private static final class TrendingMemeFragmentSubcomponentImpl implements TrendingMemeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    private final TrendingMemeFragmentSubcomponentImpl trendingMemeFragmentSubcomponentImpl = this;

    private TrendingMemeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        HomeActivitySubcomponentImpl homeActivitySubcomponentImpl,
        TrendingMemeFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;


    }

    @Override
    public void inject(TrendingMemeFragment instance) {
      // Delegates to the private helper. The helper returns the instance, but the inject contract
      // is void, so that return value is dropped.
      injectTrendingMemeFragment(instance);
    }

    /**
     * The AndroidInjector comes from the Home activity's map: the seven activities plus the
     * TrendingMeme, Home and Chat fragments, built fresh on this call. The view-model factory and
     * PrefUtils are the cached app-wide instances, so this fragment shares them with every other
     * injected screen.
     */
    private TrendingMemeFragment injectTrendingMemeFragment(TrendingMemeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates one subcomponent per SplashActivity instance. It needs only the root graph because
  // Splash adds no fragment factories of its own.
  private static final class SplashActivitySubcomponentFactory implements SplashActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private SplashActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public SplashActivitySubcomponent create(SplashActivity instance) {
      // A null activity throws a NullPointerException here, so a subcomponent is never created for
      // a missing instance.
      Preconditions.checkNotNull(instance);
      return new SplashActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Holds only the root graph. Splash injection draws every value from AppComponentImpl and adds
  // no bindings of its own.
  private static final class SplashActivitySubcomponentImpl implements SplashActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final SplashActivitySubcomponentImpl splashActivitySubcomponentImpl = this;

    private SplashActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        SplashActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(SplashActivity instance) {
      // Entry point that the dispatching injector reaches once it has found the Splash factory by
      // class.
      injectSplashActivity(instance);
    }

    /**
     * Splash gets the app-level dispatching injector, whose map lists only the seven activity
     * classes, so a fragment hosted by SplashActivity has no entry to be injected through here.
     */
    private SplashActivity injectSplashActivity(SplashActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates a subcomponent for each RegisterActivity. Like Splash and Profile, it carries only the
  // root graph.
  private static final class RegisterActivitySubcomponentFactory implements RegisterActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private RegisterActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public RegisterActivitySubcomponent create(RegisterActivity instance) {
      // Rejects a null RegisterActivity before building anything.
      Preconditions.checkNotNull(instance);
      return new RegisterActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Holds no bindings scoped to a single activity. The activity passed in is not stored.
  private static final class RegisterActivitySubcomponentImpl implements RegisterActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final RegisterActivitySubcomponentImpl registerActivitySubcomponentImpl = this;

    private RegisterActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        RegisterActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(RegisterActivity instance) {
      // Forwards to the helper that fills the three inherited fields.
      injectRegisterActivity(instance);
    }

    /**
     * The order is the same for all activities: the AndroidInjector first, then the factory that
     * BaseActivity uses to create view models, then PrefUtils. The injector map here is the
     * seven-entry app-level one, so no fragment classes are reachable.
     */
    private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates a ProfileActivity subcomponent on each request. Profile has no fragment factories, so
  // the root graph is its only dependency.
  private static final class ProfileActivitySubcomponentFactory implements ProfileActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private ProfileActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ProfileActivitySubcomponent create(ProfileActivity instance) {
      // A null ProfileActivity throws a NullPointerException instead of yielding a half-built
      // subcomponent.
      Preconditions.checkNotNull(instance);
      return new ProfileActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Receives the activity instance but keeps only the root graph reference.
  private static final class ProfileActivitySubcomponentImpl implements ProfileActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final ProfileActivitySubcomponentImpl profileActivitySubcomponentImpl = this;

    private ProfileActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        ProfileActivity instance) {
      this.appComponentImpl = appComponentImpl;


    }

    @Override
    public void inject(ProfileActivity instance) {
      // Called through the dispatching injector with the concrete ProfileActivity.
      injectProfileActivity(instance);
    }

    /**
     * ProfileActivity shares the app-level ViewModelFactory and PrefUtils. Its AndroidInjector has
     * no fragment entries, so it has no route for fragment injection.
     */
    private ProfileActivity injectProfileActivity(ProfileActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, appComponentImpl.dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Builds PostMemeFragment subcomponents tied to one PostMemeActivity subcomponent. A new factory
  // is created each time the activity's provider is asked, so this object is short-lived.
  private static final class PostMemeFragmentSubcomponentFactory implements PostMemeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final PostMemeActivitySubcomponentImpl postMemeActivitySubcomponentImpl;

    private PostMemeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        PostMemeActivitySubcomponentImpl postMemeActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.postMemeActivitySubcomponentImpl = postMemeActivitySubcomponentImpl;
    }

    @Override
    public PostMemeFragmentSubcomponent create(PostMemeFragment instance) {
      // Null check on the fragment. The subcomponent created after it does not keep the fragment.
      Preconditions.checkNotNull(instance);
      return new PostMemeFragmentSubcomponentImpl(appComponentImpl, postMemeActivitySubcomponentImpl, instance);
    }
  }

  // Wires a PostMemeFragment against the PostMemeActivity subcomponent that hosts it.
  private static final class PostMemeFragmentSubcomponentImpl implements PostMemeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final PostMemeActivitySubcomponentImpl postMemeActivitySubcomponentImpl;

    private final PostMemeFragmentSubcomponentImpl postMemeFragmentSubcomponentImpl = this;

    private PostMemeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        PostMemeActivitySubcomponentImpl postMemeActivitySubcomponentImpl,
        PostMemeFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.postMemeActivitySubcomponentImpl = postMemeActivitySubcomponentImpl;


    }

    @Override
    public void inject(PostMemeFragment instance) {
      // Delegates to injectPostMemeFragment with the fragment that the host's dispatching injector
      // resolved.
      injectPostMemeFragment(instance);
    }

    /**
     * The fragment's own AndroidInjector is the host activity's map: seven activities plus
     * PostMemeFragment. Only those classes can be injected from inside this fragment.
     */
    private PostMemeFragment injectPostMemeFragment(PostMemeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, postMemeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates PostMemeActivity subcomponents. Each one sets up its own fragment-factory provider, so
  // fragments are bound to the activity that hosts them.
  private static final class PostMemeActivitySubcomponentFactory implements PostMemeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private PostMemeActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public PostMemeActivitySubcomponent create(PostMemeActivity instance) {
      // Throws a NullPointerException for a null PostMemeActivity.
      Preconditions.checkNotNull(instance);
      return new PostMemeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Extends the app graph with a factory for PostMemeFragment. The injector it hands to the
  // activity covers every activity plus that one fragment.
  private static final class PostMemeActivitySubcomponentImpl implements PostMemeActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final PostMemeActivitySubcomponentImpl postMemeActivitySubcomponentImpl = this;

    /**
     * Assigned by initialize during construction, and read only when the injector map is built at
     * inject time, so it is already set whenever it is read.
     */
    private Provider<PostMemeFragmentSubcomponent.Factory> postMemeFragmentSubcomponentFactoryProvider;

    private PostMemeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        PostMemeActivity instance) {
      this.appComponentImpl = appComponentImpl;

      // initialize must run inside the constructor so that the fragment provider exists before
      // inject can build the map that refers to it.
      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PostMemeActivity instance) {
      // Each get() returns a new PostMemeFragmentSubcomponentFactory bound to this activity
      // subcomponent. Nothing is cached.
      this.postMemeFragmentSubcomponentFactoryProvider = new Provider<PostMemeFragmentSubcomponent.Factory>() {
        @Override
        public PostMemeFragmentSubcomponent.Factory get() {
          return new PostMemeFragmentSubcomponentFactory(appComponentImpl, postMemeActivitySubcomponentImpl);
        }
      }
      ;
    }

    /**
     * Capacity 8 is the seven activity entries plus PostMemeFragment. The activity entries reuse
     * the root graph's providers, so an activity lookup from this injector behaves exactly as it
     * would at the app level.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) appComponentImpl.registerActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) appComponentImpl.homeActivitySubcomponentFactoryProvider).put(LikedMemeActivity.class, (Provider) appComponentImpl.likedMemeActivitySubcomponentFactoryProvider).put(PostMemeActivity.class, (Provider) appComponentImpl.postMemeActivitySubcomponentFactoryProvider).put(FriendsActivity.class, (Provider) appComponentImpl.friendsActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) appComponentImpl.profileActivitySubcomponentFactoryProvider).put(PostMemeFragment.class, (Provider) postMemeFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new map and DispatchingAndroidInjector are built on every call, with an empty
      // string-keyed map, so lookup relies only on the class keys above.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(PostMemeActivity instance) {
      // Delegates to the helper that sets the injector, the view-model factory and the
      // preferences.
      injectPostMemeActivity(instance);
    }

    /**
     * Unlike Splash, Register and Profile, this activity receives its own subcomponent's injector,
     * which is what lets the PostMemeFragment it hosts find a factory.
     */
    private PostMemeActivity injectPostMemeActivity(PostMemeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Makes LikedMemeFragment subcomponents for one LikedMemeActivity subcomponent, carrying that
  // parent so the fragment uses the activity's injector map.
  private static final class LikedMemeFragmentSubcomponentFactory implements LikedMemeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final LikedMemeActivitySubcomponentImpl likedMemeActivitySubcomponentImpl;

    private LikedMemeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        LikedMemeActivitySubcomponentImpl likedMemeActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.likedMemeActivitySubcomponentImpl = likedMemeActivitySubcomponentImpl;
    }

    @Override
    public LikedMemeFragmentSubcomponent create(LikedMemeFragment instance) {
      // Fails fast with a NullPointerException for a null LikedMemeFragment.
      Preconditions.checkNotNull(instance);
      return new LikedMemeFragmentSubcomponentImpl(appComponentImpl, likedMemeActivitySubcomponentImpl, instance);
    }
  }

  // Holds references to both parents only. All injected values are pulled from them when inject
  // runs.
  private static final class LikedMemeFragmentSubcomponentImpl implements LikedMemeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LikedMemeActivitySubcomponentImpl likedMemeActivitySubcomponentImpl;

    private final LikedMemeFragmentSubcomponentImpl likedMemeFragmentSubcomponentImpl = this;

    private LikedMemeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        LikedMemeActivitySubcomponentImpl likedMemeActivitySubcomponentImpl,
        LikedMemeFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.likedMemeActivitySubcomponentImpl = likedMemeActivitySubcomponentImpl;


    }

    @Override
    public void inject(LikedMemeFragment instance) {
      // Forwards to the private helper with the fragment instance.
      injectLikedMemeFragment(instance);
    }

    /**
     * The injector map used here has eight entries: the seven activities plus LikedMemeFragment,
     * and it is built anew on each call. The factory and PrefUtils are the cached singletons of
     * the root graph.
     */
    private LikedMemeFragment injectLikedMemeFragment(LikedMemeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, likedMemeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates a LikedMemeActivity subcomponent per activity instance, each with its own
  // fragment-factory provider.
  private static final class LikedMemeActivitySubcomponentFactory implements LikedMemeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private LikedMemeActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public LikedMemeActivitySubcomponent create(LikedMemeActivity instance) {
      // Rejects a null activity before construction.
      Preconditions.checkNotNull(instance);
      return new LikedMemeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Adds one fragment entry, LikedMemeFragment, on top of the app graph's seven activity
  // factories.
  private static final class LikedMemeActivitySubcomponentImpl implements LikedMemeActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final LikedMemeActivitySubcomponentImpl likedMemeActivitySubcomponentImpl = this;

    /**
     * Set in initialize. The map method below reads it, so it must be assigned before any
     * injection happens.
     */
    private Provider<LikedMemeFragmentSubcomponent.Factory> likedMemeFragmentSubcomponentFactoryProvider;

    private LikedMemeActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        LikedMemeActivity instance) {
      this.appComponentImpl = appComponentImpl;

      // Runs during construction, so the provider field is set by the time inject is reachable.
      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LikedMemeActivity instance) {
      // Returns a new LikedMemeFragmentSubcomponentFactory on each get(), linked to this
      // subcomponent through the self-reference field.
      this.likedMemeFragmentSubcomponentFactoryProvider = new Provider<LikedMemeFragmentSubcomponent.Factory>() {
        @Override
        public LikedMemeFragmentSubcomponent.Factory get() {
          return new LikedMemeFragmentSubcomponentFactory(appComponentImpl, likedMemeActivitySubcomponentImpl);
        }
      }
      ;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Eight entries: seven activities, each backed by the root graph's providers, plus
      // LikedMemeFragment backed by this subcomponent's provider.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(8).put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) appComponentImpl.registerActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) appComponentImpl.homeActivitySubcomponentFactoryProvider).put(LikedMemeActivity.class, (Provider) appComponentImpl.likedMemeActivitySubcomponentFactoryProvider).put(PostMemeActivity.class, (Provider) appComponentImpl.postMemeActivitySubcomponentFactoryProvider).put(FriendsActivity.class, (Provider) appComponentImpl.friendsActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) appComponentImpl.profileActivitySubcomponentFactoryProvider).put(LikedMemeFragment.class, (Provider) likedMemeFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Builds the dispatching injector from the map above on every call. The string-keyed map
      // stays empty.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(LikedMemeActivity instance) {
      // Delegates to injectLikedMemeActivity.
      injectLikedMemeActivity(instance);
    }

    /**
     * The activity gets its own subcomponent's injector, so LikedMemeFragment instances attached
     * to it can be resolved. The factory and PrefUtils come from the root graph.
     */
    private LikedMemeActivity injectLikedMemeActivity(LikedMemeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Makes HomeFragment subcomponents that use the HomeActivity subcomponent's injector map, which
  // also covers the trending and chat fragments.
  private static final class HomeFragmentSubcomponentFactory implements HomeFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    private HomeFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
    }

    @Override
    public HomeFragmentSubcomponent create(HomeFragment instance) {
      // A null HomeFragment causes a NullPointerException here.
      Preconditions.checkNotNull(instance);
      return new HomeFragmentSubcomponentImpl(appComponentImpl, homeActivitySubcomponentImpl, instance);
    }
  }

  // Holds only the parent references. The HomeFragment given to the constructor is not kept.
  private static final class HomeFragmentSubcomponentImpl implements HomeFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    private final HomeFragmentSubcomponentImpl homeFragmentSubcomponentImpl = this;

    private HomeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, HomeFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;


    }

    @Override
    public void inject(HomeFragment instance) {
      // Delegates to the helper for the HomeFragment.
      injectHomeFragment(instance);
    }

    /**
     * Because the injector comes from the Home activity subcomponent, code inside HomeFragment can
     * also inject TrendingMemeFragment or ChatFragment instances: all three are keys in that
     * ten-entry map.
     */
    private HomeFragment injectHomeFragment(HomeFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates one HomeActivity subcomponent per activity, each with three fragment-factory
  // providers.
  private static final class HomeActivitySubcomponentFactory implements HomeActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private HomeActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public HomeActivitySubcomponent create(HomeActivity instance) {
      // A null HomeActivity throws a NullPointerException before any providers are set up.
      Preconditions.checkNotNull(instance);
      return new HomeActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // The largest activity subcomponent. It adds factories for HomeFragment, TrendingMemeFragment
  // and ChatFragment to the app-level activity entries.
  private static final class HomeActivitySubcomponentImpl implements HomeActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl = this;

    /**
     * The three fragment-factory providers are all assigned in initialize during construction and
     * read only when the injector map is built.
     */
    private Provider<HomeFragmentSubcomponent.Factory> homeFragmentSubcomponentFactoryProvider;

    private Provider<TrendingMemeFragmentSubcomponent.Factory> trendingMemeFragmentSubcomponentFactoryProvider;

    private Provider<ChatFragmentSubcomponent.Factory> chatFragmentSubcomponentFactoryProvider;

    private HomeActivitySubcomponentImpl(AppComponentImpl appComponentImpl, HomeActivity instance) {
      this.appComponentImpl = appComponentImpl;

      // Called in the constructor so that all three providers exist before inject can run.
      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final HomeActivity instance) {
      // Each of the three providers returns a new factory on every get(), bound to this activity
      // subcomponent so that injected fragments dispatch through this activity's map.
      this.homeFragmentSubcomponentFactoryProvider = new Provider<HomeFragmentSubcomponent.Factory>() {
        @Override
        public HomeFragmentSubcomponent.Factory get() {
          return new HomeFragmentSubcomponentFactory(appComponentImpl, homeActivitySubcomponentImpl);
        }
      }
      ;
      this.trendingMemeFragmentSubcomponentFactoryProvider = new Provider<TrendingMemeFragmentSubcomponent.Factory>() {
        @Override
        public TrendingMemeFragmentSubcomponent.Factory get() {
          return new TrendingMemeFragmentSubcomponentFactory(appComponentImpl, homeActivitySubcomponentImpl);
        }
      }
      ;
      this.chatFragmentSubcomponentFactoryProvider = new Provider<ChatFragmentSubcomponent.Factory>() {
        @Override
        public ChatFragmentSubcomponent.Factory get() {
          return new ChatFragmentSubcomponentFactory(appComponentImpl, homeActivitySubcomponentImpl);
        }
      }
      ;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Capacity 10 is the seven activity entries plus the three Home fragments: TrendingMeme,
      // Home and Chat. Adding a fragment here means raising the capacity and adding its provider
      // in initialize.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10).put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) appComponentImpl.registerActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) appComponentImpl.homeActivitySubcomponentFactoryProvider).put(LikedMemeActivity.class, (Provider) appComponentImpl.likedMemeActivitySubcomponentFactoryProvider).put(PostMemeActivity.class, (Provider) appComponentImpl.postMemeActivitySubcomponentFactoryProvider).put(FriendsActivity.class, (Provider) appComponentImpl.friendsActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) appComponentImpl.profileActivitySubcomponentFactoryProvider).put(TrendingMemeFragment.class, (Provider) trendingMemeFragmentSubcomponentFactoryProvider).put(HomeFragment.class, (Provider) homeFragmentSubcomponentFactoryProvider).put(ChatFragment.class, (Provider) chatFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Builds the injector anew on every call, both for this activity and for each of its three
      // fragments.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(HomeActivity instance) {
      // Forwards to injectHomeActivity.
      injectHomeActivity(instance);
    }

    /**
     * The activity receives its own ten-entry injector, while the view-model factory and PrefUtils
     * are the same objects that every other screen receives.
     */
    private HomeActivity injectHomeActivity(HomeActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Builds FriendsListFragment subcomponents linked to a FriendsActivity subcomponent.
  private static final class FriendsListFragmentSubcomponentFactory implements FriendsListFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl;

    private FriendsListFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.friendsActivitySubcomponentImpl = friendsActivitySubcomponentImpl;
    }

    @Override
    public FriendsListFragmentSubcomponent create(FriendsListFragment instance) {
      // Throws a NullPointerException for a null FriendsListFragment.
      Preconditions.checkNotNull(instance);
      return new FriendsListFragmentSubcomponentImpl(appComponentImpl, friendsActivitySubcomponentImpl, instance);
    }
  }

  // Stores the two parents only. Injection reads the friends activity's map and the root graph's
  // singletons.
  private static final class FriendsListFragmentSubcomponentImpl implements FriendsListFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl;

    private final FriendsListFragmentSubcomponentImpl friendsListFragmentSubcomponentImpl = this;

    private FriendsListFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl,
        FriendsListFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.friendsActivitySubcomponentImpl = friendsActivitySubcomponentImpl;


    }

    @Override
    public void inject(FriendsListFragment instance) {
      // Delegates to injectFriendsListFragment.
      injectFriendsListFragment(instance);
    }

    /**
     * Uses the Friends activity's nine-entry map, so this fragment can inject FriendsFragment or
     * FriendsListFragment children but no fragment from the other activities.
     */
    private FriendsListFragment injectFriendsListFragment(FriendsListFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, friendsActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates FriendsFragment subcomponents tied to the FriendsActivity subcomponent that hosts
  // them.
  private static final class FriendsFragmentSubcomponentFactory implements FriendsFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl;

    private FriendsFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.friendsActivitySubcomponentImpl = friendsActivitySubcomponentImpl;
    }

    @Override
    public FriendsFragmentSubcomponent create(FriendsFragment instance) {
      // A null FriendsFragment fails here before the subcomponent exists.
      Preconditions.checkNotNull(instance);
      return new FriendsFragmentSubcomponentImpl(appComponentImpl, friendsActivitySubcomponentImpl, instance);
    }
  }

  // Keeps only parent references. The constructor ignores the fragment.
  private static final class FriendsFragmentSubcomponentImpl implements FriendsFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl;

    private final FriendsFragmentSubcomponentImpl friendsFragmentSubcomponentImpl = this;

    private FriendsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl,
        FriendsFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.friendsActivitySubcomponentImpl = friendsActivitySubcomponentImpl;


    }

    @Override
    public void inject(FriendsFragment instance) {
      // Forwards to the private helper.
      injectFriendsFragment(instance);
    }

    /**
     * Injects the same three fields as every other fragment, with the AndroidInjector drawn from
     * the host Friends activity subcomponent.
     */
    private FriendsFragment injectFriendsFragment(FriendsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, friendsActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Creates FriendsActivity subcomponents, each carrying providers for its two fragments.
  private static final class FriendsActivitySubcomponentFactory implements FriendsActivitySubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private FriendsActivitySubcomponentFactory(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public FriendsActivitySubcomponent create(FriendsActivity instance) {
      // Null check on the FriendsActivity.
      Preconditions.checkNotNull(instance);
      return new FriendsActivitySubcomponentImpl(appComponentImpl, instance);
    }
  }

  // Adds FriendsFragment and FriendsListFragment factories to the seven app-level activity
  // entries.
  private static final class FriendsActivitySubcomponentImpl implements FriendsActivitySubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final FriendsActivitySubcomponentImpl friendsActivitySubcomponentImpl = this;

    /**
     * Both fragment providers are set in initialize and then read by the map method whenever
     * injection runs.
     */
    private Provider<FriendsFragmentSubcomponent.Factory> friendsFragmentSubcomponentFactoryProvider;

    private Provider<FriendsListFragmentSubcomponent.Factory> friendsListFragmentSubcomponentFactoryProvider;

    private FriendsActivitySubcomponentImpl(AppComponentImpl appComponentImpl,
        FriendsActivity instance) {
      this.appComponentImpl = appComponentImpl;

      // Assigns the two fragment providers while the subcomponent is being constructed.
      initialize(instance);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FriendsActivity instance) {
      // Each get() yields a new factory for FriendsFragment or FriendsListFragment, capturing this
      // subcomponent as the parent.
      this.friendsFragmentSubcomponentFactoryProvider = new Provider<FriendsFragmentSubcomponent.Factory>() {
        @Override
        public FriendsFragmentSubcomponent.Factory get() {
          return new FriendsFragmentSubcomponentFactory(appComponentImpl, friendsActivitySubcomponentImpl);
        }
      }
      ;
      this.friendsListFragmentSubcomponentFactoryProvider = new Provider<FriendsListFragmentSubcomponent.Factory>() {
        @Override
        public FriendsListFragmentSubcomponent.Factory get() {
          return new FriendsListFragmentSubcomponentFactory(appComponentImpl, friendsActivitySubcomponentImpl);
        }
      }
      ;
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Capacity 9 is the seven activities plus FriendsFragment and FriendsListFragment.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9).put(SplashActivity.class, (Provider) appComponentImpl.splashActivitySubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) appComponentImpl.registerActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) appComponentImpl.homeActivitySubcomponentFactoryProvider).put(LikedMemeActivity.class, (Provider) appComponentImpl.likedMemeActivitySubcomponentFactoryProvider).put(PostMemeActivity.class, (Provider) appComponentImpl.postMemeActivitySubcomponentFactoryProvider).put(FriendsActivity.class, (Provider) appComponentImpl.friendsActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) appComponentImpl.profileActivitySubcomponentFactoryProvider).put(FriendsFragment.class, (Provider) friendsFragmentSubcomponentFactoryProvider).put(FriendsListFragment.class, (Provider) friendsListFragmentSubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // Builds a new dispatching injector from the nine-entry map on each call.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(FriendsActivity instance) {
      // Delegates to injectFriendsActivity.
      injectFriendsActivity(instance);
    }

    /**
     * The activity gets its own injector so that its two fragment types can be resolved. The
     * factory and PrefUtils are the root graph's cached instances.
     */
    private FriendsActivity injectFriendsActivity(FriendsActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseActivity_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // Makes ChatFragment subcomponents through the HomeActivity subcomponent, like the Home and
  // TrendingMeme fragment factories.
  private static final class ChatFragmentSubcomponentFactory implements ChatFragmentSubcomponent.Factory {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    private ChatFragmentSubcomponentFactory(AppComponentImpl appComponentImpl,
        HomeActivitySubcomponentImpl homeActivitySubcomponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;
    }

    @Override
    public ChatFragmentSubcomponent create(ChatFragment instance) {
      // A null ChatFragment throws a NullPointerException.
      Preconditions.checkNotNull(instance);
      return new ChatFragmentSubcomponentImpl(appComponentImpl, homeActivitySubcomponentImpl, instance);
    }
  }

  // Holds only the app graph and the Home activity subcomponent.
  private static final class ChatFragmentSubcomponentImpl implements ChatFragmentSubcomponent {
    private final AppComponentImpl appComponentImpl;

    private final HomeActivitySubcomponentImpl homeActivitySubcomponentImpl;

    private final ChatFragmentSubcomponentImpl chatFragmentSubcomponentImpl = this;

    private ChatFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
        HomeActivitySubcomponentImpl homeActivitySubcomponentImpl, ChatFragment instance) {
      this.appComponentImpl = appComponentImpl;
      this.homeActivitySubcomponentImpl = homeActivitySubcomponentImpl;


    }

    @Override
    public void inject(ChatFragment instance) {
      // Forwards to injectChatFragment.
      injectChatFragment(instance);
    }

    /**
     * ChatFragment's injector is the Home activity's ten-entry map, rebuilt on this call. The
     * view-model factory and preferences are shared app-wide.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, homeActivitySubcomponentImpl.dispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
      BaseFragment_MembersInjector.injectPref(instance, appComponentImpl.providePrefUtilsProvider.get());
      return instance;
    }
  }

  // The root graph. It holds every app-wide provider, and the subcomponents read its fields
  // directly for the view-model factory, PrefUtils and the activity factories.
  private static final class AppComponentImpl implements AppComponent {
    /**
     * Captured by the anonymous providers in initialize, which pass it to each activity factory so
     * that every subcomponent reaches the same root.
     */
    private final AppComponentImpl appComponentImpl = this;

    /**
     * The seven activity-factory providers are the values of every injector map in this class.
     * Each get() makes a new factory.
     */
    private Provider<ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory> splashActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory> registerActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory> homeActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeLikedMemeActivity.LikedMemeActivitySubcomponent.Factory> likedMemeActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributePostMemeActivity.PostMemeActivitySubcomponent.Factory> postMemeActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeFriendsActivity.FriendsActivitySubcomponent.Factory> friendsActivitySubcomponentFactoryProvider;

    private Provider<ActivityModule_ContributeProfileActivity.ProfileActivitySubcomponent.Factory> profileActivitySubcomponentFactoryProvider;

    /**
     * Cached per graph through DoubleCheck. Entries is the only consumer shown.
     */
    private Provider<LMAODatabase> provideDatabaseProvider;

    /**
     * Cached SharedPreferences, used only to build PrefUtils.
     */
    private Provider<SharedPreferences> provideSharedPreferenceProvider;

    /**
     * The most widely shared object: it feeds Entries, OkHttpClient, FirebaseUtils, every view
     * model and every activity and fragment injection.
     */
    private Provider<PrefUtils> providePrefUtilsProvider;

    /**
     * Cached Entries built from the database and PrefUtils, and also exposed through entries().
     */
    private Provider<Entries> provideEntriesProvider;

    /**
     * Unscoped: each get() builds a new OfflineViewModel, whether it comes through the view-model
     * map or through OfflineDB's provider.
     */
    private Provider<OfflineViewModel> offlineViewModelProvider;

    /**
     * Cached OfflineDB built from the OfflineViewModel provider, and exposed through
     * offlineFunctions().
     */
    private Provider<OfflineDB> provideOfflineFunctionsProvider;

    /**
     * Always returns the Application given to the Builder, and hands it to every view model except
     * OfflineViewModel.
     */
    private Provider<Application> applicationProvider;

    /**
     * Cached ApiHelper passed to every repository provider.
     */
    private Provider<ApiHelper> providesApiHelperProvider;

    /**
     * The logging interceptor and the OkHttpClient are cached, so every request made through
     * ApiService shares one client and one interceptor.
     */
    private Provider<HttpLoggingInterceptor> provideLoggingInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    /**
     * Yields the ApiService built from the scoped OkHttpClient.
     */
    private Provider<ApiService> providesApiServiceProvider;

    /**
     * Unscoped repository providers, one per screen, each built from the shared ApiHelper and
     * ApiService.
     */
    private Provider<DefaultLikedRepository> defaultLikedRepositoryProvider;

    /**
     * The three Firebase handles are cached separately and then combined, with PrefUtils, into one
     * cached FirebaseUtils.
     */
    private Provider<DatabaseReference> provideFirebaseDbProvider;

    private Provider<StorageReference> provideFirebaseStorageProvider;

    private Provider<FirebaseDynamicLinks> provideFirebaseLinkProvider;

    private Provider<FirebaseUtils> provideFirebaseUtilsProvider;

    /**
     * The view-model providers are unscoped and are reached through the class-keyed map that
     * ViewModelFactory receives.
     */
    private Provider<FriendsViewModel> friendsViewModelProvider;

    private Provider<DefaultProfileRepository> defaultProfileRepositoryProvider;

    private Provider<ProfileViewModel> profileViewModelProvider;

    private Provider<DefaultPostMemeRepository> defaultPostMemeRepositoryProvider;

    private Provider<PostMemeViewModel> postMemeViewModelProvider;

    private Provider<LikedViewModel> likedViewModelProvider;

    private Provider<DefaultHomeRepository> defaultHomeRepositoryProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<DefaultRegisterRepository> defaultRegisterRepositoryProvider;

    private Provider<RegisterViewModel> registerViewModelProvider;

    private Provider<DefaultSplashRepository> defaultSplashRepositoryProvider;

    private Provider<SplashViewModel> splashViewModelProvider;

    /**
     * BaseViewModel takes no repository, only the application, PrefUtils, Entries and
     * FirebaseUtils.
     */
    private Provider<BaseViewModel> baseViewModelProvider;

    /**
     * Nine entries, from OfflineViewModel to BaseViewModel, keyed by view-model class.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * Cached, so every activity and fragment receives the same ViewModelFactory instance.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The modules and the Application are passed on to initialize and not stored as fields. The
     * factories created there keep whatever they need.
     */
    private AppComponentImpl(RetrofitModule retrofitModuleParam,
        SharedPrefModule sharedPrefModuleParam, ClassModule classModuleParam,
        FirebaseDBModule firebaseDBModuleParam, RoomModule roomModuleParam,
        Application applicationParam) {

      initialize(retrofitModuleParam, sharedPrefModuleParam, classModuleParam, firebaseDBModuleParam, roomModuleParam, applicationParam);

    }

    /**
     * Order matters: each provider must be assigned before it is passed to a dependent factory, or
     * the dependent captures null. For example, SharedPreferences comes before PrefUtils,
     * PrefUtils before Entries, Entries before OfflineViewModel, and OfflineViewModel before
     * OfflineDB.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final RetrofitModule retrofitModuleParam,
        final SharedPrefModule sharedPrefModuleParam, final ClassModule classModuleParam,
        final FirebaseDBModule firebaseDBModuleParam, final RoomModule roomModuleParam,
        final Application applicationParam) {
      // Each activity provider returns a new subcomponent factory on every get(), bound to this
      // root graph.
      this.splashActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeSplashActivity.SplashActivitySubcomponent.Factory get() {
          return new SplashActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      this.registerActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeRegisterActivity.RegisterActivitySubcomponent.Factory get(
            ) {
          return new RegisterActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      this.homeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeHomeActivity.HomeActivitySubcomponent.Factory get() {
          return new HomeActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      this.likedMemeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeLikedMemeActivity.LikedMemeActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeLikedMemeActivity.LikedMemeActivitySubcomponent.Factory get(
            ) {
          return new LikedMemeActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      this.postMemeActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributePostMemeActivity.PostMemeActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributePostMemeActivity.PostMemeActivitySubcomponent.Factory get(
            ) {
          return new PostMemeActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      this.friendsActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeFriendsActivity.FriendsActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeFriendsActivity.FriendsActivitySubcomponent.Factory get() {
          return new FriendsActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      this.profileActivitySubcomponentFactoryProvider = new Provider<ActivityModule_ContributeProfileActivity.ProfileActivitySubcomponent.Factory>() {
        @Override
        public ActivityModule_ContributeProfileActivity.ProfileActivitySubcomponent.Factory get(
            ) {
          return new ProfileActivitySubcomponentFactory(appComponentImpl);
        }
      }
      ;
      // DoubleCheck wraps a factory so that the first get() creates the value and later calls
      // return that same object for the life of this graph.
      this.provideDatabaseProvider = DoubleCheck.provider(RoomModule_ProvideDatabaseFactory.create(roomModuleParam));
      this.provideSharedPreferenceProvider = DoubleCheck.provider(SharedPrefModule_ProvideSharedPreferenceFactory.create(sharedPrefModuleParam));
      // PrefUtils needs the SharedPreferences provider assigned on the line above.
      this.providePrefUtilsProvider = DoubleCheck.provider(SharedPrefModule_ProvidePrefUtilsFactory.create(sharedPrefModuleParam, provideSharedPreferenceProvider));
      // Entries depends on both the database and PrefUtils, so it has to come after both.
      this.provideEntriesProvider = DoubleCheck.provider(RoomModule_ProvideEntriesFactory.create(roomModuleParam, provideDatabaseProvider, providePrefUtilsProvider));
      // Not wrapped in DoubleCheck, so every request yields a new OfflineViewModel.
      // DefaultCommonRepository_Factory.create() takes no arguments.
      this.offlineViewModelProvider = OfflineViewModel_Factory.create(DefaultCommonRepository_Factory.create(), providePrefUtilsProvider, provideEntriesProvider);
      // OfflineDB is cached, but it is built from the unscoped OfflineViewModel provider assigned
      // just above.
      this.provideOfflineFunctionsProvider = DoubleCheck.provider(RoomModule_ProvideOfflineFunctionsFactory.create(roomModuleParam, offlineViewModelProvider));
      // Wraps the Builder's Application as a provider that returns that one instance.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.providesApiHelperProvider = DoubleCheck.provider(ClassModule_ProvidesApiHelperFactory.create(classModuleParam));
      this.provideLoggingInterceptorProvider = DoubleCheck.provider(RetrofitModule_ProvideLoggingInterceptorFactory.create(retrofitModuleParam));
      // The client depends on the logging interceptor and PrefUtils, so both are assigned before
      // it.
      this.provideOkHttpClientProvider = DoubleCheck.provider(RetrofitModule_ProvideOkHttpClientFactory.create(retrofitModuleParam, provideLoggingInterceptorProvider, providePrefUtilsProvider));
      // Built after the OkHttpClient it wraps. The order is interceptor, then client, then
      // service.
      this.providesApiServiceProvider = DoubleCheck.provider(RetrofitModule_ProvidesApiServiceFactory.create(retrofitModuleParam, provideOkHttpClientProvider));
      // Repositories are unscoped, so each view model creation gets a new DefaultLikedRepository.
      // FriendsViewModel uses this same provider, not a friends-specific repository.
      this.defaultLikedRepositoryProvider = DefaultLikedRepository_Factory.create(providesApiHelperProvider, providesApiServiceProvider);
      this.provideFirebaseDbProvider = DoubleCheck.provider(FirebaseDBModule_ProvideFirebaseDbFactory.create(firebaseDBModuleParam));
      this.provideFirebaseStorageProvider = DoubleCheck.provider(FirebaseDBModule_ProvideFirebaseStorageFactory.create(firebaseDBModuleParam));
      this.provideFirebaseLinkProvider = DoubleCheck.provider(FirebaseDBModule_ProvideFirebaseLinkFactory.create(firebaseDBModuleParam));
      // FirebaseUtils needs the database, storage and link handles plus PrefUtils, and every one
      // of those providers is assigned before this line.
      this.provideFirebaseUtilsProvider = DoubleCheck.provider(FirebaseDBModule_ProvideFirebaseUtilsFactory.create(firebaseDBModuleParam, provideFirebaseDbProvider, provideFirebaseStorageProvider, provideFirebaseLinkProvider, providePrefUtilsProvider));
      // The raw cast lets a DefaultLikedRepository provider fill the repository parameter of
      // FriendsViewModel_Factory, whose declared type differs.
      this.friendsViewModelProvider = FriendsViewModel_Factory.create(applicationProvider, (Provider) defaultLikedRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.defaultProfileRepositoryProvider = DefaultProfileRepository_Factory.create(providesApiHelperProvider, providesApiServiceProvider);
      this.profileViewModelProvider = ProfileViewModel_Factory.create(applicationProvider, (Provider) defaultProfileRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.defaultPostMemeRepositoryProvider = DefaultPostMemeRepository_Factory.create(providesApiHelperProvider, providesApiServiceProvider);
      // Unlike the other view-model factories here, PostMemeViewModel_Factory takes the repository
      // provider without a raw cast.
      this.postMemeViewModelProvider = PostMemeViewModel_Factory.create(applicationProvider, defaultPostMemeRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.likedViewModelProvider = LikedViewModel_Factory.create(applicationProvider, (Provider) defaultLikedRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.defaultHomeRepositoryProvider = DefaultHomeRepository_Factory.create(providesApiHelperProvider, providesApiServiceProvider);
      this.homeViewModelProvider = HomeViewModel_Factory.create(applicationProvider, (Provider) defaultHomeRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.defaultRegisterRepositoryProvider = DefaultRegisterRepository_Factory.create(providesApiHelperProvider, providesApiServiceProvider);
      this.registerViewModelProvider = RegisterViewModel_Factory.create(applicationProvider, (Provider) defaultRegisterRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.defaultSplashRepositoryProvider = DefaultSplashRepository_Factory.create(providesApiHelperProvider, providesApiServiceProvider);
      this.splashViewModelProvider = SplashViewModel_Factory.create(applicationProvider, (Provider) defaultSplashRepositoryProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      this.baseViewModelProvider = BaseViewModel_Factory.create(applicationProvider, providePrefUtilsProvider, provideEntriesProvider, provideFirebaseUtilsProvider);
      // Built after all nine view-model providers. Each one adds a key, so capacity 9 matches:
      // Offline, Friends, Profile, PostMeme, Liked, Home, Register, Splash and Base.
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(9).put(OfflineViewModel.class, (Provider) offlineViewModelProvider).put(FriendsViewModel.class, (Provider) friendsViewModelProvider).put(ProfileViewModel.class, (Provider) profileViewModelProvider).put(PostMemeViewModel.class, (Provider) postMemeViewModelProvider).put(LikedViewModel.class, (Provider) likedViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(RegisterViewModel.class, (Provider) registerViewModelProvider).put(SplashViewModel.class, (Provider) splashViewModelProvider).put(BaseViewModel.class, (Provider) baseViewModelProvider).build();
      // Created last because it consumes the map built on the line above. It is cached, while the
      // view models it reaches through that map are not.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Capacity 7 holds the seven activity classes only, so at the app level no fragment class
      // has a factory.
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(7).put(SplashActivity.class, (Provider) splashActivitySubcomponentFactoryProvider).put(RegisterActivity.class, (Provider) registerActivitySubcomponentFactoryProvider).put(HomeActivity.class, (Provider) homeActivitySubcomponentFactoryProvider).put(LikedMemeActivity.class, (Provider) likedMemeActivitySubcomponentFactoryProvider).put(PostMemeActivity.class, (Provider) postMemeActivitySubcomponentFactoryProvider).put(FriendsActivity.class, (Provider) friendsActivitySubcomponentFactoryProvider).put(ProfileActivity.class, (Provider) profileActivitySubcomponentFactoryProvider).build();
    }

    private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
      // A new injector is built on every call, with an empty string-keyed map.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
    }

    @Override
    public void inject(App app) {
      // Forwards the App to injectApp, which sets only its AndroidInjector.
      injectApp(app);
    }

    @Override
    public Entries entries() {
      // Returns the cached Entries, creating it together with the database and PrefUtils on the
      // first call if nothing has needed them yet.
      return provideEntriesProvider.get();
    }

    @Override
    public OfflineDB offlineFunctions() {
      // Returns the cached OfflineDB. The first call also triggers creation of an OfflineViewModel
      // and its dependencies.
      return provideOfflineFunctionsProvider.get();
    }

    private App injectApp(App instance) {
      // App receives the seven-activity injector, which is how the activity subcomponents above
      // are reached when each activity injects itself.
      DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }
  }
}
