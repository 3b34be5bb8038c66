/*
 * Wraps the ORMLite DAO of one entity class and turns checked database failures into
 * DatabaseException, so callers and subclasses deal with unchecked errors only. Subclasses build
 * their own queries on the shared dao field, while helper and klass serve table-wide work such as
 * clearing. The DAO is looked up once, when the model is built.
 */
package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

import ru.cyvatix.db.exception.DatabaseException;

/**
 * The table of one entity class in a helper's database. Every SQLException is rethrown as the
 * unchecked DatabaseException.
 */
public class CommonDatabaseModel<T, ID> {

    public final OrmLiteSqliteOpenHelper helper;
    public final Class<T> klass;
    public final Dao<T, ID> dao;

    public CommonDatabaseModel(OrmLiteSqliteOpenHelper helper, Class<T> klass) {
        this.helper = helper;
        this.klass = klass;
        try {
            // A lookup failure is rethrown here, so a model that exists always holds a DAO.
            dao = helper.getDao(klass);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public List<T> getAll() {
        try {
            return dao.queryForAll();
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public T getById(ID id) {
        try {
            // Null when no row has this id.
            return dao.queryForId(id);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void add(T element) {
        try {
            dao.create(element);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void createOrUpdate(T element) {
        try {
            // Inserts when no row has the element's id, else updates that row.
            dao.createOrUpdate(element);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void addAll(Collection<? extends T> elements) {
        try {
            // The whole loop runs as one batch rather than one write per element; an empty
            // collection writes nothing.
            dao.callBatchTasks(() -> {
                for (T element : elements) {
                    dao.create(element);
                }
                return null;
            });
        } catch (Exception e) {
            // callBatchTasks declares Exception, so any failure inside the loop, not only
            // SQLException, comes back as DatabaseException.
            throw new DatabaseException(e);
        }
    }

    public void createOrUpdateAll(Collection<? extends T> elements) {
        try {
            dao.callBatchTasks(() -> {
                for (T element : elements) {
                    dao.createOrUpdate(element);
                }
                return null;
            });
        } catch (Exception e) {
            throw new DatabaseException(e);
        }
    }

    public void deleteById(ID id) {
        try {
            // An id with no row deletes nothing and is not an error.
            dao.deleteById(id);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void deleteIds(Collection<ID> ids) {
        try {
            dao.deleteIds(ids);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    public void delete(T element) {
        try {
            dao.delete(element);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * Deletes every row and keeps the table.
     */
    public void flush() {
        try {
            // Works on the table named by klass, through the helper's connection source.
            TableUtils.clearTable(helper.getConnectionSource(), klass);
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }
}
