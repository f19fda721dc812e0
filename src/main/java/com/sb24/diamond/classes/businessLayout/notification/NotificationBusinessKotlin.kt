/*
 * Holds fixed notification channel identifiers, in string and numeric form, plus a label.
 */
package com.sb24.diamond.classes.businessLayout.notification

class NotificationBusinessKotlin
{
    val channelId = "20"
    val channelId2 = 2
    val saman = "samanNotificationChannel"

}
