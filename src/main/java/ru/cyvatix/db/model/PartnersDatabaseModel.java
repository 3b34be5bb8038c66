/*
 * Gives the partners table, keyed by integer ids, the generic operations of CommonDatabaseModel
 * without adding queries.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import ru.cyvatix.db.objects.PartnerDbModel;

public class PartnersDatabaseModel extends CommonDatabaseModel<PartnerDbModel, Integer> {

    public PartnersDatabaseModel(OrmLiteSqliteOpenHelper helper) {
        super(helper, PartnerDbModel.class);
    }
}
