/*
 * Stand-in for Realm's Java library: the objects a query found, which can be removed from their table.
 */
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * A fixed list, where Realm's results update live.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {
    private final List<RealmObject> table;

    RealmResults(List<RealmObject> table, List<E> found) {
        super(found);
        this.table = table;
    }

    public boolean deleteAllFromRealm() {
        boolean deleted = table.removeAll(this);
        clear();
        return deleted;
    }
}
