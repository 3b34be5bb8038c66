/*
 * Saves and loads filter snapshots keyed by a string id, turning the given map into a serialized
 * FiltersDbModel row.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.util.Map;

import ru.cyvatix.db.objects.FiltersDbModel;

/**
 * Filters snapshots by id; saving under an id replaces what was there.
 */
public class FiltersDatabaseModel extends CommonDatabaseModel<FiltersDbModel, String> {

    public FiltersDatabaseModel(OrmLiteSqliteOpenHelper helper) {
        super(helper, FiltersDbModel.class);
    }

    public void saveFilters(String filtersId, Map<String, Object> data) {
        createOrUpdate(new FiltersDbModel(filtersId, data));
    }

    public FiltersDbModel getSavedFilters(String filtersId) {
        // Null when nothing was saved under this id.
        return getById(filtersId);
    }
}
