/*
 * Takes one ORMLite open helper and builds every table model over it in the constructor. The
 * constructor first asks for the writable database, which makes the helper create or upgrade the
 * schema before any model is built. Each getter returns one of those fixed instances, and release
 * closes the helper that all of them were built with.
 */
package ru.cyvatix.db;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import ru.cyvatix.db.faq.FaqDatabaseDao;
import ru.cyvatix.db.model.AirlineDbModel;
import ru.cyvatix.db.model.CommonDatabaseModel;
import ru.cyvatix.db.model.GatesUsageModel;
import ru.cyvatix.db.model.PartnersDatabaseModel;
import ru.cyvatix.db.model.PersonalInfoDatabaseModel;
import ru.cyvatix.db.objects.HistoryDbModel;
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel;
import ru.cyvatix.db.objects.subscriptions.TicketSubscriptionDBData;

/**
 * Owns the app's main database helper and hands out one model per table. Creating the manager
 * opens (creates or upgrades) the database.
 */
public class CyvatixDbManager {

    /**
     * Kept so that release can close it; each model below is built with this same helper.
     */
    private final OrmLiteSqliteOpenHelper helper;
    private final CommonDatabaseModel<HistoryDbModel, Long> historyModel;
    private final CommonDatabaseModel<AirlineDbModel, Integer> airlinesDataModel;
    private final PartnersDatabaseModel partnersDatabaseModel;
    private final PersonalInfoDatabaseModel personalInfoDatabaseModel;
    private final GatesUsageModel gatesUsageModel;
    private final FaqDatabaseDao faqDatabase;
    private final CommonDatabaseModel<DirectionSubscriptionDBModel, Long> directionSubscriptionsModel;
    private final CommonDatabaseModel<TicketSubscriptionDBData, Long> ticketSubscriptionsModel;

    public CyvatixDbManager(OrmLiteSqliteOpenHelper helper) {
        this.helper = helper;
        // Opens the database now, before any model exists. The returned handle is not kept.
        helper.getWritableDatabase();
        // History and subscriptions use Long keys and airlines use Integer keys, matching the key
        // types declared on the fields.
        historyModel = new CommonDatabaseModel<>(helper, HistoryDbModel.class);
        airlinesDataModel = new CommonDatabaseModel<>(helper, AirlineDbModel.class);
        partnersDatabaseModel = new PartnersDatabaseModel(helper);
        personalInfoDatabaseModel = new PersonalInfoDatabaseModel(helper);
        gatesUsageModel = new GatesUsageModel(helper);
        faqDatabase = new FaqDatabaseDao(helper);
        directionSubscriptionsModel = new CommonDatabaseModel<>(helper, DirectionSubscriptionDBModel.class);
        ticketSubscriptionsModel = new CommonDatabaseModel<>(helper, TicketSubscriptionDBData.class);
    }

    /**
     * Raw, so that callers read the rows as they need.
     */
    @SuppressWarnings("rawtypes")
    public CommonDatabaseModel getHistoryModel() {
        // Returned without type arguments, while the field itself stays typed as Long-keyed
        // history rows.
        return historyModel;
    }

    public CommonDatabaseModel<AirlineDbModel, Integer> getAirlinesDataModel() {
        return airlinesDataModel;
    }

    public PartnersDatabaseModel getPartnersDatabaseModel() {
        return partnersDatabaseModel;
    }

    public PersonalInfoDatabaseModel getPersonalInfoDatabaseModel() {
        return personalInfoDatabaseModel;
    }

    public GatesUsageModel getGatesUsageModel() {
        return gatesUsageModel;
    }

    public FaqDatabaseDao getFaqDatabase() {
        return faqDatabase;
    }

    public CommonDatabaseModel<DirectionSubscriptionDBModel, Long> getDirectionSubscriptionsModel() {
        return directionSubscriptionsModel;
    }

    public CommonDatabaseModel<TicketSubscriptionDBData, Long> getTicketSubscriptionsModel() {
        return ticketSubscriptionsModel;
    }

    /**
     * Closes the database; the manager is not used afterwards.
     */
    public void release() {
        // Closes the one helper shared by every model, so no model handed out by this manager
        // should be used afterwards.
        helper.close();
    }
}
