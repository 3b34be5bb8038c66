package ru.cyvatix.db.model;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.cyvatix.db.objects.GateUsageDbModel;

public class GatesUsageModel extends CommonDatabaseModel<GateUsageDbModel, String> {

    public GatesUsageModel(OrmLiteSqliteOpenHelper helper) {
        super(helper, GateUsageDbModel.class);
    }

    /**
     * True on the first call for a gate on a given day; every call records today as the gate's
     * last use.
     */
    public synchronized boolean isGateUsedFirstTimeToday(String gateKey) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        GateUsageDbModel usage = getById(gateKey);
        boolean first = usage == null || !today.equals(usage.getLastUsedDay());
        createOrUpdate(new GateUsageDbModel(gateKey, today));
        return first;
    }
}
