package com.sb24.diamond.classes.model.httpRequest.notification;

/**
 * One page of the customer's inbox: the paging and language fields of GetNotificationRequest,
 * without a message ID.
 */
public class NotificationRequest extends GetNotificationRequest {
}
