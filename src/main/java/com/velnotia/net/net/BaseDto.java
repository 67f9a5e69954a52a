/*
 * An empty request body for calls that need no fields; Gson writes it as an empty JSON object.
 */
package com.velnotia.net.net;

public class BaseDto {
}
