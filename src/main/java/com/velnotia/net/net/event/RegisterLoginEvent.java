/*
 * Posted after a registration, which logs in on success, carrying the call's result.
 */
package com.velnotia.net.net.event;

public class RegisterLoginEvent extends ResultEvent {
}
