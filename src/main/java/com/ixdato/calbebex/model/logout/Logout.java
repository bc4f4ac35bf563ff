package com.ixdato.calbebex.model.logout;

/**
 * Answer of logout. Its body is not read: the app signs out locally whatever the server says.
 */
public class Logout {
}
