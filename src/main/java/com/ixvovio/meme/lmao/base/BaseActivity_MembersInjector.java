/*
 * Fills the injectable fields of a BaseActivity after it has been constructed, pulling one value
 * from each of three Providers stored at construction. injectMembers sets the dagger-android
 * injector first, then the ViewModel factory, then the PrefUtils field. The static inject methods
 * let other code set one field directly without going through a Provider. Each call to
 * injectMembers calls get once on every Provider.
 */
package com.ixvovio.meme.lmao.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector<VB extends ViewBinding, VM extends ViewModel> implements MembersInjector<BaseActivity<VB, VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefUtils> prefProvider;

  /**
   * Only stores the Providers; nothing is resolved until injectMembers runs.
   */
  public BaseActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefUtils> prefProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Static entry point that wraps the constructor so callers get the VB and VM type arguments
   * inferred.
   */
  public static <VB extends ViewBinding, VM extends ViewModel> MembersInjector<BaseActivity<VB, VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefUtils> prefProvider) {
    return new BaseActivity_MembersInjector<VB, VM>(androidInjectorProvider, viewModelFactoryProvider, prefProvider);
  }

  @Override
  public void injectMembers(BaseActivity<VB, VM> instance) {
    // The injector field comes from DaggerAppCompatActivity, so its own injector sets it; the two
    // calls below cover the fields BaseActivity declares.
    DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // If a Provider above throws, this field is left unset.
    injectPref(instance, prefProvider.get());
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectViewModelFactory(
      BaseActivity<VB, VM> instance, ViewModelProvider.Factory viewModelFactory) {
    // Plain field write with no checks, so a null argument is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectPref(
      BaseActivity<VB, VM> instance, PrefUtils pref) {
    instance.pref = pref;
  }
}
