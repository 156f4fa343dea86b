/*
 * Builds the singleton network stack: a logging interceptor, an OkHttp client that uses it, and a
 * Retrofit ApiService on that client with Gson conversion. Dagger passes each result into the
 * next, so the service shares the one client.
 */
package com.ixvovio.meme.lmao.di.modules

import com.ixvovio.meme.lmao.BuildConfig
import com.ixvovio.meme.lmao.remote.ApiService
import com.ixvovio.meme.lmao.utils.PrefUtils
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class RetrofitModule {
    // Request and response bodies are logged in debug builds only
    @Singleton
    @Provides
    fun provideLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = if (BuildConfig.DEBUG) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
    }

    @Singleton
    @Provides
    fun provideOkHttpClient(loggingInterceptor: HttpLoggingInterceptor, pref: PrefUtils): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(loggingInterceptor).build()

    /**
     * The base URL comes from BuildConfig.URL_BASE. Retrofit rejects a base URL whose path does
     * not end in a slash, so that would fail at the first injection of ApiService.
     */
    @Singleton
    @Provides
    fun providesApiService(httpClient: OkHttpClient): ApiService =
        Retrofit.Builder()
            .baseUrl(BuildConfig.URL_BASE)
            .client(httpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
}
