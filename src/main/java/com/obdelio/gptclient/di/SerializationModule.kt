/*
 * Supplies the shared JSON parser and HTTP client as singletons and builds the chat service from
 * both.
 */
package com.obdelio.gptclient.di

import com.obdelio.gptclient.core.chat.ChatService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.Module
import dagger.Provides
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Module
object SerializationModule {

    /**
     * KotlinJsonAdapterFactory uses reflection, so Kotlin classes are parsed with their
     * nullability and default values respected without generated adapters.
     */
    @Provides
    @Singleton
    fun provideMoshi(): Moshi =
        Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()

    /**
     * A connection must open within twenty seconds, while reads and writes may each take up to
     * five minutes, which leaves room for slow, long responses.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(5, TimeUnit.MINUTES)
            .writeTimeout(5, TimeUnit.MINUTES)
            .build()

    @Provides
    @Singleton
    fun provideChatService(
        client: OkHttpClient,
        moshi: Moshi
    ): ChatService =
        ChatService(client, moshi)
}
