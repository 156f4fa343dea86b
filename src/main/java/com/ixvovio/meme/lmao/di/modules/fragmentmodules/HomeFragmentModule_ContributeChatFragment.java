/*
 * Wires ChatFragment into class-keyed injection. The subcomponent declared here injects
 * ChatFragment, and its factory is added to the multibound map under ChatFragment.class, where
 * injection of a ChatFragment looks it up.
 */
package com.ixvovio.meme.lmao.di.modules.fragmentmodules;

import com.ixvovio.meme.lmao.ui.home.view.fragments.ChatFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(subcomponents = {HomeFragmentModule_ContributeChatFragment.ChatFragmentSubcomponent.class})
public abstract class HomeFragmentModule_ContributeChatFragment {
    private HomeFragmentModule_ContributeChatFragment() {}

    @Subcomponent
    public interface ChatFragmentSubcomponent extends AndroidInjector<ChatFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<ChatFragment>{}
    }

    // The ClassKey must match the fragment's exact class for the lookup to succeed.
    @Binds
    @IntoMap
    @ClassKey(ChatFragment.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ChatFragmentSubcomponent.Factory factory);
}
