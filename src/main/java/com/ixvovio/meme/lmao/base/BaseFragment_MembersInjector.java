/*
 * Fills the injectable fields of a BaseFragment after construction, using the same three Providers
 * and the same order as the activity injector. injectMembers sets the dagger-android injector
 * first, then the ViewModel factory, then PrefUtils. The static inject methods set a single field
 * without a Provider. Each injectMembers call reads every Provider exactly once.
 */
package com.ixvovio.meme.lmao.base;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.ixvovio.meme.lmao.utils.PrefUtils;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

public final class BaseFragment_MembersInjector<VB extends ViewBinding, VM extends ViewModel> implements MembersInjector<BaseFragment<VB, VM>> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<PrefUtils> prefProvider;

  /**
   * Only stores the Providers; none is asked for a value here.
   */
  public BaseFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefUtils> prefProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefProvider = prefProvider;
  }

  /**
   * Static entry point wrapping the constructor so the VB and VM type arguments are inferred.
   */
  public static <VB extends ViewBinding, VM extends ViewModel> MembersInjector<BaseFragment<VB, VM>> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<PrefUtils> prefProvider) {
    return new BaseFragment_MembersInjector<VB, VM>(androidInjectorProvider, viewModelFactoryProvider, prefProvider);
  }

  @Override
  public void injectMembers(BaseFragment<VB, VM> instance) {
    // The injector field belongs to DaggerFragment, so that class's injector writes it; the next
    // two lines set BaseFragment's own fields.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // A Provider that throws earlier leaves this field unset.
    injectPref(instance, prefProvider.get());
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectViewModelFactory(
      BaseFragment<VB, VM> instance, ViewModelProvider.Factory viewModelFactory) {
    // Direct field write without checks; null is stored as given.
    instance.viewModelFactory = viewModelFactory;
  }

  public static <VB extends ViewBinding, VM extends ViewModel> void injectPref(
      BaseFragment<VB, VM> instance, PrefUtils pref) {
    instance.pref = pref;
  }
}
