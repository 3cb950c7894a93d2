/*
 * Provides one app-wide NetworkStatusTracker built from the application context, so the tracker
 * can outlive any single activity.
 */
package com.obdelio.gptclient.di

import android.content.Context
import com.obdelio.gptclient.core.network.NetworkStatusTracker
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object NetworkStatusTrackerModule {

    @Provides
    @Singleton
    fun provideNetworkStatusTracker(
        @ApplicationContext context: Context
    ) = NetworkStatusTracker(context)
}
