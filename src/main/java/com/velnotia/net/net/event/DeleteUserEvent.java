/*
 * Posted after an account-deletion call, carrying its success and message.
 */
package com.velnotia.net.net.event;

public class DeleteUserEvent extends ResultEvent {
}
