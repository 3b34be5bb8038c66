/*
 * Reads and writes passenger documents, and adds a lookup of every document stored for one user.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.PersonalInfo;

public class PersonalInfoDatabaseModel extends CommonDatabaseModel<PersonalInfo, Integer> {

    public PersonalInfoDatabaseModel(OrmLiteSqliteOpenHelper helper) {
        super(helper, PersonalInfo.class);
    }

    public List<PersonalInfo> getAllForUser(String userId) {
        try {
            // Exact match on the userId column, with the value bound as a parameter; a user with
            // no documents gets an empty list.
            return dao.queryBuilder().where().eq("userId", new SelectArg(userId)).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }
}
