/*
 * Builds one of six object kinds from two providers, chosen by the index fixed at construction, so
 * one factory class can stand behind several bindings. Each get() call reads both providers and
 * constructs a new object. The first provider feeds the first constructor argument and the second
 * provider feeds the second.
 */
package app.di2;

import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadprofile.actions.LeadActionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadquestions.LeadQuestionsViewModel;
import com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadscanner.LeadScannerViewModel;
import com.velnevio.mydefaultpname.home.HomeViewModel;
import com.velnevio.mydefaultpname.janus.JanusJsonDao;
import com.velnevio.mydefaultpname.janus.JanusLabelDao;
import com.velnevio.mydefaultpname.janus.JanusRepository;

import javax.inject.Provider;

import dagger.internal.Factory;
import appusers.AppUsersRepository;
import velrivik.LeadRepository;

public final class IndexedFactory implements Factory {
    private final Provider firstProvider;
    public final int index;
    private final Provider secondProvider;

    public IndexedFactory(Provider provider, Provider provider2, int i) {
        this.index = i;
        this.firstProvider = provider;
        this.secondProvider = provider2;
    }

    @Override
    public final Object get() {
        int i = this.index;
        // The local names are crossed: provider holds secondProvider, and provider2 holds
        // firstProvider.
        Provider provider = this.secondProvider;
        Provider provider2 = this.firstProvider;
        // Indexes 0 to 4 each pick one type. Index 5, a negative index or anything above 5 builds
        // a JanusRepository. The two providers must supply the types that the chosen case casts
        // to, or get() throws ClassCastException.
        switch (i) {
            case 0:
                return new SaveLeadDetailsUseCase((LeadRepository) provider2.get(), (AppUsersRepository) provider.get());
            case 1:
                return new LeadActionsViewModel((GetLeadByAccountIdUseCase) provider2.get(), (UpdateLeadActionTagsUseCase) provider.get());
            case 2:
                return new LeadQuestionsViewModel((GetLeadConfigUseCase) provider2.get(), (UpdateLeadStatusUseCase) provider.get());
            case 3:
                return new LeadScannerViewModel((FetchAllLeadsUseCase) provider2.get(), (SaveLeadDetailsUseCase) provider.get());
            case 4:
                return new HomeViewModel((FetchLeadSummaryUseCase) provider2.get(), (RegisterDeviceUseCase2) provider.get());
            default:
                return new JanusRepository((JanusJsonDao) provider2.get(), (JanusLabelDao) provider.get());
        }
    }
}
