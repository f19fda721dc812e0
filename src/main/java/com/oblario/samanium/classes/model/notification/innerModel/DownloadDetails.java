/*
 * Groups download details under four fields, fa, en, tr and ar, each holding one
 * DownloadLanguageDetails behind its own getter and setter. Nothing is created up front, so each
 * getter returns null until its setter or a direct field write fills it.
 */
package com.oblario.samanium.classes.model.notification.innerModel;

public class DownloadDetails {
    public DownloadLanguageDetails fa;
    public DownloadLanguageDetails en;
    public DownloadLanguageDetails tr;
    public DownloadLanguageDetails ar;

    public DownloadLanguageDetails getFa() {
        return fa;
    }

    public void setFa(DownloadLanguageDetails fa) {
        this.fa = fa;
    }

    public DownloadLanguageDetails getEn() {
        return en;
    }

    public void setEn(DownloadLanguageDetails en) {
        this.en = en;
    }

    public DownloadLanguageDetails getTr() {
        return tr;
    }

    public void setTr(DownloadLanguageDetails tr) {
        this.tr = tr;
    }

    public DownloadLanguageDetails getAr() {
        return ar;
    }

    public void setAr(DownloadLanguageDetails ar) {
        this.ar = ar;
    }
}
