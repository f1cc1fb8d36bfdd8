/*
 * RxJava function that turns each incoming string into the result of
 * LeadRepository.sendLeadRating. It combines that string with the repository, notes, event id,
 * both user ids and the lead id captured at construction.
 */
package app.velrivik;

import io.reactivex.rxjava3.functions.Function;
import velrivik.LeadRepository;

public final class LeadTextMapper implements Function {

    public final LeadRepository repository;
    public final int appUserId;
    public final int appEventId;
    public final String notes;

    public LeadTextMapper(LeadRepository leadRepository, String notes, int appEventId, int appUserId, int scanAppUserId, String leadId) {
        repository = leadRepository;
        this.notes = notes;
        this.appEventId = appEventId;
        this.appUserId = appUserId;
        this.scanAppUserId = scanAppUserId;
        this.leadId = leadId;
    }


    @Override
    public final Object apply(Object str) {
        // An input that is not a String throws ClassCastException at this cast.
        return LeadRepository.sendLeadRating(appEventId, appUserId, scanAppUserId, repository, notes, leadId, (String) str);
    }

    public final int scanAppUserId;
    public final String leadId;

}
