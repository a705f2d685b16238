package com.adobe.creativesdk.foundation.auth;

/**
 * Stand-in for the Adobe Creative SDK client credentials that the application class supplies.
 * Nothing reads them.
 */
public interface IAdobeAuthClientCredentials {

    String getClientID();

    String getClientSecret();

    String[] getAdditionalScopesList();

    String getRedirectURI();
}
