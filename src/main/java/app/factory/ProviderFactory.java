/*
 * Builds one dependency object per get() call, choosing what to build by a fixed integer index and
 * giving it the single value that the wrapped provider returns. Indexes 0 to 5 give local and
 * remote data sources over a database helper or API service, 6 to 25 give lead use cases over a
 * lead repository, 26 to 28 give grid, state and user use cases, and any other index gives a
 * view-model factory built from a map. The index and the provider are set together at construction
 * and never change, so one instance always yields the same kind of object. Nothing is cached:
 * every get() calls the inner provider again and returns a new instance.
 */
package app.factory;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

import app.session.DatabaseHelper;
import app.di2.FetchLeadSummaryUseCase;
import app.di2.FetchLeadCountUseCase;
import app.di2.SaveLeadNotesUseCase;
import app.di2.LeadAccountQueryUseCase;
import app.di2.RegisterDeviceUseCase;
import app.di2.UpdateLeadStatusUseCase;
import app.di2.GetLeadCategoriesUseCase;
import app.di2.GetLeadDetailsWithQuestionsUseCase;
import app.di2.SetLeadRatingUseCase;
import app.di2.GetLeadConfigUseCase;
import app.di2.SaveLeadUseCase;
import app.di2.FetchAllLeadsUseCase;
import app.di2.GetLeadByAccountIdUseCase;
import app.di2.SetSyncFlagUseCase;
import app.di2.GetLeadUseCase;
import app.di2.UpdateLeadActionTagsUseCase;
import app.di2.RegisterDeviceUseCase2;
import app.di2.LookupLeadUseCase;
import app.di2.FilterLeadListUseCase;
import app.di2.GetFilteredLeadsUseCase;
import app.grid.GridRepository;
import app.location.StateRepository;
import lead.LeadDataSource;
import app.lead.LeadRemoteDataSource;
import eventstore.EventLocalDataSource;
import statedataimpl.LookupHelper;
import sessionapi.SessionRemoteDataSource;
import velrivik.LeadRepository;
import users.UserRemoteRepository;
import tilescreen.GetTileScreenDataUseCase;
import stateusecase.GetStatesForCountryUseCase;
import usecase.GetUserListUseCase;
import userstore.AppUsersLocalDataSource;
import viewmodel.ViewModelFactory;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Factory;

/**
 * One class stands in for many factories, so each index has to be paired with a provider of the
 * matching type, or get() fails with a ClassCastException on the cast.
 */
public final class ProviderFactory implements Factory {
    public final int index;
    private final Provider provider;

    @Override
    public final Object get() {
        int index = this.index;
        Provider provider = this.provider;
        // Example: new ProviderFactory(apiProvider, 2).get() calls apiProvider.get(), casts the
        // result to ApiService and returns a fresh LeadRemoteDataSource around it.
        switch (index) {
            case 0:
                return new AppUsersLocalDataSource((DatabaseHelper) provider.get());
            case 1:
                return new LeadDataSource((DatabaseHelper) provider.get());
            case 2:
                return new LeadRemoteDataSource((ApiService) provider.get());
            case 3:
                return new EventLocalDataSource((DatabaseHelper) provider.get());
            case 4:
                return new LookupHelper((DatabaseHelper) provider.get());
            case 5:
                return new SessionRemoteDataSource((ApiService) provider.get());
            case 6:
                return new FilterLeadListUseCase((LeadRepository) provider.get());
            case 7:
                return new GetFilteredLeadsUseCase((LeadRepository) provider.get());
            case 8:
                return new LeadAccountQueryUseCase((LeadRepository) provider.get());
            case 9:
                return new GetLeadCategoriesUseCase((LeadRepository) provider.get());
            case 10:
                return new GetLeadDetailsWithQuestionsUseCase((LeadRepository) provider.get());
            case 11:
                return new GetLeadConfigUseCase((LeadRepository) provider.get());
            case 12:
                return new FetchAllLeadsUseCase((LeadRepository) provider.get());
            case 13:
                return new GetLeadByAccountIdUseCase((LeadRepository) provider.get());
            case 14:
                return new GetLeadUseCase((LeadRepository) provider.get());
            case 15:
                return new RegisterDeviceUseCase2((LeadRepository) provider.get());
            case 16:
                return new FetchLeadSummaryUseCase((LeadRepository) provider.get());
            case 17:
                return new FetchLeadCountUseCase((LeadRepository) provider.get());
            case 18:
                return new RegisterDeviceUseCase((LeadRepository) provider.get());
            case 19:
                return new UpdateLeadStatusUseCase((LeadRepository) provider.get());
            case 20:
                return new SetLeadRatingUseCase((LeadRepository) provider.get());
            case 21:
                return new SaveLeadUseCase((LeadRepository) provider.get());
            case 22:
                return new SetSyncFlagUseCase((LeadRepository) provider.get());
            case 23:
                return new UpdateLeadActionTagsUseCase((LeadRepository) provider.get());
            case 24:
                return new LookupLeadUseCase((LeadRepository) provider.get());
            case 25:
                return new SaveLeadNotesUseCase((LeadRepository) provider.get());
            case 26:
                return new GetTileScreenDataUseCase((GridRepository) provider.get());
            case 27:
                return new GetStatesForCountryUseCase((StateRepository) provider.get());
            case 28:
                return new GetUserListUseCase((UserRemoteRepository) provider.get());
            // Any index not listed, including negatives and values above 28, lands here, so the
            // provider must then return a Map; a wrong index is not rejected up front but shows up
            // as a cast failure.
            default:
                return new ViewModelFactory((Map) provider.get());
        }
    }

    /**
     * The provider is only stored here; its get() runs each time this factory's get() runs.
     */
    public ProviderFactory(Provider provider, int index) {
        this.index = index;
        this.provider = provider;
    }
}
