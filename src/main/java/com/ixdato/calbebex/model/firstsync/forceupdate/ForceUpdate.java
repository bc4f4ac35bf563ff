/*
 * Gson fills the three fields from the server's JSON and the getters hand them on. There are no
 * setters, so the values only ever come from parsing.
 */
package com.ixdato.calbebex.model.firstsync.forceupdate;

import com.google.gson.annotations.SerializedName;

/**
 * The server's notice while it is shut down (503) or the subscription has expired (505): a
 * heading, a description and an optional link, as the maintenance screen shows them.
 */
public class ForceUpdate {

    @SerializedName("heading")
    private String heading;

    @SerializedName("description")
    private String description;

    /**
     * Null when the JSON has no link key.
     */
    @SerializedName("link")
    private String link;

    public String getHeading() {
        return heading;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
