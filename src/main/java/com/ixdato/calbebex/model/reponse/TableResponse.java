/*
 * Models a server reply that describes tables. It holds Table entries under tables, NTable entries
 * under n_tables, a Data object from the firstsync package under data, and a Boolean flag. Gson
 * fills the fields by their serialized names. Because flag is a boxed Boolean, it is null rather
 * than false when the key is absent.
 */
package com.ixdato.calbebex.model.reponse;

import com.ixdato.calbebex.model.firstsync.Data;
import com.ixdato.calbebex.model.firstsync.Table;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * Server response holding the table lists
 */
public class TableResponse {

    @SerializedName("tables")
    private ArrayList<Table> tables = new ArrayList<>();

    @SerializedName("n_tables")
    private ArrayList<NTable> nTables = new ArrayList<>();


    @SerializedName("data")
    private Data data;

    @SerializedName("flag")
    private Boolean flag;

    public Data getData() {
        return data;
    }

    public Boolean getFlag() {
        return flag;
    }

    /**
     * Returns nTables typed as a List, while the setter takes an ArrayList.
     */
    public List<NTable> getNTables() {
        return nTables;
    }

    public ArrayList<Table> getTables() {
        return tables;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setFlag(Boolean flag) {
        this.flag = flag;
    }

    public void setNTables(ArrayList<NTable> nTables) {
        this.nTables = nTables;
    }

    public void setTables(ArrayList<Table> tables) {
        this.tables = tables;
    }

    /**
     * Each entry pairs a table name with a last_id and a utp string as sent by the server; lastId
     * is boxed and may be null.
     */
    public class NTable {

        @SerializedName("last_id")
        private Integer lastId;

        @SerializedName("name")
        private String name;

        @SerializedName("utp")
        private String utp;

        public Integer getLastId() {
            return lastId;
        }

        public String getName() {
            return name;
        }

        public String getUtp() {
            return utp;
        }

        public void setLastId(Integer lastId) {
            this.lastId = lastId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUtp(String utp) {
            this.utp = utp;
        }
    }
}
