/*
 * Comparator for Lead objects that passes every comparison to LeadRepository.compareLeads with the
 * stored filter text. Each mode value makes the same call with the same arguments, so mode does
 * not change the ordering.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;

import java.util.Comparator;

import velrivik.LeadRepository;

public final class LeadComparator implements Comparator<Lead> {

    @Override
    public final int compare(Lead lead, Lead lead1) {
        switch (mode) {
            case 0:
                return repository.compareLeads(lead, lead1, filterText);
            case 1:
                return repository.compareLeads(lead, lead1, filterText);
            default:
                return repository.compareLeads(lead, lead1, filterText);
        }
    }

    public final int mode;
    public final LeadRepository repository;
    public final String filterText;

    public LeadComparator(int mode, LeadRepository leadRepository, String filterText) {
        this.mode = mode;
        repository = leadRepository;
        this.filterText = filterText;

    }

}
