/*
 * Gson type token for ArrayList<Table>, letting Gson deserialize a JSON array into Table elements
 * despite type erasure.
 */
package app.calbebex.callbacks;

import com.google.gson.reflect.TypeToken;
import com.ixdato.calbebex.model.firstsync.Table;
import com.ixdato.calbebex.ui.FirstSyncCallback;

import java.util.ArrayList;

public class TableListTypeToken extends TypeToken<ArrayList<Table>> {
    public TableListTypeToken(FirstSyncCallback firstSyncCallback) {
    }
}
