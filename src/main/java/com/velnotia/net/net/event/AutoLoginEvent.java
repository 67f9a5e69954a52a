/*
 * Posted after a login or a config load, carrying that call's success and message.
 */
package com.velnotia.net.net.event;

public class AutoLoginEvent extends ResultEvent {
}
