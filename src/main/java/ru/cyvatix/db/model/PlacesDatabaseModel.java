/*
 * Looks up places through ORMLite query builders. Each search puts its conditions on a single
 * Where, lets restrict narrow it by type and by the searchable flag, and runs the query sorted on
 * weight; paging and counting filter on the type column alone. The type names city, airport and
 * country are written as literals here and have to match the values stored in the type column.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

import ru.cyvatix.api.places.params.PlaceParams;
import ru.cyvatix.db.exception.DatabaseException;
import ru.cyvatix.db.objects.DatabasePlaceData;

/**
 * Queries over a places table. Results go heaviest first, and every value is bound as a
 * parameter.
 */
public class PlacesDatabaseModel extends CommonDatabaseModel<DatabasePlaceData, Long> {

    /**
     * Row cap of findTopCitiesForCountry.
     */
    public static final long TOP_CITIES_COUNT = 20;

    public PlacesDatabaseModel(OrmLiteSqliteOpenHelper helper) {
        super(helper, DatabasePlaceData.class);
    }

    /**
     * Places whose code, name or city name starts with the query, or whose search strings hold it.
     */
    public List<DatabasePlaceData> findPlaces(String[] types, String query, boolean inSearchableOnly) {
        try {
            // Code, name and city name use a prefix pattern, so MOS% matches MOSCOW but not SMOS,
            // while indexStrings uses %MOS% and matches anywhere in the comma-joined list.
            QueryBuilder<DatabasePlaceData, Long> builder = dao.queryBuilder();
            // The four like conditions form one OR group, so the and() that restrict adds binds to
            // the whole group: with types [city], a row matches when any column matches and its
            // type is city.
            Where<DatabasePlaceData, Long> where = builder.where();
            where.or(
                    where.like("code", new SelectArg(query + "%")),
                    where.like("name", new SelectArg(query + "%")),
                    where.like("cityName", new SelectArg(query + "%")),
                    where.like("indexStrings", new SelectArg("%" + query + "%")));
            restrict(where, types, inSearchableOnly);
            // false means descending; there is no limit, so every match is returned.
            return builder.orderBy("weight", false).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Places that hold the query anywhere in the name, city name, country name or search strings.
     */
    public List<DatabasePlaceData> findAirportsByFuzzySearching(String[] types, String query, boolean inSearchableOnly) {
        try {
            QueryBuilder<DatabasePlaceData, Long> builder = dao.queryBuilder();
            Where<DatabasePlaceData, Long> where = builder.where();
            // One contains-pattern for all four columns; unlike findPlaces, code is not searched
            // here, while countryName is.
            String pattern = "%" + query + "%";
            where.or(
                    where.like("name", new SelectArg(pattern)),
                    where.like("cityName", new SelectArg(pattern)),
                    where.like("countryName", new SelectArg(pattern)),
                    where.like("indexStrings", new SelectArg(pattern)));
            restrict(where, types, inSearchableOnly);
            return builder.orderBy("weight", false).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public List<DatabasePlaceData> findTopCitiesForCountry(String countryCode) {
        try {
            QueryBuilder<DatabasePlaceData, Long> builder = dao.queryBuilder();
            builder.where().eq("type", new SelectArg("city")).and().eq("countryCode", new SelectArg(countryCode));
            // Ordering comes before the cut, so the result is the heaviest cities of the country,
            // at most TOP_CITIES_COUNT of them.
            return builder.orderBy("weight", false).limit(TOP_CITIES_COUNT).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public List<DatabasePlaceData> getCitiesInRange(long start, long count) {
        return getTypeInRange("city", start, count);
    }

    public List<DatabasePlaceData> getCountriesInRange(long start, long count) {
        return getTypeInRange("country", start, count);
    }

    public long getTotalCitiesCount() {
        // Uses the same type filter as getCitiesInRange, so it gives the total that those pages
        // are taken from.
        return countType("city");
    }

    public long getTotalCountriesCount() {
        return countType("country");
    }

    /**
     * The heaviest airport of the city, or null.
     */
    public DatabasePlaceData findAirportByCityIata(String iata) {
        try {
            QueryBuilder<DatabasePlaceData, Long> builder = dao.queryBuilder();
            // Several airports may share the cityCode; ordering and then queryForFirst keep only
            // the heaviest.
            builder.where().eq("type", new SelectArg("airport")).and().eq("cityCode", new SelectArg(iata));
            return builder.orderBy("weight", false).queryForFirst();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * The place with the code and one of the types (any type when none are given), or null.
     */
    public DatabasePlaceData findPlaceByCode(PlaceParams params) {
        try {
            QueryBuilder<DatabasePlaceData, Long> builder = dao.queryBuilder();
            Where<DatabasePlaceData, Long> where = builder.where();
            where.eq("code", new SelectArg(params.getCode()));
            // types and the searchable flag come from params; when several rows share the code,
            // the heaviest one wins.
            restrict(where, params.getType(), params.isOnlyInSearchable());
            return builder.orderBy("weight", false).queryForFirst();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    private void restrict(Where<DatabasePlaceData, Long> where, String[] types, boolean inSearchableOnly)
            throws SQLException {
        // A null or empty array adds no type condition, so every type passes.
        if (types != null && types.length > 0) {
            // Each type gets its own SelectArg, so types [city, airport] become type IN (?, ?)
            // with both values bound.
            Object[] args = new Object[types.length];
            for (int i = 0; i < types.length; i++) {
                args[i] = new SelectArg(types[i]);
            }
            where.and().in("type", args);
        }
        // When false, places marked unsearchable stay in the results.
        if (inSearchableOnly) {
            where.and().eq("searchable", new SelectArg(true));
        }
    }

    private List<DatabasePlaceData> getTypeInRange(String type, long start, long count) {
        try {
            QueryBuilder<DatabasePlaceData, Long> builder = dao.queryBuilder();
            builder.where().eq("type", new SelectArg(type));
            // Offset and limit apply after the weight ordering, so start 20 and count 20 return
            // the 21st to 40th heaviest rows of the type.
            return builder.orderBy("weight", false).offset(start).limit(count).query();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    private long countType(String type) {
        try {
            // countOf asks SQL for the number of rows instead of loading them.
            return dao.queryBuilder().where().eq("type", new SelectArg(type)).countOf();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }
}
