/*
 * RxJava function whose behavior is fixed by mode at construction. Mode 0 ignores its input and
 * returns onLeadError for the stored event id; any other mode casts the input to Lead and returns
 * buildLeadRequest for it.
 */
package app.velrivik;

import com.velnevio.mydefaultpname.architecture.domain.model.velrivik.Lead;
import velrivik.LeadRepository;

import io.reactivex.rxjava3.functions.Function;

public final class LeadMapper implements Function {

    // 0 handles an error, anything else maps a lead
    public final int mode;
    public final LeadRepository repository;
    public final int appEventId;

    public LeadMapper(LeadRepository leadRepository, int appEventId, int mode) {
        this.mode = mode;
        repository = leadRepository;
        this.appEventId = appEventId;
    }

    @Override
    public final Object apply(Object o) {
        switch (mode) {
            case 0:
                return LeadRepository.onLeadError(repository, appEventId);
            default:
                return LeadRepository.buildLeadRequest(appEventId, repository, (Lead) o);
        }
    }

}
