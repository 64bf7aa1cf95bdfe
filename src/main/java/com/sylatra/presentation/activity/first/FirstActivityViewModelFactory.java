/*
 * Supplies FirstActivity.Navigator through one static method that passes the factory and the
 * activity to FirstModule.provideViewModel, and turns a null result into a NullPointerException
 * carrying the given message.
 */
package com.sylatra.presentation.activity.first;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding.viewmodel.FirstModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirstActivityViewModelFactory
		{
  public static FirstActivity.Navigator provideViewModel(ViewModelProvider.Factory factory,
      FirstActivity activity) {
    return Preconditions.checkNotNull(
        FirstModule.provideViewModel(factory, activity), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
