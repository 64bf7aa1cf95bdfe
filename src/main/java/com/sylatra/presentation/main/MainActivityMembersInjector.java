/*
 * Static setters that each store one injected object into a MainActivity field, with no null
 * checks and no required order between them.
 */
package com.sylatra.presentation.main;

import com.sylatra.room.AppDatabase;

import app.prefs.LocalDataSource;

import app.cart.ReferrerManager;

import app.api.ApiRepository;

public final class MainActivityMembersInjector {
  public static void injectDatabase(MainActivity instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectRepository(MainActivity instance, LocalDataSource repository) {
    instance.preferences = repository;
  }

  public static void injectService(MainActivity instance,
      ReferrerManager service) {
    instance.deepLinkHandler = service;
  }

  public static void injectNavigator(MainActivity instance,
      ApiRepository navigator) {
    instance.repository = navigator;
  }

  /**
   * The presenter field receives the object built by MainActivityPresenterFactory, while
   * hostCallback below receives the one built by MainActivityViewModelFactory.
   */
  public static void injectViewModelFactory(MainActivity instance,
      MainActivity.Presenter viewModelFactory) {
    instance.presenter = viewModelFactory;
  }

  public static void injectPresenterFactory(MainActivity instance,
      MainActivity.Callback presenterFactory) {
    instance.hostCallback = presenterFactory;
  }
}
