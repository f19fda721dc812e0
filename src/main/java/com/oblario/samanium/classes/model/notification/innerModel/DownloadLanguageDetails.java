package com.oblario.samanium.classes.model.notification.innerModel;

/**
 * The download entry of one language in DownloadDetails. Nothing in the app reads its fields yet,
 * so it declares none; Gson skips whatever the source sends.
 */
public class DownloadLanguageDetails {
}
