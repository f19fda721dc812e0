/*
 * Carries a company's name, logo image path and numeric ID as public fields with plain accessors;
 * an unset ID reads as 0 and unset strings read as null.
 */
package com.sb24.diamond.classes.model.main.consumeScore;

public class CompanyItem {
    public String Name;
    public String LogoImagePath;
    public int ID;

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getLogoImagePath() {
        return LogoImagePath;
    }

    public void setLogoImagePath(String logoImagePath) {
        LogoImagePath = logoImagePath;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
