/*
 * Supplies singleton Firebase handles: the database root reference, the storage root reference and
 * the dynamic links instance. It then combines them with PrefUtils, which comes from
 * SharedPrefModule, into one FirebaseUtils. Dagger resolves all four parameters before it calls
 * provideFirebaseUtils, so FirebaseUtils always receives these same singletons.
 */
package com.ixvovio.meme.lmao.di.modules

import com.ixvovio.meme.lmao.firebase.FirebaseUtils
import com.ixvovio.meme.lmao.utils.PrefUtils
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class FirebaseDBModule {
    @Singleton
    @Provides
    fun provideFirebaseDb(): DatabaseReference = FirebaseDatabase.getInstance().reference

    @Singleton
    @Provides
    fun provideFirebaseStorage(): StorageReference = FirebaseStorage.getInstance().reference

    @Singleton
    @Provides
    fun provideFirebaseLink(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

    @Singleton
    @Provides
    fun provideFirebaseUtils(
        ref: DatabaseReference,
        storageRef: StorageReference,
        link: FirebaseDynamicLinks,
        pref: PrefUtils
    ): FirebaseUtils = FirebaseUtils(ref, storageRef, link, pref)
}
