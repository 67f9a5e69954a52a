/*
 * Posted after asking the server to send a verification code, carrying the call's result.
 */
package com.velnotia.net.net.event;

public class SendSMSEvent extends ResultEvent {
}
