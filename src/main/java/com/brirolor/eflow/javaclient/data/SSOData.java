/*
 * Public fields only, one per login item; timetolivems is an Integer in milliseconds, so it can be
 * absent rather than zero.
 */
package com.brirolor.eflow.javaclient.data;

/**
 * The login data that a single-sign-on token stands for.
 */
public class SSOData {
    public String issuer;

    public Integer timetolivems;

    public String loginguid;

    public String loginid;

    public String company;

    public String plant;

    public String role;

    public String param1;

    public String param2;

    public String param3;

    public String authkey;
}
