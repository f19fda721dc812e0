/*
 * Log record that stamps itself at construction by reading one Date and storing it both as a
 * Persian-calendar string and as Date.toString text. Callers then set location, mobile number,
 * user and error text. The two date fields have getters but no setters, so they keep the captured
 * time.
 */
package com.sb24.diamond.classes.model.httpRequest.log;

import com.sb24.diamond.classes.utility.DateTime.PersianCalendar1;
import com.sb24.diamond.classes.utility.DateTime.SamanDateTime;

import java.util.Date;

public class SamaniumLog {

    public SamaniumLog() {

        // A single Date is fetched and reused, so both date strings describe the same instant.
        Date dateTime = SamanDateTime.getDateTime();
        PersianDate = PersianCalendar1.getPersianDateTime(dateTime);
        DateTime = dateTime.toString();
    }

    private String Location;
    private String MobileNumber;
    private String PersianDate;
    private String DateTime;
    private String User;

    private String ErrorText;

    public String getErrorText() {
        return ErrorText;
    }

    public void setErrorText(String value) {
        this.ErrorText = value;
    }

    public String getPersianDate() {
        return PersianDate;
    }

    public String getDateTime() {
        return DateTime;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String value) {
        this.MobileNumber = value;
    }

    public String getUser() {
        return User;
    }

    public void setUser(String value) {
        this.User = value;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String value) {
        this.Location = value;
    }
}
