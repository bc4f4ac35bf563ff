package app.calbebex.callbacks;

import com.ixdato.calbebex.model.firstsync.Table;
import com.ixdato.calbebex.ui.FirstSyncCallback;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<Table> in the generic superclass signature, where it can be read at
 * runtime.
 */
public class TableListTypeToken extends z5.a_2<ArrayList<Table>> {
    public TableListTypeToken(FirstSyncCallback firstSyncCallback) {
    }
}
