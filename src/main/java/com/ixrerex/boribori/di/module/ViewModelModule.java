/*
 * Puts view models into a map keyed by view model class and binds ViewModelFactory as the app's
 * ViewModelProvider.Factory.
 */
package com.ixrerex.boribori.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.ixrerex.boribori.di.ViewModelKey;
import com.ixrerex.boribori.ui.common.ViewModelFactory;
import com.ixrerex.boribori.viewmodel.MainViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class ViewModelModule {
    /**
     * Adds MainViewModel to the map under its class key; the method's name plays no part in the
     * binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(MainViewModel.class)
    abstract ViewModel bindUserViewModel(MainViewModel mainViewModel);

    /**
     * Any injection of ViewModelProvider.Factory receives a ViewModelFactory instance.
     */
    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
