/*
 * Builds the Room database once and holds it in a singleton MutableStateFlow. A second binding
 * exposes a read-only StateFlow view of the same flow for consumers that must not replace the
 * database.
 */
package com.obdelio.gptclient.di

import android.content.Context
import androidx.room.Room
import com.obdelio.gptclient.database.dbManager.GPTClientApplicationDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Module
object GPTClientApplicationDatabaseModule {

    /**
     * On any schema version change, fallbackToDestructiveMigration drops and recreates all tables
     * instead of migrating them, so stored chats and messages are lost.
     */
    @Provides
    @Singleton
    fun provideGPTClientDatabase(
        @ApplicationContext appContext: Context,
    ): MutableStateFlow<GPTClientApplicationDatabase> =
        MutableStateFlow(
            Room.databaseBuilder(
                appContext,
                GPTClientApplicationDatabase::class.java,
                "GPTClientApplicationDatabase"
            )
                .fallbackToDestructiveMigration()
                .build()
        )

    @Provides
    @Singleton
    fun bindsGPTClientDatabase(
        mutableAppDatabaseFlow: MutableStateFlow<GPTClientApplicationDatabase>
    ): StateFlow<@JvmWildcard GPTClientApplicationDatabase> =
        mutableAppDatabaseFlow.asStateFlow()
}
