/*
 * Creates four Preferences DataStore instances, each backed by its own named file, and wraps each
 * one in a typed store class. All are app-wide singletons built from the application context,
 * which matters because DataStore allows only one active instance per file in a process. A second
 * instance for the same file makes reads or writes throw.
 */
package com.obdelio.gptclient.di

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import com.obdelio.gptclient.database.dataStore.ActiveChatDataStore
import com.obdelio.gptclient.database.dataStore.ApiKeyDataStore
import com.obdelio.gptclient.database.dataStore.ChatSettingsDataStore
import com.obdelio.gptclient.database.dataStore.ProSettingsDataStore
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object DataStoreModule {
    /**
     * produceFile is called lazily by DataStore; preferencesDataStoreFile resolves the name to
     * name.preferences_pb under the app's files/datastore directory.
     */
    @Provides
    @Singleton
    fun provideApiKeyDataStore(
        @ApplicationContext context: Context
    ): ApiKeyDataStore =
        ApiKeyDataStore(

            PreferenceDataStoreFactory.create (
                produceFile = {
                    context.preferencesDataStoreFile("apiKey")
                }
            )
        )

    @Provides
    @Singleton
    fun provideChatSettingsDataStore(
        @ApplicationContext context: Context
    ): ChatSettingsDataStore =
        ChatSettingsDataStore(

            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile("chatSettings")
                }
            )
        )

    /**
     * The file names are the on-disk identity of the stored values. Renaming one makes that store
     * start out empty and leaves the old file unread.
     */
    @Provides
    @Singleton
    fun provideActiveChatDataStore(
        @ApplicationContext context: Context
    ): ActiveChatDataStore =
        ActiveChatDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile(
                        "activeChat"
                    )
                }
            )
        )

    @Provides
    @Singleton
    fun provideProSettingsDataStore(
        @ApplicationContext context: Context
    ): ProSettingsDataStore =
        ProSettingsDataStore(
            PreferenceDataStoreFactory.create(
                produceFile = {
                    context.preferencesDataStoreFile(
                        "proSettings"
                    )
                }
            )
        )
}
