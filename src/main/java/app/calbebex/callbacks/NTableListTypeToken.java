package app.calbebex.callbacks;

import com.google.gson.reflect.TypeToken;
import com.ixdato.calbebex.model.reponse.TableResponse;

import java.util.ArrayList;

// Captures the generic list type of the table entries for Gson serialization.
public class NTableListTypeToken extends TypeToken<ArrayList<TableResponse.NTable>> {
    /**
     * The callback argument is unused; only the generic type of this subclass matters.
     */
    public NTableListTypeToken(SyncApiCallback callback) {
    }
}
