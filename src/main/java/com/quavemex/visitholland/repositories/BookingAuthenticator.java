/*
 * Supplies one fixed user name and password to java.net's default authenticator, which
 * BookingRepository installs before connecting, so HTTP authentication challenges are answered
 * without prompting.
 */
package com.quavemex.visitholland.repositories;

import com.quavemex.visitholland.util.LogUtil;

import java.net.Authenticator;
import java.net.PasswordAuthentication;

class BookingAuthenticator extends Authenticator
{
    /**
     * Stored only; getPasswordAuthentication does not read it.
     */
    final BookingRepository repository;

    BookingAuthenticator(BookingRepository rep){
        repository = rep;
    }

    @Override
    protected PasswordAuthentication getPasswordAuthentication(){
        LogUtil.logMessage("Authenticate. provide credentials...  URL request=" + getRequestingURL());
        return new PasswordAuthentication("YOUR_USERNAME", "YOUR_PASSWORD".toCharArray());
    }
}
